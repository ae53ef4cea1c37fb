/*
 * Drives the room-folder screens by loading folder and device data and dispatching every folder
 * result to the view bound at construction. The loaders first show a copy returned by
 * AppUtils.getCache, then run a network request on the IO scheduler. They store and redeliver the
 * reply only when its JSON differs from that copy. The separate callback classes and these loaders
 * all pass a result plus a type string to onResult. onFailure switches on that string to reach the
 * matching view.
 */
package app.room.folder;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.RoomArrayResponse;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class FolderPresenter extends StateResultHandler implements FolderContract {

    /**
     * Only the view passed to the constructor is set and the other six stay null, so an instance
     * serves only the type strings that reach that view.
     */
    public FolderListView folderListView;
    public AddFolderView addFolderView;
    public DeleteFolderView deleteFolderView;
    public RenameFolderView renameFolderView;
    public DeviceFolderView newFolderView;
    public MoveRoomView moveRoomView;
    public SortRoomsView sortRoomsView;

    /**
     * Used as the context for the toast in the "/folder/add" branch.
     */
    public Activity activity;

    public FolderPresenter(Activity activity, FolderListView view) {
        super(activity, view);
        this.activity = activity;
        folderListView = view;
    }

    public FolderPresenter(Activity activity, MoveRoomView view) {
        super(activity, view);
        this.activity = activity;
        moveRoomView = view;
    }

    public FolderPresenter(Activity activity, SortRoomsView view) {
        super(activity, view);
        this.activity = activity;
        sortRoomsView = view;
    }

    public FolderPresenter(Activity activity, DeviceFolderView view) {
        super(activity, view);
        this.activity = activity;
        newFolderView = view;
    }

    public FolderPresenter(Activity activity, AddFolderView view) {
        super(activity, view);
        this.activity = activity;
        addFolderView = view;
    }

    public FolderPresenter(Activity activity, DeleteFolderView view) {
        super(activity, view);
        this.activity = activity;
        deleteFolderView = view;
    }

    public FolderPresenter(Activity activity, RenameFolderView view) {
        super(activity, view);
        this.activity = activity;
        renameFolderView = view;
    }

    /**
     * "/newFolder", "/folder" and "/folder/sort" results are cast to RoomArrayResponse, so they
     * must be of that type. An unknown type is ignored.
     */
    @Override
    public void onFailure(StateResult result, String type) {
        ErrorResponse errorResponse;
        switch (type) {
            case "/newFolder":
                newFolderView.onNewFolder((RoomArrayResponse) result);
                break;
            case "/folder":
                folderListView.showFolders((RoomArrayResponse) result);
                break;
            case "/folder/add":
                // An error response with code 6400006 shows the room_name_already_exists toast and
                // returns without onAdded. Every other result, success or error, reaches onAdded.
                if (result instanceof ErrorResponse) {
                    errorResponse = (ErrorResponse) result;
                    if (errorResponse != null && errorResponse.getCode() == 6400006) {
                        ToastUtils2.showToast(activity, MainApplication.sInstance.getString(R.string.room_name_already_exists));
                        return;
                    }
                }
                addFolderView.onAdded(result);
                break;
            case "/folder/{folderId}":
                renameFolderView.onRenamed(result);
                break;
            case "/folder/delete":
                deleteFolderView.onDeleted(result);
                break;
            case "/folder/move":
                moveRoomView.onMoved(result);
                break;
            case "/folder/sort":
                sortRoomsView.showSortedRooms((RoomArrayResponse) result);
                break;
            default:
                break;
        }
    }

    /**
     * 加载房间列表
     */
    public void loadFolders(int currentPage, int pageSize, String familyId) {
        // The URL is also the key for the stored copy. For example, page 1, size 20 and family f1
        // give the query page=1&pageSize=20&familyId=f1, so each page and family has its own
        // entry.
        String url = "https://webapi-openapi.example/folder?page=" + currentPage
                + "&pageSize=" + pageSize + "&familyId=" + familyId;
        String cachedData = d.i.a.a.d.m.q.AppUtils.getCache(url);
        // A stored copy is parsed and shown before the request so the list appears at once; the
        // request below runs either way.
        if (!TextUtils.isEmpty(cachedData)) {
            ArrayList<FamilyFolderResponse> familyFolderResponses = JsonUtils2.fromJson(cachedData,
                    new TypeToken<ArrayList<FamilyFolderResponse>>() {
                    });
            RoomArrayResponse arrayResponse = new RoomArrayResponse();
            arrayResponse.setFamilyFolderResponses(familyFolderResponses);
            onResult(arrayResponse, "/folder");
        }

        // The client is built with the login state, taken as whether login info is present.
        boolean hasLogined = MainApplication.sInstance.getLoginInfo() != null;
        ApiClient apiClient = new ApiClient("https://webapi-openapi.example", hasLogined);
        // The request runs on the IO scheduler and delivers on the main thread, so the view
        // methods below are called on the UI thread.
        apiClient.getService().getFamilyFolders(currentPage, pageSize, familyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {
                    @Override
                    public void onNext(Object o) {
                        ArrayList<FamilyFolderResponse> data = (ArrayList<FamilyFolderResponse>) o;
                        String json = JsonUtils2.toJson(data);
                        // With a stored copy and an identical reply, the view is updated once,
                        // from the copy. A changed reply is saved and updates the view a second
                        // time.
                        if (!cachedData.equals(json)) {
                            d.i.a.a.d.m.q.AppUtils.putCache(url, json);
                            RoomArrayResponse arrayResponse = new RoomArrayResponse();
                            arrayResponse.setFamilyFolderResponses(data);
                            onResult(arrayResponse, "/folder");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        folderListView.showFolders(null);
                    }

                    @Override
                    public void handleErrorBody(String errorBody) {
                        folderListView.showFolders(null);
                    }
                });

    }

    /**
     * 加载房间下的设备信息
     */
    public void loadFolderDevices(int currentPage, int pageSize, String familyId, boolean showDialog, boolean isInit) {
        // The loading indicator appears only when showDialog is set. It is hidden after a stored
        // copy is shown and again on the response.
        if (showDialog) {
            newFolderView.showLoading(MainApplication.sInstance.getString(R.string.getting_data));
        }
        // The key includes the family id, so stored device folders of different families are kept
        // apart.
        final String url = "https://webapi-openapi.example/family/device/protocol/" + familyId;
        String cachedData = d.i.a.a.d.m.q.AppUtils.getCache(url);
        if (!TextUtils.isEmpty(cachedData)) {
            // A failure to parse or show the stored copy is only printed, and the request below
            // still runs and can replace that copy.
            try {
                ArrayList<FamilyFolderResponse> familyFolderResponses = JsonUtils2.fromJson(cachedData,
                        new TypeToken<ArrayList<FamilyFolderResponse>>() {
                        });
                RoomArrayResponse arrayResponse = new RoomArrayResponse();
                arrayResponse.setFamilyFolderResponses(familyFolderResponses);
                onResult(arrayResponse, "/newFolder");
                newFolderView.hideLoading();
                Gson gson = new Gson();
                String json = gson.toJson(familyFolderResponses);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        boolean hasLogined = MainApplication.sInstance.getLoginInfo() != null;
        ApiClient apiClient = new ApiClient("https://webapi-openapi.example", hasLogined);
        // isInit and the fixed string argument go to the service unchanged.
        apiClient.getService().getNewFamilyFolders(currentPage, pageSize, familyId, isInit, "01770173295")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {
                    @Override
                    public void onNext(Object o) {
                        ArrayList<FamilyFolderResponse> data = (ArrayList<FamilyFolderResponse>) o;
                        // Loading is hidden on every successful response, even when the data is
                        // unchanged and nothing is redelivered.
                        newFolderView.hideLoading();
                        String json = JsonUtils2.toJson(data);
                        // Same change check as in loadFolders, with the new JSON as the receiver
                        // of equals.
                        if (!json.equals(cachedData)) {
                            d.i.a.a.d.m.q.AppUtils.putCache(url, json);
                            RoomArrayResponse arrayResponse = new RoomArrayResponse();
                            arrayResponse.setFamilyFolderResponses(data);
                            onResult(arrayResponse, "/newFolder");
                        }
                    }
                });

    }
}
