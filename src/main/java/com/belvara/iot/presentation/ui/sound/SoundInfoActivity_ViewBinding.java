/*
 * Butter Knife binding for SoundInfoActivity. It assigns the title bar and the two text views from
 * the source view; each lookup throws if the id is missing. unbind nulls those fields.
 */
package com.belvara.iot.presentation.ui.sound;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class SoundInfoActivity_ViewBinding implements Unbinder {
  public SoundInfoActivity target;

  public SoundInfoActivity_ViewBinding(SoundInfoActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'idTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SoundInfoActivity target = this.target;
    // A second unbind call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.nameTv = null;
    target.idTv = null;
  }
}
