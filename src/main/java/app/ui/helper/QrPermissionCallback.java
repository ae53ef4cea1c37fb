/*
 * Handles the result of a permission request made before QR scanning. When permission is granted,
 * it opens the QR activity with the presenter's scan config and the register id.
 */
package app.ui.helper;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.bertsir.zbar.utils.PermissionUtils;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.presenter.camera.MyQRActivity;

import java.util.List;

public class QrPermissionCallback implements PermissionUtils.FullCallback {

    /**
     * These are stored at construction and read only when the grant arrives.
     */
    public final QrScanConfig presenter;
    public final Activity activity;
    public final String registerId;

    public QrPermissionCallback(QrScanConfig presenter, Activity activity, String registerId) {
        this.presenter = presenter;
        this.activity = activity;
        this.registerId = registerId;
    }

    @Override
    public void onGranted(List<String> list) {
        Intent intent = new Intent(activity, MyQRActivity.class);
        // qrConfig is read from the presenter at grant time, so changes made to the presenter's
        // config after construction are included.
        intent.putExtra("extra_this_config", presenter.qrConfig);
        intent.putExtra("registerId" ,registerId);
        activity.startActivity(intent);
    }

    @Override
    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
        // onDenied only shows a toast, and no activity is started.
        Toast.makeText(activity, MainApplication.sInstance.getString(R.string.please_give_the_necessary_permissions_to_the_application), Toast.LENGTH_SHORT).show();
    }
}
