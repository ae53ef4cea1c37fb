/*
 * Drives the register screen through its page types and the region picker, and checks store rows
 * and the session. throughSmsCode fills in the phone and SMS code and ticks the agreement box only
 * for registration. It returns the finish screen, where a password is set. Registration creates
 * the account, reset changes an existing one, and both sign in. The region tests pick Brazil and
 * expect its code on the SMS request, replay region events, and check that searching filters once
 * per keystroke.
 */
package com.belvara.iot.account;

import android.content.Intent;
import android.widget.EditText;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.RegionBean;
import com.belvara.iot.presentation.ui.account.ChangePasswordActivity;
import com.belvara.iot.presentation.ui.register.RegionSelectActivity;
import com.belvara.iot.presentation.ui.register.RegisterActivity;
import com.belvara.iot.presentation.ui.register.RegisterFinishActivity;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.cache.EventBus2;
import app.iot.common.event.message.EventMessage2;
import app.sound.ui.ContactsAdapter;
import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: register with an SMS code, reset a forgotten password, change the password.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestSupport {

    /** Fills the first screen (phone, SMS code) and the second (password twice) of register or reset. */
    public RegisterFinishActivity throughSmsCode(int intoPageType, String phone) {
        // intoPageType picks the flow: 1 registers and 2 resets a password, as the tests below
        // pass them.
        RegisterActivity register = launch(RegisterActivity.class, new Intent().putExtra("intoPageType", intoPageType));
        register.mRegisterNameEt.setText(phone);
        register.mViewSmsCode.mFlVerCode.performClick();
        // The SMS request runs asynchronously, so the wait lasts until an sms row for this phone
        // is in the store; smsCode then gives the code to type.
        waitFor("the SMS code", () -> store.first("sms", "phoneNumber", phone) != null);
        register.mVerCodeEt.setText(smsCode(phone));
        // Only registration needs the box ticked before Next.
        if (intoPageType == 1) register.argument.setChecked(true);
        register.mRegisterNextBtn.performClick();
        waitForStart();
        return (RegisterFinishActivity) openNext(RegisterFinishActivity.class);
    }

    @Test
    public void registerWithAnSmsCodeCreatesTheAccountAndSignsIn() {
        finish(throughSmsCode(1, "13900000001"), "newpass1");

        JsonObject account = store.first("accounts", "phoneNumber", "13900000001");
        // The password typed on the finish screen is stored as typed.
        assertEquals("newpass1", Store.text(account, "password"));
        assertEquals(Store.text(store.first("tokens", "uid", Store.text(account, "uid")), "access_token"),
                MainApplication.sInstance.getLoginInfo().getAccess_token());
    }

    @Test
    public void theChosenRegionGoesWithTheSmsCodeRequest() {
        RegisterActivity register = launch(RegisterActivity.class, new Intent().putExtra("intoPageType", 1));
        register.findViewById(R.id.country_code_root).performClick();
        RegionSelectActivity regions = (RegionSelectActivity) openNext(RegionSelectActivity.class);
        waitFor("the regions", () -> regions.adapter.getItemCount() > 1);
        // Walks the adapter's regions from index 0 until the name is Brazil. If there is no Brazil
        // row, get throws and the test fails.
        int brazil = 0;
        while (!"Brazil".equals(regions.adapter.regions.get(brazil).getName())) brazil++;
        // A row off screen has no view holder, so the row is scrolled into view and laid out
        // before findViewHolderForAdapterPosition looks it up.
        regions.recyclerView.scrollToPosition(brazil);
        idle();
        ((ContactsAdapter.RegionViewHolder) regions.recyclerView.findViewHolderForAdapterPosition(brazil)).contentView.performClick();
        idle();

        // Picking a row finishes the picker and hands the region back to the register screen.
        assertTrue(regions.isFinishing());
        assertEquals("Brazil", register.countryName.getText().toString());
        register.mRegisterNameEt.setText("13900000009");
        register.mViewSmsCode.mFlVerCode.performClick();
        waitFor("the SMS code", () -> store.first("sms", "phoneNumber", "13900000009") != null);
        // The areaCode sent is 55, the code paired with Brazil.
        assertEquals("55", Store.text(store.first("sms", "phoneNumber", "13900000009"), "areaCode"));
    }

    @Test
    public void chinaChosenAfterAnotherRegionIsTheRegionTheScreenReopensWith() {
        launch(RegisterActivity.class, new Intent().putExtra("intoPageType", 1));
        // Two region events arrive in a row, Brazil (55) and then China (86). A register screen
        // opened afterwards must start from the later one.
        EventBus2.post(new EventMessage2(61, new RegionBean("Brazil", "55")));
        EventBus2.post(new EventMessage2(61, new RegionBean("China", "86")));
        RegisterActivity again = launch(RegisterActivity.class, new Intent().putExtra("intoPageType", 1));
        // 86 rather than 55 shows that the last choice wins.
        assertEquals("86", again.region.getTelCode());
    }

    @Test
    public void searchingTheRegionsKeepsTheMatchingOnes() {
        RegionSelectActivity regions = launch(RegionSelectActivity.class, new Intent());
        // Row 0 is the search box, so more than one row means the regions have loaded.
        waitFor("the regions", () -> regions.adapter.getItemCount() > 1);
        ((ContactsAdapter.SearchViewHolder) regions.recyclerView.findViewHolderForAdapterPosition(0)).searchEdit.setText("bra");
        idle();
        assertEquals(2, regions.adapter.regions.size()); // the search box's row, then the match
        assertEquals("Brazil", regions.adapter.regions.get(1).getName());
    }

    @Test
    public void eachKeystrokeRunsTheSearchOnce() {
        RegionSelectActivity regions = launch(RegionSelectActivity.class, new Intent());
        waitFor("the regions", () -> regions.adapter.getItemCount() > 1);
        EditText search = ((ContactsAdapter.SearchViewHolder) regions.recyclerView.findViewHolderForAdapterPosition(0)).searchEdit;
        search.setText("b");
        row(regions.recyclerView, 0); // the list redrawn, its search row bound again
        search.setText("br");
        row(regions.recyclerView, 0);
        // After two rebinds the box still has one watcher. If each rebind added another, one
        // keystroke would run the search more than once.
        assertEquals(1, shadowOf(search).getWatchers().size());
    }

    @Test
    public void resetAForgottenPasswordSetsTheNewOneAndSignsIn() {
        JsonObject account = account("13900000002", "forgotten");
        finish(throughSmsCode(2, "13900000002"), "remembered");

        // This reads the row object that account() returned, so the store is expected to change
        // that row in place.
        assertEquals("remembered", Store.text(account, "password"));
        // Reset signs in the same account rather than a new one.
        assertEquals(Store.text(account, "uid"), String.valueOf(MainApplication.sInstance.getLoginInfo().getUid()));
    }

    @Test
    public void changeThePasswordOfTheSignedInAccount() {
        JsonObject account = account("13900000003", "oldpass");
        signIn(account);
        ChangePasswordActivity change = launch(ChangePasswordActivity.class, new Intent().putExtra("phoneNumber", "13900000003"));
        change.mEtOldPassword.setText("oldpass");
        change.mEtNewPassword.setText("newpass");
        change.mEtAgainNewPassword.setText("newpass");
        // The repeat matches the new password, and the screen is expected to finish on success.
        change.findViewById(R.id.btn_finish).performClick();
        waitFor("the change", change::isFinishing);

        assertEquals("newpass", Store.text(account, "password"));
        assertEquals(text(R.string.new_password_modified_successfully), toast());
    }
}
