/*
 * Connects AddAskActivity to its layout: the constructor looks up the title, the edit field and
 * the counter into the activity's fields and routes clicks on the save view to onViewClicked, and
 * unbind undoes all of it.
 */
package com.belvara.iot.presentation.ui.customanswer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class AddAskActivity_ViewBinding implements Unbinder {
  public AddAskActivity target;

  /**
   * Kept so unbind can detach the click listener from the save view.
   */
  public View view2131297528;

  public AddAskActivity_ViewBinding(final AddAskActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_baocun, "method 'onViewClicked'");
    view2131297528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAskActivity target = this.target;
    // A second unbind fails here, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.edt = null;
    target.numTv = null;

    view2131297528.setOnClickListener(null);
    view2131297528 = null;
  }
}
