/*
 * Stand-in for the galsania media SDK's command builder (com.galsania.avlib.basemedia.MediaXml, not served): each
 * command to the native media library as an XML text, the command's name with its arguments in the order given.
 */
package com.galsania.avlib.basemedia;

public class MediaXml {

    static String command(String name, Object... args) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><command name=\"").append(name).append("\">");
        for (Object a : args) {
            sb.append("<arg>").append(escape(String.valueOf(a))).append("</arg>");
        }
        return sb.append("</command>").toString();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static String audioData(Object... args) {
        return command("audioData", args);
    }

    public static String changePlayPosition(Object... args) {
        return command("changePlayPosition", args);
    }

    public static String continuePlay(Object... args) {
        return command("continuePlay", args);
    }

    public static String initialize(Object... args) {
        return command("initialize", args);
    }

    public static String intercomOnOff(Object... args) {
        return command("intercomOnOff", args);
    }

    public static String iot_topic_set(Object... args) {
        return command("iot_topic_set", args);
    }

    public static String iot_topic_unsubcribe(Object... args) {
        return command("iot_topic_unsubcribe", args);
    }

    public static String jclink_Init(Object... args) {
        return command("jclink_Init", args);
    }

    public static String jclink_UnInit(Object... args) {
        return command("jclink_UnInit", args);
    }

    public static String jclink_mobile_PlayCapture(Object... args) {
        return command("jclink_mobile_PlayCapture", args);
    }

    public static String jclink_mobile_Unlink(Object... args) {
        return command("jclink_mobile_Unlink", args);
    }

    public static String jclink_mobile_add_stream(Object... args) {
        return command("jclink_mobile_add_stream", args);
    }

    public static String jclink_mobile_close_voice(Object... args) {
        return command("jclink_mobile_close_voice", args);
    }

    public static String jclink_mobile_del_stream(Object... args) {
        return command("jclink_mobile_del_stream", args);
    }

    public static String jclink_mobile_link(Object... args) {
        return command("jclink_mobile_link", args);
    }

    public static String jclink_mobile_remoteFileCtrlRequest(Object... args) {
        return command("jclink_mobile_remoteFileCtrlRequest", args);
    }

    public static String jclink_mobile_remoteFileRequest(Object... args) {
        return command("jclink_mobile_remoteFileRequest", args);
    }

    public static String liveRecordCtr(Object... args) {
        return command("liveRecordCtr", args);
    }

    public static String muteCtr(Object... args) {
        return command("muteCtr", args);
    }

    public static String p2p_iot_publish(Object... args) {
        return command("p2p_iot_publish", args);
    }

    public static String p2p_set_data(Object... args) {
        return command("p2p_set_data", args);
    }

    public static String play(Object... args) {
        return command("play", args);
    }

    public static String playPause(Object... args) {
        return command("playPause", args);
    }

    public static String playRecordOnOff(Object... args) {
        return command("playRecordOnOff", args);
    }

    public static String playStop(Object... args) {
        return command("playStop", args);
    }

    public static String playVideoCapture(Object... args) {
        return command("playVideoCapture", args);
    }

    public static String setSurface(Object... args) {
        return command("setSurface", args);
    }
}
