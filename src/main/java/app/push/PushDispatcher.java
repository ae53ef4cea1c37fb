/*
 * Turns push SDK callbacks into app actions: onTokenReceived records a vendor's token in
 * MainApplication.sInstance.headers, and onPushMessage acts on notification taps. Both need
 * pushService and pushListener to be non-null, and the listener must be a FolderMapHolder, because
 * the parsed payload is stored in and read back from its folderMap. A DEVICE_ALERT payload makes a
 * synchronous HTTP GET for the family's devices, finds the device, builds an H5 page URL and opens
 * DeviceWebControlActivity. A camera payload only inspects its fields. Any other payload opens the
 * start page when foregroundFlag is false.
 */
package app.push;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.presentation.ui.camera.VideoReplayActivity;
import com.belvara.iot.presentation.ui.common.StartPageActivity;
import com.belvara.iot.presentation.ui.device.DeviceWebControlActivity;

import app.common.cache.EventBus2;
import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import data.family.FamilyFolderListType;
import data.family.FolderMapHolder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class PushDispatcher implements PushTarget {
    public final PushService2 pushService;
    public final PushService2.PushListener pushListener;

    public PushDispatcher(PushService2 pushService, PushService2.PushListener pushListener) {
        this.pushService = pushService;
        this.pushListener = pushListener;
    }

    /**
     * Stores the token under the vendor type the caller passes ("huawei", "oppo" or "vivo" from
     * the listeners), and only when both pushService and pushListener are non-null.
     */
    public void onTokenReceived(String type, String token) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("clientId", token);
        params.put("type", type);

        // TAG is static, so this read does not depend on the pushService instance.
        Log.e(pushService.TAG, "type: " + type + " clientId: " + token);
        if (pushService != null) {
            if (pushListener != null) {
                // The cast throws ClassCastException before the token is stored unless the
                // listener is a FolderMapHolder.
                PushService2.PushListener pushListener = (FolderMapHolder) this.pushListener;
                MainApplication.sInstance.headers.put(type, token);
            }
        }

    }

    /**
     * Does nothing unless the message was clicked. The content is expected to be a JSON object
     * whose pushType value selects the branch below.
     */
    public void onPushMessage(String type, String content, boolean click) {
        Log.e(pushService.TAG, "type: " + type + " payload: " + content + " click: " + click);
        Map<String,Object> params = new HashMap<>();
        params.put("message",content);
        params.put("select",click);

        if (pushService != null) {
            if (pushListener != null && click) {
                FolderMapHolder holder = (FolderMapHolder) this.pushListener;
                // Cleared before parsing, so a payload that fails to parse leaves folderMap null
                // and falls through to the plain-push branch instead of reusing the previous
                // message's map.
                holder.folderMap = null;
                try {
                    holder.folderMap = JsonUtils2.fromJson(content,Map.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DevicesResponse deviceResponse = null;
                if (holder.folderMap != null && holder.folderMap.get("pushType") != null && holder.folderMap.get("pushType").toString().equals("DEVICE_ALERT")) {

                    //设备报警推送消息
                    String devTid = holder.folderMap.get("devTid").toString();


                    // Fetches the device list for the current family. A null or empty response
                    // skips alert handling entirely.
                    String url = com.belvara.iot.api.common.CloudHost.resolve("https://webapi-openapi.iot.example/family/device/protocol/" + MainApplication.sInstance.getFamily().getFamilyId());
                    String res = EventBus2.httpGet(url);
                    if (!TextUtils.isEmpty(res)) {

                        try {

                            ArrayList<FamilyFolderResponse> familyFolders = JsonUtils2.fromJson(res, new FamilyFolderListType(holder));
                            ArrayList<DevicesResponse> devices = new ArrayList<>();
                            // Flattens each folder's device list into one list and skips folders
                            // whose list is null.
                            for (FamilyFolderResponse folderResponse : familyFolders) {
                                if (folderResponse.getDeviceList() != null) {
                                    devices.addAll(devices.size(), folderResponse.getDeviceList());
                                }
                            }

                            String subDevTid = holder.folderMap.get("subDevTid").toString();
                            // The first match wins: a non-empty subDevTid is compared with each
                            // device's devTid, otherwise the payload's devTid is. If there is no
                            // match, or subDevTid is missing from the payload, an exception is
                            // thrown, the enclosing catch takes it and no page opens.
                            for (DevicesResponse devicesResponse : devices) {
                                if (com.gcssloop.encrypt.base.TextUtils.isEmpty(subDevTid)) {
                                    if (devicesResponse.getDevTid().equals(devTid)) {
                                        deviceResponse = devicesResponse;
                                        break;
                                    }
                                } else {
                                    if (devicesResponse.getDevTid().equals(subDevTid)) {
                                        deviceResponse = devicesResponse;
                                        break;
                                    }
                                }
                            }

                            String pageUrl = deviceResponse.getAndroidH5Page();
                            String name=deviceResponse.getName();
                            try {
                                // If encoding fails, the raw name is kept. Only the name is
                                // encoded; the other values go into the query exactly as returned.
                                name= URLEncoder.encode(deviceResponse.getName(),"UTF-8");
                                } catch (Exception e) {
                                e.printStackTrace();
                            }
                            pageUrl += "?";


                            // A sub-device gets its parent's devTid and ctrlKey, its own devTid as
                            // subDevTid and devType fixed to SUB, e.g.
                            // "?devTid=P&subDevTid=S&mid=...". A direct device gets its own devTid
                            // and ctrlKey, its encoded name and its devType.
                            if (!com.gcssloop.encrypt.base.TextUtils.isEmpty(holder.folderMap.get("subDevTid").toString())) {
                                pageUrl += "devTid=" + deviceResponse.getParentDevTid() +
                                        "&subDevTid=" + deviceResponse.getDevTid() +
                                        "&mid=" + deviceResponse.getMid() +
                                        "&ctrlKey=" + deviceResponse.getParentCtrlKey() +
                                        "&ppk=" + deviceResponse.getProductPublicKey() +
                                        "&appId=YOUR_APP_ID&lang=zh-CN&devType=SUB";
                            } else {
                                pageUrl += "devTid=" + deviceResponse.getDevTid() +
                                        "&mid=" + deviceResponse.getMid() +
                                        "&ctrlKey=" + deviceResponse.getCtrlKey() +
                                        "&ppk=" + deviceResponse.getProductPublicKey() +
                                        "&appId=YOUR_APP_ID&lang=zh-CN" +
                                        "&name=" + name +
                                        "&devType=" + deviceResponse.getDevType();
                            }

                            // 有前台页面时视为应用在前台
                            if (MainApplication.sInstance.activityCount > 0) {
                                MainApplication.sInstance.foregroundFlag = true;
                            } else {
                                MainApplication.sInstance.foregroundFlag = false;
                            }

                            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from
                            // the application context. The foreground flag and the matched device
                            // are passed as extras.
                            MainApplication.sInstance.startActivity(new Intent(MainApplication.sInstance, DeviceWebControlActivity.class).putExtra("title", deviceResponse.getDeviceName()).putExtra("url", pageUrl).putExtra("isForeground",MainApplication.sInstance.foregroundFlag).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("device", deviceResponse));


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                } else if(holder.folderMap != null && holder.folderMap.get("pushType") != null && holder.folderMap.get("pushType").toString().equals("camera")){
                    JsonUtils2.printMap(holder.folderMap);
                    // Runs only when no VideoReplayActivity is on the stack. eventStart must be a
                    // String of seconds, which is multiplied by 1000 for Calendar, so "90" becomes
                    // 90000. Other values throw out of this method, because this branch has no
                    // catch.
                    if(ActivityStack.getInstance().findActivity(VideoReplayActivity.class)==null){
                        String pushInfo = "推送数据:   eventStart:"+holder.folderMap.get("eventStart")+"   deviceId:"+holder.folderMap.get("deviceId");
                        if ( ! DeviceUtils.isEmui()){
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(Long.parseLong((String) holder.folderMap.get("eventStart")) * 1000);
                        }
                    }

                }else {

                    //普通推送，跳转至StartActivity


                    if (!MainApplication.sInstance.foregroundFlag) {
                        // foregroundFlag is read at whatever value it was last given; this class
                        // sets it only in the DEVICE_ALERT branch.
                        MainApplication.sInstance.startActivity(new Intent(MainApplication.sInstance, StartPageActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                    }
                }

            }
        }

    }
}
