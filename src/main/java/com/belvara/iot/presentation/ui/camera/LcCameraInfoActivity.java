/*
 * Shows details of one camera. initView restores the camera from a JSON string kept in
 * preferences. initData asks the camera service for that device's info and fills five text views
 * from the reply, showing blank values as empty text. Request failures are ignored, so the views
 * keep whatever the layout gave them.
 */
package com.belvara.iot.presentation.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.camera.BindedCamera;
import com.belvara.iot.bean.camera.LcCameraInfoBean;
import com.belvara.iot.view.component.TitleView;

import app.ui.helper.StringValidator;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class LcCameraInfoActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    public static final String TAG = LcCameraInfoActivity.class.getSimpleName();
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.xinhao_tv)
    public TextView xinhaoTv;
    @BindView(R.id.wifi_tv)
    public TextView wifiTv;
    @BindView(R.id.uuid_tv)
    public TextView uuidTv;
    @BindView(R.id.gujiantv)
    public TextView gujianTv;
    /**
     * Set in initView from the stored JSON. initData reads its device id, so initView must have
     * run first, or the call fails on a null camera.
     */
    public BindedCamera camera;

    public static void start(Context context) {
        Intent intent = new Intent(context, LcCameraInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        ApiClient apiClient = new ApiClient("https://api.camera-cloud.example", true);
        // subscribeOn IO keeps the request off the UI thread, and observeOn main lets onNext
        // update the text views.
        apiClient.getService().getLcCameraInfo(camera.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        // The reply is cast to StateResult and its data to LcCameraInfoBean, so a
                        // reply of any other shape throws ClassCastException inside onNext.
                        LcCameraInfoBean bean = (LcCameraInfoBean) ((StateResult) o).getData();
                        new Gson().toJson(bean);
                        // Each field falls back to an empty string when blank. For example, a
                        // missing wifi name clears wifiTv instead of leaving its earlier text.
                        nameTv.setText(StringValidator.isBlank(bean.getDeviceName()) ? "" : bean.getDeviceName());
                        xinhaoTv.setText(StringValidator.isBlank(bean.getDeviceType()) ? "" : bean.getDeviceType());
                        wifiTv.setText(StringValidator.isBlank(bean.getWifiName()) ? "" : bean.getWifiName());
                        uuidTv.setText(StringValidator.isBlank(bean.getDeviceId()) ? "" : bean.getDeviceId());
                        gujianTv.setText(StringValidator.isBlank(bean.getDeviceVersion()) ? "" : bean.getDeviceVersion());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 请求失败时不做处理
                    }
                });


    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.device_details_), true, false);
        mViewTitle.setOnTitleClick(this);
        // The camera is read from preferences rather than from the intent, which is why start
        // takes no device argument.
        String val = (String) DeviceUtils.getPreference(this, "dahua_camera_info", "");
        camera = JsonUtils2.fromJson(val, BindedCamera.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_lccamerainfo;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
