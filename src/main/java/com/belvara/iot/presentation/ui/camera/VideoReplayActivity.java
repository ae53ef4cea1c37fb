/*
 * Replays a camera's recorded alerts for a chosen moment. Picking a time on the RulerView or a day
 * in the date picker updates selectedDate and the calendar button text, then asks
 * AlertMsgPresenter to load alert media for deviceId at that moment in seconds. The activity
 * creates the presenter itself, sets itself as the presenter's view, and registers a
 * VideoReplayEventListener with EventCallBack, which onDestroy removes. The full screen button and
 * the back key switch orientation. onConfigurationChanged enlarges the video area and hides the
 * ruler, calendar button and title in landscape, and restores them in portrait.
 */
package com.belvara.iot.presentation.ui.camera;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.camera.AlertPageBean;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.timeruler.ruler.RulerView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.galsania.avlib.bean.LinkInfo;
import com.galsania.avlib.event.BaseEventCallback;
import com.galsania.avlib.event.EventCallBack;
import com.galsania.avlib.widget.VideoPlayView;

import app.common.json.DeviceUtils;
import app.camera2.VideoReplayEventListener;
import app.camera.AlertMsgPresenter;
import app.camera.listener.AlertPageListener;
import app.ui.helper.DateFormatUtils;
import com.belvara.iot.view.widget.timeruler.ruler.RulerMoveListener;

import java.util.Calendar;
import java.util.Date;

public class VideoReplayActivity extends BaseMvpActivity<AlertMsgPresenter> implements TitleView.OnTitleClickListener, AlertPageListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.tr_line)
    public RulerView trLine;

    @BindView(R.id.video_play_view)
    public VideoPlayView videoPlayView;

    @BindView(R.id.video_parent)
    public RelativeLayout videoParent;

    @BindView(R.id.view_title)
    public TitleView viewTitle;

    @BindView(R.id.btn_calendar)
    public Button btnCalendar;

    @BindView(R.id.video_pb)
    public View videoPb;

    @BindView(R.id.loading_tv)
    public View loadingTv;

    @BindView(R.id.reload)
    public View reload;

    @BindView(R.id.imv_full_screen)
    public ImageView imvFullScreen;

    public String deviceId;
    public Calendar selectedDate;
    /**
     * Stays null until initData registers it, which is why onDestroy checks it.
     */
    public BaseEventCallback.OnEventListener eventListener = null;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void initView() {
        // The presenter is created here rather than injected, and its view must be set before
        // loadAlertMedia is called below.
        presenter = new AlertMsgPresenter();
        presenter.view = this;

        deviceId = getIntent().getStringExtra("deviceId");
        initTitleBar(viewTitle, MainApplication.sInstance.getString(R.string.replay_theater_), true, false);
        viewTitle.setOnTitleClick(this);

        imvFullScreen.setOnClickListener(view->{
            // Whether btnCalendar is shown stands in for the current orientation.
            // onConfigurationChanged hides the button in landscape, so a visible button means
            // portrait and the tap asks for landscape; otherwise it asks for portrait.
            if(btnCalendar.isShown()){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else{
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();
        btnCalendar.setText(DateFormatUtils.formatDate(currentDate));

        // Truncating to local midnight makes the first request start at the beginning of today.
        // For example, 14:37 becomes 00:00:00.000 of the same day, and loadAlertMedia gets that
        // instant divided by 1000, in whole seconds.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        selectedDate = calendar;
        presenter.loadAlertMedia(deviceId, calendar.getTimeInMillis() / 1000);

        // The ruler starts at the same midnight. initView calls initTime here, while onDateSet
        // later calls updateTime.
        trLine.setCurrentTimeMillis(calendar.getTimeInMillis());
        trLine.initTime();
        trLine.setOnBarMoveListener(new RulerMoveListener() {
            @Override
            public void onBarMove(long displayTimeMillis) {

            }

            @Override
            public void onBarMoveFinish(long displayTimeMillis) {
                selectedDate = Calendar.getInstance();
                selectedDate.setTimeInMillis(displayTimeMillis);
                // snap to the start of the ten-minute slot
                selectedDate.set(Calendar.MINUTE,(selectedDate.get(Calendar.MINUTE) / 10) * 10);
                // Example: a drop at 14:37:12 gives minute 37 / 10 * 10 = 30, so the request is
                // for 14:30:30.000.
                selectedDate.set(Calendar.SECOND, 30);
                selectedDate.set(Calendar.MILLISECOND, 0);

                btnCalendar.setText(DateFormatUtils.formatDate(selectedDate.getTime()));
                presenter.loadAlertMedia(deviceId, selectedDate.getTimeInMillis() / 1000);
            }

            @Override
            public void onMoveStateChanged(boolean isStop, long displayTimeMillis) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_replay;
    }

    @Override
    public void initData() {
        eventListener = new VideoReplayEventListener(this);
        EventCallBack.getInstance().addCallbackListener(eventListener);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }


    @Override
    public void showAlertPage(AlertPageBean alertPageBean) {

    }

    @Override
    public void showLinkInfo(LinkInfo result) {

    }

    @OnClick({R.id.btn_calendar, R.id.reload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_calendar:
                Calendar calendar = Calendar.getInstance();
                // The picker opens on the day the ruler currently shows. Calendar.MONTH is
                // zero-based, the same form that onDateSet receives back and passes to
                // Calendar.set.
                calendar.setTimeInMillis(trLine.getCurrentTimeMillis());
                com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.date
                        .DatePickerDialog.newInstance(this, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // The dialog uses the framework fragment manager, and the chosen day comes back
                // through onDateSet on this activity.
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.reload:
                // The progress view and loading text appear and the reload button is hidden before
                // the same request is repeated.
                videoPb.setVisibility(View.VISIBLE);
                loadingTv.setVisibility(View.VISIBLE);
                reload.setVisibility(View.GONE);
                // selectedDate starts at today's local midnight and is updated by onBarMoveFinish
                // or onDateSet.
                presenter.loadAlertMedia(deviceId, selectedDate.getTimeInMillis() / 1000);
                break;
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {
        // In portrait the calendar button is visible and back leaves as usual. In landscape, back
        // only returns to portrait and restores the layout without leaving the screen.
        if(btnCalendar.isShown()){
            super.onBackPressed();
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            resetPortraitLayout();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams layoutParams = videoParent.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoParent.setLayoutParams(layoutParams);
            trLine.setVisibility(View.GONE);
            btnCalendar.setVisibility(View.GONE);
            viewTitle.setVisibility(View.GONE);
            // FLAG_FULLSCREEN also hides the status bar, and resetPortraitLayout clears the flag
            // again.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            resetPortraitLayout();
        }
    }

    /**
     * Restores the portrait layout: the container becomes 220 dp tall, converted to pixels for the
     * device by DeviceUtils.dipToPx. The hidden views are shown again and the fullscreen flag is
     * cleared. Both onBackPressed and onConfigurationChanged call this method.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public final void resetPortraitLayout() {
        ViewGroup.LayoutParams layoutParams = videoParent.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DeviceUtils.dipToPx(this, 220.0F);
        videoParent.setLayoutParams(layoutParams);
        trLine.setVisibility(View.VISIBLE);
        btnCalendar.setVisibility(View.VISIBLE);
        viewTitle.setVisibility(View.VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The picked day becomes local midnight of that day, the same form initView uses. The ruler is
     * moved there with updateTime before the media request is sent.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, monthOfYear);
        selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.SECOND, 0);
        selectedDate.set(Calendar.MILLISECOND, 0);

        btnCalendar.setText(DateFormatUtils.formatDate(selectedDate.getTime()));
        trLine.setCurrentTimeMillis(selectedDate.getTimeInMillis());
        trLine.updateTime();
        presenter.loadAlertMedia(deviceId, selectedDate.getTimeInMillis() / 1000);
    }

    @Override
    public void onDestroy() {
        // eventListener is null if initData never ran, and then removal is skipped. The listener
        // is removed before super.onDestroy runs.
        if (eventListener != null) {
            EventCallBack.getInstance().removeListener(eventListener);
        }
        super.onDestroy();
    }
}
