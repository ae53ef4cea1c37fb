/*
 * Settings screen for one camera. It toggles motion alarm and push settings, opens sub-setting
 * screens, and unbinds the device after confirmation. initData creates the presenter and sends two
 * requests: one for device info, whose result reaches showDeviceDetail, and one for alarm
 * settings, whose result reaches showAlertConfig and fills the cached alertSettings. The toggles
 * work from that cache, and showTimeError writes changed values back into it. A failed unbind
 * reaches showCameraError.
 */
package com.belvara.iot.presentation.ui.camera;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.camera.AlertSettingsBean;
import com.belvara.iot.bean.camera.DeviceInfo;
import com.belvara.iot.view.component.TitleView;

import app.api.ApiClient;
import app.camera.listener.CameraConfigListener;
import app.camera.AlertSettingsCallback;
import app.camera.CameraFieldPresenter;
import app.camera.DeviceInfoCallback;
import app.camera.DeviceRespObserver;
import app.iot.common.event.message.EventMessage2;
import app.common.json.ActivityStack;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.iot.common.widget.dialog.ConfirmDialog;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class CameraSettingsActivity extends BaseMvpActivity<CameraFieldPresenter> implements
        TitleView.OnTitleClickListener, CameraConfigListener {

    public static final String TAG = CameraSettingsActivity.class.getSimpleName();

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.chk_move_check)
    public CheckBox moveCheckBox;
    @BindView(R.id.chk_news_check)
    public CheckBox newsCheckBox;
    @BindView(R.id.ll_content)
    public LinearLayout contentLl;
    @BindView(R.id.ll_other)
    public LinearLayout otherLl;
    @BindView(R.id.ll_e1)
    public LinearLayout e1Rl;

    /**
     * Created only when the unbind row is tapped; showCameraError dismisses it, so it must exist
     * before that method runs.
     */
    public ConfirmDialog dialog;

    public String deviceId;
    /**
     * Stays null until showAlertConfig runs; the two toggles ignore clicks until then.
     */
    public AlertSettingsBean alertSettings = null;

    @OnClick({R.id.unbind, R.id.device_info, R.id.camera_settings,
            R.id.camera_sleep, R.id.rl_huamian,
            R.id.rl_sdcard, R.id.chk_move_check, R.id.warning_settings, R.id.chk_news_check,
            R.id.volume_settings})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.chk_move_check:
                if (alertSettings == null) {
                    break;
                }
                // Sends the inverse of the cached value: 0 becomes 1, and any other value, such as
                // 1 or 2, becomes 0.
                int autoAlarm = (alertSettings.getAutoAlarm() == 0 ? 1 : 0);
                presenter.updateCameraIntField(deviceId, "autoAlarm", autoAlarm);
                break;
            case R.id.chk_news_check:
                if (alertSettings == null) {
                    break;
                }
                // Same inversion as above, applied to the push setting.
                int moveCheckMsgPush = (alertSettings.getMoveCheckMsgPush() == 0 ? 1 : 0);
                presenter.updateCameraIntField(deviceId, "moveCheckMsgPush", moveCheckMsgPush);
                break;
            case R.id.warning_settings:
                Intent intent = new Intent(this, AlertSettingsActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.camera_settings:
                Intent serviceIntent = new Intent(this, CameraControlSettingsActivity.class);
                serviceIntent.putExtra("deviceId", deviceId);
                startActivity(serviceIntent);
                break;
            case R.id.camera_sleep:
                CameraSleepActivity.launch(this, deviceId);
                break;
            case R.id.volume_settings:
                Intent volumeIntent = new Intent(this, CameraVolumeSettingsActivity.class);
                volumeIntent.putExtra("deviceId", deviceId);
                startActivity(volumeIntent);
                break;
            case R.id.device_info:
                Intent intentInfo = new Intent(this, CameraInfoActivity.class);
                intentInfo.putExtra("deviceId", deviceId);
                startActivity(intentInfo);
                break;
            case R.id.rl_sdcard:
                CameraSDCardInfoActivity.start(this, deviceId);
                break;
            case R.id.unbind:
                {
                    // Each tap creates a new confirmation dialog and replaces the earlier
                    // reference.
                    dialog = createProgressDialog(this,
                            MainApplication.sInstance.getString(R.string.unbind),
                            "确认解绑设备？",
                            true);
                    // Runs only when the user confirms. It posts deviceId and the signed-in
                    // account's uid as a JSON body, and DeviceRespObserver reports the result to
                    // the presenter.
                    dialog.resultCallback = () -> {
                        HashMap map = new HashMap<>();
                        map.put("deviceId", deviceId);
                        map.put("accountId", MainApplication.sInstance.getAccountInfo().getUid());
                        String json = JsonUtils2.toJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        new ApiClient("https://api.example", true).getService().unbindCameraDevice(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DeviceRespObserver(presenter));
                    };
                }
                break;
            case R.id.rl_huamian:
                CameraIndicateActivity.start(this, deviceId);
                break;
            default:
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
    public void showCameraError(int errorType, String errorMsg) {
        // Assumes the unbind dialog was created; if it was not, dialog is null here.
        dialog.dismiss();
        ToastUtils2.show(CameraSettingsActivity.this, errorMsg);

        // On errorType 20000 the camera control screen is also closed, and a refresh event with
        // code 18 is posted so other screens can reload their device lists.
        if (errorType == 20000) {
            ActivityStack.getInstance().finishActivity(CameraControlActivity.class);
            d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(18, "refreshDevice"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_settings;
    }

    @Override
    public void initData() {
        presenter = new CameraFieldPresenter();
        presenter.view = CameraSettingsActivity.this;
        // deviceId comes from initView, so initView must run first. Both requests run on the io
        // scheduler and deliver on the main thread.
        new ApiClient("https://api.example", true).getService().getGalsaNiaDeviceInfo(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceInfoCallback(presenter));
        // The loading indicator covers the alarm settings request; showAlertConfig dismisses it.
        presenter.view.showLoading();
        new ApiClient("https://api.example", true).getService().getFamilyAlarmSettings(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlertSettingsCallback(presenter));
    }

    @Override
    public void initView() {
        mViewTitle.setOnTitleClick(this);
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.set_up), true, false);
        deviceId = getIntent().getStringExtra("deviceId");
    }

    @Override
    public void showDeviceDetail(DeviceInfo response) {
        contentLl.setVisibility(View.VISIBLE);

        // Type "E1" shows only the e1 section; any other type, or null, shows the other section
        // and hides e1.
        otherLl.setVisibility("E1".equals(response.getDeviceType()) ? View.GONE : View.VISIBLE);
        e1Rl.setVisibility("E1".equals(response.getDeviceType()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAlertConfig(AlertSettingsBean response) {
        dismissLoading();

        // Caching the response makes the toggles in onViewClicked work, since they read the
        // current values from here.
        alertSettings = response;
        moveCheckBox.setChecked(1 == response.getAutoAlarm());
        newsCheckBox.setChecked(1 == response.getMoveCheckMsgPush());
        response.getAutoAlarm();
        response.getMoveCheckMsgPush();
    }

    @Override
    public void showTimeError(String type, int value) {
        // Stores value under the matching key and then re-syncs both checkboxes from the cache; an
        // unknown type only re-syncs. alertSettings must already be loaded.
        if(type.equals("autoAlarm")){
            alertSettings.setAutoAlarm(value);
        }else if(type.equals("moveCheckMsgPush")){
            alertSettings.setMoveCheckMsgPush(value);
        }
        moveCheckBox.setChecked(1 == alertSettings.getAutoAlarm());
        newsCheckBox.setChecked(1 == alertSettings.getMoveCheckMsgPush());
        new Gson().toJson(alertSettings);
    }
}
