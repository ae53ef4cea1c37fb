/*
 * Stand-in for the video player library's controller component (com.dueeeke.videoplayer.controller.IControlComponent,
 * not served): a view that the controller holds and tells of each play state.
 */
package com.dueeeke.videoplayer.controller;

import android.view.View;

import com.dueeeke.videocontroller.StandardVideoController;

public interface IControlComponent {
    View getView();

    void attach(StandardVideoController controller);

    void onPlayStateChanged(int playState);
}
