/*
 * Handles the result of MyQRActivity's storage permission request: when it is granted, an image
 * picker opens so a picture can be chosen, and when it is denied, a short toast asks for the
 * permission.
 */
package app.camera;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.bertsir.zbar.utils.PermissionUtils;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.presenter.camera.MyQRActivity;

import java.util.List;

/**
 * Title:存储权限授与回调
 */
public class QrPermissionListener implements PermissionUtils.FullCallback {

    public final MyQRActivity activity;

    public QrPermissionListener(MyQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> grantedList) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The chooser title comes from the activity's qrConfig, and request code 1 is the code the
        // activity receives along with the picked image.
        activity.startActivityForResult(Intent.createChooser(intent, activity.qrConfig.getOpen_album_text()), 1);
    }

    @Override
    public void onDenied(List<String> deniedList, List<String> grantedList) {
        Toast.makeText(activity, MainApplication.sInstance.getString(R.string.please_give_storage_permission), Toast.LENGTH_SHORT).show();
    }
}
