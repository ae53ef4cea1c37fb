package com.belvara.iot.cameras;

import com.belvara.iot.MainApplication;
import com.belvara.iot.account.AccountTestSupport;
import com.belvara.iot.bean.LoginResponse;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.common.json.DeviceUtils;

/**
 * What the camera tests share: besides the cloud stand-in of every test, a signed-in account's cameras in its store.
 */
public abstract class CameraTestSupport extends AccountTestSupport {
    public static final String UID = "u-cam-1";

    @Before
    public void signInCameraAccount() {
        com.lorreno.common.login.LanLoginManager.install(); // the P2P login library's stand-in, in the SDK's singleton slot
        DeviceUtils.putPreference(RuntimeEnvironment.getApplication(), "userInfo", "{\"uid\":\"" + UID + "\"}");
        // the account's session, as the app keeps it after a login
        JsonObject token = new JsonObject();
        token.addProperty("access_token", "access-cam-1");
        token.addProperty("uid", UID);
        store.insert("tokens", token);
        LoginResponse login = new LoginResponse();
        login.access_token = "access-cam-1";
        login.uid = UID;
        MainApplication.sInstance.saveLoginInfo(login);
    }

    /** Picks day in the date picker that the screen shows, as a tap on the day and then on OK do. */
    public static void pickDay(android.app.Activity screen, java.util.Calendar day) {
        idle();
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog picker = (com.wdullaer.materialdatetimepicker.date.DatePickerDialog)
                screen.getFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
    }

    /** A camera bound to the signed-in account. */
    public JsonObject camera(String deviceId, String deviceType) {
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(store.id()));
        c.addProperty("deviceId", deviceId);
        c.addProperty("deviceName", "Camera " + deviceId);
        c.addProperty("deviceType", deviceType);
        c.addProperty("accountId", UID);
        c.addProperty("deviceStatus", "1");
        return store.insert("cameras", c);
    }
}
