/*
 * When a popup is dismissed, sets the given window attributes back to full opacity and applies
 * them to the activity's window, which undoes a dimmed background. The params object used is the
 * one held since construction.
 */
package app.ui.helper;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

public final class WindowAlphaRestoreListener implements PopupWindow.OnDismissListener {
    public final WindowManager.LayoutParams params;
    public final Activity activity;

    public WindowAlphaRestoreListener(WindowManager.LayoutParams params, Activity activity) {
        this.params = params;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }
}
