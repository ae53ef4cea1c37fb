/*
 * Fills CommonProgressActivity's title bar, progress ring and two text views from the given root
 * view by ID, and releases them in unbind. The ring is looked up as RateTextPercentageRing, so the
 * layout must hold that type at roundProgressBar.
 */
package com.belvara.iot.presentation.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.roundprogress.RateTextPercentageRing;

public class CommonProgressActivity_ViewBinding implements Unbinder {
  public CommonProgressActivity target;

  public CommonProgressActivity_ViewBinding(CommonProgressActivity target, View source) {
    this.target = target;

    // Each lookup throws at once on a missing ID or mismatched type, naming the field in the
    // message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'mRoundProgressBar'", RateTextPercentageRing.class);
    target.topTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'topTitleTv'", TextView.class);
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.second_title_tv, "field 'secondTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonProgressActivity target = this.target;
    // target is nulled before the fields, so unbind runs once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mRoundProgressBar = null;
    target.topTitleTv = null;
    target.secondTitleTv = null;
  }
}
