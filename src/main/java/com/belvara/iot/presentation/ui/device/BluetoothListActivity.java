/*
 * Turns the scan results handed over in the "devices" extra into a list of devices not yet known
 * as mesh nodes, and on a row tap opens BluetoothConfigActivity with the product, that row's
 * AdvertisingDevice and its MAC. initData reads meshInfo, products and nodeList, which initView
 * assigns, so it relies on initView having run first. Each accepted device adds a NodeInfo to
 * nodeList, a MeshVo row and an entry in listedDevices, all in the same order so a row position
 * picks its device. The header counts only accepted devices.
 */
package com.belvara.iot.presentation.ui.device;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kunluiot.app.R;
import com.belvara.iot.adapter.MeshDeviceAdapter;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.bean.mesh.MeshInfo;
import com.belvara.iot.bean.mesh.MeshVo;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.belvara.iot.view.component.TitleView;
import com.telink.ble.mesh.core.MeshUtils;
import com.telink.ble.mesh.entity.AdvertisingDevice;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.util.Arrays;
import com.telink.ble.mesh.util.MeshLogger;

import app.iot.common.event.message.EventMessage2;
import app.device.callback.DeviceDetailPresenter;
import app.device.listener.DeviceBaseListener;
import app.ui.helper.MeshManager;

import java.util.ArrayList;
import java.util.List;

public class BluetoothListActivity extends BaseMvpActivity<DeviceDetailPresenter> implements TitleView.OnTitleClickListener, DeviceBaseListener {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_bluetooth_count)
    public TextView deviceCount;
    public MeshInfo meshInfo;
    public List<NodeInfo> nodeList;
    public ProductsBean products;
    public List<AdvertisingDevice> scannedDevices;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bluetooth_list;

    }

    @Override
    public void initData() {

        scannedDevices = getIntent().getParcelableArrayListExtra("devices");
        List<MeshVo> meshVos = new ArrayList<>();
        final List<AdvertisingDevice> listedDevices = new ArrayList<>();
        if(scannedDevices != null){
            int count = scannedDevices.size();
            for (AdvertisingDevice advertisingDevice : scannedDevices) {
                // A scan record without mesh service data is skipped; otherwise the first 16 bytes
                // of that data are taken as the device UUID.
                byte[] serviceData = MeshUtils.getMeshServiceData(advertisingDevice.scanRecord, true);
                NodeInfo existNode = null;
                byte[] deviceUUID = new byte[16];
                if(serviceData == null){continue;}
                System.arraycopy(serviceData, 0, deviceUUID, 0, 16);
                // nodeList starts empty in initView and only grows below, so this check drops a
                // repeat of a UUID already accepted in this same loop; e.g. two results sharing a
                // UUID give one row.
                if (nodeList != null) {
                    for (NodeInfo node : nodeList) {
                        if (Arrays.equals(deviceUUID, node.deviceUUID)) {
                            existNode = node;
                            break;
                        }
                    }
                }
                if (existNode != null) {
                    MeshLogger.d("device exists: state -- " + existNode.getStateDesc());
                    continue;
                } else {
                    // Scanning is stopped on each accepted device.
                    MeshService.getInstance().stopScan();
                    int provisionIndex = meshInfo.provisionIndex;
                    // A provisionIndex of -1 returns from initData at once, leaving the count
                    // text, layout manager and adapter unset.
                    if (provisionIndex == -1) {
                        return;
                    }
                    existNode = new NodeInfo();
                    // The node takes the mesh's current provisionIndex as its address, plus the
                    // UUID and the MAC from the scan.
                    existNode.meshAddress = provisionIndex;
                    existNode.deviceUUID = deviceUUID;
                    existNode.macAddress = advertisingDevice.device.getAddress();
                    existNode.state = 0;
                    nodeList.add(existNode);
                    MeshVo meshVo = new MeshVo();
                    meshVo.setImg(products.getLogo());
                    meshVo.setName(advertisingDevice.device.getAddress());
                    // The row keeps the UUID as a hex string and shows the MAC as its name and the
                    // product logo as its image.
                    meshVo.setUuid(String.valueOf(Arrays.bytesToHexString(deviceUUID)));
                    meshVos.add(meshVo);
                    listedDevices.add(advertisingDevice);
                }
            }
            String bluetoothCount = getString(R.string.bluetooth_search_result);
            // E.g. five scan results, one without service data and one repeating a UUID, show a
            // count of three.
            deviceCount.setText(String.format(bluetoothCount,meshVos.size()));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        BaseQuickAdapter adapter;
        adapter = new MeshDeviceAdapter(R.layout.item_device_management_children, meshVos);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BluetoothListActivity.this, BluetoothConfigActivity.class);
                intent.putExtra("products", products);
                // Row position indexes listedDevices, which is filled in step with meshVos.
                intent.putExtra("advertisingDevice",listedDevices.get(position));
                MeshVo meshVo = (MeshVo) adapter.getItem(position);
                // The MAC goes along again as "mac", read from the row's name.
                intent.putExtra("mac", meshVo.getName());
                startActivity(intent);
            }
        });
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, getString(R.string.add_device), true, false);
        mViewTitle.setOnTitleClick(this);
        // initData depends on meshInfo, products and a non-null nodeList set here.
        meshInfo = MeshManager.getInstance().meshInfo;
        products = (ProductsBean) getIntent().getSerializableExtra("products");
        nodeList = new ArrayList<>();
        presenter = new DeviceDetailPresenter();
        presenter.view = this;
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

        // No event code is acted on here.
        switch (eventBusMessage.code) {
            default:
        }
    }

}
