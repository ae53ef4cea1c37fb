/*
 * Wires LCBatchDepActivity to its inflated layout. The constructor looks up each required view in
 * source and stores the widgets in the activity's fields. It also attaches a debouncing click
 * listener to thirteen clickable views, each of which forwards to onViewClick. Those thirteen
 * views are kept in this object's own fields so unbind can detach their listeners. unbind also
 * nulls every activity field the constructor set, and it may run only once, because a second call
 * throws.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.MyLinearLayout;

public class LCBatchDepActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    public LCBatchDepActivity target;

    /**
     * These view references exist only so that unbind can remove their click listeners.
     */
    public View viewItemTime;
    public View viewSave;
    public View viewEveryDay;
    public View viewWorkingDay;
    public View viewWeekend;
    public View viewCustomDay;
    public View viewTwo;
    public View viewThree;
    public View viewFour;
    public View viewFri;
    public View viewSix;
    public View viewOne;
    public View viewSeven;

    public LCBatchDepActivity_ViewBinding(final LCBatchDepActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequired lookups throw IllegalStateException when the id is absent
        // from source; the description string goes into that message.
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        // item_view_time is both a field and a click target, so it is looked up once, cast to
        // ItemView, and also given a listener.
        view = Utils.findRequiredView(source, R.id.item_view_time, "field 'mItemViewTime' and method 'onViewClick'");
        target.mItemViewTime = Utils.castView(view, R.id.item_view_time, "field 'mItemViewTime'", ItemView.class);
        viewItemTime = view;
        // Every listener calls the same onViewClick, which tells the views apart by id.
        // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The seven day TextViews are stored in the activity's fields; initView then puts them in
        // index order.
        target.monTv = Utils.findRequiredViewAsType(source, R.id.title1, "", TextView.class);
        target.tueTv = Utils.findRequiredViewAsType(source, R.id.title2, "", TextView.class);
        target.wedTv = Utils.findRequiredViewAsType(source, R.id.title3, "", TextView.class);
        target.thurTv = Utils.findRequiredViewAsType(source, R.id.title4, "field 'thurTv'", TextView.class);
        target.friTv = Utils.findRequiredViewAsType(source, R.id.title5, "", TextView.class);
        target.satTv = Utils.findRequiredViewAsType(source, R.id.title6, "", TextView.class);
        target.sunTv = Utils.findRequiredViewAsType(source, R.id.title7, "", TextView.class);
        target.weekLl = Utils.findRequiredViewAsType(source, R.id.ll_week, "", MyLinearLayout.class);
        target.everyIv = Utils.findRequiredViewAsType(source, R.id.iv_every_day_check, "field 'everyIv'", ImageView.class);
        target.workingIv = Utils.findRequiredViewAsType(source, R.id.iv_working_day_check, "field 'workingIv'", ImageView.class);
        target.weekendIv = Utils.findRequiredViewAsType(source, R.id.iv_weekend_check, "field 'weekendIv'", ImageView.class);
        target.customIv = Utils.findRequiredViewAsType(source, R.id.iv_custom_day_check, "field 'customIv'", ImageView.class);
        // The save button has no activity field; only its listener and the viewSave reference
        // refer to it.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClick'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_every_day_check, "method 'onViewClick'");
        viewEveryDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_working_day_check, "method 'onViewClick'");
        viewWorkingDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weekend_check, "method 'onViewClick'");
        viewWeekend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_custom_day_check, "method 'onViewClick'");
        viewCustomDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_two, "method 'onViewClick'");
        viewTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_three, "method 'onViewClick'");
        viewThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_four, "method 'onViewClick'");
        viewFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fri, "method 'onViewClick'");
        viewFri = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_six, "method 'onViewClick'");
        viewSix = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Binding order does not matter here, since each view gets its own listener and
        // onViewClick dispatches by id.
        view = Utils.findRequiredView(source, R.id.rl_one, "method 'onViewClick'");
        viewOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_senven, "method 'onViewClick'");
        viewSeven = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Target is copied to a local before the field is cleared, so the activity's fields can
        // still be nulled through it.
        LCBatchDepActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears every widget field so the activity holds no views after unbinding.
        target.mViewTitle = null;
        target.mItemViewTime = null;
        target.monTv = null;
        target.tueTv = null;
        target.wedTv = null;
        target.thurTv = null;
        target.friTv = null;
        target.satTv = null;
        target.sunTv = null;
        target.weekLl = null;
        target.everyIv = null;
        target.workingIv = null;
        target.weekendIv = null;
        target.customIv = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        viewItemTime.setOnClickListener(null);
        viewItemTime = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewEveryDay.setOnClickListener(null);
        viewEveryDay = null;
        viewWorkingDay.setOnClickListener(null);
        viewWorkingDay = null;
        viewWeekend.setOnClickListener(null);
        viewWeekend = null;
        viewCustomDay.setOnClickListener(null);
        viewCustomDay = null;
        viewTwo.setOnClickListener(null);
        viewTwo = null;
        viewThree.setOnClickListener(null);
        viewThree = null;
        viewFour.setOnClickListener(null);
        viewFour = null;
        viewFri.setOnClickListener(null);
        viewFri = null;
        viewSix.setOnClickListener(null);
        viewSix = null;
        viewOne.setOnClickListener(null);
        viewOne = null;
        viewSeven.setOnClickListener(null);
        viewSeven = null;
    }
}
