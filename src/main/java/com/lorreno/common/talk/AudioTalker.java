/*
 * Wraps one native audio talker behind a handle: init builds it from a TalkConfig's JSON, the
 * other methods forward to NativeAudioTalker, and release destroys it. A handle of 0 means the
 * talker was not yet created or was already released. In that state each call returns without
 * touching native code: startTalk, setListener and startSampleAudio return 0, and playSound and
 * stopSound return -1.
 */
package com.lorreno.common.talk;

public class AudioTalker {

    /**
     * Only init sets this and only release clears it, so init must run before the other calls.
     */
    public long handle;


    public void init(TalkConfig talkConfig){
         handle = NativeAudioTalker.createAudioTalker(talkConfig.toJson());
    }

    /**
     * 开始对讲
     */
    public int startTalk(){
         if (handle == 0){
             return 0;
         }
        return NativeAudioTalker.startTalk(handle);
    }

    /**
     * 停止对讲
     */
    public void stopTalk(){
        if (handle == 0){
            return;
        }
        NativeAudioTalker.stopTalk(handle);
    }

    /**
     * 设置监听事件
     */
    public int setListener(Object talkListener){
        if (handle == 0){
            return 0;
        }
        return NativeAudioTalker.setListener(handle, talkListener);
    }

    public int startSampleAudio(){
        if (handle == 0){
            return 0;
        }
        return NativeAudioTalker.startSampleAudio(handle);
    }

    /**
     * 取样结束
     */
    public void stopSampleAudio(){
        if (handle == 0){
            return;
        }
        NativeAudioTalker.stopSampleAudio(handle);
    }

    public int playSound(){
        if (handle == 0){
            return -1;
        }
        return NativeAudioTalker.playSound(handle);
    }

    public int stopSound(){
        if (handle == 0){
            return -1;
        }
        return NativeAudioTalker.stopSound(handle);
    }

    public void release(){
        if (handle == 0){
            return;
        }
        NativeAudioTalker.destroyAudioTalker(handle);
        // Zeroing the handle here makes a second release a no-op.
        handle = 0;
    }
}
