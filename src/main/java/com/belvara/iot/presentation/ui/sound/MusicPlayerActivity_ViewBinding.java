/*
 * Connects MusicPlayerActivity's annotated fields and click handler to its layout. The constructor
 * looks up each id in source, stores the typed views on target, and routes clicks on the repeat,
 * previous, play, next and like controls to target.onClick. The five clickable views are also kept
 * in this binding's own fields so that unbind can detach their listeners after clearing the
 * activity's fields. unbind works only once.
 */
package com.belvara.iot.presentation.ui.sound;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.view.widget.CircleImageView;

public class MusicPlayerActivity_ViewBinding implements Unbinder {
  public MusicPlayerActivity target;

  /**
   * These references are kept here because previous and next are never stored on the activity.
   */
  public View repeatView;
  public View previousView;
  public View playView;
  public View nextView;
  public View likeView;

  public MusicPlayerActivity_ViewBinding(MusicPlayerActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing or has another
    // type.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TitleView.class);
    target.civHeadPhoto = Utils.findRequiredViewAsType(source, R.id.civ_head_photo, "field 'civHeadPhoto'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.chk_repeat, "field 'chkRepeat' and method 'onClick'");
    target.chkRepeat = Utils.castView(view, R.id.chk_repeat, "field 'chkRepeat'", CheckBox.class);
    repeatView = view;
    // DebouncingOnClickListener drops clicks on bound views that arrive before an earlier click
    // has been handled; this comes on top of the activity's own 500 ms play check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_previous, "field 'imvPrevious' and method 'onClick'");
    // The previous and next views are only type-checked, not assigned to the activity.
    Utils.castView(view, R.id.imv_previous, "field 'imvPrevious'", ImageView.class);
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_play, "field 'chkPlay' and method 'onClick'");
    target.chkPlay = Utils.castView(view, R.id.chk_play, "field 'chkPlay'", CheckBox.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_next, "field 'imvNext' and method 'onClick'");
    Utils.castView(view, R.id.imv_next, "field 'imvNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_like, "field 'chkLike' and method 'onClick'");
    target.chkLike = Utils.castView(view, R.id.chk_like, "field 'chkLike'", CheckBox.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicPlayerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.civHeadPhoto = null;
    target.chkRepeat = null;
    target.chkPlay = null;
    target.chkLike = null;
    target.titleTv = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    repeatView.setOnClickListener(null);
    repeatView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    playView.setOnClickListener(null);
    playView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
