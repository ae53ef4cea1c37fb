/*
 * Assigns the root, icon and label of a MainActivityTabItemView from source by id, failing on a
 * missing or mistyped view. unbind nulls those three fields and throws if it is called a second
 * time.
 */
package com.belvara.iot.view.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class MainActivityTabItemView_ViewBinding implements Unbinder {
    public MainActivityTabItemView target;

    public MainActivityTabItemView_ViewBinding(MainActivityTabItemView target, View source) {
        this.target = target;

        target.mTabItemRootLL = Utils.findRequiredViewAsType(source, R.id.ll_tab_item_root, "field 'mTabItemRootLL'", LinearLayout.class);
        target.mTabItemIconIv = Utils.findRequiredViewAsType(source, R.id.iv_tab_item_icon, "field 'mTabItemIconIv'", ImageView.class);
        target.mTabItemContentTv = Utils.findRequiredViewAsType(source, R.id.tv_tab_item_content, "field 'mTabItemContentTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MainActivityTabItemView target = this.target;
        // The target reference doubles as the "already unbound" flag.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabItemRootLL = null;
        target.mTabItemIconIv = null;
        target.mTabItemContentTv = null;
    }
}
