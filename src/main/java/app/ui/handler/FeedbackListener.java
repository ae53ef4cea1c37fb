package app.ui.handler;

import com.belvara.iot.presentation.ui.common.FeedbackActivity;

import app.ui.handler.adapter.PhotoAdapter;

/**
 * Removes a picked photo from the feedback form (see RemoveImageClickListener).
 */
public class FeedbackListener implements PhotoAdapter.PhotoRemoveListener {
    public final FeedbackActivity activity;

    public FeedbackListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
