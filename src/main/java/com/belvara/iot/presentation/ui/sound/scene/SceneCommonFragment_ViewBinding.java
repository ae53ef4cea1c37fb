/*
 * Wires a SceneCommonFragment to its inflated layout. The constructor looks up each view by id,
 * stores seven of them in the fragment's fields and checks two more only for presence. It also
 * attaches a debouncing click listener to five containers, all of which forward to the fragment's
 * onViewClick. The five clickable views are kept here so unbind can detach their listeners and
 * drop every reference, and unbind works once per binding.
 */
package com.belvara.iot.presentation.ui.sound.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.widget.FlowLayout;

public class SceneCommonFragment_ViewBinding implements Unbinder
{
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    public SceneCommonFragment

    target;

    /**
     * Kept only so unbind can remove the click listener set on it; the same holds for the other
     * four View fields below.
     */
    public View

    view3min;

    public View

    view5min;

    public View

    view10min;

    public View

    viewCustom;

    public View

    viewControlPage;

    public SceneCommonFragment_ViewBinding(final SceneCommonFragment target, View source)
    {
        this.target = target;

        // Reused holder for each clickable view before it is copied into its own field.
        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so a layout lacking any of these ids fails at bind time rather than later.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // Only checked for presence; the views are not kept
        Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'selectTv'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.title_flow, "field 'flowTitle'", TextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
        target.customTimeTv = Utils.findRequiredViewAsType(source, R.id.custom_timeTv, "field 'customTimeTv'", TextView.class);
        target.min3Iv = Utils.findRequiredViewAsType(source, R.id.iv_3min, "field 'min3Iv'", ImageView.class);
        target.min5Iv = Utils.findRequiredViewAsType(source, R.id.iv_5min, "field 'min5Iv'", ImageView.class);
        target.min10Iv = Utils.findRequiredViewAsType(source, R.id.iv_10min, "field 'min10Iv'", ImageView.class);
        target.minCustomIv = Utils.findRequiredViewAsType(source, R.id.iv_custom_min, "field 'minCustomIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_3min, "method 'onViewClick'");
        view3min = view;
        // Each of the five listeners passes the clicked view itself, so onViewClick must tell the
        // buttons apart by that view; the debouncing base drops extra clicks that arrive before it
        // re-enables.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onViewClick(v); }
        });
        view = Utils.findRequiredView(source, R.id.ll_5min, "method 'onViewClick'");
        view5min = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onViewClick(v); }
        });
        view = Utils.findRequiredView(source, R.id.ll_10min, "method 'onViewClick'");
        view10min = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onViewClick(v); }
        });
        view = Utils.findRequiredView(source, R.id.ll_custom, "method 'onViewClick'");
        viewCustom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onViewClick(v); }
        });
        view = Utils.findRequiredView(source, R.id.btn_control_page, "method 'onViewClick'");
        viewControlPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onViewClick(v); }
        });
    }

    @Override public void unbind()
    {
        SceneCommonFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later unbind call reaches the exception above.
        this.target = null;

        target.titleTv = null;
        target.flowLayout = null;
        target.customTimeTv = null;
        target.min3Iv = null;
        target.min5Iv = null;
        target.min10Iv = null;
        target.minCustomIv = null;

        // Listeners are removed before the references are dropped, so the fragment no longer
        // receives clicks through these views.
        view3min.setOnClickListener(null);
        view3min = null;
        view5min.setOnClickListener(null);
        view5min = null;
        view10min.setOnClickListener(null);
        view10min = null;
        viewCustom.setOnClickListener(null);
        viewCustom = null;
        viewControlPage.setOnClickListener(null);
        viewControlPage = null;
    }
}
