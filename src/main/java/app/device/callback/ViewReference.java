package app.device.callback;

import app.ui.base.ViewContract;
import app.ui.base.ViewRef;

/**
 * Holds the view that a device command reports to: a command's status text, null when it failed.
 */
public class ViewReference extends ViewRef<ViewReference.CommandStatusView> {

    public interface CommandStatusView extends ViewContract {
        void onCommandStatus(String status);
    }
}
