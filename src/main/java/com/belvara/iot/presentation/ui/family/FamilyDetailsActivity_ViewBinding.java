/*
 * Binds FamilyDetailsActivity's views from a root view and routes clicks on five of them to its
 * onViewClicked, and undoes all of this in unbind. The constructor fills the activity's eight view
 * fields and keeps its own references to the five clickable views, so unbind can detach their
 * listeners. unbind may succeed only once; a second call throws.
 */
package com.belvara.iot.presentation.ui.family;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.HorizontalListView;

public class FamilyDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    public FamilyDetailsActivity target;

    /**
     * The five clickable views are kept here, so their listeners can be removed on unbind even
     * after the activity's fields are cleared.
     */
    public View viewItemFamilyName;
    public View viewItemFamilyAddress;
    public View viewItemFamilyRoom;
    public View viewFamilyMember;
    public View viewFamilyVisitor;

    public FamilyDetailsActivity_ViewBinding(final FamilyDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups fail with an exception naming the field when a view is missing
        // or of the wrong type, so a layout mismatch shows up at bind time.
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        view = Utils.findRequiredView(source, R.id.view_item_family_name, "field 'mViewItemFamilyName' and method 'onViewClicked'");
        target.mViewItemFamilyName = Utils.castView(view, R.id.view_item_family_name, "field 'mViewItemFamilyName'", ItemView.class);
        viewItemFamilyName = view;
        // The debouncing listener ignores rapid repeat clicks; all five handlers call the same
        // onViewClicked, which chooses its action by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_item_family_address, "field 'mViewItemFamilyAddress' and method 'onViewClicked'");
        target.mViewItemFamilyAddress = Utils.castView(view, R.id.view_item_family_address, "field 'mViewItemFamilyAddress'", ItemView.class);
        viewItemFamilyAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_item_family_room, "field 'mViewItemFamilyRoom' and method 'onViewClicked'");
        target.mViewItemFamilyRoom = Utils.castView(view, R.id.view_item_family_room, "field 'mViewItemFamilyRoom'", ItemView.class);
        viewItemFamilyRoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two horizontal lists and their arrow images are bound without click handlers here;
        // the lists' item taps are set up in initView instead.
        target.mHlvFamilyMember = Utils.findRequiredViewAsType(source, R.id.hlv_family_member, "field 'mHlvFamilyMember'", HorizontalListView.class);
        target.mIvFamilyMemberNext = Utils.findRequiredViewAsType(source, R.id.iv_family_member_next, "field 'mIvFamilyMemberNext'", ImageView.class);
        target.mHlvFamilyVisitor = Utils.findRequiredViewAsType(source, R.id.hlv_family_visitor, "field 'mHlvFamilyVisitor'", HorizontalListView.class);
        target.mIvFamilyVisitorNext = Utils.findRequiredViewAsType(source, R.id.iv_family_visitor_next, "field 'mIvFamilyVisitorNext'", ImageView.class);
        // The member and visitor rows have no field in the activity; they are looked up only to
        // attach click handlers.
        view = Utils.findRequiredView(source, R.id.ll_family_member, "method 'onViewClicked'");
        viewFamilyMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_family_visitor, "method 'onViewClicked'");
        viewFamilyVisitor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FamilyDetailsActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, then its view fields are set to null.
        this.target = null;

        target.mViewTitle = null;
        target.mViewItemFamilyName = null;
        target.mViewItemFamilyAddress = null;
        target.mViewItemFamilyRoom = null;
        target.mHlvFamilyMember = null;
        target.mIvFamilyMemberNext = null;
        target.mHlvFamilyVisitor = null;
        target.mIvFamilyVisitorNext = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners hold the activity.
        viewItemFamilyName.setOnClickListener(null);
        viewItemFamilyName = null;
        viewItemFamilyAddress.setOnClickListener(null);
        viewItemFamilyAddress = null;
        viewItemFamilyRoom.setOnClickListener(null);
        viewItemFamilyRoom = null;
        viewFamilyMember.setOnClickListener(null);
        viewFamilyMember = null;
        viewFamilyVisitor.setOnClickListener(null);
        viewFamilyVisitor = null;
    }
}
