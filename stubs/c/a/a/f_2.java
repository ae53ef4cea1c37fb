// Stand-in for the zbar QR library's scan manager (scrambled c.a.a.f_2): keeps the config and the result listener,
// asks for the camera and opens the library's scan screen (cn.bertsir.zbar.QRActivity), which hands the code back
// through c_2.a(ScanResult).
package c.a.a;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import java.util.List;

import cn.bertsir.zbar.QRActivity;
import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.utils.PermissionUtils;

public class f_2 {
    private static f_2 manager;
    /** The manager whose scan is on screen; QRActivity reports to its listener. */
    public static f_2 scanning;

    private QrConfig config;
    public c_2 resultListener;

    public static synchronized f_2 a() {
        if (manager == null) {
            manager = new f_2();
        }
        return manager;
    }

    public f_2 a(QrConfig qrConfig) {
        this.config = qrConfig;
        return this;
    }

    /** Asks for the camera, then opens the scan screen; the code comes back to listener. */
    public void a(final Activity activity, c_2 listener) {
        resultListener = listener;
        scanning = this;
        final QrConfig qrConfig = config != null ? config : new QrConfig();
        PermissionUtils permissions = PermissionUtils.a(activity, Manifest.permission_group.CAMERA);
        permissions.c_4 = new PermissionUtils.a_2() {
            @Override
            public void a(List<String> granted) {
                activity.startActivity(new Intent(activity, QRActivity.class).putExtra("extra_this_config", qrConfig));
            }

            @Override
            public void a(List<String> denied, List<String> granted) {
            }
        };
        permissions.a();
    }

    public interface c_2 {
        void a(ScanResult result);
    }
}
