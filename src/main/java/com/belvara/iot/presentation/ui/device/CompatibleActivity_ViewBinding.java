/*
 * Binds views from a layout into fields of CompatibleActivity and routes one button's clicks to
 * its onViewClicked, then undoes both in unbind. The constructor looks up every view in the given
 * root by resource id and keeps its own reference only to the clickable view, so that unbind can
 * detach that listener later. unbind may run only once after construction; a second call finds the
 * target already cleared and throws.
 */
package com.belvara.iot.presentation.ui.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CompatibleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses null as the sign that the bindings are gone.
   */
  public CompatibleActivity target;

  public View viewStartConfigNetwork;

  public CompatibleActivity_ViewBinding(final CompatibleActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is absent or the view has another
    // type, so a layout that drops one of these ids fails at bind time rather than later.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSubName = Utils.findRequiredViewAsType(source, R.id.tv_sub_name, "field 'mTvSubName'", TextView.class);
    target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'mTvStep'", TextView.class);
    target.mTvFirstStep = Utils.findRequiredViewAsType(source, R.id.tv_first_step, "field 'mTvFirstStep'", TextView.class);
    target.mTvSecondStep = Utils.findRequiredViewAsType(source, R.id.tv_second_step, "field 'mTvSecondStep'", TextView.class);
    target.mTvThirdStep = Utils.findRequiredViewAsType(source, R.id.tv_third_step, "field 'mTvThirdStep'", TextView.class);
    target.mTvFourStep = Utils.findRequiredViewAsType(source, R.id.tv_four_step, "field 'mTvFourStep'", TextView.class);
    target.imvApGuide1 = Utils.findRequiredViewAsType(source, R.id.imv_ap_guide_1, "field 'imvApGuide1'", ImageView.class);
    target.imvApGuide2 = Utils.findRequiredViewAsType(source, R.id.imv_ap_guide_2, "field 'imvApGuide2'", ImageView.class);
    target.imvApGuide3 = Utils.findRequiredViewAsType(source, R.id.imv_ap_guide_3, "field 'imvApGuide3'", ImageView.class);
    target.imvApGuide4 = Utils.findRequiredViewAsType(source, R.id.imv_ap_guide_4, "field 'imvApGuide4'", ImageView.class);
    // Only the click is bound here; the activity gets no field for this view, so this class keeps
    // the sole reference.
    view = Utils.findRequiredView(source, R.id.tv_start_compatible_config_network, "method 'onViewClicked'");
    viewStartConfigNetwork = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompatibleActivity target = this.target;
    // Fails fast on a repeated unbind instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTvName = null;
    target.mTvSubName = null;
    target.mTvStep = null;
    target.mTvFirstStep = null;
    target.mTvSecondStep = null;
    target.mTvThirdStep = null;
    target.mTvFourStep = null;
    target.imvApGuide1 = null;
    target.imvApGuide2 = null;
    target.imvApGuide3 = null;
    target.imvApGuide4 = null;

    // Removing the listener drops the anonymous listener's hold on the activity through this view.
    viewStartConfigNetwork.setOnClickListener(null);
    viewStartConfigNetwork = null;
  }
}
