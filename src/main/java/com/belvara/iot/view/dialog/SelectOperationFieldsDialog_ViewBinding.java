/*
 * Generated ButterKnife binder for SelectOperationFieldsDialog. ButterKnife.bind in the dialog's
 * onCreate creates it with the dialog's decor view as source; it fills the title and list fields
 * and wires the confirm button. unbind reverses this and may be called only once.
 */
package com.belvara.iot.view.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class SelectOperationFieldsDialog_ViewBinding implements Unbinder {

    public SelectOperationFieldsDialog target;
    public View confirmButton;

    public SelectOperationFieldsDialog_ViewBinding(SelectOperationFieldsDialog target, View source) {
        this.target = target;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.dialog_title_name, "field 'mTvName'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.dialog_lv_list, "field 'mListView'", ListView.class);
        // findRequiredView throws if the layout has no view with this id, so the dialog's layout
        // must include the confirm button.
        confirmButton = Utils.findRequiredView(source, R.id.dialog_btn_login, "method 'onViewClicked'");
        // The debouncing listener suppresses rapid repeat taps, so a quick double tap reports the
        // selection once.
        confirmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (view.getId() == R.id.dialog_btn_login) {
                    // The listener is read at click time, so one set after binding is still used.
                    // Without a listener, the tap only dismisses.
                    SelectOperationFieldsDialog.OnOperationFieldSelectListener listener = target.listener;
                    if (listener != null) {
                        listener.onSelected(target.selectedEnumeration, target.selectedPosition);
                    }
                    target.dismiss();
                }
            }
        });
    }

    @Override
    public void unbind() {
        SelectOperationFieldsDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw at the check above instead of touching
        // cleared fields.
        this.target = null;

        target.mTvName = null;
        target.mListView = null;

        confirmButton.setOnClickListener(null);
        confirmButton = null;
    }
}
