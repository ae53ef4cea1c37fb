/*
 * Connects a ServerFragmentTabView to its inflated layout with Butter Knife. The constructor finds
 * each view by id under source, stores it in the target's fields and routes clicks on the three
 * tabs to onViewTitleClick. unbind reverses all of this, and can run only once.
 */
package com.belvara.iot.view.component;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class ServerFragmentTabView_ViewBinding implements Unbinder {
  public ServerFragmentTabView target;

  public View serveTabView;
  public View mallsTabView;
  public View informationTabView;

  public ServerFragmentTabView_ViewBinding(final ServerFragmentTabView target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or has the wrong type; the quoted text names the
    // field in that message.
    target.mTabRootLL = Utils.findRequiredViewAsType(source, R.id.ll_top_tab_root, "field 'mTabRootLL'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_tab_serve, "field 'mServeTab' and method 'onViewTitleClick'");
    target.mServeTab = Utils.castView(view, R.id.top_tab_serve, "field 'mServeTab'", TopTabItemView.class);
    // Kept so unbind can remove the listener from the same view.
    serveTabView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewTitleClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_tab_malls, "field 'mMallsTab' and method 'onViewTitleClick'");
    target.mMallsTab = Utils.castView(view, R.id.top_tab_malls, "field 'mMallsTab'", TopTabItemView.class);
    mallsTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_tab_information, "field 'mInformationTab' and method 'onViewTitleClick'");
    target.mInformationTab = Utils.castView(view, R.id.top_tab_information, "field 'mInformationTab'", TopTabItemView.class);
    informationTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTitleClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServerFragmentTabView target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabRootLL = null;
    target.mServeTab = null;
    target.mMallsTab = null;
    target.mInformationTab = null;

    serveTabView.setOnClickListener(null);
    serveTabView = null;
    mallsTabView.setOnClickListener(null);
    mallsTabView = null;
    informationTabView.setOnClickListener(null);
    informationTabView = null;
  }
}
