/*
 * Callbacks for video playback: event messages, loading shown, loading hidden, and play complete.
 */
package com.galsania.avlib.listener;

import com.galsania.avlib.bean.EventMessage;

/***
 * 视频播放时的消息监听
 */
public interface OnVideoViewListener {

    void onVideoMessage(EventMessage message);

    void onLoading();

    void onHideLoading();

    void onPlayComplete();
}
