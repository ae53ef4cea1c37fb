/*
 * Subscriber typed for a map response with string keys, passing errors to the inherited
 * HttpErrorSubscriber handling.
 */
package app.device.callback;

import app.api.callback.HttpErrorSubscriber;

import java.util.Map;

public class MapCallback extends HttpErrorSubscriber<Map<String, Object>> {
    public MapCallback(DeviceControlPresenter presenter) {

    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onNext(Map<String, Object> o) {

    }
}
