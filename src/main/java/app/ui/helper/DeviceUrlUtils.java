/*
 * Builds device page URLs, parses URL query strings, derives device keys and sends the app's
 * device-related HTTP requests. Each request method calls one service method on an ApiClient made
 * for that call and passes the resulting stream to the caller's subscriber, and no state is kept
 * between calls. Methods that send a body first serialize their input with JsonUtils2 and wrap it
 * as a JSON RequestBody. The devType and registerId fields of a DevicesResponse choose the query
 * layout, the endpoint and the key format.
 */
package app.ui.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.common.json.JsonUtils2;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.mesh.group.DeviceList;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class DeviceUrlUtils {
    /**
     * 系统语言为中文时返回zh-CN，否则返回系统语言代码
     */
    public static String getLanguageTag() {
        // Only the language part of the default locale is used: a zh locale of any region gives
        // zh-CN, while en-US gives en.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            return "zh-CN";
        } else {
            return language;
        }
    }

    public static void fetchConsoleInfo(String prd, HttpErrorSubscriber subscriber) {
        // Every request builds a new ApiClient for its host, subscribes on Schedulers.io() and
        // observes on AndroidSchedulers.mainThread(). The same chain repeats below.
        new ApiClient("https://console-openapi.cloud.example", true)
                .getService()
                .getConsoleInfo(prd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static void fetchWebInfo(String prdPublicKey, HttpErrorSubscriber subscriber) {
        new ApiClient("https://webapi-openapi.cloud.example", true)
                .getService()
                .getWebInfo(prdPublicKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static void fetchWebStatus(String tid, HttpErrorSubscriber subscriber) {
        new ApiClient("https://webapi-openapi.cloud.example", true)
                .getService()
                .getWebStatus(tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 拼接设备H5页面地址，H5页面为空时返回空字符串
     */
    public static String buildH5Url(DevicesResponse deviceBean, Map<String, String> h5Map) {
        // The query is built even when the page URL is empty; only the final return decides
        // whether it is used.
        String url = deviceBean.getAndroidH5Page();

        String fullName = deviceBean.getName();
        deviceBean.getDeviceName();
        try {
            // The name is URL-encoded as UTF-8 so that reserved and non-ASCII characters survive
            // in the query. If encoding throws, the raw name read above is kept.
            fullName = URLEncoder.encode(deviceBean.getName(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String query;
        // A SUB device is addressed through its parent. devTid and ctrlKey come from the parent,
        // the device's own tid goes in subDevTid, and devType is always SUB.
        if ("SUB".equals(deviceBean.getDevType())) {

            query = "?"
                    + "devTid=" + deviceBean.getParentDevTid()
                    + "&subDevTid=" + deviceBean.getDevTid()
                    + "&mid=" + deviceBean.getMid()
                    + "&ctrlKey=" + deviceBean.getParentCtrlKey()
                    + "&ppk=" + deviceBean.getProductPublicKey()
                    + "&appId=" + "YOUR_APP_ID";
            // The literal text is appended right after the appId value, followed by a fixed zh-CN
            // lang and the encoded name.
            query = query + "web&lang=zh-CN&name=" + fullName + "&devType=SUB";
        } else {
            query = "?"
                    + "devTid=" + deviceBean.getDevTid()
                    + "&mid=" + deviceBean.getMid()
                    + "&ctrlKey=" + deviceBean.getCtrlKey()
                    + "&ppk=" + deviceBean.getProductPublicKey()
                    + "&appId=" + "YOUR_APP_ID";
            query = query + "web&lang=zh-CN&name=" + fullName;
            query = query + "&devType=" + deviceBean.getDevType();
        }
        // Extra parameters are appended as key=value pairs in the map's iteration order, without
        // encoding; a null map adds nothing.
        if (h5Map != null) {
            for (String key : h5Map.keySet()) {
                query = query + "&" + key + "=" + h5Map.get(key);
            }
        }
        // Example: a page URL P gives P followed by the query that starts with ?devTid=, and a
        // null or empty page gives an empty string.
        return TextUtils.isEmpty(url) ? "" : url + query;
    }

    /**
     * The varargs array is serialized as one JSON array for the body; the key is passed to the
     * service as a separate argument.
     */
    public static void updateDeviceList(String key, rx.Subscriber presenter, DeviceList... deviceLists) {
        String json = JsonUtils2.toJson(deviceLists);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        new ApiClient("https://webapi-openapi.cloud.example", true)
                .getService()
                .updateDeviceList(key, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter);
    }

    /**
     * 绑定组网设备
     */
    public static void bindDevice(String bindKey, String devTid, HttpErrorSubscriber subscriber) {
        // The body is a JSON object with exactly two fields, bindKey and devTid.
        Map<String, String> map = new HashMap<>();
        map.put("bindKey", bindKey);
        map.put("devTid", devTid);
        String gsonString = JsonUtils2.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
        new ApiClient("https://webapi-openapi.cloud.example", true)
                .getService()
                .bindDevice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The devices of a room, or of the current family when folderId is null.
     */
    public static void requestDevices(String folderId, HttpErrorSubscriber subscriber) {
        // MainApplication.sInstance must be set before this runs, because getFamily is called even
        // when folderId is given.
        com.belvara.iot.bean.FamilyResponse family = com.belvara.iot.MainApplication.sInstance.getFamily();
        // An explicit folderId wins. Otherwise the current family's id is used, and when there is
        // no family, null is passed to the service.
        String place = folderId != null ? folderId : family == null ? null : family.getFamilyId();
        new ApiClient("https://webapi-openapi.cloud.example", true)
                .getService()
                .getDevicesInFolder(place, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 设备详情
     */
    public static void queryDeviceDetail(DevicesResponse deviceBean, HttpErrorSubscriber subscriber) {
        // There are three routes. A registerId of 00004 or 00005 queries the registered-device
        // detail by devTid on the webapi host. A null registerId posts the device's firmware
        // fields to the console host. Any other value uses the plain webapi detail query.
        if ("00004".equals(deviceBean.getRegisterId()) || "00005".equals(deviceBean.getRegisterId())) {
            new ApiClient("https://webapi-openapi.cloud.example", true)
                    .getService()
                    .queryRegisteredDeviceDetail(deviceBean.getDevTid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else if (deviceBean.getRegisterId() == null) {
            Map<String, String> map = new HashMap<>();
            // binVer falls back to binVersion when it is empty or null, so a version is sent if
            // either field has one.
            map.put("binVer", TextUtils.isEmpty(deviceBean.getBinVer()) ? deviceBean.getBinVersion() : deviceBean.getBinVer());
            map.put("binType", deviceBean.getBinType());
            map.put("binVersion", deviceBean.getBinVersion());
            map.put("productPublicKey", deviceBean.getProductPublicKey());
            map.put("devTid", deviceBean.getDevTid());
            map.put("ctrlKey", deviceBean.getCtrlKey());

            List<Map<String, String>> list = new ArrayList<>();
            list.add(map);

            // The body is a JSON array holding this one map.
            String gsonString = JsonUtils2.toJson(list);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
            new ApiClient("https://console-openapi.cloud.example", true)
                    .getService()
                    .queryConsoleDeviceDetail(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            new ApiClient("https://webapi-openapi.cloud.example", true)
                    .getService()
                    .queryDeviceDetail(deviceBean.getDevTid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    public static void fetchWebData(String prdPublickey, rx.Subscriber presenter) {
        new ApiClient("https://webapi-openapi.cloud.example", true)
                .getService()
                .getWebData(prdPublickey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter);
    }

    public static void fetchConsoleData(String prd, HttpErrorSubscriber subscriber) {
        new ApiClient("https://console-openapi.cloud.example", true)
                .getService()
                .getConsoleData(prd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    public static String getDeviceKey(DevicesResponse device) {
        String deviceKey = "";
        // devType must be non-null, because equals is called on it. SUB devices and devices with a
        // Bluetooth id are keyed by the hashCode of the page zip URL, written as decimal text that
        // can be negative. Other devices are keyed by ctrlKey followed by devTid.
        if (device.getDevType().equals("SUB") || !TextUtils.isEmpty(device.getBluetoothId())) {
            deviceKey = device.getAndroidPageZipURL().hashCode() + "";
        } else {
            deviceKey = device.getCtrlKey() + device.getDevTid();
        }
        return deviceKey;
    }

    public static String getFilePathFromUri(Context context, Uri uri, String selection) {
        String path = null;
        // Reads the MediaStore DATA column from the first row that matches selection. The result
        // is null when the query returns no cursor or no rows, and the cursor is closed in every
        // case.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }

        return path;
    }

    /**
     * Example: a/p?x=1&y=&z gives URL=a/p, x=1, an empty y and errorParam=z. Only the text between
     * the first and second ? is read, and a value is cut at its next =, so k=a=b stores a. Later
     * duplicate keys overwrite earlier ones, and a later part without = replaces errorParam.
     * Without a ? the whole string is both the URL and the parameter text.
     */
    public static HashMap<String, String> parseUrlParams(String url) {
        HashMap<String, String> map = new HashMap<>();
        String param = null;
        String pureUrl = null;
        if (url.contains("?")) {
            String[] split = url.split("\\?");
            pureUrl = split[0];
            param = split.length > 1 ? split[1] : "";
        } else {
            param = url;
        }
        map.put("URL", pureUrl == null ? url : pureUrl);
        String params[];
        if (param.contains("&")) {
            params = param.split("&");
        } else {
            params = new String[]{param};
        }
        for (String p : params) {
            if (p.contains("=")) {
                String[] p_split = p.split("=");
                if (p_split.length == 1) {
                    map.put(p_split[0], "");
                } else {
                    map.put(p_split[0], p_split[1]);
                }
            } else {
                map.put("errorParam", p);
            }
        }
        return map;
    }

    /**
     * Uses the same body format as updateDeviceList but sends it to the saveDeviceList service
     * call.
     */
    public static void saveDeviceList(String key, rx.Subscriber presenter, DeviceList... deviceLists) {
        String gsonString = JsonUtils2.toJson(deviceLists);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
        new ApiClient("https://webapi-openapi.cloud.example", true)
                .getService()
                .saveDeviceList(key, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter);
    }

}
