/*
 * A rationale listener that always tells the permission utility to request again; the
 * constructor's argument is not stored.
 */
package app.ui.helper;

import cn.bertsir.zbar.utils.PermissionUtils;

public class QrPermissionAdapter implements PermissionUtils.OnRationaleListener {
    public QrPermissionAdapter(QrScanConfig presenter) {
    }

    @Override
    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest request) {
        request.again(true);
    }
}
