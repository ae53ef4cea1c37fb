/*
 * Assigns the title, pager and tab bar views that CameraControlActivity declares with @BindView,
 * looking each up by id in source; unbind clears them again.
 */
package com.belvara.iot.presentation.ui.camera;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.BottomTabView;
import com.belvara.iot.view.component.TitleView;

public class CameraControlActivity_ViewBinding implements Unbinder {
    public CameraControlActivity target;

    public CameraControlActivity_ViewBinding(CameraControlActivity target, View source) {
        this.target = target;

        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
        target.bottomTabView = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'bottomTabView'", BottomTabView.class);
    }

    @Override
    public void unbind() {
        CameraControlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind fails at the guard above.
        this.target = null;

        target.mViewTitle = null;
        target.viewPager = null;
        target.bottomTabView = null;
    }
}
