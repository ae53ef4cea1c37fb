/*
 * Fills SubscribeActivity's title and list fields and routes clicks on the add button to
 * onViewClicked; unbind clears the fields and detaches that click listener.
 */
package com.belvara.iot.presentation.ui.serve;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class SubscribeActivity_ViewBinding implements Unbinder {
  public SubscribeActivity target;

  /**
   * Kept so unbind can remove the click listener set on the add button.
   */
  public View addSubscribeView;

  public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_subscribe, "field 'mListView'", ListView.class);
    View view = Utils.findRequiredView(source, R.id.iv_add_subscribe, "method 'onViewClicked'");
    addSubscribeView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable step runs,
    // then passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mListView = null;

    addSubscribeView.setOnClickListener(null);
    addSubscribeView = null;
  }
}
