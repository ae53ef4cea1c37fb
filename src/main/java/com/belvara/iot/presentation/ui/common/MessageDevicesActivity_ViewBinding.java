/*
 * Fills the activity's three annotated view fields from the inflated layout and routes clicks on
 * the set-all-read view to onViewClicked. unbind undoes both steps, and may run only once per
 * binding.
 */
package com.belvara.iot.presentation.ui.common;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class MessageDevicesActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    public MessageDevicesActivity target;

    /**
     * Kept so unbind can detach the click listener it installed.
     */
    public View setAllReadView;

    public MessageDevicesActivity_ViewBinding(final MessageDevicesActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing from the layout or the view has the
        // wrong type, so layout and field types must stay in step.
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_message_device, "field 'mListView'", ListView.class);
        // One lookup serves both the text field and the click handler; castView then checks that
        // it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_set_all_read, "field 'mTvSetAllRead' and method 'onViewClicked'");
        target.mTvSetAllRead = Utils.castView(view, R.id.tv_set_all_read, "field 'mTvSetAllRead'", TextView.class);
        setAllReadView = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread has moved
        // past the first one, so a double tap starts only one set-all-read request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MessageDevicesActivity target = this.target;
        // A second call finds target already null and throws rather than failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mListView = null;
        target.mTvSetAllRead = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        setAllReadView.setOnClickListener(null);
        setAllReadView = null;
    }
}
