/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca.user): the speaker cloud's user API (Retrofit, answered by
 * the stand-in through cloud.url): profile, contacts, collections, baby info.
 */
package com.quavador.dca.user;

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

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {
    @POST("/dca/v1/user/register")
    Call<HttpResult<UserInfo>> register(@Query("appId") String appId, @Query("userId") String userId, @Body UserRegisterRequest request);

    @POST("/dca/v1/user/head")
    Call<HttpResult> updateHeadUrl(@Query("appId") String appId, @Query("userId") String userId, @Body UserUpdateHeadRequest request);

    @POST("/dca/v1/user/nickname")
    Call<HttpResult> updateNickName(@Query("appId") String appId, @Query("userId") String userId, @Body UserUpdateNameRequest request);

    @POST("/dca/v1/user/sex")
    Call<HttpResult> updateSex(@Query("appId") String appId, @Query("userId") String userId, @Body UserUpdateSexRequest request);

    @POST("/dca/v1/user/imToken")
    Call<HttpResult> updateImToken(@Query("appId") String appId, @Query("userId") String userId);

    @GET("/dca/v1/user/info")
    Call<HttpResult<UserInfo>> queryUserInfo(@Query("appId") String appId, @Query("userId") String userId);

    @GET("/dca/v1/user/qrcode")
    Call<HttpResult<String>> getUserQrCode(@Query("userId") String userId, @Query("appId") String appId, @Query("deviceId") String deviceId);

    @GET("/dca/v1/contacts")
    Call<HttpResult<ContactsResult>> queryContacts(@Query("appId") String appId, @Query("userId") String userId);

    @POST("/dca/v1/contacts/add")
    Call<HttpResult> addContacts(@Query("appId") String appId, @Query("userId") String userId, @Body ContactAddRequest request);

    @POST("/dca/v1/contacts/accept")
    Call<HttpResult> acceptFriendsApply(@Query("appId") String appId, @Query("userId") String userId, @Body AcceptInviteRequest request);

    @POST("/dca/v1/contacts/scanAdd")
    Call<HttpResult> scanAddContact(@Query("userId") String userId, @Body ScanContactAddRequest request, @Query("appId") String appId, @Query("deviceId") String deviceId);

    @GET("/dca/v1/contacts/applies")
    Call<HttpResult<List<ContactsBean>>> queryFriendsApply(@Query("appId") String appId, @Query("userId") String userId);

    @POST("/dca/v1/contacts/edit")
    Call<HttpResult> editContacts(@Query("appId") String appId, @Query("userId") String userId, @Body ContactEditRequest request);

    @POST("/dca/v1/contacts/delete")
    Call<HttpResult> delContacts(@Query("appId") String appId, @Query("userId") String userId, @Body ContactDelRequest request);

    @POST("/dca/v1/collection/add")
    Call<HttpResult> addCollection(@Query("deviceId") String deviceId, @Query("userId") String userId, @Query("appId") String appId, @Body List<MusicBean> musicBeans);

    @GET("/dca/v1/collection")
    Call<HttpResult<CollectionResponse>> getCollectionByPage(@Query("deviceId") String deviceId, @Query("userId") String userId, @Query("appId") String appId, @Query("page") int page, @Query("limit") int limit);

    @POST("/dca/v1/collection/delete")
    Call<HttpResult> deleteCollection(@Query("deviceId") String deviceId, @Query("userId") String userId, @Query("appId") String appId, @Body List<MusicBean> musicBeans);

    @GET("/dca/v1/user/devices")
    Call<HttpResult<List<QueryDeviceByUserIdRequest>>> queryDeviceByUserId(@Query("sn") String sn, @Query("appId") String appId);

    @POST("/dca/v1/user/baby")
    Call<HttpResult> saveBabyInfo(@Query("deviceId") String deviceId, @Query("userId") String userId, @Query("appId") String appId, @Body AddBabyInfoRequest request);

    @GET("/dca/v1/user/baby")
    Call<HttpResult<AddBabyInfoRequest>> queryBabyInfo(@Query("deviceId") String deviceId, @Query("userId") String userId, @Query("appId") String appId);
}
