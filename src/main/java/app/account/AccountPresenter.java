/*
 * Fetches and caches the user profile, uploads an avatar and loads the age, each through an Rx
 * request subscribed on the io scheduler and observed on the Android main thread. Results are
 * handed to onResult tagged with a url-like key, and onFailure switches on those same keys to pick
 * one of the four view callbacks. Each constructor stores only the callback of its own type, so
 * the other three callback fields stay null and only keys aimed at that callback can be dispatched
 * without a NullPointerException. The profile is kept twice: as JSON in shared preferences under
 * "userInfo", and in EventBus2 under a key that ends with the account uid.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.cache.EventBus2;
import app.common.json.JsonUtils2;
import app.common.json.SpUtils;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.AccountResponse;
import com.belvara.iot.bean.UploadAvatarResponse;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 账户管理
 */
public class AccountPresenter extends StateResultHandler implements AccountContract {

    /**
     * Filled only by the AvatarCallback constructor; it receives both the avatar update result and
     * the upload result.
     */
    public AccountContract.AvatarCallback photoCallback;
    /** 个人信息展示的Callback */
    public AccountContract.ProfileCallback profileCallback;
    public Context context;
    public AccountContract.PhoneCallback phoneCallback;
    public AccountContract.NicknameCallback nicknameCallback;

    /**
     * The four constructors differ only in the callback's interface type, so Java picks one from
     * the argument's static type; a bare null argument would not compile because all four would
     * match.
     */
    public AccountPresenter(Context context, AccountContract.NicknameCallback nicknameCallback) {
        super(context, nicknameCallback);
        this.context = context;
        this.nicknameCallback = nicknameCallback;
    }

    public AccountPresenter(Context context, AccountContract.PhoneCallback phoneCallback) {
        super(context, phoneCallback);
        this.context = context;
        this.phoneCallback = phoneCallback;
    }

    public AccountPresenter(Context context, AccountContract.AvatarCallback photoCallback) {
        super(context, photoCallback);

        this.context = context;
        this.photoCallback = photoCallback;
    }

    public AccountPresenter(Context context, AccountContract.ProfileCallback profileCallback) {
        super(context, profileCallback);
        this.context = context;
        this.profileCallback = profileCallback;

    }

    /**
     * Dispatches a result by its url key; an unknown key does nothing because the switch has no
     * default, and a null url throws NullPointerException, as any switch on a String does.
     */
    @Override
    public void onFailure(StateResult result, String url) {
        switch (url) {
            case "/user/profile":
                // The profile key expects an AccountResponse; any other StateResult subtype fails
                // this cast with ClassCastException.
                AccountResponse accountResponse = (AccountResponse) result;
                MainApplication application = MainApplication.sInstance;
                if (accountResponse != null) {
                    // A non-null profile is stored as JSON, while a null one removes the stored
                    // entry instead of writing null.
                    SpUtils.putString(application, "userInfo", JsonUtils2.toJson(accountResponse));
                } else {
                    SpUtils.remove(application, "userInfo");
                }
                // The in-memory copy on the application object follows the same rule and may
                // become null.
                application.accountResponse = accountResponse;

                profileCallback.onProfileLoaded(accountResponse);
                break;

            case "/user/profile/url":
                photoCallback.onAvatarFailed(result);
                break;
            case "/user/file":
                UploadAvatarResponse response = (UploadAvatarResponse) result;
                photoCallback.onAvatarUploaded(response);
                break;
            case "/user/profile/name":
                phoneCallback.onPhoneResult(result);
                break;
            case "/changePhoneNumber":
                nicknameCallback.onNicknameResult(result);
                break;
        }
    }

    /**
     * 从网络获取个人信息，同时更新本地缓存
     */
    public void refreshProfile() {
        // The cached profile is served first only when both login and account info exist, because
        // the cache key needs the account uid; the network request below runs in every case.
        if (MainApplication.sInstance.getLoginInfo() != null &&
                MainApplication.sInstance.getAccountInfo() != null) {
            String cacheKey = "https://uaa-openapi.vendor.example/user/profile/" + MainApplication.sInstance.getAccountInfo().getUid();
            // An empty or missing cache entry is skipped by TextUtils.isEmpty, so nothing is
            // reported before the network reply.
            String cacheData = EventBus2.get(cacheKey);

            if (!TextUtils.isEmpty(cacheData)) {
                AccountResponse cached = JsonUtils2.fromJson(cacheData, AccountResponse.class);
                // Reported under the same key as the network reply, so the profile callback can be
                // called twice: first with the cached copy, then with the fresh one.
                onResult(cached, "/user/profile");
            }
        }

        // The profile request goes out whether or not the user is logged in; the login state only
        // decides the second ApiClient argument.
        boolean loginOrNot = MainApplication.sInstance.getLoginInfo() != null;
        new ApiClient("https://uaa-openapi.vendor.example", loginOrNot).getService()
                .getUserProfile()
                //后台线程访问网络
                .subscribeOn(Schedulers.io())
                //处理从访问由转换成成功/失败，转移到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {
                    //返回处理结果
                    @Override
                    public void onNext(Object response) {
                        // cacheKey stays null when login or account info is missing, and that null
                        // blocks the cache write further down.
                        String cacheKey = null;
                        String cacheData = "";

                        StateResult result = (StateResult) response;
                        // A null response passes both casts and leads to removing the stored
                        // profile rather than saving it.
                        final AccountResponse accountResponse = (AccountResponse) result;
                        MainApplication application = MainApplication.sInstance;
                        if (accountResponse != null) {
                            SpUtils.putString(application, "userInfo", JsonUtils2.toJson(accountResponse));
                        } else {
                            SpUtils.remove(application, "userInfo");
                        }
                        application.accountResponse = accountResponse;

                        if (MainApplication.sInstance.getAccountInfo() != null &&
                                MainApplication.sInstance.getLoginInfo() != null) {
                            cacheKey = "https://uaa-openapi.vendor.example/user/profile/" + MainApplication.sInstance.getAccountInfo().getUid();
                            cacheData = EventBus2.get(cacheKey);
                        }

                        // The fresh reply is serialized so it can be compared as text with the
                        // cached copy; for example, an unchanged profile gives equal strings and
                        // no write.
                        String response2Str = JsonUtils2.toJson(result);

                        // EventBus2 is written only when the JSON differs from the cached text and
                        // a key could be built.
                        if (!response2Str.equals(cacheData) && cacheKey != null) {
                            EventBus2.put(cacheKey, response2Str);
                        }

                        // Dispatched after the caches are updated, so the callback runs once both
                        // stores hold the new profile.
                        AccountPresenter.this.onResult(result, "/user/profile");
                    }
                });
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(File file) {
        // Builds a multipart part named "file" that carries the file's name; OkHttp reads the
        // file's bytes only when the request body is written.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);

        // Sent with the second ApiClient argument fixed to true, unlike the profile request, which
        // passes the login state.
        new ApiClient("https://webapi-openapi.vendor.example", true).getService()
                .uploadAvatar(part)
                //后台线程访问网络
                .subscribeOn(Schedulers.io())
                //处理从访问由转换成成功/失败，转移到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {
                    //返回处理结果
                    @Override
                    public void onNext(Object response) {
                        // The reply is cast to UploadAvatarResponse, and the upload key in
                        // onFailure casts it again before calling the avatar callback.
                        UploadAvatarResponse result = (UploadAvatarResponse) response;
                        AccountPresenter.this.onResult(result, "/user/file");

                    }
                });
    }

    /**
     * 加载年龄
     */
    public void loadAge() {
        new ApiClient("https://webapi-openapi.vendor.example", true).getService()
                .getUserAge()
                //后台线程访问网络
                .subscribeOn(Schedulers.io())
                //处理从访问由转换成成功/失败，转移到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber(this) {
                    //返回处理结果
                    @Override
                    public void onNext(Object response) {
                        // The age arrives as text; for example, "42" becomes 42 and is passed on,
                        // while null or text that is not an integer throws inside the try and is
                        // only printed, so the view gets no call.
                        String result = (String) response;
                        try {
                            int age = Integer.parseInt(result);
                            profileCallback.onAgeLoaded(age);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
