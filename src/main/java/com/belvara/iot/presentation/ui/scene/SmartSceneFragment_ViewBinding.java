/*
 * Binds the smart scene fragment's tab bar to its mTopTab field and nulls it again on unbind.
 */
package com.belvara.iot.presentation.ui.scene;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ServerFragmentTabView;

public class SmartSceneFragment_ViewBinding implements Unbinder {
    public SmartSceneFragment target;

    public SmartSceneFragment_ViewBinding(SmartSceneFragment target, View source) {
        this.target = target;

        target.mTopTab = Utils.findRequiredViewAsType(source, R.id.view_serve_tab, "field 'mTopTab'", ServerFragmentTabView.class);
    }

    @Override
    public void unbind() {
        SmartSceneFragment target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopTab = null;
    }
}
