/*
 * Wraps the user, contact, favourites and child-profile endpoints of an injected UserService.
 * Callers get results through the SDK's Callback (with data) or Callback2 (no data) instead of raw
 * Retrofit types. Each method builds its request arguments from RequestUtil.buildString,
 * DcaSdk.getDynamicAppId and sometimes DcaUtil.deviceId, then returns the Retrofit Call so the
 * caller can cancel it. Most methods first check state held in DcaUtil; if it is missing they
 * report failure synchronously and return null, so callers must null-check the result. Responses
 * are mapped either by an inline retrofit2.Callback or by RequestUtil.bindCallback.
 */
package com.quavador.dca.user;

import android.text.TextUtils;
import android.util.Log;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.DcaUtil;
import com.quavador.dca.HttpResult;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.contacts.AcceptInviteRequest;
import com.quavador.dca.entity.contacts.ContactAddRequest;
import com.quavador.dca.entity.contacts.ContactDelRequest;
import com.quavador.dca.entity.contacts.ContactEditRequest;
import com.quavador.dca.entity.contacts.ContactsBean;
import com.quavador.dca.entity.contacts.ContactsResult;
import com.quavador.dca.entity.contacts.ScanContactAddRequest;
import com.quavador.dca.entity.music.CollectionResponse;
import com.quavador.dca.entity.user.AddBabyInfoRequest;
import com.quavador.dca.entity.user.QueryDeviceByUserIdRequest;
import com.quavador.dca.entity.user.UserInfo;
import com.quavador.dca.entity.user.UserRegisterRequest;
import com.quavador.dca.entity.user.UserUpdateHeadRequest;
import com.quavador.dca.entity.user.UserUpdateNameRequest;
import com.quavador.dca.entity.user.UserUpdateSexRequest;

import sdk.net.request.util.RequestUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Function: 用户管理实现类
 */
public class UserManagerImpl implements UserManager {
    /**
     * The only state of this class. Every method reads this field at call time, and it is public
     * and mutable, so a replacement service is used by every later request.
     */
    public UserService userService;

    /**
     * The service is stored as given; a null service is not rejected here and would only fail at
     * the first request.
     */
    public UserManagerImpl(UserService userService) {
        this.userService = userService;
    }

    /**
     * 用户注册
     */
    @Override
    public Call register(String nickName, String phone, String sex, String head, final Callback<UserInfo> callback) {
        // The nickname is always copied, even when null or empty. Phone, sex and head are set only
        // when non-empty, so an empty string leaves that field at whatever UserRegisterRequest
        // holds by default.
        UserRegisterRequest userRegisterRequest = new UserRegisterRequest();
        userRegisterRequest.setNickname(nickName);
        if (!TextUtils.isEmpty(phone)) {
            userRegisterRequest.setPhone(phone);
        }
        if (!TextUtils.isEmpty(sex)) {
            userRegisterRequest.setSex(sex);
        }
        if (!TextUtils.isEmpty(head)) {
            userRegisterRequest.setHead(head);
        }
        // Register has no login guard, unlike most methods below. The user id still comes from the
        // same RequestUtil.buildString call, with an empty builder and empty suffix, that every
        // user-scoped method here uses.
        String userId = RequestUtil.buildString(new StringBuilder(), "");
        Call<HttpResult<UserInfo>> call = userService.register(DcaSdk.getDynamicAppId(), userId, userRegisterRequest);
        // The request runs asynchronously, so this method returns the call before either callback
        // below fires.
        call.enqueue(new retrofit2.Callback<HttpResult<UserInfo>>() {
            @Override
            public void onResponse(Call<HttpResult<UserInfo>> call, Response<HttpResult<UserInfo>> response) {
                // Retrofit leaves the body null when the HTTP status is not successful or nothing
                // was parsed. In that case the HTTP status code and message are reported instead
                // of the server's errcode, so a 500 reaches onFailure(500, message).
                if (response.body() != null) {
                    // Errcode 0 is the only success value. Any other errcode is passed through
                    // unchanged with errmsg; for example, a body with errcode 3 reaches
                    // onFailure(3, errmsg) and its data is ignored.
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<UserInfo>> call, Throwable t) {
                // Failures caused by cancelling the returned Call are dropped, so a request
                // cancelled before its response produces no callback at all. Other transport
                // errors, such as no network, a timeout or a body that cannot be parsed, are
                // reported as -1 with the exception message, which may be null.
                if (!call.isCanceled()) {
                    callback.onFailure(-1, t.getMessage());
                }
            }
        });

        // Returning the call gives the caller the only handle for cancelling it; this class keeps
        // no reference to it.
        return call;
    }


    /**
     * 更新用户头像信息
     * @param headUrl    用户头像url
     * @param callback
     * @return
     */
    @Override
    public Call updateHeadUrl(String headUrl, final Callback2 callback) {
        // The envelope is mapped the same way as in register, but success carries no data, so
        // Callback2.onSuccess takes no argument.
        UserUpdateHeadRequest request = new UserUpdateHeadRequest();
        request.setHead(headUrl);
        String userId = RequestUtil.buildString(new StringBuilder(), "");
        Call<HttpResult> call = userService.updateHeadUrl(DcaSdk.getDynamicAppId(), userId, request);
        call.enqueue(new retrofit2.Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(-1, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * 更新用户昵称
     * @param nickName 用户昵称
     * @param callback 回调函数
     * @return
     */
    @Override
    public Call updateNickName(String nickName, final Callback2 callback) {
        // The nickname goes into the request's name field. Null or empty values are sent as given,
        // because no local validation happens.
        UserUpdateNameRequest request = new UserUpdateNameRequest();
        request.setName(nickName);
        String userId = RequestUtil.buildString(new StringBuilder(), "");
        Call<HttpResult> call = userService.updateNickName(DcaSdk.getDynamicAppId(), userId, request);
        call.enqueue(new retrofit2.Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(-1, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * 更新用户性别
     * @param sex 用户性别
     * @param callback 回调函数
     * @return
     */
    @Override
    public Call updateSex(String sex, final Callback2 callback) {
        // Sex is sent as given; unlike register, empty values are not filtered out here.
        UserUpdateSexRequest request = new UserUpdateSexRequest();
        request.setSex(sex);
        String userId = RequestUtil.buildString(new StringBuilder(), "");
        Call<HttpResult> call = userService.updateSex(DcaSdk.getDynamicAppId(), userId, request);
        call.enqueue(new retrofit2.Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                if (response.body() != null ) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(-1, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * 更新用户聊天所需票据
     * @param callback 回调函数
     * @return
     */
    @Override
    public Call updateImToken(final Callback2 callback) {
        // Fails fast with -2 without touching the network when DcaUtil reports no user info. The
        // callback then runs synchronously on the caller's thread before null is returned, so no
        // Call exists to cancel.
        if (!DcaUtil.isUserInfoReady()) {
            callback.onFailure(-2, "please check login info.");
            return null;
        }
        String userId = RequestUtil.buildString(new StringBuilder(), "");
        Call<HttpResult> call = userService.updateImToken(DcaSdk.getDynamicAppId(), userId);
        // From here on, most methods hand envelope mapping to RequestUtil.bindCallback instead of
        // an inline callback. The Call returned is the same instance given to bindCallback.
        RequestUtil.bindCallback(callback, call);
        return call;
    }

    /**
     * 查询联系人, 好友信息
     * @param callback
     * @return
     */

    @Override
    public Call queryContacts(final Callback<ContactsResult> callback) {
        // Uses the same -2 login guard as updateImToken. The ContactsResult is delivered through
        // bindCallback, not mapped here.
        if (!DcaUtil.isUserInfoReady()) {
            callback.onFailure(-2, "please check login info.");
            return null;
        }
        String userId = RequestUtil.buildString(new StringBuilder(), "");
        Call<HttpResult<ContactsResult>> call =
                userService.queryContacts(DcaSdk.getDynamicAppId(), userId);
        RequestUtil.bindCallback(callback, call);

        return call;
    }

    // 新增联系人
    @Override
    public Call addContacts(ContactAddRequest contactAddRequest, Callback2 callback) {
        // The contactAddRequest body is forwarded unchanged; no null or content check happens in
        // this class.
        if (!DcaUtil.isUserInfoReady()) {
            callback.onFailure(-2, "please check login info.");
            return null;
        }
        String userId = RequestUtil.buildString(new StringBuilder(), "");
        Call<HttpResult> call = userService.addContacts(DcaSdk.getDynamicAppId(), userId, contactAddRequest);
        RequestUtil.bindCallback(callback, call);
        return call;
    }

    // 同意/拒绝好友申请
    @Override
    public Call acceptFriendsApply(AcceptInviteRequest acceptInviteRequest, Callback2 callback) {
        // Accepting and rejecting share one endpoint. The choice travels inside
        // acceptInviteRequest and is never inspected here.
        if (!DcaUtil.isUserInfoReady()) {
            callback.onFailure(-2, "please check login info.");
            return null;
        }
        String userId = RequestUtil.buildString(new StringBuilder(), "");
        Call<HttpResult> call = userService.acceptFriendsApply(DcaSdk.getDynamicAppId(), userId, acceptInviteRequest);
        RequestUtil.bindCallback(callback, call);
        return call;
    }

    /**
     * Unlike the other contact calls, the service takes user id, request, app id and then
     * DcaUtil.deviceId. Only the login is checked, so the device id may be null when sent.
     */
    @Override
    public Call scanAddContact(ScanContactAddRequest request, Callback2 callback) {
        if (!DcaUtil.isUserInfoReady()) {
            callback.onFailure(-2, "please check login info.");
            return null;
        }
        String userId = RequestUtil.buildString(new StringBuilder(), "");
        Call<HttpResult> call = userService.scanAddContact(userId, request, DcaSdk.getDynamicAppId(),
                DcaUtil.deviceId);
        RequestUtil.bindCallback(callback, call);
        return call;
    }

    /**
     * Shares the login guard and bindCallback path with queryContacts. The data is a list of
     * ContactsBean rather than a ContactsResult wrapper.
     */
    @Override
    public Call queryFriendsApply(Callback<List<ContactsBean>> callback) {
        if (!DcaUtil.isUserInfoReady()) {
            callback.onFailure(-2, "please check login info.");
            return null;
        }
        String userId = RequestUtil.buildString(new StringBuilder(), "");
        Call<HttpResult<List<ContactsBean>>> call =
                userService.queryFriendsApply(DcaSdk.getDynamicAppId(), userId);
        RequestUtil.bindCallback(callback, call);
        return call;
    }

    /**
     * The edit request is forwarded as given after the -2 login guard; the server decides which
     * contact it targets.
     */
    @Override
    public Call editContacts(ContactEditRequest contactEditRequest, Callback2 callback) {
        if (!DcaUtil.isUserInfoReady()) {
            callback.onFailure(-2, "please check login info.");
            return null;
        }
        String userId = RequestUtil.buildString(new StringBuilder(), "");
        Call<HttpResult> call = userService.editContacts(DcaSdk.getDynamicAppId(), userId, contactEditRequest);
        RequestUtil.bindCallback(callback, call);
        return call;
    }

    // 删除联系人
    @Override
    public Call delContacts(ContactDelRequest contactDelRequest, Callback2 callback) {
        // Deletion goes through the same guard and binding as the other contact calls. Nothing is
        // removed locally; only the server request is made.
        if (!DcaUtil.isUserInfoReady()) {
            callback.onFailure(-2, "please check login info.");
            return null;
        }
        String userId = RequestUtil.buildString(new StringBuilder(), "");
        Call<HttpResult> call = userService.delContacts(DcaSdk.getDynamicAppId(), userId, contactDelRequest);
        RequestUtil.bindCallback(callback, call);
        return call;
    }

    /**
     * 请求添加收藏
     * @param musicBeans 添加收藏的音乐集合
     * @param callback
     * @return
     */
    @Override
    public Call addCollection(List<MusicBean> musicBeans, final Callback2 callback) {
        // Needs both user and device info, not just the login checked by the contact calls. It
        // reports -4 instead of -2, so callers can tell the failing precondition apart by code.
        if (!DcaUtil.isDeviceAndUserReady()) {
            callback.onFailure(-4, "user or device info err.");
            return null;
        }
        String userId = RequestUtil.buildString(new StringBuilder(), "");
        // The device id comes first, then user id and app id, with the music list as the body. An
        // empty or null list is forwarded as is.
        Call<HttpResult> call = userService.addCollection(DcaUtil.deviceId, userId,
                DcaSdk.getDynamicAppId(), musicBeans);
        RequestUtil.bindCallback(callback, call);
        return call;
    }

    /**
     * 分页获取收藏列表
     * @param page 第几页
     * @param limit 每页放多少音频item
     * @param callback 结果回调接口
     */
    @Override
    public Call getCollectionByPage(int page, int limit, final Callback<CollectionResponse> callback) {
        // Only the login is checked here, yet the failure code is -4 (used elsewhere for the
        // user-and-device check) together with the login message.
        Call<HttpResult<CollectionResponse>> call;
        String userId;
        String deviceId;
        if (!DcaUtil.isUserInfoReady()) {
            callback.onFailure(-4, "please check login info.");
            return null;
        }
        // A missing device id is replaced by an empty string, so the request can still be built
        // when no device is known.
        deviceId = DcaUtil.deviceId;
        if(deviceId == null){
            deviceId = "";
        }
        // Logs the device id at debug level under the tag testtt on every page request.
        Log.d("testtt", "getCollectionByPage DEVICE_ID : " + deviceId);
        userId = RequestUtil.buildString(new StringBuilder(), "");
        // Page and limit are passed through unchecked; for example, page 2 with limit 20 asks for
        // the slice after the first twenty items. Whether pages start at 0 or 1, and how bounds
        // are enforced, is left to the server.
        call = userService.getCollectionByPage(deviceId, userId, DcaSdk.getDynamicAppId(), page, limit);
        RequestUtil.bindCallback(callback, call);
        return call;
    }

    /**
     * 请求删除已收藏的音乐
     * @param musicBeans
     * @param callback
     */
    @Override
    public Call deleteCollection(List<MusicBean> musicBeans, final Callback2 callback) {
        // Uses the same -4 user-and-device guard and argument order as addCollection, so the two
        // calls need the same state to be ready.
        if (!DcaUtil.isDeviceAndUserReady()) {
            callback.onFailure(-4, "user or device info err.");
            return null;
        }
        String userId = RequestUtil.buildString(new StringBuilder(), "");
        Call<HttpResult> call = userService.deleteCollection(DcaUtil.deviceId, userId,
                DcaSdk.getDynamicAppId(), musicBeans);
        RequestUtil.bindCallback(callback, call);
        return call;
    }


    /**
     * 查询用户信息
     * @param callback
     * @return
     */
    @Override
    public Call queryUserInfo(final Callback<UserInfo> callback) {
        // There is no login guard here, unlike queryContacts. The request is sent even when
        // DcaUtil has no user info, and the server's errcode or the HTTP status decides the
        // outcome.
        String userId = RequestUtil.buildString(new StringBuilder(), "");

        Call<HttpResult<UserInfo>> call = userService.queryUserInfo(DcaSdk.getDynamicAppId(), userId);
        call.enqueue(new retrofit2.Callback<HttpResult<UserInfo>>() {
            @Override
            public void onResponse(Call<HttpResult<UserInfo>> call, Response<HttpResult<UserInfo>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<UserInfo>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(-1, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * 查询别人的个人信息
     * @param userId
     * @param callback
     * @return
     */
    @Override
    public Call queryUserInfo(String userId, final Callback<UserInfo> callback) {
        // This overload sends the caller's userId instead of the one built by RequestUtil, so it
        // can fetch any user's profile. A null or empty id is sent unchanged.
        Call<HttpResult<UserInfo>> call = userService.queryUserInfo(DcaSdk.getDynamicAppId(), userId);
        call.enqueue(new retrofit2.Callback<HttpResult<UserInfo>>() {
            @Override
            public void onResponse(Call<HttpResult<UserInfo>> call, Response<HttpResult<UserInfo>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<UserInfo>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(-1, t.getMessage());
                }
            }
        });
        return call;
    }

    @Override
    public Call getUserQRCode(final Callback<String> callback) {
        // The QR code arrives as a plain String in the envelope's data field and is handed to
        // onSuccess unchanged.
        if (!DcaUtil.isUserInfoReady()) {
            callback.onFailure(-2, "please check login info.");
            return null;
        }
        String userId = RequestUtil.buildString(new StringBuilder(), "");
        // DcaUtil.deviceId is sent although only the login is checked, so it may be null here.
        // getCollectionByPage, by contrast, substitutes an empty string.
        Call<HttpResult<String>> call = userService.getUserQrCode(userId,
                DcaSdk.getDynamicAppId(), DcaUtil.deviceId);
        call.enqueue(new retrofit2.Callback<HttpResult<String>>() {
            @Override
            public void onResponse(Call<HttpResult<String>> call, Response<HttpResult<String>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<String>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(-1, t.getMessage());
                }
            }
        });
        return call;
    }

    /**
     * 获取设备信息
     * @param sn
     * @param callback
     * @return
     */
    @Override
    public Call queryDeviceByUserId(String sn, Callback<List<QueryDeviceByUserIdRequest>> callback) {
        // No login guard and no user id apply here; only sn and the app id are sent. The result
        // list uses QueryDeviceByUserIdRequest as its element type and arrives through
        // bindCallback.
        Call<HttpResult<List<QueryDeviceByUserIdRequest>>> call =
                userService.queryDeviceByUserId(sn, DcaSdk.getDynamicAppId());
        RequestUtil.bindCallback(callback, call);
        return call;
    }

    /**
     * 添加宝贝信息
     * @param babyRequest
     * @param callback
     * @return
     */
    @Override
    public Call saveBabyInfo(AddBabyInfoRequest babyRequest, final Callback2 callback) {
        // The -2 login guard runs before anything is sent, matching the contact calls rather than
        // the -4 device check.
        if (!DcaUtil.isUserInfoReady()) {
            callback.onFailure(-2, "please check login info.");
            return null;
        }
        String userId = RequestUtil.buildString(new StringBuilder(), "");
        // Both child-profile calls pass an empty string as the first service argument. The profile
        // itself travels in babyRequest.
        Call<HttpResult> call =
                userService.saveBabyInfo("", userId, DcaSdk.getDynamicAppId(), babyRequest);
        call.enqueue(new retrofit2.Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(-1, t.getMessage());
                }
            }
        });
        return call;
    }

    @Override
    public Call queryBabyInfo(final Callback<AddBabyInfoRequest> callback) {
        if (!DcaUtil.isUserInfoReady()) {
            callback.onFailure(-2, "please check login info.");
            return null;
        }
        String userId = RequestUtil.buildString(new StringBuilder(), "");
        Call<HttpResult<AddBabyInfoRequest>> call =
                userService.queryBabyInfo("", userId, DcaSdk.getDynamicAppId());
        // The saved profile comes back typed as AddBabyInfoRequest, the same class saveBabyInfo
        // sends. Success passes the envelope's data, which may be null if the server returns none.
        call.enqueue(new retrofit2.Callback<HttpResult<AddBabyInfoRequest>>() {
            @Override
            public void onResponse(Call<HttpResult<AddBabyInfoRequest>> call, Response<HttpResult<AddBabyInfoRequest>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<AddBabyInfoRequest>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(-1, t.getMessage());
                }
            }
        });
        return call;
    }
}
