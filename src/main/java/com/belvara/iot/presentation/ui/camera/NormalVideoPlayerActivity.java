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
import com.dueeeke.videoplayer.player.VideoView;
import com.kunluiot.app.R;

import d.h.b.c.e_2;

import java.io.IOException;

/**
 * Plays the video at the "url" intent extra with a standard controller, and tears the player down
 * itself in onDestroy.
 */
public class NormalVideoPlayerActivity extends AppCompatActivity {

    public VideoView videoView;

    public FrameLayout backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_video_player);
        videoView = findViewById(R.id.player);
        String url=getIntent().getStringExtra("url");
        videoView.setUrl(url);
        StandardVideoController controller = new StandardVideoController(this, null);

        CompleteView completeView = new CompleteView(controller.getContext());
        ErrorView errorView = new ErrorView(controller.getContext(), null);
        PrepareView prepareView = new PrepareView(controller.getContext());
        prepareView.setOnClickListener(new d.h.a.e.a_2(prepareView));
        TitleView titleView = new TitleView(controller.getContext());
        titleView.setTitle("");

        // The components are added to the controller before setVideoController, so the controller
        // is complete when playback starts below.
        controller.a(completeView,errorView,prepareView,titleView);

        VodControlView vodControlView = new VodControlView(controller.getContext());
        controller.a(vodControlView);

        GestureView gestureControlView = new GestureView(controller.getContext());
        controller.a(gestureControlView);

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
        if (player.n != 0) {
            d.h.b.c.a_2 mediaPlayer = player.a_5;
            if (mediaPlayer != null) {
                d.h.b.c.c_2 androidPlayer = (d.h.b.c.c_2) mediaPlayer;
                // Listeners are cleared before the release so that no callback reaches this
                // activity while it is being destroyed.
                androidPlayer.b.setOnErrorListener(null);
                androidPlayer.b.setOnCompletionListener(null);
                androidPlayer.b.setOnInfoListener(null);
                androidPlayer.b.setOnBufferingUpdateListener(null);
                androidPlayer.b.setOnPreparedListener(null);
                androidPlayer.b.setOnVideoSizeChangedListener(null);
                new d.h.b.c.b_2(androidPlayer).start();
                player.a_5 = null;
            }
            d.h.b.d.a_2 renderView = player.e;
            if (renderView != null) {
                player.d_4.removeView(renderView.getView());
                player.e.release();
                player.e = null;
            }
            AssetFileDescriptor assetFileDescriptor = player.l;
            if (assetFileDescriptor != null) {
                // A failing close is only printed, and teardown goes on with audio focus and
                // screen state.
                try {
                    assetFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            e_2 audioFocusHelper = player.r;
            if (audioFocusHelper != null) {
                AudioManager audioManager = audioFocusHelper.c;
                if (audioManager != null) {
                    audioFocusHelper.d = false;
                    // The helper itself is passed as the listener, because AudioManager uses the
                    // listener to identify which focus request to drop.
                    audioManager.abandonAudioFocus(audioFocusHelper);
                }
                player.r = null;
            }
            // The screen is no longer kept on once playback is torn down.
            player.d_4.setKeepScreenOn(false);
            player.m = 0L;
            player.setPlayState(0);
        }
        // super.onDestroy runs last so the teardown above happens while the activity is still
        // alive.
        super.onDestroy();
    }

}
