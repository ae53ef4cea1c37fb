/*
 * Connects an ItemView to its layout children. The constructor looks up each required id under
 * source, casts it and stores it in the matching public field. unbind clears those fields once and
 * then refuses to run again.
 */
package com.belvara.iot.view.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class ItemView_ViewBinding implements Unbinder {
    public ItemView target;

    public ItemView_ViewBinding(ItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or has the wrong type. The quoted
        // field name is used in that error message.
        target.mItemRootLL = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mItemRootLL'", LinearLayout.class);
        target.mItemLeftIconIv = Utils.findRequiredViewAsType(source, R.id.item_left_icon, "field 'mItemLeftIconIv'", ImageView.class);
        target.mItemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mItemNameTv'", TextView.class);
        target.mItemSubNameTv = Utils.findRequiredViewAsType(source, R.id.item_sub_name, "field 'mItemSubNameTv'", TextView.class);
        target.mItemRightNameTv = Utils.findRequiredViewAsType(source, R.id.item_right_name, "field 'mItemRightNameTv'", TextView.class);
        target.mItemRightIconIv = Utils.findRequiredViewAsType(source, R.id.item_right_icon, "field 'mItemRightIconIv'", ImageView.class);
        // Requires item_line to exist in the layout. The found view is not stored in any field.
        Utils.findRequiredView(source, R.id.item_line, "field 'mItemRootLine'");
    }

    @Override
    public void unbind() {
        ItemView target = this.target;
        // A second unbind throws, because target was set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later call to unbind fails fast at the null
        // check above.
        this.target = null;

        target.mItemRootLL = null;
        target.mItemLeftIconIv = null;
        target.mItemNameTv = null;
        target.mItemSubNameTv = null;
        target.mItemRightNameTv = null;
        target.mItemRightIconIv = null;
    }
}
