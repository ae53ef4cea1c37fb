/*
 * Connects SoundActivity to its layout with Butter Knife. The constructor looks up each required
 * view in the source view and assigns it to the matching activity field. It attaches debounced
 * click listeners to the left and right title frames, and both forward to onViewClicked. unbind
 * undoes all of this and may run only once.
 */
package com.belvara.iot.presentation.ui.sound;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class SoundActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null to mark them as cleared.
   */
  public SoundActivity target;

  /**
   * Kept so that unbind can detach the listener from this view.
   */
  public View titleLeftView;

  public View titleRightView;

  public SoundActivity_ViewBinding(final SoundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView variants throw IllegalStateException naming the field when the id is
    // missing from the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_title_left, "field 'backFl' and method 'onViewClicked'");
    Utils.castView(view, R.id.fl_title_left, "field 'backFl'", FrameLayout.class);
    titleLeftView = view;
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled, so a double tap does not finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'titleTv'", TextView.class);
    target.v_statues = Utils.findRequiredView(source, R.id.v_statues, "field 'v_statues'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_title_right_icon, "field 'imageView'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_title_right, "method 'onViewClicked'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SoundActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleTv = null;
    target.v_statues = null;
    target.imageView = null;
    target.rootLayout = null;

    // Listeners are removed so that the views no longer reference the activity through these
    // anonymous classes.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
