/*
 * Wires the storage-status activity's views. The constructor looks up the four bound views on the
 * source, assigns them to the activity's fields, and attaches a debounced click listener to the
 * format button that forwards to onViewClicked; unbind reverses all of it.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class LCStorageStatusActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  public LCStorageStatusActivity target;

  /**
   * Kept so unbind can detach the click listener from the format button.
   */
  public View view2131296375;

  public LCStorageStatusActivity_ViewBinding(final LCStorageStatusActivity target,
      View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'infoTv'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progress, "field 'mProgressBar'", ProgressBar.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    // findRequiredView throws IllegalStateException when the layout lacks this id, so a missing
    // button fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.btn_move, "method 'onViewClicked'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LCStorageStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.infoTv = null;
    target.mProgressBar = null;
    target.statusTv = null;

    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
