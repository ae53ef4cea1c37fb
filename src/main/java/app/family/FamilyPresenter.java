/*
 * Drives the family screens. Each constructor takes one listener type and stores it in the
 * matching field, so only that listener is set on an instance. Requests go through ApiClient, with
 * work on the io scheduler and results on the Android main thread. Results, except map results,
 * are passed to the inherited onResult with a path string, and onFailure switches on that path to
 * cast the result and call a listener. The paths used by the loaders and the observer classes must
 * therefore match its case labels exactly.
 */
package app.family;

import android.app.Activity;
import android.text.TextUtils;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.FamilyAddMemberResponse;
import com.belvara.iot.bean.FamilyArrayResponse;
import com.belvara.iot.bean.FamilyResponse;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

import app.common.cache.EventBus2;
import app.common.log.Logger2;

import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class FamilyPresenter extends StateResultHandler implements FamilyCallbacks {


    /**
     * Used as the context for the toasts shown in onFailure.
     */
    public Activity activity;

    /**
     * Only the field for the constructor that was used holds a listener. onFailure calls listeners
     * without null checks, so a path must only reach an instance built with its listener.
     */
    public FamilyListListener listListener;
    public SingleFamilyListener singleListener;
    public FamilyDeleteListener deleteListener;
    public FamilyAddListener addListener;
    public NameUpdateListener nameListener;
    public AddressUpdateListener addressListener;
    public MemberInfoListener memberInfoListener;
    public MemberDeleteListener memberDeleteListener;
    public AddMemberListener addMemberListener;
    public MapListener mapListener;


    /**
     * The listener also goes to StateResultHandler; the typed copy lets onFailure call
     * onFamilyList.
     */
    public FamilyPresenter(Activity activity, FamilyListListener listener) {
        super(activity, listener);
        this.activity = activity;
        this.listListener = listener;
    }

    /**
     * Delivers families in up to two passes. A cached list for the current account is reported
     * first; then the server list is fetched and reported only when its JSON differs from the
     * cache. For example, if the cache already holds the same JSON the server returns, the
     * listener is called once, from the cache, and not again from the network.
     */
    public void loadFamilies() {
        // Without account info nothing is read, cachedJson stays empty, and the comparison below
        // treats any server list as changed.
        String urlSubject = "", filename = "", cachedJson = "";
        // Deliver the cached list first; the server result replaces it only when it differs
        if (MainApplication.sInstance.getAccountInfo() != null) {
            // The key joins the account uid with a fixed suffix, so each account has its own cache
            // entry; the file name is the API base URL followed by that key.
            urlSubject = MainApplication.sInstance.getAccountInfo().getUid() + "/family/cache";
            filename = Logger2.buildUrl("https://webapi.example").append(urlSubject).toString();
            cachedJson = EventBus2.readCache(filename);
            // A cache hit is parsed back into FamilyArrayResponse and reported before the network
            // request is made.
            if (!TextUtils.isEmpty(cachedJson)) {
                onResult(JsonUtils2.fromJson(cachedJson, FamilyArrayResponse.class), "/family");
            }
        }
        // Effectively final copies, because the anonymous subscriber below captures them.
        String finalFilename = filename;
        String finalCachedJson = cachedJson;
        new ApiClient("https://webapi.example", true)
                .getService()
                .getFamilies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {
                    @Override
                    public void onError(Throwable e) {
                        // Any failure passes null on the /family path instead of using the
                        // inherited error handling, even when a cached list was already shown.
                        onResult(null, "/family");
                    }

                    @Override
                    public void onNext(Object result) {
                        // The service yields a bare list; wrapping it in FamilyArrayResponse gives
                        // its JSON the same shape as the cached text, so the two strings can be
                        // compared.
                        ArrayList<FamilyResponse> resultList = (ArrayList<FamilyResponse>) result;
                        FamilyArrayResponse familyArrayResponse = new FamilyArrayResponse();
                        familyArrayResponse.setFamilyResponses(resultList);
                        String newJson = JsonUtils2.toJson(familyArrayResponse);
                        // The cache is rewritten and the listener called only on a change, which
                        // avoids a second identical update after a cache hit.
                        if (!finalCachedJson.equals(newJson)) {
                            EventBus2.writeCache(finalFilename, newJson);
                            onResult(familyArrayResponse, "/family");
                        }
                    }
                });
    }

    public FamilyPresenter(Activity activity, SingleFamilyListener listener) {
        super(activity, listener);
        this.activity = activity;
        this.singleListener = listener;
    }

    /**
     * Fetches one family by id and reports it on /family/single; only onNext is overridden, so
     * errors take HttpErrorSubscriber's default path.
     */
    public void loadSingleFamily(String familyId) {
        new ApiClient("https://webapi.example", true)
                .getService()
                .getFamily(familyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {
                    @Override
                    public void onNext(Object result) {
                        FamilyResponse family = (FamilyResponse) result;
                        onResult(family, "/family/single");
                    }
                });
    }

    /**
     * DeleteFamilyObserver reads deleteListener directly to hide loading on failure, so delete
     * requests need this constructor.
     */
    public FamilyPresenter(Activity activity, FamilyDeleteListener listener) {
        super(activity, listener);
        this.activity = activity;
        this.deleteListener = listener;
    }

    public FamilyPresenter(Activity activity, FamilyAddListener listener) {
        super(activity, listener);
        this.activity = activity;
        this.addListener = listener;
    }

    public FamilyPresenter(Activity activity, NameUpdateListener listener) {
        super(activity, listener);
        this.activity = activity;
        this.nameListener = listener;
    }

    public FamilyPresenter(Activity activity, AddressUpdateListener listener) {
        super(activity, listener);
        this.activity = activity;
        this.addressListener = listener;
    }

    /**
     * Sends an update body for one family and reports the StateResult on the caller's path. The
     * path picks the onFailure case: /family/update/name reaches the name listener,
     * /family/update/address the address listener, and a path with no case reaches no listener.
     */
    public final void sendUpdate(String familyId, RequestBody body, final String path) {
        new ApiClient("https://webapi.example", true)
                .getService()
                .updateFamily(familyId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {
                    @Override
                    public void onNext(Object result) {
                        StateResult stateResult = (StateResult) result;
                        onResult(stateResult, path);
                    }
                });
    }

    public FamilyPresenter(Activity activity, MemberInfoListener listener) {
        super(activity, listener);
        this.activity = activity;
        this.memberInfoListener = listener;
    }

    public FamilyPresenter(Activity activity, MemberDeleteListener listener) {
        super(activity, listener);
        this.activity = activity;
        this.memberDeleteListener = listener;
    }

    public FamilyPresenter(Activity activity, AddMemberListener listener) {
        super(activity, listener);
        this.activity = activity;
        this.addMemberListener = listener;
    }

    /**
     * Map results never pass through onFailure; MapObserver calls mapListener itself.
     */
    public FamilyPresenter(Activity activity, MapListener listener) {
        super(activity, listener);
        this.activity = activity;
        this.mapListener = listener;
    }

    /**
     * Each case casts the result to the type its listener expects and hands it over. Unknown paths
     * and the ctrlKeys path call nothing.
     */
    @Override
    public void onFailure(StateResult response, String path) {
        switch (path) {
            case "/family":
                listListener.onFamilyList((FamilyArrayResponse) response);
                break;
            case "/family/single":
                singleListener.onSingleFamily((FamilyResponse) response);
                break;
            case "/family/delete":
                deleteListener.onFamilyDeleted(response);
                break;
            case "/family/add":
                addListener.onFamilyAdded(response);
                break;
            case "/family/update/name":
                nameListener.onNameUpdated(response);
                break;
            case "/family/update/address":
                addressListener.onAddressUpdated(response);
                break;
            // This path is matched, but no listener is called.
            case "/family/{familyId}/member/ctrlKeys":
                break;
            case "/family/{familyId}/member/info":
                memberInfoListener.onMemberInfo(response);
                break;
            case "/family/{familyId}/member/delete":
                memberDeleteListener.onMemberDeleted(response);
                break;
            case "/family/{familyId}/member":
                // The cast holds because AddMemberObserver sends only FamilyAddMemberResponse on
                // this path, for success items and for parsed error bodies.
                FamilyAddMemberResponse result = (FamilyAddMemberResponse) response;
                // Codes 6400053 and 5400039 each end with a toast; return rather than break skips
                // the listener, so addMemberListener only sees other codes.
                if (result.getCode() == 6400053) {
                    ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.this_account_has_joined_the_family));
                    return;
                }
                if (result.getCode() == 5400039) {
                    ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.user_does_not_exist));
                    return;
                }
                addMemberListener.onMemberAdded(result);
                break;
        }
    }

}
