/*
 * Shows the protocol entries of one device that have frame type 2 and are marked for IFTTT use, as
 * a pickable list. initData reads the device and an update index from the launching Intent and
 * asks a DevicePresenter for that device's protocol. The presenter answers through
 * onOperationDone, which filters the returned map into protocolList and refreshes the
 * ProtocolAdapter built in initView. Item clicks go to an OperationListItemClickListener that is
 * given this activity.
 */
package com.belvara.iot.presentation.ui.scene;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.view.component.TitleView;

import app.device.callback.DeviceCallbacks;
import app.device.callback.DevicePresenter;
import app.scene.callbacks.OperationListItemClickListener;
import app.scene.adapter.ProtocolAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * 操作列表
 */

public class OperationListActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, DeviceCallbacks.DeviceOperationCallback {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.ls_operation_list)
    public ListView mOperationListView;
    public ProtocolAdapter adapter;
    /**
     * Backing list handed to the adapter in initView; it is cleared and refilled in place, so the
     * adapter keeps seeing the same list object.
     */
    public ArrayList<DeviceOperationResponse.ProtocolBean> protocolList = new ArrayList<>();
    public DeviceCallbacks presenter;
    /**
     * Stays null when the Intent carries no "devices" extra, and then no protocol request is made.
     */
    public DevicesResponse devices = null;
    /**
     * Holds -1 when the Intent has no "updateIndex" extra.
     */
    public int updateIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_operation_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        devices = (DevicesResponse) intent.getSerializableExtra("devices");
        updateIndex = intent.getIntExtra("updateIndex",-1);
        presenter = new DevicePresenter(this, this);
        // Without a device the list is never loaded and stays empty.
        if (null!=devices){
            ((DevicePresenter) presenter).loadProtocol(devices.getProductPublicKey());
        }

    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.action_list), true, false);
        mViewTitle.setOnTitleClick(this);
        adapter = new ProtocolAdapter(OperationListActivity.this, protocolList, R.layout.item_opetation);
        mOperationListView.setAdapter(adapter);
        mOperationListView.setOnItemClickListener(new OperationListItemClickListener(OperationListActivity.this));
    }


    @Override
    public void onOperationDone(DeviceOperationResponse response) {
        // Clearing first means a repeated response replaces the rows instead of adding to them;
        // the final notify needs the adapter that initView created.
        protocolList.clear();
        Map<String, DeviceOperationResponse.ProtocolBean> protocol = response.getProtocol();
        ArrayList<DeviceOperationResponse.ProtocolBean> list = new ArrayList<>();
        // Rows follow the iteration order of the returned map, not any sort order.
        for (String key : protocol.keySet()) {
            DeviceOperationResponse.ProtocolBean protocolBean = protocol.get(key);
            // Only entries with frame type 2 that are also flagged for IFTTT pass; for example, a
            // map of three entries with one such entry yields a single row.
            if (protocolBean.getFrameType() == 2 && protocolBean.isUsedForIFTTT()) {
                list.add(list.size(), protocolBean);
            }
        }
        protocolList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOperationFailed(String message) {

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
