/*
 * Loads one page of a family's folders and shows them as rooms only when they differ from the
 * cached copy. The request URL serves as the cache key: it is read before the call and written on
 * a change. A repeated identical reply therefore neither rewrites the cache nor calls the view.
 * The request runs on an IO thread, and its result is delivered on the main thread.
 */
package app.device.callback;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.RoomArrayResponse;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.common.json.JsonUtils2;
import app.device.listener.FamilyRoomListener;
import app.ui.base.ViewRef;

import d.i.a.a.d.m.q.AppUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomFolderLoader   extends ViewRef<FamilyRoomListener> {
    public void loadFolderPage(int pageNum, int pageSize, String familyId) {
        // The key is built from the page, the page size and the family id, so each page of each
        // family has its own cache entry. For example, page 2 and size 20 for one family never
        // share an entry with page 3.
        final String url = "https://webapi-openapi.vendor.example/folder"
                + "?page="
                + pageNum
                + "&pageSize="
                + pageSize
                + "&familyId="
                + familyId;
        // Read before the request so onNext can compare against it, and onNext calls equals on it,
        // so getCache must return non-null text.
        final String cacheJson = AppUtils.getCache(url);
        // Only decides the client's second argument, and a null login info counts as logged out.
        final boolean loggedIn =
                MainApplication.sInstance.getLoginInfo() != null;
        ApiClient apiClient =
                new ApiClient("https://webapi-openapi.vendor.example",
                        loggedIn);
        apiClient.getService().getFamilyFolders(pageNum, pageSize, familyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber() {
                    @Override public void onNext(Object obj) {
                        ArrayList familyFolderResponseList =
                                (ArrayList) obj;
                        String newJson =
                                JsonUtils2.toJson(familyFolderResponseList);
                        // only cache and dispatch when the data differs from the cached copy
                        if (!cacheJson.equals(newJson)) {
                            // The URL key is written before the view call, so the next load
                            // compares against this reply.
                            AppUtils.putCache(url, newJson);
                            RoomArrayResponse roomArrayResponse =
                                    new RoomArrayResponse();
                            roomArrayResponse.setFamilyFolderResponses(
                                    familyFolderResponseList);
                           view.showRooms(roomArrayResponse);
                        }
                    }
                });
    }
}
