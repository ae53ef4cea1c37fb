/*
 * Fills MessagePlatformActivity's title and RecyclerView fields from the inflated layout and
 * clears them again in unbind. No click handlers are wired here.
 */
package com.belvara.iot.presentation.ui.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class MessagePlatformActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which makes a second unbind throw.
     */
    public MessagePlatformActivity target;

    public MessagePlatformActivity_ViewBinding(MessagePlatformActivity target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view is of another type.
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessagePlatformActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.recyclerview = null;
    }
}
