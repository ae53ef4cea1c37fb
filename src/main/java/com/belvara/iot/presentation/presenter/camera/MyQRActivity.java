/*
 * Full-screen scanner that reads codes from the live camera or from a picked image and hands
 * accepted results to the resultCallback on the QrScanConfig singleton. onCreate reads a QrConfig
 * from the intent, copies its settings into static Symbol fields, and sets up views, sound, zoom
 * and an optional light sensor. onResume and onPause start and stop the preview and sensor
 * listening. Live results go through scanCallback. Images come back through onActivityResult,
 * optionally via a crop step, and are decoded by decodeQrFromUri on a worker thread with follow-up
 * on the UI thread. Any code containing "SN:" must parse as JSON and pass an SC check keyed by
 * registerId, or it is refused with a toast and the screen stays open.
 */
package com.belvara.iot.presentation.presenter.camera;

import app.util.UriPathUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.Qr.Symbol;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.ScanCallback;
import cn.bertsir.zbar.utils.PermissionUtils;
import cn.bertsir.zbar.utils.QRUtils;
import cn.bertsir.zbar.view.VerticalSeekBar;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.LcCameraScanBean;
import com.belvara.iot.presentation.ui.camera.dahua.XuliehaoActivity;
import com.belvara.iot.view.widget.MyScanView;
import com.soundcloud.android.crop.CropImageActivity;

import app.camera.ZoomSeekBarListener;
import app.camera.QrPermissionListener;
import app.camera.QrPermissionRequester;
import app.ui.helper.QrScanConfig;
import app.ui.helper.StringValidator;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.common.json.ActivityStack;

import java.io.File;

public class MyQRActivity extends Activity implements View.OnClickListener,SensorEventListener {
    /**
     * Read from the "extra_this_config" intent extra in onCreate; every later branch reads it, so
     * the extra must be present or onCreate throws.
     */
    public QrConfig qrConfig;
    public CameraPreview cameraPreview;
    public MyScanView scanView; //扫描界面
    public ImageView backButton;
    public ImageView flashButton;//闪关灯
    public ImageView albumButton;//相册选择
    public TextView titleText;
    public TextView hintText;
    public FrameLayout titleLayout;
    public TextView desText;
    public VerticalSeekBar zoomSeekBar;
    //底部序列号相机
    public ConstraintLayout xuliehaoLayout;
    public ConstraintLayout xiangcheLayout;
    /**
     * Created anew for each image decode and closed by dismissLoadingDialog on every outcome of
     * that decode.
     */
    public AlertDialog loadingDialog;
    public SoundPool soundPool;

    /**
     * Set when an image is sent to the cropper and read back when request 6709 returns.
     */
    public Uri cropUri;
    /**
     * Computed when the activity is constructed. The cropper writes there, and each successful
     * image decode deletes it.
     */
    public String cropSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "cropQr.jpg";

    //光线传感器
    public SensorManager sensorManager;
    /**
     * Only set when auto light is configured; nulled together with sensorManager once the flash
     * has been switched on.
     */
    public Sensor lightSensor;

    //双指缩放
    public float lastPinchDistance = 1;
    /**
     * Picks the rule for "SN:" codes: with "00004" a code without SC is refused, with "00005" a
     * code with SC is refused, and any other value accepts both.
     */
    public String registerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Log.i("zBarLibary", "version: 1.4.2");
        // getExtras() is dereferenced directly, so launching without extras throws here.
        qrConfig= (QrConfig) getIntent().getExtras().get("extra_this_config");
        registerId = getIntent().getStringExtra("registerId");
        // Maps the configured value to an orientation: 1 gives portrait, 2 landscape, 3 follows
        // the sensor, and anything else, for example 0, falls back to portrait.
        switch (qrConfig.getSCREEN_ORIENTATION()) {
            case 2:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 3:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
        // These are static, so the values live past this instance and are overwritten by each new
        // scanner screen. They are set here, before onResume starts the preview.
        Symbol.scanType = qrConfig.getScan_type();
        Symbol.scanFormat = qrConfig.getCustombarcodeformat();
        Symbol.is_only_scan_center = qrConfig.isOnly_center();
        Symbol.is_auto_zoom = qrConfig.isAuto_zoom();
        Symbol.doubleEngine = qrConfig.isDouble_engine();
        Symbol.looperScan = qrConfig.isLoop_scan();
        Symbol.looperWaitTime = qrConfig.getLoop_wait_time();

        Symbol.screenWidth = QRUtils.getInstance().getScreenWidth(this);
        Symbol.screenHeight = QRUtils.getInstance().getScreenHeight(this);

        // Without auto light sensorManager stays null, and the null checks in onResume and onPause
        // then skip sensor work entirely.
        if (qrConfig.isAuto_light()){
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            }
        }
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_myqr);
        //注册声音
        cameraPreview = (CameraPreview) findViewById(R.id.cp);
        // Up to ten streams on the system audio stream; the ding loaded next is what a successful
        // live scan plays.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(this, QrConfig.getDing_path(),1);

        scanView = (MyScanView) findViewById(R.id.sv);
        scanView.setType(qrConfig.getScan_view_type());

        //返回箭头
        backButton = (ImageView) findViewById(R.id.mo_scanner_back);
        backButton.setOnClickListener(this);
        backButton.setImageResource(qrConfig.getBackImgRes());

        //闪光灯
        flashButton = (ImageView) findViewById(R.id.iv_flash);
        flashButton.setOnClickListener(this);
        flashButton.setImageResource(qrConfig.getLightImageRes());

        //相册选择
        albumButton = (ImageView) findViewById(R.id.iv_album);
        albumButton.setOnClickListener(this);
        albumButton.setImageResource(qrConfig.getAblumImageRes());

        titleText = (TextView) findViewById(R.id.tv_title);
        titleLayout = (FrameLayout) findViewById(R.id.fl_title);
        desText = (TextView) findViewById(R.id.tv_des);
        zoomSeekBar = (VerticalSeekBar) findViewById(R.id.vsb_zoom);

        albumButton.setVisibility(qrConfig.isShow_light()?View.VISIBLE:View.GONE);
        titleLayout.setVisibility(qrConfig.isShow_title()?View.VISIBLE:View.GONE);

        flashButton.setVisibility(View.GONE);
        albumButton.setVisibility(View.GONE);
        desText.setVisibility(qrConfig.isShow_des()?View.VISIBLE:View.GONE);
        zoomSeekBar.setVisibility(qrConfig.isShow_zoom()?View.VISIBLE:View.GONE);

        desText.setText(qrConfig.getDes_text());
        titleText.setText(qrConfig.getTitle_text());

        titleLayout.setBackgroundColor(qrConfig.getTITLE_BACKGROUND_COLOR());
        titleText.setTextColor(qrConfig.getTITLE_TEXT_COLOR());
        scanView.setCornerColor(qrConfig.getCORNER_COLOR());
        scanView.setLineSpeed(qrConfig.getLine_speed());
        scanView.setLineColor(qrConfig.getLINE_COLOR());
        scanView.setScanLineStyle(qrConfig.getLine_style());

        // Needs zoomSeekBar, found just above, and qrConfig for its colour.
        initZoom();

        //相机 序列号开启
        xuliehaoLayout = (ConstraintLayout) findViewById(R.id.xuliehao_cl);
        xiangcheLayout = (ConstraintLayout) findViewById(R.id.xiangche_cl);
        xuliehaoLayout.setOnClickListener(this);
        xiangcheLayout.setOnClickListener(this);

        ActivityStack.getInstance().push(this);
    }

    private void initZoom() {
        // Thumb and track are both tinted with the corner colour so the slider matches the scan
        // frame.
        zoomSeekBar.getThumb().setColorFilter(qrConfig.getCORNER_COLOR(), PorterDuff.Mode.SRC_ATOP);
        zoomSeekBar.getProgressDrawable().setColorFilter(qrConfig.getCORNER_COLOR(), PorterDuff.Mode.SRC_ATOP);
        // Slider changes are handled by ZoomSeekBarListener, which receives this activity.
        zoomSeekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this));
    }

    /**
     * Tells the user the scanned code is wrong. The code is not passed to the result callback, so
     * the screen stays open; the delayed stop() then start() mirror the onPause and onResume calls.
     */
    public final void rejectScannedCode() {
        ToastUtils2.show(MyQRActivity.this, MainApplication.sInstance.getString(R.string.please_select_the_correct_qr_code));
        if (cameraPreview != null){
            cameraPreview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cameraPreview.stop();
                    cameraPreview.start();
                }
            },1000);
        }
    }

    /**
     * Live-scan handler. Content without "SN:" is always refused. Content with it is parsed into
     * LcCameraScanBean, and its SC is normalised to "" when blank. Example: registerId "00004"
     * with no SC, or "00005" with SC "abc", leads to rejectScannedCode; any parse exception does
     * the same. Only an accepted code reaches the sound, vibration, flash-off and result steps
     * below.
     */
    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(ScanResult content) {
            if (content.getContent().contains("SN:")) {
                try {
                    LcCameraScanBean jsonBean = JsonUtils2.fromJson(content.getContent(), LcCameraScanBean.class);
                    jsonBean.getSN();
                    // A blank SC becomes "", so the two checks below only ask whether an SC value
                    // is present.
                    String sc = "";
                    if (!StringValidator.isBlank(jsonBean.getSC())) {
                        sc = jsonBean.getSC();
                    }
                    if (StringValidator.isBlank(sc) && registerId.equals("00004")) {
                        rejectScannedCode();
                        return;
                    }
                    if (!StringValidator.isBlank(sc) && registerId.equals("00005")) {
                        rejectScannedCode();
                        return;
                    }
                }catch (Exception e){
                    e.getMessage();
                    e.printStackTrace();
                    rejectScannedCode();
                    return;
                }
                //处理
                if (qrConfig.isPlay_sound()) {
                    // Plays the sound with id 1 at full left and right volume, priority 0, no loop
                    // and normal rate.
                    soundPool.play(1, 1, 1, 0, 0, 1);
                }
                if (qrConfig.isShow_vibrator()) {
                    QRUtils.getInstance().getVibrator(getApplicationContext());
                }
                if (cameraPreview != null) {
                    // The flash is turned off before the result is handed over so it does not stay
                    // lit after the scan.
                    cameraPreview.setFlash(false);
                }
                // resultCallback must already be set on QrScanConfig before this screen is opened.
                QrScanConfig.getInstance().resultCallback.onScanSuccess(content);
                // With loop scanning on, the screen stays open for the next code.
                if (!Symbol.looperScan) {
                    finish();
                }
            } else {
                rejectScannedCode();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (cameraPreview != null) {
            // Paired with onPause: the callback and start() are set here and stop() runs there, so they
            // follow foreground state.
            cameraPreview.setScanCallback(scanCallback);
            cameraPreview.start();
        }
        if (sensorManager != null) {
            // Runs only when auto light set sensorManager and onSensorChanged has not yet cleared
            // it.
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraPreview != null) {
            cameraPreview.stop();
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this,lightSensor);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraPreview != null) {
            // The flash is switched off and the preview stopped again here as well as in onPause.
            cameraPreview.setFlash(false);
            cameraPreview.stop();
        }
        // Not null-checked because onCreate always creates it; nothing may play after this.
        soundPool.release();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For a light sensor the first value is the ambient light level. Example: a reading of 8
        // with cameraPreview.d true turns the flash on; a reading of 12 does nothing.
        float lightValue = event.values[0];
        if (lightValue < 10 && cameraPreview.d) {
            cameraPreview.setFlash(true);
            // Listening stops after the first switch-on and both fields are nulled, so auto light
            // fires at most once per activity and later onResume calls skip registration.
            sensorManager.unregisterListener(this, lightSensor);
            lightSensor = null;
            sensorManager = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_flash) {
            if (cameraPreview != null) {
                // The no-argument setFlash toggles from the preview's current state, unlike the
                // setFlash(false) calls elsewhere.
                cameraPreview.setFlash();
            }
        }else if (v.getId() == R.id.mo_scanner_back) {
            // Result code 401 lets the caller tell a back-arrow exit from other finishes.
            setResult(401);
            finish();
        }else if (v.getId() == R.id.xuliehao_cl) {
            XuliehaoActivity.start(this,registerId);
        }  else if (v.getId() == R.id.xiangche_cl) {
            // Asks for the storage permission group; rationale and result handling go to the two
            // helper classes, each given this activity.
            PermissionUtils permissionUtils = PermissionUtils.permission(this, "android.permission-group.STORAGE");
            permissionUtils.mOnRationaleListener = new QrPermissionRequester(this);
            permissionUtils.mFullCallback = new QrPermissionListener(this);
            permissionUtils.request();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only successful results are handled; a cancel or failure falls straight through to
        // super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request 1 brings a picked image. With cropping on it goes to
                    // CropImageActivity with a 1:1 aspect and output at cropUri, returning as
                    // 6709; without cropping it is decoded at once.
                    if (qrConfig.isNeed_crop()) {
                        Uri uri = data.getData();
                        cropUri = Uri.parse("file:///" + cropSavePath);
                        Intent intent = new Intent();
                        intent.setData(uri);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
                        intent.putExtra("aspect_x", 1);
                        intent.putExtra("aspect_y", 1);
                        intent.setClass(this,CropImageActivity.class);
                        startActivityForResult(intent, 6709);
                    } else {
                        Uri uri = data.getData();
                        decodeQrFromUri(uri);
                    }
                    break;
                case 6709:
                    // The cropped image is read from cropUri, set when the crop was started.
                    decodeQrFromUri(cropUri);
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 识别图片中的二维码，失败时再尝试条形码
    public final void decodeQrFromUri(Uri uri) {
        // The Uri is resolved to a file path on the UI thread; an empty result is reported from
        // the worker below.
        final String path = UriPathUtils.getPath(this, uri);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        // The dialog cannot be cancelled by the user, so every outcome below calls
        // dismissLoadingDialog.
        builder.setCancelable(false);
        View v = View.inflate(this, R.layout.dialog_loading, null);
        builder.setView(v);
        ProgressBar pb = (ProgressBar) v.findViewById(R.id.pb_loading);
        hintText = (TextView) v.findViewById(R.id.tv_hint);
        // Context.getColorStateList(int) needs API 23, so older devices keep the default spinner
        // tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pb.setIndeterminateTintList(getColorStateList(R.color.dialog_pro_color));
        }
        loadingDialog = builder.create();
        loadingDialog.show();

        hintText.setText(MainApplication.sInstance.getString(R.string.please_wait));
        // Decoding runs off the UI thread; each result goes back through runOnUiThread because
        // views, toasts and finish must run there.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (TextUtils.isEmpty(path)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), MainApplication.sInstance.getString(R.string.failed_to_get_picture), Toast.LENGTH_SHORT).show();
                                dismissLoadingDialog();
                            }
                        });
                        return;
                    }
                    // Tries three decoders in order: decodeQRcode(path), then decodeQRcodeByZxing(path),
                    // then decodeBarcode(path). The first two report type 1 and the last type 2. Only
                    // decodeQRcode runs on the worker thread; the other two run inside the main-thread runnable.
                    final String content = QRUtils.getInstance().decodeQRcode(path);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ScanResult result = new ScanResult();
                            if (!TextUtils.isEmpty(content)) {
                                dismissLoadingDialog();
                                result.setContent(content);
                                result.setType(1);
                                // Same SC rule as the live scan, but a refusal only shows a toast:
                                // the loading dialog is already gone, the preview is not restarted
                                // and the screen stays open.
                                if (result.getContent().contains("SN:")) {
                                    try {
                                        LcCameraScanBean jsonBean = JsonUtils2.fromJson(result.getContent(), LcCameraScanBean.class);
                                        String sc = "";
                                        if (!StringValidator.isBlank(jsonBean.getSC())) {
                                            sc = jsonBean.getSC();
                                        }
                                        if (StringValidator.isBlank(sc) && registerId.equals("00004")) {
                                            ToastUtils2.show(MyQRActivity.this, MainApplication.sInstance.getString(R.string.please_select_the_correct_qr_code));
                                            return;
                                        }
                                        if (!StringValidator.isBlank(sc) && registerId.equals("00005")) {
                                            ToastUtils2.show(MyQRActivity.this, MainApplication.sInstance.getString(R.string.please_select_the_correct_qr_code));
                                            return;
                                        }
                                    }catch (Exception e){
                                        e.getMessage();
                                        e.printStackTrace();
                                        ToastUtils2.show(MyQRActivity.this, MainApplication.sInstance.getString(R.string.please_select_the_correct_qr_code));
                                        return;
                                    }
                                }
                                // Unlike a live scan, no sound, vibration or loop-scan check
                                // applies here: an accepted image result always finishes the
                                // screen.
                                QrScanConfig.getInstance().resultCallback.onScanSuccess(result);

                                // The crop file is deleted even when no crop step was used.
                                QRUtils.getInstance().deleteFile(cropSavePath);
                                finish();
                            } else {
                                String qrCodeString = QRUtils.getInstance().decodeQRcodeByZxing(path);
                                if (!TextUtils.isEmpty(qrCodeString)) {
                                    dismissLoadingDialog();
                                    result.setContent(qrCodeString);
                                    result.setType(1);
                                    if (result.getContent().contains("SN:")) {
                                        try {
                                            LcCameraScanBean jsonBean = JsonUtils2.fromJson(result.getContent(), LcCameraScanBean.class);
                                            String sc = "";
                                            if (!StringValidator.isBlank(jsonBean.getSC())) {
                                                sc = jsonBean.getSC();
                                            }
                                            if (registerId.equals("00004") && StringValidator.isBlank(sc)) {
                                                ToastUtils2.show(MyQRActivity.this, MainApplication.sInstance.getString(R.string.please_select_the_correct_qr_code));
                                                return;
                                            }
                                            if (!StringValidator.isBlank(sc) && registerId.equals("00005")) {
                                                ToastUtils2.show(MyQRActivity.this, MainApplication.sInstance.getString(R.string.please_select_the_correct_qr_code));
                                                return;
                                            }
                                        }catch (Exception e){
                                            e.getMessage();
                                            e.printStackTrace();
                                            ToastUtils2.show(MyQRActivity.this, MainApplication.sInstance.getString(R.string.please_select_the_correct_qr_code));
                                            return;
                                        }
                                    }
                                    QrScanConfig.getInstance().resultCallback.onScanSuccess(result);
                                    QRUtils.getInstance().deleteFile(cropSavePath);
                                    finish();
                                } else {
                                    try {
                                        String code = QRUtils.getInstance().decodeBarcode(path);
                                        if (!TextUtils.isEmpty(code)) {
                                            dismissLoadingDialog();
                                            result.setContent(code);
                                            // Barcode results are reported as type 2 and skip the
                                            // "SN:" check entirely.
                                            result.setType(2);
                                            QrScanConfig.getInstance().resultCallback.onScanSuccess(result);

                                            QRUtils.getInstance().deleteFile(cropSavePath);
                                            finish();
                                        } else {
                                            Toast.makeText(getApplicationContext(), MainApplication.sInstance.getString(R.string.recognition_failed), Toast.LENGTH_SHORT).show();
                                            dismissLoadingDialog();
                                        }

                                    } catch (Exception e) {
                                        Toast.makeText(getApplicationContext(), MainApplication.sInstance.getString(R.string.identify_anomalies), Toast.LENGTH_SHORT).show();
                                        dismissLoadingDialog();
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // Only exceptions thrown on the worker thread land here; the UI runnable runs
                    // later on another thread and handles its own failures.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), MainApplication.sInstance.getString(R.string.identify_anomalies), Toast.LENGTH_SHORT).show();
                            dismissLoadingDialog();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Safe to call when no dialog exists; any exception from dismiss is printed and swallowed so
     * callers can always call it.
     */
    public void dismissLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //双指缩放
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pinch handling is skipped unless finger zoom is configured; the event still goes to
        // super either way.
        if (qrConfig.isFinger_zoom()) {
            // Masking drops the pointer-index bits so the second finger's down and up match the
            // POINTER cases.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Taking the spacing when the second finger lands stops the first move from
                    // comparing against a stale value.
                    lastPinchDistance = QRUtils.getInstance().getFingerSpacing(event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each move compares against the previous reading and then replaces it, so
                    // handleZoom(true) or handleZoom(false) fires once per move by direction, not by
                    // amount. Readings of 200 then 230 give one handleZoom(true); a second 230 gives no call.
                    if (event.getPointerCount() == 2) {
                        float distance = QRUtils.getInstance().getFingerSpacing(event);
                        if (distance > lastPinchDistance) {
                            cameraPreview.handleZoom(true);
                        } else if (distance < lastPinchDistance) {
                            cameraPreview.handleZoom(false);
                        }
                        lastPinchDistance = distance;
                    }
                    break;
                default:
                    break;
            }
        }
        // The event is never consumed here, so the default handling still runs after zooming.
        return super.onTouchEvent(event);
    }
}
