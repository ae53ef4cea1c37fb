/*
 * Scans a QR code with the camera or decodes one from a picked image and returns the text to the
 * calling screen. The album path resolves a file path and hands it to the scanner view's
 * decodeQRCode. Both paths end in onScanQRCodeSuccess, which puts the text in the "data" extra
 * with RESULT_OK and finishes. onScanned opens the network-configuration screen for a looked-up
 * device, with sub-devices addressed through their parent. The camera runs between onStart and
 * onStop.
 */
package com.belvara.iot.presentation.ui.common;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.ScanCodeDeviceResponse;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;
import com.belvara.iot.view.component.TitleView;

import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.device.callback.DeviceCallbacks;
import app.device.callback.DevicePresenter;
import app.permission.PermissionManager;
import lib.permission.callback.HomeEventListener;

public class ScanCodeCommonActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, QRCodeView.Delegate, DeviceCallbacks.ScanCodeCallback {
    public static final String TAG = ScanCodeCommonActivity.class.getSimpleName();

    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @BindView(R.id.zxing_view)
    public ZXingView mQRCodeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initData() {
        mViewTitle.setOnTitleClick(this);
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.qr_code_adding_device), true, true);
        // 设置标题背景颜色
        mViewTitle.setTitleBackgroundColor(getResources().getColor(R.color.transparent));

        mViewTitle.setTitleRightContent(MainApplication.sInstance.getString(R.string.album));
        mViewTitle.setTitleRightTextColor(getResources().getColor(R.color.white));

        mViewTitle.setTitleLeftIcon(R.drawable.ic_title_white_left);
        mViewTitle.setTitleContentColor(getResources().getColor(R.color.white));

        new DevicePresenter(this, (DeviceCallbacks.ScanCodeCallback) this);
    }

    @Override
    public void initView() {
        setTransparentStatusBar();
        mQRCodeView.setDelegate(this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the album pick from onRightClick, which uses request code 1.
        if (requestCode == 1 && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Asks the provider for the DATA column of the picked image. The URI's own path is
            // used when there is no cursor, no row, or no such column.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            String picturePath;
            if (cursor == null) {
                picturePath = selectedImage.getPath();
            } else {
                try {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : selectedImage.getPath();
                } finally {
                    cursor.close();
                }
            }
            // The decoded text is expected back through onScanQRCodeSuccess, which is why that
            // method handles a null or empty result.
            mQRCodeView.decodeQRCode(picturePath);
        }
    }

    @Override
    public void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200L);
        mQRCodeView.stopSpot();

        // An unreadable image or empty code shows a toast and resumes scanning instead of
        // returning an empty result.
        if (result == null || result.isEmpty()) {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_select_the_correct_qr_code_image));
            mQRCodeView.startSpot();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("data", result);
        // The caller reads the scanned text from the "data" extra of a RESULT_OK result.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Started before the permission request and again when it is granted. Denial and cancel
        // leave things as they are.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
        PermissionManager.getInstance().requestPermissions(new String[]{Manifest.permission.CAMERA}, new HomeEventListener() {
            @Override
            public void onGranted(String... permissions) {
                mQRCodeView.startCamera();
                mQRCodeView.showScanRect();
                mQRCodeView.startSpot();
            }

            @Override
            public void onDenied(String... permissions) {
            }

            @Override
            public void onNeverAskAgain(String... permissions) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with startCamera in onStart.
        mQRCodeView.stopCamera();
    }


    @Override
    public void onScanned(ScanCodeDeviceResponse response) {
        // "SUB".equals tolerates a null device type, which falls to the plain-device branch. A
        // sub-device is passed with its parent's devTid and ctrlKey, and its own id as subDevTid.
        if ("SUB".equals(response.getDevType())) {
            startActivity(new Intent(this, ConfigNetworkFinishActivity.class)
                    .putExtra("devTid", response.getParentDevTid())
                    .putExtra("subDevTid", response.getDevTid())
                    .putExtra("deviceName", response.getDeviceName())
                    .putExtra("device", response)
                    .putExtra("branchNames", JsonUtils2.toJson(response.getBranchNames()))
                    .putExtra("ctrlKey", response.getParentCtrlKey()));
        } else {
            startActivity(new Intent(this, ConfigNetworkFinishActivity.class)
                    .putExtra("devTid", response.getDevTid())
                    .putExtra("device", response)
                    .putExtra("branchNames", JsonUtils2.toJson(response.getBranchNames()))
                    .putExtra("deviceName", response.getDeviceName())
                    .putExtra("ctrlKey", response.getCtrlKey()));
        }
    }
}
