/*
 * Builds a new appointment from a name, a start time, a set of repeat days and three switch
 * settings, and hands it back through an event. initView fills the rows, the current time and the
 * seven-day grid; initData needs the adapter it creates. The name arrives as an EventMessage2 with
 * code 20, day taps go to an AddSubscribeItemClickListener, and the time dialog reports to an
 * AddSubscribeTimeListener. Pressing create checks the name and the repeat days, posts
 * EventMessage2 code 19 carrying a SubscribeBean, and closes the screen.
 */
package com.belvara.iot.presentation.ui.serve;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.AddTimeConditionBean;
import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.bean.SubscribeBean;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.dialog.SelectOperationFieldsDialog;
import com.belvara.iot.view.dialog.SelectTimeDialog;
import com.belvara.iot.view.widget.CustomGridView;

import app.iot.common.event.message.EventMessage2;
import app.common.json.ToastUtils2;
import app.ui.serve.listener.AddSubscribeItemClickListener;
import app.ui.serve.listener.AddSubscribeTimeListener;
import app.scene.adapter.AddTimeConditionAdapter;
import d.i.a.a.d.m.q.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 预约配置页面
 */
public class AddSubscribeActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.item_view_name)
    public ItemView mItemViewName;
    @BindView(R.id.item_view_time)
    public ItemView mItemViewTime;
    @BindView(R.id.grid_view_time)
    public CustomGridView mGridViewTime;

    @BindView(R.id.item_view_switch_one)
    public ItemView mItemViewSwitchOne;
    @BindView(R.id.item_view_switch_two)
    public ItemView mItemViewSwitchTwo;
    @BindView(R.id.item_view_switch_three)
    public ItemView mItemViewSwitchThree;

    /**
     * Seven day entries with ids 1 to 7, rebuilt by initView and shared with the grid adapter.
     */
    public ArrayList<AddTimeConditionBean> conditionList = new ArrayList<>();

    public AddTimeConditionAdapter adapter;

    /**
     * hour and minute are two-digit strings split from the HH:mm time, for example "08" and "30".
     */
    public String hour;
    public String minute;
    public String subtitle = "";
    /**
     * timePeriod is the time text put into the SubscribeBean, such as the morning text plus "
     * 08:30". subscribeName is set from event code 20 and must be non-empty before create
     * succeeds.
     */
    public String timePeriod = "";
    public String subscribeName = "";


    @Override
    public void initData() {
        // adapter is only assigned in initView, so initView must have run before this call;
        // selectAll acts on the seven days loaded there.
        adapter.selectAll();
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.new_appointment), true, false);
        mViewTitle.setOnTitleClick(this);
        mItemViewName.setItemName(MainApplication.sInstance.getString(R.string.name));
        mItemViewName.setItemRightNameWithColor(MainApplication.sInstance.getString(R.string.please_enter_the_appointment_name_),
                Color.parseColor("#737373"));

        mItemViewTime.setItemName(MainApplication.sInstance.getString(R.string.time));

        // The name starts empty (the row shows the prompt), so create refuses it until one is set.
        subscribeName = "";

        // The time row starts at the current device time in 24-hour HH:mm form, for example 13:05.
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        final String format = df.format(date);
        mItemViewTime.setItemRightName(format);

        // split(":") on "13:05" yields "13" and "05", so hour is "13" and minute is "05".
        hour = format.split(":")[0];
        minute = format.split(":")[1];

        //早上
        if (Integer.parseInt(hour) >= 0 && Integer.parseInt(hour) < 11) {
            // The three ranges 0-10, 11-13 and 14-23 do not overlap, so exactly one label is set.
            // 13:05 falls in 11-13 and gives the noon text followed by " 13:05".
            timePeriod = MainApplication.sInstance.getString(R.string.morning) + " " + hour + ":" + minute;
        }
        //中午
        if (Integer.parseInt(hour) >= 11 && Integer.parseInt(hour) < 14) {
            timePeriod = MainApplication.sInstance.getString(R.string.noon) + " " + hour + ":" + minute;
        }
        //下午
        if (Integer.parseInt(hour) >= 14 && Integer.parseInt(hour) < 24) {
            timePeriod = MainApplication.sInstance.getString(R.string.afternoon) + " " + hour + ":" + minute;
        }

        // Each switch row starts at remain_unchanged, which matches code "0" among the dialog's
        // options.
        mItemViewSwitchOne.setItemName(MainApplication.sInstance.getString(R.string.switch_one));
        mItemViewSwitchOne.setItemRightNameWithColor(MainApplication.sInstance.getString(R.string.remain_unchanged),
                Color.parseColor("#000000"));

        mItemViewSwitchTwo.setItemName(MainApplication.sInstance.getString(R.string.switch_two));
        mItemViewSwitchTwo.setItemRightNameWithColor(MainApplication.sInstance.getString(R.string.remain_unchanged),
                Color.parseColor("#000000"));

        mItemViewSwitchThree.setItemName(MainApplication.sInstance.getString(R.string.switch_three));
        mItemViewSwitchThree.setItemRightNameWithColor(MainApplication.sInstance.getString(R.string.remain_unchanged),
                Color.parseColor("#000000"));


        // Clearing first keeps the grid at seven entries if initView runs again; adding at size()
        // simply appends.
        conditionList.clear();
        conditionList.add(conditionList.size(), new AddTimeConditionBean(1, MainApplication.sInstance.getString(R.string.one)));
        conditionList.add(conditionList.size(), new AddTimeConditionBean(2, MainApplication.sInstance.getString(R.string.two)));
        conditionList.add(conditionList.size(), new AddTimeConditionBean(3, MainApplication.sInstance.getString(R.string.three)));
        conditionList.add(conditionList.size(), new AddTimeConditionBean(4, MainApplication.sInstance.getString(R.string.four)));
        conditionList.add(conditionList.size(), new AddTimeConditionBean(5, MainApplication.sInstance.getString(R.string.five)));
        conditionList.add(conditionList.size(), new AddTimeConditionBean(6, MainApplication.sInstance.getString(R.string.six)));
        conditionList.add(conditionList.size(), new AddTimeConditionBean(7, MainApplication.sInstance.getString(R.string.seven)));

        adapter = new AddTimeConditionAdapter(this, conditionList, R.layout.item_add_time_condition);

        mGridViewTime.setAdapter(adapter);

        //设置grid的每一项点击事件 即点击——发生变化
        mGridViewTime.setOnItemClickListener(new AddSubscribeItemClickListener(this));


    }


    /**
     * 获取重复设置
     */
    public final String getRepeatText() {
        // The result feeds both the empty check in create and the name text of the SubscribeBean.
        String repeatText = "";

        // The match is on exact text. It works only if the adapter joins the selected days in the
        // same order and format as these string resources. All seven days become every_day, Monday
        // to Friday becomes working_day, and Saturday plus Sunday becomes rest_day. Any other
        // selection is shown as "each" followed by the raw day text; with no day it stays empty.
        if (adapter.getSelectedDaysText().equals(MainApplication.sInstance.getString(R.string.monday_tuesday_wednesday_thursda_friday_saturday_sunday))) {
            repeatText = new StringBuilder(repeatText)
                    .append(MainApplication.sInstance.getString(R.string.every_day))
                    .toString();

        } else if (adapter.getSelectedDaysText().equals(MainApplication.sInstance.getString(R.string.monday_tuesday_wednesday_thursday_friday))) {
            repeatText = new StringBuilder(repeatText)
                    .append(MainApplication.sInstance.getString(R.string.working_day))
                    .toString();

        } else if (adapter.getSelectedDaysText().equals(MainApplication.sInstance.getString(R.string.saturday_sunday))) {

            repeatText = new StringBuilder(repeatText)
                    .append(MainApplication.sInstance.getString(R.string.rest_day))
                    .toString();

        } else if (!adapter.getSelectedDaysText().isEmpty()) {
            repeatText = new StringBuilder(repeatText)
                    .append(MainApplication.sInstance.getString(R.string.each))
                    .append(adapter.getSelectedDaysText())
                    .toString();
        }
        return repeatText;
    }

    @OnClick({R.id.item_view_name, R.id.item_view_time, R.id.item_view_switch_one, R.id.item_view_switch_two, R.id.item_view_switch_three, R.id.btn_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_view_name:
                // The current name goes out as the extra "subscribeName". This is not a for-result
                // start; the edited name comes back as event code 20 in handleMessage2.
                startActivity(new Intent(this, SubscribeEditNameActivity.class).putExtra("subscribeName", subscribeName));
                break;
            case R.id.item_view_time:
                //设置时间

                //显示小时
                ArrayList<String> hours = new ArrayList<>();
                // Builds "00" to "23": numbers under 10 get a leading zero, so 7 becomes "07" and
                // 12 stays "12".
                for (int i = 0; i < 24; i++) {
                    StringBuilder sb = new StringBuilder();
                    if (i < 10) {
                        sb.append("0");
                    } else {
                        sb.append("");
                    }
                    sb.append(i + "");

                    hours.add(sb.toString());
                }
                //显示分
                ArrayList<String> minutes = new ArrayList<>();
                // Same padding for minutes, giving "00" to "59".
                for (int i = 0; i < 60; i++) {
                    StringBuilder sb = new StringBuilder();
                    if (i < 10) {
                        sb.append("0");
                    } else {
                        sb.append("");
                    }
                    sb.append(i + "");

                    minutes.add(sb.toString());
                }


                //显示dialog
                SelectTimeDialog selectTimeDialog = new SelectTimeDialog(this);
                // The dialog is shown before its lists are filled. minuteItems receives the hour
                // list and secondItems the minute list, and both wheels start at "00".
                selectTimeDialog.show();
                selectTimeDialog.minuteItems.clear();
                selectTimeDialog.minuteItems.addAll(hours);
                selectTimeDialog.mPVMinute.setData(selectTimeDialog.minuteItems);
                selectTimeDialog.selectedMinute = "00";
                selectTimeDialog.mPVMinute.setSelected("00");
                selectTimeDialog.secondItems.clear();
                selectTimeDialog.secondItems.addAll(minutes);
                selectTimeDialog.mPVSecond.setData(selectTimeDialog.secondItems);
                selectTimeDialog.selectedSecond = "00";
                selectTimeDialog.mPVSecond.setSelected("00");
                selectTimeDialog.setTitleText((CharSequence) MainApplication.sInstance.getString(R.string.trigger_time_setting));
                // The chosen time goes to an AddSubscribeTimeListener that holds this activity.
                selectTimeDialog.listener = new AddSubscribeTimeListener(this);
                break;
            // Indexes 0, 1 and 2 choose which switch row the dialog writes into.
            case R.id.item_view_switch_one:
                //开关1的设置

                showSwitchOperationDialog(0,MainApplication.sInstance.getString(R.string.action));

                break;
            case R.id.item_view_switch_two:
                //开关2的设置

                showSwitchOperationDialog(1,MainApplication.sInstance.getString(R.string.action));

                break;
            case R.id.item_view_switch_three:
                //开关3的设置

                showSwitchOperationDialog(2,MainApplication.sInstance.getString(R.string.action));

                break;
            case R.id.btn_create:
                //创建

                if (TextUtils.isEmpty(subscribeName)){
                    ToastUtils2.show(this,getString(R.string.empty_name));
                }else {
                    // getRepeatText comes back empty when the adapter reports no selected days.
                    if (TextUtils.isEmpty(getRepeatText())){
                        ToastUtils2.show(this,MainApplication.sInstance.getString(R.string.please_select_duplicate_setting));
                    }else {
                        // The name and repeat text are joined with no separator, so the name
                        // "Wake" with all seven days gives "Wake" followed by the every_day text.
                        // The last argument is false here, and the switch choices are not part of
                        // the bean.
                        SubscribeBean subscribeBean = new SubscribeBean(timePeriod,subscribeName+getRepeatText(),false);

                        //发送给目标界面
                        AppUtils.postEvent(new EventMessage2(19,subscribeBean));

                        // finish only runs when both checks pass; otherwise the screen stays open
                        // and shows a toast.
                        finish();
                    }
                }


                break;
        }
    }


    /**
     * Offers three fixed choices with codes "0" for unchanged, "1" for close and "2" for open, and
     * preselects unchanged. A pick writes the choice's desc into the row chosen by index, and an
     * index outside 0 to 2 changes nothing. The pick is only shown on the row and is not stored in
     * a field.
     */
    public final void showSwitchOperationDialog(int index ,String title) {
        ArrayList<DeviceOperationResponse.EnumerationBean> enumerations = new ArrayList<>();
        enumerations.add(enumerations.size(), new DeviceOperationResponse.EnumerationBean("0", MainApplication.sInstance.getString(R.string.remain_unchanged)));
        enumerations.add(enumerations.size(), new DeviceOperationResponse.EnumerationBean("1", MainApplication.sInstance.getString(R.string.close)));
        enumerations.add(enumerations.size(), new DeviceOperationResponse.EnumerationBean("2", MainApplication.sInstance.getString(R.string.open_)));

        SelectOperationFieldsDialog selectOperationFieldsDialog = new SelectOperationFieldsDialog(this);
        // show runs before the title, the options and the listener are set.
        selectOperationFieldsDialog.show();
        selectOperationFieldsDialog.setTitleName(title);
        selectOperationFieldsDialog.setEnumerations(enumerations);
        selectOperationFieldsDialog.select(new DeviceOperationResponse.EnumerationBean("0", MainApplication.sInstance.getString(R.string.remain_unchanged)));
        selectOperationFieldsDialog.listener = new SelectOperationFieldsDialog.OnOperationFieldSelectListener() {
            @Override
            public void onSelected(DeviceOperationResponse.EnumerationBean bean, int position) {
                // index is captured from the enclosing call, so each dialog updates only the row
                // it was opened for.
                switch (index){
                    case 0:
                        mItemViewSwitchOne.setItemRightNameWithColor(bean.getDesc(),Color.parseColor("#000000"));
                        break;
                    case 1:
                        mItemViewSwitchTwo.setItemRightNameWithColor(bean.getDesc(),Color.parseColor("#000000"));
                        break;
                    case 2:
                        mItemViewSwitchThree.setItemRightNameWithColor(bean.getDesc(),Color.parseColor("#000000"));
                        break;
                }

            }

            // Nothing happens on dismiss, so the row keeps its previous text.
            @Override
            public void onDismiss() {

            }
        };
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_subscribe;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 event) {
        // Only code 20 is handled. Its data is cast straight to String and becomes both the stored
        // name and the row text shown in black.
        switch (event.code){
            case 20:
                //点击编辑名称展示的返回内容

                subscribeName = (String)event.data;

                mItemViewName.setItemRightNameWithColor(subscribeName,Color.parseColor("#000000"));


                break;
        }
    }
}
