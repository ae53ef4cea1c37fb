/*
 * Shows and toggles a camera's sleep switch over the web API. initView reads the device id and
 * creates the presenter. initData then fetches the current switch, and showSleepConfig applies it
 * to sleepSwitch and the checkbox. A tap on the checkbox posts the opposite value as JSON, and the
 * results come back through the two SleepConfigListener callbacks. Both requests run on the io
 * scheduler and deliver on the main thread.
 */
package com.belvara.iot.presentation.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.camera.CameraSleepBean;
import com.belvara.iot.view.component.TitleView;

import app.common.json.JsonUtils2;
import app.api.ApiClient;
import app.camera.listener.SleepConfigListener;
import app.camera.CameraSettingsPresenterHolder;
import app.camera.CameraSleepCallback;
import app.iot.main.mvp.presenter.camera.CameraSleepSwitchCallback;
import app.common.log.Logger2;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * <p>睡眠模式</p>
 */
public class CameraSleepActivity extends BaseMvpActivity<CameraSettingsPresenterHolder> implements TitleView.OnTitleClickListener, SleepConfigListener {

    /**
     * The device id passed here is the screen's only input, and initView reads it back under the
     * same key.
     */
    public static void launch(Context context, String deviceId) {
        Intent intent = new Intent(context, CameraSleepActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @BindView(R.id.chk_move_check)
    public CheckBox mCheckBox;

    public String deviceId;
    /**
     * Starts empty, so a tap before the first response arrives is treated as "off" and requests
     * "1".
     */
    public String sleepSwitch = "";


    @Override
    public void initData() {
        // The presenter is created in initView, so this call relies on initView having run first.
        presenter.view.showLoading();
        new ApiClient("https://webapi-openapi.vendor.example", true).getService().getCameraSleepSwitch(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CameraSleepCallback(presenter));
    }
    
    @Override
    public void initView() {
        deviceId = getIntent().getStringExtra("deviceId");
        initTitleBar(
                mViewTitle,
                MainApplication.sInstance.getString(R.string.camera_sleep),
                true,
                false);
        mViewTitle.setOnTitleClick(this);
        // The presenter's view is set to this activity, so its callbacks reach showSleepConfig and
        // showSleepFailure.
        presenter = new CameraSettingsPresenterHolder();
        presenter.view = this;
    }

    @OnClick({R.id.chk_move_check})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.chk_move_check:
                // The requested value is the inverse of the last known state. For example,
                // sleepSwitch "1" sends "0", while "0" or "" sends "1".
                String switchValue = "1";
                if (sleepSwitch.equals("1")) {
                    switchValue = "0";
                }
                presenter.view.showLoading();
                HashMap<String, String> params = new HashMap<>();
                params.put("deviceId", deviceId);
                params.put("sleepSwitch", switchValue);
                String json = JsonUtils2.toJson(params);
                // The body is the two-entry map serialized to JSON, with deviceId and sleepSwitch
                // both sent as strings.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // sleepSwitch is not changed here. The callback receives switchValue, and the
                // field changes only when a listener method later runs.
                new ApiClient("https://webapi-openapi.vendor.example", true).getService().setCameraSleepSwitch(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CameraSleepSwitchCallback(presenter, switchValue));
                break;
        }
    }


    @OnClick({R.id.chk_move_check})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.chk_move_check:
                break;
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
    public int getLayoutId() {
        return R.layout.ac_camerasleep;
    }

    
    @Override
    public void showSleepConfig(CameraSleepBean bean) {
        // The checkbox is checked only for exactly "1". Any other value leaves it unchecked.
        sleepSwitch = bean.getSleepSwitch();
        mCheckBox.setChecked(sleepSwitch.equals("1"));
    }

    @Override
    public void showSleepFailure(String switchStr) {
        // Stores the given value and mirrors it into CameraControlActivity's static lensSleeping
        // flag. Only "1" sets that flag to true.
        sleepSwitch = switchStr;
        if(switchStr.equals("1")){
            CameraControlActivity.lensSleeping = true;
        }else {
            CameraControlActivity.lensSleeping = false;
        }
        Logger2.log(57,switchStr);
    }

}
