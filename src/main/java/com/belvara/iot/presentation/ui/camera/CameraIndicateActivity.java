/*
 * Screen for two camera display settings, the indicator light and the picture direction, each kept
 * as a string code mirrored from the server. `initData` fires two read requests on the IO
 * scheduler. Their success callbacks and their error callbacks store the code and render it the
 * same way. A tap sends the opposite code through a JSON body, then posts an event with code 59.
 * The `ValueUpdateObserver` and `FieldSetObserver` built on the shared presenter receive the
 * results, and this activity acts as the presenter's view.
 */
package com.belvara.iot.presentation.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.camera.LightSwitchBean;
import com.belvara.iot.bean.camera.VideoDirectionBean;
import com.belvara.iot.view.component.TitleView;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import app.camera.listener.LightDirectionListener;
import app.camera.VideoDirectionPresenter;
import app.camera.LightSwitchObserver;
import app.camera.ValueUpdateObserver;
import app.camera.VideoDirectionObserver;
import app.camera.FieldSetObserver;
import app.api.ApiClient;
import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CameraIndicateActivity extends BaseMvpActivity<VideoDirectionPresenter>
        implements TitleView.OnTitleClickListener, LightDirectionListener {

    /**
     * Shows "0°" when the direction code is "0" and "180°" for any other code.
     */
    @BindView(R.id.coner_tv)
    public TextView cornerTv;

    public String deviceId;

    @BindView(R.id.chk_news_check)
    public CheckBox mCheckBox;

    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    /**
     * Last known codes, which start empty until a response arrives. With these empty values, a tap
     * on the light sends "1" and a tap on the direction sends "0".
     */
    public String lightSwitch = "";

    public String videoDirection = "";

    /**
     * Convenience launcher; the id passed here is what `initView` later reads back from the
     * intent.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, CameraIndicateActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void showLightSwitch(LightSwitchBean lightSwitchBean) {
        String lightSwitch = lightSwitchBean.getLightSwitch();
        this.lightSwitch = lightSwitch;
        // Only the exact string "1" checks the box; "0", an empty string or any other code leaves
        // it unchecked.
        this.mCheckBox.setChecked(lightSwitch.equals("1"));
    }

    @Override
    public void showVideoDirection(VideoDirectionBean videoDirectionBean) {
        String videoDirection = videoDirectionBean.getVideoDirection();
        this.videoDirection = videoDirection;
        this.cornerTv.setText(videoDirection.equals("0") ? "0°" : "180°");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_cameraindicate;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    /**
     * Uses `deviceId`, which is set in `initView`, so that must run before this method. Both reads
     * start together on one presenter, and each calls `showLoading` separately.
     */
    @Override
    public void initData() {
        VideoDirectionPresenter indicatePresenter = new VideoDirectionPresenter();
        this.presenter = indicatePresenter;
        indicatePresenter.view = this;
        indicatePresenter.view.showLoading();
        new ApiClient("https://webapi-openapi.vendor.example", true).getService().getCameraLightSwitch(this.deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LightSwitchObserver(indicatePresenter));
        VideoDirectionPresenter presenter = this.presenter;
        presenter.view.showLoading();
        new ApiClient("https://webapi-openapi.vendor.example", true).getService().getCameraVideoDirection(this.deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoDirectionObserver(presenter));
    }

    @Override
    public void initView() {
        this.deviceId = getIntent().getStringExtra("deviceId");
        initTitleBar(this.mViewTitle, MainApplication.sInstance.getString(R.string.pictures_and_instructions), true, false);
        this.mViewTitle.setOnTitleClick(this);
    }

    /**
     * Failure path: the value passed in is stored and rendered exactly like a successful read, so
     * later taps toggle from it.
     */
    @Override
    public void showDirectionError(String videoDirection) {
        this.videoDirection = videoDirection;
        this.cornerTv.setText(videoDirection.equals("0") ? "0°" : "180°");
    }

    /**
     * Mirrors `showLightSwitch`, so a failed read still leaves a consistent `lightSwitch` for the
     * next toggle.
     */
    @Override
    public void showLightError(String lightSwitch) {
        this.lightSwitch = lightSwitch;
        this.mCheckBox.setChecked(lightSwitch.equals("1"));
    }

    @OnClick({R.id.chk_news_check, R.id.ll_xuanzhuan})
    public void onViewClicked(View view) {
        // Both branches post this same event with code 59.
        EventMessage2 event = new EventMessage2<>();
        event.code = 59;
        // Default outgoing code; each branch overrides it only in one case.
        String value = "0";
        switch (view.getId()) {
            case R.id.chk_news_check:
                VideoDirectionPresenter lightPresenter = this.presenter;
                String lightDeviceId = this.deviceId;
                // Toggle: a current value of "1" sends "0", and anything else, including the
                // initial empty string, sends "1".
                if (!this.lightSwitch.equals("1")) {
                    value = "1";
                }
                lightPresenter.view.showLoading();
                HashMap lightParams = new HashMap<>();
                lightParams.put("deviceId", lightDeviceId);
                // The JSON body carries the device id and the new light code; `lightSwitch` itself
                // is not updated here but is left to the observer path.
                lightParams.put("lightSwitch", value);
                String lightJson = JsonUtils2.toJson(lightParams);
                RequestBody lightBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), lightJson);
                new ApiClient("https://webapi-openapi.vendor.example", true).getService().setCameraLightSwitch(lightBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ValueUpdateObserver(lightPresenter, value));
                // Posted right after subscribing and before the server answers, so it goes out
                // even if the update later fails.
                d.i.a.a.d.m.q.AppUtils.postEvent(event);
                return;
            case R.id.ll_xuanzhuan:
                VideoDirectionPresenter directionPresenter = this.presenter;
                String directionDeviceId = this.deviceId;
                // A current value of "0" sends "3". Any other value, including "3" or an empty
                // string, sends "0".
                if (this.videoDirection.equals("0")) {
                    value = "3";
                }
                directionPresenter.view.showLoading();
                HashMap directionParams = new HashMap<>();
                directionParams.put("deviceId", directionDeviceId);
                directionParams.put("videoDirection", value);
                String directionJson = JsonUtils2.toJson(directionParams);
                RequestBody directionBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), directionJson);
                new ApiClient("https://webapi-openapi.vendor.example", true).getService().setCameraVideoDirection(directionBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FieldSetObserver(directionPresenter, value));
                d.i.a.a.d.m.q.AppUtils.postEvent(event);
                return;
            // Other ids are ignored; only the two ids in the annotation reach this method.
            default:
                return;
        }
    }
}
