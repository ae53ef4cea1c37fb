package lib.iot.app.mvp.presenter.folder;

import com.belvara.iot.bean.DeviceFrameBean;

import java.util.List;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;
import app.room.folder.FolderPresenter;

/**
 * The family's device protocols: shown and cached under the URL, but only when they differ from the cached copy
 * that the screen showed already.
 */
public class FamilyProtocolObserver extends HttpErrorSubscriber {
    public final FolderPresenter presenter;
    public final String cached;
    public final String cacheKey;

    public FamilyProtocolObserver(FolderPresenter presenter, StateResultHandler handler, String cached, String cacheKey) {
        super(handler);
        this.presenter = presenter;
        this.cached = cached;
        this.cacheKey = cacheKey;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object data) {
        String json = JsonUtils2.toJson(data);
        if (!json.equals(cached)) {
            d.i.a.a.d.m.q.AppUtils.putCache(cacheKey, json);
            presenter.newFolderView.showDevices((List<DeviceFrameBean>) data);
        }
    }
}
