/*
 * Robolectric tests that drive the speaker screens end to end. Each test seeds JSON rows into the
 * inherited store, launches an activity, polls with waitFor until its asynchronous work lands, and
 * then checks both the store's rows and the shown views. Screens reached by clicks are picked up
 * with openNext, so each step relies on the click before it having started exactly that activity.
 * Rows meant for the signed-in user carry the uid of the inherited account row, which is what ties
 * the seeded data to the session.
 */
package com.belvara.iot.sound;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.presentation.ui.sound.NameRuleActivity;
import com.belvara.iot.presentation.ui.sound.NameRuleFragment;
import com.belvara.iot.presentation.ui.sound.AlbumMainActivity;
import com.belvara.iot.presentation.ui.sound.SkillDecActivity;
import com.belvara.iot.presentation.ui.sound.SoundActivity;
import com.belvara.iot.presentation.ui.sound.SoundInfoActivity;
import com.belvara.iot.presentation.ui.sound.SoundListActivity;
import com.belvara.iot.presentation.ui.sound.SoundListSearchActivity;
import com.belvara.iot.presentation.ui.sound.SoundProgressActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kunluiot.app.R;
import com.quavador.dui.account.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.cache.EventBus2;
import app.common.json.JsonUtils2;
import app.iot.common.event.message.EventMessage2;
import cloud.Store;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: bind a speaker (signed in on the login screen) into the family, and see its info, progress and list.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerTest extends SoundTestSupport {

    @Test
    public void aUserSignedInOnTheLoginScreenBindsASpeakerThatJoinsTheFamily() {
        // The family, its room and the skill are stored before any screen opens, and their ids
        // "fam-2", "room-2" and "skill-home" are reused in the intent and in the assertions below.
        JsonObject family = new JsonObject();
        family.addProperty("familyId", "fam-2");
        family.addProperty("familyName", "Home");
        family.addProperty("ownerUid", Store.text(account, "uid"));
        family.addProperty("familySort", 1);
        family.add("members", new JsonObject());
        store.insert("families", family);
        JsonObject room = new JsonObject();
        room.addProperty("folderId", "room-2");
        room.addProperty("folderName", "Kitchen");
        room.addProperty("familyId", "fam-2");
        room.addProperty("folderSort", 1);
        store.insert("folders", room);
        JsonObject skill = new JsonObject();
        skill.addProperty("skillId", "skill-home");
        skill.addProperty("skillName", text(R.string.wisdom_and_wisdom));
        skill.addProperty("skillVersion", "3");
        store.insert("dca_skills", skill);
        // the login screen links the account to the speaker cloud
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.mLoginNameEt.setText("13600000001");
        login.mLoginPasswordEt.setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        // The progress screen is launched only after this poll sees a login, so it runs with the
        // speaker account already linked.
        waitFor("the speaker account", () -> AccountManager.getInstance().isLogined());

        // "speaker-1" is the key the checks below use to find the device, bound-speaker and home
        // rows, and "Kitchen speaker" is the name expected on the bound row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundProgressActivity.class)
                .putExtra("deviceId", "speaker-1").putExtra("deviceName", "Kitchen speaker")
                .putExtra("familyId", "fam-2").putExtra("folderId", "room-2").putExtra("mid", "m1")
                .putExtra("clientId", "client-1").putExtra("productId", "p1");
        launch(SoundProgressActivity.class, intent);
        waitForStart();

        // The speaker-side device and the speaker-side user of this account must share one userId.
        // The bound speaker row must carry the account's uid and the name from the intent.
        JsonObject user = store.first("dca_users", "uid", Store.text(account, "uid"));
        JsonObject device = store.first("dca_devices", "deviceId", "speaker-1");
        assertEquals(Store.text(user, "userId"), Store.text(device, "userId"));
        JsonObject bound = store.first("speakers", "devTid", "speaker-1");
        assertEquals(Store.text(account, "uid"), Store.text(bound, "uid"));
        assertEquals("Kitchen speaker", Store.text(bound, "deviceName"));
        // store.first returns null until the row exists, so the link is polled for rather than
        // read at once, which would fail on a null link.
        waitFor("the skill link", () -> store.first("dca_skill_links", "skillId", "skill-home") != null);
        JsonObject link = store.first("dca_skill_links", "skillId", "skill-home");
        // The link must hold the token of the app's current login, not just any token.
        assertEquals(MainApplication.sInstance.getLoginInfo().getAccess_token(), Store.text(link, "accessToken"));

        // the name rules, then the finish step puts it in the room: the home lists it as a speaker
        NameRuleActivity rules = (NameRuleActivity) openNext(NameRuleActivity.class);
        NameRuleFragment first = (NameRuleFragment) rules.fragments.get(0);
        // getItemCount() - 1 picks the last row of the first rule page. With 4 items, for example,
        // its btn_know in row 3 is clicked.
        row(first.mRecyclerView, first.adapter.getItemCount() - 1).findViewById(R.id.btn_know).performClick();
        ConfigNetworkFinishActivity finish = (ConfigNetworkFinishActivity) openNext(ConfigNetworkFinishActivity.class);
        // Finish is clicked only after a folder has been chosen. The home row checked below must
        // then name room-2.
        waitFor("the room", () -> finish.selectedFolder != null);
        finish.findViewById(R.id.btn_finish).performClick();
        // isFinishing marks the end of the add, and the home device row is read only after it.
        waitFor("the speaker added", finish::isFinishing);
        JsonObject home = store.first("devices", "devTid", "speaker-1");
        assertEquals("room-2", Store.text(home, "folderId"));
        assertEquals("fam-2", Store.text(home, "familyId"));
        // The home row reuses the bound row's ctrlKey, so both records of speaker-1 agree.
        assertEquals(Store.text(bound, "ctrlKey"), Store.text(home, "ctrlKey"));
        assertEquals("00002", Store.text(home, "registerId"));
    }

    @Test
    public void theSpeakerScreenShowsWhetherItIsOnlineAndOpensItsInfo() {
        // The helpers sign in on the speaker side and seed speaker-2. The screen is then opened
        // directly with that id, not through the binding flow.
        dcaSignIn();
        speaker("speaker-2");
        SoundActivity sound = launch(SoundActivity.class, new Intent(RuntimeEnvironment.getApplication(), SoundActivity.class)
                .putExtra("speechProductId", "p1").putExtra("deviceId", "speaker-2").putExtra("deviceName", "Hall speaker"));
        // Polls the status text of the first row until it equals the on_line string, so the check
        // waits out loading and passes only for an online speaker.
        waitFor("the state", () -> text(R.string.on_line).equals(
                ((TextView) row(sound.mRecyclerView, 0).findViewById(R.id.tv_staus)).getText().toString()));

        sound.findViewById(R.id.fl_title_right).performClick();
        // getLatestPopupWindow gives the popup shown most recently, so it is read right after the
        // title click. The non-null check proves the click opened it.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        menu.getContentView().findViewById(R.id.tv_info).performClick();
        SoundInfoActivity info = (SoundInfoActivity) openNext(SoundInfoActivity.class);
        // The name and id shown on the info screen are the ones passed in the SoundActivity
        // intent.
        assertEquals("Hall speaker", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("speaker-2", ((TextView) info.findViewById(R.id.tv_id)).getText().toString());

        // the first row is the music home, which opens the albums
        row(sound.mRecyclerView, 1).performClick();
        // Asserts that the row click started AlbumMainActivity.
        started(AlbumMainActivity.class);
    }

    @Test
    public void theSpeakerListShowsTheAccountsSpeakersByRoom() {
        // Three rows of this account in two folders: Bedroom holds two speakers and Study one.
        for (String[] s : new String[][]{{"speaker-3", "Bedroom"}, {"speaker-4", "Bedroom"}, {"speaker-5", "Study"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("devTid", s[0]);
            row.addProperty("deviceName", "Speaker " + s[0]);
            row.addProperty("folderId", s[1]);
            row.addProperty("uid", Store.text(account, "uid"));
            store.insert("speakers", row);
        }
        // A row of another uid in a third folder. It must stay out of the list, so the expected
        // section count is 2, not 3.
        JsonObject other = new JsonObject();
        other.addProperty("devTid", "speaker-6");
        other.addProperty("folderId", "Elsewhere");
        other.addProperty("uid", "someone-else");
        store.insert("speakers", other);

        SoundListActivity list = launch(SoundListActivity.class, new Intent());
        // Two sections are expected: Bedroom first with speaker-3 and speaker-4, and Study second
        // with speaker-5 alone.
        waitFor("the list", () -> list.dataList.size() == 2);
        assertEquals("Bedroom", list.dataList.get(0).getFolderName());
        assertEquals(2, list.dataList.get(0).getDeviceList().size());
        assertEquals("Speaker speaker-5", list.dataList.get(1).getDeviceList().get(0).getDeviceName());
        RecyclerView rows = list.mRecyclerView;
        assertEquals("Bedroom", ((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText().toString());

        // a speaker of a room opens its skills page, headed by the speaker's name
        row(row(rows, 0).findViewById(R.id.content_rv), 0).performClick();
        SkillDecActivity skills = (SkillDecActivity) openNext(SkillDecActivity.class);
        assertEquals("Speaker speaker-3", skills.nameTv.getText().toString());
        // the speaker is offline: its status as the app names it, and its Wi-Fi icon grey
        View header = (View) skills.nameTv.getParent();
        assertEquals(text(R.string.off_line), ((TextView) header.findViewById(R.id.tv_wifi)).getText().toString());
        // A non-null tint list is taken as the grey icon. The tint's colour itself is not
        // compared.
        assertNotNull(((ImageView) header.findViewById(R.id.iv_wifi)).getImageTintList());
    }

    @Test
    public void theSpeakerSearchShowsTheSpeakersWhoseNameHoldsTheKeywordPastItsStart() {
        // The name "Bedroom speaker" holds "speaker" but does not start with it.
        store.insert("speakers", JsonParser.parseString("{\"devTid\":\"speaker-7\",\"deviceName\":\"Bedroom speaker\","
                + "\"folderId\":\"Bedroom\",\"uid\":\"" + Store.text(account, "uid") + "\"}").getAsJsonObject());
        SoundListActivity list = launch(SoundListActivity.class, new Intent());
        // dataList must hold the row before the search opens, because that list is what gets
        // posted below.
        waitFor("the list", () -> list.dataList.size() == 1);
        list.findViewById(R.id.tv_search).performClick();
        SoundListSearchActivity search = (SoundListSearchActivity) openNext(SoundListSearchActivity.class);

        // a keyword inside the name, not at its start
        EventBus2.post(new EventMessage2(39, "speaker"));
        EventBus2.post(new EventMessage2(40, JsonUtils2.toJson(list.dataList)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the frames that the screen draws meanwhile
        // A single child row means the one speaker matched the keyword.
        assertEquals(1, search.mRecyclerView.getChildCount());
    }
}
