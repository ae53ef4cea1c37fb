/*
 * Fills the photo and name fields of a FamilyMemberAdapter ViewHolder from its item view by id,
 * and requires each view to exist with the stated type. unbind clears the target first and then
 * both fields, so the holder no longer refers to the views.
 */
package com.belvara.iot.presentation.ui.family.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.lxlibrary.view.widget.CircleImageView;

public class FamilyMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FamilyMemberAdapter.ViewHolder target;

  public FamilyMemberAdapter$ViewHolder_ViewBinding(FamilyMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvMemberPhoto = Utils.findRequiredViewAsType(source, R.id.iv_member_photo, "field 'mIvMemberPhoto'", CircleImageView.class);
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyMemberAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so throwing here makes a second unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMemberPhoto = null;
    target.mTvMemberName = null;
  }
}
