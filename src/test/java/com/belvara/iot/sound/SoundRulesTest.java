/*
 * Each test checks one rule or failure path that the speaker screens depend on. Some drive the SDK
 * and app helpers directly, with callbacks that write into one-element arrays which waitFor then
 * reads. Others open an activity and tap it. Tests then check the codes reported, the toasts
 * shown, or what the store holds afterwards. Only some tests call dcaSignIn, so the others run
 * with an app account but no speaker account.
 */
package com.belvara.iot.sound;

import android.content.Intent;
import android.view.View;

import com.belvara.iot.presentation.ui.customanswer.AddAskActivity;
import com.belvara.iot.presentation.ui.customanswer.CreateAnswerActivity;
import com.belvara.iot.presentation.ui.customanswer.CustomAnswerActivity;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.sound.NameRuleActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;
import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.device.AddQuickResult;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.music.CollectionResponse;
import com.quavador.dui.account.AccountListener;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.OAuthCodeListener;
import com.quavador.dui.account.OAuthManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callback.ResultCallback;
import app.common.json.DeviceUtils;
import app.ui.helper.AuthSuccessCallback;
import app.ui.helper.DcaUtils;
import app.ui.namerule.NameRuleSceneFragment;
import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules, branches and error paths that the speaker jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundRulesTest extends SoundTestSupport {

    @Test
    public void customAnswersWithoutASpeakerAccountShowTheError() {
        // There is no dcaSignIn, so the list loads without a speaker account and must show the
        // error in its empty view.
        CustomAnswerActivity list = launch(CustomAnswerActivity.class, new Intent());
        waitFor("the error", () -> list.nodataRoot.getVisibility() == View.VISIBLE);
        assertEquals(text(R.string.an_unknown_error_occurred), list.nodataTv.getText().toString());
    }

    /** Each device action of a speaker scene becomes the speaker command "Open " and the action. */
    @Test
    public void aScenesDeviceActionBecomesAnOpenCommand() {
        // The quick command needs the speaker account that dcaSignIn stores.
        dcaSignIn();
        String[] added = {null};
        // The arguments are product "p1", one spoken sentence, one device action, and an empty
        // list.
        DcaUtils.addQuickCommand("p1", Collections.singletonList("Good night"), Collections.singletonList("Dim the lights"),
                new ArrayList<>(), new ResultCallback<AddQuickResult>() {
                    @Override
                    public void deliver(AddQuickResult data) {
                        added[0] = data.getInstructionId();
                    }

                    @Override
                    public void fail(String code, String message) {
                        // The failure message goes into the same slot, so the wait also ends on
                        // failure instead of running on.
                        added[0] = message;
                    }
                });
        waitFor("the instruction", () -> added[0] != null);
        JsonObject instruction = store.first("dca_instructions", "instructionId", added[0]);
        // The action "Dim the lights" is stored as the command "Open Dim the lights", first in the
        // instruction's list.
        assertEquals("Open Dim the lights", instruction.getAsJsonArray("commands").get(0).getAsString());
    }

    @Test
    public void aQuestionOrAnswerMustHaveTextAndAQaNeedsBoth() {
        dcaSignIn();
        AddAskActivity ask = launch(AddAskActivity.class, new Intent().putExtra("", 0));
        // Text made only of spaces counts as empty: saving shows a toast and the screen stays
        // open.
        ask.edt.setText("   ");
        ask.findViewById(R.id.tv_baocun).performClick();
        assertEquals(text(R.string.content_cannot_be_empty), toast());
        assertFalse(ask.isFinishing());

        CreateAnswerActivity create = launch(CreateAnswerActivity.class,
                new Intent().putExtra("mQaInitResult", "{\"productId\":\"p9\",\"skillIds\":[\"s\"],\"topicIds\":[\"t\"]}"));
        // Only the question is filled in; the answer is left out on purpose.
        CustomAnswerTest.add(create, 1, R.id.ask_tv, "Only a question");
        // Syncing from the last row with half a pair must toast and write nothing to qa_infos.
        row(create.mRecyclerview, create.talks.size() - 1).findViewById(R.id.tv_sync2).performClick();
        assertEquals(text(R.string.data_is_empty), toast());
        assertTrue(store.table("qa_infos").isEmpty());
    }

    @Test
    public void linkingNeedsATokenThatTheAppCloudGaveTheSameUser() {
        // Zero means no answer yet. onSuccess writes -100, so a success also ends the wait and
        // then fails the assertion.
        int[] error = {0};
        // "not-a-token" was never issued by the app cloud for this uid, so the link must be
        // refused.
        AccountManager.getInstance().linkAccount(Store.text(account, "uid"), "not-a-token", "secret", new AccountListener() {
            @Override
            public void onSuccess() {
                error[0] = -100;
            }

            @Override
            public void onError(int errid, String message) {
                error[0] = errid;
            }
        });
        waitFor("the answer", () -> error[0] != 0);
        assertEquals(108904, error[0]);
        // A refused link leaves the speaker account signed out.
        assertFalse(AccountManager.getInstance().isLogined());
    }

    @Test
    public void collectingNeedsACurrentSpeakerAndThenListsTheTrack() {
        dcaSignIn();
        // Gson maps the track JSON onto a MusicBean.
        List<MusicBean> one = Collections.singletonList(new Gson().fromJson(track("t8", "Wind song"), MusicBean.class));
        int[] code = {0};
        Callback2 done = new Callback2() {
            @Override
            public void onSuccess() {
                code[0] = 200;
            }

            @Override
            public void onFailure(int c, String message) {
                code[0] = c;
            }
        };
        // signInTheApp cleared the current speaker, so the failure comes back at once and is
        // asserted without waiting.
        DcaSdk.getUserManager().addCollection(one, done);
        assertEquals(-4, code[0]);

        // speaker() makes "speaker-12" current, and the code is reset so that the next answer can
        // be told apart.
        speaker("speaker-12");
        code[0] = 0;
        DcaSdk.getUserManager().addCollection(one, done);
        waitFor("the collection", () -> code[0] != 0);
        assertEquals(200, code[0]);
        List<CollectionResponse> page = new ArrayList<>();
        // Page 1 with a size of 10 is enough to hold the single collected track.
        DcaSdk.getUserManager().getCollectionByPage(1, 10, new Callback<CollectionResponse>() {
            @Override
            public void onSuccess(CollectionResponse result) {
                page.add(result);
            }

            @Override
            public void onFailure(int c, String message) {
            }
        });
        waitFor("the page", () -> !page.isEmpty());
        assertEquals("Wind song", page.get(0).getData().get(0).getMusicTitle());
        // The listed track is marked as a favourite, so the collection list and the track's own
        // flag agree.
        assertTrue(page.get(0).getData().get(0).isIsfav());
    }

    @Test
    public void aSpeakerIsAuthorisedOnlyWithTheVerifierOfItsCodesChallenge() {
        dcaSignIn();
        String[] code = {null};
        OAuthManager.getInstance().setOAuthListener(new OAuthCodeListener() {
            @Override
            public void onSuccess(String authCode) {
                code[0] = authCode;
            }

            @Override
            public void onError(String error) {
                code[0] = "error " + error;
            }
        });
        // The challenge is derived from this verifier, and only this verifier can redeem the code
        // issued for it.
        String verifier = OAuthManager.getInstance().genCodeVerifier();
        OAuthManager.getInstance().requestAuthCode(OAuthManager.getInstance().genCodeChallenge(verifier), "http://dui.callback", "client-2");
        waitFor("the code", () -> code[0] != null);
        // The current speaker is set directly, because authorising only needs its id.
        DcaSdk.setCurrentDeviceId("speaker-14");
        int[] answer = {0};
        // Appending "x" gives a verifier that differs from the one the challenge was made from.
        DcaSdk.getDeviceManager().deviceAuth(true, code[0], verifier + "x", new Callback2() {
            @Override
            public void onSuccess() {
                answer[0] = 200;
            }

            @Override
            public void onFailure(int c, String message) {
                answer[0] = c;
            }
        });
        waitFor("the refusal", () -> answer[0] != 0);
        // The expected refusal code is 108903.
        assertEquals(108903, answer[0]);
        // a code is used once: the right verifier now needs a new code
        assertTrue(store.table("dca_codes").isEmpty());
    }

    @Test
    public void anAccountWithoutAGenderStillGetsItsSpeakerUserRegistered() {
        // a newly registered account has no gender
        account.remove("gender");
        // userInfo is saved again because signInTheApp stored it while it still held a gender.
        DeviceUtils.putPreference(MainApplication.sInstance, "userInfo", account.toString());
        // The login uses the uid and the access token that the tokens table holds for the
        // signed-in account.
        DcaUtils.login(Store.text(account, "uid"), Store.text(store.first("tokens", "uid", Store.text(account, "uid")), "access_token"));
        waitFor("the speaker account", () -> AccountManager.getInstance().isLogined());
        // onSuccess is called directly, standing in for the step that follows a speaker's
        // authorisation.
        new AuthSuccessCallback().onSuccess(); // what follows a speaker's authorisation
        // The wait needs the row and its "registered" field, because the row can exist before
        // registration completes.
        waitFor("the speaker user", () -> store.first("dca_users", "uid", Store.text(account, "uid")) != null
                && store.first("dca_users", "uid", Store.text(account, "uid")).has("registered"));
        JsonObject user = store.first("dca_users", "uid", Store.text(account, "uid"));
        // Without a gender on the account, the stored sex is the value asserted here, and the
        // nickname comes from the account's name.
        assertEquals("女", Store.text(user, "sex"));
        assertEquals(Store.text(account, "name"), Store.text(user, "nickname"));
    }

    /** The scene names of the name rules, with no network: the loading closes. */
    @Test
    public void theSceneNamesCloseTheLoadingWhenTheCloudIsDown() {
        // Type 2 selects the screen whose scene fragment sits at index 2 of fragments.
        NameRuleActivity rules = launch(NameRuleActivity.class, new Intent().putExtra("type", 2));
        NameRuleSceneFragment scenes = (NameRuleSceneFragment) rules.fragments.get(2);
        // The fragment does not load on create, so loadSceneList is called only after the cloud is
        // stopped.
        assertFalse(scenes.loadOnCreate);
        cloud.stop(); // no network
        scenes.loadSceneList();
        // loadingDialog is null once the loading has closed, even though the request failed.
        waitFor("the loading to close", () -> rules.loadingDialog == null);
    }
}
