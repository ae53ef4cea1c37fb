/*
 * Binds NameRuleActivity's tab layout and pager fields to views found in the source view, and
 * clears both on unbind.
 */
package com.belvara.iot.presentation.ui.sound;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class NameRuleActivity_ViewBinding implements Unbinder {
    public NameRuleActivity target;

    public NameRuleActivity_ViewBinding(NameRuleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change breaks here.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.pst_tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_inviteprogress, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        NameRuleActivity target = this.target;
        // A second unbind throws because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
