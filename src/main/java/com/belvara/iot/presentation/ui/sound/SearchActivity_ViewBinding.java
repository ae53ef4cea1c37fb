/*
 * Wires SearchActivity's annotated views and click handlers from an inflated layout, and undoes
 * the wiring on unbind. The constructor looks up each required view by id and fails if one is
 * missing or of the wrong type. It routes clicks on the cancel and clear views to onViewClicked
 * through debouncing listeners. unbind works once: it nulls the activity's view fields and
 * detaches both listeners, and a second call throws IllegalStateException.
 */
package com.belvara.iot.presentation.ui.sound;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.widget.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;
  /**
   * Kept only so that unbind can detach the listeners set on these views.
   */
  public View cancelView;
  public View clearView;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editText'", EditText.class);
    // The cancel view is both the cancleTv field and a click target, so it is fetched untyped
    // first and then cast.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'cancleTv' and method 'onViewClicked'");
    target.cancleTv = Utils.castView(view, R.id.tv_cancle, "field 'cancleTv'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.historyLl = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'historyLl'", LinearLayout.class);
    target.mHistoryFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'mHistoryFlowLayout'", FlowLayout.class);
    // The clear view has no field in the activity, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.cancleTv = null;
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.historyLl = null;
    target.mHistoryFlowLayout = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
