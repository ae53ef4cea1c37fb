/*
 * Fills CreateAnswerActivity's title and RecyclerView fields from the inflated layout and clears
 * them again in unbind; no click handlers are wired here.
 */
package com.belvara.iot.presentation.ui.customanswer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CreateAnswerActivity_ViewBinding implements Unbinder {
  public CreateAnswerActivity target;

  public CreateAnswerActivity_ViewBinding(CreateAnswerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or has
    // another view type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CreateAnswerActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mRecyclerview = null;
  }
}
