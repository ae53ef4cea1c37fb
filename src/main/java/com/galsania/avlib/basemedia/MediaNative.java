/*
 * Declares the native entry points of the basemedia library and the static Java methods that the
 * library calls back into. Most calls take a request string and a type code naming its format, and
 * return a result code that callers compare with MediaNativeReturnCode. The callbacks only hand
 * their arguments on to the EventCallBack singleton.
 */
package com.galsania.avlib.basemedia;

import android.view.Surface;

import com.galsania.avlib.event.EventCallBack;

public class MediaNative {

    public native static String GetVersion();

    public native static long Initialize(String initializeString, int strType);

    public native static long SetEventCallback(String callbackFun_name,int l,int n);

    public native static long SetPlayCallback(String callbackFun_name,int l,int n);

    public native static long SetTFCardInfoCallback(String callbackFun_name,int l,int n);

    public native static long SetSelfProcCallBack(String callbackFun_name,int l,int n);

    /**
     * Besides the request, this call receives the Surface to draw on.
     */
    public native static long SetSurface(String playString, int strType, Surface surface);

    public native static long Uninitialize();

    public native static long jclink_mobile_Init(String jclink_mobile_Init, int strType);

    public native static long jclink_mobile_UnInit(String jclink_mobile_UnInit, int strType);

    public native static long jclink_mobile_link(String jclink_mobile_link, int strType);

    public native static long jclink_mobile_del_stream(String jclink_mobile_del_stream, int strType);

    public native static long jclink_mobile_Unlink(String jclink_mobile_del_stream, int strType);

    public native static long jclink_mobile_add_stream(String jclink_mobile_add_stream, int strType);

    public native static long jclink_mobile_remoteFileRequest(String remoteFileRequest, int strType);

    public native static long jclink_mobile_remoteFileCtrlRequest(String RemoteFileCtrlRequest, int strType);

    public native static long jclink_mobile_playCapture(String playCaputure, int strType);

    public native static long jclink_mobile_close_voice(String closeRemoteVoice, int strType);

    public native static long Play(String play, int strType);

    public native static long PlayControl(String playControl, int strType);

    public native static long MuteCtr(String muteCtr, int strType);

    public native static long P2PLiveRecordCtr(String RecordCtr, int strType);

    public native static long IntercomEnable(String intercomEnable, int strType);

    /**
     * Besides the request, this call carries raw audio bytes and their length.
     */
    public native static long InputAudioData(String InputAudioData, int strType, byte[] audioData, int lenth);

    public native static long jclink_mobile_p2p_set_data(String setData, int strType);

    public native static long jclink_mobile_p2p_iot_topic_set(String iotTopicSet, int strType);

    public native static long jclink_mobile_p2p_iot_topic_unsubcribe(String unsubcribe, int strType);

    public native static long jclink_mobile_p2p_iot_publish(String unsubcribe, int strType);

    // ------------------------------以下为回调方法名
    public static boolean EventCallBack(String strJson, int lEventHandle, String pEventBuffer, int dwBufSize, int a, int b) {
        // These callback method names must match the strings given to the Set*Callback calls in
        // MediaControl.initialize, so renaming one side without the other breaks the match.
        // EventCallBack's boolean result is returned unchanged.
        return EventCallBack.getInstance().eventCallBack(strJson, lEventHandle, pEventBuffer, dwBufSize, a, b);
    }

    public static void PlayCallback(String strJson, int lPlayHandle, int agreementType, int pos) {
        EventCallBack.getInstance().playCallback(strJson, lPlayHandle, agreementType, pos);
    }

    public static void TFCardInfoCallback(String strJson, int a, int b, int c) {
        EventCallBack.getInstance().tFCardInfoCallback(strJson, a, b, c);
    }

    public static void MQTTCallBack(String strJson, int lEventHandle, int a, int b) {
        EventCallBack.getInstance().mqttCallBack(strJson, lEventHandle, a, b);
    }

    static {
        // gnustl_shared is loaded before basemedia. This block runs when the class is first used,
        // before any native method can be called.
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("basemedia");
    }
}
