/*
 * Plays one video full screen from the url passed in the starting intent, using the dueeeke
 * VideoView and a StandardVideoController. The controller carries prepare, title, complete, error,
 * on-demand control and gesture components. onCreate builds the player and starts it at once, and
 * the back button only finishes the activity. onDestroy tears the player down by hand through
 * VideoView's fields: it drops listeners, releases the media player and render view, closes any
 * asset descriptor, gives up audio focus and resets the play state.
 */
package com.belvara.iot.presentation.ui.camera;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.dueeeke.videoplayer.player.AndroidMediaPlayer;
import com.dueeeke.videoplayer.player.AudioFocusHelper;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.render.IRenderView;
import com.kunluiot.app.R;

import java.io.IOException;

public class NormalVideoPlayerActivity extends AppCompatActivity {

    public VideoView videoView;

    public FrameLayout backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_video_player);
        videoView = findViewById(R.id.player);
        // The url extra goes straight to setUrl; nothing here checks for a missing value.
        String url=getIntent().getStringExtra("url");
        videoView.setUrl(url);
        StandardVideoController controller = new StandardVideoController(this, null);

        CompleteView completeView = new CompleteView(controller.getContext());
        ErrorView errorView = new ErrorView(controller.getContext(), null);
        PrepareView prepareView = new PrepareView(controller.getContext());
        prepareView.setClickStart();
        TitleView titleView = new TitleView(controller.getContext());
        titleView.setTitle("");

        controller.addControlComponent(completeView,errorView,prepareView,titleView);

        VodControlView vodControlView = new VodControlView(controller.getContext());
        controller.addControlComponent(vodControlView);

        GestureView gestureControlView = new GestureView(controller.getContext());
        controller.addControlComponent(gestureControlView);

        controller.setCanChangePosition(true);
        videoView.setVideoController(controller);
        videoView.start();
        backButton=findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        VideoView player = videoView;
        // release the player unless it is still idle
        if (player.mCurrentPlayState != 0) {
            AbstractPlayer mediaPlayer = player.mMediaPlayer;
            if (mediaPlayer != null) {
                // The cast holds only while the VideoView uses AndroidMediaPlayer; any other
                // AbstractPlayer type here would throw ClassCastException.
                AndroidMediaPlayer androidPlayer = (AndroidMediaPlayer) mediaPlayer;
                // All six listeners are removed before release, so the underlying MediaPlayer
                // cannot call back into the player during or after its release.
                androidPlayer.mMediaPlayer.setOnErrorListener(null);
                androidPlayer.mMediaPlayer.setOnCompletionListener(null);
                androidPlayer.mMediaPlayer.setOnInfoListener(null);
                androidPlayer.mMediaPlayer.setOnBufferingUpdateListener(null);
                androidPlayer.mMediaPlayer.setOnPreparedListener(null);
                androidPlayer.mMediaPlayer.setOnVideoSizeChangedListener(null);
                androidPlayer.release();
                player.mMediaPlayer = null;
            }
            IRenderView renderView = player.mRenderView;
            if (renderView != null) {
                // The render view is detached from the container before it is released. The field
                // is then cleared so nothing reuses the released view.
                player.mPlayerContainer.removeView(renderView.getView());
                player.mRenderView.release();
                player.mRenderView = null;
            }
            AssetFileDescriptor assetFileDescriptor = player.mAssetFileDescriptor;
            if (assetFileDescriptor != null) {
                try {
                    // A failure to close the descriptor is only printed, and teardown carries on.
                    assetFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            AudioFocusHelper audioFocusHelper = player.mAudioFocusHelper;
            if (audioFocusHelper != null) {
                AudioManager audioManager = audioFocusHelper.mAudioManager;
                if (audioManager != null) {
                    // Audio focus is abandoned only when the helper holds an AudioManager, but the
                    // helper reference is dropped either way.
                    audioFocusHelper.mStartRequested = false;
                    audioManager.abandonAudioFocus(audioFocusHelper);
                }
                player.mAudioFocusHelper = null;
            }
            // Last, the screen may turn off again, the saved position goes back to zero, and the
            // state is set to 0, the value the guard above treats as idle.
            player.mPlayerContainer.setKeepScreenOn(false);
            player.mCurrentPosition = 0L;
            player.setPlayState(0);
        }
        // super.onDestroy runs only after the player has been torn down.
        super.onDestroy();
    }

}
