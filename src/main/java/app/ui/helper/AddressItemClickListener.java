package app.ui.helper;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.util.List;

public final class AddressItemClickListener implements AdapterView.OnItemClickListener {
    public final SharedValues.Marker target;
    public final List items;
    public final PopupWindow popup;

    public AddressItemClickListener(SharedValues.Marker target, List items, PopupWindow popup) {
        this.target = target;
        this.items = items;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The element at position must be a String, or this throws ClassCastException. The click only
        // closes the popup; target is not called here.
        String item = (String) items.get(position);
        popup.dismiss();
    }
}
