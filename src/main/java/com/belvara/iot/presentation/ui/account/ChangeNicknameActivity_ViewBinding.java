/*
 * Attaches ChangeNicknameActivity's title bar and nickname edit box by looking up their ids in the
 * supplied root view and assigning them to the activity's public fields. unbind drops those
 * references and the link to the activity.
 */
package com.belvara.iot.presentation.ui.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.view.widget.ClearEditText;

public class ChangeNicknameActivity_ViewBinding implements Unbinder {
  public ChangeNicknameActivity target;

  public ChangeNicknameActivity_ViewBinding(ChangeNicknameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name is used in that error.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mEtChangeNickname = Utils.findRequiredViewAsType(source, R.id.et_change_nickname, "field 'mEtChangeNickname'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    ChangeNicknameActivity target = this.target;
    // target is cleared first, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mEtChangeNickname = null;
  }
}
