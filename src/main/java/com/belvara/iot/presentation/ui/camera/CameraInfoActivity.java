/*
 * Shows a camera's details and lets the user rename or unbind it. initData reads deviceId from the
 * intent and fetches the device info, and the response reaches showDeviceInfo, which fills the
 * data-binding layout and shows or hides rows by device type. Renaming opens EditNameActivity and
 * comes back through onActivityResult, which posts the new name; unbinding asks for confirmation
 * first. Every network call runs on the io scheduler and delivers on the main thread to an
 * observer built around the shared presenter, whose view is this activity, so initView must run
 * before initData.
 */
package com.belvara.iot.presentation.ui.camera;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.camera.DeviceInfo;
import com.belvara.iot.presentation.ui.common.EditNameActivity;
import com.belvara.iot.view.component.TitleView;

import app.ui.settings.DeviceInfoBinding;
import app.camera.DeviceInfoObserver;
import app.camera.PushPresenter;
import app.camera.PushRespObserver;
import app.camera.ToastObserver;
import app.camera.listener.DeviceInfoListener;
import app.api.ApiClient;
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

public class CameraInfoActivity extends BaseMvpActivity<PushPresenter> implements TitleView.OnTitleClickListener, DeviceInfoListener {


    @BindView(R.id.deviceName)
    public TextView deviceName;
    @BindView(R.id.rl_status)
    public RelativeLayout statusRl;
    @BindView(R.id.rl_chuncu)
    public RelativeLayout chuncuRl;
    @BindView(R.id.rl_capture)
    public RelativeLayout captureRl;
    @BindView(R.id.rl_clound)
    public RelativeLayout cloundRl;
    @BindView(R.id.rl_mac)
    public RelativeLayout macRl;
    @BindView(R.id.view_status)
    public View statusView;
    @BindView(R.id.view_chuncu)
    public View chuncuView;
    @BindView(R.id.view_capture)
    public View captureView;
    @BindView(R.id.view_mac)
    public View macView;
    @BindView(R.id.btn_delete)
    public TextView deleteTv;

    @BindView(R.id.view_title)
    public TitleView titleView;

    /**
     * Set in initView by DataBindingUtil; showDeviceInfo pushes each received DeviceInfo into it.
     */
    public DeviceInfoBinding binding;

    /**
     * Kept as a field so showDeviceError can dismiss the delete confirmation; it is only assigned
     * when the delete button is clicked.
     */
    public ConfirmDialog dialog;

    /**
     * Null until showDeviceInfo runs; updateDeviceName reads the current name from it, so renaming
     * depends on the info response having arrived.
     */
    public DeviceInfo deviceInfo;

    public String deviceId;


    @Override
    public int getLayoutId() {
        // Returns -1 because the content view is set through DataBindingUtil in initView instead
        // of from a layout id.
        return -1;
    }

    @Override
    public void initView() {
        // setContentView must come before ButterKnife.bind so the bound views exist in the
        // inflated layout.
        binding = (DeviceInfoBinding) DataBindingUtil.setContentView(this, R.layout.activity_camera_info);
        ButterKnife.bind(this);
        initTitleBar(titleView, MainApplication.sInstance.getString(R.string.device_information), true, false);
        titleView.setOnTitleClick(this);
    }

    @Override
    public void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        // The presenter is created and pointed at this activity before the request, so the
        // observers built around it have a view to report to.
        presenter = new PushPresenter();
        presenter.view = this;
        new ApiClient("https://webapi.example", true).getService().getGalsaNiaDeviceInfo(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DeviceInfoObserver(presenter));
        // The loading indicator is hidden again in showDeviceInfo.
        showLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before initData because the binding and bound views must exist before the
        // device info response is applied.
        initView();
        initData();
    }

    @OnClick({R.id.device_name, R.id.btn_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.device_name:
                updateDeviceName();
                break;
            case R.id.btn_delete:
                // The dialog only prepares the unbind; the request is sent from resultCallback, so
                // nothing is posted unless the user confirms.
                dialog = createProgressDialog(this, MainApplication.sInstance.getString(R.string.delete_device), "确认删除设备？", true);
                dialog.resultCallback = () -> {
                    // The body is JSON with deviceId and the signed-in account's uid, e.g.
                    // {"deviceId":"abc","accountId":"42"}.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("deviceId", deviceId);
                    map.put("accountId", MainApplication.sInstance.getAccountInfo().getUid());
                    String json = JsonUtils2.toJson(map);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    new ApiClient("https://webapi.example", true).getService().unbindCameraDevice(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new ToastObserver(presenter));
                };
                break;
            default:
                break;
        }
    }

    @Override
    public void showDeviceInfo(DeviceInfo info) {
        hideLoading();
        binding.setDeviceInfo(info);
        deviceInfo = info;
        // Every row follows one test on the device type. For "E1", the status, chuncu, capture and
        // clound rows and their dividers are hidden, and the mac row, its divider and the delete
        // button are shown. Any other type gets the opposite, including null, since
        // "E1".equals(null) is false.
        statusRl.setVisibility("E1".equals(info.getDeviceType()) ? View.GONE : View.VISIBLE);
        chuncuRl.setVisibility("E1".equals(info.getDeviceType()) ? View.GONE : View.VISIBLE);
        captureRl.setVisibility("E1".equals(info.getDeviceType()) ? View.GONE : View.VISIBLE);
        cloundRl.setVisibility("E1".equals(info.getDeviceType()) ? View.GONE : View.VISIBLE);
        macRl.setVisibility("E1".equals(info.getDeviceType()) ? View.VISIBLE : View.GONE);
        statusView.setVisibility("E1".equals(info.getDeviceType()) ? View.GONE : View.VISIBLE);
        chuncuView.setVisibility("E1".equals(info.getDeviceType()) ? View.GONE : View.VISIBLE);
        captureView.setVisibility("E1".equals(info.getDeviceType()) ? View.GONE : View.VISIBLE);
        macView.setVisibility("E1".equals(info.getDeviceType()) ? View.VISIBLE : View.GONE);
        deleteTv.setVisibility("E1".equals(info.getDeviceType()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeviceError(int code, String msg) {
        // Dismisses the delete confirmation before showing the server message.
        dialog.dismiss();
        ToastUtils2.show(this, msg);
        // Only code 20000 closes the camera control and settings screens, posts a refreshDevice
        // event and finishes this one; other codes leave the user here with just the toast.
        if (code == 20000) {
            ActivityStack.getInstance().finishActivity(CameraControlActivity.class);
            ActivityStack.getInstance().finishActivity(CameraSettingsActivity.class);
            d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(18, "refreshDevice"));
            finish();

        }
    }

    private void updateDeviceName() {
        Intent intent = new Intent(this, EditNameActivity.class);
        // Request code 1 is not checked in onActivityResult, which acts on any RESULT_OK.
        intent.putExtra("tilte", MainApplication.sInstance.getString(R.string.modify_equipment_name));
        intent.putExtra("name", deviceInfo.getDeviceName());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result leaves the name unchanged; on RESULT_OK the new name is sent as JSON
        // with deviceId and deviceName.
        if (resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            HashMap<String, Object> map = new HashMap<>();
            map.put("deviceId", deviceId);
            map.put("deviceName", name);
            String json = JsonUtils2.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            new ApiClient("https://webapi.example", true).getService().setDeviceAnotherName(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new PushRespObserver(presenter));
            // The label is updated at once, without waiting for the PushRespObserver to report the
            // outcome.
            deviceName.setText(name);
        }


    }

    @Override
    public void onLeftClick() {
        // The left title button closes the screen; the right one does nothing.
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
