/*
 * Applies a trigger mode picked in the trigger mode dialog to the scene editor. It stores the bean
 * on the activity, copies its key into the linkage scene as the condition logic and shows its
 * value as the row's right-hand text; dismissal changes nothing.
 */
package app.scene.callbacks;

import com.belvara.iot.bean.TriggerModeBean;
import com.belvara.iot.presentation.ui.scene.AddLinkSceneActivity;
import com.belvara.iot.view.dialog.SelectTriggerModeDialog;

public class TriggerModeCallback implements SelectTriggerModeDialog.SelectTriggerModeListener {

    private final AddLinkSceneActivity activity;

    public TriggerModeCallback(AddLinkSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeSelected(TriggerModeBean triggerModeBean) {
        activity.triggerMode = triggerModeBean;
        // Requires activity.linkageSceneBean to be set; a null bean throws NullPointerException
        // here.
        activity.linkageSceneBean.setConditionLogic(activity.triggerMode.getKey());
        activity.mItemViewTriggerMode.setItemRightName(activity.triggerMode.getValue());
    }

    @Override
    public void onDismiss() {

    }
}
