/*
 * Shows a camera's extra settings. It loads the device's current settings on a worker thread and
 * delivers them on the UI thread. The user can flip two light switches, choose a video rotation of
 * "0" or "1", or restart the device. initData reads deviceId, which only initView sets, so
 * initView has to run first. deviceInfo stays null until showRecordState receives data, and until
 * then the toggle and rotation taps do nothing. showRecordError toggles the stored value of a
 * named field back, and onRecordPrepare closes this and other camera screens.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.view.component.TitleView;

import app.api.ApiClient;
import app.callback.SimpleCallback;
import app.camera.ConfigInfoObserver;
import app.camera.FieldUpdatePresenter;
import app.camera.RestartDeviceObserver;
import app.camera.listener.RecordListener;
import app.common.cache.EventBus2;
import app.common.json.ActivityStack;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.ui.base.DeviceData;

import app.rx.android.UiSchedulers;
import reactive.schedulers.WorkerSchedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 更多设置
 */
public class LCMoreSetActivity extends BaseMvpActivity<FieldUpdatePresenter> implements RecordListener, TitleView.OnTitleClickListener {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.coner_tv)
    public TextView conerTv;
    @BindView(R.id.zhishideng_select_iv)
    public ImageView zhishidengIv;
    @BindView(R.id.yeshi_select_iv)
    public ImageView yeshiIv;

    @BindView(R.id.ll_reStart)
    public LinearLayout reStartLl;
    @BindView(R.id.view)
    public View view;

    /**
     * Read from the "deviceId" extra in initView. It is null if the activity was started without
     * that extra.
     */
    public String deviceId;

    /**
     * The last settings received in showRecordState, null until then. This is why every click
     * branch except restart returns early.
     */
    public DeviceData deviceInfo = null;

    /**
     * Launch helper. The extra key "deviceId" must match the key read in initView.
     */
    public static void start(Context mContext, String deviceId) {
        Intent intent = new Intent(mContext, LCMoreSetActivity.class);
        intent.putExtra("deviceId", deviceId);
        mContext.startActivity(intent);
    }


    /**
     * Shows the presenter's loading state, then requests the device's settings. The request runs
     * on a worker scheduler, and ConfigInfoObserver, which is handed the presenter, receives the
     * result on the UI thread.
     */
    @Override
    public void initData() {
        FieldUpdatePresenter configPresenter = presenter;
        configPresenter.view.showLoading();
        new ApiClient("https://api.service.example", true).getService().getCameraMySetting(deviceId)
                .subscribeOn(WorkerSchedulers.worker())
                .observeOn(UiSchedulers.uiThread())
                .subscribe(new ConfigInfoObserver(configPresenter));
    }

    /**
     * Creates the presenter here and points its view back at this activity. initData and the click
     * handlers dereference presenter, so this has to happen before either of them runs.
     */
    @Override
    public void initView() {
        deviceId = getIntent().getStringExtra("deviceId");
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.more_settings), true, false);
        mViewTitle.setOnTitleClick(this);
        presenter = new FieldUpdatePresenter();
        presenter.view = this;

    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_lc_moreset;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * Handles the four rows by id. The light rows send the opposite of the stored value:
     * whiteLightSwitch "0" sends "1", and any other value, null included, sends "0".
     */
    @OnClick({R.id.ll_zhishideng, R.id.ll_yeshi, R.id.rotate_rl, R.id.ll_reStart})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zhishideng:
                if (deviceInfo == null) return;
                presenter.updateDeviceField(deviceId, "whiteLightSwitch", "0".equals(deviceInfo.whiteLightSwitch) ? "1" : "0");
                break;
            case R.id.ll_yeshi:
                if (deviceInfo == null) return;
                presenter.updateDeviceField(deviceId, "infraredLightSwitch", "0".equals(deviceInfo.infraredLightSwitch) ? "1" : "0");
                break;
            case R.id.rotate_rl:
                if (deviceInfo == null) return;
                // A new dialog is built on each tap. It is shown first, and then its window gets
                // the custom content, a transparent ColorDrawable background, centred gravity and
                // a width of dp_276.
                final Dialog rotateDialog = new Dialog(this);
                rotateDialog.setCanceledOnTouchOutside(false);
                rotateDialog.show();

                View rotationView = LayoutInflater.from(this)
                        .inflate(R.layout.dialog_camera_rotation, null);

                Window lettersWin = rotateDialog.getWindow();
                lettersWin.setContentView(rotationView);
                lettersWin.setBackgroundDrawable(new ColorDrawable());
                lettersWin.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams attributes = lettersWin.getAttributes();
                attributes.width = getResources().getDimensionPixelSize(R.dimen.dp_276);
                lettersWin.setAttributes(attributes);
                // Cancel only dismisses the dialog and sends no setting.
                rotationView.findViewById(R.id.cancle_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rotateDialog != null && rotateDialog.isShowing()) {
                            rotateDialog.dismiss();
                        }
                    }
                });


                // Each option is tinted selectedColor when it matches the stored value: "0" marks
                // this option and "1" marks the 180 option.
                final ImageView rotation0Iv = (ImageView) rotationView.findViewById(R.id.rotation_0_iv);
                rotation0Iv.setColorFilter(Color.parseColor("0".equals(deviceInfo.videoDirectionSwitch) ? selectedColor : unselectedColor));
                rotation0Iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Sends an update only when the value is "1", and the expression then
                        // evaluates to "0". Tapping the option that is already selected just
                        // closes the dialog.
                        if ("1".equals(deviceInfo.videoDirectionSwitch))
                            presenter.updateDeviceField(deviceId, "videoDirectionSwitch", "0".equals(deviceInfo.videoDirectionSwitch) ? "1" : "0");
                        if (rotateDialog != null && rotateDialog.isShowing()) {
                            rotateDialog.dismiss();
                        }
                    }
                });
                final ImageView rotation180Iv = (ImageView) rotationView.findViewById(R.id.rotation_180_iv);
                rotation180Iv.setColorFilter(Color.parseColor("1".equals(deviceInfo.videoDirectionSwitch) ? selectedColor : unselectedColor));
                rotation180Iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Mirror case: an update is sent only from "0", and it sends "1". If the
                        // value is neither "0" nor "1", neither option sends anything.
                        if ("0".equals(deviceInfo.videoDirectionSwitch))
                            presenter.updateDeviceField(deviceId, "videoDirectionSwitch", "0".equals(deviceInfo.videoDirectionSwitch) ? "1" : "0");
                        if (rotateDialog != null && rotateDialog.isShowing()) {
                            rotateDialog.dismiss();
                        }
                    }
                });

                break;
            case R.id.ll_reStart:
                // Asks for confirmation using the given layout and view ids. The restart request
                // is sent from the callback's reset method, not here.
                EventBus2.showConfirmDialog(this, MainApplication.sInstance.getString(R.string.during_the_restart_process_the_device_will_automatically_shut_down_and_restart_during_this_period_the_detection_and_alarm_functions_will_not_take_effect_are_you_sure_you_want_to_restart_the_device), R.layout.dep_simple_dialog,R.id.title_tv,R.id.canlce_tv, R.id.sure_tv,new SimpleCallback() {
                    @Override
                    public void reset() {
                        // Restart the device once the user confirms
                        FieldUpdatePresenter restartPresenter = presenter;
                        // The loading text is shown on this activity directly, while
                        // RestartDeviceObserver receives the request's result through the
                        // presenter.
                        LCMoreSetActivity.this.showLoading(MainApplication.sInstance.getString(R.string.restarting));
                        // The body is a JSON object with the single key deviceId, for example
                        // {"deviceId":"abc"}, sent with a UTF-8 JSON media type.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("deviceId", deviceId);
                        String json = JsonUtils2.toJson(params);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        new ApiClient("https://api.service.example", true).getService().restartCamera(body)
                                .subscribeOn(WorkerSchedulers.worker())
                                .observeOn(UiSchedulers.uiThread())
                                .subscribe(new RestartDeviceObserver(restartPresenter));
                    }
                });
                break;

        }
    }

    /**
     * Tint colours for the rotation options, passed to Color.parseColor. They must stay in a form
     * it accepts, such as #RRGGBB, or opening the dialog throws IllegalArgumentException.
     */
    public String selectedColor = "#333333";
    public String unselectedColor = "#999999";

    /**
     * Stores the loaded settings and sets each light's indicator: "0" shows ic_chk_off, and any
     * other value shows ic_chk_on.
     */
    @Override
    public void showRecordState(DeviceData data) {
        this.deviceInfo=data;
        yeshiIv.setImageResource("0".equals(data.infraredLightSwitch) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
        zhishidengIv.setImageResource("0".equals(data.whiteLightSwitch) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
        conerTv.setText("0".equals(data.videoDirectionSwitch) ? "" : "");
        MainApplication.sInstance.getAccountInfo().getUid();
    }

    /**
     * Dereferences deviceInfo, so it expects settings to have been loaded. For a named field it
     * toggles the stored "0"/"1" value and redraws that field's indicator. Other field names are
     * ignored.
     */
    @Override
    public void showRecordError(String field) {
        switch (field) {
            case "videoDirectionSwitch":
                deviceInfo.videoDirectionSwitch = "0".equals(deviceInfo.videoDirectionSwitch) ? "1" : "0";
                conerTv.setText("0".equals(deviceInfo.videoDirectionSwitch) ? "" : "");
                break;
            case "infraredLightSwitch":
                deviceInfo.infraredLightSwitch = "0".equals(deviceInfo.infraredLightSwitch) ? "1" : "0";
                yeshiIv.setImageResource("0".equals(deviceInfo.infraredLightSwitch) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
                break;
            case "whiteLightSwitch":
                deviceInfo.whiteLightSwitch = "0".equals(deviceInfo.whiteLightSwitch) ? "1" : "0";
                zhishidengIv.setImageResource("0".equals(deviceInfo.whiteLightSwitch) ? R.drawable.ic_chk_off : R.drawable.ic_chk_on);
                break;
        }
    }

    @Override
    public void onRightClick() {

    }

    /**
     * After the toast, ActivityStack finishes five activities by class, this one included.
     */
    @Override
    public void onRecordPrepare() {
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.the_device_starts_to_restart));
        ActivityStack.getInstance().finishActivity(LCMoreSetActivity.class);
        ActivityStack.getInstance().finishActivity(LCSettingActivity.class);
        ActivityStack.getInstance().finishActivity(MediaPlayRecordActivity.class);
        ActivityStack.getInstance().finishActivity(AlertActivity.class);
        ActivityStack.getInstance().finishActivity(LCMediaPlayActivity.class);
    }
}
