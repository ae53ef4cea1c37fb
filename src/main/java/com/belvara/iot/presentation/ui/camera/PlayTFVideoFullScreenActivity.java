/*
 * Plays one recorded file, named in the intent, full screen. initData reads deviceId and fileName
 * from the intent and asks MediaControl for a link handler, using the application's keys and app
 * id. On success it hands that handler to videoPlayView.playTFVideoByP2P to play the file.
 * onDestroy stops playback.
 */
package com.belvara.iot.presentation.ui.camera;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.bean.LinkInfo;
import com.galsania.avlib.listener.ValueCallBack;
import com.galsania.avlib.widget.VideoPlayView;

public class PlayTFVideoFullScreenActivity extends AppBaseActivity {

    @BindView(R.id.video_play_view)
    public VideoPlayView videoPlayView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_t_f_video_full_screen;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        String deviceId= getIntent().getStringExtra("deviceId");
        final String fileName= getIntent().getStringExtra("fileName");
        MediaControl.getInstance().getLinkHandler(deviceId, MainApplication.sInstance.signKey, MainApplication.sInstance.secondKey, MainApplication.sInstance.appId, false, new ValueCallBack() {
            @Override
            public void success(Object objects) {
                // The callback result is cast to LinkInfo, which supplies the link handler that
                // playTFVideoByP2P needs.
                LinkInfo linkInfo= (LinkInfo) objects;

                videoPlayView.playTFVideoByP2P( deviceId, "123456", linkInfo.getLinkHandler(), 0,
                        fileName, false);
            }

            // On failure nothing happens, so the view stays without video and the user sees no
            // message.
            @Override
            public void fail(long iLinkHandler, String iDomainInfo) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayView.playVideoStop();
    }
}
