/*
 * Binds NameRuleFragment's RecyclerView field to the view with id rv and clears it on unbind; a
 * missing or mistyped view throws in the constructor.
 */
package com.belvara.iot.presentation.ui.sound;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class NameRuleFragment_ViewBinding implements Unbinder {
    public NameRuleFragment target;

    public NameRuleFragment_ViewBinding(NameRuleFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NameRuleFragment target = this.target;
        // Unbinding twice throws, since the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
