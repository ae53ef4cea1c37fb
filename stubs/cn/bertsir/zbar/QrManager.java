// Stand-in for the zbar QR library's scan manager (cn.bertsir.zbar.QrManager): keeps the config and the result
// callback, asks for the camera and opens the library's scan screen (cn.bertsir.zbar.QRActivity), which hands the code
// back through OnScanResultCallback.onScanSuccess(ScanResult).
package cn.bertsir.zbar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import java.util.List;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.utils.PermissionUtils;

public class QrManager {
    private static QrManager manager;
    /** The manager whose scan is on screen; QRActivity reports to its result callback. */
    public static QrManager scanning;

    private QrConfig config;
    public OnScanResultCallback resultCallback;

    public static synchronized QrManager getInstance() {
        if (manager == null) {
            manager = new QrManager();
        }
        return manager;
    }

    public QrManager init(QrConfig qrConfig) {
        this.config = qrConfig;
        return this;
    }

    /** Asks for the camera, then opens the scan screen; the code comes back to resultCall. */
    public void startScan(final Activity activity, OnScanResultCallback resultCall) {
        resultCallback = resultCall;
        scanning = this;
        final QrConfig qrConfig = config != null ? config : new QrConfig();
        PermissionUtils permissions = PermissionUtils.permission(activity, Manifest.permission_group.CAMERA);
        permissions.mFullCallback = new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                activity.startActivity(new Intent(activity, QRActivity.class).putExtra("extra_this_config", qrConfig));
            }

            @Override
            public void onDenied(List<String> denied, List<String> granted) {
            }
        };
        permissions.request();
    }

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }
}
