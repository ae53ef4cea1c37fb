/*
 * Builds a linkage rule in linkageSceneBean and sends it to the API, either as a new rule or as an
 * edit of the SceneLinkageResponse passed in the intent. initView sets up two swipeable lists
 * backed by MultiType Items, one for trigger conditions and one for tasks, and initData then fills
 * those lists and the bean from the intent. Child screens report back through event-bus messages
 * handled in handleMessage2: code 10 adds or replaces a task, 13 sets the time condition, 14 adds
 * or replaces a device condition and 9 renames the rule. The create button checks the bean, drops
 * unbound preset tasks when a real device task exists, and posts the bean as JSON through RxJava.
 * showState and showStateChange broadcast code 15, close the screen and show a toast.
 */
package com.belvara.iot.presentation.ui.scene;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.AddLinkageSceneBean;
import com.belvara.iot.bean.AddOneKeySceneBean;
import com.belvara.iot.bean.AddTimeConditionEvent;
import com.belvara.iot.bean.ConditionListBean;
import com.belvara.iot.bean.CustomParamBean;
import com.belvara.iot.bean.IftttTasksBean;
import com.belvara.iot.bean.PushMsgBean;
import com.belvara.iot.bean.SceneLinkageResponse;
import com.belvara.iot.bean.TimeConditionBean;
import com.belvara.iot.bean.TriggerModeBean;
import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;
import com.belvara.iot.presentation.ui.scene.binder.AddLinkageConditionSceneAdapter;
import com.belvara.iot.presentation.ui.scene.binder.AddLinkageSceneAdapter;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.dialog.SelectTimeDialog;
import com.belvara.iot.view.dialog.SelectTriggerModeDialog;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.api.ApiClient;
import app.scene.linkage.CreateSceneObserver;
import app.scene.linkage.CreateScenePresenter;
import app.scene.linkage.EditSceneObserver;
import app.scene.callbacks.SceneItemMoveListener;
import app.scene.callbacks.SelectTimeCallback;
import app.scene.callbacks.TriggerModeCallback;
import app.scene.listener.SceneStateListener;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.callback2.ResultCallback;
import app.common.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the presenter's view so the create and edit observers can call back into it. It also
 * listens for title-bar clicks. The lists and adapters declared further down are shared by
 * initView, initData, the event handler and the swipe listeners.
 */
public class AddLinkSceneActivity extends BaseMvpActivity<CreateScenePresenter> implements TitleView.OnTitleClickListener, SceneStateListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.item_view_scene_name)
    public ItemView mItemViewSceneName;
    @BindView(R.id.item_view_scene_time)
    public ItemView mItemViewSceneTime;
    @BindView(R.id.item_view_trigger_mode)
    public ItemView mItemViewTriggerMode;
    @BindView(R.id.item_view_timing_trigger)
    public ItemView mItemViewTimingTrigger;
    @BindView(R.id.ll_condition)
    public LinearLayout mLlCondition;
    @BindView(R.id.ls_devices)
    public SwipeRecyclerView mRecyclerView;
    @BindView(R.id.btn_create)
    public TextView mBtnCreate;
    @BindView(R.id.ls_condition)
    public SwipeRecyclerView mConditionListView;
    @BindView(R.id.push_sw)
    public CheckBox pushSw;
    @BindView(R.id.fl_timing_trigger)
    public LinearLayout mFLTimingTrigger;
    @BindView(R.id.ll_device_trigger)
    public LinearLayout mLLDeviceTrigger;

    //规则名称
    public String sceneName = "";
    //设备触发类型 REPORT:设备触发 SCHEDULER:定时触发
    public String triggerType = "";
    //创建联动场景对象实体类
    public AddLinkageSceneBean linkageSceneBean = new AddLinkageSceneBean();
    //选择定时触发时间段集合
    public List<TimeConditionBean> timeConditionList;
    //联动场景回显
    public SceneLinkageResponse sceneLinkage = null;
    //是否是新建联动场景
    public boolean newPlay = false;
    //触发方式
    public TriggerModeBean triggerMode = null;


    /**
     * Layout holding the name, period, trigger-mode and timing rows plus both lists.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_linkage_scene;
    }

    /**
     * Reads the intent and seeds the screen. It relies on initView having already built
     * iftttTaskItems, conditionItems and their adapters, because those fields are still null
     * before that.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        sceneLinkage = (SceneLinkageResponse) intent.getSerializableExtra("sceneLinkage");
        newPlay = intent.getBooleanExtra("addNewPlay", false);
        // A new rule gets defaults: push enabled, not an alarm, an empty template id, offset 480,
        // type CUSTOM and the "any condition" mode. The push switch state is copied into the bean
        // only at submit.
        if (null == sceneLinkage) {
            PushMsgBean pushMsgBean = new PushMsgBean();
            pushMsgBean.setPushEnable(true);
            pushMsgBean.setIsAlarm(false);
            pushMsgBean.setPushTemplateId("");
            linkageSceneBean.setPushMsg(pushMsgBean);
            linkageSceneBean.setTimeZoneOffset(480);
            linkageSceneBean.setIftttType("CUSTOM");
            setTriggerMode("", MainApplication.sInstance.getString(R.string.any_of_the_following_conditions_are_satisfied));
        } else {
            PushMsgBean pushMsg = sceneLinkage.getPushMsg();
            if (pushMsg != null) {
                // The switch is set before the listener is attached, so this initial setChecked
                // does not write into the bean.
                pushSw.setChecked(pushMsg.isPushEnable());
            }
            // In edit mode, push changes reach the bean only through this listener. It reuses the
            // loaded PushMsgBean, or creates a new one on each toggle when the rule had none.
            pushSw.setOnCheckedChangeListener((buttonView, isChecked) -> {
                PushMsgBean msg = pushMsg != null ? pushMsg : new PushMsgBean();
                msg.setPushEnable(isChecked);
                linkageSceneBean.setPushMsg(msg);
            });

            mBtnCreate.setText(newPlay ? MainApplication.sInstance.getString(R.string.establish) : getString(R.string.preservation));
            mViewTitle.setTitleContent(newPlay ? MainApplication.sInstance.getString(R.string.create_linkage_scenarios) : getString(R.string.edit_link_scene));
            sceneName = sceneLinkage.getRuleName();
            linkageSceneBean.setRuleName(sceneName);
            mItemViewSceneName.setItemRightNameWithColor(sceneName, Color.parseColor("#333333"));
            // Loaded tasks go into the adapter's Items first, and the same Items object is then
            // handed to the bean. Later list edits therefore act on what the bean will serialize.
            iftttTaskItems.addAll(iftttTaskItems.size(), sceneLinkage.getIftttTasks());
            iftttTasksAdapter.notifyDataSetChanged();
            linkageSceneBean.setIftttTasks((List) iftttTaskItems);
            linkageSceneBean.setPushMsg(sceneLinkage.getPushMsg());

            // An empty condition logic means "any condition". Any other value is kept as the key
            // and labelled as "all conditions".
            if (TextUtils.isEmpty(sceneLinkage.getConditionLogic())) {
                setTriggerMode("", MainApplication.sInstance.getString(R.string.any_of_the_following_conditions_are_satisfied));
            } else {
                setTriggerMode(sceneLinkage.getConditionLogic(), sceneLinkage.getConditionLogic().equals("") ? MainApplication.sInstance.getString(R.string.any_of_the_following_conditions_are_satisfied) : "满足以下所有条件");
            }

            linkageSceneBean.setIftttType(sceneLinkage.getIftttType());
            linkageSceneBean.setTimeZoneOffset(sceneLinkage.getTimeZoneOffset());
            linkageSceneBean.setCronExpr(sceneLinkage.getCronExpr());
            linkageSceneBean.setDesc(sceneLinkage.getDesc());
            // Conditions are loaded the same way as tasks: into conditionItems first, then the
            // same Items object is handed to the bean.
            conditionItems.addAll(conditionItems.size(), sceneLinkage.getConditionList());
            conditionAdapter.notifyDataSetChanged();
            linkageSceneBean.setConditionList((List) conditionItems);
            triggerType = sceneLinkage.getTriggerType();
            // A SCHEDULER rule reads its label from the first condition, so it needs a non-empty
            // condition list. Other types show the rule's desc in the effective-period row
            // instead.
            String conditionDesc = triggerType.equals("SCHEDULER") ? sceneLinkage.getConditionList().get(0).getConDesc() : "";
            String triggerDesc = !triggerType.equals("SCHEDULER") ? sceneLinkage.getDesc() : "";
            showTriggerInfo(conditionDesc, triggerDesc);
        }
    }

    /**
     * Configures the static rows and both SwipeRecyclerViews. It creates the Items and adapters
     * that initData and handleMessage2 later fill.
     */
    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.create_linkage_scenarios), true, false);
        mViewTitle.setOnTitleClick(this);
        // The presenter is created here and given this activity as its view. The observers built
        // at submit time take this presenter.
        presenter = new CreateScenePresenter();
        presenter.view = this;
        mItemViewSceneName.setItemName(MainApplication.sInstance.getString(R.string.name));
        // The grey placeholder text is replaced in dark grey once a name is loaded or entered.
        mItemViewSceneName.setItemRightNameWithColor(MainApplication.sInstance.getString(R.string.please_enter_the_scene_name_), Color.parseColor("#999999"));
        mItemViewTimingTrigger.setItemName(MainApplication.sInstance.getString(R.string.timing_trigger));
        mItemViewSceneTime.setItemName(MainApplication.sInstance.getString(R.string.effective_period));
        mItemViewSceneTime.setItemRightNameWithColor(MainApplication.sInstance.getString(R.string.all_day), Color.parseColor("#333333"));
        mItemViewTriggerMode.setItemName(MainApplication.sInstance.getString(R.string.trigger_mode));

        // The condition list gets click and delete-menu listeners. No swipe menu creator is set on
        // it here.
        mConditionListView.setHasFixedSize(true);
        conditionLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mConditionListView.setLayoutManager(conditionLayoutManager);
        mConditionListView.setItemAnimator(new DefaultItemAnimator());
        mConditionListView.setOnItemClickListener(conditionItemClickListener);
        mConditionListView.setOnItemMenuClickListener(conditionMenuClickListener);
        conditionSceneAdapter = new AddLinkageConditionSceneAdapter();
        conditionItems = new Items();
        // Each Items list is registered with one binder per bean class. An element of any other
        // class would have no binder.
        conditionAdapter = new MultiTypeAdapter(conditionItems);
        conditionAdapter.register(ConditionListBean.class, conditionSceneAdapter);
        mConditionListView.setAdapter(conditionAdapter);

        mRecyclerView.setHasFixedSize(true);
        deviceLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(deviceLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setOnItemClickListener(iftttItemClickListener);
        mRecyclerView.setOnItemMenuClickListener(iftttMenuClickListener);
        // Only the task list gets the swipe-menu creator and long-press drag. Drag reordering goes
        // to SceneItemMoveListener, which is built on this activity.
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeItemMenuEnabled(true);
        mRecyclerView.setLongPressDragEnabled(true);
        linkageSceneAdapter = new AddLinkageSceneAdapter();
        iftttTaskItems = new Items();
        iftttTasksAdapter = new MultiTypeAdapter(iftttTaskItems);
        iftttTasksAdapter.register(IftttTasksBean.class, linkageSceneAdapter);
        mRecyclerView.setAdapter(iftttTasksAdapter);
        mRecyclerView.setOnItemMoveListener(new SceneItemMoveListener(this));
    }

    /**
     * Opts in to the base class's event-bus subscription so that handleMessage2 receives results
     * from child screens.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Routes results posted by child screens by event code. The cases for codes 10 and 14 each
     * either append a new row or update the row at updateIndex.
     */
    @Override
    public void handleMessage2(EventMessage2 event) {
        switch (event.code) {
            //添加执行动作
            case 10:
                // Picks the task type from the first filled field, in this order: time gives
                // DALAYTIME, a scene id gives SCENETRIGGERSEND, and otherwise it is a device send.
                // Only device sends carry cmdArgs as data.
                AddOneKeySceneBean addOneKeySceneBean = (AddOneKeySceneBean) event.data;
                IftttTasksBean.ParamsBean paramsBean = new IftttTasksBean.ParamsBean();
                IftttTasksBean taskBeen = new IftttTasksBean();
                if (!TextUtils.isEmpty(addOneKeySceneBean.getTime())) {
                    paramsBean.setTime(addOneKeySceneBean.getTime());
                    taskBeen.setType("DALAYTIME");
                } else if (!TextUtils.isEmpty(addOneKeySceneBean.getIftttId())) {
                    paramsBean.setSceneId(addOneKeySceneBean.getIftttId());
                    taskBeen.setType("SCENETRIGGERSEND");
                } else {
                    // Device sends are APPSUBSEND when there is a sub-device, THIRD_SEND when
                    // there is a third-party pid, and APPSEND otherwise. THIRD_SEND reads the mid
                    // from customParam, so customParam must be non-null for that branch.
                    if (!TextUtils.isEmpty(addOneKeySceneBean.getSubDevTid())) {
                        paramsBean.setCtrlKey(addOneKeySceneBean.getCtrlKey());
                        paramsBean.setSubDevTid(addOneKeySceneBean.getSubDevTid());
                        paramsBean.setDevTid(addOneKeySceneBean.getDevTid());
                        taskBeen.setType("APPSUBSEND");
                    } else if (!TextUtils.isEmpty(addOneKeySceneBean.getThirdPid())) {
                        paramsBean.setDevTid(addOneKeySceneBean.getDevTid());
                        paramsBean.setThirdPid(addOneKeySceneBean.getThirdPid());
                        paramsBean.setMid(addOneKeySceneBean.getCustomParam().getMid());
                        taskBeen.setType("THIRD_SEND");
                    } else {
                        paramsBean.setCtrlKey(addOneKeySceneBean.getCtrlKey());
                        paramsBean.setDevTid(addOneKeySceneBean.getDevTid());
                        taskBeen.setType("APPSEND");
                    }
                    paramsBean.setData(addOneKeySceneBean.getCmdArgs());
                }
                taskBeen.setParams(paramsBean);
                taskBeen.setDesc(addOneKeySceneBean.getDesc());
                taskBeen.setCustomParam(addOneKeySceneBean.getCustomParam());
                // An updateIndex of -1 means append. The task is added at the end and the bean is
                // pointed at the adapter's items again.
                if (addOneKeySceneBean.getUpdateIndex() == -1) {
                    iftttTaskItems.add(iftttTaskItems.size(), taskBeen);
                    iftttTasksAdapter.notifyDataSetChanged();
                    linkageSceneBean.setIftttTasks((List) iftttTasksAdapter.getItems());
                } else {
                    // A preset task (flag "1") keeps its slot and only has its params updated
                    // through the adapter. Any other task at that index is replaced outright.
                    if (!TextUtils.isEmpty(addOneKeySceneBean.getFix()) && addOneKeySceneBean.getFix().equals("1")) {
                        //修改预设任务
                        linkageSceneAdapter.updateTaskParams(addOneKeySceneBean.getUpdateIndex(), taskBeen);
                    } else {
                        //添加设备替换指定position
                        linkageSceneAdapter.replaceTask(addOneKeySceneBean.getUpdateIndex(), taskBeen);
                    }
                }
                break;
            case 13:
                //时间条件设置回调
                AddTimeConditionEvent addTimeConditionEvent = (AddTimeConditionEvent) event.data;
                triggerType = addTimeConditionEvent.getTriggerType();
                String conditionDesc = triggerType.equals("SCHEDULER") ? addTimeConditionEvent.getConditionBean().getConDesc() : "";
                String triggerDesc = !triggerType.equals("SCHEDULER") ? addTimeConditionEvent.getDesc() : "";
                showTriggerInfo(conditionDesc, triggerDesc);
                linkageSceneBean.setDesc(addTimeConditionEvent.getDesc());
                linkageSceneBean.setCronExpr(addTimeConditionEvent.getCronExpr());
                // A condition from the time screen replaces the bean's condition list with a
                // one-element list. conditionItems is left as it is.
                if (null != addTimeConditionEvent.getConditionBean()) {
                    List<ConditionListBean> conditionBeans = new ArrayList<>();
                    conditionBeans.add(conditionBeans.size(), addTimeConditionEvent.getConditionBean());
                    linkageSceneBean.setConditionList(conditionBeans);
                }
                // Stored so that the effective-period picker can reopen with the same periods.
                timeConditionList = addTimeConditionEvent.getTimeList();
                break;
            case 14:
                //直接添加联动设备条件
                if (TextUtils.isEmpty(linkageSceneBean.getCronExpr())) {
                    AddTimeConditionEvent timeConditionEvent = new AddTimeConditionEvent();
                    timeConditionEvent.setCronExpr("");
                    timeConditionEvent.setDesc(MainApplication.sInstance.getString(R.string.all_day));
                    timeConditionEvent.setTriggerType("REPORT");
                    timeConditionList = new ArrayList<>();
                    timeConditionList.add(new TimeConditionBean("00:00 - 00:00", true));
                    timeConditionEvent.setTimeList(timeConditionList);
                    d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(13, timeConditionEvent));
                }
                AddOneKeySceneBean addOneKeySceneBean1 = (AddOneKeySceneBean) event.data;
                // Adding a device condition always switches the rule to REPORT, showing the
                // device-trigger area and the current desc.
                triggerType = "REPORT";
                showTriggerInfo("", linkageSceneBean.getDesc());
                ConditionListBean conditionListBean = new ConditionListBean();
                conditionListBean.setDevTid(addOneKeySceneBean1.getDevTid());
                conditionListBean.setCtrlKey(addOneKeySceneBean1.getCtrlKey());
                conditionListBean.setSubDevTid(addOneKeySceneBean1.getSubDevTid());
                conditionListBean.setConDesc(addOneKeySceneBean1.getDesc());
                CustomParamBean customFields = addOneKeySceneBean1.getCustomParam();
                conditionListBean.setCustomFields(customFields);
                // A condition counts as third-party only when thirdPid is non-empty.
                conditionListBean.setThirdDevice(!TextUtils.isEmpty(addOneKeySceneBean1.getThirdPid()));
                conditionListBean.setRelation("");
                // Every cmdArgs value is cast to a List and flattened into one triggerParams list.
                // For example, {power:[a], mode:[b,c]} becomes [a,b,c], in the map's own iteration
                // order.
                Map cmdArgsMap = addOneKeySceneBean1.getCmdArgs();
                List conditionParamsBeans = new ArrayList<>();
                for (Object key : cmdArgsMap.keySet()) {
                    List conditionParamsList = (List) cmdArgsMap.get(key);
                    conditionParamsBeans.addAll(conditionParamsList);
                }
                conditionListBean.setTriggerParams(conditionParamsBeans);
                // This follows the same rule as tasks: -1 appends and rebinds the bean's condition
                // list to the adapter items. Otherwise a preset condition updates its desc and a
                // normal one is replaced.
                if (addOneKeySceneBean1.getUpdateIndex() == -1) {
                    conditionItems.add(conditionItems.size(), conditionListBean);
                    conditionAdapter.notifyDataSetChanged();
                    linkageSceneBean.setConditionList((List) conditionAdapter.getItems());
                } else {
                    if (!TextUtils.isEmpty(addOneKeySceneBean1.getFix()) && addOneKeySceneBean1.getFix().equals("1")) {
                        //修改预设条件
                        conditionSceneAdapter.updateConditionDesc(addOneKeySceneBean1.getUpdateIndex(), conditionListBean);
                    } else {
                        conditionSceneAdapter.replaceCondition(addOneKeySceneBean1.getUpdateIndex(), conditionListBean);
                    }
                }
                break;
            case 9:
                //修改联动场景名称
                sceneName = (String) event.data;
                linkageSceneBean.setRuleName(sceneName);
                mItemViewSceneName.setItemRightNameWithColor(sceneName, Color.parseColor("#333333"));
                break;
        }
    }

    /**
     * @param conditionDesc 触发设备信息
     * @param triggerDesc   触发信息
     */
    public final void showTriggerInfo(String conditionDesc, String triggerDesc) {
        // The trigger type is copied into the bean on every call, so the bean always carries the
        // last type shown.
        linkageSceneBean.setTriggerType(triggerType);
        // SCHEDULER shows only the timing row with its condition desc. Any other value, including
        // "", shows the device-trigger and condition areas and writes triggerDesc into the
        // effective-period row.
        if (triggerType.equals("SCHEDULER")) {
            mLLDeviceTrigger.setVisibility(View.GONE);
            mLlCondition.setVisibility(View.GONE);
            mFLTimingTrigger.setVisibility(View.VISIBLE);
            mItemViewTimingTrigger.setItemRightName(conditionDesc);
        } else {
            mFLTimingTrigger.setVisibility(View.GONE);
            mLLDeviceTrigger.setVisibility(View.VISIBLE);
            mLlCondition.setVisibility(View.VISIBLE);
            int textColor = Color.parseColor("#333333");
            mItemViewSceneTime.mItemRightNameTv.setText(triggerDesc);
            mItemViewSceneTime.mItemRightNameTv.setTextColor(textColor);
        }
    }

    @Override
    public void showState(StateResult response) {
        // Code 15 with "AddOneKeySceneSuccess" lets other screens react, and then this screen
        // closes. This path shows the "modified" toast.
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(15, "AddOneKeySceneSuccess"));
        finish();
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.linkage_scene_modified_successfully));
    }

    @Override
    public void showStateChange(StateResult response) {
        // This does the same broadcast and close as showState, but shows the "added" toast.
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(15, "AddOneKeySceneSuccess"));
        finish();
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.linkage_scene_added_successfully));
    }

    @OnClick({R.id.ll_add_device, R.id.ll_add_condition, R.id.item_view_scene_name, R.id.item_view_scene_time, R.id.item_view_trigger_mode, R.id.btn_create, R.id.item_view_timing_trigger})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the task picker in linkage mode. Its choice comes back as a code-10 event.
            case R.id.ll_add_device:
                startActivity(new Intent(this, SelectExecutionActionActivity.class).putExtra("isLinkageScene", true));
                break;
            case R.id.ll_add_condition:
                // With no trigger chosen yet, this opens the condition-type screen. With REPORT it
                // opens the device list in trigger mode. With SCHEDULER the click does nothing.
                if (TextUtils.isEmpty(triggerType)) {
                    startActivity(new Intent(this, AddConditionActivity.class));
                } else {
                    if (triggerType.equals("REPORT")) {
                        startActivity(new Intent(this, DeviceManagementActivity.class).putExtra("isDeviceManagement", false).putExtra("isDeviceTrigger", true));
                    }
                }
                break;
            case R.id.item_view_scene_name:
                startActivity(new Intent(AddLinkSceneActivity.this, SceneEditNameActivity.class).putExtra("sceneName", sceneName));
                break;
            case R.id.item_view_scene_time:
                //设置情景生效时间段
                Intent addTimeConditionIntent = new Intent(this, AddTimeConditionActivity.class);
                addTimeConditionIntent.putExtra("isTimeSlot", true);
                String cronExpr = linkageSceneBean.getCronExpr();
                String timeListJson = JsonUtils2.toJson(timeConditionList);
                if (null != timeConditionList) {
                    addTimeConditionIntent.putExtra("timeList", JsonUtils2.toJson(timeConditionList));
                }
                if (!TextUtils.isEmpty(cronExpr)) {
                    addTimeConditionIntent.putExtra("selectedTime", cronExpr);
                }
                startActivity(addTimeConditionIntent);
                break;
            case R.id.item_view_timing_trigger:
                // Opens the time screen without extras, for picking a scheduled trigger. It also
                // reports back through code 13.
                Intent intent = new Intent(this, AddTimeConditionActivity.class);
                String cronExpr1 = linkageSceneBean.getCronExpr();
                startActivity(intent);
                break;
            case R.id.item_view_trigger_mode:
                // Two modes are offered: key "" for any condition and "AND" for all conditions.
                // Neither is marked selected here, because selectMode applies the current
                // triggerMode.
                List<TriggerModeBean> modes = new ArrayList<>();
                modes.add(modes.size(), new TriggerModeBean("", MainApplication.sInstance.getString(R.string.any_of_the_following_conditions_are_satisfied), false));
                modes.add(modes.size(), new TriggerModeBean("AND", MainApplication.sInstance.getString(R.string.all_of_the_following_conditions_are_met), false));
                SelectTriggerModeDialog modeDialog = new SelectTriggerModeDialog(this);
                // The dialog is shown before its list is replaced and refreshed. The user's choice
                // goes to a TriggerModeCallback built on this activity.
                modeDialog.show();
                modeDialog.setTitleText(MainApplication.sInstance.getString(R.string.trigger_mode_selection));
                modeDialog.modes.clear();
                modeDialog.modes.addAll(modes);
                modeDialog.modeAdapter.notifyDataSetChanged();
                modeDialog.selectMode(triggerMode);
                modeDialog.listener = new TriggerModeCallback(this);
                break;
            case R.id.btn_create:
                // The checks run in order and stop at the first failure with a toast: a name is
                // required, REPORT needs an effective period, at least one condition is needed and
                // at least one task is needed. An empty triggerType passes the period check.
                if (TextUtils.isEmpty(linkageSceneBean.getRuleName())) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_enter_the_scene_name_));
                    return;
                }
                if (triggerType.equals("REPORT") && TextUtils.isEmpty(linkageSceneBean.getCronExpr())) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_select_the_effective_period));
                    return;
                }
                if (linkageSceneBean.getConditionList() == null || linkageSceneBean.getConditionList().size() < 1) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_add_condition));
                    return;
                }
                if (linkageSceneBean.getIftttTasks() == null || linkageSceneBean.getIftttTasks().size() < 1) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_add_execution_device));
                    return;
                }
                // Sorts the tasks into groups. Delays with a non-zero time and scene triggers are
                // ignored. Preset tasks (flag "1") without a devTid are collected. Any other task
                // sets isNext to false.
                List<IftttTasksBean> iftttTasksBeans = linkageSceneBean.getIftttTasks();
                boolean isNext = true;
                List<IftttTasksBean> presetTasks = new ArrayList<>();
                for (IftttTasksBean iftttTasksBean : iftttTasksBeans) {
                    // A delay whose time is "0" is not skipped here. It is judged like a device
                    // task.
                    if ((!TextUtils.isEmpty(iftttTasksBean.getParams().getTime()) && !iftttTasksBean.getParams().getTime().equals("0")) || !TextUtils.isEmpty(iftttTasksBean.getParams().getSceneId())) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(iftttTasksBean.getFix()) && iftttTasksBean.getFix().equals("1") && TextUtils.isEmpty(iftttTasksBean.getParams().getDevTid())) {
                        presetTasks.add(iftttTasksBean);
                    } else {
                        isNext = false;
                    }
                }
                // If at least one real task exists, unbound presets are removed before sending.
                // For example, [30s delay, preset with no device, APPSEND] is sent as [30s delay,
                // APPSEND].
                if (!isNext) {
                    for (IftttTasksBean iftttTasksBean : presetTasks) {
                        iftttTasksBeans.remove(iftttTasksBean);
                    }
                }
                // When no real task exists and a new rule is being made, creation stops and the
                // user is asked to bind devices to the presets first. In edit mode the presets are
                // sent as they are.
                if (isNext && newPlay) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_add_device_to_preset_first));
                    return;
                }
                // Any rule without a loaded source, or marked newPlay, is created. Push enable is
                // taken from the switch at this moment, and a PushMsgBean is made first if the
                // bean has none.
                if (sceneLinkage == null || newPlay) {
                    if (linkageSceneBean.getPushMsg() == null) {
                        PushMsgBean pushMsgBean = new PushMsgBean();
                        linkageSceneBean.setPushMsg(pushMsgBean);
                    }
                    linkageSceneBean.getPushMsg().setPushEnable(pushSw.isChecked());
                    presenter.view.showLoading(MainApplication.sInstance.getString(R.string.creating_scene_));
                    // The whole bean is serialized as a UTF-8 JSON body. The call runs on the io
                    // scheduler and reports on the main thread through CreateSceneObserver.
                    String createJson = JsonUtils2.toJson(linkageSceneBean);
                    RequestBody createBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), createJson);
                    new ApiClient("https://api.example", true).getService().createLinkageRule(createBody)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CreateSceneObserver(presenter));
                } else {
                    String pushMsgJson = JsonUtils2.toJson(linkageSceneBean.getPushMsg());
                    String ruleId = sceneLinkage.getRuleId();
                    boolean enabled = sceneLinkage.isEnabled();
                    if (TextUtils.isEmpty("")) {
                        presenter.view.showLoading(MainApplication.sInstance.getString(R.string.modifying_scene_information));
                    } else {
                        presenter.view.showLoading("");
                    }
                    // Edit sends the same JSON shape to setLinkageRuleEnabled with the loaded
                    // ruleId and its current enabled flag. EditSceneObserver handles the result.
                    String editJson = JsonUtils2.toJson(linkageSceneBean);
                    RequestBody editBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), editJson);
                    new ApiClient("https://api.example", true).getService().setLinkageRuleEnabled(ruleId, enabled, editBody)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new EditSceneObserver(presenter));
                }
                break;
        }
    }

    /**
     * The title bar's back action closes the screen without saving anything.
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * 设置条件触发方式
     *
     * @param mode     触发方式 key
     * @param modeName 触发方式名称
     */
    public final void setTriggerMode(String mode, String modeName) {
        // Stores the mode as selected. Its key ("" or "AND") becomes the bean's conditionLogic and
        // its label goes into the trigger-mode row.
        triggerMode = new TriggerModeBean(mode, modeName, true);
        linkageSceneBean.setConditionLogic(triggerMode.getKey());
        mItemViewTriggerMode.setItemRightName(triggerMode.getValue());
    }

    /**
     * 创建和修改场景公用变量
     */
    public LinearLayoutManager deviceLayoutManager;
    /**
     * Task rows shown in the task list. Once a task is added or loaded, the bean's iftttTasks
     * points at this list.
     */
    public Items iftttTaskItems;
    public AddLinkageSceneAdapter linkageSceneAdapter;
    /**
     * Binds iftttTaskItems to the task list through the AddLinkageSceneAdapter binder.
     */
    public MultiTypeAdapter iftttTasksAdapter;

    public LinearLayoutManager conditionLayoutManager;
    /**
     * Binder for ConditionListBean rows. The event handler also calls it directly to update or
     * replace a condition at an index.
     */
    public AddLinkageConditionSceneAdapter conditionSceneAdapter;
    public MultiTypeAdapter conditionAdapter;
    /**
     * Condition rows shown in the condition list. The bean's conditionList points at it after a
     * condition is loaded or appended.
     */
    public Items conditionItems;

    /**
     * 创建场景，点击执行动作回调
     */
    public OnItemClickListener iftttItemClickListener = (view, position) -> {
        // A task row opens the editor that matches its kind: a delay time picker, a scene picker,
        // or the device list. Each editor receives the row position as updateIndex so that its
        // result replaces this row.
        IftttTasksBean iftttTasksBean = (IftttTasksBean) iftttTaskItems.get(position);
        if (!TextUtils.isEmpty(iftttTasksBean.getParams().getTime())) {
            // The time is stored in seconds and split for the picker. For example, "125" gives
            // minute 2 and second 5, and both are below 10, so both are formatted with
            // Logger2.format. The value must parse as an int.
            int time = Integer.parseInt(iftttTasksBean.getParams().getTime());
            int minute = time / 60;
            int second = time % 60;
            String minuteStr;
            String secondStr;
            if (minute < 10) {
                minuteStr = Logger2.format("", minute);
            } else {
                minuteStr = String.valueOf(minute);
            }
            if (second < 10) {
                secondStr = Logger2.format("", second);
            } else {
                secondStr = String.valueOf(second);
            }
            SelectTimeDialog selectTimeDialog = new SelectTimeDialog(this);
            selectTimeDialog.show();
            selectTimeDialog.setTitleText(MainApplication.sInstance.getString(R.string.select_delay_time));
            selectTimeDialog.selectedMinute = minuteStr;
            selectTimeDialog.mPVMinute.setSelected(minuteStr);
            selectTimeDialog.selectedSecond = secondStr;
            selectTimeDialog.mPVSecond.setSelected(secondStr);
            // The picked time returns through SelectTimeCallback, which is built with this
            // activity and the row position.
            selectTimeDialog.listener = new SelectTimeCallback(this, position);
        } else if (!TextUtils.isEmpty(iftttTasksBean.getParams().getSceneId())) {
            startActivity(new Intent(this, SelectSceneActivity.class).putExtra("updateIndex", position).putExtra("isLinkageScene", true));
        } else {
            Intent intent = new Intent(this, DeviceManagementActivity.class);
            intent.putExtra("isDeviceManagement", false);
            intent.putExtra("updateIndex", position);
            // A preset task also passes its mid with midType 2, so that the device list opens for
            // that preset.
            if (!TextUtils.isEmpty(iftttTasksBean.getFix()) && iftttTasksBean.getFix().equals("1")) {
                intent.putExtra("mid", iftttTasksBean.getCustomParam().getMid());
                intent.putExtra("midType", 2);
            }
            startActivity(intent);
        }
    };


    public OnItemClickListener conditionItemClickListener = (view, position) -> {
        // A condition row always reopens the device list in trigger mode at its own position. A
        // preset condition also passes its mid with midType 1.
        ConditionListBean conditionListBean = (ConditionListBean) conditionItems.get(position);
        Intent intent = new Intent(this, DeviceManagementActivity.class);
        intent.putExtra("isDeviceManagement", false);
        intent.putExtra("isDeviceTrigger", true);
        intent.putExtra("updateIndex", position);
        if (!TextUtils.isEmpty(conditionListBean.getFix()) && conditionListBean.getFix().equals("1")) {
            intent.putExtra("mid", conditionListBean.getCustomFields().getMid());
            intent.putExtra("midType", 1);
        }
        startActivity(intent);
    };


    /**
     * 延时时间选择回调，发送延时执行动作事件
     */
    public static void postDelayAction(AddLinkSceneActivity addLinkSceneActivity, int position, String time, String second) {
        // Turns a picked minute and second into a delay task and posts it as code 10 at the given
        // position. For example, "2" and "5" give a totalSeconds of 125, stored as "125", which
        // the click listener splits back into 2 and 5.
        String minuteStr = "";
        int minute = Integer.parseInt(time);
        int sSecond = Integer.parseInt(second);
        int totalSeconds = minute * 60 + sSecond;
        String delayTimeStr;
        // The minute part of the label is built only when the minute is above zero. Otherwise the
        // label holds only the seconds part.
        if (minute > 0) {
            minuteStr = Logger2.format("", minute, "");
        }
        delayTimeStr = Logger2.format(minuteStr, sSecond, "");
        CustomParamBean customParamBean = new CustomParamBean();
        customParamBean.setName(MainApplication.sInstance.getString(R.string.delayed));
        // The delay task carries its own name and an inline base64 PNG icon, so it can show
        // without a device.
        customParamBean.setIcon("data:image/png;base64," + d.i.a.a.d.m.q.AppUtils.drawableToBase64(addLinkSceneActivity, R.drawable.ic_scene_select_delay));
        AddOneKeySceneBean addOneKeySceneBean = new AddOneKeySceneBean();
        addOneKeySceneBean.setUpdateIndex(position);
        addOneKeySceneBean.setCustomParam(customParamBean);
        addOneKeySceneBean.setDesc(delayTimeStr);
        addOneKeySceneBean.setTime(String.valueOf(totalSeconds));
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(10, addOneKeySceneBean));
    }

    /**
     * Item的Menu点击事件
     */
    public OnItemMenuClickListener iftttMenuClickListener = new OnItemMenuClickListener() {

        // Only a right-side menu deletes. A preset task (flag "1") is refused with a toast, and
        // any other task is removed only when the confirmation dialog runs the callback.
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                IftttTasksBean iftttTasksBean = (IftttTasksBean) iftttTaskItems.get(position);
                if (!TextUtils.isEmpty(iftttTasksBean.getFix()) && iftttTasksBean.getFix().equals("1")) {
                    ToastUtils2.show(AddLinkSceneActivity.this, MainApplication.sInstance.getString(R.string.the_current_item_is_the_default_item_and_cannot_be_deleted));
                } else {
                    ResultCallback callback = () -> {
                        // The position captured when the menu was tapped is the one removed.
                        iftttTaskItems.remove(position);
                        iftttTasksAdapter.notifyDataSetChanged();
                    };
                    showProgressDialog(AddLinkSceneActivity.this, MainApplication.sInstance.getString(R.string.delete_this_message)).resultCallback = callback;
                }
            }
        }
    };
    public OnItemMenuClickListener conditionMenuClickListener = new OnItemMenuClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // This applies the same delete rules to conditions: right-side menu only, presets are
            // kept, and others are removed from conditionItems after confirmation.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                ConditionListBean conditionListBean = (ConditionListBean) conditionItems.get(position);
                if (!TextUtils.isEmpty(conditionListBean.getFix()) && conditionListBean.getFix().equals("1")) {
                    ToastUtils2.show(AddLinkSceneActivity.this, MainApplication.sInstance.getString(R.string.the_current_item_is_the_default_item_and_cannot_be_deleted));
                } else {
                    ResultCallback callback = () -> {
                        conditionItems.remove(position);
                        conditionAdapter.notifyDataSetChanged();
                    };
                    showProgressDialog(AddLinkSceneActivity.this, MainApplication.sInstance.getString(R.string.delete_this_message)).resultCallback = callback;
                }
            }
        }
    };

    /**
     * menu创建器，在Item要创建菜单的时候调用。
     */
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Builds the red delete item, dp_69 wide, at full row height. No item is added when
        // newPlay is true and the row position is below the bean's condition count.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            if (null != linkageSceneBean && newPlay && linkageSceneBean.getConditionList() != null && position < linkageSceneBean.getConditionList().size()) {
                return;
            }
            int width = getResources().getDimensionPixelSize(R.dimen.dp_69);
            rightMenu.addMenuItem(new SwipeMenuItem(AddLinkSceneActivity.this).setBackground(R.drawable.selector_red)
                    .setText(MainApplication.sInstance.getString(R.string.delete)).setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        }
    };

}
