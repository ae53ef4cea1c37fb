package app.device.callback;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.JsonUtils2;

/**
 * Keeps the product's protocol template, as the cloud sent it, in the app's cache under its path, where the device screens
 * read it.
 */
public class ProtocolTemplateCallback extends HttpErrorSubscriber {
    public final RoomPresenter presenter;
    public final String path;

    public ProtocolTemplateCallback(RoomPresenter presenter, String path) {
        this.presenter = presenter;
        this.path = path;
    }

    @Override
    public void onNext(Object data) {
        d.i.a.a.d.m.q.AppUtils.putCache(path, JsonUtils2.toJson(data));
    }
}
