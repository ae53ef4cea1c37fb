/*
 * Plays back a camera's recorded clips for one day, and lets the user take snapshots, record to
 * the album, mute, pause and go full screen while watching. At startup, initView reads the intent
 * extras; initData then either shows the password overlay or calls loadRecords. loadRecords counts
 * the day's records and requests them page by page, and refreshTimeline turns the loaded records
 * into slots on the ruler. startPlayback drives the play window, and PlayListener reports start,
 * position, errors and end back through uiHandler or runOnUiThread. The click handler, the
 * listener and the lifecycle callbacks all share playState, isStopped, isRecording and isSoundOn,
 * and most stops go through stopPlayback.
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
import android.os.Message;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.lorreno.opensdk.listener.LCOpenSDK_EventListener;
import com.lorreno.opensdk.media.LCOpenSDK_PlayWindow;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.presentation.ui.camera.LocalAlbumActivity;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.presentation.ui.camera.dahua.business.entity.ChannelInfo;
import com.belvara.iot.presentation.ui.camera.dahua.business.entity.RecordInfo;
import com.belvara.iot.utils.ProgressDialog;
import com.belvara.iot.view.widget.MyLinearLayout;
import com.belvara.iot.view.widget.timeruler.ruler.RulerView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.camera.ui.callback.ControlsVisibilityRunnable;
import app.camera.ui.callback.MediaPlayRecordHandler;
import app.camera.ui.callback.NetworkMonitorThread;
import app.camera.ui.callback.PlaybackRecordListener;
import app.camera.ui.callback.RecordSnapshotPermissionCallback;
import device.list.loader.AppState;
import device.list.http.TaskPoolHelper;
import app.ui.helper.DateFormatUtils;
import app.ui.helper.DeviceActions;
import app.ui.helper.StringValidator;
import com.belvara.iot.view.widget.timeruler.ruler.bean.TimeSlot;
import app.common.json.DeviceUtils;
import app.common.json.ToastUtils2;
import app.callback2.ResultCallback;
import app.permission.PermissionManager;
import lib.permission.callback.HomeEventListener;
import app.common.cache.EventBus2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MediaPlayRecordActivity extends AppBaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * The PlayListener that initData registers on playWindow; this field keeps the activity's
     * reference to it.
     */
    public LCOpenSDK_EventListener eventListener;
    /**
     * True when onPause muted audio that was on, so onResume knows to turn it back on; false when
     * sound was already off at pause.
     */
    public boolean pausedInBackground = false;

    /**
     * Playback lifecycle: stopPlayback sets play_close, startPlayback sets play_opening until
     * onPlayBegan sets play_open, and the pause buttons switch between play_open and play_pause.
     */
    public enum PlayState {
        play_close,
        play_open,
        play_opening,
        play_pause
    }

    /**
     * Opens the player on the day of startTime with longTimeMode set; in that mode initView hides
     * the ruler and calendar, and a finished clip does not advance to the next one.
     */
    public static void startWithTime(Context context, String deviceTitle, String deviceId, boolean longTimeMode, long startTime) {
        Intent intent = new Intent(context, MediaPlayRecordActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("time", startTime);
        intent.putExtra("needLongTime", longTimeMode);
        intent.putExtra("title", deviceTitle);
        context.startActivity(intent);
    }

    /**
     * Opens the player for today: without the "time" extra initView falls back to the current
     * time, and longTimeMode stays false.
     */
    public static void start(Context context, String deviceTitle, String deviceId) {
        Intent intent = new Intent(context, MediaPlayRecordActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("title", deviceTitle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_record;
    }

    @BindView(R.id.content_ll)
    public MyLinearLayout contentLl;
    @BindView(R.id.btn_calendar)
    public Button btnCalendar;
    @BindView(R.id.tr_line)
    public RulerView trLine;
    @BindView(R.id.ruler_ll)
    public MyLinearLayout relerLl;
    @BindView(R.id.record_play_pressed)
    public TextView mReplayTip;
    @BindView(R.id.ll_title_root)
    public LinearLayout titleLl;
    @BindView(R.id.record_chronometer)
    public Chronometer recordChronometer;
    @BindView(R.id.record_chronometer_full)
    public Chronometer recordFullChronometer;
    @BindView(R.id.full_iv)
    public ImageView fullIv;

    @BindView(R.id.media_record_iv)
    public ImageView recordIv;

    @BindView(R.id.full_media_record_iv)
    public ImageView recordFullIv;

    @BindView(R.id.pause_iv)
    public ImageView playIv;

    @BindView(R.id.pause_iv_full)
    public ImageView playFullIv;

    @BindView(R.id.sound_iv)
    public ImageView soundIv;

    @BindView(R.id.sound_iv_full)
    public ImageView soundFullIv;

    @BindView(R.id.recordLl)
    public LinearLayout recordLl;

    @BindView(R.id.recordLl_full)
    public LinearLayout recordFullLl;

    @BindView(R.id.rl_back)
    public RelativeLayout rl_back;

    @BindView(R.id.live_menu)
    public ConstraintLayout mLiveMenu;

    @BindView(R.id.live_menu_full)
    public ConstraintLayout mLiveMenuFull;

    /**
     * One play window for the activity; initView binds it to record_window_content and onDestroy
     * releases it with uninitPlayWindow.
     */
    public LCOpenSDK_PlayWindow playWindow = new LCOpenSDK_PlayWindow();
    /**
     * Created with the activity on the main thread's looper; the listener posts its view work
     * here.
     */
    public Handler uiHandler = new Handler();

    /**
     * True only while DeviceActions reports an active recording; it blocks the date picker and
     * makes exit ask for confirmation first.
     */
    public boolean isRecording = false;
    public boolean isPortrait = true;
    public String deviceId;
    /**
     * Day picked in the date dialog, set to midnight; null means today, which refreshTimeline and
     * the calendar button then use.
     */
    public Calendar selectedDate = null;
    /**
     * Records of the current day as loaded page by page; loadRecords clears the list before each
     * new count query.
     */
    public List<RecordInfo> records = new ArrayList<>();
    public List<TimeSlot> timeSlots = new ArrayList<>();

    /**
     * While true, onPlayerTime ignores position updates, so the ruler stays where the stop or the
     * user left it.
     */
    public boolean isStopped = false;
    public boolean longTimeMode = false;

    /**
     * Day bounds as "yyyy-MM-dd HH:mm:ss" strings passed to the record count and list queries; set
     * in initView and onDateSet.
     */
    public String dayStart;
    public String dayEnd;
    public String channelId = null;
    public long startTime;

    /**
     * Number of pages of pageSize records, computed from the count in loadRecords; loadRecords
     * sets pageIndex to -1, so the first loadNextPage asks for page 0.
     */
    public int pageCount;
    public int firstPage = 0;
    public int pageIndex;
    public int pageSize = 50;
    public boolean restartPending;

    public enum ORIENTATION {
        isPortRait, isLandScape, isNone
    }

    /**
     * Clip being played; null after an empty or failed load, and then the play, sound and rotate
     * buttons do nothing.
     */
    public RecordInfo selectedRecord;
    public PlayState playState = PlayState.play_close;

    public boolean isSoundOn = true;    // 声音是否开启
    public ChannelInfo selectedChannel;

    /**
     * Cleared by confirmExit just before finish; volatile, so any thread reading it sees the
     * current value.
     */
    public volatile boolean isActive = true;
    public Thread loaderThread;
    public ViewGroup windowContainer;
    /**
     * Set before a storage permission request so that onPause leaves audio alone while the
     * permission dialog covers the screen; onResume or the grant callback clears it.
     */
    public boolean awaitingPermission = false;

    @Override
    public void initView() {
        deviceId = getIntent().getStringExtra("deviceId");
        // Without the extra the start time is the current time, so long mode with no time given
        // plays today.
        startTime = getIntent().getLongExtra("time", System.currentTimeMillis());
        longTimeMode = getIntent().getBooleanExtra("needLongTime", false);
        title = getIntent().getStringExtra("title");
        windowContainer = findViewById(R.id.record_window);
        playWindow.initPlayWindow(this, findViewById(R.id.record_window_content), 0);
        recordPlayLoading = findViewById(R.id.record_play_load);
        mLiveMenu.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        mLiveMenuFull.setVisibility(isPortrait ? View.GONE : View.VISIBLE);

        recordPlayLoading.setStart("\u52aa\u529b\u52a0\u8f7d\u4e2d");

        if (longTimeMode) {
            // The whole calendar day that contains startTime in the default time zone, from
            // 00:00:00 to 23:59:59.
            @SuppressLint("SimpleDateFormat") String curDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date(startTime));
            dayStart = curDay + " " + "00:00:00";
            dayEnd = curDay + " " + "23:59:59";
            // Long mode plays one fixed day, so the ruler and date button are hidden but keep
            // their space in the layout.
            trLine.setVisibility(View.INVISIBLE);
            btnCalendar.setVisibility(View.INVISIBLE);
        } else {
            @SuppressLint("SimpleDateFormat") String curDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            dayStart = curDay + " " + "00:00:00";
            dayEnd = curDay + " " + "23:59:59";
        }
        titleTv.setText(title);
        mLiveMenuFull.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        mLiveMenu.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        // Background thread that is given this activity; it is started once, here.
        loaderThread = new NetworkMonitorThread(MediaPlayRecordActivity.this);
        loaderThread.start();
    }

    @Override
    public void initData() {
        eventListener = new PlayListener();
        playWindow.setWindowListener(eventListener);
        playWindow.openTouchListener();
        // The encryption flag and the stored password are keyed by LCMediaPlayActivity.deviceId,
        // not by this activity's deviceId field.
        isEncrypted = (Boolean) DeviceUtils.getPreference(this, "dahua_camera_encrypt_pwd_ison3" + LCMediaPlayActivity.deviceId, false);
        password = (String) DeviceUtils.getPreference(this, "dahua_camera_encrypt_pwd3" + LCMediaPlayActivity.deviceId, "");
        // With both set, records are not loaded until the password dialog behind jiemiLl gets a
        // match; otherwise loading starts now, and isStopped keeps the ruler from following time
        // callbacks.
        if (isEncrypted && !StringValidator.isBlank(password)) {
            jiamiCl.setVisibility(View.VISIBLE);
        } else {
            loadRecords();
            isStopped = true;
            jiamiCl.setVisibility(View.GONE);
        }
        // Touches on the content area stay intercepted until a player result, a play start or a
        // no-video stop clears this.
        contentLl.setNeedIntercept(true);
    }

    /**
     * Advances pageIndex and requests that page as a 1-based inclusive range: with pageSize 50,
     * page 0 asks for 1 to 50 and page 1 for 51 to 100. A MediaPlayRecordHandler built on this
     * activity receives the reply.
     */
    public static void loadNextPage(MediaPlayRecordActivity activity) {
        activity.pageIndex++;
        AppState.SingletonHolder.instance.queryRecordList(activity.channelId, activity.dayStart, activity.dayEnd, activity.pageIndex * activity.pageSize + 1, (activity.pageIndex + 1) * activity.pageSize, new MediaPlayRecordHandler(activity));
    }

    /**
     * Rebuilds the ruler slots from records, anchored at midnight of the selected day or of today.
     * With checkfortime true it unlocks the bar and lets PlaybackRecordListener handle drags; with
     * false it locks the bar, intercepts ruler touches and re-enables the date button, the path
     * used when the day has no clips.
     */
    public static void refreshTimeline(MediaPlayRecordActivity activity, boolean checkfortime) {
        activity.timeSlots.clear();
        // Midnight today, used when no date has been picked.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date uidate = activity.selectedDate == null ? cal.getTime() : activity.selectedDate.getTime();
        activity.btnCalendar.setText(DateFormatUtils.formatDate(uidate));
        long milles = activity.selectedDate == null ? cal.getTimeInMillis() : activity.selectedDate.getTimeInMillis();
        if (!activity.records.isEmpty()) {
            for (int i = 0; i < activity.records.size(); i++) {
                // Each slot gets the day's base millis plus the record's start and end times.
                TimeSlot ts = new TimeSlot(milles, activity.records.get(i).startTime, activity.records.get(i).endTime);
                activity.timeSlots.add(ts);
            }
        }
        activity.trLine.setCurrentTimeMillis(milles);
        activity.trLine.setVedioTimeSlot(activity.timeSlots);
        if (checkfortime) {
            activity.relerLl.setNeedIntercept(false);
            activity.relerLl.setEnabled(true);
            activity.trLine.unlockBar();
            activity.trLine.setOnBarMoveListener(new PlaybackRecordListener(activity));
        } else {
            activity.trLine.lockBar();
            activity.relerLl.setNeedIntercept(true);
            activity.btnCalendar.setEnabled(true);
        }
    }

    /**
     * Finds the channel whose name equals deviceId, then asks for the number of records between
     * dayStart and dayEnd. If no channel matches, channelId and selectedChannel keep their earlier
     * values.
     */
    public final void loadRecords() {
        List<ChannelInfo> list = AppState.SingletonHolder.instance.channels;
        for (int i = 0; i < list.size(); i++) {
            Gson gson = new Gson();
            String channelJson = gson.toJson(list.get(i));
            // Every entry is checked, so with duplicate names the last match wins.
            if (list.get(i).name.equals(deviceId)) {
                channelId = list.get(i).uuid;
                selectedChannel = list.get(i);
            }
        }
        records.clear();
        pageIndex = -1;
        // This handler is bound to the calling thread's looper; what 0 means the count arrived in
        // arg1.
        AppState.SingletonHolder.instance.queryRecordNum(deviceId, dayStart, dayEnd, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    if (msg.arg1 > 0) {
                        // Ceiling division: 120 records with pageSize 50 give 2 + 1 = 3 pages, and
                        // exactly 100 give 2.
                        pageCount = msg.arg1 / pageSize + (msg.arg1 % pageSize > 0 ? 1 : 0);
                        loadNextPage(MediaPlayRecordActivity.this);
                    } else {
                        selectedRecord = null;
                        refreshTimeline(MediaPlayRecordActivity.this, false);
                        stopPlayback(-2);    // no video
                        Toast.makeText(MediaPlayRecordActivity.this, MainApplication.sInstance.getString(R.string.no_video), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A failed count is handled like an empty day: the clip is cleared, the ruler
                    // is locked and the no-video tip is shown.
                    selectedRecord = null;
                    refreshTimeline(MediaPlayRecordActivity.this, false);
                    stopPlayback(-2);
                    Toast.makeText(MediaPlayRecordActivity.this, MainApplication.sInstance.getString(R.string.no_video), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Receives player events from the play window, on the player's thread. Its view changes are
     * posted to the UI thread, through uiHandler or runOnUiThread.
     */
    public class PlayListener extends LCOpenSDK_EventListener {
        @Override
        public void onPlayerResult(int playerType, String err, int errType) {
            // A player result of any kind releases touch interception, and the date button is
            // re-enabled on the UI thread.
            contentLl.setNeedIntercept(false);
            relerLl.setNeedIntercept(false);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btnCalendar.setEnabled(true);
                }
            });
            // errType 99 stops playback with the play error tip, whatever err holds.
            if (errType == 99) {
                if (uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            trLine.lockBar();
                            stopPlayback(R.string.video_monitor_play_error);
                        }
                    });
                }
            } else if (selectedRecord != null && RecordInfo.RecordType.PublicCloud == null) {
                if (!err.equals("0") && !err.equals("11")) {
                    if (err.equals("4")) {
                        if (uiHandler != null) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    trLine.lockBar();
                                    stopPlayback(R.string.video_monitor_seek_error);
                                }
                            });
                        }
                    }
                } else {
                    if (uiHandler != null) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                trLine.lockBar();
                                stopPlayback(R.string.video_monitor_play_error);
                            }
                        });
                    }
                }
            } else if (errType == 0) {
                // For errType 0, only err "0", "1", "3" and "7" stop playback; other values are
                // ignored.
                if (err.equals("0") || err.equals("1") || err.equals("3") || err.equals("7")) {
                    if (uiHandler != null) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                trLine.lockBar();
                                stopPlayback(R.string.video_monitor_play_error);
                            }
                        });
                    }
                }
            } else if (errType == 5) {
                // For errType 5, every err except "1000", "0" and "4000" stops playback.
                if (err.equals("1000") == false && err.equals("0") == false && err.equals("4000") == false) {
                    if (uiHandler != null) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                trLine.lockBar();
                                stopPlayback(R.string.video_monitor_play_error);
                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onPlayerTime(int streamId, long positionS) {
            // Position arrives in seconds; for example, 90 becomes 90000 ms on the ruler.
            if (uiHandler != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the post runs on the UI thread, so a stop made in between
                        // wins.
                        if (!isStopped) {
                            trLine.setCurrentTimeMillis(positionS * 1000);   // 刻度尺
                            trLine.refreshBar();
                        }
                    }
                });
            }
        }

        @Override
        public void onPlayBegan(int streamId) {
            // Turns audio on only if the user left sound on.
            if (isSoundOn)
                unmuteAudio();
            playState = PlayState.play_open;
            recordPlayLoading.hide();
            contentLl.setNeedIntercept(false);
            relerLl.setNeedIntercept(false);
            // These view changes run on the UI thread, because this callback arrives on the
            // player's thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideReplayTip();
                    btnCalendar.setEnabled(true);
                    playIv.setImageResource(R.drawable.media_pause);
                    playFullIv.setImageResource(R.drawable.media_pause);
                }
            });
        }

        @Override
        public void onStreamCallback(final int streamId, final byte[] pBuffer, int length) {
        }

        @Override
        public void onPlayFinished(int playHandle) {
            // In long mode a finished stream stops any recording and shows the restart tip instead
            // of moving on.
            if (longTimeMode) {
                if (uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopRecording();
                            stopPlayback(R.string.video_monitor_online_restart);
                            mReplayTip.setVisibility(View.VISIBLE);
                            mReplayTip.setText(R.string.video_monitor_online_restart);
                        }
                    });
                }
            } else {
                // Picks the first record in list order that starts after the current clip's end;
                // with clips 0-10, 12-20 and 25-30 and the 12-20 clip done, it takes 25-30. That
                // is the next clip only if records is sorted by start time.
                for (int i = 0; i < records.size(); i++) {
                    if (records.get(i).startTime > selectedRecord.endTime) {
                        selectedRecord = records.get(i);
                        isStopped = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopRecording();
                                // The old stream and any recording are stopped on the UI thread
                                // before the replacement starts.
                                playWindow.stopRtspPlayback();
                                playState = PlayState.play_close;
                            }
                        });
                        // The restart waits 2000 ms, posted through the calendar button's handler.
                        btnCalendar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startPlayback();
                            }
                        }, 2000);
                        return;
                    }
                }
                // With no later clip, playback stops without a tip.
                if (uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopPlayback(-1);
                        }
                    });
                }
            }
        }
    }

    /**
     * reason -1 stops silently; -2 shows the no-video text and re-enables the date button and
     * touches; any other value is a string resource id shown in the replay tip.
     */
    public void stopPlayback(final int reason) {
        recordPlayLoading.hide();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The window stop runs on the UI thread, while the state below changes at once on
                // the calling thread.
                playWindow.stopRtspPlayback();
            }
        });
        playState = PlayState.play_close;
        // Keeps later onPlayerTime updates from moving the ruler.
        isStopped = true;
        if (reason != -1) {
            if (uiHandler != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reason == -2) {
                            contentLl.setNeedIntercept(false);
                            btnCalendar.setEnabled(true);
                            mReplayTip.setVisibility(View.VISIBLE);
                            mReplayTip.setText(MainApplication.sInstance.getString(R.string.no_video));
                        } else {
                            mReplayTip.setVisibility(View.VISIBLE);
                            mReplayTip.setText(reason);
                        }
                    }
                });
            }
        }
    }

    public void hideReplayTip() {
        mReplayTip.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) windowContainer.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            layoutParams.width = outMetrics.widthPixels;
            layoutParams.height = outMetrics.heightPixels;
            layoutParams.setMargins(0, 0, 0, 0);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            layoutParams.width = outMetrics.widthPixels - getResources().getDimensionPixelOffset(R.dimen.dp_20);
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_180);
            layoutParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dp_10), 0, 0);
        }
        windowContainer.setLayoutParams(layoutParams);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleLl.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            titleLl.setVisibility(View.VISIBLE);
            EventBus2.exitFullScreen(this);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
            // full_iv and rl_back read this tag to pick the next orientation.
            fullIv.setTag("LANDSCAPE");
            fullIv.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
            fullIv.setTag("PORTRAIT");
            fullIv.setImageResource(R.drawable.media_full);
            fullIv.setVisibility(View.VISIBLE);
        }
        mLiveMenu.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        mLiveMenuFull.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        // ControlsVisibilityRunnable runs with this activity after 500 ms.
        mLiveMenuFull.postDelayed(new ControlsVisibilityRunnable(this), 500);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's month is zero-based like Calendar.MONTH, so it is set directly; the time
        // fields are cleared so the day starts at midnight.
        selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, month);
        selectedDate.set(Calendar.DAY_OF_MONTH, day);
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.SECOND, 0);
        selectedDate.set(Calendar.MILLISECOND, 0);
        String daystr = DateFormatUtils.formatDate(selectedDate.getTime());
        dayStart = daystr + " " + "00:00:00";
        dayEnd = daystr + " " + "23:59:59";
        btnCalendar.setText(daystr);

        // Stops silently, shows the loader, and keeps the ruler and date button blocked until the
        // reload leads to a result that re-enables them.
        hideReplayTip();
        stopPlayback(-1);
        recordPlayLoading.setStart("\u52aa\u529b\u52a0\u8f7d\u4e2d");
        relerLl.setNeedIntercept(true);
        btnCalendar.setEnabled(false);
        loadRecords();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the play window after the base class has torn down.
        playWindow.uninitPlayWindow();
    }

    /**
     * Updates both sound icons on the UI thread and reports success when playAudio returns 0;
     * isSoundOn is set to true before the call, whatever the result.
     */
    public boolean unmuteAudio() {
        isSoundOn = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                soundIv.setImageResource(isSoundOn ? R.drawable.media_sound : R.drawable.media_nosound);
                soundFullIv.setImageResource(!isSoundOn ? R.drawable.media_nosound : R.drawable.media_sound);
            }
        });
        return playWindow.playAudio() == 0;
    }

    /**
     * Same as unmuteAudio but for stopAudio; isSoundOn becomes false even if stopAudio fails.
     */
    public boolean muteAudio() {
        isSoundOn = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                soundIv.setImageResource(isSoundOn ? R.drawable.media_sound : R.drawable.media_nosound);
                soundFullIv.setImageResource(!isSoundOn ? R.drawable.media_nosound : R.drawable.media_sound);
            }
        });
        return playWindow.stopAudio() == 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through confirmExit, so a recording in progress first raises a confirm
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void confirmExit() {
        // While recording, confirming the dialog calls startRecording; with isRecording true and
        // play_open, that stops and saves the recording, and the activity stays open. Otherwise
        // isActive is cleared and the activity finishes.
        if (isRecording) {
            EventBus2.showConfirmDialog(this, MainApplication.sInstance.getString(R.string.video_recording_is_in_progress_do_you_want_to_turn_off_video_recording)).resultCallback = new ResultCallback() {
                @Override
                public void onResult() {
                    startRecording();
                }
            };
        } else {
            isActive = false;
            finish();
        }
    }

    @OnClick({R.id.btn_calendar
            , R.id.fl_title_left, R.id.camera_rl_full, R.id.ll_camera, R.id.record_play_pressed, R.id.full_iv, R.id.rl_back, R.id.pause_iv_full, R.id.pause_iv, R.id.jiemiLl, R.id.sound_rl_full, R.id.sound_iv, R.id.ll_record, R.id.media_record_iv, R.id.record_rl_full})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.camera_rl_full:
            case R.id.ll_camera:
                // The flag keeps onPause from muting while the permission dialog is up;
                // RecordSnapshotPermissionCallback handles the result.
                awaitingPermission = true;
                PermissionManager.getInstance().request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new RecordSnapshotPermissionCallback(this));
                break;
            case R.id.btn_calendar:
                // Changing the day while recording is refused.
                if (isRecording) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_turn_off_the_video_first));
                    return;
                }
                Calendar myCalendar = Calendar.getInstance();
                // Without a picked date, the dialog opens on the day the ruler shows.
                myCalendar.setTimeInMillis(trLine.getCurrentTimeMillis());
                int year = selectedDate == null ? myCalendar.get(Calendar.YEAR) : selectedDate.get(Calendar.YEAR);
                int month = selectedDate == null ? myCalendar.get(Calendar.MONTH) : selectedDate.get(Calendar.MONTH);
                int day = selectedDate == null ? myCalendar.get(Calendar.DAY_OF_MONTH) : selectedDate.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, year, month, day);
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.full_iv:
            case R.id.rl_back:
                // Rotation is ignored until a clip has been chosen.
                if (selectedRecord == null)
                    return;
                if ("LANDSCAPE".equals(fullIv.getTag())) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.pause_iv_full:
            case R.id.pause_iv:
                if (selectedRecord == null)
                    return;
                // play_close restarts the current clip, play_pause and play_open switch through
                // resumeAsync and pauseAsync, and play_opening cancels the pending start.
                switch (playState) {
                    case play_close:
                        startPlayback();
                        break;
                    case play_pause:
                        playWindow.resumeAsync();
                        playState = PlayState.play_open;
                        playIv.setImageResource(R.drawable.media_pause);
                        playFullIv.setImageResource(R.drawable.media_pause);
                        break;
                    case play_open:
                        playWindow.pauseAsync();
                        playState = PlayState.play_pause;
                        playIv.setImageResource(R.drawable.media_play);
                        playFullIv.setImageResource(R.drawable.media_play);
                        break;
                    case play_opening:
                        stopPlayback(-1);
                        break;
                }
                break;
            case R.id.fl_title_left:
                // Clears TaskPoolHelper's queue and key set before exit, then waits 300 ms before
                // calling confirmExit.
                TaskPoolHelper.queue.clear();
                TaskPoolHelper.queuedKeys.clear();
                titleLl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        confirmExit();
                    }
                }, 300);
                break;
            case R.id.jiemiLl:
                // Password dialog for encrypted devices, fixed at dp_267 wide, with the keyboard
                // shown at once.
                LayoutInflater inflater = LayoutInflater.from(this);
                final View linearLayout = inflater.inflate(R.layout.dialog_lc_makesure_pwd, null);
                final Dialog dialog = new Dialog(this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(linearLayout);
                window.setBackgroundDrawable(new ColorDrawable());
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = getResources().getDimensionPixelSize(R.dimen.dp_267);
                window.setAttributes(params);
                final EditText pwd = linearLayout.findViewById(R.id.et_search);
                final TextView cancel = linearLayout.findViewById(R.id.cancel);
                final TextView confirm = linearLayout.findViewById(R.id.sure);
                final RelativeLayout rePwd = linearLayout.findViewById(R.id.rl_pwd);
                rePwd.setVisibility(View.INVISIBLE);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(pwd.getWindowToken(), 0);
                        dialog.dismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A blank entry or a wrong password only shows a toast; a match loads
                        // records, hides the overlay, removes the stored password preference and
                        // sets needNewLcEncrypt to false.
                        String enteredPwd = pwd.getText().toString();
                        if (StringValidator.isBlank(enteredPwd)) {
                            ToastUtil.showToast(MediaPlayRecordActivity.this, MainApplication.sInstance.getString(R.string.please_input_a_password));
                        } else if (enteredPwd.equals(password)) {
                            loadRecords();
                            jiamiCl.setVisibility(View.GONE);
                            DeviceUtils.removePreference(MediaPlayRecordActivity.this, "dahua_camera_encrypt_pwd3" + LCMediaPlayActivity.deviceId);
                            DeviceUtils.putPreference(MediaPlayRecordActivity.this, "needNewLcEncrypt", false);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(pwd.getWindowToken(), 0);
                            dialog.dismiss();
                        } else {
                            ToastUtil.showToast(MediaPlayRecordActivity.this, MainApplication.sInstance.getString(R.string.the_password_entered_is_incorrect));
                        }
                    }
                });
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                pwd.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                pwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The keyboard action repeats the confirm button's checks and returns
                        // false, so the editor still handles the action itself.
                        String enteredPwd = pwd.getText().toString();
                        if (StringValidator.isBlank(enteredPwd)) {
                            ToastUtil.showToast(MediaPlayRecordActivity.this, MainApplication.sInstance.getString(R.string.please_input_a_password));
                        } else if (enteredPwd.equals(password)) {
                            loadRecords();
                            jiamiCl.setVisibility(View.GONE);
                            DeviceUtils.removePreference(MediaPlayRecordActivity.this, "dahua_camera_encrypt_pwd3" + LCMediaPlayActivity.deviceId);
                            DeviceUtils.putPreference(MediaPlayRecordActivity.this, "needNewLcEncrypt", false);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(pwd.getWindowToken(), 0);
                            dialog.dismiss();
                        } else {
                            ToastUtil.showToast(MediaPlayRecordActivity.this, MainApplication.sInstance.getString(R.string.the_password_entered_is_incorrect));
                        }
                        return false;
                    }
                });
                break;
            case R.id.sound_rl_full:
            case R.id.sound_iv:
                if (selectedRecord == null)
                    return;
                if (isSoundOn) {
                    muteAudio();
                } else {
                    unmuteAudio();
                }
                break;
            case R.id.ll_record:
            case R.id.media_record_iv:
            case R.id.record_rl_full:
                // Recording needs a live stream, so the paused and closed states are refused here
                // and again in startRecording.
                if (playState == PlayState.play_pause || playState == PlayState.play_close) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.the_screen_has_been_suspended_please_click_play_to_record));
                    return;
                }
                awaitingPermission = true;
                PermissionManager.getInstance().request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new HomeEventListener() {
                    @Override
                    public void onRationale(String... strings) {

                    }

                    @Override
                    public void onGranted() {
                        // A grant clears the flag and starts recording; the rationale callback
                        // does nothing, and denials only show a toast.
                        awaitingPermission = false;
                        startRecording();
                    }

                    @Override
                    public void onDeniedForever(String... strings) {
                        ToastUtils2.show(MediaPlayRecordActivity.this, MainApplication.sInstance.getString(R.string.read_write_permission_not_enabled));
                    }

                    @Override
                    public void onDenied(String... strings) {
                        ToastUtils2.show(MediaPlayRecordActivity.this, MainApplication.sInstance.getString(R.string.read_write_permission_not_enabled));
                    }
                });
                break;
            case R.id.record_play_pressed:
                // With a clip, the tip replays it; without one, the day's list is loaded again.
                if (selectedRecord != null) {
                    hideReplayTip();
                    startPlayback();
                } else {
                    hideReplayTip();
                    recordPlayLoading.setStart("\u52aa\u529b\u52a0\u8f7d\u4e2d");
                    loadRecords();
                }
                break;
        }
    }

    /**
     * Needs selectedRecord and selectedChannel to be set; the silent stop first tears down any
     * running stream. The channel name fills two arguments, next to the clip's file path and time
     * span.
     */
    public void startPlayback() {
        stopPlayback(-1);
        recordPlayLoading.setStart("\u52aa\u529b\u52a0\u8f7d\u4e2d");
        playState = PlayState.play_opening;
        playWindow.setStreamCallback(1);
        playWindow.playRtspPlayback(AppState.SingletonHolder.instance.token, selectedChannel.name, 0, selectedChannel.name, selectedRecord.filePath, selectedRecord.startTime, selectedRecord.endTime, 0, 0, true);
        // Lets onPlayerTime move the ruler again.
        isStopped = false;
    }

    /**
     * Toggles recording: only a play_open stream may record, and a second call stops it. On
     * success both chronometers start from now, the record bar matching the orientation appears,
     * and the play buttons are hidden, so playback cannot be paused while recording.
     */
    public void startRecording() {
        if (playState != PlayState.play_open) {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.the_screen_has_been_suspended_please_click_play_to_record));
            return;
        }
        if (isRecording) {
            stopRecording();
        } else {
            isRecording = DeviceActions.startRecording(playWindow);
            if (isRecording) {
                recordChronometer.setBase(SystemClock.elapsedRealtime());
                recordChronometer.start();
                recordFullChronometer.setBase(SystemClock.elapsedRealtime());
                recordFullChronometer.start();
                recordLl.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
                recordFullLl.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
                recordIv.setImageResource(R.drawable.media_balck_record_on);
                recordFullIv.setImageResource(R.drawable.meida_record_on);
                playIv.setVisibility(View.GONE);
                playFullIv.setVisibility(View.GONE);
            }
        }
    }

    public void stopRecording() {
        if (!isRecording)
            return;
        // Elapsed time since the chronometer base: 3000 ms takes the short branch and 6000 ms
        // takes the save branch that offers the album; exactly 5000 counts as short.
        if ((SystemClock.elapsedRealtime() - recordChronometer.getBase()) > 5 * 1000) {
            // The helper returns true on success; on failure isRecording stays true, and the
            // method returns before the widget reset below.
            isRecording = !DeviceActions.stopRecording(playWindow, this);
            if (isRecording)
                return;
            EventBus2.showConfirmDialog(this, MainApplication.sInstance.getString(R.string.the_video_has_been_saved_to_the_album_do_you_want_to_view_it_now)).resultCallback = new ResultCallback() {
                @Override
                public void onResult() {
                    LocalAlbumActivity.start(MediaPlayRecordActivity.this, true);
                }
            };
        } else {
            isRecording = !DeviceActions.stopRecordingAndScan(playWindow, this);
            if (isRecording)
                return;
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.the_recording_time_is_less_than_5_seconds));
        }
        // Both the portrait and the full-screen record widgets are reset, whatever the
        // orientation.
        recordChronometer.stop();
        recordFullChronometer.stop();
        recordLl.setVisibility(View.GONE);
        recordFullLl.setVisibility(View.GONE);
        recordIv.setImageResource(R.drawable.media_balck_record_off);
        recordFullIv.setImageResource(R.drawable.meida_record_off);
        playIv.setVisibility(View.VISIBLE);
        playFullIv.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.tv_title_content)
    public TextView titleTv;
    public String title;
    /**
     * Loading indicator found in initView, shown with setStart and hidden with hide.
     */
    public ProgressDialog recordPlayLoading;
    @BindView(R.id.jiami_cl)
    public ConstraintLayout jiamiCl;
    /**
     * Password read from preferences in initData and compared with the dialog input.
     */
    public String password;
    public boolean isEncrypted;

    @Override
    public void onResume() {
        super.onResume();
        // Only while a stream is opening or playing: coming back from a permission dialog just
        // clears the flag, and coming back from the background restores sound that onPause muted.
        if (playState == PlayState.play_opening || playState == PlayState.play_open) {
            if (awaitingPermission)
                awaitingPermission = false;
            else if (!isSoundOn && pausedInBackground)
                unmuteAudio();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records whether sound was on, and mutes unless a permission request caused the pause;
        // muteAudio sets isSoundOn to false, which onResume then sees together with
        // pausedInBackground.
        if (isSoundOn) {
            pausedInBackground = true;
            if (!awaitingPermission)
                muteAudio();
        } else
            pausedInBackground = false;
    }
}
