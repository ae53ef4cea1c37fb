/*
 * Binding that connects SelectTriggerModeDialog's title and list fields to the inflated views and
 * attaches the confirm click handler; unbind reverses this and may run only once.
 */
package com.belvara.iot.view.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class SelectTriggerModeDialog_ViewBinding implements Unbinder {

    public SelectTriggerModeDialog target;

    public View loginButton;

    /**
     * Required lookups fail at bind time if a view is missing or has another type, and the quoted
     * text names the field in that error.
     */
    public SelectTriggerModeDialog_ViewBinding(final SelectTriggerModeDialog target, View source) {
        this.target = target;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.dialog_title_name, "field 'mTvName'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.dialog_lv_list, "field 'mListView'", ListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dialog_btn_login, "method 'onViewClicked'");
        loginButton = view;
        // The debouncing listener filters rapid repeat taps, so one tap reports the mode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (p0.getId() == R.id.dialog_btn_login) {
                    // Report the chosen mode, then close the dialog
                    SelectTriggerModeDialog.SelectTriggerModeListener listener = target.listener;
                    if (listener != null) {
                        // selectedMode may still be null here if selectMode was never called.
                        listener.onModeSelected(target.selectedMode);
                    }
                    target.dismiss();
                }
            }
        });
    }

    @Override
    public void unbind() {
        SelectTriggerModeDialog target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mListView = null;

        loginButton.setOnClickListener(null);
        loginButton = null;

    }
}
