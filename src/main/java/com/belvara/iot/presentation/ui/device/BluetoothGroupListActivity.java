/*
 * Lists the Bluetooth devices that reach showBluetoothDevices for the static groupBean's cid,
 * ticks those already in its device list, and lets the user add or drop a mesh node from the
 * group. A checkbox tap stores the intended state in the row's add2Group and queues a
 * SubscriptionTask on the shared static SubscriptionQueue. handleMessage2 then acts on bus events
 * 72 and 76, each finding its row by the devTid in the event data. Event 72 sends the matching add
 * or remove request to the server, while event 76 ends the running task and reverts the row. The
 * device request in initView is observed on the main thread, so the list and loading view change
 * on the UI thread.
 */
package com.belvara.iot.presentation.ui.device;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kunluiot.app.R;
import com.belvara.iot.adapter.BluetoothMeshGroupAdapter;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.BluetoothDevicesResponse;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.belvara.iot.bean.mesh.group.BluetoothGroupBean;
import com.belvara.iot.bean.mesh.group.DeviceList;
import com.belvara.iot.view.component.TitleView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.api.ApiClient;
import app.iot.common.event.message.EventMessage2;
import app.common.json.ToastUtils2;
import app.device.callback.BluetoothDevicesObserver;
import app.device.callback.DeviceListBase;
import app.device.callback.GroupPublishObserver;
import app.device.callback.GroupUnpublishObserver;
import app.device.listener.BluetoothDeviceListener;
import app.ui.helper.GroupRequestHelper;
import app.ui.helper.MeshManager;
import app.ui.helper.SubscriptionQueue;
import app.ui.helper.SubscriptionTask;

import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class BluetoothGroupListActivity extends BaseMvpActivity<DeviceListBase> implements TitleView.OnTitleClickListener, BluetoothDeviceListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.recycler_view)
    public SwipeRecyclerView mRecycleView;
    /**
     * Static and read first thing in initView, so the caller must assign it before starting this
     * activity; its cid, address, id and device list feed every request here.
     */
    public static BluetoothGroupBean groupBean;
    /**
     * The list handed to the adapter; rowOf and both event cases index it by row, and it stays
     * null until showBluetoothDevices gets a non-null list.
     */
    public List<BluetoothDevicesResponse> devices;
    /**
     * Checkbox of the latest tap, whose toggle onItemChildClick reads and may undo.
     */
    public CheckBox selectedCheckBox;
    /**
     * Row position of the last tap that found a mesh node, and of the device that event 72 or 76
     * names. It stays -1 until such a tap.
     */
    public int selectedIndex = -1;
    /**
     * Checkbox state captured at tap time and kept as the device's add2Group; event 72 decides
     * between add and remove from the add2Group of the device it names, not from the last tap.
     */
    public boolean checked =false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_bluetooth_group_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, getString(R.string.group), true, false);
        mViewTitle.setOnTitleClick(this);

        presenter = new DeviceListBase();
        presenter.view = this;
        String groupCid = groupBean.getGroupCid();
        BluetoothDevicesObserver observer = new BluetoothDevicesObserver(presenter);
        // Both flags are true and the cid selects the group's devices; the call runs on the io
        // scheduler and the observer is called on the main thread, where it may touch views.
        new ApiClient("https://api.iot.example", true).getService().getBluetoothDevicesByCid(true, true, groupCid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

        mRecycleView.setLayoutManager(new LinearLayoutManager(BluetoothGroupListActivity.this, LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration divider = new DividerItemDecoration(BluetoothGroupListActivity.this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(BluetoothGroupListActivity.this, R.drawable.group_shape_divider));
        mRecycleView.addItemDecoration(divider);
        // The loading view stays up until showBluetoothDevices or showBluetoothError hides it.
        showLoading();

    }


    @Override
    public void showBluetoothDevices(List<BluetoothDevicesResponse> bluetoothDevices) {

        // A null list skips the rebuild but still hides the loading view.
        if (bluetoothDevices != null) {
            //遍历组成员，辨识已在组中的设备
            for (DeviceList deviceList : groupBean.getDeviceList()) {
                for (BluetoothDevicesResponse device : bluetoothDevices) {
                    // For each member the inner scan stops at the first device with the same
                    // devTid; e.g. members A and C against devices A, B, C tick A and C and leave
                    // B unticked.
                    if(device.getDevTid().equals(deviceList.getDevTid())){
                        device.setAdd2Group(true);
                        break;
                    }
                }
            }
            BluetoothMeshGroupAdapter adapter = new BluetoothMeshGroupAdapter(R.layout.item_bluetoot_group_device, bluetoothDevices);
            adapter.setOnItemChildClickListener(this);
            mRecycleView.setAdapter(adapter);
            devices = bluetoothDevices;

        }
        hideLoading();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }


    @Override
    public void handleMessage2(EventMessage2 eventBusMessage) {

        switch (eventBusMessage.code) {
            case 76:
                // When the queue is busy, its current task is marked finished before the row is
                // reverted.
                if (!SubscriptionQueue.isIdle()) {
                    SubscriptionQueue.currentTask.finished = true;
                }
                selectedIndex = rowOf(eventBusMessage.data);
                // Undoes the add2Group written at tap time, e.g. true back to false, and redraws
                // that row.
                devices.get(selectedIndex).setAdd2Group(!devices.get(selectedIndex).isAdd2Group());
                mRecycleView.getAdapter().notifyItemChanged(selectedIndex);
                ToastUtils2.show(this, getString(R.string.bluetooth_op_failure));
                hideLoading();
                break;
            case 72:
                selectedIndex = rowOf(eventBusMessage.data);
                checked = devices.get(selectedIndex).isAdd2Group();
                if(checked){
                    // True goes to addToGroup with a GroupPublishObserver, false to
                    // removeFromGroup with a GroupUnpublishObserver, each for the group id and a
                    // DeviceList of devTid and ctrlKey.
                    GroupRequestHelper.addToGroup(groupBean.getGroupId(), new GroupPublishObserver(presenter), new DeviceList(devices.get(selectedIndex).getDevTid(),devices.get(selectedIndex).getCtrlKey()));
                }else {
                    GroupRequestHelper.removeFromGroup(groupBean.getGroupId(), new GroupUnpublishObserver(presenter), new DeviceList(devices.get(selectedIndex).getDevTid(),devices.get(selectedIndex).getCtrlKey()));
                }
                // Toast and loading state are updated here, apart from the observer handed to the
                // request.
                ToastUtils2.show(this, getString(R.string.bluetooth_op_suc));
                hideLoading();
                break;
        }
    }

    /** Row of the device whose node UUID (its devTid, as findNode matches it) an event carries. */
    public int rowOf(Object uuid) {
        // Linear scan comparing devTid with equals; the first match wins, and no match gives -1.
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getDevTid().equals(uuid)) return i;
        }
        return -1;
    }

    @Override
    public void showBluetoothError(String errorMsg) {
        hideLoading();
        // Passes the load failure on as bus event 74 with empty data; handleMessage2 here has no
        // case for 74.
        EventMessage2 event = new EventMessage2();
        event.code = 74;
        event.data = "";
        d.i.a.a.d.m.q.AppUtils.postEvent(event);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked child view is cast to CheckBox; a CheckBox flips its state before click
        // listeners run, so isChecked below already gives the new state.
        selectedCheckBox = (CheckBox) view;
        showLoading();
        BluetoothDevicesResponse response = (BluetoothDevicesResponse) adapter.getItem(position);
        NodeInfo nodeInfo = MeshManager.getInstance().findNode(response.getDevTid());
        String hexAddr = groupBean.getAddress();
        // A group with no mesh address yet takes no members, as its switch sends nothing.
        if (TextUtils.isEmpty(hexAddr)) {
            hideLoading();
            // The toggle is undone so the box keeps showing the unchanged membership.
            selectedCheckBox.setChecked(!selectedCheckBox.isChecked());
            return;
        }
        // The group address is hex text, e.g. "C001" parses to 49153.
        int address = Integer.parseInt(hexAddr, 16);
        checked = selectedCheckBox.isChecked();
        // A devTid with no known mesh node only hides the loading view; add2Group stays as it was
        // and no task is queued.
        if (nodeInfo != null) {
            selectedIndex = position;
            // -1: node is offline
            if (nodeInfo.getOnOff() == -1) {
                ToastUtils2.show(BluetoothGroupListActivity.this, R.string.bluetooth_op_failure);
                hideLoading();
                // Restores the box, since no command goes to an offline node.
                selectedCheckBox.setChecked(!selectedCheckBox.isChecked());
                return;
            }


            // Written before queuing so event 72 can choose add or remove and event 76 can flip it
            // back.
            response.setAdd2Group(checked);
            // A ticked box queues kind 0 and an unticked one kind 1, both with the group address
            // and the node.
            if (selectedCheckBox.isChecked()) {
                SubscriptionTask task = new SubscriptionTask(address, nodeInfo, 0);
                SubscriptionQueue.taskQueue.add(task);
            } else {
                SubscriptionTask task = new SubscriptionTask(address, nodeInfo, 1);
                SubscriptionQueue.taskQueue.add(task);

            }

            // The queue is started only when idle; otherwise the new task is just added to
            // taskQueue here.
            if (SubscriptionQueue.isIdle()) {
                SubscriptionQueue.runNextTask();
            }
        } else {
            hideLoading();
        }


    }
}
