package app.ui.handler;

import com.belvara.iot.presentation.ui.common.FeedbackActivity;
import com.belvara.iot.view.dialog.CommonBottomSelectDialog;

import java.util.List;

/**
 * The product picked in the feedback type dialog is shown on the type row.
 */
public class FeedbackSelectListener implements CommonBottomSelectDialog.OnItemSelectListener {
    public final FeedbackActivity activity;
    public final List<String> options;

    public FeedbackSelectListener(FeedbackActivity activity, List<String> options) {
        this.activity = activity;
        this.options = options;
    }

    public void onItemSelected(int position) {
        activity.mViewFeedbackType.setItemRightName(options.get(position));
    }
}
