/*
 * Wires VirtualWaterDispenserActivity to its layout. Plain views are found and cast in one step,
 * while each of the four tabs is found once, cast into its activity field, stored in a tab...View
 * field and given a debouncing click listener that calls onViewTitleClick with the clicked view.
 * unbind nulls the activity's fields, then detaches and drops each tab listener, and a second
 * unbind throws.
 */
package com.belvara.iot.presentation.ui.serve;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.MainActivityTabItemView;
import com.belvara.iot.view.component.TitleView;

public class VirtualWaterDispenserActivity_ViewBinding implements Unbinder {
    public VirtualWaterDispenserActivity target;

    /**
     * Each tab view is held here as a plain View so unbind can remove its click listener after the
     * activity's typed field has been nulled.
     */
    public View tabLightingView;

    public View tabOpenView;

    public View tabTemperatureView;

    public View tabVChipView;

    public VirtualWaterDispenserActivity_ViewBinding(final VirtualWaterDispenserActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mIvProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'mIvProgress'", ImageView.class);
        // The description names both the field and the method because this single lookup feeds the
        // field assignment and the click binding; a missing id fails here with that text in the
        // exception.
        view = Utils.findRequiredView(source, R.id.tab_open, "field 'mTabOpen' and method 'onViewTitleClick'");
        // castView checks that the found view really is a MainActivityTabItemView before it is
        // stored, and fails with the field description otherwise.
        target.mTabOpen = Utils.castView(view, R.id.tab_open, "field 'mTabOpen'", MainActivityTabItemView.class);
        tabOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every tab forwards to the same method, which tells the tabs apart by p0's id, so
                // the cases in onViewTitleClick must stay in step with these bindings.
                target.onViewTitleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_v_chip, "field 'mTabVChip' and method 'onViewTitleClick'");
        target.mTabVChip = Utils.castView(view, R.id.tab_v_chip, "field 'mTabVChip'", MainActivityTabItemView.class);
        tabVChipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewTitleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_temperature, "field 'mTabTemperature' and method 'onViewTitleClick'");
        target.mTabTemperature = Utils.castView(view, R.id.tab_temperature, "field 'mTabTemperature'", MainActivityTabItemView.class);
        tabTemperatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewTitleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_lighting, "field 'mTabLighting' and method 'onViewTitleClick'");
        target.mTabLighting = Utils.castView(view, R.id.tab_lighting, "field 'mTabLighting'", MainActivityTabItemView.class);
        tabLightingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewTitleClick(p0);
            }
        });
        target.waterStutas = Utils.findRequiredViewAsType(source, R.id.water_stutas, "field 'waterStutas'", TextView.class);
    }

    @Override
    public void unbind() {
        VirtualWaterDispenserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mIvProgress = null;
        target.mTabOpen = null;
        target.mTabVChip = null;
        target.mTabTemperature = null;
        target.mTabLighting = null;
        target.waterStutas = null;

        tabOpenView.setOnClickListener(null);
        tabOpenView = null;
        tabVChipView.setOnClickListener(null);
        tabVChipView = null;
        tabTemperatureView.setOnClickListener(null);
        tabTemperatureView = null;
        tabLightingView.setOnClickListener(null);
        tabLightingView = null;
    }
}
