/*
 * Click listener that dismisses the PopupWindow given at construction; the clicked view is
 * ignored.
 */
package app.ui.helper;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public PopupDismissClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
