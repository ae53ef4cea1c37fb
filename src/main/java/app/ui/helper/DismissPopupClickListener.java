/*
 * Click handler that dismisses its popup on every click, whichever view was clicked; the popup
 * must be non-null.
 */
package app.ui.helper;

import android.view.View;
import android.widget.PopupWindow;

public final class DismissPopupClickListener implements View.OnClickListener {
    public final PopupWindow popup;

    public DismissPopupClickListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
