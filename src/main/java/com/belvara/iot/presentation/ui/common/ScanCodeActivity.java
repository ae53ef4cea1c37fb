/*
 * Scans a QR code from the camera or from an image picked from the device, then turns the decoded
 * text into a device action. Camera hits arrive in onScanQRCodeSuccess and album picks are decoded
 * in onActivityResult. Both feed handleScanResult, which stores a device id, asks bindPresenter to
 * look up a device, or sends a reverse-authorization request. Replies come back through the
 * callback methods at the end, which open a follow-up screen or show a toast and close. The camera
 * runs between onStart and onStop, and scanning is paused with stopSpot while a camera result is
 * handled.
 */
package com.belvara.iot.presentation.ui.common;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.ScanCodeDeviceResponse;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;
import com.belvara.iot.presentation.ui.device.DeviceWebControlActivity;
import com.belvara.iot.view.component.TitleView;

import app.iot.common.event.message.EventMessage2;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.api.ApiClient;
import app.device.callback.VirtualRegisterCallback;
import app.device.callback.DeviceCallbacks;
import app.device.callback.DevicePresenter;
import app.device.callback.RegisterCallback;
import app.ui.helper.DeviceUrlUtils;
import app.permission.PermissionManager;
import lib.permission.callback.HomeEventListener;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements several device callback interfaces so that each of the three presenters below can
 * report back to this one activity.
 */
public class ScanCodeActivity extends AppBaseActivity implements TitleView.OnTitleClickListener,
        QRCodeView.Delegate,
        DeviceCallbacks.ScanCodeCallback,
        DeviceCallbacks.DevicesCallback,
        DeviceCallbacks.ErrorCallback {
    public static final String TAG = ScanCodeActivity.class.getSimpleName();

    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @BindView(R.id.zxing_view)
    public ZXingView mQRCodeView;

    /**
     * Tied to the ScanCodeCallback side of this activity, so its device lookups answer in
     * onScanned.
     */
    public DeviceCallbacks bindPresenter;
    /**
     * authPresenter and typedAuthPresenter are tied to the DevicesCallback and ErrorCallback sides
     * of this activity. They serve the two reverse-authorization requests in handleScanResult.
     */
    public DeviceCallbacks authPresenter;
    public DeviceCallbacks typedAuthPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 event) {
        switch (event.code) {
            case 24:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        mViewTitle.setOnTitleClick(this);
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.scan_qr), true, true);
        // 设置标题背景颜色
        mViewTitle.setTitleBackgroundColor(getResources().getColor(R.color.transparent));

        mViewTitle.setTitleRightContent(MainApplication.sInstance.getString(R.string.album));
        mViewTitle.setTitleRightTextColor(getResources().getColor(R.color.white));

        mViewTitle.setTitleLeftIcon(R.drawable.ic_title_white_left);
        mViewTitle.setTitleContentColor(getResources().getColor(R.color.white));

        // 扫码
        bindPresenter = new DevicePresenter(this, (DeviceCallbacks.ScanCodeCallback) this);
        authPresenter = new DevicePresenter(this, (DeviceCallbacks.DevicesCallback) this);
        typedAuthPresenter = new DevicePresenter(this, (DeviceCallbacks.ErrorCallback) this);
    }


    @Override
    public void initView() {
        setTransparentStatusBar();
        // Routes camera and decode results from the scanner view to onScanQRCodeSuccess.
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
        // Request code 1 must match the check in onActivityResult, or the picked image is ignored.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the album pick started by onRightClick, and only when the picker returned
        // data.
        if (requestCode == 1 && data != null) {
            Uri selectedImage = data.getData();
            String picturePath = null;

            // Turns the picked URI into a file path that BitmapFactory can read. A URI that
            // matches none of these branches leaves picturePath null.
            if (DocumentsContract.isDocumentUri(this, selectedImage)) {//如果是document类型的uri,则通过document id来进行处理
                String docId = DocumentsContract.getDocumentId(selectedImage);
                if ("com.android.providers.media.documents".equals(selectedImage.getAuthority())) {//解析数字格式的id
                    // For a media document id such as "image:42", the part after the colon is
                    // "42", giving the query filter "_id=42".
                    String id = docId.split(":")[1];
                    String whereStatement = MediaStore.Images.Media._ID + "=" + id;
                    picturePath = DeviceUrlUtils.getFilePathFromUri(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, whereStatement);
                } else if ("com.android.providers.downloads.documents".equals(selectedImage.getAuthority())) {
                    if (TextUtils.isDigitsOnly(docId)) {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        picturePath = DeviceUrlUtils.getFilePathFromUri(this, contentUri, null);
                    } else {
                        picturePath = DeviceUrlUtils.getFilePathFromUri(this, selectedImage, null);
                    }
                }
            } else if ("content".equals(selectedImage.getScheme())) {    //如果是content类型的uri则使用普通方法处理
                picturePath = DeviceUrlUtils.getFilePathFromUri(this, selectedImage, null);
            }

            String codeResult = null;
            // decodeFile gives null when the file can't be decoded, so no QR decoding is tried and
            // codeResult stays null.
            Bitmap mBitmap = BitmapFactory.decodeFile(picturePath);
            if (mBitmap != null) {
                Hashtable<DecodeHintType, String> hints = new Hashtable<>();
                hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
                Bitmap scanBitmap = Bitmap.createBitmap(mBitmap);
                int width = scanBitmap.getWidth();
                int height = scanBitmap.getHeight();
                // Holds one ARGB int per pixel, row by row with stride equal to the width. A
                // 640x480 image needs 307200 entries, which RGBLuminanceSource turns into grey
                // levels for HybridBinarizer.
                int[] pixels = new int[width * height];
                scanBitmap.getPixels(pixels, 0, scanBitmap.getWidth(), 0, 0,
                        scanBitmap.getWidth(), scanBitmap.getHeight());
                RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap.getWidth(), scanBitmap.getHeight(), pixels);
                BinaryBitmap binaryImage = new BinaryBitmap(new HybridBinarizer(source));
                QRCodeReader decoder = new QRCodeReader();
                Result result = null;
                try {
                    // Any of the three exceptions below leaves result null, which leads to the
                    // "select the correct image" toast further down.
                    result = decoder.decode(binaryImage, hints);
                } catch (NotFoundException e) {
                    e.printStackTrace();
                } catch (ChecksumException e) {
                    e.printStackTrace();
                } catch (FormatException e) {
                    e.printStackTrace();
                }

                if (result != null) {
                    codeResult = result.getText();
                    // 能按 ISO-8859-1 编码的结果按 GB2312 重新解码
                    Charset charset = Charset.forName("ISO-8859-1");
                    CharsetEncoder encoder = charset.newEncoder();
                    try {
                        if (encoder.canEncode(codeResult)) {
                            // Text made only of ASCII, such as "abc", comes back unchanged,
                            // because GB2312 maps single bytes below 0x80 to the same characters.
                            codeResult = new String(codeResult.getBytes("ISO-8859-1"), "GB2312");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        // Clearing the text makes the emptiness check below show the toast and
                        // stop.
                        codeResult = "";
                    }
                }
            }

            String result = null;
            if (!TextUtils.isEmpty(codeResult)) {
                result = codeResult;
            }

            // An empty or null text shows a toast and returns without restarting scanning.
            if (com.gcssloop.encrypt.base.TextUtils.isEmpty(result)) {
                ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_select_the_correct_qr_code_image));
                return;
            }

            handleScanResult(result);
        }
    }

    @Override
    public void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Pauses scanning first so no further results arrive while this one is handled.
        // handleScanResult restarts it only on the paths that keep the user on this screen.
        mQRCodeView.stopSpot();
        handleScanResult(result);
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback that a code was read.
        vibrator.vibrate(200L);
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
        // The camera is started both before the permission request and again when it is granted.
        // Denial, cancel and never-ask-again do nothing further.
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
        // Pairs with startCamera in onStart, so the camera is held only while the screen is
        // visible.
        mQRCodeView.stopCamera();
    }

    /**
     * Dispatches scanned text from both the camera and the album. Query-style text with deviceId,
     * clientId and productId is stored locally. Other text goes through parsed URL parameters to a
     * bind lookup or a reverse-authorization call.
     */
    public final void handleScanResult(String result) {

        //已登录时扫码
        if (MainApplication.sInstance.getLoginInfo() == null) {
            mQRCodeView.startSpot();
            return;
        }
        // For example, "deviceId=abc&clientId=x&productId=y" splits into three pairs, and the
        // value "abc" is stored under the account's uid.
        if (result.contains("deviceId") && result.contains("clientId") && result.contains("productId")) {
            String[] params = result.split("&");

            for (int i = 0; i < params.length; i++) {
                if (params[i].contains("deviceId")) {
                    // The limit of -1 keeps a trailing empty value, so "deviceId=" yields "". Each
                    // matching pair must contain "=" for index 1 to exist.
                    String deviceId = params[i].split("=", -1)[1];
                    DeviceUtils.putPreference(this, MainApplication.sInstance.getAccountInfo().getUid(), deviceId);
                } else if (params[i].contains("productId")) {
                    String productId = params[i].split("=", -1)[1];

                } else if (params[i].contains("clientId")) {
                    String clientId = params[i].split("=", -1)[1];
                }
            }
        } else {
            // Text without an action parameter is passed whole as the device id, with an empty
            // bind key, to bindPresenter.
            HashMap<String, String> params = DeviceUrlUtils.parseUrlParams(result);

            if (params.containsKey("action")) {
                String action = params.get("action");
                switch (action) {
                    case "bind":
                        //设备添加
                        String bindKey = params.get("bindKey");
                        // These two values go to bindPresenter, whose lookup answers in onScanned.
                        String devTid = params.get("devTid");
                        ((DevicePresenter) bindPresenter).scanDevice(bindKey, devTid);

                        break;
                    case "rauth":
                        String token = params.get("token");

                        // A missing or empty type selects the virtual reverse authorization
                        // through authPresenter; any type value selects the plain one through
                        // typedAuthPresenter. Both requests run on IO threads, and their callbacks
                        // run on the main thread.
                        if (com.gcssloop.encrypt.base.TextUtils.isEmpty(params.get("type"))) {
                            //同意授权
                            DevicePresenter devicePresenter = (DevicePresenter) authPresenter;
                            new ApiClient("https://webapi-openapi.vendor.example", true).getService().registerVirtualReverseAuthorization(token)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new VirtualRegisterCallback(devicePresenter, devicePresenter));
                        } else {
                            DevicePresenter devicePresenter = (DevicePresenter) typedAuthPresenter;

                            new ApiClient("https://webapi-openapi.vendor.example", true).getService().registerReverseAuthorization(token)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new RegisterCallback(devicePresenter, devicePresenter));
                        }
                        break;
                    // Unknown actions keep the user here: a toast is shown and scanning resumes.
                    default:
                        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.qr_not_support));
                        mQRCodeView.startSpot();
                        break;
                }
            } else {
                //设备添加
                ((DevicePresenter) bindPresenter).scanDevice("", result);
            }
        }
    }

    @Override
    public void onErrorResponse(ErrorResponse response) {
        // Shows that the request has been sent and the other party must consent, then closes the
        // screen.
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.authorization_has_been_requested_from_the_other_party_please_wait_for_the_other_partys_consent));
        finish();
    }

    @Override
    public void onScanned(ScanCodeDeviceResponse response) {
        if (response == null) {
            return;
        }

        // A sub-device is opened under its parent: the parent's devTid and ctrlKey are passed, and
        // the device's own id is passed as subDevTid. branchNames is passed as a JSON string.
        if (response.getDevType().equals("SUB")) {
            startActivity(new Intent(this, ConfigNetworkFinishActivity.class)
                    .putExtra("devTid", response.getParentDevTid())
                    .putExtra("subDevTid", response.getDevTid())
                    .putExtra("branchNames", JsonUtils2.toJson(response.getBranchNames()))
                    .putExtra("deviceName", response.getDeviceName())
                    .putExtra("device", response)
                    .putExtra("ctrlKey", response.getParentCtrlKey()));
        } else {
            startActivity(new Intent(this, ConfigNetworkFinishActivity.class)
                    .putExtra("devTid", response.getDevTid())
                    .putExtra("branchNames", JsonUtils2.toJson(response.getBranchNames()))
                    .putExtra("deviceName", response.getDeviceName())
                    .putExtra("device", response)
                    .putExtra("ctrlKey", response.getCtrlKey()));
        }
    }

    @Override
    public void onDevices(DevicesResponse response) {
        if (response == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        // Adds runVirtual=1 to the parameters from which buildH5Url makes the control page URL.
        // The device name becomes the page title.
        params.put("runVirtual", "1");

        startActivity(new Intent(this, DeviceWebControlActivity.class).putExtra("title", response.getDeviceName()).putExtra("url", DeviceUrlUtils.buildH5Url(response, params)));
    }
}
