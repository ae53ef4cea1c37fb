/*
 * Walks the share-code path under Robolectric. A second account's lamp and a matching rauth code
 * go into the cloud store, a code is fed to the scanner's result callback, and what follows
 * depends on the code's type. The virtual case checks the control screen's state map and protocol,
 * the local page URL it loads, its WebView settings and the template its client answers. The share
 * case checks the request row and the toast.
 */
package com.belvara.iot.devices;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;

import com.belvara.iot.presentation.ui.device.DeviceListActivity;
import com.belvara.iot.presentation.ui.device.DeviceWebControlActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import cloud.Store;
import cn.bertsir.zbar.QRActivity;
import cn.bertsir.zbar.QrManager;
import cn.bertsir.zbar.Qr.ScanResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A device that its owner shares through a code, scanned from the product list: a virtual one opens on its control
 * page, which loads the product's protocol from the cloud's console (the page's request for its template is answered
 * from it); any other asks the owner for authorisation.
 */
@RunWith(RobolectricTestRunner.class)
public class WebControlTest extends DevicesTestSupport {

    /**
     * Seeds a lamp owned by a second account, plus a rauth row linking the token to the lamp and
     * to a type.
     */
    void sharedLamp(String token, String type) {
        JsonObject owner = account("13900000088", "secret");
        JsonObject lamp = new JsonObject();
        lamp.addProperty("devTid", "vlamp");
        lamp.addProperty("ctrlKey", "key-vlamp");
        lamp.addProperty("deviceName", "Shared lamp");
        lamp.addProperty("name", "Lamp");
        lamp.addProperty("devType", "INDEPENDENT");
        lamp.addProperty("mid", "mid-v");
        lamp.addProperty("productPublicKey", "ppk-v");
        // The page and zip URLs point at the cloud server used here.
        lamp.addProperty("androidH5Page", cloud.url() + "/pages/lamp-page/index.html");
        lamp.addProperty("androidPageZipURL", cloud.url() + "/pages/lamp-page.zip");
        lamp.addProperty("ownerUid", Store.text(owner, "uid"));
        store.insert("devices", lamp);
        JsonObject code = new JsonObject();
        code.addProperty("token", token);
        code.addProperty("devTid", "vlamp");
        code.addProperty("type", type);
        store.insert("rauth", code);
    }

    /**
     * Grants the camera so the scanner can start, and opens the product list, whose right button
     * starts the QR scanner. It then hands the content straight to the scanner's result callback
     * instead of a camera.
     */
    static void scan(String content) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        DeviceListActivity list = launch(DeviceListActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceListActivity.class));
        list.onRightClick();
        started(QRActivity.class);
        ScanResult code = new ScanResult();
        code.setContent(content);
        QrManager.scanning.resultCallback.onScanSuccess(code);
    }

    @Test
    public void opensAVirtualDeviceOnItsControlPage() throws Exception {
        connectHub();
        sharedLamp("t-1", "virtual");
        // Gson's parser accepts the single quotes. Command 2 reports the field power, whose value
        // 1 the control screen should hold once loaded.
        store.insert("protocols", JsonParser.parseString("{'productPublicKey':'ppk-v','pid':'p1','mid':'mid-v','protocol':"
                + "{'2':{'cmdId':2,'cmdTag':'reportDev','fields':[{'name':'power','enumeration':[{'value':1,'desc':'on'}]}]}}}")
                .getAsJsonObject());
        // Puts the page in the external cache dir, where the loaded URL is expected to point.
        File page = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "lamp-page/index.html");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), "<html></html>".getBytes());

        // The code names the rauth action, the token from sharedLamp and the virtual type.
        scan("https://app.example/scan?action=rauth&token=t-1&type=virtual");
        waitForStart();
        DeviceWebControlActivity control = (DeviceWebControlActivity) openNext(DeviceWebControlActivity.class);
        waitFor("the protocol and the page", () -> control.stateMap.containsKey("power")
                && shadowOf(control.mWebView).getLastLoadedUrl().startsWith("file://"));

        assertEquals(1, control.stateMap.get("power"));
        assertEquals("reportDev", control.protocol.get("2").cmdTag);
        String loaded = shadowOf(control.mWebView).getLastLoadedUrl();
        // Besides the local file, the URL must carry the device's tid and end with the virtual-run
        // flag.
        assertTrue(loaded, loaded.startsWith("file://" + page) && loaded.contains("devTid=vlamp") && loaded.endsWith("runVirtual=1"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, control.mWebView.getSettings().getMixedContentMode());
        // A hand-built GET for the template URL goes through the screen's own client, whose answer
        // must come from the stored protocol.
        WebResourceResponse template = shadowOf(control.mWebView).getWebViewClient().shouldInterceptRequest(control.mWebView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://console.example/external/device/protocolTemplate"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        });
        assertTrue(new String(template.getData().readAllBytes()).contains("reportDev"));
    }

    @Test
    public void asksTheOwnerForAuthorisation() {
        sharedLamp("t-2", "share");

        scan("https://app.example/scan?action=rauth&token=t-2&type=share");
        // Waits until the screen answers with a toast; the request row is read only after that.
        waitFor("the answer", () -> toast() != null);

        // The request carries the scanning account's uid, not the owner's.
        assertEquals(Store.text(account, "uid"), Store.text(store.table("rauth_requests").get(0), "uid"));
        assertEquals(text(R.string.authorization_has_been_requested_from_the_other_party_please_wait_for_the_other_partys_consent), toast());
    }
}
