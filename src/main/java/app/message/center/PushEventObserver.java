/*
 * Reacts to a push-event reply: success posts an EventMessage2 with code 55 to EventBus2 without
 * reading the returned string, and failure toasts a try-again message through the application
 * instance. The handler goes to HttpErrorSubscriber.
 */
package app.message.center;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.cache.EventBus2;
import app.iot.common.event.message.EventMessage2;
import app.common.json.ToastUtils2;

public class PushEventObserver extends HttpErrorSubscriber {

    public PushEventObserver(MessagePresenter presenter, StateResultHandler handler) {
        super(handler);
    }

    @Override
    public final void onError(Throwable error) {
        ToastUtils2.show(MainApplication. sInstance, MainApplication.sInstance.getString(R.string.empty_failed_please_try_again));
    }

    @Override
    public final void onNext(Object value) {
        String s = (String) value;
        EventBus2.post(new EventMessage2(55));
    }

}
