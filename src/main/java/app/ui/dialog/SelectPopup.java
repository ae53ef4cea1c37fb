/*
 * Holds the state for a select popup: the item strings, the popupWindow and an ItemSelectCallback,
 * which PopupItemClickListener reads. As the popup's dismiss listener it sets the host window's
 * alpha back to 1.0, undoing any dimming done through setBackgroundAlpha.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.List;

/**
 * The common select Popup
 */

public class SelectPopup implements PopupWindow.OnDismissListener {
    public Context context;
    public PopupWindow popupWindow;
    public ItemSelectCallback listener;
    public List<String> items;

    public SelectPopup(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public interface ItemSelectCallback {
        void onItemSelected(int index);
    }

    /**
     * Throws NullPointerException if popupWindow has not been assigned; the view argument is
     * ignored.
     */
    public void dismiss(View view) {
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1.0f);
    }

    public void setBackgroundAlpha(float bgAlpha) {
        // The context must be an Activity, otherwise the cast fails.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
