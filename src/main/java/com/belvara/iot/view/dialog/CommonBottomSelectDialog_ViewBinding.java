package com.belvara.iot.view.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

import app.ui.handler.FeedbackSelectListener;

/**
 * Binds the title, the list and the confirm button of CommonBottomSelectDialog.
 */
public class CommonBottomSelectDialog_ViewBinding implements Unbinder {
    public CommonBottomSelectDialog target;

    public View confirmView;

    public CommonBottomSelectDialog_ViewBinding(final CommonBottomSelectDialog target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.dialog_title_name, "field 'mTvName'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.dialog_lv_list, "field 'mListView'", ListView.class);

        View view = Utils.findRequiredView(source, R.id.dialog_btn_login, "method 'onViewClicked'");
        confirmView = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                CommonBottomSelectDialog dialog = target;
                if (dialog == null) {
                    throw null;
                }
                if (p0.getId() == R.id.dialog_btn_login) {
                    CommonBottomSelectDialog.OnItemSelectListener listener = dialog.listener;
                    if (listener != null) {
                        // Used to index the listener's options, so it must be below that list's size or
                        // get() throws.
                        int selectedIndex = dialog.adapter.selectedIndex;
                        FeedbackSelectListener selectListener = (FeedbackSelectListener) listener;
                        // show the chosen feedback type on the feedback page
                        selectListener.activity.mViewFeedbackType.setItemRightName(
                                (CharSequence) selectListener.options.get(selectedIndex));
                    }
                    // Runs whether or not a listener is set, but only for the confirm button's id.
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void unbind() {
        CommonBottomSelectDialog target = this.target;
        // Unbinding is allowed once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mListView = null;

        // Clearing the click listener drops the anonymous handler's reference to the dialog.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
