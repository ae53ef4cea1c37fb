/*
 * Finds the waiting screen's title and progress ring in the layout and stores them on the
 * activity. unbind nulls both fields and throws if it is called again.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.roundprogress.RateTextPercentageRing;

public class CameraWaitingNetworkActivity_ViewBinding implements Unbinder {
  public CameraWaitingNetworkActivity target;

  public CameraWaitingNetworkActivity_ViewBinding(CameraWaitingNetworkActivity target,
      View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mRateTextPercentageRing = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'mRateTextPercentageRing'", RateTextPercentageRing.class);
  }

  @Override
  public void unbind() {
    CameraWaitingNetworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails the null check rather than nulling the
    // fields twice.
    this.target = null;

    target.mViewTitle = null;
    target.mRateTextPercentageRing = null;
  }
}
