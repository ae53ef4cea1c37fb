/*
 * Binds the views of an AddTimeConditionActivity layout to the activity's fields and sends clicks
 * on seven views to its single onViewClicked method, using Butter Knife helpers. The constructor
 * looks up each view by id in the given source view and casts the typed ones. It also keeps every
 * clickable view in a field of its own so that unbind can detach that view's listener. unbind may
 * run only once after construction; it clears the activity fields and listeners so this object no
 * longer links the layout to the activity.
 */
package com.belvara.iot.presentation.ui.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.CustomGridView;

public class AddTimeConditionActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    public AddTimeConditionActivity target;

    /**
     * The clickable views are held only so unbind can clear their listeners. Most of them, this
     * one included, have no matching field on the activity.
     */
    public View viewAddTime;

    public View viewItemTime;

    public View viewEveryDayCheck;

    public View viewWorkingDayCheck;

    public View viewWeekendCheck;

    public View viewCustomDayCheck;

    public View viewCreate;

    /**
     * Every lookup here is required. If an id is missing or has the wrong type, the call throws at
     * once, and the message includes the quoted description. The layout must therefore contain
     * every id listed below.
     */
    public AddTimeConditionActivity_ViewBinding(final AddTimeConditionActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        // item_view_time is both a field and a click target. It is found once as a plain View,
        // then cast for the activity field and also kept for later listener removal.
        view = Utils.findRequiredView(source, R.id.item_view_time, "field 'mItemViewTime' and method 'onViewClicked'");
        target.mItemViewTime = Utils.castView(view, R.id.item_view_time, "field 'mItemViewTime'", ItemView.class);
        viewItemTime = view;
        // The debouncing listener ignores clicks that come in quick succession, so a rapid double
        // tap does not run onViewClicked twice. It passes the clicked view on, so the activity can
        // branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvEveryDayCheck = Utils.findRequiredViewAsType(source, R.id.iv_every_day_check, "field 'mIvEveryDayCheck'", ImageView.class);
        target.mIvWorkingDayCheck = Utils.findRequiredViewAsType(source, R.id.iv_working_day_check, "field 'mIvWorkingDayCheck'", ImageView.class);
        target.mIvWeekendCheck = Utils.findRequiredViewAsType(source, R.id.iv_weekend_check, "field 'mIvWeekendCheck'", ImageView.class);
        target.mIvCustomDayCheck = Utils.findRequiredViewAsType(source, R.id.iv_custom_day_check, "field 'mIvCustomDayCheck'", ImageView.class);
        target.mGridViewTime = Utils.findRequiredViewAsType(source, R.id.grid_view_time, "field 'mGridViewTime'", CustomGridView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ls_condition, "field 'mRecyclerView'", RecyclerView.class);
        // From here on, the five container views are bound only for their clicks and are not
        // assigned to activity fields.
        view = Utils.findRequiredView(source, R.id.add_time, "method 'onViewClicked'");
        viewAddTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_every_day_check, "method 'onViewClicked'");
        viewEveryDayCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_working_day_check, "method 'onViewClicked'");
        viewWorkingDayCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weekend_check, "method 'onViewClicked'");
        viewWeekendCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_custom_day_check, "method 'onViewClicked'");
        viewCustomDayCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_create, "method 'onViewClicked'");
        viewCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied into a local before the field is cleared, so the field reads as
        // cleared first. A second call then finds null and throws IllegalStateException.
        AddTimeConditionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mItemViewTime = null;
        target.mIvEveryDayCheck = null;
        target.mIvWorkingDayCheck = null;
        target.mIvWeekendCheck = null;
        target.mIvCustomDayCheck = null;
        target.mGridViewTime = null;
        target.mRecyclerView = null;

        // Removing each listener stops a later click from calling into the activity after unbind.
        // Each kept view is then nulled.
        viewItemTime.setOnClickListener(null);
        viewItemTime = null;
        viewAddTime.setOnClickListener(null);
        viewAddTime = null;
        viewEveryDayCheck.setOnClickListener(null);
        viewEveryDayCheck = null;
        viewWorkingDayCheck.setOnClickListener(null);
        viewWorkingDayCheck = null;
        viewWeekendCheck.setOnClickListener(null);
        viewWeekendCheck = null;
        viewCustomDayCheck.setOnClickListener(null);
        viewCustomDayCheck = null;
        viewCreate.setOnClickListener(null);
        viewCreate = null;
    }
}
