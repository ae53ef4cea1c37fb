/*
 * Turns event callbacks carrying XML or JSON text into EventMessage objects and broadcasts them
 * through the base class. eventCallBack and playCallback read device_id and play_id with
 * parseXMLElement and attach a payload chosen by event code or by agreementType. mqttCallBack
 * forwards raw text, and tFCardInfoCallback builds a TFCardInfo list from JSON. The fpSand and
 * playbackProgress objects are reused, so every FPS or progress message points to the same object,
 * updated in place by later events.
 */
package com.galsania.avlib.event;

import android.text.TextUtils;

import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.bean.EventMessage;
import com.galsania.avlib.bean.FPSInfo;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.TFCardInfo;
import com.galsania.avlib.bean.TFRemoteFile;
import com.galsania.avlib.utils.JsonUtils;
import com.galsania.avlib.utils.ResultUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class EventCallBack extends BaseEventCallback {
    /**
     * Created when the class loads; getInstance always returns this object.
     */
    public static final EventCallBack EVENT_CALL_BACK = new EventCallBack();

    /**
     * Reused for every FPS event; only its two FPS values are overwritten.
     */
    public FPSInfo fpSand;

    /**
     * Reused across playCallback calls; fields a call does not set keep their values from earlier
     * calls.
     */
    public PlaybackProgress playbackProgress;

    public EventCallBack() {
        fpSand = new FPSInfo();
        playbackProgress = new PlaybackProgress();
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static EventCallBack getInstance() {
        return EVENT_CALL_BACK;
    }

    /**
     * 消息回调
     *
     * @param info      info
     * @param eventHandle eventHandle
     * @param eventBuffer eventBuffer
     * @param bufSize bufSize
     * @param arg4      arg4
     * @param arg5      arg5
     * @return 是否处理完毕
     */
    public boolean eventCallBack(String info, int eventHandle, String eventBuffer,
                                 int bufSize, int arg4, int arg5) {

        // Locks on the class rather than the instance, so this method and playCallback never run
        // at the same time, even across separate instances.
        synchronized (EventCallBack.class) {
            String device_id = parseXMLElement(info, "device_id");
            String play_id = parseXMLElement(info, "play_id");
            // A missing or non-numeric event element gives an empty or bad string, so parseInt
            // throws NumberFormatException out of the method and no message is sent.
            int eventCode = Integer.parseInt(parseXMLElement(info, "event"));
            EventMessage eventMessage;
            eventMessage = new EventMessage();

            String result;
            // Only these five codes get a payload; any other code is sent with only the code and
            // ids set.
            if (EventCode.E_EVENT_CODE_MSG_REMOTE_FILE_REQUEST_SUCCESS == eventCode) {
                long totalTime = Long.parseLong(parseXMLElement(info, "totalTime"));
                eventMessage.setObject(totalTime);
            } else if (EventCode.E_EVENT_CODE_MSG_LINK_TRANS_SUCCESS == eventCode) {
                int type = Integer.parseInt(parseXMLElement(info, "type"));
                eventMessage.setObject(type);
            } else if (EventCode.E_EVENT_CODE_P2P_PLAY_VIDEO_FPS_INFO == eventCode) {
                // The tag name orgin_fps is read exactly as the XML spells it.
                int orginFps = Integer.parseInt(parseXMLElement(info, "orgin_fps"));
                int currentFps = Integer.parseInt(parseXMLElement(info, "current_fps"));
                fpSand.setOrginFps(orginFps);
                fpSand.setCurrentFps(currentFps);
                eventMessage.setObject(fpSand);
            } else if (EventCode.E_EVENT_CODE_MSG_REMOTE_FILE_SEARCH_NEW_SUCCESS == eventCode) {
                // The JSON element's text is handed to TFRemoteFile, which builds the file list.
                result = parseXMLElement(info, "JSON");
                TFRemoteFile tfRemoteFile = new TFRemoteFile();
                eventMessage.setObject(tfRemoteFile.getTFFileList(result));
            } else if (EventCode.E_EVENT_CODE_MSG_SEARCH_FILE_TIME_LIST_RESP == eventCode) {
                result = parseXMLElement(info, "JSON");
                TFRemoteFile tfRemoteFile = new TFRemoteFile();
                eventMessage.setObject(tfRemoteFile.getWhichDayFileList(result));
            }

            // Code and ids are set for every event after the payload branch, whatever the code.
            eventMessage.setMessageCode(eventCode);
            eventMessage.setDeviceId(device_id);
            eventMessage.setPlayId(play_id);
            sendEventMessage(eventMessage);
            // Returns true whenever the message was sent; parse failures throw instead of
            // returning false.
            return true;
        }
    }

    /**
     * Mqtt 消息回调
     *
     * @param info info
     * @param eventHandle eventHandle
     * @param arg2 arg2
     * @param arg3 arg3
     */
    public void mqttCallBack(String info, int eventHandle, int arg2, int arg3) {
        // No lock and no parsing: the raw info string is sent under E_EVENT_CODE_CALLBACK, and the
        // int arguments are not used.
        EventMessage eventMessage;
        eventMessage = new EventMessage();
        eventMessage.setMessageCode(EventCode.E_EVENT_CODE_CALLBACK);
        eventMessage.setObject(info);
        sendEventMessage(eventMessage);
    }

    /**
     * P2P 播放消息回调
     *
     * @param info info
     * @param playHandle playHandle
     * @param agreementType agreementType
     * @param pos  pos
     */
    public void playCallback(String info, int playHandle, int agreementType, int pos) {

        // Same class lock as eventCallBack, so progress updates and other events are never built
        // at the same time.
        synchronized (EventCallBack.class) {

            String device_id = parseXMLElement(info, "device_id");
            String play_id = parseXMLElement(info, "play_id");

            long time = 0;
            // For agreementType 0 (RTMP), duration and playTime are scaled by 1000, e.g. 90 becomes 90000.
            // For agreementType 1 (P2P), playTime is used as received.
            if (agreementType == 0) {
                // TextUtils.isEmpty covers null and empty info; in that case position, duration
                // and playTime all become 0.
                int position = TextUtils.isEmpty(info) ? 0 : Integer.parseInt(parseXMLElement(info, "position"));
                long totalTime = TextUtils.isEmpty(info) ? 0 : Long.parseLong(parseXMLElement(info, "duration")) * 1000;
                if (!TextUtils.isEmpty(info)) {
                    time = Long.parseLong(parseXMLElement(info, "playTime")) * 1000;
                }
                playbackProgress.setDuration(totalTime);
                playbackProgress.setPosition(position);
                playbackProgress.setAgreementType(MediaControl.AgreementType.RTMP);
            } else if (1 == agreementType) {
                // Only playTime and the agreement type are updated here; duration and position
                // stay as the last RTMP call left them.
                time = TextUtils.isEmpty(info) ? 0 : Long.parseLong(parseXMLElement(info, "playTime"));
                playbackProgress.setAgreementType(MediaControl.AgreementType.P2P);
            }

            // For agreementType other than 0 or 1, playTime becomes 0, while duration, position and
            // agreement type keep their previous values.
            playbackProgress.setPlayTime(time);

            EventMessage eventMessage;
            // A new message is built each call, but its object is always the shared
            // playbackProgress.
            eventMessage = new EventMessage();
            eventMessage.setMessageCode(EventCode.E_EVENT_CODE_PLAY_VIDEO_PROGRESS);
            eventMessage.setObject(playbackProgress);
            eventMessage.setDeviceId(device_id);
            eventMessage.setPlayId(play_id);
            sendEventMessage(eventMessage);
        }
    }

    /**
     * TF卡信息
     *
     * @param result result
     * @param arg1   arg1
     * @param arg2   arg2
     * @param arg3   arg3
     */
    public void tFCardInfoCallback(String result, int arg1, int arg2, int arg3) {
        try {
            // A JSONException from parsing is caught below and printed, and no TF message is sent.
            HashMap<String, Object> hashMap = JsonUtils.jsonToMap(result);
            List<TFCardInfo> list = ResultUtils.getListBeanFromResult(hashMap, "tf_list", TFCardInfo.class);
            String tempDid = ResultUtils.getStringFromResult(hashMap, "device_id");
            // Every card in tf_list is stamped with the device_id from the top level of the JSON.
            for (TFCardInfo tFCardInfo : list) {
                tFCardInfo.setDeviceId(tempDid);
            }
            EventMessage eventMessage = new EventMessage();
            eventMessage.setMessageCode(EventCode.E_EVENT_CODE_TF_INFO);
            eventMessage.setObject(list);
            sendEventMessage(eventMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
