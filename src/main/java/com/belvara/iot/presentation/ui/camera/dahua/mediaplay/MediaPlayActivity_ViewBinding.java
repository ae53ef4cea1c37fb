/*
 * Connects MediaPlayActivity's layout to its fields and click handler. The constructor fills
 * titleTv and titleLl, then attaches debounced listeners to both title buttons that forward to
 * onCLick. It keeps the two button views so unbind can detach their listeners. unbind also nulls
 * the target's view fields and may run only once.
 */
package com.belvara.iot.presentation.ui.camera.dahua.mediaplay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class MediaPlayActivity_ViewBinding implements Unbinder {
    public MediaPlayActivity target;

    public View view2131296642;
    public View view2131296643;

    public MediaPlayActivity_ViewBinding(final MediaPlayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws at bind time if the id is missing or the view is of
        // another type, so any layout edit must keep these ids and types.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'titleTv'", TextView.class);
        target.titleLl = Utils.findRequiredViewAsType(source, R.id.ll_title_root, "field 'titleLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_title_left, "method 'onCLick'");
        view2131296642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_title_right, "method 'onCLick'");
        view2131296643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MediaPlayActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws here instead of
        // touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.titleLl = null;

        view2131296642.setOnClickListener(null);
        view2131296642 = null;
        view2131296643.setOnClickListener(null);
        view2131296643 = null;
    }
}
