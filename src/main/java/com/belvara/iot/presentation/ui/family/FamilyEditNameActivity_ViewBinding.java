/*
 * ButterKnife binding that fills the title view and family-name field of FamilyEditNameActivity,
 * and clears them again on unbind.
 */
package com.belvara.iot.presentation.ui.family;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.view.widget.ClearEditText;

public class FamilyEditNameActivity_ViewBinding implements Unbinder {
    public FamilyEditNameActivity target;

    public FamilyEditNameActivity_ViewBinding(FamilyEditNameActivity target, View source) {
        this.target = target;

        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mEtFamilyName = Utils.findRequiredViewAsType(source, R.id.et_family_name, "field 'mEtFamilyName'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        FamilyEditNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mEtFamilyName = null;
    }
}
