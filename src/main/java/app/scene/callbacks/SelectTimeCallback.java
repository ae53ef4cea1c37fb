package app.scene.callbacks;

import com.belvara.iot.presentation.ui.scene.AddLinkSceneActivity;
import com.belvara.iot.view.dialog.SelectTimeDialog;

public class SelectTimeCallback implements SelectTimeDialog.OnTimeSelectListener {

    private final AddLinkSceneActivity activity;
    private final int position;

    public SelectTimeCallback(AddLinkSceneActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onTimeSet(String minute, String second) {
        // Passes the chosen minute and second strings with the row position to the activity;
        // cancelling changes nothing.
        AddLinkSceneActivity.postDelayAction(activity, position, minute, second);
    }

    @Override
    public void onCancel() {

    }
}
