/*
 * Wraps a native media library behind one shared controller: most public calls build a request
 * string with MediaXml and pass it to a MediaNative entry point, tagged as an XML stream, then
 * return the native result code. initialize must run first. It starts the native library,
 * registers the callback names and, unless P2P is skipped, creates a client id and starts the P2P
 * layer with the chosen Server settings. Device links are kept in the static map from device id to
 * LinkInfo. The link methods fill that map, and onEventMessage updates or clears it as native
 * events arrive. RTMP-style calls identify the caller with defaultUserId and P2P calls with
 * clientId, while unInitialize releases the links, then P2P, then the library.
 */
package com.galsania.avlib.basemedia;

import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;

import com.galsania.avlib.bean.EventMessage;
import com.galsania.avlib.bean.LinkInfo;
import com.galsania.avlib.bean.TFRemoteFileCtrl;
import com.galsania.avlib.event.BaseEventCallback;
import com.galsania.avlib.event.EventCallBack;
import com.galsania.avlib.listener.OnTopicListener;
import com.galsania.avlib.listener.OperateListener;
import com.galsania.avlib.listener.ValueCallBack;
import com.galsania.avlib.utils.JsonUtils;
import com.galsania.avlib.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Set on EventCallBack through setEventListener during initialize and cleared again in
 * unInitialize, so it receives link events only between those two calls.
 */
public class MediaControl implements BaseEventCallback.OnEventListener {
    /**
     * Keys of the JSON envelope built by createAction: ACTION holds the action name and VALUE
     * holds its parameter map.
     */
    public static final String ACTION = "ACTION";
    public static final String VALUE = "VALUE";
    /**
     * Action names sent as the ACTION value by p2pGetTFRemoteFile, p2pGetTFInfo and
     * p2pGetHaveFileList.
     */
    public static final String ACTION_GET_TF_FILE_LIST = "GET_TF_FILE_LIST";
    public static final String ACTION_GET_TF_INFO_LIST = "GET_TF_INFO_LIST";
    public static final String ACTION_GET_WHICH_DAY_STORAGE_FILE = "GET_WHICH_DAY_STORAGE_FILE";
    public static final String DEFAULT_AUTH = "http://iot.media.example/v1/auth";
    public static final String DEFAULT_AUTH_DEBUG = "http://iot.media.example/v1/auth";

    public static final String SERVER = "mq.media.example";
    public static final String SERVER_DEBUG = "mq.media.example";
    public static final int DEFAULT_SERVER_PORT = 1883;
    public static final String TURN_SERVER = "turn.media.example";
    public static final String TURN_SERVER_DEBUG = "turn-t.media.example";
    public static final int DEFAULT_TURN_SERVER_PORT = 3478;
    public static final String DEFAULT_DEVICE_PWD = "123456";
    /**
     * Eagerly created shared instance returned by getInstance.
     */
    public static MediaControl mediaControl = new MediaControl();
    /**
     * Static, so it is shared by every instance, and keyed by device id. ConcurrentHashMap rejects
     * null keys and values.
     */
    public static Map<String, LinkInfo> map = new ConcurrentHashMap<>();
    /**
     * Passed as strType on every native request, marking the request string as an XML stream (2).
     */
    public static final int XML_TYPE = RequestType.XML_STREAM.getType();
    /**
     * Set only when initialize runs with P2P: epoch milliseconds followed by a four-digit random
     * suffix. It is the caller id in every P2P request and in the P2P branch of the mute, surface
     * and audio calls.
     */
    public String clientId;
    /**
     * Caller id for RTMP-style requests and for mute, surface and audio calls whose type is not
     * P2P.
     */
    public String defaultUserId = "0";
    /**
     * Records the mode of the last initialize so that unInitialize knows whether to tear down P2P.
     */
    public boolean isInitP2P = true;
    public static final String LINE = "-";
    /**
     * Used by the initialize overloads that take no Server; it is replaced by whichever Server the
     * last initialize received.
     */
    public Server server = Server.DEFAULT;
    /**
     * One topic listener reused across setTopic calls; only the OnTopicListener inside it is
     * swapped.
     */
    public EventListener eventListener = new EventListener();
    /**
     * Current subscription in the form productKey-dna; it is empty when none is set.
     */
    public String topic = "";

    public static MediaControl getInstance() {
        return mediaControl;
    }

    /**
     * 获取版本号
     */
    public String getLibInfo() {
        return MediaNative.GetVersion();
    }

    public void initialize(Context context, OperateListener... onInitializeListener) {
        initialize(context, true, server, onInitializeListener);
    }

    public void initialize(Context context, Server isServerDebug, OperateListener... onInitializeListener) {
        initialize(context, true, isServerDebug, onInitializeListener);
    }

    /**
     * only for RTMP
     */
    public void initializeWithoutP2P(Context context, OperateListener... onInitializeListener) {
        initialize(context, false, server, onInitializeListener);
    }

    /**
     * only for RTMP
     */
    public void initializeWithoutP2P(Context context, Server isServerDebug, OperateListener... onInitializeListener) {
        initialize(context, false, isServerDebug, onInitializeListener);
    }

    /**
     * Shared body of the four public overloads. On a native failure every listener gets fail with
     * the code and nothing else runs, so no callbacks are registered and clientId stays unset. On
     * success the callback names are registered and this object becomes the event listener. P2P is
     * then started if requested, and every listener gets success.
     */
    private void initialize(Context context, boolean isInitP2P, Server isServerDebug, OperateListener... onInitializeListener) {
        // Both are stored before the native call, so they reflect the request even when that call
        // fails.
        this.isInitP2P = isInitP2P;
        this.server = isServerDebug;
        long ret = MediaNative.Initialize(MediaXml.initialize(), XML_TYPE);
        if (ret != MediaNativeReturnCode.E_ERROR_CODE_SUCCEED) {
            if (onInitializeListener != null) {
                for (OperateListener listener : onInitializeListener) {
                    listener.fail(ret);
                }
            }
            return;
        }
        // These name strings match the static callback methods declared in MediaNative.
        MediaNative.SetEventCallback("EventCallBack", 0, 0);
        MediaNative.SetPlayCallback("PlayCallback", 1, 0);
        MediaNative.SetSelfProcCallBack("MQTTCallBack", 0, 0);
        EventCallBack.getInstance().setEventListener(this);

        if (isInitP2P) {
            //设置P2P模式的识别码
            Random random = new Random();
            // nextInt(9000) yields 0..8999, and the numeric + 1000 happens before the string
            // append, so the suffix is always four digits from 1000 to 9999. For example, a draw
            // of 3821 gives "4821".
            String suffix = random.nextInt(9999 - 1000 + 1) + 1000 + "";
            // For example, milliseconds 12345 and suffix 4821 give "123454821".
            clientId = System.currentTimeMillis() + suffix;
            // TF card callbacks are registered only in P2P mode.
            MediaNative.SetTFCardInfoCallback("TFCardInfoCallback", 0, 0);
            initP2P(isServerDebug);
        }
        if (onInitializeListener != null) {
            for (OperateListener listener : onInitializeListener) {
                listener.success();
            }
        }
    }

    /**
     * Hands the client id and the five Server fields to native P2P init. Because the fields are
     * read here, a changeServer call takes effect from the next initialize.
     */
    private long initP2P(Server isServerDebug) {
        long ret = 0;
        ret = MediaNative.jclink_mobile_Init(MediaXml.jclink_Init(clientId,
                isServerDebug.server, isServerDebug.serverPort, isServerDebug.turnServer, isServerDebug.turnServerPort,
                isServerDebug.autServerUrl), XML_TYPE);
        return ret;
    }

    /**
     * Unlinks every stored non-zero handler and clears the map, then shuts down native P2P with
     * the same client id.
     */
    private long unInitP2P() {
        for (Map.Entry<String, LinkInfo> entry : map.entrySet()) {
            LinkInfo info = entry.getValue();
            if (info != null && info.getLinkHandler() != 0) {
                p2pUnLinkDevice(info.getLinkHandler());
            }
        }
        map.clear();
        long ret = MediaNative.jclink_mobile_UnInit(MediaXml.jclink_UnInit(clientId), XML_TYPE);
        return ret;
    }

    @Override
    public void onEventMessage(EventMessage eventMessage) {
        switch (eventMessage.getMessageCode()) {
            // Marks the entry SUCCESS, which getLinkHandler later uses to hand back the cached
            // link, then reports the link to the stored callback.
            case 8195:
                LogUtils.info("Link SUCCESS DeviceID:" + eventMessage.getDeviceId());
                String deviceId = eventMessage.getDeviceId();
                if (map != null && !map.isEmpty() && !TextUtils.isEmpty(deviceId)) {
                    LinkInfo linkInfo = map.get(deviceId);
                    if (linkInfo != null) {
                        linkInfo.setLinkType(LinkInfo.LinkType.SUCCESS);
                        map.put(deviceId, linkInfo);
                        if (linkInfo.getListener() != null) {
                            linkInfo.getListener().success(linkInfo);
                        }
                    }
                }
                break;
            // Each of these codes counts as a link failure. destroyLink unlinks and removes the
            // entry before the callback's fail gets the code, so the callback already sees the map
            // without it.
            case 8194:
            case 8196:
            case 8200:
            case 12297:
            case 12304:
            case 12307:
                LogUtils.info("Link FAIL DeviceID:" + eventMessage.getDeviceId() + "  Error Code:" + eventMessage.getMessageCode());
                deviceId = eventMessage.getDeviceId();
                if (map != null && !map.isEmpty() && !TextUtils.isEmpty(deviceId)) {
                    LinkInfo linkInfo = map.get(deviceId);
                    if (linkInfo != null) {
                        this.destroyLink(deviceId);
                        if (linkInfo.getListener() != null) {
                            linkInfo.getListener().fail(eventMessage.getMessageCode(), deviceId);
                        }
                    }
                }
                break;
            // Drops the link without notifying any callback; destroyLink ignores empty or unknown
            // ids.
            case 8201:
                LogUtils.info("DeviceHeartbeat. DeviceID" + eventMessage.getDeviceId());
                destroyLink(eventMessage.getDeviceId());
                break;
            // Stores whether the link is direct, where any payload other than 4 counts as direct.
            // The payload must be an Integer, because the cast unboxes it.
            case 8193:
                deviceId = eventMessage.getDeviceId();
                if (map != null && !map.isEmpty() && !TextUtils.isEmpty(deviceId)) {
                    LinkInfo linkInfo = map.get(deviceId);
                    if (linkInfo != null) {
                        linkInfo.setDirect((int) eventMessage.getObject() != 4);
                        map.put(deviceId, linkInfo);
                    }
                }
                break;
        }
    }

    /**
     * Unlinks the native handler when one was assigned and removes the entry; an empty, null or
     * unknown id is a no-op. A handler of 0 is p2pLinkDevice's placeholder before a handle is
     * stored, so there is nothing to unlink.
     */
    public void destroyLink(String deviceId) {
        if (!TextUtils.isEmpty(deviceId) && map != null && !map.isEmpty() && map.containsKey(deviceId)) {
            if (map.get(deviceId) != null && map.get(deviceId).getLinkHandler() != 0) {
                p2pUnLinkDevice(map.get(deviceId).getLinkHandler());
            }
            map.remove(deviceId);
        }
    }

    /**
     * UNRegist
     */
    public long unInitialize() {
        // Detached first so that events raised during teardown no longer reach onEventMessage.
        EventCallBack.getInstance().setEventListener(null);
        // Follows the mode of the last initialize; without P2P there are no links and no client id
        // to release.
        if (isInitP2P) {
            unInitP2P();
        }
        long ret = MediaNative.Uninitialize();
        return ret;
    }

    public void setIsShowLog(boolean isShow) {
        LogUtils.setIsShowLog(isShow);
    }

    /**
     * Subscribes to productKey-dna, so "pk" and "d1" give "pk-d1". An empty or null part returns
     * before anything changes, which keeps the previous topic and listener. Otherwise the listener
     * is swapped inside the reused eventListener, which is then added to EventCallBack's
     * listeners.
     */
    public void setTopic(final String productKey, final String dna, OnTopicListener listener) {
        if (TextUtils.isEmpty(productKey) || TextUtils.isEmpty(dna)) {
            return;
        }
        topic = productKey + LINE + dna;
        //设置订阅监听
        eventListener.changeListener(listener);
        EventCallBack.getInstance().addCallbackListener(eventListener);
        MediaNative.jclink_mobile_p2p_iot_topic_set(MediaXml.iot_topic_set(clientId, topic), XML_TYPE);
    }

    /**
     * 取消订阅,当不需要时可取消
     */
    public void cancelTopic() {
        // The current topic is sent before it is cleared; if setTopic never succeeded, the empty
        // topic is sent.
        EventCallBack.getInstance().removeListener(eventListener);
        MediaNative.jclink_mobile_p2p_iot_topic_unsubcribe(MediaXml.iot_topic_unsubcribe(clientId, topic), XML_TYPE);
        topic = "";
    }

    /**
     * 发布消息
     */
    public void sendMessageToTopic(String pubTopic, String content) {
        // Publishes to the given topic, which does not have to be the subscribed one.
        MediaNative.jclink_mobile_p2p_iot_publish(MediaXml.p2p_iot_publish(clientId, pubTopic, content), XML_TYPE);
    }

    /**
     * Sends {ACTION: action, VALUE: data} as JSON to the device over the P2P data channel. An
     * exception while building or sending is printed and returned as PARAMETER_INVALID (2) instead
     * of being thrown.
     */
    private long p2pSetData(String devId, String action, Map<String, Object> data) {
        try {
            return MediaNative.jclink_mobile_p2p_set_data(MediaXml.p2p_set_data(clientId, JsonUtils.mapToJsonStr(createAction(action, data)), devId), XML_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
            return MediaNativeReturnCode.E_ERROR_CODE_PARAMETER_INVALID;
        }
    }

    /**
     * This local map shadows the static link map of the same name.
     */
    private Map<String, Object> createAction(String action, Map<String, Object> value) {
        Map<String, Object> map = new HashMap<>();
        map.put(MediaControl.ACTION, action);
        map.put(MediaControl.VALUE, value);
        return map;
    }

    /**
     * only for RTMP
     */
    public long setIntercom(String devId, boolean onOff) {
        // RTMP requests identify the caller by defaultUserId and carry AgreementType RTMP (2).
        long ret = MediaNative.IntercomEnable(MediaXml.intercomOnOff(defaultUserId, onOff, devId,
                MediaControl.AgreementType.RTMP.getType()), XML_TYPE);
        return ret;
    }

    /**
     * only for p2p
     */
    public long p2pSetIntercom(String devId, boolean onOff) {
        // Same native call as setIntercom, but it uses clientId and AgreementType P2P (4).
        long ret = MediaNative.IntercomEnable(MediaXml.intercomOnOff(clientId, onOff, devId,
                MediaControl.AgreementType.P2P.getType()), XML_TYPE);
        return ret;
    }


    /**
     * only for RTMP
     */
    public long playVideoStop(int queueCount, PlayType playType) {
        // Stop, pause, continue, position change, record and screenshot all go through PlayControl
        // and differ only in the request MediaXml builds.
        long ret = MediaNative.PlayControl(MediaXml.playStop(defaultUserId, queueCount, playType.getType()), XML_TYPE);
        return ret;
    }

    /**
     * only for RTMP
     */
    public long playVideoPause(int queueCount) {
        long ret = MediaNative.PlayControl(MediaXml.playPause(defaultUserId, queueCount), XML_TYPE);
        return ret;
    }

    /**
     * only for RTMP
     */
    public long playVideoContinue(int queueCount) {
        long ret = MediaNative.PlayControl(MediaXml.continuePlay(defaultUserId, queueCount), XML_TYPE);
        return ret;
    }

    /**
     * only for RTMP
     */
    public long playRecordVideoOnOff(int playTime, int onOff, String sessionKey) {
        long ret = MediaNative.PlayControl(MediaXml.playRecordOnOff(defaultUserId, playTime, onOff, sessionKey), XML_TYPE);
        return ret;
    }

    /**
     * only for RTMP
     *
     * @param playTime        截图时间点
     */
    public long playScreenshot(String presentationUrl, int playTime) {
        // Unlike the other PlayControl calls, this request carries no user id, only the URL and
        // the time point.
        long ret = MediaNative.PlayControl(MediaXml.playVideoCapture(presentationUrl, playTime), XML_TYPE);
        return ret;
    }

    /**
     * only for p2p
     */
    public long p2pGetTFInfo(String devId, String devPwd) {
        // Builds the same envelope as p2pSetData inline, with only the password as VALUE, and maps
        // exceptions to PARAMETER_INVALID in the same way.
        Map<String, Object> pwd = new HashMap<>();
        pwd.put("password", devPwd);
        try {
            return MediaNative.jclink_mobile_p2p_set_data(MediaXml.p2p_set_data(clientId, JsonUtils.mapToJsonStr(createAction(ACTION_GET_TF_INFO_LIST, pwd)), devId), XML_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
            return MediaNativeReturnCode.E_ERROR_CODE_PARAMETER_INVALID;
        }
    }

    /**
     * only for rtmp
     */
    public long playVideo(String url, int type, PlayType playType, String fileTime) {
        // url, type and fileTime go into the request unchanged, and playType supplies 1 for live
        // or 0 for replay.
        long ret = MediaNative.Play(MediaXml.play(defaultUserId, url, type, playType.getType(), fileTime), XML_TYPE);
        return ret;
    }

    /**
     * only for PLAY back
     */
    public long changePlayPosition(int queueCount, int playTime) {
        long ret = MediaNative.PlayControl(MediaXml.changePlayPosition(defaultUserId, queueCount, playTime), XML_TYPE);
        return ret;
    }

    /**
     * only for p2p
     *
     * @param start_time 开始时间戳
     * @param end_time   结束时间戳
     */
    public long p2pGetTFRemoteFile(String devId, int channel, int type, long start_time, long end_time, String devPwd, int page, int perpage) {
        // Every value is sent as a string, and perpage goes under the key page_num. For example,
        // page 2 with perpage 20 gives page "2" and page_num "20".
        Map<String, Object> list = new HashMap();
        list.put("channel", channel + "");
        list.put("file_type", type + "");
        list.put("start_time", start_time + "");
        list.put("end_time", end_time + "");
        list.put("password", devPwd);
        list.put("page", page + "");
        list.put("page_num", perpage + "");
        return p2pSetData(devId, ACTION_GET_TF_FILE_LIST, list);
    }

    /**
     * only for p2p
     *
     * @param begin_time 开始时间戳
     * @param end_time   结束时间戳
     */
    public long p2pGetHaveFileList(String devId, int channel, long begin_time, long end_time, String devPwd) {
        // Asks which days hold stored files, with file_type fixed at "0" and no paging sent.
        Map<String, Object> map = new HashMap();
        map.put("channel", channel + "");
        map.put("file_type", "0");
        map.put("start_time", begin_time + "");
        map.put("end_time", end_time + "");
        map.put("password", devPwd);
        return p2pSetData(devId, ACTION_GET_WHICH_DAY_STORAGE_FILE, map);
    }

    public long p2pChooseTFRemoteFile(String devId, String info) {
        // info is passed as given, and the three trailing request values are sent as 0, 0 and an
        // empty string.
        long ret = MediaNative.jclink_mobile_remoteFileRequest(MediaXml.jclink_mobile_remoteFileRequest(clientId, devId, info, 0, 0, ""), XML_TYPE);
        return ret;
    }

    public long p2pCtrlTFRemoteFile(String devId, int channel, TFRemoteFileCtrl tf) {
        // Copies the command, its value and the requested start and end times from tf, so tf must
        // not be null.
        long ret = MediaNative.jclink_mobile_remoteFileCtrlRequest(MediaXml.jclink_mobile_remoteFileCtrlRequest(clientId, devId, tf.getPlayCtrlCmd(), tf.getPlayCtrlCmdValue(),
                tf.getReqStarTime(), tf.getReqEndTime(), channel), XML_TYPE);
        return ret;
    }

    /**
     * only for p2p
     */
    public long p2pToDevieCloseVoice(String devId, int channel) {
        return MediaNative.jclink_mobile_close_voice(MediaXml.jclink_mobile_close_voice(clientId, devId, channel), XML_TYPE);
    }

    public long setMuteCtrl(boolean onOff, AgreementType type) {
        // A P2P request carries clientId and any other type carries defaultUserId; setSurface and
        // pushAudioData make the same choice.
        return MediaNative.MuteCtr(MediaXml.muteCtr(type == AgreementType.P2P ? clientId : defaultUserId, onOff, type.getType()), XML_TYPE);
    }

    public void setSurface(int channel, AgreementType type, Surface surface) {
        MediaNative.SetSurface(MediaXml.setSurface((type == AgreementType.P2P ? clientId : defaultUserId), channel, type.getType()), XML_TYPE, surface);
    }

    /**
     * @param audioData 音频数据
     */
    public long pushAudioData(byte[] audioData, int length, AgreementType type) {
        // length is passed separately from the array and is not checked against audioData.length
        // here.
        return MediaNative.InputAudioData(MediaXml.audioData((type == AgreementType.P2P ? clientId : defaultUserId), type.getType()), XML_TYPE, audioData, length);
    }

    /**
     * @param onOff    开始或录像停止
     */
    public long p2pLiveRecordCtr(int recCount, String devId, int channel, boolean onOff) {
        return MediaNative.P2PLiveRecordCtr(MediaXml.liveRecordCtr(clientId, channel, recCount, onOff, devId), XML_TYPE);
    }

    /**
     * only for p2p
     */
    public long p2pPlayCapture(int channel, String path) {
        return MediaNative.jclink_mobile_playCapture(MediaXml.jclink_mobile_PlayCapture(clientId, channel, path), XML_TYPE);
    }

    /**
     * only for p2p
     * start request
     *
     * @param start    开始时间戳
     * @param end      结束时间戳
     */
    public long p2pRequestDeviceStream(String devId, String streamType, long start, long end, int streamConcurrentId, int channel) {
        // streamConcurrentId tags this stream, and p2pCloseDeviceStream takes the same id to end
        // it.
        long ret = MediaNative.jclink_mobile_add_stream(MediaXml.jclink_mobile_add_stream(clientId, devId, streamType, start, end, streamConcurrentId, channel), XML_TYPE);
        return ret;
    }

    /**
     * end request
     */
    public long p2pCloseDeviceStream(long streamConcurrentId) {
        long ret = MediaNative.jclink_mobile_del_stream(MediaXml.jclink_mobile_del_stream(clientId, streamConcurrentId), XML_TYPE);
        return ret;
    }

    /**
     * only for p2p
     *
     * @param callBack 获取linkhandler
     */
    public void getLinkHandler(final String devId, final String ip, final String sessionId, boolean isRetry, ValueCallBack<LinkInfo> callBack) {
        // Links by IP only. uid and pwd are null, so p2pLinkDevice needs a non-empty ip.
        getLinkHandler(devId, ip, null, null, sessionId, isRetry, true, callBack);
    }

    /**
     * only for p2p
     *
     * @param callBack 获取linkhandler
     */
    public void getLinkHandler(final String devId, final String uid, final String pwd, final String sessionId, boolean isRetry, ValueCallBack<LinkInfo> callBack) {
        // Links by uid and pwd. ip is null, so both credentials must be non-empty.
        getLinkHandler(devId, null, uid, pwd, sessionId, isRetry, true, callBack);
    }

    /**
     * Returns the link or starts one, depending on the map entry. With no entry, a new link is
     * made. In SUCCESS, isRetry relinks; otherwise callBack gets the cached LinkInfo at once. In
     * LINKING, handler 0 links again, and an existing handler relinks on isRetry; otherwise
     * callBack replaces the stored listener and waits for the pending result. Any other state does
     * nothing and never calls callBack, and an empty devId returns silently.
     */
    private void getLinkHandler(final String devId, final String ip, final String uid, final String pwd, final String sessionId,
                                boolean isRetry, boolean isDirect, ValueCallBack<LinkInfo> callBack) {
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        if (map.containsKey(devId)) {
            if (map.get(devId).getLinkType() == LinkInfo.LinkType.SUCCESS) {
                if (isRetry) {
                    // The old handler is unlinked, but its entry is left for p2pLinkDevice to
                    // overwrite with a fresh placeholder whose handler is 0.
                    p2pUnLinkDevice(map.get(devId).getLinkHandler());
                    p2pLinkDevice(devId, ip, uid, pwd, sessionId, isDirect, callBack);
                } else {
                    if (callBack != null) {
                        callBack.success(map.get(devId));
                    }
                }
            } else if (map.get(devId).getLinkType() == LinkInfo.LinkType.LINKING) {
                if (map.get(devId).getLinkHandler() == 0) {
                    p2pLinkDevice(devId, ip, uid, pwd, sessionId, isDirect, callBack);
                } else if (isRetry) {
                    p2pUnLinkDevice(map.get(devId).getLinkHandler());
                    p2pLinkDevice(devId, ip, uid, pwd, sessionId, isDirect, callBack);
                } else {
                    LinkInfo linkInfo = map.get(devId);
                    // Only a different callback replaces the stored one, and the callback it
                    // replaces gets no result.
                    if (callBack != null && !callBack.equals(linkInfo.getListener())) {
                        linkInfo.setListener(callBack);
                        map.put(devId, linkInfo);
                    }
                }
            }
        } else {
            p2pLinkDevice(devId, ip, uid, pwd, sessionId, isDirect, callBack);
        }
    }

    /**
     * only for p2p
     */
    public long p2pLinkDevice(String devId, String ip, String sessionId, ValueCallBack<LinkInfo> callBack) {
        // Both public overloads always request a direct link (isDirect true).
        return p2pLinkDevice(devId, ip, null, null, sessionId, true, callBack);
    }

    /**
     * only for p2p
     *
     * @param callBack 连接设备
     */
    public long p2pLinkDevice(String devId, String uid, String pwd, String sessionId, ValueCallBack<LinkInfo> callBack) {
        return p2pLinkDevice(devId, null, uid, pwd, sessionId, true, callBack);
    }

    /**
     * Requires a non-empty devId and sessionId, plus either ip or both uid and pwd. For example,
     * an empty ip with uid set but pwd empty returns PARAMETER_INVALID (2) without touching the
     * map. Otherwise it returns the native handle, or 0 when linking fails.
     */
    private long p2pLinkDevice(String devId, String ip, String uid, String pwd, String sessionId, boolean isDirect, ValueCallBack<LinkInfo> callBack) {
        if (TextUtils.isEmpty(devId) || TextUtils.isEmpty(sessionId) || (TextUtils.isEmpty(ip) && (TextUtils.isEmpty(uid) || TextUtils.isEmpty(pwd)))) {
            return MediaNativeReturnCode.E_ERROR_CODE_PARAMETER_INVALID;
        }
        // The placeholder, with handler 0, is stored before the native call so that events
        // arriving during the call find the device and its callback.
        map.put(devId, new LinkInfo(devId, 0, callBack));
        // Null credentials are sent as empty strings, and isDirect is sent as 1 or 0.
        long linkhandle = MediaNative.jclink_mobile_link(MediaXml.jclink_mobile_link(clientId,
                TextUtils.isEmpty(ip) ? "" : ip,
                TextUtils.isEmpty(uid) ? "" : uid,
                TextUtils.isEmpty(pwd) ? "" : pwd,
                sessionId, devId, isDirect ? 1 : 0), XML_TYPE);
        // A zero handle is treated as failure: the entry is dropped and callBack gets 8194, a code
        // onEventMessage also handles as a link failure.
        if (linkhandle == 0) {
            map.remove(devId);
            if (callBack != null) {
                callBack.fail(8194L, devId);
            }
            p2pUnLinkDevice(linkhandle);
            return 0;
        }
        LinkInfo info = map.get(devId);
        // The entry may already be gone if a failure event removed it during the call. In that
        // case the handler is unlinked instead of stored.
        if (info != null) {
            info.setLinkHandler(linkhandle);
            map.put(devId, info);
        } else {
            p2pUnLinkDevice(linkhandle);
        }
        return linkhandle;
    }

    /**
     * only for p2p
     */
    public long p2pUnLinkDevice(long linkhandle) {
        // Unlinks by handle alone and leaves the map untouched, so callers must remove entries
        // themselves.
        return MediaNative.jclink_mobile_Unlink(MediaXml.jclink_mobile_Unlink(clientId, linkhandle), XML_TYPE);
    }

    /**
     * Protocol codes sent in requests: P2P is 4 and RTMP is 2.
     */
    public enum AgreementType {
        P2P(4), RTMP(2);
        public int type;

        AgreementType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Play mode codes sent in requests: live is 1 and replay is 0.
     */
    public enum PlayType {
        LIVE_TYPE(1), REPLAY_TYPE(0);
        public int type;

        PlayType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Formats a request string can have. Only XML_STREAM is used, through XML_TYPE.
     */
    public enum RequestType {
        STRUCT(0), XML_FILE(1), XML_STREAM(2), NULL(255);
        public int type;

        RequestType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

    }

    /**
     * Fixed Java-side version, separate from the native version that getLibInfo returns.
     */
    public String getVersionName() {
        return "1.5.0";
    }

    /**
     * Both constants share the MQ host, the MQ port, the TURN port and the auth value; they differ
     * only in the TURN host.
     */
    public enum Server {
        DEFAULT(SERVER, DEFAULT_SERVER_PORT, TURN_SERVER, DEFAULT_TURN_SERVER_PORT, DEFAULT_AUTH),
        DEBUG(SERVER, DEFAULT_SERVER_PORT, TURN_SERVER_DEBUG, DEFAULT_TURN_SERVER_PORT, DEFAULT_AUTH_DEBUG);
        public String server;
        public int serverPort;
        public String turnServer;
        public int turnServerPort;
        public String autServerUrl;

        Server(String server, int port, String turnServer, int turnServerPort, String autServerUrl) {
            this.server = server;
            this.serverPort = port;
            this.turnServer = turnServer;
            this.turnServerPort = turnServerPort;
            this.autServerUrl = autServerUrl;
        }

        /**
         * Overwrites the fields of this enum constant in place, so every holder of the constant
         * sees the change for the rest of the process. Null or empty strings become empty, and
         * ports are stored as given. It returns this so the result can be passed straight to
         * initialize.
         */
        public Server changeServer(String server, int port, String turnServer, int turnServerPort, String autServerUrl) {
            this.server = TextUtils.isEmpty(server) ? "" : server;
            this.serverPort = port;
            this.turnServer = TextUtils.isEmpty(turnServer) ? "" : turnServer;
            this.turnServerPort = turnServerPort;
            this.autServerUrl = TextUtils.isEmpty(autServerUrl) ? "" : autServerUrl;
            return this;
        }
    }

    /**
     * Forwards topic messages. Its constructor is private, so only MediaControl creates it, and
     * each MediaControl holds one instance.
     */
    public class EventListener implements BaseEventCallback.OnEventListener {
        public OnTopicListener listener;

        private EventListener() {
        }

        private void changeListener(OnTopicListener listener) {
            this.listener = listener;
        }

        @Override
        public void onEventMessage(EventMessage eventMessage) {
            // Only code 880 with a non-null payload is forwarded, and the payload must be a String
            // for the cast to succeed.
            if (eventMessage.getMessageCode() == 880 && listener != null && eventMessage.getObject() != null) {
                String msg = (String) eventMessage.getObject();//content
                listener.onTopicMessage(msg);
            }
        }
    }

}
