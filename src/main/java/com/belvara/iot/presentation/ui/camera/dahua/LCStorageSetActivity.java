/*
 * Shows and toggles a camera's two video-storage switches, alarm recording and normal recording.
 * initView reads the device id and creates the presenter, which must exist before initData asks it
 * to load the device info. The loaded DeviceData arrives in showLiveState, where it is cached in
 * storageInfo and drawn as icons. Taps send the opposite value through the presenter, and
 * showLiveError flips the cached value and icon for one field.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.camera.LcCameraInfoBean;
import com.belvara.iot.view.component.TitleView;

import app.ui.base.DeviceData;
import app.camera.listener.LiveListener;
import app.camera.CameraInfoPresenter;

public class LCStorageSetActivity extends BaseMvpActivity<CameraInfoPresenter> implements TitleView.OnTitleClickListener, LiveListener {
    @BindView(R.id.baojin_select_iv)
    public ImageView baojinIv;
    @BindView(R.id.nomorl_select_iv)
    public ImageView nomorlIv;
    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    public String deviceId;
    /**
     * Stays null until showLiveState runs; taps before then are ignored.
     */
    public DeviceData storageInfo = null;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, LCStorageSetActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_lc_storage;
    }

    @Override
    public void initData() {
        // Uses the presenter that initView sets, so initData depends on initView having run first.
        presenter.loadDeviceInfo(deviceId);
    }

    @Override
    public void initView() {
        deviceId = getIntent().getStringExtra("deviceId");
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.save_setting), true, false);
        mViewTitle.setOnTitleClick(this);
        presenter = new CameraInfoPresenter();
        // The presenter's view is set by hand so its callbacks reach this activity's LiveListener
        // methods.
        presenter.view = this;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @OnClick({R.id.rl_yidong, R.id.rl_nomorl})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_nomorl:
                if (storageInfo == null) return;
                // Sends the opposite of the cached value, and any value other than "0" is sent as
                // "0". A null cached field is treated as on. storageInfo and the icon are not changed
                // here.
                presenter.updateDeviceField(deviceId, "normalVideoStoreSwitch", "0".equals(storageInfo.normalVideoStoreSwitch) ? "1" : "0");
                break;
            case R.id.rl_yidong:
                // rl_yidong drives the alarm switch shown by baojinIv; rl_nomorl drives the normal
                // switch shown by nomorlIv.
                if (storageInfo == null) return;
                presenter.updateDeviceField(deviceId, "alarmVideoStoreSwitch", "0".equals(storageInfo.alarmVideoStoreSwitch) ? "1" : "0");
                break;
        }

    }

    @Override
    public void showLiveError(String field) {
        // Flips the cached value of the named field and redraws its icon; a cached "1" becomes "0"
        // and shows the off icon. Other field names change nothing. storageInfo must already be
        // set.
        switch (field) {
            case "normalVideoStoreSwitch":
                storageInfo.normalVideoStoreSwitch = "0".equals(storageInfo.normalVideoStoreSwitch) ? "1" : "0";
                nomorlIv.setImageResource("0".equals(storageInfo.normalVideoStoreSwitch) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
                break;
            case "alarmVideoStoreSwitch":
                storageInfo.alarmVideoStoreSwitch = "0".equals(storageInfo.alarmVideoStoreSwitch) ? "1" : "0";
                baojinIv.setImageResource("0".equals(storageInfo.alarmVideoStoreSwitch) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
                break;
        }
    }

    @Override
    public void showCameraInfo(LcCameraInfoBean result) {

    }

    @Override
    public void showLiveState(DeviceData result) {
        storageInfo = result;
        // "0" shows the off icon; any other value, null included, shows the on icon.
        baojinIv.setImageResource("0".equals(result.alarmVideoStoreSwitch) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
        nomorlIv.setImageResource("0".equals(result.normalVideoStoreSwitch) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
    }

    @Override
    public void showLiveMessage(String message) {

    }
}
