/*
 * Binds the family dialog's title and list views and wires its confirm button, following
 * ButterKnife's generated binding pattern. A confirm click reports the dialog's current selection
 * to its listener and closes the dialog, and unbind clears these bindings once.
 */
package com.belvara.iot.view.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class SelectFamilyDialog_ViewBinding implements Unbinder {

  public SelectFamilyDialog target;

  /**
   * Kept so unbind can detach the confirm click listener.
   */
  public View confirmView;

  public SelectFamilyDialog_ViewBinding(final SelectFamilyDialog target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.dialog_title_name, "field 'mTvName'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.dialog_lv_list, "field 'mListView'", ListView.class);
    View view = Utils.findRequiredView(source, R.id.dialog_btn_login, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (v.getId() == R.id.dialog_btn_login) {
          SelectFamilyDialog.FamilySelectListener listener = target.selectListener;
          if (listener != null) {
            // selectedFamily may still be null here if nothing was picked; it is passed on
            // unchanged.
            listener.onFamilySelected(target.selectedFamily, target.selectedIndex);
          }
          // This dismiss also triggers the listener's onDismiss through the dialog's dismiss
          // override.
          target.dismiss();
        }
      }
    });
  }

  @Override
  public void unbind() {
    SelectFamilyDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mListView = null;

    // Removing the listener releases its hold on the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
