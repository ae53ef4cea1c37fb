/*
 * Fills the manipulator screen's five view fields and attaches the valve toggle to btn_root. The
 * CheckBox's checked flag is the only record of the valve state; each click reads it and flips it.
 */
package com.belvara.iot.presentation.ui.serve;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class VirtualManipulatorActivity_ViewBinding implements Unbinder {
  public VirtualManipulatorActivity target;

  /**
   * The btn_root view, kept so unbind can detach its listener.
   */
  public View rootView;

  public VirtualManipulatorActivity_ViewBinding(final VirtualManipulatorActivity target,
      View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", CheckBox.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.swText = Utils.findRequiredViewAsType(source, R.id.sw_text, "field 'swText'", TextView.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", ImageButton.class);
    // The toggle changes the target's bound fields, so the five lookups above must come first.
    View view = Utils.findRequiredView(source, R.id.btn_root, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Toggles the virtual valve between its open and closed states
        if (p0.getId() == R.id.btn_root) {
          // Trace from an unchecked box. The first click takes the else branch: it sets the open
          // label, the man_open image, the manipulator_off background and "#8A96A9" text, then
          // checks the box. The next click finds the box checked: it sets the close label, the
          // man_close image, the ic_manipulator_open background and "#DDB174" text, then unchecks
          // the box.
          if (target.status.isChecked()) {
            target.swText.setText(R.string.close);
            target.status.setBackgroundResource(R.drawable.ic_manipulator_open);
            target.status.setChecked(false);
            target.tvStatus.setText(R.string.valve_open);
            target.btnSwitch.setImageResource(R.drawable.man_close);
            target.swText.setTextColor(Color.parseColor("#DDB174"));
          } else {
            target.swText.setText(R.string.open);
            target.btnSwitch.setImageResource(R.drawable.man_open);
            target.status.setBackgroundResource(R.drawable.manipulator_off);
            target.status.setChecked(true);
            target.tvStatus.setText(R.string.valve_close);
            target.swText.setTextColor(Color.parseColor("#8A96A9"));
          }
        }
      }
    });
  }

  @Override
  public void unbind() {
    VirtualManipulatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The toggle reads these fields, so it must not run after unbind; its listener is removed just
    // below.
    target.mViewTitle = null;
    target.status = null;
    target.tvStatus = null;
    target.swText = null;
    target.btnSwitch = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
