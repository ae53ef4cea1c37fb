/*
 * Generated ButterKnife binder for SelectRoomDialog, created by ButterKnife.bind in the dialog's
 * onCreate. It fills the title and list fields and wires the confirm button to report selectedRoom
 * and close the dialog. unbind undoes this once; a second call throws.
 */
package com.belvara.iot.view.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class SelectRoomDialog_ViewBinding implements Unbinder {
  public SelectRoomDialog target;

  public View confirmButton;

  public SelectRoomDialog_ViewBinding(final SelectRoomDialog target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.dialog_title_name, "field 'mTvName'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.dialog_lv_list, "field 'mListView'", ListView.class);
    // If the layout lacks this button id, this lookup throws during the dialog's onCreate.
    confirmButton = Utils.findRequiredView(source, R.id.dialog_btn_login, "method 'onViewClicked'");
    confirmButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (p0.getId() == R.id.dialog_btn_login) {
          // Read at click time, so with no listener the tap just dismisses. The room is reported
          // before dismiss runs.
          SelectRoomDialog.OnRoomSelectListener listener = target.listener;
          if (listener != null) {
            listener.onSelected(target.selectedRoom);
          }
          target.dismiss();
        }
      }
    });
  }

  @Override
  public void unbind() {
    SelectRoomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into the exception above.
    this.target = null;

    target.mTvName = null;
    target.mListView = null;

    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
