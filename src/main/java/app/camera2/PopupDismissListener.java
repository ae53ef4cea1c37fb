/*
 * Puts the activity window back to full opacity when the popup closes, by writing alpha 1.0 into
 * the given layout params and applying them to the window.
 */
package app.camera2;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belvara.iot.presentation.ui.camera.AddSecurityDeviceActivity;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final AddSecurityDeviceActivity activity;
    public final WindowManager.LayoutParams windowParams;

    public PopupDismissListener(AddSecurityDeviceActivity activity, WindowManager.LayoutParams windowParams) {
        this.activity = activity;
        this.windowParams = windowParams;
    }

    @Override
    public void onDismiss() {
        windowParams.alpha = 1.0f;
        // Every field held in windowParams is applied here, not only alpha, so the object should
        // be the window's own attributes.
        activity.getWindow().setAttributes(windowParams);
    }
}
