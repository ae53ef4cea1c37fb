/*
 * View contract for playback: state arrives as DeviceData, errors as a tag, and stop and pause as
 * argument-free events.
 */
package app.camera.listener;

import app.ui.base.DeviceData;
import app.ui.base.ViewContract;

public interface PlaybackListener extends ViewContract {
    void showPlaybackState(DeviceData deviceData);

    void showPlaybackError(String tag);

    void onPlaybackStop();

    void onPlaybackPause();
}
