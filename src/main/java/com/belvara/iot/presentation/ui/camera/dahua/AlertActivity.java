/*
 * Shows one device's camera alarm messages for a single day as a paged list, with an optional
 * alarm-type filter. The fields page, isRefresh, filterType and selectedTime are shared state.
 * Every trigger (first load, swipe refresh, load-more, filter confirm, date pick) sets them and
 * then calls loadAlerts, and its callback reads isRefresh to decide whether to replace or append
 * rows. A bottom popup picks the filter and a date picker picks the day. onResume decides from
 * stored preferences whether an overlay is shown, and a password dialog can hide it for good.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.adapter.AlertAdapter;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.camera.AlertBean;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.view.component.TitleView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.common.json.DeviceUtils;
import app.common.json.ToastUtils2;
import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.ui.helper.DateFormatUtils;
import app.ui.helper.StringValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the listener for title-bar clicks, for the date picker's result, and for the rows of the
 * filter popup through onClick.
 */
public class AlertActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, DatePickerDialog.OnDateSetListener, View.OnClickListener {

    @BindView(R.id.view_title)
    TitleView mViewTitle;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_all)
    TextView tpyeTv;
    @BindView(R.id.jiami_cl)
    ConstraintLayout jiamiCl;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Device id from the launching intent, used for the alarm query and the playback screen; the
     * preference keys use LCMediaPlayActivity.deviceId instead.
     */
    private String deviceId;
    /**
     * Local midnight of the chosen day in milliseconds; it is sent to the query, formatted into
     * timeTv and used to seed the date picker.
     */
    private long selectedTime;
    AlertAdapter alertAdapter;
    PopupWindow popupWindow;
    /**
     * Reassigned each time the filter popup is built, so onClick always toggles the icons of the
     * popup currently shown.
     */
    private ImageView allCheckIcon, moveCheckIcon, humanCheckIcon, abAlarmSoundCheckIcon;
    private String motionType = "videoMotion";
    private String humanType = "human";
    private String abAlarmSoundType = "abAlarmSound";
    /**
     * Empty means all types; otherwise it holds motionType, humanType or abAlarmSoundType and is
     * sent as the query's type filter.
     */
    private String filterType = "";
    /**
     * Resolved through the application instance when the activity object is constructed.
     */
    private String all = MainApplication.sInstance.getString(R.string.all_information);

    /**
     * Both values are reloaded from preferences in every onResume; storedPassword is what the
     * password dialog compares against.
     */
    private boolean encryptEnabled;
    private String storedPassword;
    /**
     * Kept in step with the adapter's rows in onNext, so an item click position indexes the
     * matching alert here.
     */
    List<AlertBean.ContentBean> alertList = new ArrayList<>();

    /**
     * One-based page index; load-more increments it before the request, and onError rolls it back.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * True means the next response replaces the list, false means it is appended.
     */
    private boolean isRefresh = true;

    /**
     * Starts the screen; the deviceId extra is read back in initView.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, AlertActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    /**
     * Runs the request on the IO scheduler and handles the result on the main thread; the
     * parameter shadows the field of the same name.
     */
    private void loadAlerts(long selectedTime) {
        showLoading();
        new ApiClient("https://webapi-openapi.example", true).getService().getLcAlarmMessages(deviceId, page, pageSize, filterType, selectedTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        // Casts assume the response is a StateResult wrapping an AlertBean.
                        StateResult stateResult = (StateResult) o;
                        AlertActivity.this.hideLoading();
                        AlertBean alertBean = (AlertBean) stateResult.getData();
                        List<AlertBean.ContentBean> alertListTemp = alertBean.getContent();
                        // A refresh clears alertList and resets the adapter to the new page, so
                        // switching the filter or the day never mixes old rows with new ones.
                        if (isRefresh) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            alertList.clear();
                            alertList.addAll(alertListTemp);
                            alertAdapter.setNewData(alertListTemp);
                        } else {
                            alertList.addAll(alertListTemp);
                            alertAdapter.addData(alertListTemp);
                            // Example: with totalPages 3, appending page 2 reports
                            // loadMoreComplete, and appending page 3 reports loadMoreEnd.
                            if (page < alertBean.getTotalPages()) {
                                alertAdapter.loadMoreComplete();
                            } else {
                                alertAdapter.loadMoreEnd();
                            }
                        }
                        // Applies to both branches, so a refresh that returns a single page also
                        // turns load-more off.
                        alertAdapter.setEnableLoadMore(page < alertBean.getTotalPages());
                        numTv.setText(alertBean.getTotalElements() + MainApplication.sInstance.getString(R.string.videos));
                        // With registerId "00005" the label is always the motion-detection string,
                        // whatever filterType holds.
                        if (LCMediaPlayActivity.registerId.equals("00005")) {
                            tpyeTv.setText(MainApplication.sInstance.getString(R.string.dynamic_inspection_alarm));
                        } else {
                            // Any filterType other than empty, motionType or humanType falls
                            // through to the last label.
                            tpyeTv.setText(filterType.equals("") ? all : filterType.equals(motionType) ? "动检告警" : filterType.equals(humanType) ? "人型告警" : "异常音告警");
                        }

                        // Formats the parameter value, which every caller passes as the current
                        // selectedTime.
                        timeTv.setText(DateFormatUtils.formatMonthDayMillis(selectedTime));
                    }

                    @Override
                    public void onError(Throwable e) {
                        AlertActivity.this.hideLoading();
                        if (isRefresh) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // Undoes the increment from the load-more listener, so the retry asks
                            // for the same page. Example: a failed request for page 3 sets page
                            // back to 2, and the next load-more asks for 3 again.
                            page--;
                            alertAdapter.loadMoreFail();
                        }
                        // Re-enabled after any failure, including a failed refresh, so the user
                        // can retry by scrolling.
                        alertAdapter.setEnableLoadMore(true);
                        ToastUtils2.show(AlertActivity.this, e.getMessage());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_alert;
    }

    @Override
    public void initView() {
        deviceId = getIntent().getStringExtra("deviceId");
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.warning_information), true, false);
        mViewTitle.setOnTitleClick(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.alert_shape_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter starts from alertList; loadAlerts then updates both together.
        alertAdapter = new AlertAdapter(R.layout.item_alert, alertList);
        mRecyclerView.setAdapter(alertAdapter);
        alertAdapter.setEnableLoadMore(true);

        // Swipe refresh restarts at page 1 and keeps the current filter and day.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            isRefresh = true;
            page = 1;
            loadAlerts(selectedTime);
        });

        // Load-more raises page before the request; if the request fails, onError restores it.
        alertAdapter.setOnLoadMoreListener(() -> {
            isRefresh = false;
            page++;
            loadAlerts(selectedTime);
        }, mRecyclerView);

        // Opens playback for this device at the clicked alert's creation time.
        alertAdapter.setOnItemClickListener((adapter, view, position) ->
                MediaPlayRecordActivity.startWithTime(this, MainApplication.sInstance.getString(R.string.warning_information), deviceId, true, alertList.get(position).getCreateTime()));
    }

    @Override
    public void initData() {
        // Truncates the current time to local midnight, e.g. 15:42:10.500 today becomes
        // 00:00:00.000 today, and loads that day.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        selectedTime = c.getTimeInMillis();
        loadAlerts(selectedTime);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Handles the three rows bound to this method: password prompt, type filter and date.
     */
    @OnClick({R.id.rl_all, R.id.rl_time, R.id.jiemiLl})
    public void onCLick(View v) {
        switch (v.getId()) {
            case R.id.jiemiLl:
                // Password prompt that hides the encryption overlay when the stored password is entered
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_lc_makesure_pwd, null);
                // The dialog is shown first and its window content is set afterwards, then the
                // window is centred with a fixed width.
                Dialog dialog = new Dialog(this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(view);
                window.setBackgroundDrawable(new ColorDrawable());
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = getResources().getDimensionPixelSize(R.dimen.dp_267);
                window.setAttributes(lp);
                EditText searchEdit = (EditText) view.findViewById(R.id.et_search);
                TextView cancel = (TextView) view.findViewById(R.id.cancel);
                TextView sure = (TextView) view.findViewById(R.id.sure);
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_pwd);
                // The rl_pwd row is made INVISIBLE rather than GONE, so it still takes up layout
                // space.
                relativeLayout.setVisibility(View.INVISIBLE);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the soft keyboard before dismissing, so it does not stay open over
                        // the activity.
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

                        dialog.dismiss();
                    }
                });

                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Compares against storedPassword as read in the last onResume.
                        String key = searchEdit.getText().toString();
                        if (StringValidator.isBlank(key)) {
                            ToastUtil.showToast(AlertActivity.this, MainApplication.sInstance.getString(R.string.please_input_a_password));
                        } else if (key.equals(storedPassword)) {
                            jiamiCl.setVisibility(View.GONE);
                            DeviceUtils.removePreference(AlertActivity.this, new StringBuilder().append("dahua_camera_encrypt_pwd2").append(LCMediaPlayActivity.deviceId).toString());
                            DeviceUtils.putPreference(AlertActivity.this, "needNewLcEncrypt", false);


                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

                            dialog.dismiss();

                        } else {
                            ToastUtils2.show(AlertActivity.this, MainApplication.sInstance.getString(R.string.the_password_entered_is_incorrect));
                        }
                    }
                });

                // Asks for the keyboard on the dialog window and on the activity window, with
                // focus on the input field.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                searchEdit.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                // Repeats the confirm-button checks when the keyboard's action key is used.
                // Returning false leaves the event to the default handling as well.
                searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        String key = searchEdit.getText().toString();
                        if (StringValidator.isBlank(key)) {
                            ToastUtils2.show(AlertActivity.this, MainApplication.sInstance.getString(R.string.please_input_a_password));
                        } else if (key.equals(storedPassword)) {
                            jiamiCl.setVisibility(View.GONE);
                            DeviceUtils.removePreference(AlertActivity.this, new StringBuilder().append("dahua_camera_encrypt_pwd2").append(LCMediaPlayActivity.deviceId).toString());
                            DeviceUtils.putPreference(AlertActivity.this, "needNewLcEncrypt", false);


                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

                            dialog.dismiss();
                        } else {
                            ToastUtils2.show(AlertActivity.this, MainApplication.sInstance.getString(R.string.the_password_entered_is_incorrect));
                        }
                        // Returned on every path, including a successful match.
                        return false;
                    }
                });


                break;
            case R.id.rl_all:
                // A new popup is built on every tap, and its check icons are rebound to the new
                // views.
                View contentView = LayoutInflater.from(this).inflate(R.layout.pop_alert, null);

                popupWindow = new PopupWindow(this);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new ColorDrawable());

                popupWindow.setOutsideTouchable(true);
                popupWindow.setContentView(contentView);

                // Dims the activity behind the popup; the dismiss listener below restores alpha to
                // 1.
                final WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.5F;
                getWindow().setAttributes(params);

                LinearLayout allLL = (LinearLayout) contentView.findViewById(R.id.all_ll);
                LinearLayout moveLL = (LinearLayout) contentView.findViewById(R.id.move_ll);
                LinearLayout hunmanLL = (LinearLayout) contentView.findViewById(R.id.human_ll);
                LinearLayout abAlarmSoundLL = (LinearLayout) contentView.findViewById(R.id.abAlarmsound_ll);
                allCheckIcon = (ImageView) contentView.findViewById(R.id.all_iv);
                moveCheckIcon = (ImageView) contentView.findViewById(R.id.move_iv);
                humanCheckIcon = (ImageView) contentView.findViewById(R.id.human_iv);
                abAlarmSoundCheckIcon = (ImageView) contentView.findViewById(R.id.abAlarmsound_iv);
                TextView textView = (TextView) contentView.findViewById(R.id.sure_tv);
                // For registerId "00005" only the motion row stays visible. Its confirm button
                // just dismisses the popup, with no reload and no change to filterType.
                if (LCMediaPlayActivity.registerId.equals("00005")) {
                    // This device type only offers the motion-detection filter
                    allLL.setVisibility(View.GONE);
                    hunmanLL.setVisibility(View.INVISIBLE);
                    abAlarmSoundLL.setVisibility(View.INVISIBLE);

                    popupWindow.getContentView().findViewById(R.id.view1).setVisibility(View.INVISIBLE);
                    popupWindow.getContentView().findViewById(R.id.view2).setVisibility(View.INVISIBLE);
                    popupWindow.getContentView().findViewById(R.id.view3).setVisibility(View.INVISIBLE);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                } else {
                    // Pre-checks the icon that matches the current filter.
                    allCheckIcon.setVisibility(filterType.equals("") ? View.VISIBLE : View.INVISIBLE);
                    moveCheckIcon.setVisibility(filterType.equals(motionType) ? View.VISIBLE : View.INVISIBLE);
                    humanCheckIcon.setVisibility(filterType.equals(humanType) ? View.VISIBLE : View.INVISIBLE);
                    abAlarmSoundCheckIcon.setVisibility(filterType.equals(abAlarmSoundType) ? View.VISIBLE : View.INVISIBLE);
                    // Row taps go to onClick, which only changes the pending selection; the
                    // confirm button applies it.
                    textView.setOnClickListener(this);
                    allLL.setOnClickListener(this);
                    moveLL.setOnClickListener(this);
                    hunmanLL.setOnClickListener(this);
                    abAlarmSoundLL.setOnClickListener(this);
                }

                // Anchored to the bottom of the activity's content view.
                popupWindow.showAtLocation((View) this.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                // Registered after showing, which still covers every later dismissal, whether by
                // confirm or by an outside touch.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        params.alpha = 1.0F;
                        getWindow().setAttributes(params);
                    }
                });
                break;
            case R.id.rl_time:
                // Seeds the picker with the currently selected day.
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(selectedTime);
                DatePickerDialog dpd = DatePickerDialog.newInstance(AlertActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.show(getFragmentManager(), "Datepickerdialog");

                break;
        }
    }

    /**
     * Row taps move the check mark and set filterType without fetching; sure_tv dismisses the
     * popup and reloads from page 1 with the new filter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_ll:
                allCheckIcon.setVisibility(View.VISIBLE);
                moveCheckIcon.setVisibility(View.INVISIBLE);
                humanCheckIcon.setVisibility(View.INVISIBLE);
                abAlarmSoundCheckIcon.setVisibility(View.INVISIBLE);
                filterType = "";
                break;
            case R.id.move_ll:
                allCheckIcon.setVisibility(View.INVISIBLE);
                moveCheckIcon.setVisibility(View.VISIBLE);
                humanCheckIcon.setVisibility(View.INVISIBLE);
                abAlarmSoundCheckIcon.setVisibility(View.INVISIBLE);
                filterType = motionType;
                break;
            case R.id.human_ll:
                allCheckIcon.setVisibility(View.INVISIBLE);
                moveCheckIcon.setVisibility(View.INVISIBLE);
                humanCheckIcon.setVisibility(View.VISIBLE);
                abAlarmSoundCheckIcon.setVisibility(View.INVISIBLE);
                filterType = humanType;
                break;
            case R.id.abAlarmsound_ll:
                allCheckIcon.setVisibility(View.INVISIBLE);
                moveCheckIcon.setVisibility(View.INVISIBLE);
                humanCheckIcon.setVisibility(View.INVISIBLE);
                abAlarmSoundCheckIcon.setVisibility(View.VISIBLE);
                filterType = abAlarmSoundType;
                break;
            case R.id.sure_tv:
                // Dismissing also triggers the dismiss listener that restores the window alpha.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                isRefresh = true;
                page = 1;
                loadAlerts(selectedTime);
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, monthOfYear);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        selectedTime = c.getTimeInMillis();
        isRefresh = true;
        page = 1;
        loadAlerts(selectedTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The overlay stays visible while encryption is on and a password is stored
        encryptEnabled = (boolean) DeviceUtils.getPreference(this, new StringBuilder().append("dahua_camera_encrypt_pwd_ison2").append(LCMediaPlayActivity.deviceId).toString(), false);
        storedPassword = (String) DeviceUtils.getPreference(this, new StringBuilder().append("dahua_camera_encrypt_pwd2").append(LCMediaPlayActivity.deviceId).toString(), "");
        if (encryptEnabled && !StringValidator.isBlank(storedPassword)) {
            jiamiCl.setVisibility(View.VISIBLE);
        } else {
            jiamiCl.setVisibility(View.GONE);
        }
    }


}
