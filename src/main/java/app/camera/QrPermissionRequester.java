/*
 * Answers every permission rationale by requesting the permission again at once, with no
 * explanation shown to the user.
 */
package app.camera;

import cn.bertsir.zbar.utils.PermissionUtils;

import com.belvara.iot.presentation.presenter.camera.MyQRActivity;

/**
 * Title:权限说明回调，直接再次申请
 */
public class QrPermissionRequester implements PermissionUtils.OnRationaleListener {
    public QrPermissionRequester(MyQRActivity activity) {
    }

    @Override
    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest permissionHandler) {
        permissionHandler.again(true);
    }
}
