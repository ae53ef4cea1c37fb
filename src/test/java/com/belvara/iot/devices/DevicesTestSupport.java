package com.belvara.iot.devices;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belvara.iot.MainApplication;
import com.belvara.iot.account.AccountTestSupport;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.bean.ProductsBean;
import com.galsania.sdlib.SimpleConfig.SimpleConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telink.ble.mesh.foundation.MeshAir;
import com.telink.ble.mesh.foundation.MeshService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import app.ui.helper.MeshManager;
import cloud.Store;
import vendor.simpleconfig.core.WifiAir;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the device tests share: a signed-in account with a family and its root room in the cloud's store, the
 * product catalogue, the phone's Wi-Fi, and the devices in range (Wi-Fi and mesh) emptied after each test.
 */
public abstract class DevicesTestSupport extends AccountTestSupport {
    public JsonObject account;
    public JsonObject family;
    public JsonObject folder;

    @Before
    public void signedInWithFamily() throws ReflectiveOperationException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CHANGE_WIFI_STATE,
                android.Manifest.permission.ACCESS_WIFI_STATE);
        account = account("13900000077", "secret");
        signIn(account);
        app.common.json.DeviceUtils.putPreference(RuntimeEnvironment.getApplication(), "userInfo", account.toString());
        family = new JsonObject();
        family.addProperty("familyId", String.valueOf(store.id()));
        family.addProperty("familyName", "Home");
        family.addProperty("ownerUid", Store.text(account, "uid"));
        family.addProperty("familySort", 1);
        family.add("members", new JsonObject());
        store.insert("families", family);
        folder = new JsonObject();
        folder.addProperty("folderId", String.valueOf(store.id()));
        folder.addProperty("folderName", "root");
        folder.addProperty("familyId", Store.text(family, "familyId"));
        folder.addProperty("folderSort", 1);
        store.insert("folders", folder);
        JsonObject current = family.deepCopy();
        current.addProperty("uid", Store.text(account, "uid"));
        JsonArray folders = new JsonArray();
        folders.add(folder.deepCopy());
        current.add("folderList", folders);
        MainApplication.sInstance.saveFamily(new Gson().fromJson(current, FamilyResponse.class));
        MeshManager mesh = MeshManager.getInstance();
        mesh.meshInfo = com.belvara.iot.bean.mesh.MeshInfo.load(RuntimeEnvironment.getApplication()); // the app's mesh as on a fresh start
        MeshService.getInstance().init(RuntimeEnvironment.getApplication(), mesh);
        MeshService.getInstance().setupMeshNetwork(mesh.meshInfo.convertToConfiguration());
    }

    @After
    public void nothingInRange() throws InterruptedException {
        clearAir();
        if (hub != null) MainApplication.sInstance.disconnectRemote();
    }

    /** The app connected to the cloud's websocket hub, as it is once signed in. */
    public void connectHub() throws InterruptedException {
        startHub();
        MainApplication.sInstance.connectRemote();
        waitFor("the hub", () -> MainApplication.sInstance.webSocketManager.isConnect());
    }

    /** No Wi-Fi or mesh device in range, no router, no SimpleConfig run left over. */
    public static void clearAir() {
        if (SimpleConfigUtils.simpleConfigUtils != null) {
            SimpleConfigUtils.simpleConfigUtils.destroyLib();
            SimpleConfigUtils.simpleConfigUtils = null;
        }
        WifiAir.devices.clear();
        WifiAir.routers.clear();
        WifiAir.replies.clear();
        MeshAir.devices.clear();
    }

    /** A product of the catalogue, in the shape of the app's ProductsBean, with its control page. */
    public ProductsBean product(String mid, String name, String bindType, String accessWay) {
        JsonObject product = new JsonObject();
        product.addProperty("mid", mid);
        product.addProperty("name", name);
        product.addProperty("bindType", bindType);
        product.addProperty("productType", "INDEPENDENT");
        JsonArray ways = new JsonArray();
        ways.add(accessWay);
        product.add("accessWay", ways);
        product.addProperty("categoryId", "c1");
        product.addProperty("categoryName", "Lights");
        JsonObject display = new JsonObject();
        display.addProperty("zh_CN", name);
        display.addProperty("en_US", name);
        product.add("displayName", display);
        product.addProperty("productPublicKey", "ppk-" + mid);
        product.addProperty("androidPageZipURL", cloud.url() + "/pages/" + mid + ".zip");
        product.addProperty("androidH5Page", "https://pages.example/" + mid + "/index.html");
        store.insert("products", product);
        return new Gson().fromJson(product, ProductsBean.class);
    }

    /** The phone joins this Wi-Fi network. */
    public static void onWifi(String ssid) {
        onWifi(ssid, null);
    }

    /** The phone joins this Wi-Fi network with this address on it. */
    public static void onWifi(String ssid, java.net.InetAddress address) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        if (address != null) shadowOf(info).setInetAddress(address);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** A device of the account in the family's root room (ctrlKey "key-" + devTid). */
    public JsonObject device(String devTid, String name) {
        JsonObject device = new JsonObject();
        device.addProperty("devTid", devTid);
        device.addProperty("ctrlKey", "key-" + devTid);
        device.addProperty("deviceName", name);
        device.addProperty("name", name);
        device.addProperty("devType", "INDEPENDENT");
        device.addProperty("ownerUid", Store.text(account, "uid"));
        device.addProperty("familyId", Store.text(family, "familyId"));
        device.addProperty("folderId", Store.text(folder, "folderId"));
        device.addProperty("folderName", Store.text(folder, "folderName"));
        return store.insert("devices", device);
    }

    /** The Wi-Fi plug plug-21 (product mid-plug) joined the home network with the account's PIN code and reported to the cloud. */
    public void plugJoined() {
        JsonObject pin = new JsonObject();
        pin.addProperty("PINCode", "24680135");
        pin.addProperty("ssid", "HomeNet");
        pin.addProperty("uid", Store.text(account, "uid"));
        store.insert("pins", pin);
        WifiAir.routers.put("HomeNet", "pass1234");
        WifiAir.addDevice("aa:bb:cc:dd:ee:21", "mid-plug", "plug-21", "Smart plug").configure("HomeNet", "pass1234", "24680135");
        waitFor("the plug in the cloud", () -> cloudDevice("plug-21") != null);
    }

    /** The cloud's device row of this devTid, or null. */
    public JsonObject cloudDevice(String devTid) {
        return store.first("devices", "devTid", devTid);
    }
}
