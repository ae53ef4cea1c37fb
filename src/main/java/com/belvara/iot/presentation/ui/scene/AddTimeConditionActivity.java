/*
 * Builds the screen where a user picks either a single time of day or an hour range, plus the days
 * of the week it repeats on, and turns that into a scene trigger. Picks made earlier are restored
 * from the "timeList" and "selectedTime" intent extras. Restoring the days works by replaying
 * clicks on the repeat rows. The time dialogs write into the shared startHour, startMinute,
 * endHour, endMinute and timeText fields and into the last list entry, while the day grid holds
 * the weekday selection. On create, these become a Quartz-style cron string and a description,
 * packed into an AddTimeConditionEvent and posted as EventMessage2 code 13, and the screen then
 * closes along with AddConditionActivity.
 */
package com.belvara.iot.presentation.ui.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.adapter.DragAndSwipeAdapter;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.AddTimeConditionBean;
import com.belvara.iot.bean.AddTimeConditionEvent;
import com.belvara.iot.bean.ConditionListBean;
import com.belvara.iot.bean.CustomParamBean;
import com.belvara.iot.bean.TimeConditionBean;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.dialog.SelectHourDialog;
import com.belvara.iot.view.dialog.SelectTimeDialog;
import com.belvara.iot.view.dialog.SelectTimeSlotDialog;
import com.belvara.iot.view.widget.CustomGridView;

import app.scene.adapter.AddTimeConditionAdapter;
import app.scene.callbacks.TimeConditionClickListener;
import app.scene.callbacks.TimeListener;
import app.scene.callbacks.TimeSlotListener;
import app.common.json.DeviceUtils;
import app.common.json.ToastUtils2;
import app.common.json.ActivityStack;
import app.iot.common.event.message.EventMessage2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AddTimeConditionActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    /**
     * ButterKnife assigns these views when the activity is bound, so they are null before binding,
     * and they must stay non-private for its generated binder.
     */
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.item_view_time)
    public ItemView mItemViewTime;

    /**
     * These are the four check icons for every day, working day, weekend and custom. After
     * selectRepeatType runs with a type from 0 to 3, exactly one of them is visible.
     */
    @BindView(R.id.iv_every_day_check)
    public ImageView mIvEveryDayCheck;
    @BindView(R.id.iv_working_day_check)
    public ImageView mIvWorkingDayCheck;
    @BindView(R.id.iv_weekend_check)
    public ImageView mIvWeekendCheck;
    @BindView(R.id.iv_custom_day_check)
    public ImageView mIvCustomDayCheck;
    /**
     * Grid of the seven weekday cells backed by conditionAdapter; its selection is what
     * getSelectedDays and getRepeatDescription read.
     */
    @BindView(R.id.grid_view_time)
    public CustomGridView mGridViewTime;
    /**
     * List of chosen time entries, backed by dragAdapter, which supports swipe and drag.
     */
    @BindView(R.id.ls_condition)
    public RecyclerView mRecyclerView;

    /**
     * Holds the last repeat type passed to selectRepeatType: 0 every day, 1 working day, 2
     * weekend, 3 custom.
     */
    public int selectType = 0;
    public DragAndSwipeAdapter dragAdapter;
    public AddTimeConditionAdapter conditionAdapter;

    /**
     * Seven day items with ids 1 to 7 in Monday-to-Sunday order. Both selectRepeatType (by
     * position) and getSelectedDays (by id) depend on that order.
     */
    public ArrayList<AddTimeConditionBean> conditionBeans = new ArrayList<>();

    /**
     * Each entry's time is either "HH:mm" for a single time or "HH:mm - HH:mm" for a range. Most
     * code reads only the last entry.
     */
    public List<TimeConditionBean> timeConditions = new ArrayList<>();

    /**
     * Comes from the intent. True selects hour-range mode (REPORT trigger, cron held in the
     * event); false selects single-time mode (SCHEDULER trigger, cron held in a
     * ConditionListBean).
     */
    public boolean isTimeSlot = false;

    /**
     * Text shown for the chosen time. While it is empty, the create button refuses to proceed.
     */
    public String timeText = "";

    /**
     * Time parts are kept as strings exactly as parsed or picked, for example "08".
     * Integer.valueOf later reads "08" as 8, because it parses in base 10.
     */
    public String startHour;
    public String startMinute;
    public String endHour;
    public String endMinute;

    @Override public int getLayoutId() {
        return R.layout.activity_add_time_condition;
    }

    @Override public void initData() {
        // Defaults to false, so a missing extra means single-time mode.
        isTimeSlot = getIntent().getBooleanExtra("isTimeSlot", false);
    }

    @Override public void initView() {
        initTitleBar(mViewTitle,
                MainApplication.sInstance.getString(R.string.add_time_condition), true, false);
        // Routes the title bar buttons to onLeftClick and onRightClick.
        mViewTitle.setOnTitleClick(this);

        mItemViewTime.setItemName(MainApplication.sInstance.getString(R.string.time));
        // This placeholder stays until a time is restored below or picked in a dialog.
        mItemViewTime.setItemRightNameWithColor(MainApplication.sInstance.getString(R.string.please_select_the_time_),
                Color.parseColor("#999999"));

        // The anonymous manager reads the timeConditions field on every measure rather than
        // capturing a list, so it still sees the list after timeConditions is reassigned during
        // restore.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler,
                RecyclerView.State state, int widthSpec, int heightSpec) {

                int count = timeConditions.size();
                if (count > 0) {

                    if (count > 4) {
                        count = 4;
                    }

                    // The height is 50dp per row, capped at four rows. For example, six entries
                    // measure as 4 × 50dp = 200dp, and an empty list falls back to normal
                    // measuring.
                    int height = DeviceUtils.dipToPx(AddTimeConditionActivity.this, 50.0F) * count;
                    setMeasuredDimension(widthSpec, height);
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        });
        dragAdapter = new DragAndSwipeAdapter(timeConditions);
        // A tap on a row's edit view opens the range dialog and passes that row's position through
        // to it.
        dragAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.edit) {
                    showTimeSlotDialog(AddTimeConditionActivity.this, position);
                }
            }
        });

        // 开启滑动删除
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX,
                float dY, boolean isCurrentlyActive) {
                // Paints the canvas with a fixed color while a row is being swiped.
                canvas.drawColor(Color.parseColor("#F5F5F5"));
            }
        };
        // The callback wraps dragAdapter, so gestures caught by the ItemTouchHelper reach the
        // adapter's own drag and swipe handling. The same helper is handed to enableDragItem
        // below.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(dragAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        // 设置滑动类型
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        // 开启滑动删除
        dragAdapter.enableSwipeItem();
        dragAdapter.setOnItemSwipeListener(onItemSwipeListener);
        // 开启拖拽
        dragAdapter.enableDragItem(itemTouchHelper);
        mRecyclerView.setAdapter(dragAdapter);

        conditionBeans.clear();
        // Each add appends at the current size, so the ids end up at positions 0 to 6.
        conditionBeans.add(conditionBeans.size(), new AddTimeConditionBean(1, MainApplication.sInstance.getString(R.string.one)));
        conditionBeans.add(conditionBeans.size(), new AddTimeConditionBean(2, MainApplication.sInstance.getString(R.string.two)));
        conditionBeans.add(conditionBeans.size(), new AddTimeConditionBean(3, MainApplication.sInstance.getString(R.string.three)));
        conditionBeans.add(conditionBeans.size(), new AddTimeConditionBean(4, MainApplication.sInstance.getString(R.string.four)));
        conditionBeans.add(conditionBeans.size(), new AddTimeConditionBean(5, MainApplication.sInstance.getString(R.string.five)));
        conditionBeans.add(conditionBeans.size(), new AddTimeConditionBean(6, MainApplication.sInstance.getString(R.string.six)));
        conditionBeans.add(conditionBeans.size(), new AddTimeConditionBean(7, MainApplication.sInstance.getString(R.string.seven)));

        conditionAdapter = new AddTimeConditionAdapter(this, conditionBeans, R.layout.item_add_time_condition);
        mGridViewTime.setAdapter(conditionAdapter);
        mGridViewTime.setOnItemClickListener(new TimeConditionClickListener(this));

        String timeList = getIntent().getStringExtra("timeList");
        String selectedTime = getIntent().getStringExtra("selectedTime");

        // Restores time entries from a JSON array of TimeConditionBean, then gives the same list
        // to the adapter so the rows show.
        if (!com.gcssloop.encrypt.base.TextUtils.isEmpty(timeList)) {

            Type type = new TypeToken<List<TimeConditionBean>>() {
            }.getType();
            timeConditions = new Gson().fromJson(timeList, type);
            dragAdapter.setNewData(timeConditions);

            if (timeConditions != null && !timeConditions.isEmpty()) {

                // The mode is decided from the first entry containing "-", but the values are
                // always read from the last entry.
                if (timeConditions.get(0).getTime().contains("-")) {
                    mItemViewTime.setItemRightNameWithColor(timeConditions.get(timeConditions.size() - 1).getTime(),
                            Color.parseColor("#333333"));
                    // The text is split on " - " and then on ":". For example, "08:00 - 18:00"
                    // gives startHour "08", startMinute "00", endHour "18", endMinute "00".
                    String[] time = timeConditions.get(timeConditions.size() - 1).getTime().split(" - ");
                    String[] startT = time[0].split(":");
                    String[] endT = time[1].split(":");
                    startHour = startT[0];
                    startMinute = startT[1];
                    endHour = endT[0];
                    endMinute = endT[1];
                    timeText = startHour + ":" + startMinute + " - " + endHour + ":" + endMinute;
                } else {
                    mItemViewTime.setItemRightNameWithColor(timeConditions.get(0).getTime(),
                            Color.parseColor("#333333"));
                    // For a single time such as "07:30", startHour becomes "07" and startMinute
                    // "30". The end fields are left unset.
                    timeText = timeConditions.get(0).getTime();
                    startHour = timeText.split(":")[0];
                    startMinute = timeText.split(":")[1];
                }
            }
        }

        if (!com.gcssloop.encrypt.base.TextUtils.isEmpty(selectedTime)) {
            // day-of-week field between "* " and " *" of the cron expression
            String time = selectedTime.substring(selectedTime.indexOf("* ") + 2,
                    selectedTime.lastIndexOf(" *"));

            // All icons are hidden first. Each performClick below then runs onViewClicked, which
            // calls selectRepeatType and shows the matching icon and day selection.
            mIvEveryDayCheck.setVisibility(View.GONE);
            mIvWorkingDayCheck.setVisibility(View.GONE);
            mIvWeekendCheck.setVisibility(View.GONE);
            mIvCustomDayCheck.setVisibility(View.GONE);

            if (time.equals("SAT,SUN")) {
                findViewById(R.id.ll_weekend_check).performClick();
            } else if (time.equals("MON,TUE,WED,THU,FRI")) {
                findViewById(R.id.ll_working_day_check).performClick();
            } else if (time.equals("MON,TUE,WED,THU,FRI,SAT,SUN")) {
                findViewById(R.id.ll_every_day_check).performClick();
            } else {
                // The custom row is clicked first, which clears the grid, and then each named day
                // is toggled on. For example, "MON,WED" toggles positions 0 and 2, and day names
                // not in the list are skipped.
                findViewById(R.id.ll_custom_day_check).performClick();

                String[] array = time.split(",");
                String[] difArray = "MON,TUE,WED,THU,FRI,SAT,SUN".split(",");

                List<String> weekDays = Arrays.asList(difArray);

                for (String day : array) {
                    int index = weekDays.indexOf(day);

                    if (index != -1) {
                        conditionAdapter.toggleSelect(index);
                    }
                }
            }
        } else {
            // With no earlier selection, the screen starts on every day.
            findViewById(R.id.ll_every_day_check).performClick();
        }
    }

    /**
     * Walks the grid in order and joins the ids of selected items into Quartz day names,
     * comma-separated. For example, selected ids 6 and 7 give "SAT,SUN", and no selection gives
     * "".
     */
    public final String getSelectedDays() {

        String days = "";

        for (int i = 0; i < conditionAdapter.data.size(); i++) {

            if (conditionAdapter.data.get(i).isSelect()) {

                if (days.length() != 0) {
                    days += ",";
                }

                HashMap<Integer, String> weekMap = new HashMap<>();
                weekMap.put(1, "MON");
                weekMap.put(2, "TUE");
                weekMap.put(3, "WED");
                weekMap.put(4, "THU");
                weekMap.put(5, "FRI");
                weekMap.put(6, "SAT");
                weekMap.put(7, "SUN");
                days += weekMap.get(conditionAdapter.data.get(i).getId());
            }
        }

        return days;
    }

    /**
     * Opens the range dialog and presets its four pickers from the last entry's "HH:mm - HH:mm"
     * text, not from the row at position. TimeSlotListener is given the activity and position so
     * it can report the pick.
     */
    public static void showTimeSlotDialog(AddTimeConditionActivity activity, int position) {

        SelectTimeSlotDialog selectTimeSlotDialog = new SelectTimeSlotDialog(activity);
        selectTimeSlotDialog.show();

        List<TimeConditionBean> timeConditions = activity.timeConditions;
        if (timeConditions != null) {
            String[] time = timeConditions.get(timeConditions.size() - 1).getTime().split(" - ");
            String[] startT = time[0].split(":");
            String[] endT = time[1].split(":");
            selectTimeSlotDialog.startHour = startT[0];
            selectTimeSlotDialog.mPVStartHour.setSelected(startT[0]);
            selectTimeSlotDialog.startMinute = startT[1];
            selectTimeSlotDialog.mPVStartMinute.setSelected(startT[1]);
            selectTimeSlotDialog.endHour = endT[0];
            selectTimeSlotDialog.mPVEndHour.setSelected(endT[0]);
            selectTimeSlotDialog.endMinute = endT[1];
            selectTimeSlotDialog.mPVEndMinute.setSelected(endT[1]);
        }

        selectTimeSlotDialog.setTitle(MainApplication.sInstance.getString(R.string.select_the_time));
        // The listener is attached after show(), so it only receives picks made once the dialog is
        // open.
        selectTimeSlotDialog.listener = new TimeSlotListener(activity, position);
    }

    /**
     * Opens the whole-hour range dialog, presets it from the last entry's two halves, and on a
     * pick updates the shared fields, the displayed text and the last entry.
     */
    public final void showHourDialog() {

        SelectHourDialog selectTimeSlotDialog = new SelectHourDialog(this);
        selectTimeSlotDialog.show();
        String title = MainApplication.sInstance.getString(R.string.select_the_time);
        // If the title string resolves to empty, the title view is hidden rather than shown blank.
        if (TextUtils.isEmpty(title)) {
            selectTimeSlotDialog.mTvTitleName.setVisibility(View.GONE);
        } else {
            selectTimeSlotDialog.mTvTitleName.setVisibility(View.VISIBLE);
            selectTimeSlotDialog.mTvTitleName.setText(title);
        }

        if (timeConditions != null && !timeConditions.isEmpty()) {
            String[] time = timeConditions.get(timeConditions.size() - 1).getTime().split(" - ");
            selectTimeSlotDialog.startTime = time[0];
            selectTimeSlotDialog.mPVStartHour.setSelected(time[0]);
            selectTimeSlotDialog.endTime = time[1];
            selectTimeSlotDialog.mPVEndHour.setSelected(time[1]);
        }

        selectTimeSlotDialog.selectListener = new SelectHourDialog.TimeSelectListener() {
            @Override public void onSelect(String startTime, String endTime) {
                AddTimeConditionActivity.this.startHour = startTime;
                AddTimeConditionActivity.this.endHour = endTime;

                // End hour 24 shows as "0" in the text, while the endHour field keeps "24". For
                // example, 08 to 24 displays "08:00 - 0:00". In cron, 24 - 1 = 23 yields the same
                // "8-23" range that an end of 0 would.
                if (Integer.valueOf(endTime) == 24) {
                    endTime = "0";
                }

                // Only whole hours can be picked in this mode, so both minutes are forced to "00".
                AddTimeConditionActivity.this.startMinute = "00";
                AddTimeConditionActivity.this.endMinute = "00";

                timeText = startTime + ":" + startMinute + " - " + endTime + ":" + endMinute;
                mItemViewTime.setItemRightNameWithColor(timeText, Color.parseColor("#333333"));

                // With an empty list, nothing is written back and only the displayed text changes.
                if (!timeConditions.isEmpty()) {
                    timeConditions.get(timeConditions.size() - 1).setTime(startHour + ":" + startMinute + " - " + endTime +
                            ":" + endMinute);
                }

                dragAdapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * Compares the grid's selected-days text with localized strings to choose a short label: every
     * day, working day or rest day. Anything else returns the raw text, and the create button
     * treats an empty result as no repeat chosen.
     */
    public final String getRepeatDescription() {

        String description = "";

        if (conditionAdapter.getSelectedDaysText().equals(
                MainApplication.sInstance.getString(R.string.monday_tuesday_wednesday_thursda_friday_saturday_sunday))) {
            description += MainApplication.sInstance.getString(R.string.every_day);
        } else if (conditionAdapter.getSelectedDaysText().equals(
                MainApplication.sInstance.getString(R.string.monday_tuesday_wednesday_thursday_friday))) {
            description += MainApplication.sInstance.getString(R.string.working_day);
        } else if (conditionAdapter.getSelectedDaysText().equals(
                MainApplication.sInstance.getString(R.string.saturday_sunday))) {
            description += MainApplication.sInstance.getString(R.string.rest_day);
        } else {
            description += conditionAdapter.getSelectedDaysText();
        }

        return description;
    }

    /**
     * This method shows one check icon and sets the matching day selection. It assumes the grid
     * holds the seven items in Monday-to-Sunday order.
     */
    public final void selectRepeatType(int type) {

        selectType = type;

        mIvEveryDayCheck.setVisibility(View.GONE);
        mIvWorkingDayCheck.setVisibility(View.GONE);
        mIvWeekendCheck.setVisibility(View.GONE);
        mIvCustomDayCheck.setVisibility(View.GONE);

        switch (type) {
            case 0://everyday
                mIvEveryDayCheck.setVisibility(View.VISIBLE);
                conditionAdapter.selectAll();
                break;
            case 1://working day
                mIvWorkingDayCheck.setVisibility(View.VISIBLE);

                conditionAdapter.clearSelection();

                // Positions 0 to 4 are Monday to Friday.
                for (int i = 0; i < 5; i++) {
                    conditionAdapter.data.get(i).setSelect(true);
                }

                conditionAdapter.notifyDataSetChanged();
                break;
            case 2://weekend
                mIvWeekendCheck.setVisibility(View.VISIBLE);

                conditionAdapter.clearSelection();

                // Positions 5 and 6 are Saturday and Sunday.
                for (int i = 5; i < 7; i++) {
                    conditionAdapter.data.get(i).setSelect(true);
                }

                conditionAdapter.notifyDataSetChanged();
                break;
            case 3://custom
                mIvCustomDayCheck.setVisibility(View.VISIBLE);

                // Custom starts with nothing selected so the user picks days in the grid. A type
                // outside 0 to 3 leaves every icon hidden and the selection unchanged.
                conditionAdapter.clearSelection();
                conditionAdapter.notifyDataSetChanged();
                break;
        }
    }

    @OnClick({ R.id.btn_create, R.id.add_time, R.id.item_view_time, R.id.ll_every_day_check,
            R.id.ll_working_day_check, R.id.ll_weekend_check, R.id.ll_custom_day_check })
    public void onViewClicked(View view) {

        // Besides user taps, this handler also runs from the performClick calls in initView that
        // restore the repeat type.
        switch (view.getId()) {
            case R.id.btn_create:

                // Both checks must pass before an event is built. A missing time or an empty
                // repeat label shows a toast and keeps the screen open.
                if (com.gcssloop.encrypt.base.TextUtils.isEmpty(timeText)) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_select_the_time));
                    return;
                }

                if (com.gcssloop.encrypt.base.TextUtils.isEmpty(getRepeatDescription())) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_select_duplicate_setting));
                    return;
                }

                String cronExpr = "";
                ConditionListBean conditionListBean;
                String desc = "";

                AddTimeConditionEvent event = new AddTimeConditionEvent();

                event.setTriggerType(isTimeSlot ? "REPORT" : "SCHEDULER");

                if (isTimeSlot) {
                    // The cron has seven fields: seconds, minutes, hours, day-of-month "?", month
                    // "*", day-of-week and year "*". The hour range ends one hour before endHour.
                    // For example, 08 to 18 on weekdays gives "0 0 8-17 ? * MON,TUE,WED,THU,FRI
                    // *", and an end of 0 gives "8-23".
                    cronExpr = "0 0 " + (Integer.valueOf(endHour) == 0
                            ? Integer.valueOf(startHour) + "-23"
                            : Integer.valueOf(startHour) + "-" + (Integer.valueOf(endHour) - 1)) + " ? * ";

                    cronExpr += getSelectedDays() + " *";

                    startMinute = "00";
                    endMinute = "00";

                    // A start at or after the end means the range crosses midnight. For example,
                    // 22 to 06 uses the next-day wording, 00 to 00 is described as all day (with
                    // the repeat label unless it is every day), and 08 to 18 uses the plain
                    // "reach" wording.
                    if (Integer.valueOf(startHour) >= Integer.valueOf(endHour)) {

                        if (Integer.valueOf(startHour) == 0 && Integer.valueOf(endHour) == 0) {
                            if (getRepeatDescription().equals(
                                    MainApplication.sInstance.getString(R.string.every_day))) {
                                desc = MainApplication.sInstance.getString(R.string.all_day);
                            } else {
                                desc = MainApplication.sInstance.getString(R.string.all_day) +
                                        " (" + getRepeatDescription() + ")";
                            }
                        } else {
                            desc = startHour + ":" + startMinute +
                                    MainApplication.sInstance.getString(R.string.by_the_next_day) +
                                    endHour + ":" + endMinute + " (" + getRepeatDescription() + ")";
                        }
                    } else {
                        desc = startHour + ":" + startMinute +
                                MainApplication.sInstance.getString(R.string.reach) + endHour +
                                ":" + endMinute + " (" + getRepeatDescription() + ")";
                    }

                    // In range mode, the cron and description travel in the event itself, with no
                    // condition bean.
                    conditionListBean = null;
                } else {
                    // This branch fires once at the chosen minute. For example, 07:30 on weekends
                    // gives "0 30 07 ? * SAT,SUN *".
                    cronExpr = "0 " + startMinute + " " + startHour + " ? * ";
                    cronExpr += getSelectedDays() + " *";

                    desc = startHour + ":" + startMinute + " (" + getRepeatDescription() + ")";

                    List<ConditionListBean.TriggerParamsBean> triggerParamsBeans = new ArrayList<>();
                    ConditionListBean.TriggerParamsBean triggerParamsBean =
                            new ConditionListBean.TriggerParamsBean();
                    // Single-time mode stores the cron as one trigger parameter comparing
                    // "cloudTime" with "==" against the expression.
                    triggerParamsBean.setLeft("cloudTime");
                    triggerParamsBean.setRight(cronExpr);
                    triggerParamsBean.setOperator("==");
                    triggerParamsBeans.add(triggerParamsBeans.size(), triggerParamsBean);
                    CustomParamBean customFieldsBean = new CustomParamBean();
                    customFieldsBean.setName(MainApplication.sInstance.getString(R.string.timing_trigger));
                    // The icon is a PNG data URI made by prefixing the result of drawableToBase64
                    // for the delay drawable.
                    customFieldsBean.setIcon("data:image/png;base64," + d.i.a.a.d.m.q.AppUtils.drawableToBase64(this, R.drawable.ic_scene_select_delay));

                    conditionListBean = new ConditionListBean();
                    conditionListBean.setDevTid("time");
                    conditionListBean.setCtrlKey("time");
                    conditionListBean.setRelation("");
                    conditionListBean.setCustomFields(customFieldsBean);
                    conditionListBean.setTriggerParams(triggerParamsBeans);
                    conditionListBean.setConDesc(desc);

                    // The cron now lives in the condition bean, so the event's own cron is cleared
                    // and its description set to the all-day string.
                    cronExpr = "";
                    desc = MainApplication.sInstance.getString(R.string.all_day);
                }

                event.setConditionBean(conditionListBean);
                event.setCronExpr(cronExpr);
                event.setDesc(desc);
                // The event carries the current time list in both modes.
                event.setTimeList(timeConditions);

                String aa = timeConditions + "     time list";

                // Posts the event with message code 13. The screen that receives code 13 is the
                // one expected to read it.
                d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(13, event));

                // Closes the condition-type screen in the activity stack along with this one, so
                // the user returns to the screen before it.
                ActivityStack.getInstance().finishActivity(AddConditionActivity.class);

                finish();
                break;

            case R.id.item_view_time:

                // Range mode uses the hour dialog, and single-time mode uses the hour-and-minute
                // dialog below.
                if (isTimeSlot) {
                    showHourDialog();
                } else {
                    ArrayList<String> minuteItems = new ArrayList<>();
                    ArrayList<String> secondItems = new ArrayList<>();

                    // minuteItems receives 24 zero-padded values "00" to "23", and secondItems 60
                    // values "00" to "59". For example, 7 gets a leading "0" and becomes "07".
                    for (int i = 0; i < 24; i++) {
                        StringBuilder sb = new StringBuilder();

                        if (i < 10) {
                            sb.append("0");
                        } else {
                            sb.append("");
                        }

                        sb.append(i);
                        minuteItems.add(sb.toString());
                    }

                    for (int j = 0; j < 60; j++) {
                        StringBuilder sb = new StringBuilder();

                        if (j < 10) {
                            sb.append("0");
                        } else {
                            sb.append("");
                        }

                        sb.append(j);
                        secondItems.add(sb.toString());
                    }

                    SelectTimeDialog selectTimeDialog = new SelectTimeDialog(this);
                    selectTimeDialog.show();

                    String time = mItemViewTime.getRightText();
                    selectTimeDialog.minuteItems.clear();
                    selectTimeDialog.minuteItems.addAll(minuteItems);
                    selectTimeDialog.mPVMinute.setData(selectTimeDialog.minuteItems);
                    selectTimeDialog.secondItems.clear();
                    selectTimeDialog.secondItems.addAll(secondItems);
                    selectTimeDialog.mPVSecond.setData(selectTimeDialog.secondItems);

                    // A shown time such as "07:30" presets "07" and "30". Text without ":" leaves
                    // both pickers at "00".
                    if (!com.gcssloop.encrypt.base.TextUtils.isEmpty(time) && time.contains(":")) {
                        String[] times = time.split(":");
                        selectTimeDialog.setMinute(times[0]);
                        selectTimeDialog.setSecond(times[1]);
                    } else {
                        selectTimeDialog.selectedMinute = "00";
                        selectTimeDialog.mPVMinute.setSelected("00");
                        selectTimeDialog.selectedSecond = "00";
                        selectTimeDialog.mPVSecond.setSelected("00");
                    }

                    selectTimeDialog.setTitleText(MainApplication.sInstance.getString(R.string.select_the_time));
                    selectTimeDialog.listener = new TimeListener(this);
                }
                break;

            // This button opens the hour-range dialog in either mode.
            case R.id.add_time:
                showHourDialog();
                break;

            case R.id.ll_every_day_check:
                selectRepeatType(0);
                break;
            case R.id.ll_working_day_check:
                selectRepeatType(1);
                break;
            case R.id.ll_weekend_check:
                selectRepeatType(2);
                break;
            case R.id.ll_custom_day_check:
                selectRepeatType(3);
                break;
        }
    }

    /**
     * The title's left button closes the screen without posting any event.
     */
    @Override public void onLeftClick() {
        finish();
    }

    /**
     * The title's right button does nothing here.
     */
    @Override public void onRightClick() {

    }
}
