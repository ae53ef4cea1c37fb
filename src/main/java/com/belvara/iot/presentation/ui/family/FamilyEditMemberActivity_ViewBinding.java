/*
 * Binds the member-edit layout to FamilyEditMemberActivity with ButterKnife. The constructor looks
 * up each required view by id, stores it in the activity's fields, and routes clicks on the three
 * gender icons, the room row and the save button to onViewClicked. unbind undoes this once,
 * clearing the fields and removing the click listeners.
 */
package com.belvara.iot.presentation.ui.family;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.ListViewForScrollView;

public class FamilyEditMemberActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
     */
    public FamilyEditMemberActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners even after the
     * activity's fields are cleared.
     */
    public View viewMemberChildren;
    public View viewMemberWoman;
    public View viewMemberMan;
    public View viewSelectRoom;
    public View viewAddFamilyMember;

    /**
     * Every lookup is a required one, so a layout missing any of these ids fails during binding
     * instead of leaving a null field.
     */
    public FamilyEditMemberActivity_ViewBinding(final FamilyEditMemberActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mTvMemberPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_family_member_phone_num, "field 'mTvMemberPhoneNum'", TextView.class);
        target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.et_family_member_name, "field 'mEtMemberName'", EditText.class);
        // The description string names both the field and the method, so a failed lookup reports
        // which binding needed the view.
        view = Utils.findRequiredView(source, R.id.iv_member_children, "field 'mIvChildren' and method 'onViewClicked'");
        target.mIvChildren = Utils.castView(view, R.id.iv_member_children, "field 'mIvChildren'", ImageView.class);
        viewMemberChildren = view;
        // DebouncingOnClickListener ignores clicks that follow too closely, so a quick double tap
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_member_woman, "field 'mIvMemberWoman' and method 'onViewClicked'");
        target.mIvMemberWoman = Utils.castView(view, R.id.iv_member_woman, "field 'mIvMemberWoman'", ImageView.class);
        viewMemberWoman = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_member_man, "field 'mIvMemberMan' and method 'onViewClicked'");
        target.mIvMemberMan = Utils.castView(view, R.id.iv_member_man, "field 'mIvMemberMan'", ImageView.class);
        viewMemberMan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_view_select_room, "field 'mItemViewSelectRoom' and method 'onViewClicked'");
        target.mItemViewSelectRoom = Utils.castView(view, R.id.item_view_select_room, "field 'mItemViewSelectRoom'", ItemView.class);
        viewSelectRoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.ls_devices, "field 'mListView'", ListViewForScrollView.class);
        // The save button is looked up only for its click, so it gets no field in the activity and
        // is remembered only in viewAddFamilyMember.
        view = Utils.findRequiredView(source, R.id.btn_add_family_member, "method 'onViewClicked'");
        viewAddFamilyMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called at most once per binding; the second call throws instead of clearing again.
     */
    @Override
    public void unbind() {
        FamilyEditMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields releases the activity's references to the layout.
        target.mViewTitle = null;
        target.mTvMemberPhoneNum = null;
        target.mEtMemberName = null;
        target.mIvChildren = null;
        target.mIvMemberWoman = null;
        target.mIvMemberMan = null;
        target.mItemViewSelectRoom = null;
        target.mTvNoData = null;
        target.mListView = null;

        // The listeners must be removed here, because each anonymous listener captures the
        // activity and would otherwise keep it reachable.
        viewMemberChildren.setOnClickListener(null);
        viewMemberChildren = null;
        viewMemberWoman.setOnClickListener(null);
        viewMemberWoman = null;
        viewMemberMan.setOnClickListener(null);
        viewMemberMan = null;
        viewSelectRoom.setOnClickListener(null);
        viewSelectRoom = null;
        viewAddFamilyMember.setOnClickListener(null);
        viewAddFamilyMember = null;
    }
}
