/*
 * Reports a command-status outcome to the referenced view: an empty string after any delivered
 * map, and null after an error. Base error handling runs first, and a detached view gets nothing.
 */
package app.device.callback;

import java.util.Map;

import app.api.callback.HttpErrorSubscriber;

public class CommandStatusObserver extends HttpErrorSubscriber {

    private final ViewReference reference;

    public CommandStatusObserver(ViewReference reference) {

        this.reference = reference;
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        if (reference.isAttached()) {
            reference.view.onCommandStatus(null);
        }
    }

    @Override
    public void onNext(Object obj) {
        Map map = (Map) obj;
        if (reference.isAttached()) {
            reference.view.onCommandStatus("");
        }
    }
}
