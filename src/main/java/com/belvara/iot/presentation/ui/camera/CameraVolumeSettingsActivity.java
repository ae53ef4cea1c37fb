/*
 * Reads and sets a camera's volume through the web API. initData fetches the current level, and
 * showCode places it both on the seek bar and in volume. Each drag step made by the user posts the
 * new progress as JSON. showBaseResult then either keeps that step or moves the bar back to the
 * last accepted level. Responses are observed on the main thread. The loading and message hooks of
 * the listener are left empty.
 */
package com.belvara.iot.presentation.ui.camera;

import android.widget.SeekBar;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.BaseResp;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.view.component.TitleView;

import app.common.json.JsonUtils2;
import app.api.ApiClient;
import app.camera.listener.BaseResultListener;
import app.camera.BindResultObserver;
import app.camera.BindResultPresenter;
import app.camera.CameraVolumeCallback;
import app.common.log.Logger2;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 音量设置页
 */

public class CameraVolumeSettingsActivity extends BaseMvpActivity<BindResultPresenter> implements TitleView.OnTitleClickListener, BaseResultListener {

    @BindView(R.id.view_title)
    public TitleView viewTitle;

    @BindView(R.id.seekBar)
    public SeekBar seekBar;

    public String deviceId;
    /**
     * Holds the last level that was either reported by the server or accepted in a response. A
     * rejected change reverts the bar to this value.
     */
    public int volume = 0;

    @Override
    public void initData() {
        // The device id and presenter are set up here, not in initView, so they exist before the
        // fetch below is subscribed.
        deviceId = getIntent().getStringExtra("deviceId");
        presenter = new BindResultPresenter();
        presenter.view = this;
        new ApiClient("https://webapi-openapi.vendor.example", true).getService().getCameraVolume(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CameraVolumeCallback(presenter));
    }

    @Override
    public void initView() {
        initTitleBar(
                viewTitle,
                MainApplication.sInstance.getString(R.string.volume),
                true,
                false);
        viewTitle.setOnTitleClick(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags send a request. The setProgress calls in showCode and
                // showBaseResult report fromUser false, so they do not echo back to the server.
                if (fromUser) {
                    HashMap map = Logger2.mapOf("deviceId", deviceId);
                    // onProgressChanged fires on every step of a drag, so one drag can send
                    // several requests. Progress is sent as a decimal string.
                    map.put("volumeNumber", "" + progress);
                    String json = JsonUtils2.toJson(map);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    new ApiClient("https://webapi-openapi.vendor.example", true).getService().setCameraVolume(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BindResultObserver(presenter));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void showBaseResult(BaseResp baseResp) {
        ToastUtil.showToast(this, baseResp.getMsg());
        // The response message is always toasted. For example, with volume 40, a drag to 55
        // answered with a code other than 20000 puts the bar back at 40. A 20000 answer makes 55
        // the new volume.
        if(baseResp.getCode() != 20000){
            seekBar.setProgress(volume);
        }else{
            volume = seekBar.getProgress();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_volume_settings;
    }

    /**
     * The fetched level becomes both the revert value and the bar position. Because setProgress
     * here is not a user change, no request is sent.
     */
    @Override
    public void showCode(int abilities) {
        volume = abilities;
        seekBar.setProgress(abilities);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String message) {

    }
}
