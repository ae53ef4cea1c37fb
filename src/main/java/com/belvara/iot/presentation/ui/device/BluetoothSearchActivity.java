/*
 * Runs a mesh Bluetooth scan behind a spinning image and collects each AdvertisingDevice that
 * arrives as bus event 62. Each arrival restarts a 2-second wait; when it ends with no further
 * device, run() hands the list and products to BluetoothListActivity, stops the scan and closes
 * this screen, e.g. devices at 1 s and 1.5 s bring the handoff at 3.5 s. With nothing found,
 * BluetoothFailActivity opens on bus event 64 or when the 32-second message 0 on timeoutHandler
 * fires. timeoutHandler carries both the debounce runnable and that timeout message, and onDestroy
 * removes both.
 */
package com.belvara.iot.presentation.ui.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.bean.mesh.MeshInfo;
import com.belvara.iot.view.component.TitleView;
import com.telink.ble.mesh.entity.AdvertisingDevice;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.foundation.parameter.ScanParameters;

import app.iot.common.event.message.EventMessage2;
import app.ui.helper.MeshManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BluetoothSearchActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, Runnable {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.imv_search)
    public ImageView imvSearch;
    public ArrayList<AdvertisingDevice> foundDevices;
    public Animation loadingAnimation;
    public ProductsBean products;
    @Override
    public int getLayoutId() {
        return R.layout.activity_bluetooth_search;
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
        // The mesh service is idled before the scan starts.
        MeshService.getInstance().idle(true);
        foundDevices = new ArrayList<>();
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_img);
        imvSearch.startAnimation(loadingAnimation);

        String headTitle = MainApplication.sInstance.getString(R.string.search_bluetooth);
        initTitleBar(mViewTitle, headTitle, true, false);
        mViewTitle.setOnTitleClick(this);
        MeshInfo meshInfo = MeshManager.getInstance().meshInfo;
        products = (ProductsBean) getIntent().getSerializableExtra("products");
        ScanParameters parameters = ScanParameters.getDefault(false, false);
        // The scan itself stops after 10 s, inside the 32-second fallback.
        parameters.setScanTimeout(10 * 1000L);
        MeshService.getInstance().startScan(parameters);
        timeoutHandler.sendEmptyMessageDelayed(0,32*1000L);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void handleMessage2(EventMessage2 eventBusMessage) {
        switch (eventBusMessage.code) {
            case 62:
                AdvertisingDevice advertisingDevice = (AdvertisingDevice) eventBusMessage.data;
                foundDevices.add(advertisingDevice);
                advertisingDevice.device.getAddress();
                // Dropping the pending run before reposting makes the handoff wait for 2 s with no
                // new device.
                timeoutHandler.removeCallbacks(this);
                timeoutHandler.postDelayed(this,2*1000L);
                break;
            case 64:
                // With devices already found, event 64 does nothing and the pending run still
                // performs the handoff.
                if(foundDevices.isEmpty()){
                    BluetoothFailActivity.start(this);
                    finish();
                }
                break;
            default:
        }
    }
    public Handler timeoutHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Reached only through message 0; when devices exist it does nothing, leaving the
            // handoff to run().
            if(foundDevices.size() == 0){
                BluetoothFailActivity.start(BluetoothSearchActivity.this);
                finish();
            }

        }
    };

    @Override
    public void finish() {
        // Only a search that found nothing idles the mesh service here; after run() the list
        // screen starts with the service left as it is.
        if(foundDevices.isEmpty()){
            MeshService.getInstance().idle(true);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MeshService.getInstance().idle(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Both pending callbacks are dropped so neither fires after destruction.
        timeoutHandler.removeMessages(0);
        timeoutHandler.removeCallbacks(this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void run() {
        startActivity(new Intent(this, BluetoothListActivity.class).putParcelableArrayListExtra("devices", foundDevices)
        .putExtra("products",products));
        MeshService.getInstance().stopScan();
        // Unregistering keeps later scan events from growing foundDevices after the list is sent,
        // and removing message 0 cancels the 32-second fallback.
        EventBus.getDefault().unregister(this);
        timeoutHandler.removeMessages(0);
        finish();
    }
}
