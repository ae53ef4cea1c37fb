/*
 * Settings screen for one camera's pan-tilt options, with two switches handled differently. The
 * motion-tracking switch is loaded from and sent to the server through `MoveTrackPresenter`. The
 * reversal switch lives only in local preferences under a key built from `camera_reversal` plus
 * the device id. `initData` reads the device id from the intent, makes this activity the
 * presenter's view, shows loading and starts the load request on the IO scheduler, observed on the
 * main thread. `showStatusCode` and `showResponse` each hide the loading indicator.
 */
package com.belvara.iot.presentation.ui.camera;

import android.widget.CheckBox;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.BaseResp;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.view.component.TitleView;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import app.camera.listener.ResponseListener;
import app.camera.MoveTrackPresenter;
import app.camera.MoveTrackObserver;
import app.api.ApiClient;
import app.common.json.DeviceUtils;

public class CameraControlSettingsActivity extends BaseMvpActivity<MoveTrackPresenter>
        implements TitleView.OnTitleClickListener, ResponseListener {
    @BindView(R.id.follow_chk)
    public CheckBox followChk;

    /**
     * Comes from the `deviceId` intent extra and is used both in server calls and in the
     * preference key.
     */
    public String deviceId;
    @BindView(R.id.chk_reversal)
    public CheckBox reversal;

    @BindView(R.id.view_title)
    public TitleView viewTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_control_settings;
    }

    @Override
    public void showResponse(BaseResp baseResp) {
        hideLoading();
        ToastUtil.showToast(this, baseResp.getMsg());
    }

    @Override
    public void showStatusCode(int status) {
        hideLoading();
        // Only status 0 means off; any other value, for example 2, checks the box the same as 1.
        if (status == 0) {
            this.followChk.setChecked(false);
        } else {
            this.followChk.setChecked(true);
        }
    }

    @Override
    public void initData() {
        this.deviceId = getIntent().getStringExtra("deviceId");
        // The presenter's view is set before subscribing so the observer built on this presenter
        // has a view to report to.
        this.presenter = new MoveTrackPresenter();
        this.presenter.view = this;
        showLoading();
        new ApiClient("https://webapi-openapi.vendor.example", true).getService().getCameraMoveTrack(this.deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MoveTrackObserver(this.presenter));
        // The default is false, so a device whose reversal was never toggled leaves the box
        // unchecked. The key is `camera_reversal` followed directly by the device id.
        if ((Boolean) DeviceUtils.getPreference(this, "camera_reversal" + this.deviceId, false)) {
            this.reversal.setChecked(true);
        }
    }

    @Override
    public void initView() {
        initTitleBar(this.viewTitle, MainApplication.sInstance.getString(R.string.pan_tilt_settings), true, false);
        this.viewTitle.setOnTitleClick(this);
        // A click listener rather than a check-change listener, so only user taps send a request.
        // By then `isChecked` already holds the new state, which maps to 1 for on and 0 for off.
        this.followChk.setOnClickListener(view -> {
            showLoading();
            if (this.followChk.isChecked()) {
                this.presenter.setMoveTrackSwitch(this.deviceId, 1);
            } else {
                this.presenter.setMoveTrackSwitch(this.deviceId, 0);
            }
        });
        // Every change, whether from a tap or from `setChecked` in `initData`, is written at once
        // to the same preference key that `initData` reads.
        this.reversal.setOnCheckedChangeListener((compoundButton, isChecked) -> DeviceUtils.putPreference(this,
                new StringBuilder("camera_reversal").append(this.deviceId).toString(), Boolean.valueOf(isChecked)));
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        finish();
    }
}
