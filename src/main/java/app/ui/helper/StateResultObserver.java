/*
 * HttpErrorSubscriber for StateResult responses whose onNext discards each result; everything else
 * is inherited.
 */
package app.ui.helper;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.api.common.StateResult;

public final class StateResultObserver extends HttpErrorSubscriber<StateResult> {
    @Override
    public void onNext(StateResult resp) {

    }
}
