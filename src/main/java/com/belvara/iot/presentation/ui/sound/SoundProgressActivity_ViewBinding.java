/*
 * Binds SoundProgressActivity's title bar and round progress ring to views found by id under the
 * given root; a required view that cannot be found makes the lookup fail. unbind nulls both fields
 * and throws IllegalStateException if it is called a second time.
 */
package com.belvara.iot.presentation.ui.sound;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.roundprogress.RateTextPercentageRing;

public class SoundProgressActivity_ViewBinding implements Unbinder {
  public SoundProgressActivity target;

  public SoundProgressActivity_ViewBinding(SoundProgressActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
    target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'mRoundProgressBar'", RateTextPercentageRing.class);
  }

  @Override
  public void unbind() {
    SoundProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeat unbind detectable.
    this.target = null;

    target.titleView = null;
    target.mRoundProgressBar = null;
  }
}
