/*
 * Wires a ConfigNetworkFinishActivity to its inflated layout in ButterKnife style. The constructor
 * looks up each required view by id and stores typed references in the activity's fields. It also
 * routes clicks on the device name, family name, room name and finish views to the activity's
 * single onViewClicked. The click views are kept in this object's own fields so unbind can detach
 * their listeners. The constructor needs the layout to already exist, and unbind may run only
 * once; it clears the activity's fields and the listeners.
 */
package com.belvara.iot.presentation.ui.device;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;

public class ConfigNetworkFinishActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is how a second unbind call detects that the bindings
     * are already cleared.
     */
    public ConfigNetworkFinishActivity target;
    /**
     * Kept only so unbind can remove the click listener placed on this view; the finish view gets
     * a listener but no activity field.
     */
    public View deviceNameView;
    public View familyNameView;
    public View roomNameView;
    public View finishView;

    public ConfigNetworkFinishActivity_ViewBinding(ConfigNetworkFinishActivity target, View source) {
        this.target = target;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        // The description string goes into the exception thrown when the id is missing from the
        // layout, naming the field and method that needed the view.
        View view = Utils.findRequiredView(source, R.id.item_view_device_name, "field 'mItemViewDeviceName' and method 'onViewClicked'");
        target.mItemViewDeviceName = Utils.castView(view, R.id.item_view_device_name, "field 'mItemViewDeviceName'", ItemView.class);
        this.deviceNameView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_view_family_name, "field 'mItemViewFamilyName' and method 'onViewClicked'");
        target.mItemViewFamilyName = Utils.castView(view, R.id.item_view_family_name, "field 'mItemViewFamilyName'", ItemView.class);
        this.familyNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_view_room_name, "field 'mItemViewRoomName' and method 'onViewClicked'");
        target.mItemViewRoomName = Utils.castView(view, R.id.item_view_room_name, "field 'mItemViewRoomName'", ItemView.class);
        this.roomNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.branchNameRoot = Utils.findRequiredViewAsType(source, R.id.branchNameRoot, "field 'branchNameRoot'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
        this.finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    public void unbind() {
        ConfigNetworkFinishActivity configNetworkFinishActivity = this.target;
        if (configNetworkFinishActivity == null) {
            // A second call fails here instead of touching view fields that were already nulled.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        configNetworkFinishActivity.mViewTitle = null;
        configNetworkFinishActivity.mItemViewDeviceName = null;
        configNetworkFinishActivity.mItemViewFamilyName = null;
        configNetworkFinishActivity.mItemViewRoomName = null;
        configNetworkFinishActivity.branchNameRoot = null;
        this.deviceNameView.setOnClickListener(null);
        this.deviceNameView = null;
        this.familyNameView.setOnClickListener(null);
        this.familyNameView = null;
        this.roomNameView.setOnClickListener(null);
        this.roomNameView = null;
        this.finishView.setOnClickListener(null);
        this.finishView = null;
    }
}
