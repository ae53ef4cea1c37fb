package app.device.callback;

import android.text.TextUtils;

import com.belvara.iot.bean.H5PageResp;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.JsonUtils2;

import d.i.a.a.d.m.q.AppUtils;

public class H5PageCallback extends HttpErrorSubscriber {
    public final RoomPresenter presenter;
    public final String previous;
    public final String cacheKey;

    public H5PageCallback(RoomPresenter roomPresenter, String previous,
        String cacheKey) {
        this.presenter = roomPresenter;
        this.previous = previous;
        this.cacheKey = cacheKey;
    }

    @Override public void handleErrorBody(String errorBody) {
    }

    @Override public void onNext(Object obj) {
        H5PageResp page = (H5PageResp) obj;
        // Compared as JSON against the previously cached string; only a change is passed on with
        // cacheKey to AppUtils.putCache.
        boolean sameAsPrevious = JsonUtils2.toJson(page).equals(previous);
        if (!sameAsPrevious) {
          AppUtils.putCache(cacheKey,
                    JsonUtils2.toJson(page));
        }
        // nothing was cached before, so the page has not been shown yet
        if (TextUtils.isEmpty(previous)){
            // TextUtils.isEmpty also treats null as empty; with a non-empty previous, fresh
            // content is only stored, not shown.
            presenter.view.showH5Page(page);
        }

    }

    @Override public void onError(Throwable e) {
           e.printStackTrace();
    }
}
