/*
 * Binds an LCVideoSoundEncryptActivity to its inflated layout and later releases it. The
 * constructor looks up the title bar, two row layouts and an image view, and stores them on the
 * target. Clicks on three rows (set password, forget password, notice) go through debouncing
 * listeners to the single target.onViewClicked method, which tells the rows apart by the view
 * passed in. unbind nulls the target's fields, takes the listeners off and may run only once.
 */
package com.belvara.iot.presentation.contract.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class LCVideoSoundEncryptActivity_ViewBinding implements Unbinder {
    public LCVideoSoundEncryptActivity target;

    /**
     * These hold the three clickable rows so unbind can remove their listeners; the notice row is
     * kept only here because the activity has no field for it.
     */
    public View viewSetPwd;
    public View viewForgetPwd;
    public View viewNotice;

    public LCVideoSoundEncryptActivity_ViewBinding(final LCVideoSoundEncryptActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        // The description string names the bound field and method, and Butter Knife puts it in the
        // exception it throws when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.ll_setpwd, "field 'resetPwd' and method 'onViewClicked'");
        target.resetPwd = Utils.castView(view, R.id.ll_setpwd, "field 'resetPwd'", LinearLayout.class);
        viewSetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_forget_pwd, "field 'forgetPwd' and method 'onViewClicked'");
        target.forgetPwd = Utils.castView(view, R.id.ll_forget_pwd, "field 'forgetPwd'", LinearLayout.class);
        viewForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.encryptIv = Utils.findRequiredViewAsType(source, R.id.notice_select_iv, "field 'encryptIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
        viewNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LCVideoSoundEncryptActivity target = this.target;
        // A second call finds target already null and fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.resetPwd = null;
        target.forgetPwd = null;
        target.encryptIv = null;

        // Removing the listeners drops the anonymous classes that captured the target, so later
        // clicks can no longer reach the activity.
        viewSetPwd.setOnClickListener(null);
        viewSetPwd = null;
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
        viewNotice.setOnClickListener(null);
        viewNotice = null;
    }
}
