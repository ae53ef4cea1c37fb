/*
 * Shows a camera's recorded video for one chosen day on a time ruler, plays it in a player window,
 * and hides the view behind an unlock password when one is stored. Once the activity exists,
 * queryRecords finds the channel whose name equals deviceId and asks for the record count, then
 * loadNextPage requests records one page at a time. refreshRuler turns recordInfos into TimeSlots
 * on the ruler and attaches a seek listener. Picking a date sets a new day range and queries
 * again. Pausing closes playback and mutes audio, and onResume reads preferences to decide whether
 * the password overlay covers the view.
 */
package com.belvara.iot.presentation.ui.camera.dahua.mediaplay.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.presentation.ui.camera.dahua.business.entity.ChannelInfo;
import com.belvara.iot.presentation.ui.camera.dahua.business.entity.RecordInfo;
import com.belvara.iot.presentation.ui.camera.dahua.mediaplay.MediaPlayActivity;
import com.belvara.iot.utils.ProgressDialog;
import com.belvara.iot.view.widget.MyFrameLayout;
import com.belvara.iot.view.widget.MyLinearLayout;
import com.belvara.iot.view.widget.timeruler.ruler.RulerView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.ui.timeruler.adapter.util.TimeUtils;
import app.ui.helper.DateFormatUtils;
import app.ui.helper.StringValidator;
import com.belvara.iot.view.widget.timeruler.ruler.bean.TimeSlot;
import app.common.json.DeviceUtils;
import device.list.loader.AppState;
import app.camera.monitor.callback.PlaybackSeekListener;
import app.camera.monitor.callback.RecordQueryHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Needs arguments holding deviceId. Also handles the play-pressed click and the date picker
 * callback.
 */
public class MediaPlayBackFragment extends MediaPlayFragment implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {
    @BindView(R.id.tr_line)
    public RulerView trLine;
    @BindView(R.id.btn_calendar)
    public Button btnCalendar;
    @BindView(R.id.sound_iv)
    public ImageView soundIv;
    @BindView(R.id.full_iv)
    public ImageView fullIv;
    @BindView(R.id.rl_back)
    public RelativeLayout rl_back;

    @BindView(R.id.preview_root)
    public MyLinearLayout rootLayout;
    @BindView(R.id.jiami_cl)
    public ConstraintLayout jiamiCl;

    public RecordInfo recordInfo;
    public ChannelInfo channelInfo;
    public String deviceId;

    /**
     * Kept in step with the configuration by onOrientationChanged.
     */
    public boolean isPortrait = true;

    /**
     * Day chosen in the date picker, null until onDateSet runs. While it is null, refreshRuler and
     * the calendar button use the current date.
     */
    public Calendar calendar = null;

    /**
     * Zero-based index of the last page requested. queryRecords resets it to -1 so the first
     * loadNextPage asks for page 0.
     */
    public int pageIndex;
    public long longTime;
    /**
     * Records for the selected day, cleared at the start of each queryRecords. refreshRuler maps
     * each entry to one TimeSlot in timeSlots.
     */
    public List<RecordInfo> recordInfos = new ArrayList<>();
    public List<TimeSlot> timeSlots = new ArrayList<>();
    /**
     * Number of pages needed to hold every record reported by the count query, rounded up.
     */
    public int startIndexPage;
    public boolean pending = false;
    public boolean soundOn = false;
    public ImageView playBtn;

    public boolean needLongTime = false;

    /**
     * Day range passed to both record queries: the picked date followed by the first or the last
     * second of that day. Both stay null until onDateSet runs.
     */
    public String dayStart;
    public String dayEnd;

    /**
     * Uuid of the channel whose name matched deviceId in the last queryRecords. It is left
     * unchanged when nothing matches.
     */
    public String channelId;
    public int recordIndex;
    /**
     * Records requested per page. Set to 50 in the constructor and used both for the page count
     * and for each index range.
     */
    public int pageSize;

    public enum PlayState {
        play_close,
        play_open,
        play_opening,
        play_pause;
    }

    /**
     * Loaded in onResume from preferences keyed by PASSWORD, a suffix and
     * MediaPlayActivity.deviceId, not by this fragment's deviceId field.
     */
    public boolean encryptPwdOn;
    public String encryptPwd;
    private static final String PASSWORD = "dahua_camera_encrypt_pwd";

    public MediaPlayBackFragment() {
        PlayState state = PlayState.play_close;
        channelId = null;
        recordIndex = 0;
        pageSize = 50;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        this.deviceId = bundle.getString("deviceId");
        this.needLongTime = bundle.getBoolean("needLongTime", false);
        this.longTime = bundle.getLong("longTime", System.currentTimeMillis());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_media_record, container, false);
        // Binding must happen before rootLayout is used, because ButterKnife fills the annotated
        // fields.
        ButterKnife.bind(this, view);
        rootLayout.setNeedIntercept(true);
        recordWindow = (MyFrameLayout) view.findViewById(R.id.record_window);
        // The player draws into record_window_content. onDestroyView releases this window with
        // uninitPlayWindow, so the two calls stay paired.
        player.initPlayWindow(this.getActivity(), (ViewGroup) view.findViewById(R.id.record_window_content), 0);

        loadDialog = (ProgressDialog) view.findViewById(R.id.record_play_load);
        playPressed = (TextView) view.findViewById(R.id.record_play_pressed);
        playPressed.setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records are queried once the activity exists, because the toasts in the result handler
        // call getActivity().
        queryRecords();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        player.uninitPlayWindow();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the play-pressed label closes playback.
            case R.id.record_play_pressed:
                stopPlaybackFromPause(-1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both keys end with MediaPlayActivity.deviceId, so the lock is stored per device. The
        // overlay shows only when the flag is on and the password is not blank.
        encryptPwdOn = (boolean) DeviceUtils.getPreference(getActivity(), PASSWORD + "_ison3" + MediaPlayActivity.deviceId, false);
        encryptPwd = (String) DeviceUtils.getPreference(getActivity(), PASSWORD + "3" + MediaPlayActivity.deviceId, "");
        if (encryptPwdOn && !StringValidator.isBlank(encryptPwd)) {
            jiamiCl.setVisibility(View.VISIBLE);
        } else {
            jiamiCl.setVisibility(View.GONE);
        }
    }


    /**
     * Stops the stream and resets the controls. A defaultPageIndex above zero also makes
     * playPressed visible with that value, but every caller in this class passes -1.
     */
    public void closePlayback(final int defaultPageIndex) {
        loadDialog.hide();
        // muteAudio both stops the audio and switches the sound icon, so the audio state matches
        // the UI after closing.
        muteAudio();

        // runOnUiThread runs the stop at once when already on the UI thread and queues it
        // otherwise.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                player.stopRtspPlayback();
            }
        });
        PlayState state = PlayState.play_close;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (playBtn != null) {
                    playBtn.setImageResource(R.drawable.record_btn_play);
                }
            }
        });
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The posted runnable may run after the fragment is detached, so the view
                    // update is skipped when isAdded is false.
                    if (!isAdded()) {
                        return;
                    }

                    if (defaultPageIndex > 0) {
                        playPressed.setVisibility(View.VISIBLE);
                        playPressed.setText(defaultPageIndex);
                    }
                }
            });
        }
    }

    /**
     * Ignores its argument and calls closePlayback with -1, so the play-pressed label is left as
     * it is.
     */
    public void stopPlaybackFromPause(final int defaultPageIndex) {
        closePlayback(-1);
    }

    /**
     * Runs on first start and after each date change. Example: the count is 120 and pageSize is
     * 50, so startIndexPage is 120/50 = 2 plus 1 for the remainder of 20, which gives 3 pages, and
     * loadNextPage fetches records 1..50 first.
     */
    public final void queryRecords() {
        List<ChannelInfo> tempChannels = AppState.SingletonHolder.adminLoginApi.pageChannels;
        // Scans every channel. If several names equal deviceId, the last match wins.
        for (int i = 0; i < tempChannels.size(); i++) {
            Gson gson = new Gson();
            String json = gson.toJson(tempChannels.get(i));
            if (tempChannels.get(i).name.equals(deviceId)) {
                channelId = tempChannels.get(i).uuid;
                channelInfo = tempChannels.get(i);
            }
        }
        recordInfos.clear();
        // Reset so that loadNextPage starts at page 0.
        pageIndex = -1;
        // The count query uses deviceId while the page queries use the resolved channelId. The
        // anonymous Handler is bound to the looper of the thread that calls queryRecords.
        AppState.SingletonHolder.adminLoginApi.queryRecordNum(deviceId, dayStart, dayEnd, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int nMessageID = msg.what;
                // what 0 means the count arrived in arg1. Any other code, or a count of zero or
                // less, shows the no-video toast and loads nothing.
                if (nMessageID == 0) {
                    int nType = msg.arg1;
                    if (nType > 0) {
                        startIndexPage = nType / pageSize + ((nType % pageSize > 0) ? 1 : 0);
                        int startIndex = startIndexPage;
                        loadNextPage(MediaPlayBackFragment.this);
                    } else {
                        Toast.makeText(getActivity(), MainApplication.sInstance.getString(R.string.no_video), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), MainApplication.sInstance.getString(R.string.no_video), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Redraws the ruler from the current recordInfos. timeSlots is cleared first and rebuilt, so
     * calling this again does not duplicate slots.
     */
    public static void refreshRuler(MediaPlayBackFragment fragment) {

        fragment.timeSlots.clear();
        // Cloned so that clearing the time fields below does not change the fragment's picked
        // calendar.
        Calendar calendar = fragment.calendar == null ? Calendar.getInstance() : (Calendar) fragment.calendar.clone();
        // The button label is taken from the date before the time fields are cleared.
        fragment.btnCalendar.setText(DateFormatUtils.formatDate(calendar.getTime()));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // This is local midnight of the picked day (today if none is picked) in epoch
        // milliseconds, and every TimeSlot uses it as its base.
        final long dayStartMillis = calendar.getTimeInMillis();
        // Initialise the TimeSlot objects and add them to the available time slots ArrayList
        if (!fragment.recordInfos.isEmpty()) {
            for (int i = 0; i < fragment.recordInfos.size(); i++) {
                // Each slot pairs the day's midnight with one record's start and end time, so
                // timeSlots ends up with as many entries as recordInfos.
                TimeSlot timeSlot = new TimeSlot(dayStartMillis,fragment.recordInfos.get(i).startTime, fragment.recordInfos.get(i).endTime);
                fragment.timeSlots.add(timeSlot);
            }
        }
        // The ruler's cursor starts at midnight of the day.
        fragment.trLine.setCurrentTimeMillis(dayStartMillis);
        fragment.trLine.setVedioTimeSlot(fragment.timeSlots);
        fragment.trLine.refresh();
        // A new PlaybackSeekListener is created on every refresh.
        fragment.trLine.setOnBarMoveListener(new PlaybackSeekListener(fragment));
    }

    /**
     * Advances pageIndex and then builds a 1-based, inclusive index range. With pageSize 50, page
     * 0 asks for 1..50 and page 1 asks for 51..100. RecordQueryHandler is given the fragment for
     * the reply.
     */
    public static void loadNextPage(MediaPlayBackFragment fragment) {
        fragment.pageIndex++;
        int pageSize = fragment.pageSize;
        int startIndex = fragment.pageIndex * pageSize + 1;
        int endIndex = (fragment.pageIndex + 1) * pageSize;
        AppState.SingletonHolder.adminLoginApi.queryRecordList(fragment.channelId, fragment.dayStart, fragment.dayEnd, startIndex, endIndex, new RecordQueryHandler(fragment));
    }

    public static void saveClip(MediaPlayBackFragment fragment) {
        TimeUtils.formatTime(fragment.recordInfo.startTime);
        TimeUtils.formatTime(fragment.recordInfo.endTime);
        RecordInfo recordInfo = fragment.recordInfo;
        // 短视频录像长度
        long duration = (recordInfo.endTime - recordInfo.startTime) / 1000;
        throw null;
    }

    /**
     * soundOn changes before the icon update is posted, so the runnable shows the latest state
     * even when mute and unmute are called in quick succession. Returns true when stopAudio
     * reports 0.
     */
    public boolean muteAudio() {
        soundOn = false;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                soundIv.setImageResource(soundOn ? R.drawable.media_sound : R.drawable.media_nosound);
            }
        });
        return player.stopAudio() == 0;
    }

    /**
     * Mirror of muteAudio: sets soundOn, updates the icon on the UI thread, and reports success
     * when playAudio returns 0.
     */
    public boolean unmuteAudio() {
        soundOn = true;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                soundIv.setImageResource(soundOn ? R.drawable.media_sound : R.drawable.media_nosound);
            }
        });
        return player.playAudio() == 0;
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {

        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        String date = DateFormatUtils.formatDate(calendar.getTime());
        // These two strings cover the whole picked day in both record queries.
        dayStart = date + " 00:00:00";
        dayEnd = date + " 23:59:59";
        btnCalendar.setText(date);
        queryRecords();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing on pause stops the stream and audio whenever the fragment leaves the foreground.
        closePlayback(-1);
    }

    @Override
    public void onOrientationChanged(Configuration newConfig) {

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
            // In landscape the full-screen button hides and the back bar takes its place.
            fullIv.setTag("LANDSCAPE");
            rl_back.setVisibility(View.VISIBLE);
            fullIv.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
            fullIv.setTag("PORTRAIT");
            fullIv.setImageResource(R.drawable.media_full);
            rl_back.setVisibility(View.GONE);
            fullIv.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.btn_calendar, R.id.sound_iv, R.id.full_iv, R.id.rl_back, R.id.jiemiLl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_calendar:
                // The picker opens on the picked day, or on the ruler's current time when no day
                // has been picked yet.
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(trLine.getCurrentTimeMillis());
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this
                        ,                      calendar == null ? currentCalendar.get(Calendar.YEAR) : calendar.get(Calendar.YEAR)
                        , calendar == null ? currentCalendar.get(Calendar.MONTH) : calendar.get(Calendar.MONTH)
                        , calendar == null ? currentCalendar.get(Calendar.DAY_OF_MONTH) : calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.sound_iv:
                // Toggles audio based on soundOn, which muteAudio and unmuteAudio keep up to date.
                if (soundOn) {
                    muteAudio();
                } else {
                    unmuteAudio();
                }
                break;
            case R.id.full_iv:
            // The full-screen button and the back bar both switch orientation.
            case R.id.rl_back:
                toggleOrientation();
                break;
            case R.id.jiemiLl:
                // Builds the unlock dialog for the password overlay. Touching outside the dialog
                // does not close it.
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_lc_makesure_pwd, null);
                Dialog dialog = new Dialog(getActivity());
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // The dialog is shown first, and then its window gets the content view, the
                // background and a fixed width.
                Window window = dialog.getWindow();
                window.setContentView(inflate);
                window.setBackgroundDrawable(new ColorDrawable());
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = getResources().getDimensionPixelSize(R.dimen.dp_267);
                window.setAttributes(params);

                EditText finalMEtSearch = (EditText) inflate.findViewById(R.id.et_search);
                TextView finalCancel = (TextView) inflate.findViewById(R.id.cancel);
                TextView finalSure = (TextView) inflate.findViewById(R.id.sure);
                RelativeLayout finalRlPwd = (RelativeLayout) inflate.findViewById(R.id.rl_pwd);

                finalRlPwd.setVisibility(View.INVISIBLE);
                finalCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        // 隐藏输入法
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(finalMEtSearch.getWindowToken(), 0);
                        dialog.dismiss();
                    }
                });
                finalSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank input or a wrong password only shows a toast and keeps the dialog
                        // open. On a match, the overlay hides and the stored password preference
                        // is removed; onResume reads that preference to decide whether to show the
                        // overlay.
                        String input = finalMEtSearch.getText().toString();
                        if (StringValidator.isBlank(input)) {
                            ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.please_input_a_password));
                        } else if (input.equals(encryptPwd)) {
                            jiamiCl.setVisibility(View.GONE);
                            DeviceUtils.removePreference(getActivity(), PASSWORD + "3" + MediaPlayActivity.deviceId);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            // 隐藏输入法
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(finalMEtSearch.getWindowToken(), 0);
                            dialog.dismiss();
                        } else {
                            ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.the_password_entered_is_incorrect));
                        }
                    }
                });

                // Raises the keyboard with focus on the password field as the dialog opens.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                finalMEtSearch.requestFocus();
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                // Repeats the confirm button's check for the keyboard action key, so any change to
                // one check must also be made in the other. Returning false lets the default
                // action handling run as well.
                finalMEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        String input = finalMEtSearch.getText().toString();
                        if (StringValidator.isBlank(input)) {
                            ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.please_input_a_password));
                        } else if (input.equals(encryptPwd)) {
                            jiamiCl.setVisibility(View.GONE);
                            DeviceUtils.removePreference(getActivity(), PASSWORD + "3" + MediaPlayActivity.deviceId);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            // 隐藏输入法
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(finalMEtSearch.getWindowToken(), 0);
                            dialog.dismiss();
                        } else {
                            ToastUtil.showToast(getActivity(), MainApplication.sInstance.getString(R.string.the_password_entered_is_incorrect));
                        }
                        return false;
                    }
                });

                break;
        }
    }
    public void toggleOrientation() {
        // The fullIv tag is null until onOrientationChanged has run, so the first tap requests
        // landscape.
        if ("LANDSCAPE".equals(fullIv.getTag())) {
            MediaPlayFragment.ORIENTATION orientation = MediaPlayFragment.ORIENTATION.isPortRait;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            MediaPlayFragment.ORIENTATION orientation = MediaPlayFragment.ORIENTATION.isLandScape;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

}
