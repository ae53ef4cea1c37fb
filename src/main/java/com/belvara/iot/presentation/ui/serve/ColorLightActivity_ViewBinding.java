/*
 * Binds the title bar of a ColorLightActivity layout to its mViewTitle field and clears that field
 * on unbind; a second unbind throws because target is already null.
 */
package com.belvara.iot.presentation.ui.serve;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class ColorLightActivity_ViewBinding implements Unbinder {
    public ColorLightActivity target;

    public ColorLightActivity_ViewBinding(ColorLightActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view found is not a TitleView.
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    }

    @Override
    public void unbind() {
        ColorLightActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
    }
}
