/*
 * Binds the search box, list and swipe-refresh layout of an InformationFragment view to the
 * fragment's fields, and throws if any id is missing or has the wrong type. unbind nulls the same
 * three fields and clears target, so a second call throws.
 */
package com.belvara.iot.presentation.ui.serve;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.lxlibrary.view.widget.ClearEditText;

public class InformationFragment_ViewBinding implements Unbinder {
    public InformationFragment target;

    public InformationFragment_ViewBinding(InformationFragment target, View source) {
        this.target = target;

        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.ls_information, "field 'mListView'", ListView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        InformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is copied into a local first so its fields can still be nulled after the
        // binding's own reference is cleared.
        this.target = null;

        target.mEtSearch = null;
        target.mListView = null;
        target.swipeLayout = null;
    }
}
