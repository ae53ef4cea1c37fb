/*
 * Binds the list and swipe-refresh layout of a MallsFragment view to its fields and clears them
 * again on unbind.
 */
package com.belvara.iot.presentation.ui.serve;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class MallsFragment_ViewBinding implements Unbinder {
    public MallsFragment target;

    public MallsFragment_ViewBinding(MallsFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks either id or the view has another type, and the message names
        // the field.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.ls_malls, "field 'mListView'", ListView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MallsFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.swipeLayout = null;
    }
}
