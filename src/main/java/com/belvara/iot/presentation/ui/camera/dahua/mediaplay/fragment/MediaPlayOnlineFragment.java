/*
 * Runs a camera's live view screen. It sets up the player window, starts a real-time stream on
 * resume, and maps taps to pause and resume, audio, stream quality, pan moves, recording,
 * snapshots and two-way talk. The two nested listeners take player and talk callbacks, update the
 * shared flags isPlaying and talkState, and post UI work through the inherited handler only while
 * the fragment is added. stopPlayback is the common teardown: it ends any recording and audio
 * before stopping the stream, and startPlay calls it before each new stream. Portrait and
 * landscape have separate copies of most controls, and onOrientationChanged swaps which set is
 * visible, while lens-mask and password overlays read from preferences on each resume block
 * touches and several actions.
 */
package com.belvara.iot.presentation.ui.camera.dahua.mediaplay.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.lorreno.opensdk.listener.LCOpenSDK_EventListener;
import com.lorreno.opensdk.listener.LCOpenSDK_TalkerListener;
import com.lorreno.opensdk.media.LCOpenSDK_Talk;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.LocalAlbumActivity;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.presentation.ui.camera.dahua.AlertActivity;
import com.belvara.iot.presentation.ui.camera.dahua.MediaPlayRecordActivity;
import com.belvara.iot.presentation.ui.camera.dahua.mediaplay.MediaPlayActivity;
import com.belvara.iot.view.component.BottomTabView;
import com.belvara.iot.view.widget.MyFrameLayout;
import com.belvara.iot.view.widget.MyLinearLayout;
import com.zhangke.websocket.util.LogUtil;

import app.callback2.ResultCallback;
import app.camera.monitor.callback.MediaPlayPermissionCallback;
import app.camera.monitor.callback.SnapshotPermissionCallback;
import app.common.json.DeviceUtils;
import app.permission.PermissionManager;
import lib.permission.callback.HomeEventListener;
import app.common.cache.EventBus2;
import app.ui.helper.DeviceActions;
import app.ui.helper.StringValidator;
import device.list.loader.AppState;

/**
 * Extends the base media fragment, which supplies player, handler, liveWindow, loadingDialog,
 * tipText, playEventListener, setupPlayer and the tip and message helpers used here; also acts as
 * the click listener for the views wired by hand in onCreateView.
 */
public class MediaPlayOnlineFragment extends MediaPlayFragment implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance and survives this fragment; it becomes true once
     * any play-began or player-result callback arrives and nothing in this class sets it back to
     * false.
     */
    public static boolean isPlayStarted = false;
    @BindView(R.id.bottom_tab)
    public BottomTabView bottomTabView;
    @BindView(R.id.closejintou_view)
    public View closejintouView;
    /**
     * Created on first tap of the matching quality control and reused as the guard against opening
     * a second copy; onOrientationChanged dismisses both so a popup never stays anchored to a
     * control that has just been hidden.
     */
    public PopupWindow qualityPopup, qualityFullPopup;
    public ConstraintLayout menuCl, menuFullCl;
    @BindView(R.id.cl_move)
    public ConstraintLayout moveCl;
    @BindView(R.id.cl_move_full)
    public ConstraintLayout moveFullCl;
    @BindView(R.id.cl_talk)
    public ConstraintLayout talkCl;
    @BindView(R.id.jiami_cl)
    public ConstraintLayout jiamiCl;
    public RelativeLayout qualityFullRl, soundRlFull, rlBack;
    public TextView qualityTv, qualityTvFull;
    public ImageView fullIv, soundIv, soundIvFull, pauseIv, pauseIvFull;
    @BindView(R.id.full_media_record_iv)
    public ImageView recordFullIv;
    @BindView(R.id.media_record_iv)
    public ImageView recordIv;
    @BindView(R.id.talk_iv)
    public ImageView talkIv;
    @BindView(R.id.record_chronometer)
    public Chronometer recordChronometer;
    @BindView(R.id.record_chronometer_full)
    public Chronometer recordFullChronometer;
    @BindView(R.id.recordLl)
    public LinearLayout recordLl;
    @BindView(R.id.recordLl_full)
    public LinearLayout recordFullLl;
    @BindView(R.id.talking_tv)
    public Chronometer talkingChronometer;
    @BindView(R.id.talking_ll)
    public LinearLayout talkingLl;
    @BindView(R.id.myLl)
    public MyLinearLayout myLl;

    /**
     * Starts true and is flipped only by onOrientationChanged; toggleRecord reads it to choose
     * which recording bar to show.
     */
    public boolean isPortrait = true;
    /**
     * True only between onPlayBegan (or a resume tap) and the next pause or stopPlayback; sound,
     * recording and talk all refuse to start while it is false.
     */
    public boolean isPlaying;
    /**
     * Holds the lens mask preference as a string; "1" shows the mask overlay and blocks pan moves,
     * recording, snapshots and talk.
     */
    public String lensMask = "1";
    /**
     * Read from preferences keyed by the device id on each resume; the password overlay shows only
     * when this is true and encryptPwd is not blank.
     */
    public boolean encryptPwdOn;
    public String encryptPwd;
    /**
     * When set, the next onResume skips its automatic startPlay once and clears the flag, so the
     * stream is not reloaded on that return.
     */
    public boolean skipNextReload = false;
    public int definition = 1;    //1是标清  0是高清
    /**
     * Moves close to opening when the talk button is granted, opening to open on a "4" talk
     * result, and back to close through resetTalk or onDestroy.
     */
    public TalkState talkState = TalkState.talk_close;
    /**
     * Set from the return values of the DeviceActions recording calls, so it stays true if a stop
     * call reports failure.
     */
    public boolean isRecording = false;

    /**
     * Remembers that the user wants audio; onPause stops the audio without clearing this so
     * onResume and resetTalk can turn it back on.
     */
    public boolean soundOn = false;

    /**
     * Three states rather than a boolean so a tap while the talk is still connecting can cancel it
     * the same way as an open talk.
     */
    public enum TalkState {
        talk_close,//默认
        talk_opening,//正在打开
        talk_open;//已打开
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the ButterKnife fields first, then looks up the rest by hand; the play window must
        // be initialised here because onDestroyView uninitialises it.
        View view = inflater.inflate(R.layout.fragment_media_live, container, false);
        ButterKnife.bind(this, view);
        liveWindow = (MyFrameLayout) view.findViewById(R.id.live_window);
        player.initPlayWindow(getActivity(), (ViewGroup) view.findViewById(R.id.live_window_content), 0);
        loadingDialog = view.findViewById(R.id.live_play_load);
        tipText = view.findViewById(R.id.live_play_pressed);
        menuCl = view.findViewById(R.id.live_menu);
        menuFullCl = view.findViewById(R.id.live_menu_full);
        qualityTv = view.findViewById(R.id.zhiliang_tv);
        qualityFullRl = view.findViewById(R.id.quality_rl_full);
        qualityTvFull = view.findViewById(R.id.quality_tv_full);
        // Both quality labels start from the same definition value, so a recreated view shows the
        // quality that startPlay will request.
        qualityTv.setText(definition == 1 ? MainApplication.sInstance.getString(R.string.standard_definition) : "高清");
        qualityTvFull.setText(definition == 1 ? MainApplication.sInstance.getString(R.string.standard_definition) : "高清");
        fullIv = view.findViewById(R.id.full_iv);
        rlBack = view.findViewById(R.id.rl_back);
        soundIv = view.findViewById(R.id.sound_iv);
        soundRlFull = view.findViewById(R.id.sound_rl_full);
        soundIvFull = view.findViewById(R.id.sound_iv_full);
        pauseIv = view.findViewById(R.id.pause_iv);
        pauseIvFull = view.findViewById(R.id.pause_iv_full);

        tipText.setOnClickListener(this);
        qualityTv.setOnClickListener(this);
        qualityFullRl.setOnClickListener(this);
        fullIv.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        soundIv.setOnClickListener(this);
        soundRlFull.setOnClickListener(this);
        pauseIv.setOnClickListener(this);
        pauseIvFull.setOnClickListener(this);

        // Visibility follows isPortrait rather than the current configuration, so a view recreated
        // after an orientation change keeps the matching control set.
        menuCl.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        menuFullCl.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        moveFullCl.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        rlBack.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        soundIv.setImageResource(soundOn ? R.drawable.media_sound : R.drawable.media_nosound);
        soundIvFull.setImageResource(soundOn ? R.drawable.media_sound : R.drawable.media_nosound);
        // For this register id the bottom tab switches to its live mode and both pan panels are
        // hidden from the start; onOrientationChanged repeats the check when landscape is shown.
        if (MediaPlayActivity.registerId.equals("00005")) {
            bottomTabView.setLiveMode();
            moveCl.setVisibility(View.GONE);
            moveFullCl.setVisibility(View.GONE);
        }
        // Tab 0 shows the control panel, tab 1 the talk panel and tab 2 asks for storage
        // permission before handing off to MediaPlayPermissionCallback.
        bottomTabView.setOnTabClick(index -> {
            switch (index) {//0:控制1:语音2:截屏
                case 0://控制
                    // Leaving the talk tab ends any open or connecting talk so audio is not left
                    // going to the device while the talk panel is hidden.
                    switch (talkState) {
                        case talk_open://将要关闭
                        case talk_opening://将要关闭
                            resetTalk();//初始化为可开启通话状态
                            break;
                    }
                    // Only for this register id does tab 0 swap the pan panel back in; other
                    // devices keep the panels as they are.
                    if (MediaPlayActivity.registerId.equals("00004")) {
                        moveCl.setVisibility(View.VISIBLE);
                        talkCl.setVisibility(View.GONE);
                    }
                    break;
                case 1://语音
                    moveCl.setVisibility(View.GONE);
                    talkCl.setVisibility(View.VISIBLE);
                    talkIv.setVisibility(View.VISIBLE);
                    talkingLl.setVisibility(View.GONE);
                    break;
                case 2://截屏
                    // The permission callback receives this fragment and decides what to do once
                    // storage access is settled.
                    PermissionManager.getInstance().request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MediaPlayPermissionCallback(MediaPlayOnlineFragment.this));
                    break;
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is created and attached before setupPlayer and before onResume runs
        // startPlay, so the first play callbacks already reach PlayEventListener.
        playEventListener = new PlayEventListener();
        player.setWindowListener((PlayEventListener) playEventListener);
        player.openTouchListener();
        setupPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A talk that is connecting or open is stopped and its listener cleared, so no talk
        // callback can touch this fragment after it is destroyed.
        if (talkState != TalkState.talk_close) {
            LCOpenSDK_Talk.stopTalk();
            LCOpenSDK_Talk.setListener(null);
            talkState = TalkState.talk_close;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with initPlayWindow in onCreateView; each new view gets a fresh play window.
        player.uninitPlayWindow();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio is stopped while paused but soundOn is kept, so onResume can restart it.
        if (soundOn) {
            stopSound();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The mask preference is global, not keyed by device; with the default "0" the overlay is
        // hidden and the live window passes touches through.
        lensMask = (String) DeviceUtils.getPreference(getActivity(), "closeCameraSwitch", "0");
        closejintouView.setVisibility(lensMask.equals("1") ? View.VISIBLE : View.GONE);
        liveWindow.setNeedIntercept(lensMask.equals("1"));
        // A new stream starts only when nothing is playing, so returning from a screen while the
        // stream is still running does not restart it.
        if (!isPlaying) {
            if (skipNextReload) {
                skipNextReload = false;
            } else {
                this.startPlay(0);
            }
        }
        // The flag and the password are stored under keys ending in the device id, so each camera
        // has its own lock.
        encryptPwdOn = (boolean) DeviceUtils.getPreference(getActivity(), "dahua_camera_encrypt_pwd_ison" + MediaPlayActivity.deviceId, false);
        encryptPwd = (String) DeviceUtils.getPreference(getActivity(), "dahua_camera_encrypt_pwd" + MediaPlayActivity.deviceId, "");
        // Either a false flag or a blank password hides the overlay; after a correct password is
        // entered the stored password is removed, so later resumes stay unlocked.
        if (!encryptPwdOn || StringValidator.isBlank(encryptPwd)) {
            myLl.setNeedIntercept(false);
            jiamiCl.setVisibility(View.GONE);
        } else {
            myLl.setNeedIntercept(true);
            jiamiCl.setVisibility(View.VISIBLE);
        }
        // Restarts the audio that onPause stopped; the icons were never changed, so they already
        // show sound on.
        if (soundOn) playSound();
    }

    @Override
    public void onOrientationChanged(Configuration newConfig) {
        // Landscape hides the portrait menu and bottom tab at once, while the full-screen menu,
        // pan panel and back button appear only after a 500 ms delay.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {   //横屏
            isPortrait = false;
            fullIv.setTag("LANDSCAPE");
            menuCl.setVisibility(View.GONE);
            // The runnable reads isRecording and registerId when it runs, so a recording started
            // in those 500 ms still moves to the full-screen bar.
            menuFullCl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    menuFullCl.setVisibility(View.VISIBLE);
                    if (MediaPlayActivity.registerId.equals("00005")) {
                        moveFullCl.setVisibility(View.GONE);
                    } else {
                        moveFullCl.setVisibility(View.VISIBLE);
                    }

                    rlBack.setVisibility(View.VISIBLE);
                    if (isRecording) {
                        recordLl.setVisibility(View.GONE);
                        recordFullLl.setVisibility(View.VISIBLE);
                    }

                }
            }, 500);
            // The tag set above is what onClick reads to decide which orientation to request next.
            bottomTabView.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            // Portrait hides the full-screen controls immediately with no delay, and moves a
            // running recording bar back to the portrait layout.
            isPortrait = true;
            menuFullCl.setVisibility(View.GONE);
            moveFullCl.setVisibility(View.GONE);
            rlBack.setVisibility(View.GONE);
            menuCl.setVisibility(View.VISIBLE);
            if (isRecording) {
                recordLl.setVisibility(View.VISIBLE);
                recordFullLl.setVisibility(View.GONE);
            }

            bottomTabView.setVisibility(View.VISIBLE);
            fullIv.setTag("PORTRAIT");
        }
        // Any quality popup is closed on both orientation changes, since its anchor control has
        // just been hidden or moved.
        if (qualityPopup != null && qualityPopup.isShowing()) {
            qualityPopup.dismiss();
        }
        if (qualityFullPopup != null && qualityFullPopup.isShowing()) {
            qualityFullPopup.dismiss();
        }
    }

    /**
     * A positive tipResId shows that message while loading; 0 from onResume and -1 from a tip tap
     * both fall back to the default loading text.
     */
    public void startPlay(int tipResId) {
        // Stops any current stream first with -1, so no error tip is shown and any recording or
        // audio is ended before the new stream starts.
        stopPlayback(-1);
        if (tipResId > 0) {
            showTipResId(tipResId);
        } else {
            showTip(MainApplication.sInstance.getString(R.string.trying_to_load));
        }
        // The device id comes from the activity's intent extra, not from
        // MediaPlayActivity.deviceId, and is passed twice along with the current definition.
        String deviceId = getActivity().getIntent().getStringExtra("deviceId");
        player.playRtspReal(AppState.AdminLoginApi.instance.adminId, deviceId, deviceId, 0, definition, true);
    }

    /**
     * A positive tipResId is shown in tipText once playback has stopped; -1 stops silently.
     */
    public void stopPlayback(int tipResId) {
        loadingDialog.hide();
        // Recording is stopped before the stream so the recorder is not left writing from a closed
        // stream.
        if (isRecording) {
            DeviceActions.stopRecording(player, getActivity());
            isRecording = false;
            showRecordOff();
        }
        // Unlike onPause, this clears soundOn and resets both icons, so a restarted stream begins
        // muted.
        if (soundOn) {
            stopSound();
            soundOn = false;
            soundIv.setImageResource(R.drawable.media_nosound);
            soundIvFull.setImageResource(R.drawable.media_nosound);
        }
        // isPlaying is cleared right after the stream stops, which blocks sound, recording and
        // talk until onPlayBegan fires again.
        player.stopRtspReal();
        isPlaying = false;

        // The tip is set through the handler and only while the fragment is added, so a call after
        // detaching changes no views.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        if (tipResId > 0) {
                            tipText.setVisibility(View.VISIBLE);
                            tipText.setText(tipResId);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.full_iv:
            case R.id.rl_back:
                // The tag is null until the first orientation change, so the first tap always
                // requests landscape; afterwards it alternates with the tag.
                if ("LANDSCAPE".equals(fullIv.getTag())) {
                    MediaPlayFragment.ORIENTATION orientation = MediaPlayFragment.ORIENTATION.isPortRait;
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    MediaPlayFragment.ORIENTATION orientation = MediaPlayFragment.ORIENTATION.isLandScape;
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            // Tapping the tip text retries the stream with the default loading message.
            case R.id.live_play_pressed:
                this.startPlay(-1);
                break;
            case R.id.pause_iv:
            case R.id.pause_iv_full:
                // Pause and resume flip isPlaying here directly and set both pause icons so
                // portrait and landscape stay in step.
                if (isPlaying) {
                    player.pauseAsync();
                    isPlaying = false;
                    pauseIv.setImageResource(R.drawable.media_play);
                    pauseIvFull.setImageResource(R.drawable.media_play);

                } else {
                    player.resumeAsync();
                    isPlaying = true;
                    pauseIv.setImageResource(R.drawable.media_pause);
                    pauseIvFull.setImageResource(R.drawable.media_pause);
                }
                break;
            case R.id.quality_rl_full:
                // A second tap while the popup is open does nothing, so only one full-screen
                // quality popup exists at a time.
                if (qualityFullPopup != null && qualityFullPopup.isShowing()) {
                    return;
                }
                // The popup is rebuilt on every open, so its click handlers always close over the
                // current qualityFullPopup.
                View popViewFull = LayoutInflater.from(getActivity()).inflate(R.layout.pop_camera_full_huazhi, null);
                qualityFullPopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A background drawable is set together with outside-touchable, so a tap outside
                // the popup closes it.
                qualityFullPopup.setBackgroundDrawable(new ColorDrawable());
                qualityFullPopup.setFocusable(true);
                qualityFullPopup.setOutsideTouchable(true);
                qualityFullPopup.setContentView(popViewFull);
                popViewFull.findViewById(R.id.biaqing_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (qualityFullPopup.isShowing()) {
                            qualityFullPopup.dismiss();
                        }
                        // Choosing the quality already in use only closes the popup; a different
                        // choice sets definition and lets refreshQuality restart the stream.
                        if (definition == 1) {
                            return;
                        }
                        definition = 1;
                        refreshQuality(MediaPlayOnlineFragment.this);
                    }
                });
                popViewFull.findViewById(R.id.gaoqing_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (qualityFullPopup.isShowing()) {
                            qualityFullPopup.dismiss();
                        }
                        if (definition == 0) {
                            return;
                        }
                        definition = 0;
                        refreshQuality(MediaPlayOnlineFragment.this);
                    }
                });

                // measure(0, 0) passes an unspecified spec for both axes, so the measured height
                // is the size the popup and control want before they are laid out.
                popViewFull.measure(0, 0);
                qualityFullRl.measure(0, 0);

                int popViewHeightFull = popViewFull.getMeasuredHeight();
                int popViewWidthFull = popViewFull.getMeasuredWidth();
                int tvWidthFull = qualityFullRl.getMeasuredWidth();
                int rlWidthFull = qualityFullRl.getWidth();

                int[] positionFull = new int[2];
                // Coordinates are taken relative to the window, which is what showAtLocation with
                // left and top gravity expects.
                qualityFullRl.getLocationInWindow(positionFull);
                int xFull = positionFull[0];
                int yFull = positionFull[1];

                // The popup's left edge lines up with the control and its bottom sits 10 px above
                // it; with the control at y 600 and a popup 150 px high, it is shown at y 440.
                qualityFullPopup.showAtLocation(qualityFullRl, Gravity.LEFT | Gravity.TOP
                        , xFull, yFull - popViewHeightFull - 10);
                break;
            case R.id.sound_iv:
            case R.id.sound_rl_full:
                // Sound can be toggled only while playing and with no talk open or connecting,
                // since the talk stops the audio itself.
                if (talkState != TalkState.talk_close || !isPlaying) {
                    showMessage(MainApplication.sInstance.getString(R.string.unable_to_turn_on_the_sound_during_buffering_or_intercom));
                    break;
                }
                // soundOn and the icons change only when the player call returns 0, so a failed
                // start or stop leaves the state as it was.
                if (soundOn) {
                    if (stopSound()) {
                        soundIv.setImageResource(R.drawable.media_nosound);
                        soundIvFull.setImageResource(R.drawable.media_nosound);
                        showMessage(MainApplication.sInstance.getString(R.string.sound_turning_off));
                        soundOn = false;
                    }
                } else {
                    if (playSound()) {
                        soundIv.setImageResource(R.drawable.media_sound);
                        soundIvFull.setImageResource(R.drawable.media_sound);
                        showMessage(MainApplication.sInstance.getString(R.string.turn_on_the_sound));
                        soundOn = true;
                    }
                }
                break;
            case R.id.zhiliang_tv:
                // Same guard as the full-screen popup, so only one portrait quality popup is open
                // at a time.
                if (qualityPopup != null && qualityPopup.isShowing()) {
                    return;
                }
                View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_camera_huazhi, null);
                qualityPopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                qualityPopup.setFocusable(true);
                qualityPopup.setOutsideTouchable(true);
                qualityPopup.setBackgroundDrawable(new ColorDrawable());
                qualityPopup.setContentView(popView);
                popView.findViewById(R.id.biaqing_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (qualityPopup.isShowing()) {
                            qualityPopup.dismiss();
                        }
                        if (definition == 1) {
                            return;
                        }
                        definition = 1;
                        refreshQuality(MediaPlayOnlineFragment.this);
                    }
                });
                popView.findViewById(R.id.gaoqing_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (qualityPopup.isShowing()) {
                            qualityPopup.dismiss();
                        }
                        if (definition == 0) {
                            return;
                        }
                        definition = 0;
                        refreshQuality(MediaPlayOnlineFragment.this);
                    }
                });

                // Both views are measured unspecified so their wanted sizes are known before
                // placing the popup.
                popView.measure(0, 0);
                qualityTv.measure(0, 0);
                int popViewHeight = popView.getMeasuredHeight();
                int popViewWidth = popView.getMeasuredWidth();
                int tvWidth = qualityTv.getMeasuredWidth();
                int[] position = new int[2];
                qualityTv.getLocationInWindow(position);
                int x = position[0];
                int y = position[1];
                // Centres the popup over the label and puts its bottom at the label's top; with
                // the label at x 300, 80 px wide, and a popup 200 px wide and 150 px high at y
                // 900, it opens at x 240, y 750.
                qualityPopup.showAtLocation(qualityTv, Gravity.NO_GRAVITY, x - (popViewWidth - tvWidth) / 2, y - popViewHeight);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.bottom_rl, R.id.top_rl, R.id.right_rl, R.id.left_rl, R.id.record_rl_full,
            R.id.bottom_rl_full, R.id.top_rl_full, R.id.right_rl_full, R.id.left_rl_full,
            R.id.ll_alarm, R.id.ll_playback, R.id.ll_record, R.id.ll_camera,
            R.id.talk_iv, R.id.talk_over_tv, R.id.camera_rl_full, R.id.jiemiLl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jiemiLl://解密
                // Builds the unlock dialog by hand; it cannot be closed by a tap outside, only by
                // cancel or a correct password.
                View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_lc_makesure_pwd, null);
                final Dialog dialog = new Dialog(getActivity());
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(mView);
                window.setBackgroundDrawable(new ColorDrawable());
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = getResources().getDimensionPixelSize(R.dimen.dp_267);
                window.setAttributes(params);
                final EditText input = mView.findViewById(R.id.et_search);
                TextView mCancel = mView.findViewById(R.id.cancel);
                TextView mSure = mView.findViewById(R.id.sure);
                RelativeLayout rlPwd = mView.findViewById(R.id.rl_pwd);
                // The second password row in this shared dialog layout is hidden, leaving one
                // input.
                rlPwd.setVisibility(View.INVISIBLE);
                mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                        dialog.dismiss();
                    }
                });
                // A blank entry and a wrong entry each show a toast and keep the dialog open; only
                // an exact match with encryptPwd unlocks.
                mSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String pwd = input.getText().toString();
                        if (StringValidator.isBlank(pwd)) {
                            ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.please_input_a_password));
                        } else if (pwd.equals(encryptPwd)) {
                            jiamiCl.setVisibility(View.GONE);
                            myLl.setNeedIntercept(false);
                            // Removes only the stored password and leaves the on flag; onResume
                            // then finds a blank password and keeps the overlay hidden.
                            DeviceUtils.removePreference(getActivity(), "dahua_camera_encrypt_pwd" + MediaPlayActivity.deviceId);
                            DeviceUtils.putPreference(getActivity(), "needNewLcEncrypt", false);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                            dialog.dismiss();
                        } else {
                            ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.the_password_entered_is_incorrect));
                        }
                    }
                });

                // Asks for the keyboard on both the dialog and the activity window so it opens
                // with focus already in the input.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                input.requestFocus();
                getActivity().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                // The keyboard's action key runs the same check as the confirm button; returning
                // false leaves the default editor action handling in place.
                input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        String pwd = input.getText().toString();
                        if (StringValidator.isBlank(pwd)) {
                            ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.please_input_a_password));
                        } else if (pwd.equals(encryptPwd)) {
                            jiamiCl.setVisibility(View.GONE);
                            myLl.setNeedIntercept(false);
                            DeviceUtils.removePreference(getActivity(), "dahua_camera_encrypt_pwd" + MediaPlayActivity.deviceId);
                            DeviceUtils.putPreference(getActivity(), "needNewLcEncrypt", false);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                            dialog.dismiss();
                        } else {
                            ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.the_password_entered_is_incorrect));
                        }
                        return false;
                    }
                });
                break;
            case R.id.top_rl:
            case R.id.top_rl_full:
                // Each pan button is refused while the lens mask is on; otherwise it sends a fixed
                // code for the device id: top "0", bottom "1", left "2", right "3".
                if (lensMask.equals("1")) {
                    ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.please_turn_off_the_lens_mask_first));
                    return;
                }
                DeviceActions.sendDeviceOperation(MediaPlayActivity.deviceId, "0", null);
                break;
            case R.id.right_rl:
            case R.id.right_rl_full:
                if (lensMask.equals("1")) {
                    ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.please_turn_off_the_lens_mask_first));
                    return;
                }
                DeviceActions.sendDeviceOperation(MediaPlayActivity.deviceId, "3", null);
                break;
            case R.id.left_rl:
            case R.id.left_rl_full:
                if (lensMask.equals("1")) {
                    ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.please_turn_off_the_lens_mask_first));
                    return;
                }
                DeviceActions.sendDeviceOperation(MediaPlayActivity.deviceId, "2", null);
                break;
            case R.id.bottom_rl:
            case R.id.bottom_rl_full:
                if (lensMask.equals("1")) {
                    ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.please_turn_off_the_lens_mask_first));
                    return;
                }
                DeviceActions.sendDeviceOperation(MediaPlayActivity.deviceId, "1", null);
                break;
            case R.id.ll_alarm:
                // Both the alarm and playback entries need an SD card state: blank shows a reading
                // message, and "empty", "abnormal" and "recovering" each show their own toast.
                if (StringValidator.isBlank(MediaPlayActivity.sdCardState)) {
                    ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.sd_reading));
                } else if (MediaPlayActivity.sdCardState.equals("empty")) {
                    ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.please_insert_sd_card_first));
                } else if (MediaPlayActivity.sdCardState.equals("abnormal")) {
                    ToastUtil.showToast(getActivity(), "SD卡异常，请检查SD卡是否正确插入");
                } else if (MediaPlayActivity.sdCardState.equals("recovering")) {
                    ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.sd_card_is_being_formatted));
                } else {
                    // Any other non-blank state, including one not listed above, opens the alarm
                    // screen for this device.
                    AlertActivity.start(getActivity(), MediaPlayActivity.deviceId);
                }
                break;
            case R.id.ll_playback:
                if (StringValidator.isBlank(MediaPlayActivity.sdCardState)) {
                    ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.sd_reading));
                } else if (MediaPlayActivity.sdCardState.equals("empty")) {
                    ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.please_insert_sd_card_first));
                } else if (MediaPlayActivity.sdCardState.equals("abnormal")) {
                    ToastUtil.showToast(getActivity(), "SD卡异常，请检查SD卡是否正确插入");
                } else if (MediaPlayActivity.sdCardState.equals("recovering")) {
                    ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.sd_card_is_being_formatted));
                } else {
                    // Same state checks as the alarm entry; only then does the playback screen
                    // open, titled with the SD card text.
                    MediaPlayRecordActivity.start(getActivity(), MainApplication.sInstance.getString(R.string.sd_card), MediaPlayActivity.deviceId);
                }
                break;
            case R.id.ll_record:
            case R.id.record_rl_full:
                // Recording needs a live stream and no lens mask, and then storage permission;
                // toggleRecord checks isPlaying again because permission may arrive later.
                if (!isPlaying) {
                    LogUtil.i("MediaPlayOnlineFragment", "isPlaying false:");
                    ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.the_screen_has_been_suspended_please_click_play_to_record));
                    return;
                }
                if (lensMask.equals("1")) {
                    ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.please_turn_off_the_lens_mask_first));
                    return;
                }
                //检查权限
                PermissionManager.getInstance().request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new HomeEventListener() {
                    @Override
                    public void onGranted() {
                        toggleRecord();
                    }

                    @Override
                    public void onDenied(String... permission) {
                        ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.read_write_permission_not_enabled));
                    }

                    @Override
                    public void onDeniedForever(String... permission) {
                        ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.read_write_permission_not_enabled));
                    }

                    @Override
                    public void onRationale(String... permission) {

                    }
                });
                break;
            case R.id.ll_camera:
            case R.id.camera_rl_full:
                if (lensMask.equals("1")) {
                    ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.please_turn_off_the_lens_mask_first));
                    return;
                }
                // Snapshots only check the lens mask here; SnapshotPermissionCallback takes over
                // once storage permission is settled.
                PermissionManager.getInstance().request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new SnapshotPermissionCallback(MediaPlayOnlineFragment.this));
                break;
            case R.id.talk_iv:
                // Talk needs a live stream and no lens mask, then microphone permission; the talk
                // state machine runs only after permission is granted.
                if (!isPlaying) {
                    LogUtil.i("MediaPlayOnlineFragment", "isPlaying false:");
                    ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.the_screen_has_been_suspended_please_click_to_talk_back_after_playing));
                    return;
                }
                if (lensMask.equals("1")) {
                    ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.please_turn_off_the_lens_mask_first));
                    return;
                }
                PermissionManager.getInstance().request(new String[]{Manifest.permission.RECORD_AUDIO}, new HomeEventListener() {
                    @Override
                    public void onGranted() {
                        talkIv.setVisibility(View.GONE);
                        talkingLl.setVisibility(View.VISIBLE);
                        // A grant while closed starts a talk, while a grant when already
                        // connecting or open ends it, so the same button both starts and cancels.
                        switch (talkState) {
                            case talk_close://默认
                                talkState = TalkState.talk_opening;
                                // Audio is stopped but soundOn stays true so resetTalk can turn it
                                // back on; the sound buttons are made unclickable for the whole
                                // talk.
                                if (soundOn) {
                                    stopSound();//关闭监听
                                }
                                soundIv.setClickable(false);
                                soundRlFull.setClickable(false);
                                // The chronometer base is set when the talk is requested but it
                                // only starts on a "4" result, so the shown time includes the
                                // connection wait.
                                talkingChronometer.setBase(SystemClock.elapsedRealtime());
                                String deviceId = getActivity().getIntent().getStringExtra("deviceId");
                                LCOpenSDK_Talk.setListener(new TalkResultListener());
                                // The listener is set before playTalk so no result is missed; the
                                // device id again comes from the activity intent.
                                LCOpenSDK_Talk.playTalk(AppState.AdminLoginApi.instance.adminId, deviceId, deviceId, true);
                                break;
                            case talk_opening://将要关闭
                            case talk_open://将要关闭
                                resetTalk();//初始化为可开启通话状态
                                break;
                        }
                    }

                    @Override
                    public void onDenied(String... permission) {
                        ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.microphone_recording_permission_not_turned_on));
                    }

                    @Override
                    public void onDeniedForever(String... permission) {
                        ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.microphone_recording_permission_not_turned_on));
                    }

                    @Override
                    public void onRationale(String... permission) {

                    }
                });
                break;
            case R.id.talk_over_tv:
                //结束通话
                talkIv.setVisibility(View.VISIBLE);
                talkingLl.setVisibility(View.GONE);
                // Ending from this button resets only a talk that is connecting or open; when
                // already closed, just the panel is switched back.
                switch (talkState) {
                    case talk_open://将要关闭
                    case talk_opening://将要关闭
                        resetTalk();//初始化为可开启通话状态
                        break;
                }
                break;
        }

    }

    /**
     * Starts or stops local recording of the live stream and keeps the recording bars, icons and
     * pause buttons in step with isRecording.
     */
    public void toggleRecord() {
        if (!isPlaying) {
            LogUtil.i("MediaPlayOnlineFragment", "isPlaying false:");
            ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.the_screen_has_been_suspended_please_click_play_to_record));
            return;
        }
        LogUtil.i("MediaPlayOnlineFragment", "isRecord：" + isRecording);
        // The length check uses recordChronometer's base, which is set when recording starts.
        if (isRecording) {

            // Longer than 5000 ms counts as a full clip: at 7 s, 7000 > 5000 takes this branch and
            // offers to open the album; at 3 s the other branch is used and a too-short toast is
            // shown.
            if (SystemClock.elapsedRealtime() - recordChronometer.getBase() > 5 * 1000) {
                // isRecording becomes the inverse of the stop result, so a stop reported as failed
                // keeps recording on and returns before any UI changes.
                isRecording = !DeviceActions.stopRecording(player, getActivity());
                LogUtil.i("MediaPlayOnlineFragment", "isRecord1：" + isRecording);
                if (isRecording) {
                    LogUtil.i("MediaPlayOnlineFragment", "isRecord2：" + isRecording);
                    return;
                }
                LogUtil.i("MediaPlayOnlineFragment", "isRecord3：" + isRecording);
                EventBus2.showConfirmDialog(getActivity(), MainApplication.sInstance.getString(R.string.the_video_has_been_saved_to_the_album_do_you_want_to_view_it_now)).resultCallback = new ResultCallback() {
                    @Override
                    public void onResult() {
                        LocalAlbumActivity.start(getActivity(), true);
                    }
                };
            } else {
                // The short-clip branch uses the stop-and-scan call, with the same failure rule as
                // the long branch.
                isRecording = !DeviceActions.stopRecordingAndScan(player, getActivity());
                LogUtil.i("MediaPlayOnlineFragment", "isRecord4：" + isRecording);
                if (isRecording) return;
                ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.the_recording_time_is_less_than_5_seconds));
            }
            LogUtil.i("MediaPlayOnlineFragment", "isRecord5：" + isRecording);

            // Reached only after a stop succeeds on either branch; resets both chronometers and
            // the bars.
            showRecordOff();
        } else {
            // When startRecording fails, isRecording stays false and no UI changes.
            isRecording = DeviceActions.startRecording(player);
            if (isRecording) {
                recordChronometer.setBase(SystemClock.elapsedRealtime());
                recordChronometer.start();
                recordFullChronometer.setBase(SystemClock.elapsedRealtime());
                recordFullChronometer.start();

                // Only the bar for the current orientation is shown; onOrientationChanged swaps
                // them while recording goes on.
                recordLl.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
                recordFullLl.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
                recordIv.setImageResource(R.drawable.media_balck_record_on);
                recordFullIv.setImageResource(R.drawable.meida_record_on);
                // Pause buttons are hidden while recording so the stream cannot be paused under
                // the recorder; showRecordOff brings them back.
                pauseIv.setVisibility(View.GONE);
                pauseIvFull.setVisibility(View.GONE);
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
     * 这是对讲结果监听
     */
    public class TalkResultListener extends LCOpenSDK_TalkerListener {
        /**
         * Result codes arrive from the talk SDK; type 99 or codes "-1000", "0" and "1" are handled
         * as failure, "4" as the talk being open, "3" as failure, and any other code is ignored.
         */
        @Override
        public void onTalkResult(String resultcode, int type) {
            // Failure posts a message and resetTalk to the handler, which stops the SDK talk, sets
            // talk_close and restores audio if soundOn was kept.
            if ((type == 99) || resultcode.equals("-1000") || resultcode.equals("0") || resultcode.equals("1")) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                showMessage(MainApplication.sInstance.getString(R.string.intercom_open_failed));
                                talkIv.setVisibility(View.VISIBLE);
                                talkingLl.setVisibility(View.GONE);
                                resetTalk();
                            }
                        }
                    });
                }

            } else if (resultcode.equals("4")) {//通话正常打开
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                talkingChronometer.start();
                            }
                        }
                    });
                }
                // talkState is set to open on the callback's own thread right away, while the
                // chronometer start waits for the posted runnable.
                talkState = TalkState.talk_open;
            } else if (resultcode.equals("3")) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                showMessage(MainApplication.sInstance.getString(R.string.intercom_open_failed));
                                talkIv.setVisibility(View.VISIBLE);
                                talkingLl.setVisibility(View.GONE);
                                resetTalk();
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Receives stream callbacks from the player; every view change is posted to the handler and
     * skipped if the fragment is no longer added.
     */
    public class PlayEventListener extends LCOpenSDK_EventListener {

        @Override
        public void onPlayBegan(int handle) {
            Log.d("MediaPlayOnlineFragment", "index : " + handle + "onPlayBegan --------");
            // Play began sets both flags at once, which re-enables sound, recording and talk.
            isPlaying = true;
            isPlayStarted = true;
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            pauseIv.setImageResource(R.drawable.media_pause);
                            pauseIvFull.setImageResource(R.drawable.media_pause);
                        }
                    }
                });
            }
            // The loading view is hidden here, outside the posted runnable.
            loadingDialog.hide();
        }

        @Override
        public void onPlayFinished(int index) {
        }

        /**
         * Logs each result, then stops playback with the play error tip for type 99, for type 5
         * with any code other than "1000" or "0", and for type 0 with codes "0", "1", "3" or "7";
         * other combinations are ignored.
         */
        @Override
        public void onPlayerResult(int handle, String resultcode, int type) {
            Log.d("MediaPlayOnlineFragment", "onPlayerResult   index : " + handle + "  code : " + resultcode + " type : " + type);
            isPlayStarted = true;
            // The stop is posted so it runs through the handler; stopPlayback then ends recording
            // and audio as well.
            if (type == 99) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                stopPlayback(R.string.video_monitor_play_error);
                            }
                        }
                    });
                }
            } else if (type == 5) {
                // For type 5 only "1000" and "0" are let through; any other code stops playback.
                if (!resultcode.equals("1000") && !resultcode.equals("0")) {
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) {
                                    stopPlayback(R.string.video_monitor_play_error);
                                }
                            }
                        });
                    }
                }
            } else if (type == 0) {
                // For type 0 these four codes stop playback; other type 0 codes leave the stream
                // running.
                if (resultcode.equals("0") ||
                        resultcode.equals("1") ||
                        resultcode.equals("3") ||
                        resultcode.equals("7")) {
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) {
                                    stopPlayback(R.string.video_monitor_play_error);
                                }
                            }
                        });
                    }
                }

            }
        }
    }

    /**
     * Returns talk to the closed state from any state; the SDK stop and listener clear come first
     * so no further talk results arrive.
     */
    public void resetTalk() {
        LCOpenSDK_Talk.stopTalk();
        LCOpenSDK_Talk.setListener(null);
        talkState = TalkState.talk_close;
        talkingChronometer.stop();
        talkIv.setVisibility(View.VISIBLE);
        talkingLl.setVisibility(View.GONE);
        // Audio comes back only if the user had it on and the stream is still playing; the icons
        // are set whatever playSound returns.
        if (soundOn && isPlaying) {
            playSound();
            soundIv.setImageResource(R.drawable.media_sound);
            soundIvFull.setImageResource(R.drawable.media_sound);
        }
        // Re-enables the sound buttons that the talk start disabled.
        soundIv.setClickable(true);
        soundRlFull.setClickable(true);
    }

    /*
     * 播放监听控制
     * */
    public boolean playSound() {
        // Returns true only when the player reports 0; the callers change soundOn and the icons
        // only on true.
        int ret = player.playAudio();
        if (ret == 0) {
            return true;
        } else {
            return false;
        }
    }

    //关闭监听控制
    public boolean stopSound() {
        // Same rule as playSound: only a 0 result counts as stopped.
        int ret = player.stopAudio();
        if (ret == 0) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * 刷新清晰度
     * */
    public static void refreshQuality(MediaPlayOnlineFragment fragment) {
        // A talk still connecting is reset before the stream restarts; an open talk is left as it
        // is.
        if (fragment.talkState == TalkState.talk_opening) {
            fragment.resetTalk();//正在打开对讲时先关闭对讲
        }

        // The label is updated before startPlay, which stops the current stream and starts one at
        // the new definition with a change-stream tip; a value other than 1 or 0 does nothing.
        if (fragment.definition == 1) {
            fragment.qualityTv.setText(MainApplication.sInstance.getString(R.string.standard_definition));
            fragment.qualityTvFull.setText(MainApplication.sInstance.getString(R.string.standard_definition));
            fragment.startPlay(R.string.video_monitor_change_stream_normal);
        } else if (fragment.definition == 0) {
            fragment.qualityTv.setText(MainApplication.sInstance.getString(R.string.high_definition));
            fragment.qualityTvFull.setText(MainApplication.sInstance.getString(R.string.high_definition));
            fragment.startPlay(R.string.video_monitor_change_stream_hd);
        }
    }

}
