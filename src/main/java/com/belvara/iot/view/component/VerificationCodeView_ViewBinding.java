package com.belvara.iot.view.component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

/**
 * Binds VerificationCodeView's text and frame and routes frame clicks to whichever listener is set
 * at click time.
 */
public class VerificationCodeView_ViewBinding implements Unbinder {
    public VerificationCodeView target;

    public View flVerCodeView;

    public VerificationCodeView_ViewBinding(VerificationCodeView target, View source) {
        this.target = target;

        target.mTvVerCode = Utils.findRequiredViewAsType(source, R.id.tv_ver_code, "field 'mTvVerCode'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.fl_ver_code, "field 'mFlVerCode' and method 'onVerCodeClick'");
        target.mFlVerCode = Utils.castView(view, R.id.fl_ver_code, "field 'mFlVerCode'", FrameLayout.class);

        flVerCodeView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Read on each click, so setVerificationCodeClick may come after binding. While it
                // is null, clicks do nothing.
                VerificationCodeView.OnVerificationCodeClickListener clickListener = target.clickListener;
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
    }

    @Override
    public void unbind() {
        VerificationCodeView target = this.target;
        // Unbinding is allowed once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVerCode = null;
        target.mFlVerCode = null;

        flVerCodeView.setOnClickListener(null);
        flVerCodeView = null;
    }
}
