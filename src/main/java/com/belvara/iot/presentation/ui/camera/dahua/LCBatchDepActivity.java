/*
 * Lets the user pick a time range and a set of weekdays, then turns that choice into one schedule
 * entry per chosen day and broadcasts it. The view binding fills the day TextViews, initView
 * collects them Monday to Sunday into dayViews, and selectDayMode presets each view's Boolean tag
 * and background for a mode. The day rows flip single tags. Save reads the tags back, appends a
 * bean to the matching day list of depTime, posts depTime as JSON on EventBus2 and closes the
 * screen. A day's selected state lives only in the view tag keyed by its entry in dayTagIds, so
 * dayViews and dayTagIds must stay index-aligned.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.camera.LCDepTime;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.dialog.SelectTimeSlotDialog;
import com.belvara.iot.view.widget.MyLinearLayout;

import app.common.log.Logger2;
import app.camera.listener.DepTimeListener;
import app.camera.CameraTimePresenter;
import app.camera.ui.callback.BatchTimeSlotListener;
import app.ui.helper.StringValidator;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.common.cache.EventBus2;

import java.util.ArrayList;

public class LCBatchDepActivity extends BaseMvpActivity<CameraTimePresenter> implements DepTimeListener, TitleView.OnTitleClickListener {

    public static final String TAG = LCBatchDepActivity.class.getSimpleName();

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.item_view_time)
    public ItemView mItemViewTime;

    /**
     * title1 through title7 are Monday through Sunday; this order matches dayTagIds and the order
     * in which initView adds them to dayViews.
     */
    @BindView(R.id.title1)
    public TextView monTv;
    @BindView(R.id.title2)
    public TextView tueTv;
    @BindView(R.id.title3)
    public TextView wedTv;
    @BindView(R.id.title4)
    public TextView thurTv;
    @BindView(R.id.title5)
    public TextView friTv;
    @BindView(R.id.title6)
    public TextView satTv;
    @BindView(R.id.title7)
    public TextView sunTv;
    /**
     * Row holding the seven day circles; selectDayMode sets its intercept flag, and custom mode is
     * the only mode that passes false.
     */
    @BindView(R.id.ll_week)
    public MyLinearLayout weekLl;

    @BindView(R.id.iv_every_day_check)
    public ImageView everyIv;
    @BindView(R.id.iv_working_day_check)
    public ImageView workingIv;
    @BindView(R.id.iv_weekend_check)
    public ImageView weekendIv;
    @BindView(R.id.iv_custom_day_check)
    public ImageView customIv;


    /**
     * Bounds of the slot written into every bean on save. Nothing in this class assigns them, so
     * until they are set from outside, save stops at the blank-time toast.
     */
    public String startTime;
    public String endTime;
    /**
     * Tag keys, one per day: index i is the key for the selected flag of dayViews.get(i) and is
     * also the weekday chosen in the save switch (0 Monday through 6 Sunday).
     */
    public int[] dayTagIds = {R.id.title1, R.id.title2, R.id.title3, R.id.title4, R.id.title5, R.id.title6, R.id.title7};
    public ArrayList<TextView> dayViews = new ArrayList<>();
    /**
     * Index of the last toggled day; it is read only inside the same click case that sets it.
     */
    public int selectedDay = 0;
    /**
     * Set during a save pass when any day flag is true; it decides between posting the schedule
     * and showing the no-days toast.
     */
    public boolean hasSelectedDay = false;

    /**
     * Collects the beans built on save. Its day lists are appended to and never cleared here, and
     * the whole object is serialised for the event.
     */
    public LCDepTime depTime = new LCDepTime();

    public LCBatchDepActivity() {
        MainApplication.sInstance.getString(R.string.one);
    }

    /**
     * Starts this screen and passes the device id as the "deviceId" extra.
     */
    public static void launch(Context context, String deviceId) {
        Intent intent = new Intent(context, LCBatchDepActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_lc_batch_dep;
    }

    @Override
    public void initData() {
        // Starts in every-day mode. Day clicks and save cast getTag to boolean, so the tags must
        // be set before either runs, because a missing tag is null and fails to unbox. This call
        // sets tags only if initView has already filled dayViews.
        selectDayMode(0);
    }

    @Override
    public void initView() {

        getIntent().getStringExtra("deviceId");

        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.batch_setting), true, false);
        mViewTitle.setOnTitleClick(this);
        mItemViewTime.setItemName(MainApplication.sInstance.getString(R.string.time));
        // The presenter gets this activity as its view, so it can reach the DepTimeListener
        // callbacks below.
        presenter = new CameraTimePresenter();
        presenter.view = this;

        // Must be added Monday to Sunday so the indices agree with dayTagIds and with the index
        // checks in selectDayMode and save.
        dayViews.add(monTv);
        dayViews.add(tueTv);
        dayViews.add(wedTv);
        dayViews.add(thurTv);
        dayViews.add(friTv);
        dayViews.add(satTv);
        dayViews.add(sunTv);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Single handler for every bound view; the binding class forwards all thirteen clicks here,
     * and the id picks the case.
     */
    @OnClick({R.id.ll_every_day_check, R.id.ll_working_day_check, R.id.ll_weekend_check, R.id.ll_custom_day_check,
            R.id.rl_two, R.id.rl_three, R.id.rl_four, R.id.rl_fri, R.id.rl_six, R.id.rl_one, R.id.rl_senven,
            R.id.btn_save, R.id.item_view_time})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Save is refused until both time bounds are non-blank.
                if (StringValidator.isBlank(startTime) || StringValidator.isBlank(endTime)) {
                    ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.please_select_the_time_first));
                    return;
                }
                // Reset on each save, so only this pass decides whether anything is posted.
                hasSelectedDay = false;
                // One timestamp shared by every bean from this save, so all entries of one batch
                // carry the same createTime.
                long time = System.currentTimeMillis();
                for (int i = 0; i < dayViews.size(); i++) {
                    Logger2.with("").append(dayViews.size()).append("position:").append(i).append("                 ")
                            .append(dayViews.get(i).getTag(dayTagIds[i])).toString();
                    // Reads the day's flag. For example, in working-day mode indices 0 to 4 are
                    // true, so five beans go to the Monday to Friday lists and Saturday and Sunday
                    // get none.
                    if ((boolean) dayViews.get(i).getTag(dayTagIds[i])) {
                        hasSelectedDay = true;
                        switch (i) {
                            case 0:
                                LCDepTime.MondayListBean mondayListBean = new LCDepTime.MondayListBean();
                                mondayListBean.setDeletable(true);
                                mondayListBean.setCreateTime(time);
                                mondayListBean.setStart(startTime);
                                mondayListBean.setEnd(endTime);
                                depTime.getMondayList().add(mondayListBean);
                                break;
                            case 1:
                                LCDepTime.TuesdayListBean tuesdayListBean = new LCDepTime.TuesdayListBean();
                                tuesdayListBean.setDeletable(true);
                                tuesdayListBean.setCreateTime(time);
                                tuesdayListBean.setStart(startTime);
                                tuesdayListBean.setEnd(endTime);
                                depTime.getTuesdayList().add(tuesdayListBean);
                                break;
                            case 2:
                                LCDepTime.WednesdayListBean wednesdayListBean = new LCDepTime.WednesdayListBean();
                                wednesdayListBean.setDeletable(true);
                                wednesdayListBean.setCreateTime(time);
                                wednesdayListBean.setStart(startTime);
                                wednesdayListBean.setEnd(endTime);
                                depTime.getWednesdayList().add(wednesdayListBean);
                                break;
                            case 3:
                                LCDepTime.ThursdayListBean thursdayListBean = new LCDepTime.ThursdayListBean();
                                thursdayListBean.setDeletable(true);
                                thursdayListBean.setCreateTime(time);
                                thursdayListBean.setStart(startTime);
                                thursdayListBean.setEnd(endTime);
                                depTime.getThursdayList().add(thursdayListBean);
                                break;
                            case 4:
                                LCDepTime.FridayListBean fridayListBean = new LCDepTime.FridayListBean();
                                fridayListBean.setDeletable(true);
                                fridayListBean.setCreateTime(time);
                                fridayListBean.setStart(startTime);
                                fridayListBean.setEnd(endTime);
                                depTime.getFridayList().add(fridayListBean);
                                break;
                            case 5:
                                LCDepTime.SaturdayListBean saturdayListBean = new LCDepTime.SaturdayListBean();
                                saturdayListBean.setDeletable(true);
                                saturdayListBean.setCreateTime(time);
                                saturdayListBean.setStart(startTime);
                                saturdayListBean.setEnd(endTime);
                                depTime.getSaturdayList().add(saturdayListBean);
                                break;
                            case 6:
                                LCDepTime.SundayListBean sundayListBean = new LCDepTime.SundayListBean();
                                sundayListBean.setDeletable(true);
                                sundayListBean.setCreateTime(time);
                                sundayListBean.setStart(startTime);
                                sundayListBean.setEnd(endTime);
                                depTime.getSundayList().add(sundayListBean);
                                break;
                            default:
                                break;
                        }
                    }
                }
                // With no day selected, depTime is unchanged, because beans are added only for
                // true flags; the user stays on the screen and gets a toast.
                if (hasSelectedDay){
                    // Sends the whole schedule as JSON with event code 43, then closes the screen.
                    EventBus2.post(new EventMessage2(43, JsonUtils2.toJson(depTime)));
                    finish();
                }else {
                    ToastUtil.showToast(this, MainApplication.sInstance.getString(R.string.please_select_valid_days));
                }
                break;
            // Each mode row first hides all four check marks, then shows its own, then applies the
            // presets. Showing the mark before hiding all of them would leave nothing visible.
            case R.id.ll_every_day_check:
                hideAllCheckIcons();
                everyIv.setVisibility(View.VISIBLE);
                selectDayMode(0);
                break;
            case R.id.ll_working_day_check:
                hideAllCheckIcons();
                workingIv.setVisibility(View.VISIBLE);
                selectDayMode(1);
                break;
            case R.id.ll_weekend_check:
                hideAllCheckIcons();
                weekendIv.setVisibility(View.VISIBLE);
                selectDayMode(2);
                break;
            case R.id.ll_custom_day_check:
                hideAllCheckIcons();
                customIv.setVisibility(View.VISIBLE);
                selectDayMode(3);
                break;
            case R.id.item_view_time:
                // The dialog is shown before its title and listener are set; the listener wraps
                // this activity.
                SelectTimeSlotDialog dialog = new SelectTimeSlotDialog(this);
                dialog.show();
                dialog.setTitle(MainApplication.sInstance.getString(R.string.select_the_time));
                dialog.listener = new BatchTimeSlotListener(this);
                break;
            case R.id.rl_one:
                // Flips one day. The background is chosen from the old flag (true gives
                // circle_dep_normal, false gives circle_dep_seclect), and then the flag is
                // inverted. For example, a selected Monday becomes unselected with the normal
                // circle. The same pattern repeats for indices 1 to 6.
                selectedDay = 0;
                dayViews.get(0).setBackgroundResource((boolean) dayViews.get(selectedDay).getTag(dayTagIds[selectedDay])
                        ? R.drawable.circle_dep_normal : R.drawable.circle_dep_seclect);
                dayViews.get(selectedDay).setTag(dayTagIds[selectedDay],
                        !(Boolean) dayViews.get(selectedDay).getTag(dayTagIds[selectedDay]));
                break;
            case R.id.rl_two:
                selectedDay = 1;
                dayViews.get(1).setBackgroundResource((boolean) dayViews.get(selectedDay).getTag(dayTagIds[selectedDay])
                        ? R.drawable.circle_dep_normal : R.drawable.circle_dep_seclect);
                dayViews.get(selectedDay).setTag(dayTagIds[selectedDay],
                        !(Boolean) dayViews.get(selectedDay).getTag(dayTagIds[selectedDay]));
                break;
            case R.id.rl_three:
                selectedDay = 2;
                dayViews.get(2).setBackgroundResource((boolean) dayViews.get(selectedDay).getTag(dayTagIds[selectedDay])
                        ? R.drawable.circle_dep_normal : R.drawable.circle_dep_seclect);
                dayViews.get(selectedDay).setTag(dayTagIds[selectedDay],
                        !(Boolean) dayViews.get(selectedDay).getTag(dayTagIds[selectedDay]));
                break;
            case R.id.rl_four:
                selectedDay = 3;
                dayViews.get(3).setBackgroundResource((boolean) dayViews.get(selectedDay).getTag(dayTagIds[selectedDay])
                        ? R.drawable.circle_dep_normal : R.drawable.circle_dep_seclect);
                dayViews.get(selectedDay).setTag(dayTagIds[selectedDay],
                        !(Boolean) dayViews.get(selectedDay).getTag(dayTagIds[selectedDay]));
                break;
            case R.id.rl_fri:
                selectedDay = 4;
                dayViews.get(4).setBackgroundResource((boolean) dayViews.get(selectedDay).getTag(dayTagIds[selectedDay])
                        ? R.drawable.circle_dep_normal : R.drawable.circle_dep_seclect);
                dayViews.get(selectedDay).setTag(dayTagIds[selectedDay],
                        !(Boolean) dayViews.get(selectedDay).getTag(dayTagIds[selectedDay]));
                break;
            case R.id.rl_six:
                selectedDay = 5;
                dayViews.get(5).setBackgroundResource((boolean) dayViews.get(selectedDay).getTag(dayTagIds[selectedDay])
                        ? R.drawable.circle_dep_normal : R.drawable.circle_dep_seclect);
                dayViews.get(selectedDay).setTag(dayTagIds[selectedDay],
                        !(Boolean) dayViews.get(selectedDay).getTag(dayTagIds[selectedDay]));
                break;
            case R.id.rl_senven:
                selectedDay = 6;
                dayViews.get(6).setBackgroundResource((boolean) dayViews.get(selectedDay).getTag(dayTagIds[selectedDay])
                        ? R.drawable.circle_dep_normal : R.drawable.circle_dep_seclect);
                dayViews.get(selectedDay).setTag(dayTagIds[selectedDay],
                        !(Boolean) dayViews.get(selectedDay).getTag(dayTagIds[selectedDay]));
                break;
        }
    }

    /**
     * Hides every mode check mark; each caller then shows exactly one.
     */
    public final void hideAllCheckIcons() {
        everyIv.setVisibility(View.GONE);
        workingIv.setVisibility(View.GONE);
        weekendIv.setVisibility(View.GONE);
        customIv.setVisibility(View.GONE);
    }


    /**
     * 0 每天
     * 1 工作日
     * 2 周末
     * 3 自定义
     *
     * @param id 选择模式
     */
    public final void selectDayMode(int id) {
        // Sets flags and backgrounds together so tags and circles agree. Mode 0 selects all seven;
        // mode 1 selects 0 to 4 and clears 5 and 6; mode 2 does the reverse; mode 3 clears all.
        // Any other id changes nothing.
        switch (id) {
            case 0:
                weekLl.setNeedIntercept(true);
                for (int i = 0; i < dayViews.size(); i++) {
                    dayViews.get(i).setBackgroundResource(R.drawable.circle_dep_seclect);
                    dayViews.get(i).setTag(dayTagIds[i], true);
                }
                break;
            case 1:
                weekLl.setNeedIntercept(true);
                for (int i = 0; i < dayViews.size(); i++) {
                    // By the order of dayViews, indices 5 and 6 are Saturday and Sunday.
                    if (i == 5 || i == 6) {
                        dayViews.get(i).setBackgroundResource(R.drawable.circle_dep_normal);
                        dayViews.get(i).setTag(dayTagIds[i], false);
                    } else {
                        dayViews.get(i).setBackgroundResource(R.drawable.circle_dep_seclect);
                        dayViews.get(i).setTag(dayTagIds[i], true);
                    }

                }
                break;
            case 2:
                weekLl.setNeedIntercept(true);
                for (int i = 0; i < dayViews.size(); i++) {
                    if (i == 5 || i == 6) {
                        dayViews.get(i).setBackgroundResource(R.drawable.circle_dep_seclect);
                        dayViews.get(i).setTag(dayTagIds[i], true);
                    } else {
                        dayViews.get(i).setBackgroundResource(R.drawable.circle_dep_normal);
                        dayViews.get(i).setTag(dayTagIds[i], false);
                    }

                }
                break;
            case 3:
                weekLl.setNeedIntercept(false);
                for (int i = 0; i < dayViews.size(); i++) {
                    dayViews.get(i).setBackgroundResource(R.drawable.circle_dep_normal);
                    dayViews.get(i).setTag(dayTagIds[i], false);
                }
                break;
        }
    }


    /**
     * The presenter callbacks have no effect on this screen.
     */
    @Override
    public void showDepTime(LCDepTime time) {

    }

    @Override
    public void onSyncStart() {

    }

    @Override
    public void onSyncEnd() {

    }


}
