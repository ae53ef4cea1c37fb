/*
 * Fills the title view and operation ListView of an OperationListActivity from a root view, and
 * clears them again on unbind. findRequiredViewAsType throws when an id is missing or has another
 * view type, so the layout must contain both ids.
 */
package com.belvara.iot.presentation.ui.scene;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class OperationListActivity_ViewBinding implements Unbinder {
  public OperationListActivity target;

  public OperationListActivity_ViewBinding(OperationListActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mOperationListView = Utils.findRequiredViewAsType(source, R.id.ls_operation_list, "field 'mOperationListView'", ListView.class);
  }

  @Override
  public void unbind() {
    OperationListActivity target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mOperationListView = null;
  }
}
