/*
 * When the popup is dismissed, sets the window alpha back to 1 and reapplies the params to the
 * activity's window. It writes into the params object it was given, so the caller's instance
 * changes too.
 */
package app.ui.helper;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

public final class ResetAlphaOnDismissListener implements PopupWindow.OnDismissListener {
    public final WindowManager.LayoutParams params;
    public final Activity activity;

    public ResetAlphaOnDismissListener(WindowManager.LayoutParams params, Activity activity) {
        this.params = params;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }
}
