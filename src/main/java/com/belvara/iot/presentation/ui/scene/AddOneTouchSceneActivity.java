/*
 * Lets the user create or edit a one-touch scene: an ordered list of action rows shown in a
 * swipeable, drag-sortable RecyclerView. The rows come from a scene passed in the intent, from
 * preset JSON assets chosen by oneKeyType, or both. Other screens send rows, devices, names and
 * icons back as event-bus messages that handleMessage2 applies. The create button validates the
 * name and rows, then sends edits through SaveScenePresenter.saveScene or posts a new scene as
 * JSON through ApiClient, with SaveSceneObserver taking the reply. initView must run before
 * initData, which relies on sceneResponse, sceneItems and multiTypeAdapter being set. oneKeyType
 * controls dragging, clicks, swipe menus and which widgets are shown.
 */
package com.belvara.iot.presentation.ui.scene;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.AddOneKeySceneBean;
import com.belvara.iot.bean.ConditionListBean;
import com.belvara.iot.bean.CustomParamBean;
import com.belvara.iot.bean.IftttTasksBean;
import com.belvara.iot.bean.PresetSceneBean;
import com.belvara.iot.bean.SceneOneKeyResponse;
import com.belvara.iot.bean.SceneSelectDeviceBean;
import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;
import com.belvara.iot.presentation.ui.scene.binder.AddOneKeySceneAdapter;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.dialog.SelectTimeDialog;
import com.belvara.iot.view.widget.ListViewForScrollView;
import com.belvara.iot.view.widget.SwipeRecyclerForScrollView;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import app.scene.linkage.SaveScenePresenter;
import app.scene.linkage.SaveSceneObserver;
import app.scene.callbacks.OneTouchDeviceClickListener;
import app.scene.callbacks.OneTouchFamilyTypeToken;
import app.scene.callbacks.OneTouchTimeListener;
import app.scene.adapter.SceneDeviceAdapter;
import app.scene.listener.SceneChangeListener;
import app.common.json.JsonUtils2;
import app.common.json.DeviceUtils;
import app.common.json.ToastUtils2;
import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.iot.common.event.message.EventMessage2;
import app.common.log.Logger2;
import app.rx.WorkSchedulers;
import app.rx.android.UiSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the title-bar listener and as the presenter's view, receiving showSceneChange and
 * showSceneState when a save finishes.
 */
public class AddOneTouchSceneActivity extends BaseMvpActivity<SaveScenePresenter> implements TitleView.OnTitleClickListener, SceneChangeListener {
    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.item_view_name)
    public ItemView mItemView;
    @BindView(R.id.iv_next)
    public ImageView mIvNext;
    @BindView(R.id.ls_devices)
    public SwipeRecyclerForScrollView mRecyclerView;
    /**
     * Vertical layout manager for the action list, created in initView.
     */
    public LinearLayoutManager layoutManager;
    @BindView(R.id.ll_add_device)
    public LinearLayout mLlAddDevice;
    @BindView(R.id.ll_select_device)
    public LinearLayout mLlSelectDevice;
    @BindView(R.id.lv_select_device)
    public ListViewForScrollView mSelectDeviceListView;
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.btn_create)
    public TextView mBtnCreate;
    /**
     * Renders sceneItems; rows are registered as AddOneKeySceneBean, so every entry is cast to
     * that type when read back.
     */
    public MultiTypeAdapter multiTypeAdapter;
    public AddOneKeySceneAdapter sceneAdapter;
    /**
     * The one list behind the adapter. Drag moves, deletions, preset inserts and event updates all
     * change it in place, and it is also what gets saved.
     */
    public Items sceneItems;
    /**
     * 一键场景详情
     */
    public SceneOneKeyResponse sceneResponse;
    /**
     * Icon as a data URI starting with "data:image/png;base64,", which is 22 characters long; that
     * is why decoding calls substring(22).
     */
    public String iconData;
    /**
     * Kitchen device slots. Index 0 is filled from the first row's condition and index 1 from its
     * first IFTTT task, and the save code reads them in that order.
     */
    public ArrayList<SceneSelectDeviceBean> selectDevices = new ArrayList<>();
    public SceneDeviceAdapter deviceAdapter;
    /**
     * Starts empty so the create button refuses to save until a name is set by a preset, a loaded
     * scene or the name editor.
     */
    public String sceneName = "";
    /**
     * When true, a scene passed in the intent is used as a template and saved as a new scene
     * instead of being updated.
     */
    public boolean addNewPlay = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_one_key_scene;
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.create_one_click_scene), true, false);
        // Read here rather than in initData because initData checks it straight away to decide
        // between edit and create mode.
        sceneResponse = (SceneOneKeyResponse) getIntent().getSerializableExtra("sceneOneKeyBean");
        mViewTitle.setOnTitleClick(this);
        mItemView.setItemName(MainApplication.sInstance.getString(R.string.name));
        // The presenter is built and given this view by hand; saveScene results come back through
        // the SceneChangeListener methods further down.
        presenter = new SaveScenePresenter();
        presenter.view = this;
        //加载recycleview
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Clicks, swipe menus and their creator are all anonymous fields declared further down,
        // and all of them read oneKeyType while running.
        mRecyclerView.setOnItemClickListener(itemClickListener);
        mRecyclerView.setOnItemMenuClickListener(menuClickListener);
        mRecyclerView.setSwipeMenuCreator(menuCreator);

        sceneAdapter = new AddOneKeySceneAdapter();
        sceneItems = new Items();
        multiTypeAdapter = new MultiTypeAdapter(sceneItems);
        multiTypeAdapter.register(AddOneKeySceneBean.class, sceneAdapter);
        mRecyclerView.setAdapter(multiTypeAdapter);
        // Cached family-device JSON from preferences is parsed only when it is non-empty, using a
        // type token bound to this activity.
        String familyDevices = (String) DeviceUtils.getPreference(this, "sp_family_device_info", "");
        if (!TextUtils.isEmpty(familyDevices)) {
            ArrayList devices = JsonUtils2.fromJson(familyDevices, new OneTouchFamilyTypeToken(this));
        }
        deviceAdapter = new SceneDeviceAdapter(this, selectDevices, R.layout.item_scene_device);
        mSelectDeviceListView.setAdapter(deviceAdapter);
        // A tap on a kitchen device slot goes to OneTouchDeviceClickListener; the chosen device
        // comes back as event code 11.
        mSelectDeviceListView.setOnItemClickListener(new OneTouchDeviceClickListener(this));
        mRecyclerView.setLongPressDragEnabled(true);
        mRecyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Positions come from the holders, so they index sceneItems directly.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                //预设类型下前3项不能移动
                if ((oneKeyType == 1 || oneKeyType == 2 || oneKeyType == 3) && (toPosition < 3 || fromPosition < 3)) {
                    return false;
                }
                // Rotating the sublist moves one row and shifts the rows between it. For example,
                // moving from 1 to 3 rotates subList(1, 4) by -1: rows [B, C, D] become [C, D, B].
                // Moving upward rotates the reversed range by +1.
                if (fromPosition < toPosition) {
                    Collections.rotate(sceneItems.subList(fromPosition, toPosition + 1), -1);
                } else {
                    Collections.rotate(sceneItems.subList(toPosition, fromPosition + 1), 1);
                }
                multiTypeAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // This intent value is only a default. A loaded scene replaces it a few lines below with
        // its own stored type.
        oneKeyType = intent.getIntExtra("oneKeyType", 0);
        addNewPlay = intent.getBooleanExtra("addNewPlay", false);
        Logger2.newBuilder("mIsAddNewPlay = ").append(sceneResponse).toString();
        if (sceneResponse != null) {
            sceneName = sceneResponse.getSceneName();
            oneKeyType = sceneResponse.getOneKeyType();
            mItemView.setItemRightName(sceneName);
            // Saved tasks replace whatever is in the list, so any preset rows added in the switch
            // below are inserted in front of them.
            sceneItems.clear();
            sceneItems.addAll(sceneResponse.getSceneTaskList());
            multiTypeAdapter.notifyDataSetChanged();
            // A template copy (addNewPlay) keeps the create wording; a plain edit switches to save
            // and edit wording.
            mBtnCreate.setText(addNewPlay ? MainApplication.sInstance.getString(R.string.establish) : getString(R.string.preservation));
            mViewTitle.setTitleContent(addNewPlay ? MainApplication.sInstance.getString(R.string.create_one_click_scene) : getString(R.string.edit_on_key_scene));
            iconData = sceneResponse.getIcon();
            if (!TextUtils.isEmpty(iconData)) {
                // Skips the 22-character data-URI prefix so only the Base64 payload is decoded.
                mIvIcon.setImageBitmap(d.i.a.a.d.m.q.AppUtils.base64ToBitmap(iconData.substring(22, iconData.length())));
            }
        }
        // Types 1 to 3 prepend their preset rows and set the name and icon. Any other value leaves
        // the list and name as they are.
        switch (oneKeyType) {
            case 1: {
                loadPresetScenes(MainApplication.sInstance.getString(R.string.get_home), R.drawable.ic_scene_go_home);
                break;
            }
            case 2: {
                loadPresetScenes(MainApplication.sInstance.getString(R.string.be_away_from_home), R.drawable.ic_scene_leave_home);
                break;
            }
            case 3: {
                loadPresetScenes(MainApplication.sInstance.getString(R.string.smart_kitchen), R.drawable.ic_scene_kitchen);
                break;
            }
            default:
                break;
        }
        // Set again so a preset name from the switch is shown; in edit mode it overwrites the
        // value set above with the same or the preset name.
        mItemView.setItemRightName(sceneName);
        // Only type 0 shows the arrows for changing the name and icon; onViewClicked enforces the
        // same rule.
        if (oneKeyType == 0) {
            mItemView.setRightIconVisible(true);
            mIvNext.setVisibility(View.VISIBLE);
        } else {
            mItemView.setRightIconVisible(false);
            mIvNext.setVisibility(View.GONE);
        }
        // The kitchen type swaps the free "add device" entry for two fixed device slots whose
        // devices come from the saved first row.
        if (oneKeyType == 3) {
            mLlAddDevice.setVisibility(View.GONE);
            mLlSelectDevice.setVisibility(View.VISIBLE);
            //添加设备的列表
            selectDevices.clear();
            // For the kitchen type, the first row's condition list and IFTTT tasks supply the
            // devices already bound. Each value stays "" unless the list has at least one row and
            // that inner list has at least one entry.
            ArrayList<AddOneKeySceneBean> listData = (ArrayList<AddOneKeySceneBean>) multiTypeAdapter.getItems();
            String stoveDevTid = "";
            String stoveCtrlKey = "";
            if (listData != null && listData.size() > 0) {
                List<ConditionListBean> conditions = listData.get(0).getConditionList();
                if (conditions != null && conditions.size() > 0) {
                    ConditionListBean conditionTask = conditions.get(0);
                    if (conditionTask != null) {
                        stoveDevTid = conditionTask.getDevTid();
                        stoveCtrlKey = conditionTask.getCtrlKey();
                    }
                }
            }

            String smokingDevTid = "";
            String mokingCtrlKey = "";
            if (listData != null && listData.size() > 0) {
                List<IftttTasksBean> iftttTasks = listData.get(0).getIftttTasks();
                if (iftttTasks != null && iftttTasks.size() > 0) {
                    IftttTasksBean conditionTask = iftttTasks.get(0);
                    if (conditionTask.getParams() != null) {
                        smokingDevTid = conditionTask.getParams().getDevTid();
                        mokingCtrlKey = conditionTask.getParams().getCtrlKey();
                    }
                }
            }


            // The order of these two adds matters: the save code reads selectDevices.get(0) as the
            // trigger and get(1) as the task device.
            selectDevices.add(selectDevices.size(), new SceneSelectDeviceBean("灶具", "https://oss.iot.example/product-logo/43bef23827694bccbe8aca1b00a7e147.png", MainApplication.sInstance.getString(R.string.equipment), stoveDevTid, stoveCtrlKey, "D2j1E0UsyabI"));
            selectDevices.add(selectDevices.size(), new SceneSelectDeviceBean("烟机", "https://oss.iot.example/product-logo/6e5b7fd073e24f4d814e328a0569dd48.png", MainApplication.sInstance.getString(R.string.equipment), smokingDevTid, mokingCtrlKey, "mctT1YnJhcRt"));
            deviceAdapter.notifyDataSetChanged();
        } else {
            mLlSelectDevice.setVisibility(View.GONE);
            mLlAddDevice.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Scene type used throughout: 0 allows free editing, while 1, 2 and 3 load preset rows whose
     * leading rows are locked.
     */
    public int oneKeyType = 0;

    /**
     * Sets the preset name and icon, loads that preset's task list from assets, and prepends it to
     * sceneItems after skipping presets already present.
     */
    public final void loadPresetScenes(String name, int iconId) {
        sceneName = name;
        iconData = "data:image/png;base64," + d.i.a.a.d.m.q.AppUtils.drawableToBase64(this, iconId);
        mIvIcon.setImageResource(iconId);
        String goHome;
        // The asset is chosen by comparing the localized name. Any name other than the first two
        // falls through to the kitchen asset.
        if (name.equals(MainApplication.sInstance.getString(R.string.get_home))) {
            goHome = JsonUtils2.readAsset(this, "GoHome.json");
        } else if (name.equals(MainApplication.sInstance.getString(R.string.be_away_from_home))) {
            goHome = JsonUtils2.readAsset(this, "LeaveHome.json");
        } else {
            goHome = JsonUtils2.readAsset(this, "Kitchen.json");
        }
        PresetSceneBean presetSceneBean = JsonUtils2.fromJson(goHome, PresetSceneBean.class);
        List<AddOneKeySceneBean> presetSceneList = presetSceneBean.getSceneTaskList();
        // 如果前3项中已经有该设备，则不再添加
        final int size = sceneItems.size() > 3 ? 3 : sceneItems.size();
        // Each existing row with a customParam removes at most one preset with the same mid. For
        // example, existing [A(x), B(y)] and presets [P1(x), P2(z)] leave [P2, A, B].
        for (int j = 0; j < size; j++) {
            AddOneKeySceneBean item = (AddOneKeySceneBean) sceneItems.get(j);
            if (item.getCustomParam() == null) {
                continue;
            }
            for (AddOneKeySceneBean preset : presetSceneList) {
                if (preset.getCustomParam() == null) {
                    continue;
                }
                if (preset.getCustomParam().getMid().equals(item.getCustomParam().getMid())) {
                    // Removing while iterating is followed at once by break, so the iterator is
                    // not advanced after the list changes.
                    presetSceneList.remove(preset);
                    break;
                }
            }
        }
        // Inserting at index 0 keeps presets at the top, where the drag, swipe-menu and delete
        // rules treat the leading positions as fixed.
        sceneItems.addAll(0, presetSceneList);
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the editor that matches the tapped row. Each editor reports back with the same adapter
     * position, so handleMessage2 can replace that row.
     */
    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int adapterPosition) {
            //智能厨房模式不能点击
            if (oneKeyType == 3) {
                return;
            }
            AddOneKeySceneBean item = (AddOneKeySceneBean) sceneItems.get(adapterPosition);
            //如果是延时设备
            if (!TextUtils.isEmpty(item.getTime()) && !"0".equals(item.getTime())) {
                int seconds = Integer.parseInt(item.getTime());
                int min = seconds / 60;
                seconds = seconds % 60;
                String minute = "" + min;
                if (min < 10) {
                    minute = "0" + min;
                }
                String second = "" + seconds;
                if (seconds < 10) {
                    second = "0" + seconds;
                }
                SelectTimeDialog selectTimeDialog = new SelectTimeDialog(AddOneTouchSceneActivity.this);
                selectTimeDialog.show();
                selectTimeDialog.setTitleText(MainApplication.sInstance.getString(R.string.select_delay_time));
                selectTimeDialog.selectedMinute = minute;
                selectTimeDialog.mPVMinute.setSelected(minute);
                selectTimeDialog.selectedSecond = second;
                selectTimeDialog.mPVSecond.setSelected(second);
                // The listener keeps the row position, so the chosen time replaces this delay row
                // and does not add a new one.
                selectTimeDialog.listener = new OneTouchTimeListener(AddOneTouchSceneActivity.this, adapterPosition);
                return;
            } else if (!TextUtils.isEmpty(item.getIftttId())) { //如果是情景联动
                startActivity(new Intent(AddOneTouchSceneActivity.this, SelectSceneActivity.class).putExtra("updateIndex", adapterPosition));
                return;

            }
            Intent executeIntent = new Intent(AddOneTouchSceneActivity.this, DeviceManagementActivity.class);
            executeIntent.putExtra("isDeviceManagement", false);
            executeIntent.putExtra("updateIndex", adapterPosition);
            // A fixed row ("1") passes its preset mid and midType 0 so the device screen is
            // narrowed to matching devices for that slot.
            if (!TextUtils.isEmpty(item.getFix()) && item.getFix().equals("1")) {
                executeIntent.putExtra("mid", item.getCustomParam().getMid());
                executeIntent.putExtra("midType", 0);
            }
            startActivity(executeIntent);

        }
    };

    /**
     * Handles the delete item of the swipe menu; the creator below only ever adds a right-side
     * menu.
     */
    public OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            menuBridge.getPosition();
            if (direction == -1) {
                //智能厨房默认不能删除
                if (oneKeyType == 3) {
                    // Kitchen rows and fixed preset rows cannot be deleted; both get the same
                    // toast.
                    ToastUtils2.show(AddOneTouchSceneActivity.this, MainApplication.sInstance.getString(R.string.the_current_item_is_the_default_item_and_cannot_be_deleted));
                    return;
                }
                AddOneKeySceneBean item = (AddOneKeySceneBean) sceneItems.get(position);
                if (!TextUtils.isEmpty(item.getFix()) && item.getFix().equals("1")) {
                    ToastUtils2.show(AddOneTouchSceneActivity.this, MainApplication.sInstance.getString(R.string.the_current_item_is_the_default_item_and_cannot_be_deleted));
                    return;
                }
                // Deletion waits for the confirmation dialog. The position captured when the menu
                // was tapped is used at that point.
                showProgressDialog(AddOneTouchSceneActivity.this, MainApplication.sInstance.getString(R.string.delete_this_message)).resultCallback = new ResultCallback() {
                    @Override
                    public void onResult() {
                        sceneItems.remove(position);
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                };
            }
        }
    };

    /**
     * Builds no menu for locked rows: the first 3 for type 1, the first 2 for type 2, and the
     * first 20 for type 3. Every other row gets one delete item.
     */
    public SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            if ((oneKeyType == 1 && position < 3) || (oneKeyType == 2 && position < 2) || (oneKeyType == 3 && position < 20)) {
                return;
            }
            int width = getResources().getDimensionPixelSize(R.dimen.dp_69);
            SwipeMenuItem deleItem = new SwipeMenuItem(AddOneTouchSceneActivity.this).setBackground(R.drawable.selector_red)
                    .setText(MainApplication.sInstance.getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleItem);
        }
    };

    @Override
    public void handleMessage2(EventMessage2 messageEvent2) {
        // Results from other screens arrive here as codes: 10 adds or updates an action row, 11
        // changes a kitchen device, 9 renames, and 8 changes the icon.
        switch (messageEvent2.code) {
            case 10:
                AddOneKeySceneBean keySceneBean = (AddOneKeySceneBean) messageEvent2.data;
                // An updateIndex of -1 means a new row, which is appended. Otherwise the row at
                // that index is updated, and fixed rows take only their device fields.
                if (keySceneBean.getUpdateIndex() != -1) {
                    if (!TextUtils.isEmpty(keySceneBean.getFix()) && keySceneBean.getFix().equals("1")) {
                        sceneAdapter.updateDeviceFields(keySceneBean.getUpdateIndex(),  keySceneBean);
                    } else {
                        sceneAdapter.updateItem(keySceneBean.getUpdateIndex(), keySceneBean);
                    }
                } else {
                    sceneItems.add(sceneItems.size(), keySceneBean);
                    multiTypeAdapter.notifyDataSetChanged();
                }
                break;
            case 11: //修改执行设备
                AddOneKeySceneBean executeBean = (AddOneKeySceneBean) messageEvent2.data;
                // Updates the kitchen slot and the rows bound to it, using the same index and
                // device values.
                deviceAdapter.updateDevice(executeBean.getUpdateIndex(), executeBean.getDevTid(), executeBean.getCtrlKey());
                sceneAdapter.setDeviceForItems(executeBean.getUpdateIndex(), executeBean.getDevTid(), executeBean.getCtrlKey());
                break;
            case 9:
                sceneName = (String) messageEvent2.data;
                mItemView.setItemRightName(sceneName);
                break;
            case 8:
                // The data is a drawable resource id. It is encoded to a data URI for saving, then
                // decoded again without the 22-character prefix for display.
                int iconId = (Integer) messageEvent2.data;
                iconData = "data:image/png;base64," + d.i.a.a.d.m.q.AppUtils.drawableToBase64(this, iconId);
                mIvIcon.setImageBitmap(d.i.a.a.d.m.q.AppUtils.base64ToBitmap(iconData.substring(22, iconData.length())));
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftClick() {
        // Leaves without saving; nothing entered on the screen is stored.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void showSceneChange(StateResult result) {
        // Code 12 with this text tells other screens a new scene was created before this one
        // closes.
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(12, "AddOneKeySceneSuccess"));
        finish();
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.create_scene_successfully));
    }

    @Override
    public void showSceneState(StateResult result) {
        // Same as the create path, but the text reports an update.
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(12, "UpdateOneKeySceneSuccess"));
        finish();
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.scene_information_modified_successfully));
    }

    /**
     * 选择延时时间后生成延时任务并通知列表更新
     */
    public static void onDelayTimeSelected(AddOneTouchSceneActivity activity, int index, String minute, String second) {
        // Turns the picked values into a delay row. Minute "01" and second "30" give time "90" and
        // description "1m30s"; minute "00" gives only "5s" for second "05".
        int minutes = Integer.parseInt(minute);
        int seconds = Integer.parseInt(second);
        int totalSeconds = minutes * 60 + seconds;
        String desc = (minutes > 0 ? "" + minutes + "m" : "") + seconds + "s";
        CustomParamBean customParam = new CustomParamBean();
        customParam.setName(MainApplication.sInstance.getString(R.string.delayed));
        customParam.setIcon("data:image/png;base64," + d.i.a.a.d.m.q.AppUtils.drawableToBase64(activity, R.drawable.ic_scene_select_delay));
        AddOneKeySceneBean delayBean = new AddOneKeySceneBean();
        delayBean.setUpdateIndex(index);
        delayBean.setCustomParam(customParam);
        delayBean.setDesc(desc);
        delayBean.setTime(String.valueOf(totalSeconds));
        // Posted as code 10 with the row index, so handleMessage2 replaces that row, or appends it
        // when the index is -1.
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(10, delayBean));
    }

    @OnClick({R.id.ll_icon, R.id.item_view_name, R.id.ll_add_device, R.id.btn_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_icon:
                // Icon and name can only be changed for type 0; preset types keep their preset
                // values.
                if (oneKeyType == 0) {
                    startActivity(new Intent(this, SelectIconActivity.class));
                }
                break;
            case R.id.item_view_name:
                if (oneKeyType == 0) {
                    startActivity(new Intent(this, SceneEditNameActivity.class).putExtra("sceneName", sceneName));
                }
                break;
            case R.id.ll_add_device:
                //设置执行设备
                startActivity(new Intent(this, SelectExecutionActionActivity.class).putExtra("isLinkageScene", false));
                break;
            case R.id.btn_create:
                // Works on a copy, so placeholder rows dropped below stay visible in the list if
                // validation stops the save.
                final ArrayList<AddOneKeySceneBean> listData = new ArrayList<>();
                listData.addAll((List<AddOneKeySceneBean>) multiTypeAdapter.getItems());
                listData.size();
                if (TextUtils.isEmpty(sceneName)) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.scene_name_cannot_be_empty));
                    return;
                } else if (listData.size() < 1) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_add_one_key_control_action));
                    return;
                }
                boolean removeAll = true;
                final List<AddOneKeySceneBean> removeList = new ArrayList<>();
                // Delay and linkage rows are left alone. Any other row marks the scene as valid
                // unless it is a fixed preset row ("1") with no bound devTid; those go into
                // removeList.
                for (AddOneKeySceneBean item : listData) {
                    if (!TextUtils.isEmpty(item.getTime()) && !item.getTime().equals("0")) {

                    } else if (!TextUtils.isEmpty(item.getIftttId())) {

                    } else {
                        if (TextUtils.isEmpty(item.getFix()) || !item.getFix().equals("1") || !TextUtils.isEmpty(item.getDevTid()) || !TextUtils.isEmpty(item.getIftttId())) {
                            removeAll = false;
                        } else {
                            removeList.add(item);
                        }
                    }
                }

                // Unbound preset rows are dropped only when at least one real device row exists.
                if (!removeAll) {
                    for (AddOneKeySceneBean item : removeList) {
                        listData.remove(item);
                    }
                }

                // Kitchen rows stay placeholders: its devices are checked in selectDevices below.
                if (oneKeyType == 3 || listData.size() > removeList.size()) {
                    removeAll = false;
                }

                if (removeAll) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_add_device_to_preset_first));
                    return;
                }
                //智能厨房模式，如果还没选择设备
                if (oneKeyType == 3) {
                    // Any kitchen slot without a devTid stops the save.
                    boolean selectAll = false;
                    for (SceneSelectDeviceBean device : selectDevices) {
                        if (TextUtils.isEmpty(device.getDevTid())) {
                            selectAll = true;
                            break;
                        }
                    }
                    if (selectAll) {
                        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_add_device_first));
                        return;
                    }
                }

                listData.size();
                if (sceneResponse != null && !addNewPlay) {
                    //修改
                    //智能厨房模式
                    if (oneKeyType == 3) {
                        // Kitchen edits send one linkage map per row. Each map has the same
                        // trigger (slot 0) and task (slot 1) devices plus that row's iftttId, and
                        // the rows come from the adapter, not listData.
                        ArrayList<Map> linkageTasks = new ArrayList<>();
                        for (AddOneKeySceneBean addSeneLinkageBean : (ArrayList<AddOneKeySceneBean>) multiTypeAdapter.getItems()) {
                            Map<String, Object> iotaFields = new HashMap<>();
                            iotaFields.put("triggerDevTid", selectDevices.get(0).getDevTid());
                            iotaFields.put("triggerCtrlKey", selectDevices.get(0).getCtrlKey());
                            iotaFields.put("taskDevTid", selectDevices.get(1).getDevTid());
                            iotaFields.put("taskCtrlKey", selectDevices.get(1).getCtrlKey());
                            iotaFields.put("iftttId", addSeneLinkageBean.getIftttId());
                            linkageTasks.add(linkageTasks.size(), iotaFields);
                        }
                        presenter.saveScene(sceneResponse.getSceneId(), sceneName, iconData, null, oneKeyType, linkageTasks);
                    } else {
                        // Other types send the filtered row copy for the existing scene id.
                        presenter.saveScene(sceneResponse.getSceneId(), sceneName, iconData, listData, oneKeyType, null);
                    }
                } else {
                    //新建
                    SaveScenePresenter scenePresenter = presenter;
                    // Creation skips saveScene: it shows the loading state through the presenter's
                    // view, then sends the JSON body directly.
                    presenter.view.showLoading(MainApplication.sInstance.getString(R.string.creating_scene));
                    Map<String, Object> sceneFields = new HashMap<>();
                    sceneFields.put("sceneName", sceneName);
                    sceneFields.put("sceneTaskList", listData);
                    sceneFields.put("pid", "YOUR_PRODUCT_ID");
                    sceneFields.put("icon", iconData);
                    sceneFields.put("oneKeyType", oneKeyType);
                    String json = JsonUtils2.toJson(sceneFields);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    // The request runs on the background scheduler, and SaveSceneObserver handles
                    // the reply on the main thread through the presenter.
                    new ApiClient("https://webapi-openapi.iot.example", true).getService().createScene(body)
                            .subscribeOn(WorkSchedulers.background())
                            .observeOn(UiSchedulers.mainThread())
                            .subscribe(new SaveSceneObserver(scenePresenter));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        // Returning true opts this screen into the event bus, which is how handleMessage2 gets
        // updates from the editor screens.
        return true;
    }

}
