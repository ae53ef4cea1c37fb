/*
 * Tests that call the camera SDKs' Java classes directly (open-API requests, Wi-Fi configuration,
 * TF file-list parsing, the AppState platform calls, and LAN init and search) and check the
 * results against rows seeded in store or devices registered through INetSDK. AppState replies
 * arrive on a Handler, so answer() collects the first Message delivered on the main looper. The
 * LAN tests call INetSDK.clearLan() first so that devices added by earlier tests do not leak in.
 */
package com.belvara.iot.cameras;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.company.NetSDK.INetSDK;
import com.galsania.avlib.bean.TFRemoteFile;
import com.google.gson.JsonObject;
import com.lorreno.common.configwifi.LCSmartConfig;
import com.lorreno.opensdk.api.LCOpenSDK_Api;
import com.lorreno.opensdk.api.bean.CheckDeviceBindOrNot;
import com.lorreno.opensdk.api.bean.DeviceOnline;
import com.lorreno.opensdk.configwifi.LCOpenSDK_ConfigWifi;
import com.lorreno.opensdk.device.LCOpenSDK_DeviceInit;
import com.lorreno.opensdk.media.DeviceInitInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import device.list.loader.AppState;

import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: the camera SDKs' Java layers, called as the cameras part calls them, reach the devices' and the
 * cloud's stand-ins and bring their answers back.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSdkTest extends CameraTestSupport {

    @Test
    public void openSdkRequestsGoToTheCloudAndParseItsAnswer() throws Exception {
        JsonObject camera = new JsonObject();
        camera.addProperty("deviceId", "5K0A1234");
        camera.addProperty("accountId", "u1");
        camera.addProperty("deviceStatus", "1");
        store.insert("cameras", camera);
        // The host is set before any request is made.
        LCOpenSDK_Api.setHost("openapi.example:443");

        CheckDeviceBindOrNot check = new CheckDeviceBindOrNot();
        check.data.deviceId = "5K0A1234";
        // The 5000 argument is the request timeout. The result is cast to the matching Response
        // type.
        CheckDeviceBindOrNot.Response bound = (CheckDeviceBindOrNot.Response) LCOpenSDK_Api.request(check, 5000);
        assertEquals(200, bound.getCode());
        assertEquals("0", bound.getApiRetCode());
        // isBind is true because a cameras row with this deviceId was inserted above.
        assertTrue(bound.data.isBind);

        DeviceOnline online = new DeviceOnline();
        online.data.deviceId = "5K0A1234";
        assertEquals("1", ((DeviceOnline.Response) LCOpenSDK_Api.request(online, 5000)).data.onLine);

        // The same request object is reused. An id with no cameras row comes back unbound.
        check.data.deviceId = "UNKNOWN";
        assertFalse(((CheckDeviceBindOrNot.Response) LCOpenSDK_Api.request(check, 5000)).data.isBind);
    }

    @Test
    public void wifiConfigSendsTheNetworkToTheCameraUntilStopped() {
        LCOpenSDK_ConfigWifi.configWifiStart("5K0A1234", "home-net", "pw123456", "WPA2",
                LCSmartConfig.ConfigType.LCConfigWifi_Type_ALL, true, 11000, 1);
        // Index 1 of sending holds the SSID and index 2 the password, in the order they were
        // passed to configWifiStart.
        assertEquals("home-net", LCSmartConfig.sending[1]);
        assertEquals("pw123456", LCSmartConfig.sending[2]);

        LCOpenSDK_ConfigWifi.configWifiStop();
        // Stopping clears sending to null.
        assertNull(LCSmartConfig.sending);
    }

    @Test
    public void tfFileListCopiesTheDeviceChannelAndPageOntoEachFile() {
        // device_id, channel and current_page sit at the top level. The test expects every entry
        // in tf_file_list to carry them.
        String json = "{\"device_id\":\"gx-1\",\"channel\":\"0\",\"current_page\":\"2\","
                + "\"tf_file_list\":[{\"file_name\":\"a.mp4\"},{\"file_name\":\"b.mp4\",\"file_start_time\":\"1700000000\"}]}";
        List<TFRemoteFile> files = new TFRemoteFile().getTFFileList(json);
        assertEquals(2, files.size());
        assertEquals("b.mp4", files.get(1).getFileName());
        // The string "1700000000" is parsed to a long start time.
        assertEquals(1700000000L, files.get(1).getStartTime());
        assertEquals("gx-1", files.get(1).getDeviceId());
        // current_page "2" becomes the int 2, even on the first file, which has no start time.
        assertEquals(2, files.get(0).getPage());

        // Empty or non-JSON input yields an empty list rather than an exception.
        assertTrue(new TFRemoteFile().getTFFileList("").isEmpty());
        assertTrue(new TFRemoteFile().getTFFileList("not json").isEmpty());
    }

    /** The platform's answer to one AppState call, as its Handler got it. */
    Message answer(java.util.function.Consumer<Handler> call) {
        List<Message> got = new ArrayList<>();
        call.accept(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain copies the message, because the looper recycles the original once
                // handleMessage returns.
                got.add(Message.obtain(msg));
            }
        });
        waitFor("an answer", () -> !got.isEmpty());
        // Only the first message is returned; any later ones are ignored.
        return got.get(0);
    }

    @Test
    public void adminLoginBindsTheAccountOnThePlatformAndKeepsItsToken() {
        AppState platform = AppState.SingletonHolder.AdminLoginApi;
        // an account the platform doesn't know is refused, so the app binds it and logs in again
        Message refused = answer(h -> platform.login("13900000001", h));
        // what 1 means the platform refused an account it does not know.
        assertEquals(1, refused.what);

        Message bound = answer(h -> platform.register("13900000001", "13900000001", h));
        assertEquals(0, bound.what);
        Message login = answer(h -> platform.login("13900000001", h));
        assertEquals(0, login.what);
        // The token comes from the platform_accounts row. The login's obj and subDevTid must both
        // equal it.
        String token = Store.text(store.first("platform_accounts", "account", "13900000001"), "userToken");
        assertEquals(token, login.obj);
        assertEquals(token, platform.subDevTid);
    }

    @Test
    public void initByIpSetsTheCamerasAdminPasswordOnTheLan() {
        // Empties the LAN device list so that only the camera added below can be matched.
        INetSDK.clearLan();
        INetSDK.LanDevice camera = INetSDK.addLanDevice("5K0A9999", "192.168.1.64", "3c:ef:8c:00:00:01");
        AppState platform = AppState.InstanceHolder.instance;

        // The IP ends in .65, but the camera sits at .64, so the MAC matches and the IP does not.
        Message wrongIp = answer(h -> platform.initDeviceByIp("3c:ef:8c:00:00:01", "192.168.1.65", "Adm1n-pw", h));
        // The expected what is NET_NO_SUCH_DEVICE with its top bit cleared by the & 0x7fffffff
        // mask.
        assertEquals(INetSDK.NET_NO_SUCH_DEVICE & 0x7fffffff, wrongIp.what);
        assertEquals("InitDevAccountByIP failed", wrongIp.obj);
        // initStatus stays at 1 after the failed attempt and moves to 2 only after the successful
        // one below.
        assertEquals(1, camera.initStatus);

        Message done = answer(h -> platform.initDeviceByIp("3c:ef:8c:00:00:01", "192.168.1.64", "Adm1n-pw", h));
        assertEquals(0, done.what);
        assertEquals("Adm1n-pw", camera.password);
        assertEquals(2, camera.initStatus);
    }

    /** A LAN search records the camera whose whole serial is the one asked for, not one whose serial only starts with it. */
    @Test
    public void lanSearchRecordsTheCameraOfTheWholeSerial() {
        INetSDK.clearLan();
        INetSDK.addLanDevice("5K0A8001", "192.168.1.64", "3c:ef:8c:00:80:01");
        // The second serial is the first one plus a trailing 2, so a prefix match would also hit
        // this device at .99.
        INetSDK.addLanDevice("5K0A80012", "192.168.1.99", "3c:ef:8c:00:80:12");
        Message found = answer(h -> AppState.InstanceHolder.instance.searchDevice("5K0A8001", 4000, h));
        assertEquals(1, found.what);
        assertEquals("192.168.1.64", ((DeviceInitInfo) found.obj).mIp);
        assertEquals("3c:ef:8c:00:80:01", ((DeviceInitInfo) found.obj).mMac);
    }

    /** The looper-driven LAN search, asked twice on one thread, finds the camera the second time too. */
    @Test
    public void aSecondLooperSearchOnTheSameThreadFindsTheCameraAgain() {
        INetSDK.clearLan();
        INetSDK.addLanDevice("5K0A8101", "192.168.1.64", "3c:ef:8c:00:81:01");
        // The -9 starting values stay visible if a search never assigns its slot.
        int[] status = {-9, -9};
        // Both searches run one after the other on the same new thread, which is the case this
        // test covers.
        Thread worker = new Thread(() -> {
            status[0] = LCOpenSDK_DeviceInit.getInstance().searchDeviceInitInfoEx("5K0A8101", 500).mStatus;
            status[1] = LCOpenSDK_DeviceInit.getInstance().searchDeviceInitInfoEx("5K0A8101", 500).mStatus;
        });
        worker.start();
        // Seeing the thread as no longer alive orders its writes to status before the reads below.
        waitFor("both searches", () -> !worker.isAlive());
        assertEquals(1, status[0]);
        assertEquals(1, status[1]);
    }
}
