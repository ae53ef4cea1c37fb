/*
 * Binds the scene fragment's layout to the fragment's view fields and click handlers, and undoes
 * that binding on unbind. The constructor looks up each required view in the fragment's root view,
 * casts it, and stores it on the target. Four clickable views all forward to target.onViewClicked,
 * which must tell them apart by view id. The clickable views are also kept in this class so that
 * unbind can detach their listeners after it has nulled the target's fields.
 */
package com.belvara.iot.presentation.ui.scene;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.HorizontalListView;
import com.belvara.iot.view.widget.ListViewForScrollView;

public class SceneFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by the first unbind; it being null is how a second unbind
     * is detected.
     */
    public SceneFragment target;

    /**
     * References kept only so that unbind can clear the click listeners; two of them are also
     * stored on the target, and the two add buttons have no target field at all.
     */
    public View viewIntelligentLinkageNoData;
    public View viewIntelligentLinkage;
    public View viewAddAnynet;
    public View viewAddIntelligentLinkage;

    /**
     * ButterKnife's findRequiredView throws if an id is missing from the layout; the quoted
     * description is used in that error message.
     */
    public SceneFragment_ViewBinding(final SceneFragment target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mAnynetTypeListView = Utils.findRequiredViewAsType(source, R.id.hlv_anynet_type, "field 'mAnynetTypeListView'", HorizontalListView.class);
        // Looked up once as a plain View, so the same object can be cast into a typed target field
        // and also get a click listener.
        view = Utils.findRequiredView(source, R.id.ll_intelligent_linkage_no_data, "field 'mIntelligentLinkageNoDataLL' and method 'onViewClicked'");
        target.mIntelligentLinkageNoDataLL = Utils.castView(view, R.id.ll_intelligent_linkage_no_data, "field 'mIntelligentLinkageNoDataLL'", LinearLayout.class);
        viewIntelligentLinkageNoData = view;
        // Repeat clicks arriving in quick succession are dropped by the debouncing base class
        // before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIntelligentLinkage = Utils.findRequiredViewAsType(source, R.id.tv_intelligent_linkage, "field 'tvIntelligentLinkage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_intelligent_linkage, "field 'mIntelligentLinkageLL' and method 'onViewClicked'");
        target.mIntelligentLinkageLL = Utils.castView(view, R.id.ll_intelligent_linkage, "field 'mIntelligentLinkageLL'", LinearLayout.class);
        viewIntelligentLinkage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLLNewPlay = Utils.findRequiredViewAsType(source, R.id.ll_new_play, "field 'mLLNewPlay'", LinearLayout.class);
        target.mNewRuleListView = Utils.findRequiredViewAsType(source, R.id.lv_new_rule, "field 'mNewRuleListView'", ListViewForScrollView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        // The add buttons carry only a click handler, so onViewClicked is the only way the
        // fragment learns about them.
        view = Utils.findRequiredView(source, R.id.fl_add_anynet, "method 'onViewClicked'");
        viewAddAnynet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_add_intelligent_linkage, "method 'onViewClicked'");
        viewAddIntelligentLinkage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SceneFragment target = this.target;
        // Calling unbind a second time throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mAnynetTypeListView = null;
        target.mIntelligentLinkageNoDataLL = null;
        target.tvIntelligentLinkage = null;
        target.mIntelligentLinkageLL = null;
        target.mLLNewPlay = null;
        target.mNewRuleListView = null;
        target.swipeLayout = null;

        // Detaching the listeners drops their references to the fragment; the fields are then
        // nulled so that later use fails at once.
        viewIntelligentLinkageNoData.setOnClickListener(null);
        viewIntelligentLinkageNoData = null;
        viewIntelligentLinkage.setOnClickListener(null);
        viewIntelligentLinkage = null;
        viewAddAnynet.setOnClickListener(null);
        viewAddAnynet = null;
        viewAddIntelligentLinkage.setOnClickListener(null);
        viewAddIntelligentLinkage = null;
    }
}
