/*
 * Connects XuliehaoActivity's views and its click handler from an inflated root view, and later
 * undoes that. The constructor fills the three view fields and routes btn_control_page clicks to
 * onViewClicked. unbind clears those fields and the listener, and each binding may be unbound only
 * once.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class XuliehaoActivity_ViewBinding implements Unbinder {
  public XuliehaoActivity target;

  public View viewControlPage;

  public XuliehaoActivity_ViewBinding(final XuliehaoActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView calls throw if the id is missing from source, and the error names the
    // field or method that needed it.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
    target.xuliehaoEdt = Utils.findRequiredViewAsType(source, R.id.xuliehao_edt, "field 'xuliehaoEdt'", EditText.class);
    target.anquanmaEdt = Utils.findRequiredViewAsType(source, R.id.anquanma_edt, "field 'anquanmaEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_control_page, "method 'onViewClicked'");
    viewControlPage = view;
    // DebouncingOnClickListener ignores a click that follows too closely on another, so one rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    XuliehaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null here makes any second unbind call fail at the check above.
    this.target = null;

    target.mViewTitle = null;
    target.xuliehaoEdt = null;
    target.anquanmaEdt = null;

    viewControlPage.setOnClickListener(null);
    viewControlPage = null;
  }
}
