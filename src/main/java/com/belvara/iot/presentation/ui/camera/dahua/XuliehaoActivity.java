/*
 * Collects two codes typed by the user and hands them to DaHuaNetGuideActivity together with
 * camera info cached in preferences. start puts a registerId extra on the intent, and initView
 * reads it back into the registerId field. The btn_control_page click handler checks both fields,
 * loads and parses the cached camera info, and opens the guide screen. It then finishes
 * MyQRActivity and this screen, so initView must run before any click.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.EnableCameraResponse;
import com.belvara.iot.presentation.presenter.camera.MyQRActivity;
import com.belvara.iot.presentation.ui.camera.DaHuaNetGuideActivity;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.view.component.TitleView;

import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.ui.helper.StringValidator;

public class XuliehaoActivity extends AppBaseActivity implements TitleView.OnTitleClickListener{
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.xuliehao_edt)
    public EditText xuliehaoEdt;
    @BindView(R.id.anquanma_edt)
    public EditText anquanmaEdt;

    public String registerId;

    /**
     * Use this to open the screen, so the extra key matches the one initView reads. A null
     * registerId stays null in the field.
     */
    public static void start(Context context, String registerId) {
        Intent starter = new Intent(context, XuliehaoActivity.class);
        starter.putExtra("registerId", registerId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_xuliehao;
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.device_addition),
                true, false);
        mViewTitle.setOnTitleClick(this);
        registerId = getIntent().getStringExtra("registerId");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @OnClick({R.id.btn_control_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_control_page:
                // The checks run in order and stop at the first blank field, so only one toast
                // appears; anquanmaEdt is looked at only once xuliehaoEdt passes.
                if (StringValidator.isBlank(xuliehaoEdt.getText().toString())) {
                    ToastUtil.showToast(this,
                            MainApplication.sInstance.getString(R.string.please_enter_the_device_serial_number));
                    return;
                }
                if (StringValidator.isBlank(anquanmaEdt.getText().toString())) {
                    ToastUtil.showToast(this,
                            MainApplication.sInstance.getString(R.string.please_enter_the_device_security_code));
                    return;
                }
                // The camera info is stored under the dahuaCameraInfo preference as a JSON string,
                // with an empty string as the default when nothing was stored, and is parsed into
                // EnableCameraResponse for the guide screen.
                String json = (String)DeviceUtils.getPreference(this, "dahuaCameraInfo", "");
                EnableCameraResponse cameraInfo = JsonUtils2.fromJson(json, EnableCameraResponse.class);
                // The security code is only passed on for register id "00004"
                DaHuaNetGuideActivity.start(this, xuliehaoEdt.getText().toString(),
                        registerId.equals("00004") ? anquanmaEdt.getText().toString() : "",
                        cameraInfo);
                // Both the QR screen, through ActivityStack, and this screen are finished once the
                // guide screen has been started.
                ActivityStack.getInstance().finishActivity(MyQRActivity.class);
                finish();
                break;
            default:
                break;
        }
    }
}
