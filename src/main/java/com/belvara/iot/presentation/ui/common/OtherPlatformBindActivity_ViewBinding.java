/*
 * Fills OtherPlatformBindActivity's title, no-data panel and list fields from the shared platform
 * layout and clears them in unbind. No click handlers are attached.
 */
package com.belvara.iot.presentation.ui.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class OtherPlatformBindActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which then refuses a second call.
     */
    public OtherPlatformBindActivity target;

    public OtherPlatformBindActivity_ViewBinding(OtherPlatformBindActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the layout lacks the id or holds a view of another type.
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_other_platform, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        OtherPlatformBindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mLlNoData = null;
        target.mListView = null;
    }
}
