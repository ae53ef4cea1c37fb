/*
 * Binds the abnormal-sound activity's title, threshold text and switch icon. It routes clicks on
 * the switch row and the settings row through debounced listeners to onViewClick, which tells them
 * apart by view id. unbind clears the fields and detaches both listeners.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class LCUnusualtActivity_ViewBinding implements Unbinder {
  public LCUnusualtActivity target;

  /**
   * Holds the switch row so unbind can remove its listener.
   */
  public View view2131297276;

  /**
   * Holds the settings row so unbind can remove its listener too.
   */
  public View view2131297003;

  public LCUnusualtActivity_ViewBinding(final LCUnusualtActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.voiceTv = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voiceTv'", TextView.class);
    target.baojinIv = Utils.findRequiredViewAsType(source, R.id.yidong_select_iv, "field 'baojinIv'", ImageView.class);
    // Both rows share one handler, so onViewClick must switch on the view id to know which was
    // tapped.
    view = Utils.findRequiredView(source, R.id.rl_yidong, "method 'onViewClick'");
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClick'");
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LCUnusualtActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.voiceTv = null;
    target.baojinIv = null;

    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
  }
}
