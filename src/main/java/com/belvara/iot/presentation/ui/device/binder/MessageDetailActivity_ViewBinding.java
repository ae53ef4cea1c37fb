/*
 * Assigns the activity's four view fields from views found by id in the inflated layout and clears
 * them on unbind. The constructor throws if any id is missing or has the wrong type; unbind works
 * once and throws on a second call.
 */
package com.belvara.iot.presentation.ui.device.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class MessageDetailActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public MessageDetailActivity target;

    public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
        this.target = target;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.titleTv = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'titleTv'",TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source,R.id.tv_content,"field 'contentTv'",TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source,R.id.tv_date,"field 'dateTv'",TextView.class);
    }

    @Override
    public void unbind() {
        MessageDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewTitle = null;
        target.titleTv = null;
        target.contentTv = null;
        target.dateTv = null;
    }
}
