/*
 * Builds a linkage rule (conditions, ordered execution tasks, trigger logic, effective period and
 * push setting) in the selectedFolder bean, then submits it either as a new rule or as an update
 * of the rule passed in the intent. initView creates the two swipe lists and their MultiType
 * adapters, and initData fills them when an existing rule is opened. Picker screens and dialogs
 * report back through event-bus messages, which handleMessage2 turns into condition or task rows
 * while keeping the key lists deviceName and addPresenter in step with the adapters. The create
 * button validates the bean and posts it to the create endpoint or hands it to the update
 * presenter, and the success callbacks close the screen and sync the smart-home skill token.
 */
package com.belvara.iot.presentation.ui.scene;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.smartHome.bean.SmartHomeTokenRequest;
import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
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
import com.belvara.iot.bean.sound.JiNengBean;
import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;
import com.belvara.iot.presentation.ui.scene.binder.AddLinkageConditionSceneAdapter;
import com.belvara.iot.presentation.ui.scene.binder.AddLinkageSceneAdapter;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.dialog.SelectTimeDialog;
import com.belvara.iot.view.dialog.SelectTriggerModeDialog;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.scene.linkage.SceneView;
import app.scene.linkage.ScenePresenter;
import app.scene.linkage.AddLinkageSubscriber;
import app.scene.callbacks.LinkageSceneItemMoveListener;
import app.scene.callbacks.LinkageLayoutManager;
import app.scene.callbacks.LinkageTimeListener;
import app.scene.callbacks.TriggerModeListener;
import app.ui.helper.StringValidator;
import app.ui.helper.DcaUtils;
import app.common.json.JsonUtils2;
import app.common.json.DeviceUtils;
import app.common.json.ToastUtils2;
import app.iot.common.event.message.EventMessage2;
import app.callback2.ResultCallback;
import app.api.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Serves as both views of ScenePresenter: SceneCreatedView for creation results and
 * LinkageStateView for update results, each reached through its own presenter instance.
 */
public class AddLinkageSceneActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, SceneView.SceneCreatedView, SceneView.LinkageStateView {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    /**
     * Condition section; updateTriggerDisplay hides it for SCHEDULER rules and shows it otherwise.
     */
    @BindView(R.id.ll_condition)
    public LinearLayout mLlCondition;
    @BindView(R.id.ls_condition)
    public SwipeRecyclerView mConditionListView;
    @BindView(R.id.item_view_scene_name)
    public ItemView mItemViewSceneName;
    /**
     * Timing-trigger row, shown only inside the SCHEDULER section; tapping it opens the time
     * picker with the current slots.
     */
    @BindView(R.id.item_view_timing_trigger)
    public ItemView mItemViewTimingTrigger;
    /**
     * Effective-period row; for non-SCHEDULER rules updateTriggerDisplay writes the period
     * description into its right-hand text.
     */
    @BindView(R.id.item_view_scene_time)
    public ItemView mItemViewSceneTime;
    @BindView(R.id.item_view_trigger_mode)
    public ItemView mItemViewTriggerMode;
    /**
     * Push switch. While editing a rule that has a stored push setting, changes are mirrored live
     * into that setting; when a rule is created, the switch state is read at save time.
     */
    @BindView(R.id.push_sw)
    public CheckBox pushSw;
    /**
     * Execution task list; long-press drag is enabled so its order decides the order in which
     * tasks are submitted on creation.
     */
    @BindView(R.id.ls_devices)
    public SwipeRecyclerView mRecyclerView;
    @BindView(R.id.btn_create)
    public TextView mBtnCreate;
    /**
     * Device-trigger section, visible for every trigger type except SCHEDULER.
     */
    @BindView(R.id.ll_device_trigger)
    public LinearLayout mLLDeviceTrigger;
    /**
     * Timing-trigger section, visible only when folders is SCHEDULER.
     */
    @BindView(R.id.fl_timing_trigger)
    public LinearLayout mFLTimingTrigger;
    /**
     * Keys of the devices used as conditions, each being ctrlKey followed directly by subDevTid
     * when that is non-empty; rebuilt from the condition adapter after each condition event and
     * passed to pickers as midList.
     */
    public List<String> addPresenter = new ArrayList<>();
    /**
     * Keys of the same form for the execution tasks, rebuilt from the task adapter after each task
     * event and kept in step by task deletion.
     */
    public List<String> deviceName = new ArrayList<>();
    /**
     * Rule name shown in the name row and handed to the name editor; event 9 replaces it.
     */
    public String selectedFamily = "";
    /**
     * Trigger type: empty until chosen, then SCHEDULER for timed rules or REPORT for
     * device-reported ones. It decides which sections are visible and where adding a condition
     * leads.
     */
    public String folders = "";
    /**
     * Rule being assembled and finally serialized. After adds and deletes, its condition and task
     * lists are set to the adapters' own item lists, so later adapter edits reach it directly.
     */
    public AddLinkageSceneBean selectedFolder = new AddLinkageSceneBean();
    /**
     * Binder for condition rows, also used to replace a condition or update its description in
     * place.
     */
    public AddLinkageConditionSceneAdapter camera;
    /**
     * Adapter over families, the condition rows.
     */
    public MultiTypeAdapter initPresenter;
    public LinearLayoutManager folderPresenter;
    public Items families;
    public LinearLayoutManager ctrlKey;
    /**
     * Task rows backing subDevTid; their order follows user drags.
     */
    public Items mSc;
    public MultiTypeAdapter subDevTid;
    /**
     * Binder for task rows, used for in-place replacement or parameter updates of an edited task.
     */
    public AddLinkageSceneAdapter devTid;
    /**
     * Existing rule read from the intent, or null when starting from a blank rule.
     */
    public SceneLinkageResponse branchNames = null;
    /**
     * The addNewPlay flag. With an existing rule it makes saving create a new rule instead of
     * updating, switches the texts to creation, and locks the preloaded conditions against swipe
     * deletion.
     */
    public boolean UpgradeView = false;
    /**
     * Current trigger-mode choice; setConditionLogic replaces it and the mode dialog preselects
     * it.
     */
    public TriggerModeBean resultHandler = null;
    /**
     * Presenter whose view is the SceneCreatedView; the create path uses its view for the loading
     * message and passes it to the subscriber.
     */
    public SceneView bindPresenter;
    /**
     * Presenter wired to LinkageStateView; only the update path calls it.
     */
    public SceneView branchMaps;
    /**
     * Time slots sent to the time picker as timeList. Events 13 and 14 replace the list, while
     * updateTriggerDisplay and the effective-period row append to it.
     */
    public List<TimeConditionBean> TAG = new ArrayList<>();

    /**
     * Shared by both lists. When an existing rule is reused as a new one, any position below the
     * preloaded condition count gets no menu; for example, with 2 preloaded conditions, rows 0 and
     * 1 cannot be swiped. Every other row gets a single red delete item on the right.
     */
    public SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, position) -> {
        if (selectedFolder != null && UpgradeView && selectedFolder.getConditionList() != null
                && position < selectedFolder.getConditionList().size()) {
            return;
        }
        int width = getResources().getDimensionPixelSize(R.dimen.dp_69);

        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackground(R.drawable.selector_red)
                .setText(MainApplication.sInstance.getString(R.string.delete))
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRightMenu.addMenuItem(deleteItem);
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_linkage_scene;
    }

    /**
     * Uses mSc, subDevTid, families and initPresenter, which initView creates, so initView must
     * already have run when this fills the lists.
     */
    @Override
    public void initData() {
        /**
         *
         * sceneLinkage 有值时回显已有的联动场景
         */
        Intent intent = getIntent();
        // Present only when an existing rule is opened; the whole edit-mode branch below depends
        // on it.
        branchNames = (SceneLinkageResponse) intent.getSerializableExtra("sceneLinkage");
        UpgradeView = intent.getBooleanExtra("addNewPlay", false);
        if (branchNames != null) {
            PushMsgBean pushMsg = branchNames.getPushMsg();

            // Without a stored push setting the switch keeps its layout state and the listener
            // below ignores changes.
            if (pushMsg != null) {
                pushSw.setChecked(pushMsg.isPushEnable());
            }

            // Writes into the same push object that is later set on the rule, so toggling while
            // editing reaches the update request.
            pushSw.setOnCheckedChangeListener((button, isChecked) -> {
                if (pushMsg == null) {
                    return;
                }
                pushMsg.setPushEnable(isChecked);
                selectedFolder.setPushMsg(pushMsg);
            });

            // addNewPlay turns the edit screen into a create screen, changing both the button text
            // and the title.
            mBtnCreate.setText(UpgradeView ?  MainApplication.sInstance.getString(R.string.establish) : getString(R.string.preservation));
            mViewTitle.setTitleContent(UpgradeView ?
                    MainApplication.sInstance.getString(R.string.create_linkage_scenarios) : getString(R.string.edit_link_scene));
            selectedFamily = branchNames.getRuleName();
            selectedFolder.setRuleName(selectedFamily);
            mItemViewSceneName.setItemRightNameWithColor(selectedFamily, Color.parseColor("#333333"));

            // Stored tasks are appended in their saved order, which becomes the initial drag
            // order.
            mSc.addAll(mSc.size(), branchNames.getIftttTasks());
            subDevTid.notifyDataSetChanged();

            selectedFolder.setIftttTasks(branchNames.getIftttTasks());
            // Builds the deviceName keys. For example, ctrlKey "sw" with subDevTid "2" gives
            // "sw2", and an empty subDevTid leaves "sw".
            for (IftttTasksBean bean : branchNames.getIftttTasks()) {
                String subDevTid = bean.getParams().getSubDevTid();
                String ctrlKey = bean.getParams().getCtrlKey();

                ctrlKey = TextUtils.isEmpty(subDevTid) ? ctrlKey : ctrlKey + "" + subDevTid;
                deviceName.add(ctrlKey);
            }

            // Collects keys of the same form for the trigger devices into addPresenter.
            for (ConditionListBean bean : branchNames.getConditionList()) {
                String subDevTid = bean.getSubDevTid();
                String ctrlKey = bean.getCtrlKey();
                ctrlKey = TextUtils.isEmpty(subDevTid) ? ctrlKey : ctrlKey + "" + subDevTid;
                addPresenter.add(ctrlKey);
            }

            selectedFolder.setPushMsg(branchNames.getPushMsg());

            // An empty logic key maps to the any-condition label; a non-empty stored key is passed
            // through with the all-conditions text.
            if (TextUtils.isEmpty(branchNames.getConditionLogic())) {
                setConditionLogic("", MainApplication.sInstance.getString(R.string.any_of_the_following_conditions_are_satisfied));
            } else {
                String conditionLogicText = branchNames.getConditionLogic().equals("")
                        ? MainApplication.sInstance.getString(R.string.any_of_the_following_conditions_are_satisfied) : "满足以下所有条件";
                setConditionLogic(branchNames.getConditionLogic(), conditionLogicText);

            }

            selectedFolder.setIftttType(branchNames.getIftttType());
            selectedFolder.setTimeZoneOffset(branchNames.getTimeZoneOffset());
            selectedFolder.setCronExpr(branchNames.getCronExpr());
            selectedFolder.setDesc(branchNames.getDesc());
            // Conditions are appended to the adapter for display, and the stored list itself is
            // set on the rule.
            families.addAll(families.size(), branchNames.getConditionList());
            initPresenter.notifyDataSetChanged();
            selectedFolder.setConditionList(branchNames.getConditionList());
            folders = branchNames.getTriggerType();
            // For SCHEDULER rules the timing row shows the first condition's description; other
            // types show the rule's desc in the effective-period row.
            String conDec = folders.equals("SCHEDULER") ? branchNames.getConditionList().get(0).getConDesc() : "";
            String desc = !folders.equals("SCHEDULER") ? branchNames.getDesc() : "";
            updateTriggerDisplay(conDec, desc);

        } else {
            /**
             *
             * 不是编辑状态默认推送消息为开
             */
            PushMsgBean pushMsg = new PushMsgBean();
            pushMsg.setPushEnable(true);
            pushMsg.setIsAlarm(false);
            pushMsg.setPushTemplateId("");
            selectedFolder.setPushMsg(pushMsg);
            selectedFolder.setTimeZoneOffset(480);
            selectedFolder.setIftttType("CUSTOM");
            setConditionLogic("", MainApplication.sInstance.getString(R.string.any_of_the_following_conditions_are_satisfied));

        }

        // Two presenters share this activity, one per view interface, so create and update results
        // reach different callbacks.
        bindPresenter = new ScenePresenter((Activity) this, (SceneView.SceneCreatedView) this);

        this.branchMaps = new ScenePresenter((Activity) this, (SceneView.LinkageStateView) this);


        //调整条件列表和执行列表的高度
        adjustListHeight(mConditionListView);
        adjustListHeight(mRecyclerView);
        String json = JsonUtils2.toJson(branchNames);

    }

    /**
     * Runs after a successful save. Without a stored sound_productId preference it does nothing;
     * otherwise it queries the skills, and if the skill whose name equals DcaUtils.skillName has a
     * non-empty id, it sends the product id, skill id, version and current login access token. The
     * update's result and failure are ignored.
     */
    public final void syncSmartHomeSkill() {
        final String productId = (String) DeviceUtils.getPreference(this, "sound_productId", "");
        if (StringValidator.isBlank(productId)) {
            return;
        }
        DcaSdk.getSmartHomeManager().querySmartHomeSkill(new DcaListener() {
            @Override
            public void onResult(int resultCode, String resultStr) {
                JiNengBean jiNengBean = JsonUtils2.fromJson(resultStr, JiNengBean.class);
                List<JiNengBean.DataBean> data = jiNengBean.getData();
                // A response without a data list ends the sync; otherwise the first skill with a
                // matching name is used.
                if (data == null) {
                    return;
                }
                JiNengBean.DataBean dataBean = null;
                for (int i = 0; i < data.size(); i ++) {
                    if (data.get(i).getSkillName().equals(DcaUtils.skillName)) {
                        dataBean = data.get(i);
                        break;
                    }
                }
                if (dataBean == null) {
                    return;
                }
                if (!dataBean.getSkillId().isEmpty()) {
                    SmartHomeTokenRequest smartHomeTokenRequest = new SmartHomeTokenRequest();
                    smartHomeTokenRequest.setProductId(productId);
                    smartHomeTokenRequest.setSkillId(dataBean.getSkillId());
                    smartHomeTokenRequest.setSkillVersion(dataBean.getSkillVersion());
                    smartHomeTokenRequest.setSmartHomeAccessToken(MainApplication.sInstance.getLoginInfo().getAccess_token());
                    DcaSdk.getSmartHomeManager().updateSmartHomeTokenInfo(smartHomeTokenRequest, new DcaListener() {
                        @Override
                        public void onResult(int code, String body) {

                        }

                        @Override
                        public void onFailure(IOException e) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(IOException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void initView() {
        // Sets the static row labels and builds both lists. Conditions use LinkageLayoutManager
        // and cannot be dragged; tasks use a vertical LinearLayoutManager with long-press drag so
        // users can reorder execution.
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.create_linkage_scenarios), true, false);
        mViewTitle.setOnTitleClick(this);
        mItemViewSceneName.setItemName(MainApplication.sInstance.getString(R.string.name));
        mItemViewSceneName.setItemRightNameWithColor(MainApplication.sInstance.getString(R.string.please_enter_the_scene_name_), Color.parseColor("#999999"));
        mItemViewTimingTrigger.setItemName(MainApplication.sInstance.getString(R.string.timing_trigger));
        mItemViewSceneTime.setItemName(MainApplication.sInstance.getString(R.string.effective_period));
        mItemViewSceneTime.setItemRightNameWithColor(MainApplication.sInstance.getString(R.string.all_day), Color.parseColor("#333333"));
        mItemViewTriggerMode.setItemName(MainApplication.sInstance.getString(R.string.trigger_mode));
        mRecyclerView.setHasFixedSize(true);

        folderPresenter = new LinkageLayoutManager(this, this);
        mConditionListView.setLayoutManager(folderPresenter);
        mConditionListView.setItemAnimator(new DefaultItemAnimator());
        mConditionListView.setOnItemClickListener(conditionItemClickListener);
        mConditionListView.setOnItemMenuClickListener(conditionMenuClickListener);
        mConditionListView.setSwipeItemMenuEnabled(true);
        //长按拖拽关闭
        mConditionListView.setLongPressDragEnabled(false);
        //侧滑删除开启
        mConditionListView.setSwipeMenuCreator(swipeMenuCreator);
        // MultiType maps ConditionListBean rows to the condition binder; families is the backing
        // list every later condition edit changes.
        camera = new AddLinkageConditionSceneAdapter();
        families = new Items();
        initPresenter = new MultiTypeAdapter(families);
        initPresenter.register(ConditionListBean.class, camera);
        mConditionListView.setAdapter(initPresenter);
        ctrlKey = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(ctrlKey);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setOnItemClickListener(taskItemClickListener);
        mRecyclerView.setOnItemMenuClickListener(taskMenuClickListener);
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeItemMenuEnabled(true);
        //长按拖拽开启
        mRecyclerView.setLongPressDragEnabled(true);
        // Same setup for tasks: IftttTasksBean rows use the task binder and mSc is the backing
        // list.
        devTid = new AddLinkageSceneAdapter();
        mSc = new Items();
        subDevTid = new MultiTypeAdapter(mSc);
        subDevTid.register(IftttTasksBean.class, devTid);
        mRecyclerView.setAdapter(subDevTid);
        // Drag moves go through LinkageSceneItemMoveListener, which is given this activity.
        mRecyclerView.setOnItemMoveListener(new LinkageSceneItemMoveListener(this));

    }

    @OnClick({R.id.btn_create, R.id.item_view_scene_name, R.id.item_view_trigger_mode, R.id.item_view_scene_time, R.id.item_view_timing_trigger, R.id.ll_add_condition, R.id.ll_add_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Save. It checks the name, an effective period for REPORT rules, at least one
            // condition and at least one task; each failure shows a toast and stops.
            case R.id.btn_create:
                String ruleName = selectedFolder.getRuleName();
                if (TextUtils.isEmpty(ruleName)) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_enter_the_scene_name_));
                    return;
                }

                if (folders.equals("REPORT")) {
                    String cronExpr = selectedFolder.getCronExpr();
                    if (TextUtils.isEmpty(cronExpr)) {
                        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_select_the_effective_period));
                        return;
                    }
                }
                List<ConditionListBean> conditionLists = selectedFolder.getConditionList();
                if (conditionLists == null || conditionLists.size() < 1) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_add_condition));
                    return;
                }

                List<IftttTasksBean> iftttTasks = selectedFolder.getIftttTasks();
                if (iftttTasks == null || iftttTasks.size() < 1) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_add_execution_device));
                    return;
                }

                // Scans tasks for placeholder presets. Delay tasks (time set and not "0") and
                // scene tasks are skipped. A task with fix "1" and no devTid counts as a
                // placeholder, and any other task shows that a real device is present.
                boolean hasDefaultPreset = true;
                ArrayList<IftttTasksBean> tasksBeans = new ArrayList<>();
                for (IftttTasksBean bean : iftttTasks) {
                    if ((!TextUtils.isEmpty(bean.getParams().getTime()) && !bean.getParams().getTime().equals("0")) || (!TextUtils.isEmpty(bean.getParams().getSceneId()))) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(bean.getFix()) && bean.getFix().equals("1") && TextUtils.isEmpty(bean.getParams().getDevTid())) {
                        tasksBeans.add(bean);
                    } else {
                        hasDefaultPreset = false;
                    }
                }

                // When a real device exists, placeholders are removed from the rule's own task
                // list; for example, [delay, placeholder, lamp] leaves [delay, lamp].
                if (!hasDefaultPreset) {
                    for (IftttTasksBean bean : tasksBeans) {
                        iftttTasks.remove(bean);
                    }
                }
                // Creating without a real device task is refused. This also happens when every
                // task is a delay or scene task, because hasDefaultPreset starts true.
                if (hasDefaultPreset && UpgradeView) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_add_device_to_preset_first));
                    return;
                }

                // Editing (rule given, no addNewPlay) goes through the update presenter with the
                // stored rule id and enabled state; every other case creates a new rule.
                if (branchNames != null && !UpgradeView) {
                    ((ScenePresenter) this.branchMaps).updateLinkageScene("", branchNames.getRuleId(), branchNames.isEnabled(), selectedFolder);
                } else {
                    if (selectedFolder.getPushMsg() == null) {
                        PushMsgBean pushMsg = new PushMsgBean();
                        selectedFolder.setPushMsg(pushMsg);
                    }
                    // New rules take the switch state here, replacing the default set in initData.
                    selectedFolder.getPushMsg().setPushEnable(pushSw.isChecked());
                    // Copies the adapter list so that retainAll keeps the on-screen drag order
                    // while dropping the placeholders removed above, without changing the
                    // adapter's own rows.
                    selectedFolder.setIftttTasks((List) new ArrayList<>(subDevTid.getItems()));
                    selectedFolder.getIftttTasks().retainAll(iftttTasks);
                    ScenePresenter presenter = (ScenePresenter) this.bindPresenter;
                    presenter.view.showLoading(MainApplication.sInstance.getString(R.string.creating_scene_));
                    // The rule is serialized and then reworked as generic JSON so that individual
                    // trigger values can change type before posting.
                    String body = JsonUtils2.toJson(selectedFolder);
                    try {
                        JSONObject sceneJson = new JSONObject(body);
                        sceneJson.toString();
                        JSONArray conditionArray = sceneJson.getJSONArray("conditionList");
                        JSONArray newConditionArray = new JSONArray();
                        // Rebuilds every condition's triggerParams array, writing back each param
                        // after its right value has possibly been converted.
                        for (int index = 0; index < conditionArray.length(); index++) {
                            JSONObject condition = conditionArray.getJSONObject(index);
                            JSONArray triggerParams = condition.getJSONArray("triggerParams");
                            JSONArray newTriggerParams = new JSONArray();
                            for (int paramIndex = 0; paramIndex < triggerParams.length(); paramIndex++) {
                                JSONObject param = triggerParams.getJSONObject(paramIndex);
                                String right = param.getString("right");
                                // 纯数字的 right 以数字形式提交
                                if (right.matches("^[0-9]+$")) {
                                    // For example, "25" becomes 25, while "2.5" and "-3" do not
                                    // match and stay strings; a digit run too long for an int
                                    // throws and lands in the catch below.
                                    param.put("right", Integer.parseInt(right));
                                }
                                newTriggerParams.put(param);
                            }
                            condition.put("triggerParams", newTriggerParams);
                            newConditionArray.put(condition);
                        }
                        sceneJson.put("conditionList", newConditionArray);
                        body = sceneJson.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sent as UTF-8 JSON on an io thread; AddLinkageSubscriber receives the result
                    // on the main thread together with the creating presenter.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
                    new ApiClient("https://openapi.example", true).getService().createLinkageRule(requestBody)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AddLinkageSubscriber(presenter, presenter));
                }
                break;
            // Offers two logic keys, "" for any condition and "AND" for all, preselects the
            // current choice and hands the pick to TriggerModeListener.
            case R.id.item_view_trigger_mode:
                List<TriggerModeBean> modes = new ArrayList<>();
                modes.add(modes.size(), new TriggerModeBean("", MainApplication.sInstance.getString(R.string.any_of_the_following_conditions_are_satisfied), false));
                modes.add(modes.size(), new TriggerModeBean("AND", MainApplication.sInstance.getString(R.string.all_of_the_following_conditions_are_met), false));
                SelectTriggerModeDialog selectTriggerModeDialog = new SelectTriggerModeDialog(this);
                selectTriggerModeDialog.show();
                selectTriggerModeDialog.setTitleText(MainApplication.sInstance.getString(R.string.trigger_mode_selection));
                selectTriggerModeDialog.modes.clear();
                selectTriggerModeDialog.modes.addAll(modes);
                selectTriggerModeDialog.modeAdapter.notifyDataSetChanged();
                selectTriggerModeDialog.selectMode(resultHandler);
                selectTriggerModeDialog.listener = new TriggerModeListener(AddLinkageSceneActivity.this);
                break;
            // Searches every condition's trigger params and stops at the first right value
            // containing "*"; that value is passed JSON-encoded as the preselected time, together
            // with the current slots.
            case R.id.item_view_timing_trigger:
                Intent intent = new Intent(this, AddTimeConditionActivity.class);
                List<ConditionListBean> conditionList = selectedFolder.getConditionList();

                String dayVal = null;
                outer:
                for (ConditionListBean bean: conditionList) {
                    List<ConditionListBean.TriggerParamsBean> triggerParams = bean.getTriggerParams();
                    for (ConditionListBean.TriggerParamsBean params : triggerParams) {
                        if (params.getRight().contains("*")) {
                            dayVal = params.getRight();
                            break outer;
                        }
                    }
                }
                intent.putExtra("timeList", JsonUtils2.toJson(TAG));

                if (dayVal != null) {
                    intent.putExtra("selectedTime", JsonUtils2.toJson(dayVal));
                }
                startActivity(intent);
                break;
            // Opens the time picker in slot mode with the current slots and the raw cron
            // expression.
            case R.id.item_view_scene_time:
                Intent intents = new Intent(this, AddTimeConditionActivity.class);
                intents.putExtra("isTimeSlot", true);

                String cronExpr = selectedFolder.getCronExpr();

                if (!TextUtils.isEmpty(cronExpr)) {
                    /**
                     * 获取前半段
                     */
                    String time = cronExpr.split(" [?] ")[0];
                    // Only an hour range becomes a slot. For example, "0 0 8-17 ? * *" gives "0 0
                    // 8-17", hour field "8-17", start "08" and end 17+1 = "18", so "08:00 - 18:00"
                    // is appended to TAG.
                    if (time.contains("-")) {
                        String hourRange = time.split(" ")[2];
                        String start = hourRange.split("-")[0];
                        String end = hourRange.split("-")[1];
                        if (start.length() == 1) {
                            start = "0" + start;
                        }
                        // The cron end hour is inclusive, so one is added to show where the slot
                        // ends.
                        end = (Integer.parseInt(end) + 1) + "";
                        if (end.length() == 1) {
                            end = "0" + end;
                        }
                        String timeCondition = start + ":00 - " + end + ":00";
                        TimeConditionBean con = new TimeConditionBean(timeCondition, true);
                        TAG.add(con);
                    }
                }

                if (TAG != null) {
                    intents.putExtra("timeList", JsonUtils2.toJson(TAG));
                }

                if (!TextUtils.isEmpty(cronExpr)) {

                    intents.putExtra("selectedTime", cronExpr);
                }
                startActivity(intents);
                break;
            case R.id.item_view_scene_name:
                // The current name is prefilled; the edited name comes back as event 9.
                startActivity(new Intent(this, SceneEditNameActivity.class).putExtra("sceneName", selectedFamily));
                break;

            // midList holds keys already used by tasks and conditions. With no trigger type yet,
            // the condition chooser opens; REPORT opens the device list in trigger mode; SCHEDULER
            // opens nothing.
            case R.id.ll_add_condition:
                List<String> deviceLists = new ArrayList<>();
                deviceLists.addAll(deviceName);
                deviceLists.addAll(addPresenter);
                String midLists = JsonUtils2.toJson(deviceLists);
                if (TextUtils.isEmpty(folders)) {
                    startActivity(new Intent(this, AddConditionActivity.class).putExtra("midList", midLists));
                } else {
                    if (folders.equals("REPORT")) {
                        startActivity(new Intent(this, DeviceManagementActivity.class).putExtra("midList", midLists).putExtra("isDeviceManagement", false).putExtra("isDeviceTrigger", true));
                    }
                }
                break;
            case R.id.ll_add_device:
                // The task picker receives only the condition device keys, not the keys of
                // existing tasks.
                List<String> executionLists = new ArrayList<>();
                executionLists.addAll(addPresenter);
                String lists = JsonUtils2.toJson(executionLists);
                startActivity(new Intent(this, SelectExecutionActionActivity.class).putExtra("isLinkageScene", true).putExtra("midList", lists));
                break;
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Stores the key on the rule and shows the label; key "" means any condition and "AND" means
     * all conditions.
     */
    public final void setConditionLogic(String key, String value) {
        resultHandler = new TriggerModeBean(key, value, true);
        selectedFolder.setConditionLogic(resultHandler.getKey());
        mItemViewTriggerMode.setItemRightName(resultHandler.getValue());
    }

    @Override
    public void onRightClick() {
    }

    /**
     * Posts event 15 so listeners can refresh, closes the screen, shows the success toast, then
     * starts the skill sync, which still runs after finish.
     */
    @Override
    public void showSceneCreated(StateResult status) {
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(15, "AddOneKeySceneSuccess"));
        finish();
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.linkage_scene_added_successfully));
        syncSmartHomeSkill();

    }

    /**
     * Update counterpart of showSceneCreated: the same event 15, finish and sync, with the
     * modified-successfully toast.
     */
    @Override
    public void showLinkageState(StateResult status) {
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(15, "AddOneKeySceneSuccess"));
        finish();
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.linkage_scene_modified_successfully));

        syncSmartHomeSkill();
    }

    /**
     * Receives picker results through the event bus enabled by useEventBus: 9 is a new name, 10 an
     * added or edited task, 13 a time trigger, 14 a device condition.
     */
    @Override
    public void handleMessage2(EventMessage2 message) {
        String messageJson = JsonUtils2.toJson(message);
        switch (message.code) {
            case 9:
                selectedFamily = (String) message.data;
                selectedFolder.setRuleName(selectedFamily);
                mItemViewSceneName.setItemRightNameWithColor(selectedFamily, Color.parseColor("#333333"));
                break;
            case 10:
                // The task type follows the first field present: time gives a delay task, iftttId
                // a scene task, subDevTid a sub-device command, thirdPid a third-party command,
                // and anything else a plain device command. Only device commands carry cmdArgs.
                AddOneKeySceneBean addOneKeySceneBean = (AddOneKeySceneBean) message.data;
                IftttTasksBean.ParamsBean paramsBean = new IftttTasksBean.ParamsBean();
                IftttTasksBean tasksBean = new IftttTasksBean();
                if (!TextUtils.isEmpty(addOneKeySceneBean.getTime())) {
                    paramsBean.setTime(addOneKeySceneBean.getTime());
                    tasksBean.setType("DALAYTIME");
                } else if (!TextUtils.isEmpty(addOneKeySceneBean.getIftttId())) {
                    paramsBean.setSceneId(addOneKeySceneBean.getIftttId());
                    tasksBean.setType("SCENETRIGGERSEND");
                } else {
                    if (!TextUtils.isEmpty(addOneKeySceneBean.getSubDevTid())) {
                        paramsBean.setCtrlKey(addOneKeySceneBean.getCtrlKey());
                        paramsBean.setSubDevTid(addOneKeySceneBean.getSubDevTid());
                        paramsBean.setDevTid(addOneKeySceneBean.getDevTid());
                        tasksBean.setType("APPSUBSEND");
                    } else if (!TextUtils.isEmpty(addOneKeySceneBean.getThirdPid())) {
                        paramsBean.setDevTid(addOneKeySceneBean.getDevTid());
                        paramsBean.setThirdPid(addOneKeySceneBean.getThirdPid());
                        paramsBean.setMid(addOneKeySceneBean.getCustomParam().getMid());
                        tasksBean.setType("THIRD_SEND");
                    } else {
                        paramsBean.setCtrlKey(addOneKeySceneBean.getCtrlKey());
                        paramsBean.setDevTid(addOneKeySceneBean.getDevTid());
                        tasksBean.setType("APPSEND");
                    }
                    paramsBean.setData(addOneKeySceneBean.getCmdArgs());
                }

                tasksBean.setParams(paramsBean);
                tasksBean.setDesc(addOneKeySceneBean.getDesc());
                tasksBean.setNewDesc(addOneKeySceneBean.getNewDesc());
                tasksBean.setCustomParam(addOneKeySceneBean.getCustomParam());
                // updateIndex -1 appends the task and points the rule at the adapter's list.
                // Otherwise fix "1" tasks keep their row through updateTaskParams, and other tasks
                // are replaced.
                if (addOneKeySceneBean.getUpdateIndex() == -1) {
                    mSc.add(mSc.size(), tasksBean);
                    subDevTid.notifyDataSetChanged();
                    selectedFolder.setIftttTasks((List) subDevTid.getItems());
                } else {
                    if (!TextUtils.isEmpty(addOneKeySceneBean.getFix()) && addOneKeySceneBean.getFix().equals("1")) {
                        devTid.updateTaskParams(addOneKeySceneBean.getUpdateIndex(), tasksBean);
                    } else {
                        devTid.replaceTask(addOneKeySceneBean.getUpdateIndex(), tasksBean);
                    }
                }
                adjustListHeight(mRecyclerView);
                // deviceName is rebuilt from every task row so that replaced or edited tasks leave
                // no stale keys.
                List<?> datum = subDevTid.getItems();
                deviceName.clear();
                for (Object muDatum : datum) {
                    IftttTasksBean ifttTasksBean = (IftttTasksBean) muDatum;
                    String ctrlKey = ifttTasksBean.getParams().getCtrlKey();
                    String subDevTid = ifttTasksBean.getParams().getSubDevTid();
                    ctrlKey = TextUtils.isEmpty(subDevTid) ? ctrlKey : ctrlKey + "" + subDevTid;
                    deviceName.add(ctrlKey);
                }
                break;
            case 13:
                // Sets the trigger type, display, desc and cron. A supplied condition becomes the
                // rule's only condition, and the event's slot list replaces TAG.
                AddTimeConditionEvent timeConditionEvent = (AddTimeConditionEvent) message.data;
                folders = timeConditionEvent.getTriggerType();
                String conDec = folders.equals("SCHEDULER") ? timeConditionEvent.getConditionBean().getConDesc() : "";
                String desc = !folders.equals("SCHEDULER") ? timeConditionEvent.getDesc() : "";
                updateTriggerDisplay(conDec, desc);
                selectedFolder.setDesc(timeConditionEvent.getDesc());
                selectedFolder.setCronExpr(timeConditionEvent.getCronExpr());
                if (timeConditionEvent.getConditionBean() != null) {
                    List<ConditionListBean> conditionLists = new ArrayList<>();
                    conditionLists.add(conditionLists.size(), timeConditionEvent.getConditionBean());
                    selectedFolder.setConditionList(conditionLists);
                }

                List<TimeConditionBean> timeList = timeConditionEvent.getTimeList();
                this.TAG = timeList;
                break;
            case 14:
                // If no period is set yet, this first posts an all-day REPORT event 13 with one
                // "00:00 - 00:00" slot, so the rule gets a default period.
                if (TextUtils.isEmpty(selectedFolder.getCronExpr())) {
                    AddTimeConditionEvent timeConditionEvents = new AddTimeConditionEvent();
                    timeConditionEvents.setCronExpr("");
                    timeConditionEvents.setDesc(MainApplication.sInstance.getString(R.string.all_day));
                    timeConditionEvents.setTriggerType("REPORT");
                    List<TimeConditionBean> timeLists = new ArrayList<>();
                    TimeConditionBean timeConditionBean = new TimeConditionBean("00:00 - 00:00", true);
                    timeLists.add(timeConditionBean);
                    this.TAG = timeLists;

                    timeConditionEvents.setTimeList(timeLists);
                    d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(13, timeConditionEvents));
                }

                AddOneKeySceneBean editBean = (AddOneKeySceneBean) message.data;
                // Any device condition makes the rule REPORT and refreshes the sections with the
                // rule's desc.
                folders = "REPORT";
                updateTriggerDisplay("", selectedFolder.getDesc());
                ConditionListBean conditionListBean = new ConditionListBean();
                conditionListBean.setDevTid(editBean.getDevTid());
                conditionListBean.setCtrlKey(editBean.getCtrlKey());
                conditionListBean.setSubDevTid(editBean.getSubDevTid());
                conditionListBean.setConDesc(editBean.getDesc());
                conditionListBean.setNewDesc(editBean.getNewDesc());
                conditionListBean.setCustomFields(editBean.getCustomParam());
                // A non-empty thirdPid marks the condition as coming from a third-party device.
                conditionListBean.setThirdDevice(!TextUtils.isEmpty(editBean.getThirdPid()));
                conditionListBean.setRelation("");

                // cmdArgs maps each key to a list of trigger params, and all lists are joined in
                // the map's iteration order; for example, {a:[p1], b:[p2,p3]} gives three params.
                Map tmpMaps = editBean.getCmdArgs();

                String _Str1 = JsonUtils2.toJson(tmpMaps);
                List<ConditionListBean.TriggerParamsBean> triggerParamsLists = new ArrayList<>();
                for (String key : (Set<String>) tmpMaps.keySet()) {
                    triggerParamsLists.addAll((List) tmpMaps.get(key));
                }
                conditionListBean.setTriggerParams(triggerParamsLists);

                // Appending adds the row, points the rule at the adapter list and resizes the
                // list; an index edits that row in place as for tasks.
                if (editBean.getUpdateIndex() == -1) {
                    families.add(families.size(), conditionListBean);
                    initPresenter.notifyDataSetChanged();
                    selectedFolder.setConditionList((List) initPresenter.getItems());
                    adjustListHeight(mConditionListView);
                } else {
                    if (!TextUtils.isEmpty(editBean.getFix()) && editBean.getFix().equals("1")) {
                        camera.updateConditionDesc(editBean.getUpdateIndex(), conditionListBean);
                    } else {
                        camera.replaceCondition(editBean.getUpdateIndex(), conditionListBean);
                    }
                }
                // addPresenter is rebuilt from every condition row after the change.
                addPresenter.clear();
                List<ConditionListBean> datumLists1 = (List<ConditionListBean>) (List) initPresenter.getItems();
                for (ConditionListBean datumList1 : datumLists1) {
                    String subDevTid = datumList1.getSubDevTid();
                    String ctrlKey = datumList1.getCtrlKey();
                    ctrlKey = TextUtils.isEmpty(subDevTid) ? ctrlKey : ctrlKey + "" + subDevTid;
                    addPresenter.add(ctrlKey);
                }
                break;
        }
    }

    /**
     * Sizes a list to show every row without scrolling, assuming dp_80 per row. For example, 3
     * rows at 160 px per dp_80 give 480 px; an empty list gets height 0.
     */
    public final void adjustListHeight(RecyclerView mListView) {
        ViewGroup.LayoutParams lp = mListView.getLayoutParams();
        float totalCount = mListView.getAdapter().getItemCount();
        float itemHeight = getResources().getDimension(R.dimen.dp_80);
        lp.height = (int) (totalCount * itemHeight);
        mListView.setLayoutParams(lp);

    }

    /**
     * Reopens the device list in trigger mode for this condition with updateIndex. The row's own
     * key is removed from midList so the same device stays selectable, and default rows (fix "1")
     * also pass their mid with midType 2.
     */
    public OnItemClickListener conditionItemClickListener = (itemView, position) -> {
        List<String> deviceLists = new ArrayList<>();
        deviceLists.addAll(deviceName);
        deviceLists.addAll(addPresenter);
        ConditionListBean deBean = (ConditionListBean) families.get(position);

        String subDevTid = deBean.getSubDevTid();
        String ctrlKey = deBean.getCtrlKey();
        ctrlKey = TextUtils.isEmpty(subDevTid) ? ctrlKey : ctrlKey + "" + subDevTid;
        deviceLists.remove(ctrlKey);
        String midLists = JsonUtils2.toJson(deviceLists);

        Intent intent = new Intent(AddLinkageSceneActivity.this, DeviceManagementActivity.class);
        intent.putExtra("isDeviceManagement", false);
        intent.putExtra("isDeviceTrigger", true);
        intent.putExtra("updateIndex", position);
        intent.putExtra("midList", midLists);
        if (!TextUtils.isEmpty(deBean.getFix()) && deBean.getFix().equals("1")) {
            intent.putExtra("mid", deBean.getCustomFields().getMid());
            intent.putExtra("midType", 2);
        }
        startActivity(intent);
    };

    public OnItemMenuClickListener conditionMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // Direction -1 is the right-side menu, where swipeMenuCreator put the only delete
            // item. Default rows are refused with a toast; other rows are removed after
            // confirmation.
            if (direction == -1) {
                ConditionListBean deBean = (ConditionListBean) families.get(position);
                if (!TextUtils.isEmpty(deBean.getFix()) && deBean.getFix().equals("1")) {
                    ToastUtils2.show(AddLinkageSceneActivity.this, MainApplication.sInstance.getString(R.string.the_current_item_is_the_default_item_and_cannot_be_deleted));
                } else {
                    showProgressDialog(AddLinkageSceneActivity.this, MainApplication.sInstance.getString(R.string.delete_this_message)).resultCallback = new ResultCallback() {
                        @Override
                        public void onResult() {
                            // Re-reads the row when the deletion is confirmed, then removes its
                            // key, the row and the rule's view of the list, and resizes the list.
                            ConditionListBean detailBean = (ConditionListBean) initPresenter.getItems().get(position);
                            String subDevTid = detailBean.getSubDevTid();
                            String deviceName = detailBean.getCtrlKey();
                            deviceName = TextUtils.isEmpty(subDevTid) ? deviceName : deviceName + "" + subDevTid;
                            addPresenter.remove(deviceName);
                            initPresenter.getItems().remove(position);
                            selectedFolder.setConditionList((List) initPresenter.getItems());
                            initPresenter.notifyDataSetChanged();
                            adjustListHeight(mConditionListView);
                        }
                    };
                }
            }
        }
    };

    /**
     * Scene tasks reopen the scene picker, delay tasks open the minute/second dialog, and device
     * tasks open the device list, each with this position so the result replaces the row.
     */
    public OnItemClickListener taskItemClickListener = (itemView, position) -> {
        IftttTasksBean ifttTasksBean = (IftttTasksBean) mSc.get(position);
        String sceneId = ifttTasksBean.getParams().getSceneId();
        if (!TextUtils.isEmpty(sceneId)) {
            startActivity(new Intent(this, SelectSceneActivity.class).putExtra("updateIndex", position).putExtra("isLinkageScene", true));
        } else {

            String delayTime = ifttTasksBean.getParams().getTime();
            if (!TextUtils.isEmpty(delayTime)) {

                // The stored time is split into minutes and seconds; for example, "125" gives 2
                // and 5. LinkageTimeListener reports the new choice for this position.
                int time = Integer.parseInt(delayTime);
                int timesThird = time / 60;
                int surplusAll = time % 60;
                String minute = timesThird < 10 ? "" + timesThird : String.valueOf(timesThird);
                String second = surplusAll < 10 ? "" + surplusAll : String.valueOf(surplusAll);
                SelectTimeDialog selectTimeDialog = new SelectTimeDialog(this);
                selectTimeDialog.show();
                selectTimeDialog.setTitleText((CharSequence) MainApplication.sInstance.getString(R.string.select_delay_time));
                selectTimeDialog.selectedMinute = minute;
                selectTimeDialog.mPVMinute.setSelected(minute);
                selectTimeDialog.selectedSecond = second;
                selectTimeDialog.mPVSecond.setSelected(second);
                selectTimeDialog.listener = new LinkageTimeListener(this, position);

            } else {
                // Only condition keys are passed, minus this task's own key.
                List<String> deviceLists = new ArrayList<>();
                deviceLists.addAll(addPresenter);
                String subDevTid = ifttTasksBean.getParams().getSubDevTid();
                String ctrlKey = ifttTasksBean.getParams().getCtrlKey();
                ctrlKey = TextUtils.isEmpty(subDevTid) ? ctrlKey : ctrlKey + "" + subDevTid;
                deviceLists.remove(ctrlKey);
                String midLists = JsonUtils2.toJson(deviceLists);

                Intent intent = new Intent(AddLinkageSceneActivity.this, DeviceManagementActivity.class);
                intent.putExtra("isDeviceManagement", false);
                intent.putExtra("updateIndex", position);
                intent.putExtra("midList", midLists);
                if (!TextUtils.isEmpty(ifttTasksBean.getFix()) && ifttTasksBean.getFix().equals("1")) {
                    intent.putExtra("mid", ifttTasksBean.getCustomParam().getMid());
                    intent.putExtra("midType", 2);
                }
                startActivity(intent);
            }
        }
    };
    public OnItemMenuClickListener taskMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            if (direction == -1) {
                // Same protection as for conditions: default tasks cannot be deleted, and other
                // tasks are removed only after confirmation.
                IftttTasksBean ifttTasksBean = (IftttTasksBean) mSc.get(position);
                if (!TextUtils.isEmpty(ifttTasksBean.getFix()) && ifttTasksBean.getFix().equals("1")) {
                    ToastUtils2.show(AddLinkageSceneActivity.this, MainApplication.sInstance.getString(R.string.the_current_item_is_the_default_item_and_cannot_be_deleted));
                } else {
                    showProgressDialog(AddLinkageSceneActivity.this, MainApplication.sInstance.getString(R.string.delete_this_message)).resultCallback = new ResultCallback() {
                        @Override
                        public void onResult() {
                            IftttTasksBean taskBean = (IftttTasksBean) subDevTid.getItems().get(position);
                            // This local string shadows the adapter field subDevTid, so the lines
                            // below reach the adapter and the deviceName list through
                            // AddLinkageSceneActivity.this.
                            String subDevTid = taskBean.getParams().getSubDevTid();
                            String deviceName = taskBean.getParams().getCtrlKey();
                            deviceName = TextUtils.isEmpty(subDevTid) ? deviceName : deviceName + "" + subDevTid;
                            AddLinkageSceneActivity.this.deviceName.remove(deviceName);
                            AddLinkageSceneActivity.this.subDevTid.getItems().remove(position);
                            selectedFolder.setIftttTasks((List) AddLinkageSceneActivity.this.subDevTid.getItems());
                            AddLinkageSceneActivity.this.subDevTid.notifyDataSetChanged();
                            adjustListHeight(mRecyclerView);
                        }
                    };
                }
            }
        }
    };

    /**
     * Copies folders onto the rule, then switches sections. SCHEDULER shows only the timing row
     * with conditionDesc; any other type shows the device and condition sections and puts the
     * second argument in the effective-period row.
     */
    public final void updateTriggerDisplay(String conditionDesc, String delayTime) {
        selectedFolder.setTriggerType(folders);

        // A description containing ":" adds its first five characters as a slot; for example,
        // "08:30 every day" adds "08:30".
        if (!TextUtils.isEmpty(conditionDesc) && conditionDesc.contains(":")) {
            TimeConditionBean betweenTime = new TimeConditionBean(conditionDesc.substring(0, 5), true);
            TAG.add(betweenTime);
        }
        if (folders.equals("SCHEDULER")) {
            mLLDeviceTrigger.setVisibility(View.GONE);
            mLlCondition.setVisibility(View.GONE);
            mFLTimingTrigger.setVisibility(View.VISIBLE);
            mItemViewTimingTrigger.setItemRightName(conditionDesc);
        } else {
            mFLTimingTrigger.setVisibility(View.GONE);
            mLLDeviceTrigger.setVisibility(View.VISIBLE);
            mLlCondition.setVisibility(View.VISIBLE);
            ItemView sceneTimeView = this.mItemViewSceneTime;
            int textColor = Color.parseColor("#333333");
            sceneTimeView.mItemRightNameTv.setText(delayTime);
            sceneTimeView.mItemRightNameTv.setTextColor(textColor);
        }
    }

    /**
     * Builds a delay task and posts it as event 10, which handleMessage2 turns into a task at
     * updateIndex (-1 appends). The total is first*60 + second; for example, "2" and "5" give 125,
     * the value taskItemClickListener splits back into 2 and 5.
     */
    public static void createDelayAction(AddLinkageSceneActivity activity, int updateIndex, String hour, String minute) {
        int maxTime = Integer.parseInt(hour);
        int onlyTime = Integer.parseInt(minute);
        int allTime = maxTime * 60 + onlyTime;
        String desc = "";
        // The description leaves out the first number when it is zero and then appends the second.
        if (maxTime > 0) {
            desc = "" + maxTime + "";
        }
        desc = desc + onlyTime + "";
        CustomParamBean customParam = new CustomParamBean();
        customParam.setName(MainApplication.sInstance.getString(R.string.delayed));
        // The icon is the delay drawable embedded as a base64 PNG data URI.
        customParam.setIcon("data:image/png;base64," + d.i.a.a.d.m.q.AppUtils.drawableToBase64(activity, R.drawable.ic_scene_select_delay));
        AddOneKeySceneBean linkageBean = new AddOneKeySceneBean();
        linkageBean.setUpdateIndex(updateIndex);
        linkageBean.setCustomParam(customParam);
        linkageBean.setDesc(desc);
        linkageBean.setTime(String.valueOf(allTime));
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(10, linkageBean));
    }
}
