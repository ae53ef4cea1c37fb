/*
 * Connects AddressBookActivity's annotated fields and click handler to views in an inflated
 * layout. The constructor looks up required views, assigns them to the target, and routes add_iv
 * clicks to target.onclick through a debouncing listener. unbind clears the fields and the click
 * listener. A second unbind call throws because target has already been cleared.
 */
package com.belvara.iot.presentation.ui.addressbook;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class AddressBookActivity_ViewBinding implements Unbinder {
    public AddressBookActivity target;

    /**
     * Kept so that unbind can detach the click listener it installed.
     */
    public View addView;

    public AddressBookActivity_ViewBinding(final AddressBookActivity target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'titleView'", TitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_addressBook, "field 'mRecyclerView'", RecyclerView.class);
        // root_view is looked up but not kept on the activity
        ConstraintLayout rootLayout = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootLayout'", ConstraintLayout.class);
        // A required lookup; Butter Knife throws if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.add_iv, "method 'onclick'");
        addView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // opens one popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked
            ) {
                target.onclick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AddressBookActivity target = this.target;
        // Clearing target first makes a repeat unbind fail fast instead of touching views that
        // have already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.mRecyclerView = null;


        addView.setOnClickListener(null);
        addView = null;
    }
}
