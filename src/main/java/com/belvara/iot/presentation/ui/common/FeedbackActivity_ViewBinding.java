/*
 * Binds FeedbackActivity's title, type row, two text fields and photo strip, and routes clicks on
 * the type row and the send button to onViewClicked. unbind nulls the fields, detaches both
 * listeners and throws if called twice.
 */
package com.belvara.iot.presentation.ui.common;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.HorizontalListView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  /**
   * Held so unbind can detach the type row's listener after the activity field has been nulled.
   */
  public View viewFeedbackType;

  /**
   * The send button has no field on the activity; this reference exists only so unbind can detach
   * its listener.
   */
  public View viewSendMessage;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.item_feedback_type, "field 'mViewFeedbackType' and method 'onViewClicked'");
    target.mViewFeedbackType = Utils.castView(view, R.id.item_feedback_type, "field 'mViewFeedbackType'", ItemView.class);
    viewFeedbackType = view;
    // Debounced, so a second tap that lands before the first is handled does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'mEtFeedbackContent'", EditText.class);
    target.mEtTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'mEtTelephone'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.hlv_photo, "field 'mGridView'", HorizontalListView.class);
    // The send button is looked up only to attach a click listener.
    view = Utils.findRequiredView(source, R.id.tv_send_message, "method 'onViewClicked'");
    viewSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A cleared target marks the binding as spent; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mViewFeedbackType = null;
    target.mEtFeedbackContent = null;
    target.mEtTelephone = null;
    target.mGridView = null;

    // Removing the listeners drops the anonymous classes' hold on the activity they captured.
    viewFeedbackType.setOnClickListener(null);
    viewFeedbackType = null;
    viewSendMessage.setOnClickListener(null);
    viewSendMessage = null;
  }
}
