/*
 * ButterKnife-style binding for the trigger-condition screen. The constructor looks up the title
 * bar and list as required views, which throws if either is missing. It also sends save-button
 * clicks through a debouncing listener, so a burst of taps calls onViewClicked once. unbind nulls
 * the activity's view references and removes the click listener. Calling unbind a second time
 * throws an IllegalStateException because target has already been cleared.
 */
package com.belvara.iot.presentation.ui.scene;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class OperationLinkageFieldsListActivity_ViewBinding implements Unbinder {
    public OperationLinkageFieldsListActivity target;

    public View saveView;

    public OperationLinkageFieldsListActivity_ViewBinding(final OperationLinkageFieldsListActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.ls_operation_fields_list, "field 'mListView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OperationLinkageFieldsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mListView = null;

        saveView.setOnClickListener(null);
        saveView = null;
    }
}
