/*
 * Plays a camera's live stream through LCOpenSDK_PlayWindow and wraps it with controls for
 * quality, sound, pause, local recording, snapshots, two-way talk, direction commands, SD card
 * records and a password overlay. initView binds the views, wires the click and tab handlers,
 * attaches the SDK event listener and starts the network watcher. initData refreshes the device
 * status, then asks the presenter for camera settings and SD card status. The presenter answers
 * through showPlaybackState and showPlaybackError; showPlaybackState clears skipResume and calls
 * onResume, which applies the stored lens mask and password settings and starts playback. SDK
 * callbacks arrive in EventCallback and TalkerCallback, which post UI work to uiHandler, and the
 * flags playing, soundOn, recording and talkState are shared by all these paths.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.lorreno.opensdk.listener.LCOpenSDK_EventListener;
import com.lorreno.opensdk.listener.LCOpenSDK_TalkerListener;
import com.lorreno.opensdk.media.LCOpenSDK_PlayWindow;
import com.lorreno.opensdk.media.LCOpenSDK_Talk;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.presentation.ui.camera.LocalAlbumActivity;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.utils.ProgressDialog;
import com.belvara.iot.view.component.BottomTabView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.MyFrameLayout;
import com.belvara.iot.view.widget.MyLinearLayout;
import com.belvara.wificonfig.javas.NetworkUtil;
import com.zhangke.websocket.util.LogUtil;

import app.common.json.DeviceUtils;
import app.iot.common.widget.dialog.listener.ConfirmCallback;
import app.ui.base.DeviceData;
import app.api.ApiClient;
import app.camera.listener.PlaybackListener;
import app.camera.SdCardInfoObserver;
import app.camera.SdCardPresenter;
import app.camera.ui.callback.CaptureSnapshotPermissionCallback;
import app.camera.ui.callback.LocalAlbumPermissionCallback;
import app.camera.ui.callback.ShowControlsTask;
import device.list.loader.AppState;
import app.ui.helper.DeviceActions;
import app.ui.helper.StringValidator;
import app.permission.PermissionManager;
import lib.permission.callback.HomeEventListener;
import app.common.cache.EventBus2;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Activity for a single camera's live view. It acts as the SdCardPresenter's view through
 * PlaybackListener, handles the title bar clicks, and is the click listener for the views that
 * initView looks up by hand.
 */
public class LCMediaPlayActivity extends BaseMvpActivity<SdCardPresenter>
        implements PlaybackListener, TitleView.OnTitleClickListener, View.OnClickListener {

    /**
     * Read in onResume from preferences keyed by deviceId. The lock overlay is shown only when
     * pwdEncrypted is true and encryptPwd is not blank, and the unlock dialog compares the typed
     * text against encryptPwd.
     */
    public boolean pwdEncrypted;
    public String encryptPwd;

    /**
     * Tab clicks arrive as ids 0, 1 and 2 in the handler set in initView: 0 leaves the talk panel,
     * 1 opens it, 2 asks for storage permission before the album.
     */
    @BindView(R.id.bottom_tab)
    public BottomTabView bottomTabView;
    /**
     * 准备播放时的进度
     */
    public ProgressDialog loadProgress;
    /**
     * 加载失败时的播放按钮
     */
    public TextView livePlayPressed;

    @BindView(R.id.record_chronometer)
    public Chronometer recordChronometer;

    @BindView(R.id.record_chronometer_full)
    public Chronometer recordFullChronometer;
    @BindView(R.id.view_title)
    public TitleView mViewTitle;


    @BindView(R.id.jiami_cl)
    public ConstraintLayout jiamiCl;
    @BindView(R.id.myLl)
    public MyLinearLayout myLl;

    @BindView(R.id.closejintou_view)
    public View closejintouView;

    /**
     * Static, and overwritten from the launch intent in initView. It is compared with "00005" and
     * "00004" to choose which control panels are shown.
     */
    public static String registerId = "";

    /**
     * Portrait control bar. liveMenuFull is its landscape counterpart, and onConfigurationChanged
     * keeps exactly one of the two visible.
     */
    public ConstraintLayout liveMenu;
    @BindView(R.id.cl_move)
    public ConstraintLayout moveCl;
    @BindView(R.id.cl_move_full)
    public ConstraintLayout moveFullCl;

    public ImageView soundIv;


    public ConstraintLayout liveMenuFull;
    @BindView(R.id.media_record_iv)
    public ImageView recordIv;

    public RelativeLayout backRl;

    /**
     * Rebuilt on every tap of the quality label. The non-null isShowing check in onClick prevents
     * a second popup from stacking on an open one.
     */
    public PopupWindow qualityPopup;

    /**
     * Updated in onConfigurationChanged. initView and toggleRecord read it to pick the portrait or
     * the landscape variant of each control.
     */
    public boolean portrait = true;
    /**
     * 1:触发
     * 0:未触发
     */
    public String lensMask = "1";
    /**
     * 本地播放状态
     */
    public boolean playing;
    /**
     * 恢复时跳过重新加载视频
     */
    public boolean resumeSkip = false;
    /**
     * 选择的画质 0-高清 1-标清
     */
    public int quality = 1;

    /**
     * 对讲的状态
     */
    public TalkState talkState = TalkState.talk_close;
    /**
     * 是否正在录制
     */
    public boolean recording = false;
    /**
     * 开关声音
     */
    public boolean soundOn = false;

    /**
     * Holds the most recent watcher thread created by startNetworkWatch.
     */
    public Thread networkThread;
    /**
     * 窗口容器
     */
    public LCOpenSDK_PlayWindow playWindow = new LCOpenSDK_PlayWindow();

    /**
     * Static copy of the intent's deviceId, set in initView. It is used in the preference keys,
     * the presenter calls and the device commands.
     */
    public static String deviceId;
    /**
     * Volatile because the UI thread writes it and the watcher thread reads it in its loop.
     * Setting it to false in exitOrConfirm or onDestroy ends the loop.
     */
    public static volatile boolean running = true;

    public boolean deviceLoaded = false;
    /**
     * Stays empty until showPlaybackError stores one of the four known states. openSdRecords
     * treats an empty value as "still reading".
     */
    public String sdStatus = "";
    /**
     * Built while the activity is constructed, so it is bound to the main looper. The SDK
     * callbacks therefore use it to move view updates onto the UI thread.
     */
    public Handler uiHandler = new Handler();
    /**
     * Starts true so that onResume does nothing until the presenter has delivered camera settings.
     * showPlaybackState and onPlaybackPause clear it before they call onResume.
     */
    public boolean skipResume = true;
    /**
     * Set by onPlaybackStop. While it is true, opening SD records with an empty sdStatus
     * re-requests the card status.
     */
    public boolean pendingSdRetry = false;

    public LCOpenSDK_EventListener eventListener;
    /**
     * Static and set by the first playback callback, whether the stream succeeds or fails. Until
     * then onRightClick refuses to open settings.
     */
    public static boolean videoReady;

    /**
     * 切换视频的画质
     */
    public static void switchQuality(LCMediaPlayActivity activity) {
        if (activity.talkState != TalkState.talk_close) {
            activity.stopTalk();
        }

        if (activity.quality == 1) {
            activity.qualityTv.setText(MainApplication.sInstance.getString(R.string.standard_definition));
            activity.qualityTvFull.setText(MainApplication.sInstance.getString(R.string.standard_definition));
            activity.startPlay(R.string.video_monitor_change_stream_normal);
        } else if (activity.quality == 0) {
            activity.qualityTv.setText(MainApplication.sInstance.getString(R.string.high_definition));
            activity.qualityTvFull.setText(MainApplication.sInstance.getString(R.string.high_definition));
            activity.startPlay(R.string.video_monitor_change_stream_hd);
        }
    }

    /**
     * Settings open only when the player has reported a result and initData's status refresh has
     * succeeded. If the first check fails a toast is shown; if the second fails nothing happens.
     */
    @Override
    public void onRightClick() {
        if (!videoReady) {
            ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.please_wait_for_the_video_to_complete));
            return;
        }
        if (deviceLoaded) {
            LCSettingActivity.start(this, deviceId);
        }

    }

    /**
     * 状态
     */
    public enum OrientationState {
        /**
         * 竖屏
         */
        isPortRait,
        /**
         * 横屏
         */
        isLandScape,
        /**
         * 未知
         */
        isNone,
    }

    /**
     * 对讲状态
     */
    public enum TalkState {
        /**
         * 未建立
         */
        talk_close,
        /**
         * 建立中
         */
        talk_opening,
        /**
         * 建立成功
         */
        talk_open,
    }

    /**
     * Carries deviceId, deviceName and registerId as extras. initView reads all three, and
     * startPlay and the talk handler re-read deviceId from the intent.
     */
    public static void launch(Context context, String deviceId, String deviceName, String registerId) {
        Intent intent = new Intent(context, LCMediaPlayActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("registerId", registerId);
        context.startActivity(intent);
    }

    /**
     * 打开声音
     *
     * @return true表示执行成功，否则执行失败
     */
    public boolean playAudio() {
        return playWindow.playAudio() == 0;
    }

    /**
     * 关闭声音
     *
     * @return true表示执行成功，否则执行失败
     */
    public boolean stopAudio() {
        return playWindow.stopAudio() == 0;
    }


    /**
     * 结束对讲
     **/
    public void stopTalk() {
        LCOpenSDK_Talk.stopTalk();
        LCOpenSDK_Talk.setListener(null);

        talkState = TalkState.talk_close;
        talkingChronometer.stop();
        talkIv.setVisibility(View.VISIBLE);
        talkingLl.setVisibility(View.GONE);

        if (soundOn && playing) {
            playAudio();
            soundIv.setImageResource(R.drawable.media_sound);
            soundIvFull.setImageResource(R.drawable.media_sound);
        }

        soundIv.setClickable(true);
        soundRlFull.setClickable(true);
    }

    /**
     * Looks up the controls that have no binding annotation, then sets the initial visibility from
     * portrait and soundOn. It attaches the SDK event listener to the play window and starts the
     * network watcher. Playback itself does not start here; it waits for onResume once skipResume
     * has been cleared.
     */
    @Override
    public void initView() {
        running = true;
        deviceId = getIntent().getStringExtra("deviceId");

        registerId = getIntent().getStringExtra("registerId");
        initTitleBar(mViewTitle, getIntent().getStringExtra("deviceName"), true, true);
        mViewTitle.setTitleRightIcon(R.drawable.camera_set);
        mViewTitle.setOnTitleClick(this);

        liveWindow = findViewById(R.id.live_window);
        // The play window has to be initialized into the content container before
        // setWindowListener and openTouchListener are called on it further down.
        playWindow.initPlayWindow(this, (ViewGroup) findViewById(R.id.live_window_content), 0);

        loadProgress = findViewById(R.id.live_play_load);
        livePlayPressed = findViewById(R.id.live_play_pressed);
        liveMenu = findViewById(R.id.live_menu);
        liveMenuFull = findViewById(R.id.live_menu_full);
        qualityTv = findViewById(R.id.zhiliang_tv);
        qualityRlFull = findViewById(R.id.quality_rl_full);
        qualityTvFull = findViewById(R.id.quality_tv_full);
        qualityTv.setText((quality == 1 ? MainApplication.sInstance.getString(R.string.standard_definition) : "高清"));
        qualityTvFull.setText((quality == 1 ? MainApplication.sInstance.getString(R.string.standard_definition) : "高清"));
        fullIv = findViewById(R.id.full_iv);

        backRl = findViewById(R.id.rl_back);

        soundIv = findViewById(R.id.sound_iv);
        soundRlFull = findViewById(R.id.sound_rl_full);
        soundIvFull = findViewById(R.id.sound_iv_full);
        pauseIv = findViewById(R.id.pause_iv);
        pauseIvFull = findViewById(R.id.pause_iv_full);

        livePlayPressed.setOnClickListener(this);
        qualityTv.setOnClickListener(this);
        qualityRlFull.setOnClickListener(this);
        fullIv.setOnClickListener(this);
        backRl.setOnClickListener(this);
        soundIv.setOnClickListener(this);
        soundRlFull.setOnClickListener(this);
        pauseIv.setOnClickListener(this);
        pauseIvFull.setOnClickListener(this);

        liveMenu.setVisibility(portrait ? View.VISIBLE : View.GONE);
        liveMenuFull.setVisibility(portrait ? View.GONE : View.VISIBLE);
        moveFullCl.setVisibility(portrait ? View.GONE : View.VISIBLE);

        backRl.setVisibility(portrait ? View.GONE : View.VISIBLE);
        soundIv.setImageResource(soundOn ? R.drawable.media_sound : R.drawable.media_nosound);
        soundIvFull.setImageResource(!soundOn ? R.drawable.media_nosound : R.drawable.media_sound);

        // For this registerId the bottom tabs switch to live mode and both direction panels are
        // hidden.
        if (registerId.equals("00005")) {
            bottomTabView.setLiveMode();
            moveCl.setVisibility(View.GONE);
            moveFullCl.setVisibility(View.GONE);
        }
       // Leaving the talk tab ends any session that is open or still opening. Only for registerId
       // "00004" does it swap the talk panel back to the direction panel.
       bottomTabView.setOnTabClick(id -> {
            switch (id) {
                case 0:
                    switch (talkState) {
                        case talk_opening:
                        case talk_open:
                            stopTalk();
                            break;
                    }
                    if (registerId.equals("00004")) {
                        moveCl.setVisibility(View.VISIBLE);
                        talkCl.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    moveCl.setVisibility(View.GONE);
                    talkCl.setVisibility(View.VISIBLE);
                    talkIv.setVisibility(View.VISIBLE);
                    talkingLl.setVisibility(View.GONE);
                    break;
                case 2:
                    PermissionManager.getInstance().request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new LocalAlbumPermissionCallback(LCMediaPlayActivity.this));
                    break;
            }
        });
        // The listener is kept in a field as well as handed to the play window, so playback
        // callbacks reach EventCallback for the life of the window.
        eventListener = new LCMediaPlayActivity.EventCallback();
        playWindow.setWindowListener(eventListener);
        playWindow.openTouchListener();
        startNetworkWatch();

    }


    /**
     * 对讲结果回调
     */
    public class TalkerCallback extends LCOpenSDK_TalkerListener {
        @Override
        public void onTalkResult(String result,int resultCode) {
            if (resultCode == 99 || result.equals("-1000") || result.equals("0") || result.equals("1") || result.equals("3")) {
                // 对讲建立失败
                if (uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(LCMediaPlayActivity.this, MainApplication.sInstance.getString(R.string.intercom_open_failed));
                            talkIv.setVisibility(View.VISIBLE);
                            talkingLl.setVisibility(View.GONE);
                            stopTalk();
                        }
                    });
                }
            } else if (result.equals("4")) {
                if (uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            talkingChronometer.start();

                        }
                    });
                }

                // Written directly on the callback's thread, while the chronometer start is posted
                // to uiHandler.
                talkState = TalkState.talk_open;
            }
        }
    }

    /* 获取和sd卡相关的信息 */
    public final void openSdRecords(int tag) {
        if (StringValidator.isBlank(sdStatus)) {
            ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.sd_reading));
            if (pendingSdRetry) {
                presenter.loadSdCardStatus(deviceId);
            }
        } else if (sdStatus.equals("empty")) {
            ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.please_insert_sd_card_first));
        } else if (sdStatus.equals("abnormal")) {
            ToastUtil.showToast(this, "SD卡异常，请检查SD卡是否正确插入");
        } else if (sdStatus.equals("recovering")) {
            ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.sd_card_is_being_formatted));
        } else {
            if (tag == 0) {
                AlertActivity.start(this, deviceId);
            } else {
                MediaPlayRecordActivity.start(this, MainApplication.sInstance.getString(R.string.sd_card), deviceId);
            }
        }
    }

    /**
     * 开始视频监控
     */
    public void startPlay(int reloadTips) {
        // Tears down any current stream, recording and sound first. With -1 the retry button stays
        // hidden.
        showPlayError(-1);

        if (reloadTips > 0) {
            livePlayPressed.setVisibility(View.GONE);
            loadProgress.setStart(getString(reloadTips));
        } else {
            String tips = MainApplication.sInstance.getString(R.string.trying_to_load);
            livePlayPressed.setVisibility(View.GONE);
            loadProgress.setStart(tips);
        }
        String deviceId = getIntent().getStringExtra("deviceId");
        playWindow.playRtspReal(AppState.SingletonHolder.AdminLoginApi.token, deviceId, deviceId, 0, quality, true);
    }

    /**
     * 停止播放并显示播放失败信息
     */
    public void showPlayError(int error) {
        loadProgress.hide();
        if (recording) {
            DeviceActions.stopRecording(playWindow, this);
            recording = false;
            showRecordOff();
        }

        if (soundOn) {
            stopAudio();
            soundOn = false;
            soundIv.setImageResource(R.drawable.media_nosound);
            soundIvFull.setImageResource(R.drawable.media_nosound);
        }

        // Stopped only after recording and audio have been shut down, because both work on this
        // same play window.
        playWindow.stopRtspReal();

        playing = false;

        if (uiHandler != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Values of 0 or less, such as startPlay's -1, leave the retry button hidden.
                    if (error > 0) {
                        livePlayPressed.setVisibility(View.VISIBLE);
                        livePlayPressed.setText(error);
                    }
                }
            });
        }
    }


    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onClick(View v) {
        // Handles the controls registered in initView: the quality popups, the orientation toggle,
        // retry, sound and pause.
        switch (v.getId()) {
            case R.id.zhiliang_tv:

                /*
                  画质改变
                 */
                if (qualityPopup != null && qualityPopup.isShowing()) return;
                // The popup is built from scratch each time. Its two options set quality and call
                // switchQuality only when the choice differs from the current value.
                View contentView = LayoutInflater.from(this).inflate(R.layout.pop_camera_huazhi, null);
                qualityPopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                qualityPopup.setFocusable(true);
                qualityPopup.setOutsideTouchable(true);
                qualityPopup.setBackgroundDrawable(new ColorDrawable());
                qualityPopup.setContentView(contentView);

                TextView biaoqingTv = contentView.findViewById(R.id.biaqing_tv);
                TextView gaoqingTv = contentView.findViewById(R.id.gaoqing_tv);
                biaoqingTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (qualityPopup.isShowing()) {
                            qualityPopup.dismiss();
                        }
                        if (quality == 1) return;
                        quality = 1;
                        switchQuality(LCMediaPlayActivity.this);
                    }
                });
                gaoqingTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (qualityPopup.isShowing()) {
                            qualityPopup.dismiss();
                        }
                        if (quality == 0) return;
                        quality = 0;
                        switchQuality(LCMediaPlayActivity.this);
                    }
                });
                // measure(0, 0) uses unspecified specs, so the sizes come from content before
                // anything is laid out. The popup is centered horizontally above the label: with
                // the label at x=300 and 80 wide and a popup 120 wide, it is placed at
                // x=300-(120-80)/2=280 and at the label's top minus the popup height.
                contentView.measure(0, 0);
                qualityTv.measure(0, 0);
                int popHeight = contentView.getMeasuredHeight();
                int popWidth = contentView.getMeasuredWidth();

                // 父控件宽度
                int anchorWidth = qualityTv.getMeasuredWidth();

                int[] location = new int[2];
                qualityTv.getLocationInWindow(location); // 获得父控件的location
                qualityPopup.showAtLocation(qualityTv, Gravity.NO_GRAVITY, location[0] - (popWidth - anchorWidth) / 2, location[1] - popHeight);

                break;
            case R.id.quality_rl_full:

                /*
                  画质改变
                 */
                if (qualityPopupFull != null && qualityPopupFull.isShowing()) return;
                View contentViewFull = LayoutInflater.from(this).inflate(R.layout.pop_camera_full_huazhi, null);
                qualityPopupFull = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                qualityPopupFull.setBackgroundDrawable(new ColorDrawable());
                qualityPopupFull.setFocusable(true);
                qualityPopupFull.setOutsideTouchable(true);
                qualityPopupFull.setContentView(contentViewFull);

                TextView biaoqingTvFull = contentViewFull.findViewById(R.id.biaqing_tv);
                TextView gaoqingTvFull = contentViewFull.findViewById(R.id.gaoqing_tv);
                biaoqingTvFull.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (qualityPopupFull.isShowing()) {
                            qualityPopupFull.dismiss();
                        }
                        if (quality == 1) return;
                        quality = 1;
                        switchQuality(LCMediaPlayActivity.this);
                    }
                });
                gaoqingTvFull.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (qualityPopupFull.isShowing()) {
                            qualityPopupFull.dismiss();
                        }
                        if (quality == 0) return;
                        quality = 0;
                        switchQuality(LCMediaPlayActivity.this);
                    }
                });
                contentViewFull.measure(0, 0);
                qualityRlFull.measure(0, 0);
                int popHeightFull = contentViewFull.getMeasuredHeight();
                int popWidthFull = contentViewFull.getMeasuredWidth();

                // 父控件宽度
                int anchorWidthFull = qualityRlFull.getMeasuredWidth();

                qualityRlFull.getWidth();

                int[] locationFull = new int[2];
                qualityRlFull.getLocationInWindow(locationFull); // 获得父控件的location

                int xo = locationFull[0];
                int yo = locationFull[1];

                // The landscape popup is left-aligned with its anchor and sits 10 pixels above it,
                // rather than centered like the portrait one.
                qualityPopupFull.showAtLocation(qualityRlFull, Gravity.LEFT | Gravity.TOP, locationFull[0], locationFull[1] - popHeightFull - 10);

                break;
            case R.id.full_iv:
            case R.id.rl_back:
                // fullIv's tag is written in onConfigurationChanged. "LANDSCAPE" means the screen
                // is currently landscape, so both the full-screen icon and the back button request
                // portrait; any other tag requests landscape. The layout changes that follow are
                // made in onConfigurationChanged.
                if ("LANDSCAPE".equals(fullIv.getTag())) {
                    @SuppressLint("SourceLockedOrientationActivity")
                    OrientationState isPortRait = OrientationState.isPortRait;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    @SuppressLint("SourceLockedOrientationActivity")
                    OrientationState isLandScape = OrientationState.isLandScape;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                break;
            case R.id.live_play_pressed:
                startPlay(-1);
                break;
            case R.id.sound_iv:
            case R.id.sound_rl_full:
                // Sound cannot be toggled while a talk session is opening or open, because talk
                // controls the audio, nor while the stream is paused or not yet started.
                if (talkState != TalkState.talk_close || !playing) {
                    ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.unable_to_turn_on_the_sound_during_buffering_or_intercom));
                    break;
                }
                // soundOn and the icons change only when the SDK call succeeds, so a failed call
                // leaves the state as it was.
                if (soundOn) {
                    if (stopAudio()) {
                        soundIv.setImageResource(R.drawable.media_nosound);
                        soundIvFull.setImageResource(R.drawable.media_nosound);
                        ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.sound_turning_off));
                        soundOn = false;
                    }
                } else {
                    if (playAudio()) {
                        soundIv.setImageResource(R.drawable.media_sound);
                        soundIvFull.setImageResource(R.drawable.media_sound);
                        ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.turn_on_the_sound));
                        soundOn = true;
                    }
                }


                break;
            case R.id.pause_iv:
            case R.id.pause_iv_full:
                // The pause and resume calls are asynchronous, but playing and the icons flip at
                // once, without waiting for the SDK.
                if (playing) {
                    playWindow.pauseAsync();
                    playing = false;
                    pauseIv.setImageResource(R.drawable.media_play);
                    pauseIvFull.setImageResource(R.drawable.media_play);
                } else {
                    playWindow.resumeAsync();
                    playing = true;
                    pauseIv.setImageResource(R.drawable.media_pause);
                    pauseIvFull.setImageResource(R.drawable.media_pause);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) liveWindow.getLayoutParams();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            params.width = dm.widthPixels;
            params.height = dm.heightPixels;
            params.setMargins(0, 0, 0, 0);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            params.width = dm.widthPixels - getResources().getDimensionPixelOffset(R.dimen.dp_20);
            params.height = getResources().getDimensionPixelOffset(R.dimen.dp_180);
            params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dp_10), 0, 0);
        }
        liveWindow.setLayoutParams(params);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mViewTitle.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mViewTitle.setVisibility(View.VISIBLE);
            EventBus2.clearFullScreen(this);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            portrait = false;
            fullIv.setTag("LANDSCAPE");
            liveMenu.setVisibility(View.GONE);
            // The landscape controls are shown 500 ms later by ShowControlsTask rather than
            // immediately.
            liveMenuFull.postDelayed(new ShowControlsTask(this), 500);
            bottomTabView.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portrait = true;
            liveMenuFull.setVisibility(View.GONE);
            moveFullCl.setVisibility(View.GONE);
            backRl.setVisibility(View.GONE);
            liveMenu.setVisibility(View.VISIBLE);
            // An ongoing recording keeps its timer row visible, moved from the landscape version
            // to the portrait one.
            if (recording) {
                recordLl.setVisibility(View.VISIBLE);
                recordFullLl.setVisibility(View.GONE);
            }
            bottomTabView.setVisibility(View.VISIBLE);
            fullIv.setTag("PORTRAIT");
        }
        // Both popups are dismissed because their anchors move when the layout changes.
        if (qualityPopup != null && qualityPopup.isShowing()) {
            qualityPopup.dismiss();
        }
        if (qualityPopupFull != null && qualityPopupFull.isShowing()) {
            qualityPopupFull.dismiss();
        }

    }


    /**
     * 实现播放事件回调接口
     */
    public class EventCallback extends LCOpenSDK_EventListener {
        /**
         * 开始播放
         */
        @Override
        public void onPlayBegan(int iWndId) {
            // Marks the stream live, which unlocks sound, pause, recording and talk. It also
            // unlocks the settings button.
            playing = true;
            videoReady = true;
            if (uiHandler != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        pauseIv.setImageResource(R.drawable.media_pause);
                        pauseIvFull.setImageResource(R.drawable.media_pause);
                        loadProgress.hide();
                    }
                });
            }
        }

        @Override
        public void onPlayFinished(int iWndId) {

        }

        @Override
        public void onPlayerResult(int iWndId, String errCode, int errId) {
            Log.d("LCMediaPlayActivity", "onPlayerResult   index : " + iWndId + "  code : " + errCode + " type : " + errId);
            // videoReady is set on every result, error or not, so that settings become reachable
            // after a failed start too.
            videoReady = true;
            // errId 99 always fails. errId 5 fails unless errCode is "1000" or "0". errId 0 fails
            // only for errCode "0", "1", "3" or "7". Every failure runs showPlayError with the
            // generic play error on the UI thread, and all other combinations are ignored.
            if (errId == 99) {
                if (uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showPlayError(R.string.video_monitor_play_error);
                        }
                    });
                }
            }
            else if (errId == 5) {
                if (!errCode.equals("1000") && !errCode.equals("0")) {
                    if (uiHandler != null) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showPlayError(R.string.video_monitor_play_error);
                            }
                        });
                    }
                }
            }

            else if (errId == 0) {
                if (errCode.equals("0") || errCode.equals("1") || errCode.equals("3") || errCode.equals("7")) {
                    if (uiHandler != null) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showPlayError(R.string.video_monitor_play_error);
                            }
                        });
                    }
                }
            }
        }
    }







    /**
     * Starts a thread that polls network availability until running becomes false. When the device
     * is offline during a recording, it posts toggleRecord to the UI thread, which checks
     * recording again in case it changed before the post ran. Each call creates a new thread and
     * replaces the field.
     */
    public final void startNetworkWatch() {
        networkThread = new Thread() {
            @Override
            public void run() {
                super.run();
                while (running) {
                    // 断网时停止录制
                    if (!NetworkUtil.isNetworkAvailable(LCMediaPlayActivity.this)) {
                        if (recording) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (recording) {
                                        toggleRecord();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        };
        networkThread.start();
    }

    /**
     * 切换录制
     */
    public void toggleRecord() {
        if (!playing) {
            LogUtil.i("LCMediaPlayActivity", "isPlaying false:");
            ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.the_screen_has_been_suspended_please_click_play_to_record));
            return;
        }
        {
            LogUtil.i("LCMediaPlayActivity", "isRecord：" + recording);

            if (!recording) {
                // Recording is assumed only when the SDK reports a successful start. On success
                // both chronometers restart from now, the timer row for the current orientation is
                // shown, and pause is hidden so the stream cannot be paused mid-recording.
                recording = DeviceActions.startRecording(playWindow);
                if (recording) {
                    recordChronometer.setBase(SystemClock.elapsedRealtime());
                    recordChronometer.start();

                    recordFullChronometer.setBase(SystemClock.elapsedRealtime());
                    recordFullChronometer.start();

                    recordLl.setVisibility(portrait ? View.VISIBLE : View.GONE);
                    recordFullLl.setVisibility(portrait ? View.GONE : View.VISIBLE);

                    recordIv.setImageResource(R.drawable.media_balck_record_on);
                    recordFullIv.setImageResource(R.drawable.meida_record_on);

                    pauseIv.setVisibility(View.GONE);
                    pauseIvFull.setVisibility(View.GONE);
                }
                return;
            } else {
                // Uses the chronometer base as the start time. After 8 s, for example,
                // stopRecording runs and a dialog offers to open the album. After 3 s,
                // stopRecordingAndScan runs and a too-short toast appears. If either stop fails,
                // recording stays true and the method returns with the UI still showing the
                // recording.
                if (SystemClock.elapsedRealtime() - recordChronometer.getBase() > 5000) {
                    recording = !DeviceActions.stopRecording(playWindow, this);
                    LogUtil.i("LCMediaPlayActivity", "isRecord1：" + recording);

                    if (recording) {
                        LogUtil.i("LCMediaPlayActivity", "isRecord2：" + recording);
                        return;
                    }
                    LogUtil.i("LCMediaPlayActivity", "isRecord3：" + recording);
                    EventBus2.showConfirmDialog(this, MainApplication.sInstance.getString(R.string.the_video_has_been_saved_to_the_album_do_you_want_to_view_it_now)).resultCallback = new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            LocalAlbumActivity.start(LCMediaPlayActivity.this, true);
                        }
                    };
                } else {
                    recording = !DeviceActions.stopRecordingAndScan(playWindow, this);
                    LogUtil.i("LCMediaPlayActivity", "isRecord4：" + recording);

                    if (recording) {
                        return;
                    }
                    ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.the_recording_time_is_less_than_5_seconds));
                }
                LogUtil.i("LCMediaPlayActivity", "isRecord5：" + recording);

                showRecordOff();
            }

        }
    }

    /** Stops both chronometers and shows the recording controls off, with the pause buttons back. */
    public final void showRecordOff() {
        recordChronometer.stop();

        recordFullChronometer.stop();

        recordLl.setVisibility(View.GONE);
        recordFullLl.setVisibility(View.GONE);

        recordIv.setImageResource(R.drawable.media_balck_record_off);
        recordFullIv.setImageResource(R.drawable.meida_record_off);

        pauseIv.setVisibility(View.VISIBLE);
        pauseIvFull.setVisibility(View.VISIBLE);
    }

    /**
     * With a recording active it only asks to stop it, and confirming calls toggleRecord without
     * leaving the screen. Otherwise it ends the network watcher and finishes.
     */
    public final void exitOrConfirm() {
        if (recording) {
            EventBus2.showConfirmDialog(this, MainApplication.sInstance.getString(R.string.video_recording_is_in_progress_do_you_want_to_turn_off_video_recording)).resultCallback = new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    toggleRecord();
                }
            };
        } else {
            running = false;
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        if (talkState != TalkState.talk_close) {
            LCOpenSDK_Talk.stopTalk();
            LCOpenSDK_Talk.setListener(null);
            talkState = TalkState.talk_close;
        }
        playWindow.uninitPlayWindow();
    }

    @Override
    public void onLeftClick() {
        exitOrConfirm();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitOrConfirm();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPlaybackStop() {
        pendingSdRetry = true;
    }

    @Override
    public void onPlaybackPause() {
        startNetworkWatch();
        skipResume = false;
        onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (soundOn) {
            stopAudio();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (!this.skipResume) {
            this.lensMask = (String) DeviceUtils.getPreference(this, "closeCameraSwitch", "0");
            this.closejintouView.setVisibility(this.lensMask.equals("1") ? View.VISIBLE : View.GONE);
            this.liveWindow.setNeedIntercept(this.lensMask.equals("1"));
            if (!this.playing) {
                if (this.resumeSkip) {
                    this.resumeSkip = false;
                } else {
                    startPlay(0);
                }
            }
            // Both preferences are keyed per device. The overlay appears only if the flag is true
            // and the stored password is not blank.
            this.pwdEncrypted = ((Boolean)DeviceUtils.getPreference(this, "dahua_camera_encrypt_pwd_ison" + deviceId, Boolean.valueOf(false))).booleanValue();
            this.encryptPwd = ((String)DeviceUtils.getPreference(this, "dahua_camera_encrypt_pwd" + deviceId, ""));
            if ((this.pwdEncrypted) && (!StringValidator.isBlank(this.encryptPwd))) {
                this.myLl.setNeedIntercept(true);
                this.jiamiCl.setVisibility(View.VISIBLE);
            } else {
                this.myLl.setNeedIntercept(false);
                this.jiamiCl.setVisibility(View.GONE);
            }
            if (this.soundOn) {
                playAudio();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_lcmediaplay;
    }

    @Override
    public void initData() {
        presenter = new SdCardPresenter();
        presenter.view = this;
        DeviceActions.refreshStatus(new DeviceActions.ResultCallback() {
            @Override
            public void onFailure() {
                ToastUtil.showToast(LCMediaPlayActivity.this, MainApplication.sInstance.getString(R.string.initialization_failed_please_try_again));
                LCMediaPlayActivity.this.finish();
            }

            @Override
            public void onSuccess() {
                LCMediaPlayActivity.this.deviceLoaded = true;

                SdCardPresenter sdCardPresenter = LCMediaPlayActivity.this.presenter;
                // The settings request runs on the io scheduler, and its result is delivered on
                // the main thread to SdCardInfoObserver wrapping the presenter. That path ends in
                // showPlaybackState. The SD card status request is made alongside it.
                new ApiClient("https://webapi-openapi.example", true).getService().getCameraMySetting(deviceId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SdCardInfoObserver(sdCardPresenter));
                LCMediaPlayActivity.this.presenter.loadSdCardStatus(deviceId);
            }
        });
    }

    @Override
    public void showPlaybackError(String msg) {
        int statusIndex = -1;
        switch (msg) {
            case "empty":
                statusIndex = 0;
                break;
            case "normal":
                statusIndex = 1;
                break;
            case "abnormal":
                statusIndex = 2;
                break;
            case "recovering":
                statusIndex = 3;
                break;
        }

        switch (statusIndex) {
            case 0:
                sdStatus = "empty";
                break;
            case 1:
                sdStatus = "normal";
                break;
            case 2:
                sdStatus = "abnormal";
                break;
            case 3:
                sdStatus = "recovering";
                break;
        }
    }

    @Override
    public void showPlaybackState(DeviceData data) {
        boolean iUseNewEncrypt = (Boolean) DeviceUtils.getPreference(this, "needNewLcEncrypt", true);
        if (iUseNewEncrypt) {
            if (data.devTid.equals("1")
                    && !StringValidator.isBlank(data.subDevTid)) {
                DeviceUtils.putPreference(this, "dahua_camera_encrypt_pwd" + deviceId, data.subDevTid);
                DeviceUtils.putPreference(this, "dahua_camera_encrypt_pwd_ison" + deviceId, Boolean.valueOf("1".equals(data.devTid)));

                DeviceUtils.putPreference(this, "dahua_camera_encrypt_pwd2" + deviceId, data.subDevTid);
                DeviceUtils.putPreference(this, "dahua_camera_encrypt_pwd_ison2" + deviceId, Boolean.valueOf("1".equals(data.devTid)));

                DeviceUtils.putPreference(this, "dahua_camera_encrypt_pwd3" + deviceId, data.subDevTid);
                DeviceUtils.putPreference(this, "dahua_camera_encrypt_pwd_ison3" + deviceId, Boolean.valueOf("1".equals(data.devTid)));
            }
        }

        DeviceUtils.putPreference(this, "closeCameraSwitch", data.closeCameraSwitch);
        startNetworkWatch();
        skipResume = false;
        onResume();
    }

    /**
     * Handles the bound controls: password unlock, direction commands, snapshot, recording, SD
     * records, alarms and talk. Most camera actions are refused while lensMask is "1".
     */
    @OnClick({R.id.ll_alarm, R.id.ll_playback, R.id.ll_record,
            R.id.ll_camera, R.id.camera_rl_full, R.id.record_rl_full,
            R.id.bottom_rl, R.id.bottom_rl_full, R.id.left_rl_full, R.id.right_rl_full,
            R.id.right_rl, R.id.top_rl, R.id.top_rl_full, R.id.left_rl, R.id.talk_iv, R.id.talk_over_tv, R.id.jiemiLl
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jiemiLl:
                View dialogView = LayoutInflater.from(this).inflate(
                        R.layout.dialog_lc_makesure_pwd, null);
                // The dialog is shown before its window content is set, so the layout and width
                // are applied to a window that already exists.
                final Dialog dialog = new Dialog(this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(dialogView);
                window.setBackgroundDrawable(new ColorDrawable());
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = getResources().getDimensionPixelSize(R.dimen.dp_267);
                window.setAttributes(params);
                final EditText pwdEt = dialogView.findViewById(R.id.et_search);
                TextView cancelTv = dialogView.findViewById(R.id.cancel);
                TextView sureTv = dialogView.findViewById(R.id.sure);
                RelativeLayout pwdRl = dialogView.findViewById(R.id.rl_pwd);
                pwdRl.setVisibility(View.INVISIBLE);
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(pwdEt.getWindowToken(), 0);
                        dialog.dismiss();
                    }
                });
                sureTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String pwd = pwdEt.getText().toString();
                        if (StringValidator.isBlank(pwd)) {
                            ToastUtil.showToast(LCMediaPlayActivity.this,  MainApplication.sInstance.getString(R.string.please_input_a_password));
                            return;
                        }
                        // A correct password hides the overlay and stops myLl from intercepting
                        // touches. It removes the stored password and sets "needNewLcEncrypt" to
                        // false, so showPlaybackState will not store the password again. onResume
                        // then finds a blank password and keeps the overlay hidden even though the
                        // on flag stays stored.
                        if (pwd.equals(encryptPwd)) {
                            jiamiCl.setVisibility(View.GONE);
                            myLl.setNeedIntercept(false);
                            DeviceUtils.removePreference(LCMediaPlayActivity.this, "dahua_camera_encrypt_pwd" + deviceId);
                            DeviceUtils.putPreference(LCMediaPlayActivity.this, "needNewLcEncrypt", false);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(pwdEt.getWindowToken(), 0);
                            dialog.dismiss();
                        } else {
                            ToastUtil.showToast(LCMediaPlayActivity.this, MainApplication.sInstance.getString(R.string.the_password_entered_is_incorrect));
                        }
                    }
                });
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                pwdEt.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                // The keyboard action repeats the confirm button's check. It always returns false,
                // so the editor's default action handling is not suppressed.
                pwdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        String pwd = pwdEt.getText().toString();
                        if (StringValidator.isBlank(pwd)) {
                            ToastUtil.showToast(LCMediaPlayActivity.this, MainApplication.sInstance.getString(R.string.please_input_a_password));
                            return false;
                        }
                        if (pwd.equals(encryptPwd)) {
                            jiamiCl.setVisibility(View.GONE);
                            myLl.setNeedIntercept(false);
                            DeviceUtils.removePreference(LCMediaPlayActivity.this, "dahua_camera_encrypt_pwd" + deviceId);
                            DeviceUtils.putPreference(LCMediaPlayActivity.this, "needNewLcEncrypt", false);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(pwdEt.getWindowToken(), 0);
                            dialog.dismiss();
                            return false;
                        } else {
                            ToastUtil.showToast(LCMediaPlayActivity.this,  MainApplication.sInstance.getString(R.string.the_password_entered_is_incorrect));
                            return false;
                        }
                    }
                });

                break;
            // Each direction button sends a code for the device: top "0", bottom "1", left "2",
            // right "3". None of them is sent while the lens mask is on.
            case R.id.top_rl:
            case R.id.top_rl_full:
                if (lensMask.equals("1")) {
                    ToastUtil.showToast(LCMediaPlayActivity.this, MainApplication.sInstance.getString(R.string.please_turn_off_the_lens_mask_first));
                    return;
                }
                DeviceActions.sendDeviceOperation(deviceId, "0", null);
                break;
            case R.id.left_rl:
            case R.id.left_rl_full:
                if (lensMask.equals("1")) {
                    ToastUtil.showToast(LCMediaPlayActivity.this, MainApplication.sInstance.getString(R.string.please_turn_off_the_lens_mask_first));
                    return;
                }
                DeviceActions.sendDeviceOperation(deviceId, "2", null);
                break;
            case R.id.right_rl:
            case R.id.right_rl_full:
                if (lensMask.equals("1")) {
                    ToastUtil.showToast(LCMediaPlayActivity.this, MainApplication.sInstance.getString(R.string.please_turn_off_the_lens_mask_first));
                    return;
                }
                DeviceActions.sendDeviceOperation(deviceId, "3", null);
                break;
            case R.id.bottom_rl:
            case R.id.bottom_rl_full:
                if (lensMask.equals("1")) {
                    ToastUtil.showToast(LCMediaPlayActivity.this, MainApplication.sInstance.getString(R.string.please_turn_off_the_lens_mask_first));
                    return;
                }
                DeviceActions.sendDeviceOperation(deviceId, "1", null);
                break;
            case R.id.ll_camera:
            case R.id.camera_rl_full:
                if (lensMask.equals("1")) {
                    ToastUtil.showToast(LCMediaPlayActivity.this, MainApplication.sInstance.getString(R.string.please_turn_off_the_lens_mask_first));
                    return;
                }
                // Snapshots go through the storage permission callback, which does the capture
                // once permission is decided.
                PermissionManager.getInstance().request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new CaptureSnapshotPermissionCallback(this));
                break;
            case R.id.ll_record:
            case R.id.record_rl_full:
                // The playing check comes before the lens mask check, so a paused stream gets the
                // pause toast even with the mask on. Recording toggles only after storage
                // permission is granted.
                if (!playing) {
                    LogUtil.i("LCMediaPlayActivity", "isPlaying false:");
                    ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.the_screen_has_been_suspended_please_click_play_to_record));
                    break;
                }
                if (lensMask.equals("1")) {
                    ToastUtil.showToast(LCMediaPlayActivity.this, MainApplication.sInstance.getString(R.string.please_turn_off_the_lens_mask_first));
                    return;
                }
                PermissionManager.getInstance().request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new HomeEventListener() {
                    @Override
                    public void onGranted() {

                        toggleRecord();
                    }

                    @Override
                    public void onDenied(String... args) {
                        ToastUtil.showToast(LCMediaPlayActivity.this, MainApplication.sInstance.getString(R.string.read_write_permission_not_enabled));
                    }

                    @Override
                    public void onDeniedForever(String... args) {
                        ToastUtil.showToast(LCMediaPlayActivity.this, MainApplication.sInstance.getString(R.string.read_write_permission_not_enabled));
                    }

                    @Override
                    public void onRationale(String... args) {

                    }
                });
                break;
            case R.id.ll_playback:

                openSdRecords(1);
                break;
            case R.id.ll_alarm:

                openSdRecords(0);
                break;
            // Talk needs a playing stream, the lens mask off and RECORD_AUDIO permission.
            case R.id.talk_iv:
                if(!playing){
                    LogUtil.i("LCMediaPlayActivity", "isPlaying false:");
                    ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.the_screen_has_been_suspended_please_click_to_talk_back_after_playing));
                    break;
                }
                if (lensMask.equals("1")) {
                    ToastUtil.showToast(LCMediaPlayActivity.this, MainApplication.sInstance.getString(R.string.please_turn_off_the_lens_mask_first));
                    return;
                }
                PermissionManager.getInstance().request(new String[]{Manifest.permission.RECORD_AUDIO}, new HomeEventListener() {
                    @Override
                    public void onGranted() {
                        talkIv.setVisibility(View.GONE);
                        talkingLl.setVisibility(View.VISIBLE);
                        switch (talkState) {
                            // Starting a talk stops audio but leaves soundOn set so that stopTalk
                            // can restore it, and disables the sound buttons. It resets the talk
                            // timer base; the timer itself starts when TalkerCallback reports
                            // success. A tap while a session is opening or open ends it instead.
                            case talk_close:
                                // 开始对讲操作
                                talkState = TalkState.talk_opening;

                                if (soundOn) {
                                    stopAudio();
                                }

                                soundIv.setClickable(false);
                                soundRlFull.setClickable(false);

                                talkingChronometer.setBase(SystemClock.elapsedRealtime());
                                // 调用视频对讲接口
                                String device_id = getIntent().getStringExtra("deviceId");
                                LCOpenSDK_Talk.setListener(new TalkerCallback());
                                LCOpenSDK_Talk.playTalk(AppState.SingletonHolder.AdminLoginApi.token, device_id, device_id, true);
                                break;
                            case talk_opening:
                            case talk_open:
                                LCMediaPlayActivity.this.stopTalk();
                                break;
                        }
                    }

                    @Override
                    public void onDenied(String... args) {
                        ToastUtil.showToast(LCMediaPlayActivity.this, MainApplication.sInstance.getString(R.string.microphone_recording_permission_not_turned_on));
                    }

                    @Override
                    public void onDeniedForever(String... args) {
                        ToastUtil.showToast(LCMediaPlayActivity.this, MainApplication.sInstance.getString(R.string.microphone_recording_permission_not_turned_on));
                    }

                    @Override
                    public void onRationale(String... args) {

                    }
                });
                break;
            case R.id.talk_over_tv:
                // Restores the talk button, and ends the session only when one is opening or open.
                talkIv.setVisibility(View.VISIBLE);
                talkingLl.setVisibility(View.GONE);
                switch (talkState) {
                    case talk_opening:
                    case talk_open:
                        LCMediaPlayActivity.this.stopTalk();

                }
                break;

        }
    }

    /**
     * These views, like the others declared without a binding annotation, are looked up in
     * initView.
     */
    public RelativeLayout qualityRlFull;
    public RelativeLayout soundRlFull;
    @BindView(R.id.recordLl)
    public LinearLayout recordLl;
    @BindView(R.id.recordLl_full)
    public LinearLayout recordFullLl;
    @BindView(R.id.talk_iv)
    public ImageView talkIv;
    /**
     * Its base is reset when a talk starts, it is started on a successful talk result, and
     * stopTalk stops it.
     */
    @BindView(R.id.talking_tv)
    public Chronometer talkingChronometer;
    @BindView(R.id.talking_ll)
    public LinearLayout talkingLl;
    public ImageView pauseIv;
    @BindView(R.id.full_media_record_iv)
    public ImageView recordFullIv;
    @BindView(R.id.cl_talk)
    public ConstraintLayout talkCl;


    public MyFrameLayout liveWindow;
    public TextView qualityTv;
    public TextView qualityTvFull;
    public PopupWindow qualityPopupFull;
    public ImageView fullIv;

    public ImageView soundIvFull;
    public ImageView pauseIvFull;

}
