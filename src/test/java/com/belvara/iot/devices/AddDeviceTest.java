/*
 * Drives the add-device screens under Robolectric against the cloud store prepared by
 * DevicesTestSupport. Products inserted into the store form the catalogue, a tap on the grid opens
 * that product's guide, and the confirmed guide opens the pairing screen for the product's bind
 * type. Other tests cover a search combined with a category tab, binding a device from a scanned
 * code, and a ZigBee sub-device joined through one of the account's gateways. Each step waits or
 * idles before its checks, because the screens fill in from the cloud asynchronously.
 */
package com.belvara.iot.devices;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.presentation.ui.device.AddDevicesActivity;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;
import com.belvara.iot.presentation.ui.device.DeviceConfigWifiActivity;
import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;
import com.belvara.iot.presentation.ui.device.DeviceListActivity;
import com.belvara.iot.presentation.ui.device.DeviceProductListActivity;
import com.belvara.iot.presentation.ui.device.SubDeviceConfigNetworkActivity;
import com.belvara.iot.view.dialog.SelectGatewayDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kunluiot.app.R;

import cloud.Store;
import cn.bertsir.zbar.QRActivity;
import cn.bertsir.zbar.QrManager;
import cn.bertsir.zbar.Qr.ScanResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.belvara.iot.serve.ServeTestSupport.clickRow;
import static com.belvara.iot.serve.ServeTestSupport.dialog;
import static com.belvara.iot.serve.ServeTestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a device: the product catalogue from the cloud by category, a product picked, its pairing guide, and the
 * pairing flow that its bind type starts once the user confirmed the device is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest extends DevicesTestSupport {

    @Test
    public void picksAProductAndStartsItsWifiPairing() {
        product("mid-plug", "Smart plug", "WIFI", "WIFI");
        product("mid-bulb", "Mesh bulb", "ROOM_BLE", "BLUETOOTH");
        DeviceProductListActivity list = launch(DeviceProductListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceProductListActivity.class));
        // The product helper puts every product in category "c1", so both products land in one
        // category and the catalogue holds one entry.
        waitFor("the catalogue", () -> list.mAllProducts.size() == 1);

        // The catalogue is a list of categories, each holding a grid. The outer row must be
        // populated before its GridView can be found, and the grid must then be populated before
        // its cells exist.
        shadowOf(list.mProductListView).populateItems();
        GridView grid = list.mProductListView.getChildAt(0).findViewById(R.id.gv_products);
        shadowOf(grid).populateItems();
        // Both products of the single category appear in its grid.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Smart plug", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_devices_name)).getText().toString());
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        AddDevicesActivity add = (AddDevicesActivity) openNext(AddDevicesActivity.class);
        // Tapping add before the ready check box is ticked must start nothing, which the null
        // next-activity check below proves.
        add.mBtnAddDevices.performClick();
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Ticking the box confirms the device is ready; the same button then opens pairing.
        add.findViewById(R.id.ll_check_box).performClick();
        idle();
        add.mBtnAddDevices.performClick();
        idle();

        DeviceConfigWifiActivity wifi = (DeviceConfigWifiActivity) openNext(DeviceConfigWifiActivity.class);
        // The product's bind type "WIFI" selects Wi-Fi pairing, and the screen receives the picked
        // product.
        assertEquals("mid-plug", wifi.products.getMid());
    }

    /** A category tapped while a search matches two of its products is listed once. */
    @Test
    public void aTabTappedDuringASearchListsItsCategoryOnce() {
        product("mid-plug", "Smart plug", "WIFI", "WIFI");
        product("mid-socket", "Smart socket", "WIFI", "WIFI");
        DeviceProductListActivity list = launch(DeviceProductListActivity.class, new Intent());
        waitFor("the catalogue", () -> list.mAllProducts.size() == 1);
        // "Smart" matches both products, which share one category.
        list.edtSearch.setText("Smart");

        clickRow(list.mProductTabListView, 0);

        // Even though two products match, the category is listed once.
        assertEquals(1, list.mProducts.size());
    }

    /** A device's code scanned from the product list: the cloud binds it to the account and the finish screen opens. */
    @Test
    public void bindsADeviceByItsCode() {
        // The gateway row has no ownerUid; its bindKey and devTid match the scanned code.
        JsonObject gateway = new JsonObject();
        gateway.addProperty("devTid", "gw-9");
        gateway.addProperty("bindKey", "k9");
        gateway.addProperty("devType", "GATEWAY");
        gateway.addProperty("deviceName", "Gateway");
        store.insert("devices", gateway);
        // The camera permission lets the title's right action open the QR scanner instead of
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        DeviceListActivity list = launch(DeviceListActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceListActivity.class));
        list.onRightClick();
        started(QRActivity.class);
        ScanResult code = new ScanResult();
        code.setContent("https://app.example/scan?action=bind&bindKey=k9&devTid=gw-9");
        // The code's content is handed to the scanner's result callback as a successful scan would
        // deliver it.
        QrManager.scanning.resultCallback.onScanSuccess(code);
        waitForStart();

        assertEquals("gw-9", started(ConfigNetworkFinishActivity.class).getStringExtra("devTid"));
        // Binding sets the row's owner to the signed-in account and its folder to the family's
        // root room.
        assertEquals(Store.text(account, "uid"), Store.text(cloudDevice("gw-9"), "ownerUid"));
        assertEquals(Store.text(folder, "folderId"), Store.text(cloudDevice("gw-9"), "folderId"));
    }

    /**
     * A ZigBee sub-device through a gateway chosen from the account's: the cloud tells the gateway to search, the
     * sensor in pairing mode near it joins, and the finish screen names it and puts it in a room, where it is listed.
     */
    @Test
    public void addsASubDeviceThroughAGatewayOfTheAccount() throws InterruptedException {
        // Joining a sub-device needs the cloud to reach the gateway, so the app is connected to
        // the hub first.
        connectHub();
        ProductsBean sensor = product("mid-sensor", "Door sensor", "ZIG_BEE", "ZIGBEE");
        // Product type "SUB" replaces the helper's "INDEPENDENT" and makes the flow ask for a
        // gateway.
        sensor.setProductType("SUB");
        // The row is marked GATEWAY and online so it can be offered in the gateway dialog.
        device("gw-1", "Hall gateway").addProperty("devType", "GATEWAY");
        cloudDevice("gw-1").addProperty("online", true);
        // The sub_pairing row tells the cloud that gw-1 will find sensor-1 of product mid-sensor.
        store.insert("sub_pairing", JsonParser.parseString("{gateway:'gw-1',subMid:'mid-sensor',subDevTid:'sensor-1'}").getAsJsonObject());

        AddDevicesActivity add = launch(AddDevicesActivity.class, new Intent().putExtra("productsBean", sensor));
        tap(add.findViewById(R.id.ll_check_box));
        tap(add.mBtnAddDevices);
        // The add button shows the access ways in a popup, and the first one is chosen.
        PopupWindow ways = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickRow((ListView) ways.getContentView().findViewById(R.id.listView), 0);
        waitFor("the gateways", () -> dialog() instanceof SelectGatewayDialog && dialog().isShowing());
        clickRow(((SelectGatewayDialog) dialog()).mListView, 0);
        tap(dialog().findViewById(R.id.dialog_btn_login));
        SubDeviceConfigNetworkActivity search = (SubDeviceConfigNetworkActivity) openNext(SubDeviceConfigNetworkActivity.class);
        // When step reaches 1 the sensor has been found, and the finish button text checked next
        // must be showing.
        waitFor("the sensor found", () -> search.step == 1);

        assertEquals(text(R.string.complete_distribution_network), search.mBtnFinish.getText().toString());
        search.mBtnFinish.performClick();
        ConfigNetworkFinishActivity finish = (ConfigNetworkFinishActivity) openNext(ConfigNetworkFinishActivity.class);
        // The finish screen loads rooms before it has a folder to put the sensor in.
        waitFor("the rooms", () -> finish.selectedFolder != null);
        finish.findViewById(R.id.btn_finish).performClick();
        waitFor("the sensor added", () -> text(R.string.device_added_successfully).equals(toast()));
        assertTrue(search.isFinishing());
        // The cloud records the chosen gateway as the sensor's parent.
        assertEquals("gw-1", Store.text(cloudDevice("sensor-1"), "parentDevTid"));
        DeviceManagementActivity rooms = launch(DeviceManagementActivity.class, new Intent());
        waitFor("the sensor in its room", () -> rooms.folders.size() == 1
                && rooms.folders.get(0).getDeviceList().stream().anyMatch(d -> "sensor-1".equals(d.getDevTid())));
    }
}
