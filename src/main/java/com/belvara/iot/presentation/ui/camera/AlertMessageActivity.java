/*
 * Shows a device's alert messages as a paged list that can be narrowed by day and by event type.
 * initData starts the first request through AlertMsgPresenter, and showAlertPage builds the
 * adapter on the first response. Later responses append or replace rows, and page + 1 is requested
 * when the list scrolls to its end. The date picker reloads page 1 from midnight of the chosen
 * day, and the type drop-down is built lazily from the type-name arrays. An AlertEventListener is
 * registered with the EventCallBack singleton in initData and removed in onDestroy.
 */
package com.belvara.iot.presentation.ui.camera;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.camera.AlertMsg;
import com.belvara.iot.bean.camera.AlertPageBean;
import com.belvara.iot.presentation.ui.camera.adapter.AlertMsgBindAdapter;
import com.belvara.iot.view.component.TitleView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.galsania.avlib.bean.LinkInfo;
import com.galsania.avlib.event.BaseEventCallback;
import com.galsania.avlib.event.EventCallBack;

import app.camera.AlertMsgPresenter;
import app.camera.listener.AlertPageListener;
import app.camera2.AlertEventListener;
import app.camera2.DropDownItemClickListener;
import app.ui.camera.listener.adapter.DropDownAdapter;
import app.ui.helper.DateFormatUtils;
import app.common.json.ToastUtils2;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 告警信息
 */

public class AlertMessageActivity extends BaseMvpActivity<AlertMsgPresenter> implements TitleView.OnTitleClickListener, AlertPageListener, View.OnTouchListener, DatePickerDialog.OnDateSetListener,BaseQuickAdapter.UpFetchListener {

    public static final String TAG = AlertMessageActivity.class.getSimpleName();

    @BindView(R.id.view_title)
    public TitleView viewTitle;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.type)
    public LinearLayout type;
    @BindView(R.id.tv_currentTime)
    public TextView currentTimeTv;
    @BindView(R.id.videoTotal)
    public TextView totalTv;

    public AlertMsgBindAdapter adapter;
    public LinkInfo linkInfo;
    public String deviceId;
    /**
     * Page number of the last response; load more asks for the next one.
     */
    public int page = 1;
    public String currentTime;
    public PopupWindow popupWindow;
    /**
     * Evaluated when the activity object is created, so the third label depends on
     * CameraControlActivity.deviceType at that moment; it holds four labels, the same count as
     * eventTypes.
     */
    public String[] typeNames = {MainApplication.sInstance.getString(R.string.all_information), "哭声",
            "E1".equals(CameraControlActivity.deviceType) ? "智能侦测报警" : "移动", "声音"};
    /**
     * Two labels, the same count as filterTypes.
     */
    public String[] e1TypeNames ={MainApplication.sInstance.getString(R.string.all_information), "智能侦测报警"};
    public String[] eventTypes = {"", "CRY", "MOVE", "VOICE"};
    public String[] filterTypes = {"", "MOVE"};
    /**
     * filterKey and timeStamp are sent with every list request; timeStamp is epoch milliseconds as
     * text.
     */
    public String filterKey = "";
    public String timeStamp = "";
    public BaseEventCallback.OnEventListener eventListener = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_alert_message;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        presenter = new AlertMsgPresenter();
        presenter.view = this;
        // The first request uses the current time and no type filter.
        timeStamp = System.currentTimeMillis()+"";
        currentTime = DateFormatUtils.formatDateMillis(System.currentTimeMillis());
        currentTimeTv.setText(currentTime);
        presenter.loadAlertMsgs(deviceId, page, filterKey,timeStamp);
        initTitleBar(viewTitle, MainApplication.sInstance.getString(R.string.warning_information), true, false);
        viewTitle.setOnTitleClick(this);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Registered with a singleton, hence the matching removeListener in onDestroy.
        eventListener = new AlertEventListener(this);
        EventCallBack.getInstance().addCallbackListener(eventListener);
        // The type row opens its drop-down from onTouch rather than from a click listener.
        type.setOnTouchListener(this);

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drop-down and leaves the screen only on the next press.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void showLinkInfo(LinkInfo linkInfo) {
        this.linkInfo = linkInfo;
    }

    @Override
    public void showAlertPage(AlertPageBean response) {

        // The total is shown with the localized videos suffix. An empty page also shows a no-data
        // toast but still updates the list.
        totalTv.setText(response.getTotalElements()+ MainApplication.sInstance.getString(R.string.videos));
        if (response.getContent().isEmpty()) {
            ToastUtils2.showToast(this, MainApplication.sInstance.getString (R.string.there_is_no_relevant_data));
        }
        page = response.getPage();
        final List<AlertMsg> alertMsgs = response.getContent();
        // The adapter is made only once. Its item click asks the presenter for media from the
        // alert's event start, and load more requests page + 1 with the current filter and
        // timestamp.
        if (adapter == null) {
            adapter = new AlertMsgBindAdapter(R.layout.item_alert, alertMsgs);
            adapter.setEnableLoadMore(true);
            adapter.setUpFetchEnable(true);
            adapter.setUpFetchListener(this);
            recyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                AlertMsg alertMsg = (AlertMsg) adapter.getItem(position);
                presenter.loadAlertMedia(deviceId, alertMsg.getEventStart());
            });
            adapter.setOnLoadMoreListener(() -> presenter.loadAlertMsgs(deviceId, page + 1,filterKey,timeStamp), recyclerview);
        } else {
            adapter.loadMoreComplete();
            // A page marked first replaces the rows, while later pages are appended.
            if (!response.isFirst()) {
                adapter.addData(alertMsgs);
            } else {
                adapter.setNewData(alertMsgs);
            }
            adapter.notifyDataSetChanged();
        }
        // The last page ends load more; otherwise load more stays enabled for the next scroll.
        if (response.isLast()) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Builds local midnight of the chosen day; monthOfYear goes into Calendar.MONTH unchanged,
        // which counts from 0.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        currentTimeTv.setText(DateFormatUtils.formatDateMillis(calendar.getTimeInMillis()));
        timeStamp = calendar.getTimeInMillis()+"";
        // Reloads from page 1 with the current filterKey and the new timestamp.
        presenter.loadAlertMsgs(deviceId, 1,filterKey,timeStamp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.view = null;
        if (eventListener != null) {
            EventCallBack.getInstance().removeListener(eventListener);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (v.getId() == R.id.type) {

                    // The popup is built on the first touch and reused afterwards; its labels
                    // depend on whether deviceType equals "E1".
                    if (popupWindow == null) {
                        View view = LayoutInflater.from(this).inflate(R.layout.pop_drop_down, null);
                        ListView list = (ListView) view.findViewById(R.id.list);
                        View viewMask = view.findViewById(R.id.pop_view_bg);
                        list.setDividerHeight(0);

                        String[] shownTypeNames = CameraControlActivity.deviceType.equals("E1") ? e1TypeNames:typeNames;
                        List<String> data = Arrays.asList(shownTypeNames);
                        DropDownAdapter adapter = new DropDownAdapter(this, data);
                        list.setAdapter(adapter);
                        popupWindow = new PopupWindow(this);
                        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindow.setBackgroundDrawable(new ColorDrawable());
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setContentView(view);
                        // Tapping the mask area dismisses the popup.
                        viewMask.setOnClickListener(clickedView -> popupWindow.dismiss());
                        list.setOnItemClickListener(new DropDownItemClickListener(this, adapter, data));
                    }

                    // Each press toggles the popup.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow.showAsDropDown(v);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning false leaves the touch unconsumed for the view's other handlers.
        return false;
    }

    @Override
    public void onUpFetch() {
        // Only marks the adapter as fetching upward; no request is made here.
        adapter.setUpFetching(true);
    }
}
