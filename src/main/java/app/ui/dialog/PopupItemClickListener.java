/*
 * Forwards a clicked row's position to the SelectPopup's callback when one is set, then always
 * dismisses its popupWindow, which must already exist.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

public class PopupItemClickListener implements AdapterView.OnItemClickListener {

    public final SelectPopup popup;

    public PopupItemClickListener(SelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (popup.listener != null) {
            popup.listener.onItemSelected(position);
        }
        popup.popupWindow.dismiss();
    }
}
