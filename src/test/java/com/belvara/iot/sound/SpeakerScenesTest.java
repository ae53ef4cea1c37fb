/*
 * These tests cover speaker scenes, the address book and the name rules of devices. The scene()
 * helper seeds both halves of a scene. One half is a quick instruction in dca_instructions; the
 * other is a speech_scenes row whose "other" field names that instruction. Deleting or making a
 * scene must therefore touch both tables. Tests open the screens with intent extras, tap their
 * rows, and check the lists and the store.
 */
package com.belvara.iot.sound;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvara.iot.presentation.ui.addressbook.AddressBookActivity;
import com.belvara.iot.presentation.ui.customanswer.AddAskActivity;
import com.belvara.iot.presentation.ui.sound.NameRuleActivity;
import com.belvara.iot.presentation.ui.sound.SoundActivity;
import com.belvara.iot.presentation.ui.sound.scene.CreateSceneActivity;
import com.belvara.iot.presentation.ui.sound.scene.CreateSceneDetailActivity;
import com.belvara.iot.presentation.ui.sound.scene.CustomSceneActivity;
import com.belvara.iot.presentation.ui.sound.scene.WeatherFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.cache.EventBus2;
import app.iot.common.event.message.EventMessage2;
import app.ui.namerule.NameRuleSoundFragment;
import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Jobs: speaker scenes (listed, deleted, made), the address book, and the name rules of devices.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerScenesTest extends SoundTestSupport {

    /** A speaker scene of the app account, kept with its quick instruction on the speaker cloud. */
    public JsonObject scene(String id, String sentence, String action) {
        // The instruction takes the userId from dcaUser, so dcaSignIn must run before scene().
        JsonObject instruction = new JsonObject();
        instruction.addProperty("instructionId", "ins-" + id);
        instruction.addProperty("productId", "p1");
        instruction.addProperty("userId", Store.text(dcaUser, "userId"));
        store.insert("dca_instructions", instruction);
        JsonObject scene = new JsonObject();
        scene.addProperty("id", id);
        // "other" links the scene to its instruction by id, for example "ins-s1" for scene "s1".
        scene.addProperty("other", "ins-" + id);
        JsonArray say = new JsonArray();
        say.add(sentence);
        scene.add("sayList", say);
        JsonObject speech = new JsonObject();
        speech.addProperty("desc", action);
        JsonArray speechList = new JsonArray();
        speechList.add(speech);
        scene.add("speechList", speechList);
        // The empty sceneList means the scene runs no app scenes, only the one spoken action.
        scene.add("sceneList", new JsonArray());
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        // The row belongs to the signed-in app account through its uid.
        row.addProperty("uid", Store.text(account, "uid"));
        row.add("scene", scene);
        return store.insert("speech_scenes", row);
    }

    @Test
    public void speakerScenesAreListedAndOneIsDeletedInEditMode() {
        dcaSignIn();
        speaker("speaker-10");
        // speechProductId is static, so each test that needs "p1", the product of the seeded
        // instructions, sets it before launching.
        SoundActivity.speechProductId = "p1";
        scene("s1", "Good night", "Play rain sounds");
        scene("s2", "Good morning", "Read the news");

        CustomSceneActivity scenes = launch(CustomSceneActivity.class, new Intent());
        waitFor("the scenes", () -> scenes.sceneList.size() == 2);
        assertEquals("Good night", ((TextView) row(scenes.recyclerView, 0).findViewById(R.id.tv_title)).getText().toString());
        // Row 1's tv_action2 shows the desc from the second scene's speechList.
        assertEquals("Read the news", ((TextView) row(scenes.recyclerView, 1).findViewById(R.id.tv_action2)).getText().toString());

        // The right-hand title button turns on edit mode, which is where the rows offer delete.
        scenes.onRightClick();
        // Deleting row 0 removes scene s1 and its instruction "ins-s1", leaving only "Good
        // morning".
        row(scenes.recyclerView, 0).findViewById(R.id.rl_delete).performClick();
        waitFor("the deletion", () -> scenes.sceneList.size() == 1);
        assertNull(store.first("speech_scenes", "id", "s1"));
        assertNull(store.first("dca_instructions", "instructionId", "ins-s1"));
        assertEquals("Good morning", scenes.sceneList.get(0).getSayList().get(0));
    }

    @Test
    public void aReloadOfTheScenesAfterAFailedLoadHidesTheEmptyView() {
        dcaSignIn();
        scene("s3", "Good night", "Play rain sounds");
        // The working url is kept so it can be restored. Port 1 on loopback refuses connections,
        // so the first load fails.
        String cloudUrl = System.getProperty("cloud.url");
        System.setProperty("cloud.url", "http://127.0.0.1:1"); // no network
        CustomSceneActivity scenes = launch(CustomSceneActivity.class, new Intent());
        // After the failed load the empty view is visible.
        waitFor("the failed load", () -> scenes.nodataRoot.getVisibility() == View.VISIBLE);

        // With the url restored, the reload must succeed and hide the empty view it showed before.
        System.setProperty("cloud.url", cloudUrl);
        EventBus2.post(new EventMessage2(56)); // as a scene made on the create screen reloads the list
        waitFor("the scenes", () -> scenes.sceneList.size() == 1);
        assertEquals(View.GONE, scenes.nodataRoot.getVisibility());
    }

    /** Taps a row of the create screen (its content, inside the swipe menu's layout). */
    public static void tap(CreateSceneActivity create, int position) {
        ((ViewGroup) row(create.mRecyclerview, position).findViewById(com.yanzhenjie.recyclerview.R.id.swipe_content))
                .getChildAt(0).performClick();
    }

    @Test
    public void aSceneIsMadeOfASentenceAndAnActionWithEachRowOnce() {
        // This test makes a new scene, so both the speaker account and a current speaker are set
        // up.
        dcaSignIn();
        speaker("speaker-18");
        SoundActivity.speechProductId = "p1";
        CreateSceneActivity create = launch(CreateSceneActivity.class,
                new Intent().putStringArrayListExtra("totalSayList", new java.util.ArrayList<>()));
        // The create screen fills its rows after launch, so the test waits for them.
        waitFor("the rows", () -> !create.itemList.isEmpty());
        // "when you say", "add a sentence", "it does", "add an action", "save"
        assertEquals(5, create.itemList.size());

        // Row 1 is "add a sentence". Once saved, the sentence is inserted as a new row, which
        // shifts "add an action" from 3 to 4.
        tap(create, 1);
        AddAskActivity ask = (AddAskActivity) openNext(AddAskActivity.class);
        ask.edt.setText("Good night");
        ask.findViewById(R.id.tv_baocun).performClick();
        // idle lets the saved sentence flow back to the create screen before its rows are counted
        // or tapped.
        idle();
        // Index 4 is now "add an action" because the sentence row pushed it down.
        tap(create, 4);
        CreateSceneDetailActivity detail = (CreateSceneDetailActivity) openNext(CreateSceneDetailActivity.class);
        // Row 0 of the first fragment is the weather action, so the action's desc is the
        // whats_the_weather_like_today text.
        row(((WeatherFragment) detail.fragments.get(0)).mRecyclerView, 0).performClick();
        idle();
        assertEquals(8, create.itemList.size()); // and the sentence, the action and its header
        // With 8 rows, "save" is the last one, at index 7.
        row(create.mRecyclerview, 7).findViewById(R.id.btn_control_page).performClick();

        waitFor("the scene", () -> !store.table("speech_scenes").isEmpty());
        JsonObject scene = store.table("speech_scenes").get(0).getAsJsonObject("scene");
        assertEquals("Good night", scene.getAsJsonArray("sayList").get(0).getAsString());
        assertEquals(text(R.string.whats_the_weather_like_today),
                Store.text(scene.getAsJsonArray("speechList").get(0).getAsJsonObject(), "desc"));
        // Saving also creates the quick instruction for "p1", and the scene's "other" must name
        // it.
        assertEquals(Store.text(store.first("dca_instructions", "productId", "p1"), "instructionId"), Store.text(scene, "other"));
    }

    @Test
    public void theAddressBookShowsTheAccountsOwnNumber() {
        dcaSignIn();
        // The account's number comes from the "13600000001" account that signInTheApp creates.
        AddressBookActivity book = launch(AddressBookActivity.class, new Intent());
        TextView phone = (TextView) row(book.mRecyclerView, 0).findViewById(R.id.phone_tv);
        assertEquals("13600000001", phone.getText().toString());
    }

    @Test
    public void nameRulesListTheSpeakersUnderFamilyAndRoom() {
        // The family and the speaker share "fam-1". folderId holds the room name, which the list
        // joins with the family name.
        JsonObject family = new JsonObject();
        family.addProperty("familyId", "fam-1");
        family.addProperty("familyName", "Home");
        store.insert("families", family);
        JsonObject speaker = new JsonObject();
        speaker.addProperty("devTid", "speaker-11");
        speaker.addProperty("deviceName", "Living speaker");
        speaker.addProperty("familyId", "fam-1");
        speaker.addProperty("folderId", "Living room");
        speaker.addProperty("uid", Store.text(account, "uid"));
        store.insert("speakers", speaker);

        NameRuleActivity rules = launch(NameRuleActivity.class, new Intent()
                .putExtra("devTid", "speaker-11").putExtra("deviceName", "Living speaker").putExtra("ctrlKey", "ctrl-1"));
        // Both the pager and the tab are moved to item 1 so the speaker list is shown.
        rules.mViewPager.setCurrentItem(1);
        rules.mTabLayout.getTabAt(1).select();
        NameRuleSoundFragment sound = null;
        // The fragment is found by its type rather than by its index in fragments.
        for (Fragment f : rules.fragments) if (f instanceof NameRuleSoundFragment) sound = (NameRuleSoundFragment) f;
        // The loop variable is copied into an unchanging local so the lambda below can use it.
        NameRuleSoundFragment list = sound;
        waitFor("the speakers", () -> list.selectedRooms.size() == 1);
        assertEquals("Living speaker", list.selectedRooms.get(0).getRoomName());
        // The family line joins the family name and the room as "Home - Living room".
        assertEquals("Home - Living room", list.selectedRooms.get(0).getFamilyName());
    }
}
