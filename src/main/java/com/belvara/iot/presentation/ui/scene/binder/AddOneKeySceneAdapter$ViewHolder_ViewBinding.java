/*
 * Binds the five views of an AddOneKeySceneAdapter row holder by id when it is built, and unbind
 * sets them all back to null. The holder is kept in target so unbind knows what to clear, and it
 * can run only once.
 */
package com.belvara.iot.presentation.ui.scene.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class AddOneKeySceneAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AddOneKeySceneAdapter.ViewHolder target;

    public AddOneKeySceneAdapter$ViewHolder_ViewBinding(AddOneKeySceneAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view to the given type. The quoted
        // text names the field in the error raised when a required view is absent.
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.item_logo, "field 'mIvLogo'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvSubName = Utils.findRequiredViewAsType(source, R.id.tv_sub_name, "field 'mTvSubName'", TextView.class);
        target.mTvFix = Utils.findRequiredViewAsType(source, R.id.tv_fix, "field 'mTvFix'", TextView.class);
        target.mIvNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddOneKeySceneAdapter.ViewHolder target = this.target;
        // A second unbind finds target already nulled and throws instead of clearing again.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mIvLogo = null;
            target.mTvName = null;
            target.mTvSubName = null;
            target.mTvFix = null;
            target.mIvNext = null;
        }
    }
}
