/*
 * Loads rooms, families and protocol data for a HomeListener view held through ViewRef. Room
 * loading can show a cached list first and then refreshes it from the network. If the request
 * fails, the cached list, or null, is shown instead. View calls inside the asynchronous callbacks
 * are guarded by isAttached.
 */
package app.device.callback;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.RoomArrayResponse;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.common.json.JsonUtils2;
import app.device.listener.HomeListener;
import app.ui.base.ViewRef;
import app.ui.helper.DeviceUrlUtils;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class RoomPresenter extends ViewRef<HomeListener> {


	/**
	 * 获取所有房间
	 */
    public void loadFamilyFolders(int pageNum, int pageSize, final String familyTId, boolean country, final boolean isShowLoading) {
        // The URL serves only as the cache key; the request itself uses getNewFamilyFolders with
        // the paging, country and pid arguments.
        final String url = "https://webapi.vendor.example/newFolder/" + familyTId;
        String cachedRooms = d.i.a.a.d.m.q.AppUtils.getCache(url);
        final RoomArrayResponse roomsResponse;
        // roomsResponse is final so the anonymous subscriber can capture it. It holds the parsed
        // cached list as the fallback for failures, or null when there is no cache or parsing
        // throws.
        if (!TextUtils.isEmpty(cachedRooms)) {
            RoomArrayResponse response = null;
            try {
                ArrayList<FamilyFolderResponse> list = JsonUtils2.fromJson(cachedRooms, new TypeToken<ArrayList<FamilyFolderResponse>>() {});
                response = new RoomArrayResponse();
                response.setFamilyFolderResponses(list);
                // Cached rooms are shown right away only when isShowLoading is false. This call
                // runs synchronously, without the isAttached check that the callbacks use.
                if (!isShowLoading){
                    view.showRoomList(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            roomsResponse = response;
        } else {
            roomsResponse = null;
        }
        HttpErrorSubscriber<ArrayList<FamilyFolderResponse>> subscriber = new HttpErrorSubscriber<ArrayList<FamilyFolderResponse>>() {
            @Override
            public void onNext(ArrayList<FamilyFolderResponse> membersResp) {
                String cachedRoomsJson = JsonUtils2.toJson(membersResp);
                // isShowLoading forces a store and a display even when the response matches the
                // cache, because in that case the cached list was never shown. For example,
                // unchanged data with isShowLoading false produces no second showRoomList call.
                if (!cachedRoomsJson.equals(cachedRooms) || isShowLoading) {
                    d.i.a.a.d.m.q.AppUtils.putCache(url, cachedRoomsJson);
                    RoomArrayResponse response = new RoomArrayResponse();
                    response.setFamilyFolderResponses(membersResp);
                    if (isAttached()) {
                        view.showRoomList(response);
                    }
                }
            }

            // Error bodies and thrown errors are handled the same way: the cached list, or null,
            // is shown and loading is hidden.
            @Override
            public void handleErrorBody(String json) {
                if (isAttached()) {
                    if (roomsResponse != null) {
                        view.showRoomList(roomsResponse);
                    } else {
                        view.showRoomList((RoomArrayResponse) null);
                    }
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isAttached()) {
                    if (roomsResponse != null) {
                        view.showRoomList(roomsResponse);
                    } else {
                        view.showRoomList((RoomArrayResponse) null);
                    }

                    view.hideLoading();
                }
            }
        };

        new ApiClient("https://webapi.vendor.example", true).getService()
                .getNewFamilyFolders(pageNum, pageSize, familyTId,country, "YOUR_PID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


	/**
	 * 初始化获取所有分组
	 */
	public void loadFamilies() {
		HttpErrorSubscriber<List> subscriber = new HttpErrorSubscriber<List>() {

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				// On failure an attached view receives null.
				if (isAttached()) {
					view.showDevicesList(null);
				}
			}

			@Override
			public void onNext(List familys) {
				// The raw List reaches showDevicesList without any conversion.
				if (isAttached()) {
					view.showDevicesList(familys);
				}
			}
		};

		new ApiClient("https://webapi.vendor.example", true).getService()
				.getFamilies()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber);

	}


    /**
     * 查询协议及协议模板
     * */
    public void loadProtocolTemplate(String productKey,String protocolId) {
        // Both cache keys are built from productKey, while both fetches use protocolId.
        final String templatePath = "https://console.vendor.example/external/device/protocolTemplate/" + productKey;
        // Each fetch runs only when AppUtils.isCached returns false for its own path; the two paths are
        // checked independently.
        if (!d.i.a.a.d.m.q.AppUtils.isCached(templatePath)){
            DeviceUrlUtils.fetchConsoleInfo(protocolId, new ProtocolTemplateCallback(this, templatePath));
        }
        final String protocolPath = "https://console.vendor.example/api/v1/protocol/" + productKey;
        if (!d.i.a.a.d.m.q.AppUtils.isCached(protocolPath)){
            DeviceUrlUtils.fetchConsoleData(protocolId, new ProtocolCallback(this,protocolPath));
        }
    }
}
