/*
 * Hosts live camera viewing for one device. onCreate reads the title, device id and register id
 * from the intent, then waits for DeviceActions.refreshStatus; on failure it shows a toast and
 * finishes. On success it marks the page ready and sends two independent requests, run on an IO
 * thread with results on the main thread. The camera-settings response caches encryption values
 * and a switch flag in preferences, then calls startPlayer; startPlayer is also called if that
 * request fails. The SD-card response updates the static sdCardState. startPlayer installs the
 * online fragment and a NetworkMonitorThread, and leaving always goes through exitPage, which
 * checks for an active recording first.
 */
package com.belvara.iot.presentation.ui.camera.dahua.mediaplay;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.camera.SDCardStatus;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.presentation.ui.camera.dahua.LCSettingActivity;
import com.belvara.iot.presentation.ui.camera.dahua.mediaplay.fragment.MediaPlayFragment;
import com.belvara.iot.presentation.ui.camera.dahua.mediaplay.fragment.MediaPlayOnlineFragment;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.callback2.ResultCallback;
import app.camera.monitor.NetworkMonitorThread;
import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;
import app.ui.base.DeviceData;
import app.ui.dialog.DialogHelper;
import app.ui.helper.DeviceActions;
import app.ui.helper.StringValidator;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 播放界面
 */
public class MediaPlayActivity extends FragmentActivity implements MediaPlayFragment.OnFragmentChangedListener, android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Only the value 1 makes startPlayer build a fragment. No method here assigns it, so it stays
     * 1 unless it is set from outside.
     */
    public int mode = 1;//1直播 2回放
    /**
     * A single bundle reused across startPlayer calls, which writes RESID into it before handing
     * it to the fragment.
     */
    public Bundle fragmentArgs = new Bundle();
    @BindView(R.id.tv_title_content)
    public TextView titleTv;
    @BindView(R.id.ll_title_root)
    public LinearLayout titleLl;
    /**
     * Filled by startPlayer from the "UUID" intent extra, not in onCreate.
     */
    public String uuid;
    /**
     * Stays null until startPlayer runs in mode 1. exitPage checks it for null before asking about
     * recording.
     */
    public MediaPlayOnlineFragment onlineFragment;

    /**
     * Static, so every instance shares it and each onCreate overwrites it. The callbacks and the
     * settings button read whatever value it holds when they run.
     */
    public static String deviceId;
    /**
     * Becomes true only inside the refreshStatus success callback. Until then the settings button
     * does nothing even if playback has started.
     */
    public boolean ready = false;


    /**
     * Static. It holds only "empty", "normal", "abnormal" or "recovering" once set. It starts as
     * "", is reset to "" when the query fails, and keeps its previous value when the query
     * reports any other status.
     */
    public static String sdCardState = "";
    /**
     * Holds the monitor thread started by startPlayer. A later startPlayer call replaces the
     * reference with a new thread.
     */
    public Thread worker;
    /**
     * Static like deviceId, and overwritten from the "registerId" extra on each onCreate.
     */
    public static String registerId = "";
    /**
     * exitPage clears it just before finish. Being volatile, the change made on the main thread is
     * visible to other threads that read it.
     */
    public volatile boolean running = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_video);
        ButterKnife.bind(this);
        ActivityStack.getInstance().push(this);

        String title = getIntent().getStringExtra("MEDIA_TITLE");
        deviceId = getIntent().getStringExtra("deviceId");
        registerId = getIntent().getStringExtra("registerId");
        // A blank or missing title falls back to the generic camera string.
        titleTv.setText(StringValidator.isBlank(title) ? MainApplication.sInstance.getString(R.string.camera) : title);

        // Both requests below start only after this callback reports success. On failure the page
        // finishes without ever creating the player or the monitor thread.
        DeviceActions.refreshStatus(new DeviceActions.ResultCallback() {
            @Override
            public void onFailure() {
                ToastUtil.showToast(MediaPlayActivity.this, MainApplication.sInstance.getString(R.string.initialization_failed_please_try_again));
                finish();
            }

            @Override
            public void onSuccess() {
                MediaPlayActivity.this.ready = true;

                // This request and the SD-card request run in parallel. Only this one leads to
                // startPlayer, and its onError also calls startPlayer, so a failed settings call
                // still opens the player with whatever preferences were stored earlier.
                new ApiClient("https://api.example", true).getService().getCameraMySetting(deviceId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpErrorSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                StateResult result = (StateResult) o;
                                DeviceData deviceData = (DeviceData) result.getData();
                                //判断能否切换到新的加密接口
                                if ((Boolean) DeviceUtils.getPreference(MediaPlayActivity.this, "needNewLcEncrypt", true)) {
                                    // The six keys are written only when the flag is "1" and the
                                    // password is non-blank, so each _ison value stored here is
                                    // true. For example, deviceId "A1" writes
                                    // dahua_camera_encrypt_pwdA1 and
                                    // dahua_camera_encrypt_pwd_isonA1, plus the same pair with 2
                                    // and 3 suffixes.
                                    if (deviceData.encryptFlag.equals("1") && !StringValidator.isBlank(deviceData.encryptPwd)) {
                                        DeviceUtils.putPreference(MediaPlayActivity.this, "dahua_camera_encrypt_pwd" + deviceId, deviceData.encryptPwd);
                                        DeviceUtils.putPreference(MediaPlayActivity.this, "dahua_camera_encrypt_pwd_ison" + deviceId, "1".equals(deviceData.encryptFlag));
                                        DeviceUtils.putPreference(MediaPlayActivity.this, "dahua_camera_encrypt_pwd2" + deviceId, deviceData.encryptPwd);
                                        DeviceUtils.putPreference(MediaPlayActivity.this, "dahua_camera_encrypt_pwd_ison2" + deviceId, "1".equals(deviceData.encryptFlag));
                                        DeviceUtils.putPreference(MediaPlayActivity.this, "dahua_camera_encrypt_pwd3" + deviceId, deviceData.encryptPwd);
                                        DeviceUtils.putPreference(MediaPlayActivity.this, "dahua_camera_encrypt_pwd_ison3" + deviceId, "1".equals(deviceData.encryptFlag));
                                    }
                                }

                                // Written on every successful response, whatever the encryption
                                // branch did. The key is global, not suffixed with deviceId.
                                DeviceUtils.putPreference(MediaPlayActivity.this, "closeCameraSwitch", deviceData.closeCameraSwitch);

                                // Runs after the preference writes above, so they are stored
                                // before the fragment is created.
                                startPlayer(MediaPlayActivity.this);
                            }

                            @Override
                            public void onError(Throwable e) {
                                startPlayer(MediaPlayActivity.this);
                            }
                        });

                new ApiClient("https://api.example", true).getService().getSdCardStatus(deviceId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpErrorSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                StateResult result = (StateResult) o;
                                ((SDCardStatus) result.getData()).getSdcardStatus();
                                String status = ((SDCardStatus) result.getData()).getSdcardStatus();
                                // Names map to codes "0".."3", and anything else maps to "-1". The
                                // second switch maps codes back to names, e.g. "normal" → "1" →
                                // "normal". "-1" matches no case, so sdCardState is left
                                // unchanged.
                                switch (status) {
                                    case "empty":
                                        status = "0";
                                        break;
                                    case "normal":
                                        status = "1";
                                        break;
                                    case "abnormal":
                                        status = "2";
                                        break;
                                    case "recovering":
                                        status = "3";
                                        break;
                                    default:
                                        status = "-1";
                                        break;
                                }
                                switch (status) {
                                    case "0":
                                        sdCardState = "empty";
                                        break;
                                    case "1":
                                        sdCardState = "normal";
                                        break;
                                    case "2":
                                        sdCardState = "abnormal";
                                        break;
                                    case "3":
                                        sdCardState = "recovering";
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                sdCardState = "";
                            }
                        });
            }
        });
    }

    /**
     * In mode 1 the UUID extra becomes the fragment's RESID. Every call on a page that is not
     * finishing starts a new NetworkMonitorThread.
     */
    public static void startPlayer(MediaPlayActivity activity) {
        // The responses can arrive after the user has left. This check keeps a finishing page from
        // committing a fragment or starting a monitor thread.
        if (activity.isFinishing()) {
            return;
        }
        if (activity.mode == 1) {
            // Each call creates a new fragment, and switchFragment replaces any earlier one in
            // frame_content.
            activity.onlineFragment = new MediaPlayOnlineFragment();
            activity.uuid = activity.getIntent().getStringExtra("UUID");
            activity.fragmentArgs.putString("RESID", activity.uuid);

            activity.onlineFragment.setArguments(activity.fragmentArgs);
            switchFragment(activity, activity.onlineFragment);
        }

        // This sits outside the mode check, so it starts even when no fragment was installed.
        activity.worker = new NetworkMonitorThread(activity);
        activity.worker.start();
    }

    @Override
    public void onFragmentChanged(MediaPlayFragment currentFragment) {

    }

    /**
     * The binding class routes debounced clicks from both title buttons here.
     */
    @OnClick({R.id.fl_title_left, R.id.fl_title_right})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.fl_title_left:
                exitPage();
                break;
            case R.id.fl_title_right:
                // isPlayStarted is a static flag on MediaPlayOnlineFragment, shared across
                // instances. Settings open only when it is set and the status refresh has
                // succeeded.
                if (!MediaPlayOnlineFragment.isPlayStarted) {
                    ToastUtil.showToast(MediaPlayActivity.this, MainApplication.sInstance.getString(R.string.please_wait_for_the_video_to_complete));
                } else {
                    // If playback has started but the status refresh has not succeeded, the tap is
                    // ignored without any message.
                    if (ready) {
                        LCSettingActivity.start(this, deviceId);
                    }
                }

                break;
            default:
                break;

        }
    }

    /**
     * Replaces the content of frame_content without a back-stack entry. commitAllowingStateLoss
     * lets a commit issued from a late network callback go through after the state has been saved,
     * instead of throwing.
     */
    private static void switchFragment(MediaPlayActivity activity, Fragment fragment) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        trans.replace(R.id.frame_content, fragment);
        trans.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of back is handled, and returning true consumes it, so the default
        // back behaviour never runs. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * While the online fragment is recording, the page does not close. Confirming the dialog only
     * toggles recording off, and the user must exit again. Otherwise running is cleared before
     * finish.
     */
    public final void exitPage() {
        if (onlineFragment != null && onlineFragment.isRecording) {
            DialogHelper.showConfirmDialog(this, MainApplication.sInstance.getString(R.string.video_recording_is_in_progress_do_you_want_to_turn_off_video_recording)).resultCallback = new ResultCallback() {
                @Override
                public void onResult() {
                    onlineFragment.toggleRecord();
                }
            };
        } else {
            running = false;
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
