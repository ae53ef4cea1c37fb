/*
 * Wires an AddLinkageSceneAdapter.ViewHolder to its row: the constructor finds five views by id in
 * the inflated row and assigns them to the holder's fields, and unbind sets them back to null.
 * findRequiredViewAsType fails when an id is missing or the view has another type, naming the
 * field in its message. A second unbind throws because target has already been cleared.
 */
package com.belvara.iot.presentation.ui.scene.binder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class AddLinkageSceneAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AddLinkageSceneAdapter.ViewHolder target;

    @UiThread
    public AddLinkageSceneAdapter$ViewHolder_ViewBinding(AddLinkageSceneAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.item_logo, "field 'mIvLogo'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvSubName = Utils.findRequiredViewAsType(source, R.id.tv_sub_name, "field 'mTvSubName'", TextView.class);
        target.mTvFix = Utils.findRequiredViewAsType(source, R.id.tv_fix, "field 'mTvFix'", TextView.class);
        target.mIvNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddLinkageSceneAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a repeated unbind fail rather than run again.
        this.target = null;

        target.mIvLogo = null;
        target.mTvName = null;
        target.mTvSubName = null;
        target.mTvFix = null;
        target.mIvNext = null;
    }
}
