/*
 * Declares the JNI entry points for the audio talker: createAudioTalker takes a JSON config and
 * returns a handle, every other method takes that handle, and destroyAudioTalker ends it.
 */
package com.lorreno.common.talk;

public class NativeAudioTalker {
     public native static long createAudioTalker(String config);
     public native static int startTalk(long handle);
     public native static void stopTalk(long handle);
     public native static int setListener(long handle, Object listener);
     public native static int startSampleAudio(long handle);
     public native static void stopSampleAudio(long handle);
     public native static int playSound(long handle);
     public native static int stopSound(long handle);
     public native static void destroyAudioTalker(long handle);
}
