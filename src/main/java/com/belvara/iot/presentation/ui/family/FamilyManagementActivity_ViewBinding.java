/*
 * Binds a FamilyManagementActivity to its layout. The constructor looks up the required title and
 * list views by id into the activity's fields. It also routes taps on the add-family view to
 * onViewClicked through a debouncing listener, which drops rapid repeat taps. unbind reverses this
 * by clearing the fields and the click listener. It may run only once, because a second call finds
 * target null and throws.
 */
package com.belvara.iot.presentation.ui.family;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class FamilyManagementActivity_ViewBinding implements Unbinder {
  public FamilyManagementActivity target;

  public View viewAddFamily;

  public FamilyManagementActivity_ViewBinding(final FamilyManagementActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_family_management, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_family, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener from this view.
    viewAddFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mListView = null;

    viewAddFamily.setOnClickListener(null);
    viewAddFamily = null;
  }
}
