/*
 * Robolectric tests of the account-info screens against the cloud server that AccountTestSupport
 * starts for each test. Each test signs in a fresh account from the store and drives the screens
 * by clicks and typed text. It then waits on the main looper for the requests to come back. Last,
 * it checks both the store's records and what the app shows or starts. The cases are an avatar
 * upload through the picture picker, a tap before the profile is known, a nickname change and a
 * phone change that verifies both numbers.
 */
package com.belvara.iot.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.account.AccountInfoActivity;
import com.belvara.iot.presentation.ui.account.BindNewPhoneNumActivity;
import com.belvara.iot.presentation.ui.account.ChangeNicknameActivity;
import com.belvara.iot.presentation.ui.account.ChangePhoneNumActivity;
import com.belvara.iot.presentation.ui.account.VerifyPhoneNumActivity;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.presentation.ui.main.MainActivity;
import com.belvara.iot.presentation.ui.mine.MineFragment;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: account info — the profile shown, avatar upload, nickname change, phone change with
 * verification.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest extends AccountTestSupport {

    @Test
    public void uploadAnAvatarThatTheMineTabThenShows() throws Exception {
        JsonObject account = account("13700000001", "secret1");
        signIn(account);
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.tab_mine).performClick();
        idle();
        // The Mine fragment is kept so that the last check can watch its avatar view after the
        // upload ends.
        MineFragment mine = main.mineFragment;
        AccountInfoActivity info = launch(AccountInfoActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps closer than 500 ms count as one
        info.findViewById(R.id.ll_head_photo).performClick();
        // The head-photo row starts the picture picker for a result. The test answers that request
        // itself below and never opens the picker.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());

        // the picker answers with the cropped picture
        File picture = File.createTempFile("avatar", ".png");
        // A 4x4 PNG filled red, so that the final check can tell the uploaded picture from any
        // other avatar by its pixel at (1, 1).
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia(picture.getPath());
        // The same file serves as both the picked and the cropped picture.
        media.cutPath = picture.getPath();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Delivers the picked list as a RESULT_OK answer to the picker's own intent, after which
        // the screen uploads the picture.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PictureSelectorActivity.EXTRA_RESULT, picked));
        // The wait polls the account record that the store returned, which gains a small URL under
        // avatarUrl once the profile is updated.
        waitFor("the avatar in the profile", () -> account.getAsJsonObject("avatarUrl").has("small"));

        // The upload is the first record in files. Its original name and size must match the temp
        // file, and its CDN URL must be the profile's small avatar.
        JsonObject file = store.table("files").get(0);
        assertEquals(picture.getName(), Store.text(file, "fileOriginName"));
        assertEquals(picture.length(), file.get("size").getAsInt());
        assertEquals(Store.text(file, "fileCDNUrl"), Store.text(account.getAsJsonObject("avatarUrl"), "small"));
        // the Mine tab's header reloads the profile and the picture from the cloud
        waitFor("the avatar in the Mine tab", () -> mine.mUserPhotoIv.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) mine.mUserPhotoIv.getDrawable()).getBitmap().getPixel(1, 1) == Color.RED);
    }

    @Test
    public void aRowTappedBeforeTheProfileIsKnownOpensNothing() {
        signIn(account("13700000004", "secret4"));
        AccountInfoActivity info = launch(AccountInfoActivity.class, new Intent());
        // No wait follows the launch, so the profile has not come back when the change-password
        // row is tapped.
        info.findViewById(R.id.item_change_password).performClick();
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void changeTheNickname() {
        JsonObject account = account("13700000002", "secret2");
        signIn(account);
        // The old name arrives as an intent extra, and the new one is typed with spaces around it.
        ChangeNicknameActivity change = launch(ChangeNicknameActivity.class, new Intent().putExtra("nickname", "Old name"));
        change.mEtChangeNickname.setText("  New name ");
        // The title bar's right button sends the change. The screen finishing marks that the
        // answer came back.
        change.mViewTitle.mTitleRightFL.performClick();
        waitFor("the change", change::isFinishing);

        // The stored name has lost the surrounding spaces.
        assertEquals("New name", Store.text(account, "name"));
    }

    @Test
    public void changeThePhoneNumberAfterVerifyingBothNumbers() {
        JsonObject account = account("13700000003", "secret3");
        signIn(account);
        ChangePhoneNumActivity change = launch(ChangePhoneNumActivity.class, new Intent().putExtra("phoneNumber", "13700000003"));
        // The change button leads first to verifying the current number.
        change.findViewById(R.id.btn_change_phone_num).performClick();

        // the current number gets a code as the screen opens
        VerifyPhoneNumActivity verifyOld = (VerifyPhoneNumActivity) openNext(VerifyPhoneNumActivity.class);
        // The code is read back from the store's sms table, where the server records each code it
        // sent.
        waitFor("the SMS code", () -> store.first("sms", "phoneNumber", "13700000003") != null);
        verifyOld.mVerCodeEt.setText(smsCode("13700000003"));
        verifyOld.mBtnNext.performClick();
        // Waits until the next screen is started, which openNext then takes and launches.
        waitForStart();

        BindNewPhoneNumActivity bindNew = (BindNewPhoneNumActivity) openNext(BindNewPhoneNumActivity.class);
        bindNew.mEtNewPhoneNum.setText("13700000033");
        bindNew.mBtnNext.performClick();

        VerifyPhoneNumActivity verifyNew = (VerifyPhoneNumActivity) openNext(VerifyPhoneNumActivity.class);
        waitFor("the SMS code", () -> store.first("sms", "phoneNumber", "13700000033") != null);
        verifyNew.mVerCodeEt.setText(smsCode("13700000033"));
        verifyNew.mBtnNext.performClick();
        waitForStart();

        // With both codes accepted, the stored account carries the new number.
        assertEquals("13700000033", Store.text(account, "phoneNumber"));
        // signed out, to sign in again with the new number
        assertNull(MainApplication.sInstance.getLoginInfo());
        started(LoginActivity.class);
    }
}
