/*
 * Shows the user's Bluetooth mesh groups in a swipeable list and lets each row switch the group on
 * or off, open its web control page, open its member list, be deleted or be renamed. initView
 * wires the list, creates the presenter and asks it for groups; the presenter answers through
 * showGroups, onGroupsEmpty and showGroupError. Deleting a group with a mesh address queues one
 * subscription task per reachable member node, removes the group from the stored mesh info and
 * reports the deletion. Event-bus messages advance or close the progress dialog and trigger
 * reloads, and the fields holding the selected group and the pending rename carry state between
 * these callbacks.
 */
package com.belvara.iot.presentation.ui.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.lorreno.opensdk.utils.NetWorkUtil;
import com.belvara.iot.MainApplication;
import com.belvara.iot.adapter.BluetoothGroupAdapter;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.mesh.GroupInfo;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.belvara.iot.bean.mesh.group.BluetoothGroupBean;
import com.belvara.iot.bean.mesh.group.DeviceList;
import com.belvara.iot.presentation.ui.common.EditNameActivity;
import com.belvara.iot.view.component.TitleView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.device.callback.BluetoothGroupPresenter;
import app.device.callback.GroupSubscriber;
import app.device.listener.BluetoothGroupListener;
import app.ui.dialog.LoadingDialog;
import app.ui.helper.DeviceUrlUtils;
import app.ui.helper.MeshManager;
import app.ui.helper.SubscriptionQueue;
import app.ui.helper.SubscriptionTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements the presenter's listener so that group results come back to this screen, and the
 * title-bar listener for the back button.
 */
public class BluetoothGroupActivity extends BaseMvpActivity<BluetoothGroupPresenter> implements
        TitleView.OnTitleClickListener, BluetoothGroupListener {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.recycler_view)
    public SwipeRecyclerView mRecycleView;
    @BindView(R.id.add_devices)
    public View addDevices;
    @BindView(R.id.empty_data)
    public View emptyData;
    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout swipeLayout;

    public BluetoothGroupAdapter adapter;
    /**
     * Last group opened by a row tap; showGroups swaps it for the refreshed copy with the same
     * groupId so later events describe current data.
     */
    public BluetoothGroupBean selectedGroup;

    /**
     * Row index being renamed; onGroupsEmpty writes pendingGroupName into the row at this index.
     */
    public int editPosition;
    /**
     * Holds the old name while the editor is open, then the new name once the update request is
     * sent, so onGroupsEmpty applies the new one.
     */
    public String pendingGroupName = "";
    public String pendingGroupId = "";

    /**
     * Progress dialog for deleting a mesh group; it is created in initView, which must run before
     * handleMessage2 can use it.
     */
    public LoadingDialog progressDialog;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 message) {
        // Event codes are matched as plain numbers. Code 72 advances the progress, and the dialog
        // closes only once SubscriptionQueue reports idle. Codes 74 and 84 reload the groups.
        switch (message.code) {
            case 72:
                progressDialog.incrementProgress();
                if (SubscriptionQueue.isIdle()) {
                    hideLoading();
                    progressDialog.dismiss();
                }
                break;
            case 74:
            case 84:
                presenter.loadGroups(null);
                progressDialog.dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bluetooth_group;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, getString(R.string.group), true, false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDivide = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDivide.setDrawable(ContextCompat.getDrawable(this, R.drawable.group_shape_divider));
        mRecycleView.addItemDecoration(itemDivide);
        mViewTitle.setOnTitleClick(this);
        mRecycleView.setSwipeMenuCreator(swipeMenuCreator);
        adapter = new BluetoothGroupAdapter(R.layout.item_bluetoot_group, new ArrayList<BluetoothGroupBean>());
        mRecycleView.setOnItemMenuClickListener(menuClickListener);
        mRecycleView.setAdapter(adapter);
        // A checkbox tap sends on (1) or off (0) to the group's mesh address, parsed as hex, so
        // "C001" becomes 49153. A group with no address sends nothing.
        adapter.setOnItemChildClickListener((adapter, view, postion) -> {
            boolean isChecked = ((CheckBox)view).isChecked();
            int meshAddress;
            if (!TextUtils.isEmpty(((BluetoothGroupBean) this.adapter.getData().get(postion)).getAddress())) {
                meshAddress = Integer.parseInt(((BluetoothGroupBean) this.adapter.getData().get(postion)).getAddress(), 16);
                MeshManager.getInstance().sendOnOff(meshAddress, isChecked ? 1 : 0);
            }
        });
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The chosen group goes into a static field of the next activity before it starts, so
            // that screen reads the group from there, not from the Intent.
            BluetoothGroupListActivity.groupBean = ((BluetoothGroupBean) BluetoothGroupActivity.this.adapter.getData().get(position));
            Intent mesh = new Intent(BluetoothGroupActivity.this, BluetoothGroupListActivity.class);
            startActivity(mesh);
            return false;
        });
        adapter.setOnItemClickListener((adapter, view, postion) -> {
            // 设置 H5 数据
            BluetoothGroupBean groupBean = ((BluetoothGroupBean) this.adapter.getData().get(postion));
            selectedGroup = groupBean;
            // A group with no member devices, while the app knows some devices, gets a page
            // descriptor built only from the group's own fields. Every other case goes to the else
            // branch, including an empty group when the app knows no devices.
            if (groupBean.getDeviceList().isEmpty() && !MainApplication.sInstance.deviceList.isEmpty()){
                DevicesResponse matchDevice = new DevicesResponse();
                matchDevice.setCid(groupBean.getGroupCid());
                matchDevice.setAndroidPageZipURL(groupBean.getAndroidPageZipURL());
                matchDevice.setAndroidH5Page(groupBean.getAndroidH5Page());
                matchDevice.setOnline(true);
                matchDevice.setMid(groupBean.getGroupMid());
                matchDevice.setProductPublicKey(groupBean.getProductPublicKey());
                // 昵称
                matchDevice.setName(groupBean.getGroupName());
                // 类型
                matchDevice.setDevType("bluetoothGroup");
                // Mesh地址
                if (!TextUtils.isEmpty(groupBean.getAddress())) {
                    matchDevice.setMeshAddress(Integer.parseInt(groupBean.getAddress(), 16));
                }
                //groupId
                matchDevice.setGroupId(groupBean.getGroupId());
                matchDevice.setGroupCid(groupBean.getGroupCid());
                matchDevice.setDevTid(groupBean.getGroupId());
                // The control key is borrowed from the first device in the app-wide list, which
                // the branch condition guarantees is not empty.
                matchDevice.setCtrlKey(MainApplication.sInstance.deviceList.get(0).getCtrlKey());
                // The Bluetooth id is "group-" plus the hex address, for example "group-C001". An
                // empty address gives just "group-".
                matchDevice.setBluetoothId("group-"+ groupBean.getAddress());
                startActivity(new Intent(context, DeviceWebControlActivity.class)
                        .putExtra("title", matchDevice.getDeviceName())
                        .putExtra("isForeground", true)
                        .putExtra("url", DeviceUrlUtils.buildH5Url(matchDevice, (Map) null))
                        .putExtra("device", matchDevice));
            }else {
                // May be null when no known device matches a member or none has a Bluetooth id
                // starting with "E". The descriptor then keeps the group's own page data.
                DevicesResponse matchDevice = findGroupDevice(groupBean);
                DevicesResponse target = new DevicesResponse();
                target.setCid(groupBean.getGroupCid());
                target.setAndroidPageZipURL(groupBean.getAndroidPageZipURL());
                target.setAndroidH5Page(groupBean.getAndroidH5Page());
                target.setOnline(true);
                target.setMid(groupBean.getGroupMid());
                // 找到子设备时，网页取子设备的数据，其它取本组的数据
                if (matchDevice != null) {
                    target.setProductPublicKey(matchDevice.getProductPublicKey());
                    target.setAndroidPageZipURL(matchDevice.getAndroidPageZipURL());
                    target.setAndroidH5Page(matchDevice.getAndroidH5Page());
                } else {
                    target.setProductPublicKey(groupBean.getProductPublicKey());
                }
                // 昵称
                target.setName(groupBean.getGroupName());
                // 类型
                target.setDevType("bluetoothGroup");
                // Mesh地址
                if (!TextUtils.isEmpty(groupBean.getAddress())) {
                    target.setMeshAddress(Integer.parseInt(groupBean.getAddress(), 16));
                }
                //groupId
                target.setGroupId(groupBean.getGroupId());
                // 组的云注册ID
                target.setGroupCid(groupBean.getGroupCid());
                // 设备ID
                target.setDevTid(groupBean.getGroupId());
                // An empty group uses its own groupId as the control key. Otherwise the key comes
                // from the first member listed in the group.
                if (groupBean.getDeviceList().isEmpty()) {
                    target.setCtrlKey(groupBean.getGroupId());
                }else {
                    target.setCtrlKey(groupBean.getDeviceList().get(0).getCtrlKey());
                }
                // 蓝牙组的蓝牙ID以‘group-’打头，后接组地址
                target.setBluetoothId("group-" + groupBean.getAddress());

                startActivity(new Intent(context, DeviceWebControlActivity.class)
                        .putExtra("title", target.getDeviceName())
                        .putExtra("isForeground", true)
                        .putExtra("url", DeviceUrlUtils.buildH5Url(target, (Map) null))
                        .putExtra("device", target));
            }

        });

        showLoading();
        addDevices.setVisibility(View.GONE);
        // The presenter is built and given this view before the first loadGroups call, so its
        // results can reach showGroups.
        presenter = new BluetoothGroupPresenter();
        presenter.view = this;
        presenter.loadGroups(null);
        progressDialog = new LoadingDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.message = "0%";
        TextView percentView = progressDialog.percentText;
        if (percentView != null) {
            percentView.setText("0%");
        }
        TextView descView = progressDialog.descText;
        if (descView != null) {
            descView.setText("");
        }

        // Pull-to-refresh reloads. showGroups clears the refreshing indicator when the data
        // arrives.
        swipeLayout.setOnRefreshListener(() -> presenter.loadGroups(null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any result that comes back OK is treated as a rename
        // from the editor.
        if (resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            // Sends an update only when the name changed. The group id comes from pendingGroupId,
            // which the edit menu set.
            if (!pendingGroupName.equals(name)) {
                showLoading();
                GroupSubscriber subscriber = new GroupSubscriber(presenter);
                HashMap<String, String> params = new HashMap<>();
                params.put("newGroupName", name);
                String json = JsonUtils2.toJson(params);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                new ApiClient("https://api.example", true).getService().updateGroup(pendingGroupId, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
                // Set right after the request is subscribed and before its response can arrive on
                // the main thread, so onGroupsEmpty shows the new name.
                pendingGroupName = name;
            }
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
    public void showGroups(List<BluetoothGroupBean> groups) {
        swipeLayout.setRefreshing(false);
        // A null list keeps the current rows and shows the empty view only if no rows remain. A
        // non-null list replaces the rows and toggles the empty view by its size.
        if (groups != null) {
            adapter.setNewData(groups);
            mRecycleView.setAdapter(adapter);
            if (groups.isEmpty()) {
                emptyData.setVisibility(View.VISIBLE);
            } else {
                emptyData.setVisibility(View.GONE);
            }
        } else {
            if (adapter.getItemCount() == 0) {
                emptyData.setVisibility(View.VISIBLE);
            }
        }

        // 刷新后重新指向同一分组，并发送该组对应的设备
        if (selectedGroup != null && groups != null) {
            for (BluetoothGroupBean groupModel : groups) {
                if (selectedGroup.getGroupId().equals(groupModel.getGroupId())) {
                    selectedGroup = groupModel;
                    DevicesResponse groupDevice = findGroupDevice(groupModel);
                    EventMessage2<DevicesResponse> event = new EventMessage2<>();
                    event.data = groupDevice;
                    event.code = 85;
                    d.i.a.a.d.m.q.AppUtils.postEvent(event);
                    break;
                }
            }
        }
        hideLoading();
    }

    @Override
    public void onGroupsEmpty() {
        hideLoading();
        ((BluetoothGroupBean) adapter.getData().get(editPosition)).setGroupName(pendingGroupName);
        adapter.notifyDataSetChanged();
    }

    /**
     * 根据组找到对应的H5网页
     * @param groupModel
     */
    public final DevicesResponse findGroupDevice(BluetoothGroupBean groupModel) {
        // 组内没有设备时直接取第一个设备
        if (groupModel.getDeviceList().isEmpty()) {
            if (!MainApplication.sInstance.deviceList.isEmpty()){
                return MainApplication.sInstance.deviceList.get(0);
            }
            return null;
        }
        // Keeps the known devices whose devTid matches any member. A device is added once per
        // matching member entry.
        ArrayList<DevicesResponse> list = new ArrayList<>();
        for (DevicesResponse deviceModel : MainApplication.sInstance.deviceList) {
            deviceModel.getBluetoothId();
            for (DeviceList groupDeviceModel : groupModel.getDeviceList()) {
                if (groupDeviceModel.getDevTid().equals(deviceModel.getDevTid())) {
                    list.add(deviceModel);
                }
            }
        }

        int biggest = -1;
        DevicesResponse target = null;
        for (DevicesResponse deviceModel : list) {
            String bluetoothId = deviceModel.getBluetoothId();
            // Only Bluetooth ids starting with "E" take part. The id must then be at least six
            // characters long, or substring throws.
            if (!bluetoothId.startsWith("E")) {
                continue;
            }
            // Characters 4 and 5 are read as hex. For "EABC2F" that is "2F", giving 47. The
            // strictly greater test keeps the first device on a tie.
            int current = Integer.parseInt(bluetoothId.substring(4, 6), 16);
            if (biggest == -1 || current > biggest) {
                biggest = current;
                target = deviceModel;
            }
        }
        return target;
    }

    @Override
    public void showGroupError(int position) {
        // Position -1 means no row is removed. Otherwise the row goes, and the empty view appears
        // when it was the last one.
        if (position != -1) {
            adapter.remove(position);
            if (adapter.getItemCount() == 0) {
                emptyData.setVisibility(View.VISIBLE);
            }
        }
        hideLoading();
    }

    /**
     * 菜单创建器，创建侧滑按钮
     */
    public SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.dp_69);
        SwipeMenuItem deleteItem = new SwipeMenuItem(BluetoothGroupActivity.this).setBackground(R.drawable
                .selector_red)
                .setText(MainApplication.sInstance.getString(R.string.delete))
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        SwipeMenuItem editItem = new SwipeMenuItem(BluetoothGroupActivity.this).setBackground(R.color.color_4c)
                .setText(MainApplication.sInstance.getString(R.string.edit))
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 只加入删除按钮，编辑按钮不加入菜单
        swipeRightMenu.addMenuItem(deleteItem);
    };

    /**
     * 侧滑菜单点击监听
     */
    public OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // 设置可以收回
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                if (menuPosition == 0) {
                    // 删除
                    showProgressDialog(BluetoothGroupActivity.this, MainApplication.sInstance.getString(R.string.delete_group_tips)).resultCallback = new ResultCallback() {
                        @Override
                        public void onResult() {
                            // Stops before any queueing or local removal when offline, so the
                            // stored mesh data and the server stay in step.
                            if (!NetWorkUtil.isConnected(BluetoothGroupActivity.this)) {
                                ToastUtils2.show(BluetoothGroupActivity.this, R.string.check_network);
                                return;
                            }
                            String bluetoothGroupId = ((BluetoothGroupBean) adapter.getData().get(position)).getGroupId();
                            if (!TextUtils.isEmpty(((BluetoothGroupBean) adapter.getData().get(position)).getAddress())) {
                                // Mesh蓝牙组地址
                                int groupAddress = Integer.parseInt(((BluetoothGroupBean) adapter.getData().get(position)).getAddress(), 16);
                                // 获取该蓝牙组下的所有蓝牙设备
                                List<DeviceList> meshDeviceList = ((BluetoothGroupBean) adapter.getData().get(position)).getDeviceList();
                                for (DeviceList deviceModel : meshDeviceList) {
                                    // 获取蓝牙ID并立即找出蓝牙设备的对象
                                    NodeInfo node = MeshManager.getInstance().findNode(deviceModel.getDevTid());
                                    // Only nodes found in the mesh whose on/off state is not -1
                                    // get a task. Each task carries the group address and the
                                    // value 1.
                                    if (node != null && node.getOnOff() != -1){
                                        SubscriptionTask task = new SubscriptionTask(groupAddress, node,1);
                                        SubscriptionQueue.taskQueue.add(task);
                                        node.subList.size();
                                    }
                                }
                                int size = meshDeviceList.size();
                                // Gives each member an equal share of 100, so 4 members give 25.
                                // The count covers every member, including those that got no task.
                                BluetoothGroupActivity.this.progressDialog.maxProgress = (int) (1.0F / meshDeviceList.size() * 100.0F);
                                BluetoothGroupActivity.this.progressDialog.setProgress(0);
                                BluetoothGroupActivity.this.progressDialog.show();
                                // 如果此时未订阅，则开始任务
                                if (SubscriptionQueue.isIdle()) {
                                    SubscriptionQueue.runNextTask();
                                }
                                // 删除本地的组
                                List<GroupInfo> groups = MeshManager.getInstance().meshInfo.groups;
                                // Removes the first stored mesh group with this address, then
                                // saveOrUpdate persists the change before the server is told.
                                Iterator<GroupInfo> iterator = groups.iterator();
                                while (iterator.hasNext()) {
                                    GroupInfo next = iterator.next();
                                    if (next.address == groupAddress) {
                                        iterator.remove();
                                        break;
                                    }
                                }

                                MeshManager.getInstance().meshInfo.saveOrUpdate(BluetoothGroupActivity.this);
                                // The row position is passed so the presenter can report which row
                                // to drop through showGroupError.
                                presenter.reportGroupState(bluetoothGroupId, position);
                                // 按子设备数 × 6 秒后超时关闭进度框
                                new Handler().postDelayed(() -> {
                                    BluetoothGroupActivity.this.progressDialog.dismiss();
                                }, size * 6 * 1000);
                            } else {
                                // A group without a mesh address has nothing to unsubscribe, so
                                // only the server is told.
                                presenter.reportGroupState(bluetoothGroupId, position);
                            }
                        }
                    };
                } else if (menuPosition == 0) {
                    // 编辑名称
                    String groupName = ((BluetoothGroupBean) adapter.getData().get(position)).getGroupName();
                    pendingGroupName = groupName;
                    editPosition = position;
                    pendingGroupId = ((BluetoothGroupBean) adapter.getData().get(position)).getGroupId();
                    Intent intent = new Intent(BluetoothGroupActivity.this, EditNameActivity.class);
                    intent.putExtra("title", getString(R.string.name));
                    intent.putExtra("name", groupName);
                    // The editor gets the current name; onActivityResult compares the returned
                    // name with pendingGroupName.
                    startActivityForResult(intent, 1024);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the application's pendingInit flag when this screen is destroyed.
        MainApplication.sInstance.pendingInit = true;
    }
}
