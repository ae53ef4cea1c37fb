/*
 * Runs the live camera screen for one device: it plays the stream, takes snapshots and recordings,
 * runs two-way intercom, turns the lens, sets video quality and shows the network receive rate.
 * initData reads the device id and offline flag, and when online asks the presenter for link info;
 * the presenter answers through showLinkState, which starts P2P playback. The static
 * CameraControlActivity.lensSleeping flag, written by showSleepSettings, blocks capture, record
 * and direction commands. A Timer samples traffic and hands the text to speedHandler on the main
 * thread, and onDestroy finishes any recording, stops intercom and cancels that Timer.
 */
package com.belvara.iot.presentation.ui.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioRecord;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.camera.CameraSleepBean;
import com.belvara.iot.opensource.view.roundmenu.Interface.OnMenuClickListener;
import com.belvara.iot.opensource.view.roundmenu.Interface.OnMenuLongClickListener;
import com.belvara.iot.view.widget.MyRelativeLayout;
import com.belvara.iot.view.widget.RoundControlView;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.bean.EventMessage;
import com.galsania.avlib.bean.LinkInfo;
import com.galsania.avlib.listener.OnVideoViewListener;
import com.galsania.avlib.utils.AudioAcquisition;
import com.galsania.avlib.widget.VideoPlayView;

import app.ui.base.BaseMvpFragment;
import app.camera.listener.SleepSettingsListener;
import app.camera.CameraLinkPresenter;
import app.camera.LinkResultObserver;
import app.camera.CameraSleepObserver;
import app.camera2.VoicePermissionCallback;
import app.camera2.ScreenshotPermissionCallback;
import app.camera2.RecordPermissionCallback;
import app.ui.helper.DateFormatUtils;
import app.ui.dialog.PopupListMenu;
import app.api.ApiClient;
import app.common.json.JsonUtils2;
import app.common.json.DeviceUtils;
import app.common.json.ToastUtils2;
import app.iot.common.event.message.EventMessage2;
import app.permission.PermissionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class CameraControlFrament extends BaseMvpFragment<CameraLinkPresenter>
    implements SleepSettingsListener, OnVideoViewListener, OnMenuClickListener,
    OnMenuLongClickListener {

  @BindView(R.id.full_parent)
  public View fullParent;
  @BindView(R.id.full_record)
  public ImageView fullRecord;
  @BindView(R.id.tv_definition)
  public TextView tvDefinition;
  @BindView(R.id.tv_definition2)
  public TextView tvDefinition1;
  @BindView(R.id.tv_offline)
  public TextView tvOffline;
  @BindView(R.id.normal_parent)
  public View normalParent;
  @BindView(R.id.video_pb)
  public ProgressBar videoPb;
  @BindView(R.id.loading_tv)
  public TextView loadingTv;
  @BindView(R.id.view_close)
  public View closeBlackView;
  @BindView(R.id.black_close2)
  public View closeBlackView2;
  @BindView(R.id.dl_rmv)
  public RoundControlView dlView;
  @BindView(R.id.dl_rmv2)
  public RoundControlView dlView2;
  @BindView(R.id.rl_back)
  public RelativeLayout fullBackRl;
  @BindView(R.id.imv_full_screen)
  public ImageView imvFullScreen;

  /**
   * Guard for onHideLoading so normalParent is made visible only on the first hide-loading
   * callback.
   */
  public boolean loadingHidden = false;
  /**
   * Taken from the fragment arguments in initData and passed with every playback, intercom,
   * direction and quality request.
   */
  public String deviceId;
  @BindView(R.id.net_speed)
  public TextView netSpeed;
  @BindView(R.id.video_parent)
  public MyRelativeLayout mVideoParent;
  @BindView(R.id.video_play_view)
  public VideoPlayView mVideoPlayView;
  @BindView(R.id.relativeLayout)
  public View mRelativeLayout;
  @BindView(R.id.voice_btn)
  public ImageView mVoiceBtn;
  @BindView(R.id.call_root)
  public View mCallRoot;
  @BindView(R.id.talk_root)
  public MyRelativeLayout mTalkRoot;
  @BindView(R.id.func_root)
  public View mFuncRoot;
  @BindView(R.id.call_duration)
  public TextView mCallDuration;
  @BindView(R.id.tv_record)
  public TextView mTvRecord;//录像
  @BindView(R.id.reload)
  public Button reload;

  /**
   * Created on the first intercom tap and then reused by later taps; stopVoice only shuts down the
   * channel when this is non-null.
   */
  public AudioAcquisition audioAcquisition;//对讲
  public Thread voiceThread;//对讲线程
  /**
   * Start of the current call in epoch milliseconds, read by durationHandler to work out elapsed
   * call time.
   */
  public long callStartTime = -1;
  /**
   * Updates the call timer once a second by sending itself a delayed empty message; the loop only
   * stops when stopVoice removes message 0. For example, 65000 ms after callStartTime it formats
   * 65 seconds.
   */
  @SuppressLint("HandlerLeak")
  public Handler durationHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      long duration = System.currentTimeMillis() - callStartTime;
      String durationTime = DateFormatUtils.formatDuration((int) (duration / 1000));
      mCallDuration.setText(durationTime);
      durationHandler.sendEmptyMessageDelayed(0, 1000);
    }
  };

  @Override
  public void initPresenter() {
    (presenter = new CameraLinkPresenter()).view = this;
  }

  /**
   * Built the first time showDefinitionMenu runs and reused after that, so its item names and
   * listener are set only once.
   */
  public PopupListMenu definitionPopup;
  /**
   * Read from the host activity's intent and not from the fragment arguments; when true, only the
   * offline label is shown.
   */
  public boolean isOffline = false;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_camera_control;
  }

  @Override
  public void initData() {
    // Offline mode only shows the offline label. deviceId is read from the arguments in both modes;
    // playback and listeners are set up only when online.
    isOffline = getActivity().getIntent().getBooleanExtra("isOffline", false);
    deviceId = getArguments().getString("deviceId");

    if (isOffline) {
      tvOffline.setVisibility(View.VISIBLE);
    } else {
      presenter.loadLinkInfo(deviceId);
      mVideoPlayView.setOnVideoPlayViewListener(this);
      dlView.setOnMenuClickListener(this);
      dlView.setOnMenuLongClickListener(this);
      dlView2.setOnMenuClickListener(this);
      dlView2.setOnMenuLongClickListener(this);
      // The flip setting is stored per device under a key made of "camera_reversal" plus deviceId;
      // true turns the player 180 degrees.
      Boolean reverse = (Boolean) DeviceUtils.getPreference(getContext(),
          "camera_reversal" + deviceId, false);
      if (reverse) {
        mVideoPlayView.setRotation(180);
      }
    }

    // The sleep-switch query runs in offline mode too; CameraSleepObserver gets the presenter,
    // which passes the result back through the view callbacks.
    new ApiClient("https://webapi-openapi.example", true).getService().getCameraSleepSwitch(deviceId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CameraSleepObserver(presenter));
    // The byte and time baseline must be set before the timer starts, so the first speed sample
    // measures from this moment and not from zero.
    lastRxBytes = getTotalRxKb();
    lastSpeedTime = System.currentTimeMillis();
    Timer timer = speedTimer = new Timer();
    // The first sample comes 1000 ms after scheduling, then one every 2000 ms, on the Timer's own
    // thread.
    timer.schedule(speedTask, 1000, 2000);//延时1000ms后执行，2000ms执行一次
  }

  @Override
  public void onPlayComplete() {
    //不需要处理
  }

  @Override
  public void onHideLoading() {
    if (!loadingHidden) {
      loadingHidden = true;
      normalParent.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onLoading() {
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  /**
   * Runs on the Timer thread, so updateSpeed must not touch views directly; it posts its text
   * through speedHandler.
   */
  public TimerTask speedTask = new TimerTask() {
    @Override
    public void run() {
      updateSpeed();
    }
  };

  /**
   * Always turns the intercom flag off first. The capture stop, thread interrupt and voice close
   * run only when audioAcquisition exists, and the pending call-timer tick is removed in every
   * case.
   */
  public final void stopVoice(){
    MediaControl.getInstance().p2pSetIntercom(deviceId, false);
    if (audioAcquisition != null) {
      audioAcquisition.stopAcquisition();
      if (voiceThread != null) {
        voiceThread.interrupt();
        voiceThread = null;
      }
      MediaControl.getInstance().p2pToDevieCloseVoice(deviceId, 0);
    }
    durationHandler.removeMessages(0);
  }

  /**
   * One handler for all bound buttons, split by view id; capture, record and intercom return early
   * with a toast while the player view is null.
   */
  @OnClick({R.id.tv_capture, R.id.tv_record, R.id.tv_replay, R.id.tv_warning,
      R.id.imv_full_screen,
      R.id.tv_definition, R.id.tv_definition2,
      R.id.voice_btn, R.id.end_call,
      R.id.full_capture, R.id.full_record, R.id.rl_back, R.id.reload})
  public void viewClick(View v) {
    switch (v.getId()) {
      case R.id.full_capture:
        //全屏后，截图
        if (mVideoPlayView == null) {
          ToastUtils2.show(getContext(), MainApplication.sInstance.getString(R.string.connecting_camera_please_try_again_later));
          return;
        }
        PermissionManager.getInstance().request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new ScreenshotPermissionCallback(this));
        break;
      case R.id.full_record:
        //全屏后，录像
        if (mVideoPlayView == null) {
          ToastUtils2.show(getContext(), MainApplication.sInstance.getString(R.string.connecting_camera_please_try_again_later));
          return;
        }
        // A non-null tag on mTvRecord marks a recording in progress and holds its file path.
        // Tapping again stops the recording, asks the media scanner to index the file and clears
        // the tag.
        if (mTvRecord.getTag() != null) {
          mTvRecord.setText(MainApplication.sInstance.getString(R.string.videotape));
          mVideoPlayView.playRecordVideoOnOff(false, mTvRecord.getTag().toString());
          getContext().sendBroadcast(
              new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                  Uri.parse("file://" + mTvRecord.getTag())));
          mTvRecord.setTag(null);
          fullRecord.setImageResource(R.drawable.record_white);
          ToastUtils2.show(getContext(), MainApplication.sInstance.getString(R.string.video_saved));
        } else {
          PermissionManager.getInstance().request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new RecordPermissionCallback(this));
        }
        break;
      case R.id.tv_capture:
        // Unlike the full-screen capture branch, the normal-layout capture and record buttons are
        // also blocked while the lens is asleep.
        if (CameraControlActivity.lensSleeping) {
          ToastUtils2.show(getActivity(), MainApplication.sInstance.getString(R.string.the_lens_is_in_sleep));
          return;
        }

        if (mVideoPlayView == null) {
          ToastUtils2.show(getContext(), MainApplication.sInstance.getString(R.string.connecting_camera_please_try_again_later));
          return;
        }

        PermissionManager.getInstance().request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new ScreenshotPermissionCallback(this));
        break;
      case R.id.tv_record:
        if (CameraControlActivity.lensSleeping) {
          ToastUtils2.show(getActivity(), MainApplication.sInstance.getString(R.string.the_lens_is_in_sleep));
          return;
        }

        if (mVideoPlayView == null) {
          ToastUtils2.show(getContext(), MainApplication.sInstance.getString(R.string.connecting_camera_please_try_again_later));
          return;
        }
        if (mTvRecord.getTag() != null) {
          mTvRecord.setText(MainApplication.sInstance.getString(R.string.videotape));
          // Unlike the full-screen branch, this one also resets the drawable above the record
          // label to the idle icon.
          Drawable top = getResources().getDrawable(R.drawable.ic_record);
          fullRecord.setImageResource(R.drawable.record_white);
          mTvRecord.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
          mVideoPlayView.playRecordVideoOnOff(false, mTvRecord.getTag().toString());
          getContext().sendBroadcast(
              new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                  Uri.parse("file://" + mTvRecord.getTag())));
          mTvRecord.setTag(null);
          ToastUtils2.show(getContext(), MainApplication.sInstance.getString(R.string.video_saved));
        } else {
          PermissionManager.getInstance().request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new RecordPermissionCallback(this));
        }
        break;
      case R.id.tv_replay:
        Intent intent = new Intent(getContext(), VideoReplayActivity.class);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
        break;
      case R.id.tv_warning:
        // The alert screen opens only after the activity's device type has been filled in; until
        // then the user is told to retry.
        if (TextUtils.isEmpty(CameraControlActivity.deviceType)) {
          ToastUtils2.show(getActivity(), MainApplication.sInstance.getString(R.string.please_try_again_later));
          return;
        }
        Intent alertIntent = new Intent(getContext(), AlertMessageActivity.class);
        alertIntent.putExtra("deviceId", deviceId);
        startActivity(alertIntent);
        break;
      // The full-screen button and the back area in full-screen mode both call the same toggle on
      // the host activity.
      case R.id.imv_full_screen:
        ((CameraControlActivity) getActivity()).toggleFullScreen();
        break;
      case R.id.rl_back:
        ((CameraControlActivity) getActivity()).toggleFullScreen();
        break;
      case R.id.tv_definition:
      case R.id.tv_definition2:
        showDefinitionMenu(v);
        break;
      case R.id.voice_btn://点击对讲按钮，开启对讲频道
        if (mVideoPlayView == null) {
          ToastUtils2.show(getContext(), MainApplication.sInstance.getString(R.string.connecting_camera_please_try_again_later));
          return;
        }
        // Sampling uses the Intercom_16 type over the P2P agreement; the error callback is set
        // again on every tap, replacing the previous one.
        if (audioAcquisition == null) {
          audioAcquisition =
              new AudioAcquisition(getContext(), AudioAcquisition.AudioSamplingFrequencyType.Intercom_16
                  , MediaControl.AgreementType.P2P);
        }
        audioAcquisition.setAudioErrorCallBack(errorCode -> {//对讲录音回调，注意子线程回调，若需要UI操作，需要在主线程执行
          if (errorCode == AudioRecord.ERROR) {
            getActivity().runOnUiThread(
                () -> ToastUtils2.show(getContext(), MainApplication.sInstance.getString(R.string.the_intercom_function_needs_to_open_the_recording_permission)));
          }
        });
        PermissionManager.getInstance().request(new String[] {Manifest.permission.RECORD_AUDIO}, new VoicePermissionCallback(this));
        // The call panel replaces the voice button as soon as the permission request is made,
        // whatever its result.
        mCallRoot.setVisibility(View.VISIBLE);
        mVoiceBtn.setVisibility(View.GONE);
        break;
      // Restores the voice button and hides the call panel before the channel and the timer are
      // shut down.
      case R.id.end_call://挂断对讲
        mVoiceBtn.setVisibility(View.VISIBLE);
        mCallRoot.setVisibility(View.GONE);
        stopVoice();
        break;
      // Retry after a failed link: the reload button is hidden, the loading indicators are shown
      // and link info is requested again.
      case R.id.reload:
        reload.setVisibility(View.GONE);
        videoPb.setVisibility(View.VISIBLE);
        loadingTv.setVisibility(View.VISIBLE);
        presenter.loadLinkInfo(deviceId);
        break;
    }
  }

  /**
   * Returns 0 when per-app receive stats are unsupported; otherwise it returns the device-wide
   * total of received bytes in whole KB, rounded down.
   */
  public final long getTotalRxKb() {
    return TrafficStats.getUidRxBytes(getActivity().getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0
        : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
  }

  public long lastRxBytes = 0;
  public long lastSpeedTime = 0;
  public Timer speedTimer;

  /**
   * Bound to the main thread's looper when the fragment is built, so the text from the Timer
   * thread can be put into netSpeed here.
   */
  public Handler speedHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      String speed = (String) msg.obj;
      netSpeed.setText(speed);
    }
  };

  /**
   * Rate is the KB received since the last sample divided by the elapsed milliseconds, times 1000.
   * For example, 500 KB over 2000 ms gives 500 * 1000 / 2000 = 250 KB/s; the baseline then moves
   * to this sample.
   */
  private void updateSpeed() {//刷新网络速度
    long nowTotalRxBytes = getTotalRxKb();
    long nowTimeStamp = System.currentTimeMillis();
    long speed = ((nowTotalRxBytes - lastRxBytes) * 1000 / (nowTimeStamp - lastSpeedTime));//毫秒转换
    lastSpeedTime = nowTimeStamp;
    lastRxBytes = nowTotalRxBytes;
    Message msg = speedHandler.obtainMessage();
    msg.what = 100;
    msg.obj = String.valueOf(speed) + " " + "KB/s";
    speedHandler.sendMessage(msg);
  }

  /**
   * Called by the presenter with the link result; playback starts on the UI thread using the link
   * handler from LinkInfo.
   */
  @Override
  public void showLinkState(LinkInfo linkInfo) {
    getActivity().runOnUiThread(() -> mVideoPlayView.playVideoByP2P(deviceId, linkInfo.getLinkHandler()));
  }

  @Override
  public void showSleepTime(long sleepTime, String sleepSwitch) {
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        reload.setVisibility(View.VISIBLE);
        videoPb.setVisibility(View.GONE);
        loadingTv.setVisibility(View.GONE);
      }
    });

    if (sleepTime != 8196) {

      if (sleepTime < 8200) {
      } else if (sleepTime == 8200) {
      } else {
      }
    }
  }

  /**
   * The lens counts as asleep only when the switch is exactly "1". Then both black overlays are
   * shown, both containers are told to intercept touches, and the shared lensSleeping flag is set
   * that the click and direction handlers check.
   */
  @Override
  public void showSleepSettings(CameraSleepBean bean) {
    if (bean.getSleepSwitch().equals("1")) {
      closeBlackView.setVisibility(View.VISIBLE);
      closeBlackView2.setVisibility(View.VISIBLE);
      mVideoParent.setNeedIntercept(true);
      mTalkRoot.setNeedIntercept(true);
      CameraControlActivity.lensSleeping = true;
    } else {
      closeBlackView.setVisibility(View.GONE);
      closeBlackView2.setVisibility(View.GONE);
      mVideoParent.setNeedIntercept(false);
      mTalkRoot.setNeedIntercept(false);
      CameraControlActivity.lensSleeping = false;
    }
  }

  @Override
  public void showSleepError(String message) {
  }

  /**
   * Code 57 carries the sleep switch as a String and toggles the overlays and touch interception
   * without changing lensSleeping. Code 59 requests link info again.
   */
  @Override
  public void onEventMessage(EventMessage2 messageEvent) {
    switch (messageEvent.code) {
      case 57:
        String sleep = (String) messageEvent.data;
        if (sleep.equals("1")) {
          closeBlackView.setVisibility(View.VISIBLE);
          closeBlackView2.setVisibility(View.VISIBLE);
          mVideoParent.setNeedIntercept(true);
          mTalkRoot.setNeedIntercept(true);
        } else {
          closeBlackView.setVisibility(View.GONE);
          closeBlackView2.setVisibility(View.GONE);
          mVideoParent.setNeedIntercept(false);
          mTalkRoot.setNeedIntercept(false);
        }
        break;
      case 59:
        presenter.loadLinkInfo(deviceId);
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The player view is null-checked here before playback resumes.
    if (mVideoPlayView != null)
      mVideoPlayView.playVideoContinue();
  }

  /**
   * 截图、录像结果回调
   */
  @Override
  public void onVideoMessage(EventMessage messageEvent) {
    // 4118 and 4117 give the snapshot failure and success toasts; 8195 hides the reload button,
    // and any other code is ignored.
    int messageCode = messageEvent.getMessageCode();
    switch (messageCode) {
      case 4118:
        ToastUtils2.show(getContext(), MainApplication.sInstance.getString(R.string.screenshot_failed));
        break;
      case 4117:
        ToastUtils2.show(getContext(), MainApplication.sInstance.getString(R.string.screenshot_saved));
        break;
      case 8195:
        reload.setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }

  /**
   * 显示视频清晰度菜单
   */
  @SuppressLint("ResourceType")
  public final void showDefinitionMenu(View v) {
    if (definitionPopup == null) {
      ArrayList<String> names = new ArrayList<>();
      names.add(MainApplication.sInstance.getString(R.string.fluent));
      names.add(MainApplication.sInstance.getString(R.string.standard_definition));
      names.add(MainApplication.sInstance.getString(R.string.high_definition));
      // Menu positions 0, 1 and 2 follow the order of names and match values "SD", "HD" and "SHD";
      // choosing the third entry sends "SHD".
      definitionPopup = new PopupListMenu(getContext(), names, -1);
      definitionPopup.itemSelectListener = new PopupListMenu.ItemSelectListener() {
        @Override
        public void onItemSelected(int position) {
          tvDefinition.setText(names.get(position));
          tvDefinition1.setText(names.get(position));
          final String[] values = new String[]{"SD", "HD", "SHD"};
          HashMap map = new HashMap();
          // The body is a JSON object with deviceId and videoQuality; the reply goes to
          // LinkResultObserver, which is given the presenter.
          map.put("deviceId", deviceId);
          map.put("videoQuality", values[position]);
          String json = JsonUtils2.toJson(map);
          RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
          new ApiClient("https://webapi-openapi.example", true).getService().setCameraQuality(body)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new LinkResultObserver(presenter));
        }
      };
    }
    // A second tap on a quality label closes the open menu instead of showing it again.
    if (definitionPopup.isShowing()) {
      definitionPopup.popupWindow.dismiss();
    } else {
      definitionPopup.showAt(v, 0);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    mVideoPlayView.playVideoPause();
  }

  @Override
  public void OnMenuClick(int position) {
    // Direction commands are refused while the lens sleeps. The menu positions 0 to 3 map to
    // direction codes 1, 4, 2 and 3, with 0 as the last argument for a short press.
    if (CameraControlActivity.lensSleeping) {
      ToastUtils2.show(getActivity(), MainApplication.sInstance.getString(R.string.the_lens_is_in_sleep));
      return;
    }

    switch (position) {
      case 0:
        presenter.setVideoDirection(deviceId, 1, 0);
        break;
      case 1:
        presenter.setVideoDirection(deviceId, 4, 0);
        break;
      case 2:
        presenter.setVideoDirection(deviceId, 2, 0);
        break;
      case 3:
        presenter.setVideoDirection(deviceId, 3, 0);
        break;
    }
  }

  @Override
  public void OnMenuLongClick(int position) {
    // Same position-to-direction mapping as OnMenuClick, but with 1 as the last argument for a
    // long press.
    if (CameraControlActivity.lensSleeping) {
      ToastUtils2.show(getActivity(), MainApplication.sInstance.getString(R.string.the_lens_is_in_sleep));
      return;
    }

    switch (position) {
      case 0:
        presenter.setVideoDirection(deviceId, 1, 1);
        break;
      case 1:
        presenter.setVideoDirection(deviceId, 4, 1);
        break;
      case 2:
        presenter.setVideoDirection(deviceId, 2, 1);
        break;
      case 3:
        presenter.setVideoDirection(deviceId, 3, 1);
        break;
    }
  }

  /**
   * Leaves full-screen layout: the video box gets full width and the dp_180 height, the normal
   * controls return, and the full-screen overlay, second direction pad and back area are hidden.
   * Any open quality menu is closed first.
   */
  public void showNormalLayout() {
    mRelativeLayout.setVisibility(View.VISIBLE);
    mFuncRoot.setVisibility(View.VISIBLE);
    ViewGroup.LayoutParams layoutParams = mVideoParent.getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = (int) (getContext().getResources().getDimension(R.dimen.dp_180));
    mVideoParent.setLayoutParams(layoutParams);
    imvFullScreen.setVisibility(View.VISIBLE);
    if (definitionPopup != null && definitionPopup.isShowing()) {
      definitionPopup.popupWindow.dismiss();
    }
    normalParent.setVisibility(View.VISIBLE);
    fullParent.setVisibility(View.GONE);
    dlView2.setVisibility(View.GONE);
    fullBackRl.setVisibility(View.GONE);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // A recording still running is stopped and its file is scanned before playback stops, so the
    // file is finished and indexed. Here the full-screen record icon is set to ic_record rather
    // than record_white.
    if (mTvRecord.getTag() != null) {
      mTvRecord.setText(MainApplication.sInstance.getString(R.string.videotape));
      Drawable top = getResources().getDrawable(R.drawable.ic_record);
      mTvRecord.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
      mVideoPlayView.playRecordVideoOnOff(false, mTvRecord.getTag().toString());
      fullRecord.setImageResource(R.drawable.ic_record);
      getContext().sendBroadcast(
          new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
              Uri.parse("file://" + mTvRecord.getTag())));
      mTvRecord.setTag(null);
    }
    mVideoPlayView.playVideoStop();

    //停止对讲功能
    stopVoice();
    // Cancels the speed task and the Timer created in initData.
    speedTask.cancel();
    // Cancels the Timer made in initData so no more speed samples reach views of the destroyed
    // fragment.
    speedTimer.cancel();
  }

  /**
   * Both mute checkboxes drive the same player mute state: checked mutes, unchecked unmutes.
   */
  @OnCheckedChanged({R.id.chk_mute, R.id.chk_mute2})
  public void onCheckChange(CompoundButton button, boolean isOPen) {
    switch (button.getId()) {
      case R.id.chk_mute:
        if (isOPen) {
          mVideoPlayView.setMute(true);
        } else {
          mVideoPlayView.setMute(false);
        }
        break;
      case R.id.chk_mute2:
        if (isOPen) {
          mVideoPlayView.setMute(true);
        } else {
          mVideoPlayView.setMute(false);
        }
        break;

      default:
        break;
    }
  }
}
