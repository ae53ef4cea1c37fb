/*
 * Subscriber for string-map responses whose onNext drops each map; other behaviour is inherited.
 */
package app.ui.helper;

import app.api.callback.HttpErrorSubscriber;

import java.util.Map;

public final class MapObserver extends HttpErrorSubscriber<Map<String, String>> {
    @Override
    public void onNext(Map<String, String> map) {

    }
}
