/*
 * Stand-in for the camera open SDK's native audio talker (NativeAudioTalker's static natives; the library is not served
 * and has no Java seam), a Robolectric shadow applied to every run (robolectric.properties), playing the camera's end
 * of a talk: a talker is made from the config that the SDK sends; it opens (result "4" to the listener that the SDK
 * registered) once it has a stream address to reach the camera at, or a login handle that is a live login of the net
 * SDK's stand-in (com.company.NetSDK.INetSDK), and is closed and released when the SDK says so.
 */
package com.lorreno.common.talk;

import com.company.NetSDK.INetSDK;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(NativeAudioTalker.class)
public class ShadowNativeAudioTalker {

    /** One talk: the config it was made with, its listener, whether it is open. */
    public static class Talk {
        public JSONObject config;
        public TalkListener listener;
        public volatile boolean open;
    }

    public static final Map<Long, Talk> TALKS = new ConcurrentHashMap<>();
    static final AtomicLong HANDLES = new AtomicLong();

    @Implementation
    protected static long createAudioTalker(String config) {
        Talk talk = new Talk();
        try {
            talk.config = new JSONObject(config);
        } catch (JSONException | NullPointerException e) {
            return 0;
        }
        long handle = HANDLES.incrementAndGet();
        TALKS.put(handle, talk);
        return handle;
    }

    @Implementation
    protected static int setListener(long handle, Object listener) {
        Talk talk = TALKS.get(handle);
        if (talk == null || !(listener instanceof TalkListener)) return 0;
        talk.listener = (TalkListener) listener;
        return 1;
    }

    @Implementation
    protected static int startTalk(long handle) {
        Talk talk = TALKS.get(handle);
        if (talk == null || (talk.config.optString("url").isEmpty()
                && INetSDK.loginDevice(talk.config.optLong("loginHandle")) == null)) return 0;
        talk.open = true;
        if (talk.listener != null) talk.listener.onTalkResult("4", 0);
        return 1;
    }

    @Implementation
    protected static void stopTalk(long handle) {
        Talk talk = TALKS.get(handle);
        if (talk != null) talk.open = false;
    }

    @Implementation
    protected static int startSampleAudio(long handle) {
        return TALKS.containsKey(handle) ? 1 : 0;
    }

    @Implementation
    protected static void stopSampleAudio(long handle) {
    }

    @Implementation
    protected static int playSound(long handle) {
        return TALKS.containsKey(handle) ? 1 : 0;
    }

    @Implementation
    protected static int stopSound(long handle) {
        return TALKS.containsKey(handle) ? 1 : 0;
    }

    @Implementation
    protected static void destroyAudioTalker(long handle) {
        TALKS.remove(handle);
    }
}
