// Stand-in for the zbar QR library's scan screen (cn.bertsir.zbar.QRActivity), opened by QrManager: the camera
// preview under a title bar with a back button; the first code read goes to the scanning manager's result callback
// (QrManager.OnScanResultCallback.onScanSuccess(ScanResult)) and the screen closes (it stays open when the config asks
// for loop scanning).
package cn.bertsir.zbar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.Qr.Symbol;

/**
 * Unlike the library's scan screen, which can also show flash and album buttons and play a sound
 * or vibrate on a result when its QrConfig asks, this stub builds only the back button, the title
 * and the optional description, and ignores those settings.
 */
public class QRActivity extends Activity {
    public QrConfig qrConfig;
    public CameraPreview cameraPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qrConfig = (QrConfig) getIntent().getSerializableExtra("extra_this_config");
        if (qrConfig == null) {
            qrConfig = new QrConfig();
        }
        Symbol.scanType = qrConfig.getScan_type();
        Symbol.scanFormat = qrConfig.getCustombarcodeformat();
        Symbol.is_only_scan_center = qrConfig.isOnly_center();
        Symbol.doubleEngine = qrConfig.isDouble_engine();
        Symbol.looperScan = qrConfig.isLoop_scan();
        Symbol.looperWaitTime = qrConfig.getLoop_wait_time();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout title = new FrameLayout(this);
        title.setBackgroundColor(qrConfig.getTITLE_BACKGROUND_COLOR());
        ImageView back = new ImageView(this);
        back.setImageResource(qrConfig.getBackImgRes());
        back.setContentDescription("Back");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.addView(back, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.START | Gravity.CENTER_VERTICAL));
        TextView titleText = new TextView(this);
        titleText.setText(qrConfig.getTitle_text());
        titleText.setTextColor(qrConfig.getTITLE_TEXT_COLOR());
        titleText.setTextSize(18);
        title.addView(titleText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        cameraPreview = new CameraPreview(this);
        root.addView(cameraPreview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (qrConfig.isShow_des()) {
            TextView des = new TextView(this);
            des.setText(qrConfig.getDes_text());
            des.setGravity(Gravity.CENTER);
            root.addView(des, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        }
        setContentView(root);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraPreview.setScanCallback(new ScanCallback() {
            @Override
            public void onScanResult(ScanResult result) {
                QrManager manager = QrManager.scanning;
                if (manager != null && manager.resultCallback != null) {
                    manager.resultCallback.onScanSuccess(result);
                }
                if (!Symbol.looperScan) {
                    finish();
                }
            }
        });
        cameraPreview.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraPreview.stop();
    }
}
