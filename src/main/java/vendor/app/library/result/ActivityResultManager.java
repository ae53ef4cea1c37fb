package vendor.app.library.result;

import com.belvara.lxlibrary.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps an activity's pending requests for results and tells the callback (the activity itself
 * when none is given) how they ended.
 */
public class ActivityResultManager {

    public final BaseActivity activity;
    public final ActivityResultCallback callback;
    public final boolean reinitOnResult;
    public final List<ActivityResultRequest> requests = new ArrayList<>();

    public ActivityResultManager(BaseActivity activity, ActivityResultCallback callback, boolean reinitOnResult) {
        this.activity = activity;
        this.callback = callback != null ? callback : activity;
        this.reinitOnResult = reinitOnResult;
    }

    public void handleSuccess(ActivityResultRequest request) {
        requests.remove(request);
        callback.onRequestSucceeded(request);
    }
}
