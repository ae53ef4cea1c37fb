/*
 * Covers a plug that joined the home network through plugJoined. Its control page is built with
 * DeviceUrlUtils.buildH5Url from the cloud's row, read as a DevicesResponse, and must load from
 * the unpacked page package of its product. The management screen then deletes the plug, first
 * from the cloud and then from its room's list.
 */
package com.belvara.iot.devices;

import android.content.Intent;
import android.widget.ListView;

import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;
import com.belvara.iot.presentation.ui.device.DeviceWebControlActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.iot.common.widget.dialog.ConfirmDialog;
import app.ui.helper.DeviceUrlUtils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A device added in this build (a Wi-Fi plug that joined with its PIN code): its control page, the package of its
 * product, opens as a tap on the home's list opens it, and the device management screen deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddedDeviceTest extends DevicesTestSupport {

    @Test
    public void opensItsPageAndIsDeleted() throws Exception {
        connectHub();
        // The download service serves the page zip at the product's androidPageZipURL.
        hostFileDownloadService();
        product("mid-plug", "Smart plug", "WIFI", "WIFI");
        // The protocol row is keyed "ppk-mid-plug", matching the "ppk-" + mid key that the product
        // helper gives.
        store.insert("protocols", JsonParser.parseString("{'productPublicKey':'ppk-mid-plug','protocol':{}}").getAsJsonObject());
        plugJoined();

        DevicesResponse plug = new Gson().fromJson(cloudDevice("plug-21"), DevicesResponse.class);
        DeviceWebControlActivity control = launch(DeviceWebControlActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DeviceWebControlActivity.class).putExtra("title", plug.getDeviceName())
                .putExtra("url", DeviceUrlUtils.buildH5Url(plug, null)).putExtra("device", plug));
        // The wait ends only once a local file has loaded rather than a remote page.
        waitFor("the page", () -> String.valueOf(shadowOf(control.mWebView).getLastLoadedUrl()).startsWith("file://"));
        String page = shadowOf(control.mWebView).getLastLoadedUrl();
        assertTrue(page, page.contains("devTid=plug-21"));
        File index = new File(page.substring(7, page.indexOf('?')));
        assertTrue(new String(Files.readAllBytes(index.toPath())).contains("Smart plug"));

        DeviceManagementActivity management = launch(DeviceManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceManagementActivity.class));
        waitFor("the rooms", () -> management.folders.size() == 1);
        management.onRightClick();
        // Rooms and their devices are nested lists, so each level must be populated before its
        // child can be found.
        shadowOf(management.mListView).populateItems();
        ListView devices = management.mListView.getChildAt(0).findViewById(R.id.ls_room_devices);
        shadowOf(devices).populateItems();
        devices.getChildAt(0).findViewById(R.id.fl_device_delete).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        // The plug leaves the cloud first, and only then the room's device list.
        waitFor("the plug deleted", () -> cloudDevice("plug-21") == null);
        waitFor("the plug off the list", () -> management.folders.get(0).getDeviceList().isEmpty());
    }
}
