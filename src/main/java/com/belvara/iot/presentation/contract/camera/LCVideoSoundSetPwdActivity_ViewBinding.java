/*
 * Binds LCVideoSoundSetPwdActivity to its layout by setting mViewTitle, looking up pwd_select_iv
 * and forwarding its debounced clicks to onViewClick. The clicked view is kept so unbind can
 * remove its listener. unbind clears the title field and the listener and may run only once, since
 * a second call throws IllegalStateException.
 */
package com.belvara.iot.presentation.contract.camera;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class LCVideoSoundSetPwdActivity_ViewBinding implements Unbinder {
    public LCVideoSoundSetPwdActivity target;

    public View viewPwdSelect;

    public LCVideoSoundSetPwdActivity_ViewBinding(final LCVideoSoundSetPwdActivity target, View source) {
        this.target = target;

        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        View view = Utils.findRequiredView(source, R.id.pwd_select_iv, "field 'pwdIv' and method 'onViewClick'");
        Utils.castView(view, R.id.pwd_select_iv, "field 'pwdIv'", ImageView.class);
        viewPwdSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LCVideoSoundSetPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;

        // Clearing the listener releases the anonymous class that holds the activity, so the image
        // no longer calls onViewClick.
        viewPwdSelect.setOnClickListener(null);
        viewPwdSelect = null;
    }
}
