package app.ui.helper;

import cn.bertsir.zbar.utils.PermissionUtils;

public class QrPermissionAdapter implements PermissionUtils.b_2 {
    public QrPermissionAdapter(QrScanConfig presenter) {
    }

    @Override
    public void a(PermissionUtils.b_2.a_2 request) {
        // Always passes true. The presenter argument is not kept.
        request.a(true);
    }
}
