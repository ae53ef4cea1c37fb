/*
 * Binds the icon screen's title and grid to the activity's fields and routes the save button to
 * onViewClicked, then undoes that in unbind.
 */
package com.belvara.iot.presentation.ui.scene;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.CustomGridView;

public class SelectIconActivity_ViewBinding implements Unbinder {
    public SelectIconActivity target;

    /**
     * Kept only so that unbind can clear the save button's listener, since the activity has no
     * field for it.
     */
    public View viewSave;

    public SelectIconActivity_ViewBinding(final SelectIconActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", CustomGridView.class);
        // The grid's item clicks are not handled here; the activity sets its own item listener in
        // initView.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectIconActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mGridView = null;

        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
