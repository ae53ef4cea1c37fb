/*
 * Declares the cloud back end's REST endpoints as a Retrofit interface. A Retrofit instance
 * generates the implementation, and each method describes one HTTP request whose decoded response
 * arrives through an rx Observable. The annotations carry the whole contract: the verb annotation
 * gives the method and path, @Query values become query parameters, @Path values fill the braced
 * segments, @Body supplies the payload and @Header adds a per-call header. Every path starts with
 * a slash, so Retrofit resolves it against the host of the base URL and discards any path the base
 * URL carries. The interface holds no state and enforces no call order; for example, requesting a
 * verification code before checking it is left to the caller.
 */
package app.api;

import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.AccountResponse;
import com.belvara.iot.bean.BaseResp;
import com.belvara.iot.bean.BluetoothDevicesResponse;
import com.belvara.iot.bean.CameraUpdateCallbackResp;
import com.belvara.iot.bean.CameraVersionResp;
import com.belvara.iot.bean.CheckPhone;
import com.belvara.iot.bean.CheckVerifyCodeResponse;
import com.belvara.iot.bean.CommonProblemResponse;
import com.belvara.iot.bean.ConfigNetworkResponse;
import com.belvara.iot.bean.DeleteAuthorizationDeviceResponse;
import com.belvara.iot.bean.DeleteDeviceResponse;
import com.belvara.iot.bean.DeleteLinkageSceneResponse;
import com.belvara.iot.bean.DeleteOneKeySceneBean;
import com.belvara.iot.bean.DeleteSubDeviceResponse;
import com.belvara.iot.bean.DeviceCheckUpdateBean;
import com.belvara.iot.bean.DeviceFrameBean;
import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.bean.DeviceProductResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyAddMemberResponse;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.bean.GatewayResponse;
import com.belvara.iot.bean.H5PageResp;
import com.belvara.iot.bean.LoginResponse;
import com.belvara.iot.bean.MallsBean;
import com.belvara.iot.bean.McuInfo;
import com.belvara.iot.bean.MessageDevicesResponse;
import com.belvara.iot.bean.MessagePlatformResponse;
import com.belvara.iot.bean.NewDeviceResponse;
import com.belvara.iot.bean.NewPlayBean;
import com.belvara.iot.bean.NowWeatherResponse;
import com.belvara.iot.bean.PINCodeResponse;
import com.belvara.iot.bean.PollingWifiResponse;
import com.belvara.iot.bean.ProductDescribeResponse;
import com.belvara.iot.bean.ScanCodeDeviceResponse;
import com.belvara.iot.bean.SceneLinkageResponse;
import com.belvara.iot.bean.SceneOneKeyResponse;
import com.belvara.iot.bean.SwitchWifiResponse;
import com.belvara.iot.bean.ThirdPlatformResponse;
import com.belvara.iot.bean.UpgradeApkInfoResponse;
import com.belvara.iot.bean.UploadAvatarResponse;
import com.belvara.iot.bean.VerifyImageCodeResponse;
import com.belvara.iot.bean.WeChatLoginRequestInfo;
import com.belvara.iot.bean.camera.AlarmRegionBean;
import com.belvara.iot.bean.camera.AlertBean;
import com.belvara.iot.bean.camera.AlertMsgResp;
import com.belvara.iot.bean.camera.AlertSettingsResp;
import com.belvara.iot.bean.camera.BindedCamera;
import com.belvara.iot.bean.camera.CameraBindStatusResp;
import com.belvara.iot.bean.camera.CameraListResp;
import com.belvara.iot.bean.camera.CameraSleepBean;
import com.belvara.iot.bean.camera.CameraVolume;
import com.belvara.iot.bean.camera.DeviceInfoResp;
import com.belvara.iot.bean.camera.EnableCameraListResp;
import com.belvara.iot.bean.camera.FormatStatusBean;
import com.belvara.iot.bean.camera.LCCameraUpdate;
import com.belvara.iot.bean.camera.LCDepTime;
import com.belvara.iot.bean.camera.LcCameraInfoBean;
import com.belvara.iot.bean.camera.LightSwitchBean;
import com.belvara.iot.bean.camera.SDCardStatus;
import com.belvara.iot.bean.camera.StorageBean;
import com.belvara.iot.bean.camera.VideoDirectionBean;
import com.belvara.iot.bean.camera.GalsaNiaAuthorization;
import com.belvara.iot.bean.mesh.group.BluetoothGroupBean;
import com.belvara.iot.bean.sound.BindSoundBean;
import com.belvara.iot.bean.sound.GetSceneBean;
import com.belvara.iot.bean.sound.SoundIsBind;
import com.belvara.iot.bean.sound.SoundListBean;

import app.ui.base.DeviceData;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 云服务接口
 */

public interface CloudApiService {

    /*
     * Account, user, feedback
     */
    // 登录
    @POST("/login")
    Observable<LoginResponse> login(
            @Query("username") String username,
            @Query("password") String passwordMD5,
            @Query("pid") String pid,
            @Query("clientType") String clientType,
            @Query("areaCode") String areaCode
    );

    //微信登录
    @POST("/MOAuth")
    Observable<LoginResponse> loginWithWeChat(@Body WeChatLoginRequestInfo info);

    //刷新token
    @POST("/token/refresh")
    Observable<LoginResponse> refreshToken(@Body RequestBody requestBody);

    /**
     * Sends the SSID as the ssid query parameter; a null ssid makes Retrofit leave the parameter
     * out rather than send an empty value.
     */
    @GET("/getPINCode")
    Observable<PINCodeResponse> getPinCode(@Query("ssid") String ssid);

    /**
     * Takes the same ssid as getPinCode together with a pinCode, both sent in the query string,
     * and decodes the reply as a list rather than a single object.
     */
    @GET("/getNewDeviceList")
    Observable<ArrayList<NewDeviceResponse>> getNewDeviceList(@Query("ssid") String ssid, @Query("pinCode") String pinCode);

    //通过手机号重置密码
    @POST("/resetPassword?type=phone")
    Observable<StateResult> resetPasswordByPhone(@Query("password") String password,
                                           @Query("token") String token,
                                           @Query("phoneNumber") String phoneNumber,
                                           @Query("pid") String pid,
                                           @Query("verifyCode") String verifyCode);

    /**
     * The Java parameter verifCode is sent under the query name code; type, phoneNumber and
     * areaCode match what getVerifyCode sends when the code is requested, with pid replaced by the
     * code itself.
     */
    @GET("/sms/checkVerifyCode")
    Observable<CheckVerifyCodeResponse> checkVerifyCode(@Query("type") String type,
                                                   @Query("phoneNumber") String phoneNumber,
                                                   @Query("code") String verifCode,
                                                   @Query("areaCode") String areaCode);

    /**
     * Takes no arguments and returns the same response type as checkImageCaptcha, which sends an
     * rid and the typed code as query parameters.
     */
    @GET("/api/v1/captcha")
    Observable<VerifyImageCodeResponse> getCaptcha();

    /**
     * Both values travel as query parameters of a GET, so they appear in the request URL rather
     * than a body.
     */
    @GET("/images/checkCaptcha")
    Observable<VerifyImageCodeResponse> checkImageCaptcha(@Query("rid") String rid, @Query("code") String code);

    /**
     * The fixed type=phone query is part of the relative URL and Retrofit keeps it as written; all
     * account fields travel in the RequestBody, whose media type is whatever the caller gave it.
     */
    @POST("/register?type=phone")
    Observable<StateResult> registerByPhone(@Body RequestBody requestBody);

    /**
     * Body-only request: the field layout and content type are fixed entirely by the RequestBody
     * the caller builds.
     */
    @POST("/changePassword")
    Observable<StateResult> changePassword(@Body RequestBody requestBody);

    /**
     * Like changePassword, carries nothing but the caller's RequestBody and reports only a state
     * result.
     */
    @POST("/changePhoneNumber")
    Observable<StateResult> changePhoneNumber(@Body RequestBody requestBody);

    /**
     * Reports only a success state; the code itself is checked afterwards through checkVerifyCode
     * with the same type, phoneNumber and areaCode.
     */
    @GET("/sms/getVerifyCode")
    Observable<StateResult> getVerifyCode(@Query("type") String type,
                                    @Query("phoneNumber") String phoneNumber,
                                    @Query("pid") String pid,
                                    @Query("areaCode") String areaCode);

    // 用户名/头像

    @GET("/user/profile")
    Observable<AccountResponse> getUserProfile();

    /**
     * Declared as Observable<String>, so the reply is delivered as raw text rather than a bean,
     * and any parsing happens outside this interface.
     */
    @GET("/user/age")
    Observable<String> getUserAge();

    /**
     * Sends the same PUT /user/profile request as updateUserProfile; a change to the path or verb
     * here should be mirrored there.
     */
    @PUT("/user/profile")
    Observable<StateResult> setUserProfile(@Body RequestBody requestBody);

    /**
     * Identical request to setUserProfile, differing only in the method name.
     */
    @PUT("/user/profile")
    Observable<StateResult> updateUserProfile(@Body RequestBody requestBody);

    @Multipart
    @POST("/user/file")
    Observable<UploadAvatarResponse> uploadAvatar(@Part MultipartBody.Part part);

    // 绑定/解绑第三方平台账号

    @GET("/account/bind")
    Observable<StateResult> bindAccount(@Query("pid") String pid, @Query("token") String token);

    /**
     * Unlike bindAccount, which sends a token with the pid, unbinding identifies the account by
     * its type and the pid.
     */
    @GET("/account/unbind")
    Observable<StateResult> unbindAccount(@Query("type") String type, @Query("pid") String pid);

    //获取支持的第三方平台
    @GET("/oauth/client/list")
    Observable<ThirdPlatformResponse> getThirdPlatforms(@Query("pid") String pid);

    //获取已绑定的第三方账号
    @GET("/oauth/client/bind/list")
    Observable<ThirdPlatformResponse> getBoundThirdPlatforms(@Query("pid") String pid);

    // 推送
    @GET("/api/v1/app/push/history")
    Observable<MessagePlatformResponse> getPushHistory(@Query("page") int page, @Query("size") int size);

    /**
     * Returns the count as a String, so any conversion to a number happens where the result is
     * used.
     */
    @GET("/api/v1/app/push/history/unread/count")
    Observable<String> getUnreadPushCount();

    @PUT("/api/v1/app/push/history/clear")
    Observable<String> clearPushHistory();

    /**
     * The id fills the {id} segment; Retrofit percent-encodes it, so a slash in an id stays inside
     * one segment, and a null id throws before any request is made.
     */
    @PUT("/api/v1/app/push/history/{id}/read")
    Observable<String> markPushHistoryRead(@Path("id") String id);

    /**
     * Result is decoded as ErrorResponse, as for the other push-binding calls, rather than as a
     * StateResult.
     */
    @POST("/user/pushTagBind")
    Observable<ErrorResponse> bindPushTag(@Body RequestBody requestBody);

    /**
     * page and size are primitive ints, so both are always sent; a call with page 2 and size 20
     * yields ?page=2&size=20.
     */
    @GET("/user/allDevicesInfo")
    Observable<MessageDevicesResponse> getAllDevicesInfo(@Query("page") int page, @Query("size") int size);

    /**
     * PATCH without a body, so Retrofit supplies an empty one; only the path id identifies the
     * notification.
     */
    @PATCH("/api/v1/notification/{id}")
    Observable<ErrorResponse> markNotificationRead(@Path("id") String id);

    /**
     * Takes no arguments, so the request itself names no particular warning.
     */
    @DELETE("/user/warnings")
    Observable<ErrorResponse> deleteUserWarnings();

    /**
     * PATCH with neither parameters nor body; Retrofit sends an empty body.
     */
    @PATCH("/api/v1/warning")
    Observable<ErrorResponse> updateWarning();

    /**
     * Counterpart of bindPushTag with the same body-only shape and ErrorResponse result.
     */
    @POST("/user/unbindPushAlias")
    Observable<ErrorResponse> unbindPushAlias(@Body RequestBody requestBody);

    // 家庭、文件夹

    // 创建家庭
    @POST("/family")
    Observable<StateResult> createFamily(@Body RequestBody requestBody);

    //获取家庭列表
    @GET("/family")
    Observable<ArrayList<FamilyResponse>> getFamilies();

    //获取家庭信息
    @GET("/family/{familyId}")
    Observable<FamilyResponse> getFamily(@Path("familyId") String familyId);

    //更新家庭信息
    @PUT("/family/{familyId}")
    Observable<StateResult> updateFamily(@Path("familyId") String familyId, @Body RequestBody requestBody);

    //删除家庭
    @DELETE("/family/{familyId}")
    Observable<StateResult> deleteFamily(@Path("familyId") String familyId);
    //家庭中添加成员
    @POST("/family/{familyId}/member")
    Observable<FamilyAddMemberResponse> addFamilyMember(@Path("familyId") String familyId, @Body RequestBody body);

    /**
     * PUT on the same member path that addFamilyMember POSTs to; the reply is an untyped Map, so
     * its fields are read by key wherever it is consumed.
     */
    @PUT("/family/{familyId}/member")
    Observable<Map> setFamilyMember(@Path("familyId") String familyId, @Body RequestBody body);

    //删除家庭成员
    @DELETE("/family/{familyId}/member")
    Observable<StateResult> removeFamilyMember(@Path("familyId") String familyId, @Query("uid") String uid);

    //更新家庭成员资料
    @PUT("/family/{familyId}/member/info")
    Observable<StateResult> updateFamilyMemberInfo(@Path("familyId") String familyId, @Body RequestBody body);

    /**
     * All three values are query parameters; a null familyId is omitted, leaving only page and
     * size.
     */
    @GET("/folder")
    Observable<ArrayList<FamilyFolderResponse>> getFamilyFolders(@Query("page") int page, @Query("size") int size, @Query("familyId") String familyId);

    /**
     * Extends getFamilyFolders with filterFlag and pid; a boolean is sent as the text true or
     * false.
     */
    @GET("/newFolder")
    Observable<ArrayList<FamilyFolderResponse>> getNewFamilyFolders(@Query("page") int page,
                                                              @Query("size") int size,
                                                              @Query("familyId") String familyId,
                                                              @Query("filterFlag") boolean filterFlag,
                                                              @Query("pid") String pid);

    /**
     * Returns one DeviceFrameBean per list entry for the family given in the query.
     */
    @GET("/family/device/protocol")
    Observable<ArrayList<DeviceFrameBean>> getFamilyDeviceProtocols(@Query("familyId") String familyId);

    /**
     * Creation sends only a body; the folder's identity is not in the URL.
     */
    @POST("/folder")
    Observable<StateResult> createFolder(@Body RequestBody requestBody);

    /**
     * The folderId fills the path and the changes travel in the body.
     */
    @PUT("/folder/{folderId}")
    Observable<StateResult> updateFolder(@Path("folderId") String folderId, @Body RequestBody requestBody);

    /**
     * Decoded as a list of strings rather than a state result.
     */
    @PATCH("/folder/sort")
    Observable<ArrayList<String>> sortFolders(@Body RequestBody requestBody);

    /**
     * POST on the same /folder/{folderId} path that updateFolder uses with PUT and deleteFolder
     * with DELETE, so the verb alone selects the operation.
     */
    @POST("/folder/{folderId}")
    Observable<StateResult> moveFolderItems(@Path("folderId") String folderId, @Body RequestBody requestBody);

    /**
     * Same path as updateFolder and moveFolderItems, distinguished only by the DELETE verb.
     */
    @DELETE("/folder/{folderId}")
    Observable<StateResult> deleteFolder(@Path("folderId") String folderId);

    // 扫码添加设备

    @POST("/device")
    Observable<ScanCodeDeviceResponse> addDevice(@Body RequestBody requestBody);

    /**
     * Body-only POST whose reply is decoded as ConfigNetworkResponse.
     */
    @POST("/deviceControl")
    Observable<ConfigNetworkResponse> controlDeviceNetwork(@Body RequestBody requestBody);

    /**
     * ppk travels as a query parameter; the reply type is shared with getConsoleData.
     */
    @GET("/api/v1/protocol")
    Observable<DeviceOperationResponse> getDeviceProtocol(@Query("ppk") String ppk);

    // 设备修改
    @DELETE("/device/{delDevTid}")
    Observable<DeleteDeviceResponse> deleteDevice(@Path("delDevTid") String devTid,
                                            @Query("bindKey") String bindKey,
                                            @Query("randomToken")
                                            String randomToken);

    /**
     * Unlike deleteDevice, the device is named by query parameters rather than by a path segment.
     */
    @DELETE("/device/delSubDevice")
    Observable<DeleteSubDeviceResponse> deleteSubDevice(@Query("devTid") String devTid,
                                                  @Query("ctrlKey") String ctrlKey,
                                                  @Query("subDevTid") String subDevTid);

    // 删除授权设备
    @DELETE("/authorization")
    Observable<DeleteAuthorizationDeviceResponse> deleteAuthorizationDevice(@Query("grantor") String grantor
            , @Query("ctrlKey") String ctrlKey, @Query("grantee") String grantee, @Query("devTid") String devTid);

    /**
     * Same DELETE /authorization as deleteAuthorizationDevice plus randomToken; with a null
     * randomToken Retrofit omits that parameter and the request becomes identical to the shorter
     * method.
     */
    @DELETE("/authorization")
    Observable<DeleteAuthorizationDeviceResponse> deleteAuthorizationDeviceWithToken(@Query("grantor") String grantor
            , @Query("ctrlKey") String ctrlKey, @Query("grantee") String grantee, @Query("devTid") String devTid, @Query("randomToken") String randomToken);

    // 反向授权注册
    @POST("/authorization/reverse/register")
    Observable<ErrorResponse> registerReverseAuthorization(@Query("reverseTemplateId") String reverseTemplateId);

    /**
     * Same path as registerReverseAuthorization with /virtual appended, and the reply is decoded
     * as DevicesResponse instead of ErrorResponse.
     */
    @POST("/authorization/reverse/register/virtual")
    Observable<DevicesResponse> registerVirtualReverseAuthorization(@Query("reverseTemplateId") String reverseTemplateId);

    /**
     * Same route as deleteDevice; sends a bluetooth flag of true or false where deleteDevice sends
     * randomToken.
     */
    @DELETE("/device/{delDevTid}")
    Observable<DeleteDeviceResponse> deleteBluetoothDevice(@Path("delDevTid") String devTid,
                                            @Query("bindKey") String bindKey,
                                            @Query("bluetooth") boolean bluetooth);

    // 修改设备
    @PATCH("/device/{devTid}")
    Observable<ErrorResponse> updateDevice(@Path("devTid") String devTid, @Body RequestBody requestBody);

    /**
     * Sends exactly the same PATCH /device/{devTid} request as updateDevice.
     */
    @PATCH("/device/{devTid}")
    Observable<ErrorResponse> updateDeviceSettings(@Path("devTid") String devTid, @Body RequestBody requestBody);

    /**
     * No path or query values; the target device is identified only inside the body.
     */
    @POST("/api/v1/device/anotherName")
    Observable<Map> setDeviceAnotherName(@Body RequestBody body);

    /**
     * The ctrlKey, not a devTid, fills the path segment here.
     */
    @POST("/device/{ctrlKey}/wifi")
    Observable<SwitchWifiResponse> switchDeviceWifi(@Path("ctrlKey") String ctrlKey, @Body RequestBody requestBody);

    /**
     * Uses the same two-segment template shape as updateSubDevice; both produce
     * /device/first/second with the body as payload.
     */
    @PATCH("/device/{parentDevTid}/{devTid}")
    Observable<ErrorResponse> updateDeviceUnderParent(@Path("parentDevTid") String parentDevTid, @Path("devTid") String devTid, @Body RequestBody requestBody);

    /**
     * Request shape is identical to updateDeviceUnderParent; only the parameter names differ.
     */
    @PATCH("/device/{devTid}/{subDevTid}")
    Observable<ErrorResponse> updateSubDevice(@Path("devTid") String devTid, @Path("subDevTid") String subDevTid, @Body RequestBody requestBody);

    /**
     * One of several methods on GET /devices that differ only in their query sets; a null String
     * argument such as type is left out of the URL.
     */
    @GET("/devices")
    Observable<ArrayList<DevicesResponse>> getDevicesBySubDevice(@Query("ctrlKey") String ctrlKey
            , @Query("subDevTid") String subDevTid, @Query("type") String type, @Query("quickOperation") boolean quickOperation);

    /**
     * Path is keyed by ctrlKey; the reply is decoded as PollingWifiResponse.
     */
    @GET("/device/{ctrlKey}/features")
    Observable<PollingWifiResponse> getDeviceFeatures(@Path("ctrlKey") String ctrlKey);

    // 设备管理
    //获取设备
    @GET("/devices")
    Observable<ArrayList<DevicesResponse>> getQuickOperationDevices(@Query("quickOperation") boolean quickOperation);

    //获取蓝牙设备
    @GET("/devices")
    Observable<List<DevicesResponse>> getBluetoothOwnedDevices(@Query("bluetooth") boolean bluetooth, @Query("owner") boolean owner);

    //获取蓝牙设备
    @GET("/devices")
    Observable<ArrayList<BluetoothDevicesResponse>> getBluetoothDevicesByCid(@Query("bluetooth") boolean bluetooth, @Query("owner") boolean owner, @Query("cid") String cid);

    /**
     * Same GET /group as getBluetoothGroups but decoded as ErrorResponse; calling
     * getBluetoothGroups with a null groupId sends the same URL, so only the expected reply type
     * differs.
     */
    @GET("/group")
    Observable<ErrorResponse> getGroups();

    /**
     * Reply is decoded as a list of BluetoothGroupBean for the groupId in the query.
     */
    @GET("/group")
    Observable<List<BluetoothGroupBean>> getBluetoothGroups(@Query("groupId") String groupId);

    //添加群组
    @POST("/group/{groupId}")
    Observable<Map> addGroupMembers(@Path("groupId") String groupId, @Body RequestBody requestBody);

    //修改群组
    @PUT("/group/{groupId}")
    Observable<Map> updateGroup(@Path("groupId") String groupId, @Body RequestBody requestBody);

    //修改群组位号
    @PUT("/group/{groupId}/address")
    Observable<Map> updateGroupAddress(@Path("groupId") String groupId, @Body RequestBody requestBody);

    //群组移除设备
    @POST("/group/removeDevice/{groupId}")
    Observable<Map> removeGroupDevice(@Path("groupId") String groupId, @Body RequestBody requestBody);

    //删除群组
    @DELETE("/group")
    Observable<Map> deleteGroup(@Query("groupId") String devTid);

    // 摄像头（galsaNia）
    @POST("/galsaNia/bindDevice")
    Observable<BaseResp> bindCameraDevice(@Body RequestBody body);

    /**
     * Mirrors bindCameraDevice: body-only POST with a BaseResp reply.
     */
    @POST("/galsaNia/unbindDevice")
    Observable<BaseResp> unbindCameraDevice(@Body RequestBody body);

    /**
     * Both filters are query parameters; null values are omitted from the URL.
     */
    @GET("/galsaNia/bindList")
    Observable<CameraListResp> getBindedCameraList(@Query("accountId") String accountId, @Query("family") String family);

    /**
     * Although a control command, the reply is decoded as a list of BindedCamera.
     */
    @POST("/galsaNia/cameraControl/rotate")
    Observable<ArrayList<BindedCamera>> rotateBindedCameras(@Body RequestBody body);

    /**
     * Lists cameras available to bind for the given pid, under a different path prefix from the
     * other camera calls.
     */
    @GET("/worthCloud/v2/enableBind/list")
    Observable<EnableCameraListResp> getEnableBindCameraList(@Query("pid") String pid);

    /**
     * The deviceId in the query selects the camera.
     */
    @GET("/galsaNia/deviceInfo")
    Observable<DeviceInfoResp> getGalsaNiaDeviceInfo(@Query("deviceId") String deviceId);

    /**
     * Reply type CameraVersionResp is shared with queryDeviceDetail.
     */
    @GET("/galsaNia/cameraControl/getVersion")
    Observable<CameraVersionResp> getCameraVersion(@Query("deviceId") String deviceId);

    /**
     * Setters in this group POST a body, while the matching getters send deviceId as a query
     * parameter.
     */
    @POST("/galsaNia/cameraControl/quality")
    Observable<BaseResp> setCameraQuality(@Body RequestBody body);

    /**
     * Typed StateResult<CameraSleepBean>, while its setter returns a raw StateResult with no
     * payload type.
     */
    @GET("/galsaNia/cameraControl/getSleepSwitch")
    Observable<StateResult<CameraSleepBean>> getCameraSleepSwitch(@Query("deviceId") String deviceId);

    @POST("/galsaNia/cameraControl/setSleepSwitch")
    Observable<StateResult> setCameraSleepSwitch(@Body RequestBody body);

    /**
     * Progress is read by deviceId independently of the updateCamera request that starts an
     * update.
     */
    @GET("/galsaNia/cameraControl/updateVersionProgress")
    Observable<CameraUpdateCallbackResp> getCameraUpdateProgress(@Query("deviceId") String deviceId);

    /**
     * Body-only POST with a BaseResp reply.
     */
    @POST("/galsaNia/updateCamera")
    Observable<BaseResp> updateCamera(@Body RequestBody body);

    /**
     * Getter and setter pair in the same pattern as the sleep switch.
     */
    @GET("/galsaNia/cameraControl/getLightSwitch")
    Observable<StateResult<LightSwitchBean>> getCameraLightSwitch(@Query("deviceId") String deviceId);

    @POST("/galsaNia/cameraControl/setLightSwitch")
    Observable<StateResult> setCameraLightSwitch(@Body RequestBody body);

    /**
     * alarmDate is a String here, whereas getLcAlarmMessages sends a long; type and alarmDate are
     * omitted when null.
     */
    @GET("/galsaNia/alarmMessage")
    Observable<AlertMsgResp> getGalsaNiaAlarmMessages(@Query("deviceId") String deviceId,
                                              @Query("page") int page,
                                              @Query("size") int size,
                                              @Query("type") String type,
                                              @Query("alarmDate") String alarmDate);

    /**
     * Read side of setFamilyAlarmSetting below.
     */
    @GET("/galsaNia/cameraControl/getFamilyAlarmSetting")
    Observable<AlertSettingsResp> getFamilyAlarmSettings(@Query("deviceId") String deviceId);

    @POST("/galsaNia/cameraControl/setFamilyAlarmSetting")
    Observable<BaseResp> setFamilyAlarmSetting(@Body RequestBody body);

    /**
     * Reads the value that setCameraVideoDirection writes.
     */
    @GET("/galsaNia/cameraControl/getVideoDirection")
    Observable<StateResult<VideoDirectionBean>> getCameraVideoDirection(@Query("deviceId") String deviceId);

    @POST("/galsaNia/cameraControl/setVideoDirection")
    Observable<StateResult> setCameraVideoDirection(@Body RequestBody body);

    /**
     * Reads the format status that setCameraTfFormat below changes.
     */
    @GET("/galsaNia/cameraControl/getTfFormat")
    Observable<StateResult<FormatStatusBean>> getCameraTfFormat(@Query("deviceId") String deviceId);

    @POST("/galsaNia/cameraControl/setTfFormat")
    Observable<StateResult> setCameraTfFormat(@Body RequestBody body);

    /**
     * Decoded as CameraVolume, the same type used by getCameraVolume.
     */
    @GET("/galsaNia/cameraControl/getMoveTrack")
    Observable<CameraVolume> getCameraMoveTrack(@Query("deviceId") String deviceId);

    @POST("/galsaNia/cameraControl/setMoveTrack")
    Observable<BaseResp> setCameraMoveTrack(@Body RequestBody body);

    /**
     * Read side of setCameraVolume.
     */
    @GET("/galsaNia/cameraControl/getVolume")
    Observable<CameraVolume> getCameraVolume(@Query("deviceId") String deviceId);

    @POST("/galsaNia/cameraControl/setVolume")
    Observable<BaseResp> setCameraVolume(@Body RequestBody body);

    /**
     * The authorization string is sent verbatim as the Authorization header, and Retrofit skips
     * the header when it is null; the query name is snake_case device_id, unlike the deviceId used
     * elsewhere.
     */
    @GET("/v1/devices/info")
    Observable<Map> getCameraDeviceInfo(@Query("device_id") String deviceId, @Header("Authorization") String authorization);

    /**
     * Same per-call Authorization header as getCameraDeviceInfo, with user_id in the query.
     */
    @GET("/v1/devices/bind_status")
    Observable<CameraBindStatusResp> getCameraBindStatus(@Query("user_id") String userId, @Header("Authorization") String authorization);
    //LC 设备

    @GET("/lc/cameraControl/getVersion")
    Observable<StateResult<LCCameraUpdate>> getLcCameraVersion(@Query("deviceId") String deviceId);
    /**
     * Update counterpart of getLcCameraVersion, body-only.
     */
    @POST("/lc/cameraControl/updateVersion")
    Observable<StateResult> updateLcVersion(@Body RequestBody body);

    /**
     * Rotation command with a raw StateResult reply.
     */
    @POST("/lc/cameraControl/rotate")
    Observable<StateResult> rotateLcCamera(@Body RequestBody body);

    /**
     * alarmDate is a long, sent as its decimal digits, for example 1700000000000 becomes
     * alarmDate=1700000000000.
     */
    @GET("/lc/alarmMessage")
    Observable<StateResult<AlertBean>> getLcAlarmMessages(@Query("deviceId") String deviceId,
                                                                 @Query("page") int page,
                                                                 @Query("size") int size, @Query("type") String type, @Query("alarmDate") long alarmDate);

    /**
     * The target camera is named only in the body.
     */
    @POST("/lc/cameraControl/restartDevice")
    Observable<StateResult> restartCamera(@Body RequestBody body);

    /**
     * Write side of getLcDeploymentTime.
     */
    @POST("/lc/cameraControl/setDeploymentTime")
    Observable<StateResult> setLcDeploymentTime(@Body RequestBody body);

    /**
     * Payload decoded as LCDepTime inside the StateResult.
     */
    @GET("/lc/cameraControl/getDeploymentTime")
    Observable<StateResult<LCDepTime>> getLcDeploymentTime(@Query("deviceId") String deviceId);

    /**
     * Write side of getCameraMySetting.
     */
    @POST("/lc/cameraControl/setMySetting")
    Observable<StateResult> setCameraMySetting(@Body RequestBody body);

    /**
     * Payload type is DeviceData from the app's UI package rather than a bean type.
     */
    @GET("/lc/cameraControl/getMySetting")
    Observable<StateResult<DeviceData>> getCameraMySetting(@Query("deviceId") String deviceId);

    /**
     * POST whose StateResult carries a CheckPhone payload.
     */
    @POST("/lc/cameraControl/checkPhone")
    Observable<StateResult<CheckPhone>> checkCameraPhone(@Body RequestBody body);

    /**
     * Body-only POST with a raw StateResult reply.
     */
    @POST("/lc/cameraControl/deviceTransfer")
    Observable<StateResult> transferCameraDevice(@Body RequestBody body);


    /**
     * Body-only POST; the related read is getSdCardStatus.
     */
    @POST("/lc/cameraControl/recoverSDCard")
    Observable<StateResult> recoverSdCard(@Body RequestBody body);

    /**
     * Payload decoded as SDCardStatus.
     */
    @GET("/lc/cameraControl/deviceSdcardStatus")
    Observable<StateResult<SDCardStatus>> getSdCardStatus(@Query("deviceId") String deviceId);

    /**
     * Payload decoded as LcCameraInfoBean.
     */
    @GET("/lc/deviceInfo")
    Observable<StateResult<LcCameraInfoBean>> getLcCameraInfo(@Query("deviceId") String deviceId);

    /**
     * Payload decoded as StorageBean.
     */
    @GET("/lc/cameraControl/storageInfo")
    Observable<StateResult<StorageBean>> getStorageInfo(@Query("deviceId") String deviceId);

    /**
     * Write side of getAlarmRegion.
     */
    @POST("/lc/cameraControl/setAlarmRegion")
    Observable<StateResult> setAlarmRegion(@Body RequestBody body);

    /**
     * Unlike the neighbouring getters, the reply is not wrapped in StateResult and is decoded
     * straight into AlarmRegionBean.
     */
    @GET("/lc/cameraControl/getAlarmRegion")
    Observable<AlarmRegionBean> getAlarmRegion(@Query("deviceId") String deviceId);

    /**
     * Bind and unbind below share one body-only shape.
     */
    @POST("/lc/bindDevice")
    Observable<StateResult> bindLcDevice(@Body RequestBody body);

    /**
     * Mirror of bindLcDevice.
     */
    @POST("/lc/unbindDevice")
    Observable<StateResult> unbindLcDevice(@Body RequestBody body);

    @GET("/v1/authenticator/YOUR_APP_ID/YOUR_APP_SECRET")
    Observable<GalsaNiaAuthorization> getAuthenticatorInfo();

    /**
     * Wi-Fi control travels entirely in the body.
     */
    @POST("/lc/cameraControl/controlDeviceWifi")
    Observable<StateResult> controlCameraWifi(@Body RequestBody body);

    // 通用接口
    @POST("/device/telink/bind")
    Observable<Map> bindTelinkDevice(@Body RequestBody body);

    //获取联动
    @GET("/rule/iftttRule_v2")
    Observable<ArrayList<SceneLinkageResponse>> getLinkageRules(@Query("page") int page, @Query("size") int size);

    //删除联动
    @DELETE("/rule/iftttRule")
    Observable<DeleteLinkageSceneResponse> deleteLinkageRule(@Query("ruleId") String ruleId);

    /**
     * Same DELETE /rule/iftttRule as deleteLinkageRule plus randomToken, decoded as ErrorResponse
     * instead of DeleteLinkageSceneResponse.
     */
    @DELETE("/rule/iftttRule")
    Observable<ErrorResponse> deleteLinkageRuleWithToken(@Query("ruleId") String ruleId, @Query("randomToken") String randomToken);

    //修改设备联动开关
    @PUT("/rule/iftttRule_v2")
    Observable<ErrorResponse> setLinkageRuleEnabled(@Query("ruleId") String ruleId, @Query("enable") boolean enable, @Body RequestBody body);

    //添加联动
    @POST("/rule/iftttRule_v2")
    Observable<ErrorResponse> createLinkageRule(@Body RequestBody body);

    //获取情景列表
    @GET("/scene")
    Observable<ArrayList<SceneOneKeyResponse>> getOneKeyScenes();

    //删除场景
    @DELETE("/scene/{sceneId}")
    Observable<ArrayList<DeleteOneKeySceneBean>> deleteOneKeyScene(@Path("sceneId") String sceneId);

    /**
     * Same DELETE /scene/{sceneId} as deleteOneKeyScene; iftttIds is one String, so several ids
     * must already be joined by the caller, and a null value leaves the request identical apart
     * from the reply type.
     */
    @DELETE("/scene/{sceneId}")
    Observable<ErrorResponse> deleteSceneWithRules(@Path("sceneId") String sceneId, @Query("iftttIds") String iftttIds);

    //创建场景
    @POST("/scene")
    Observable<ErrorResponse> createScene(@Body RequestBody body);

    //编辑情景
    @PATCH("/scene/{sceneId}")
    Observable<ErrorResponse> updateScene(@Path("sceneId") String sceneId, @Body RequestBody requestBody);

    //获取场景模板
    @GET("/sceneTemplate")
    Observable<List<SceneOneKeyResponse>> getSceneTemplates();

    /**
     * Ordering is carried in the body; the reply is an untyped Map.
     */
    @PATCH("/sceneSort")
    Observable<Map> sortScenes(@Body RequestBody body);

    /**
     * Body-only POST with a StateResult reply.
     */
    @POST("/external/feedback")
    Observable<StateResult> submitFeedback(@Body RequestBody body);

    /**
     * Count returned as raw text for one ctrlKey.
     */
    @GET("/device/auth/count")
    Observable<String> getDeviceAuthCount(@Query("ctrlKey") String ctrlKey);

    /**
     * Same text-typed count as getDeviceAuthCount but with no filter.
     */
    @GET("/device/all/count")
    Observable<String> getAllDeviceCount();


    /**
     * Another GET /devices variant, filtered by folderId.
     */
    @GET("/devices")
    Observable<ArrayList<DevicesResponse>> getDevicesInFolder(@Query("folderId") String folderId, @Query("quickOperation") boolean quickOperation);

    /**
     * Same GET /devices route, decoded as GatewayResponse instead of DevicesResponse.
     */
    @GET("/devices")
    Observable<ArrayList<GatewayResponse>> getGatewaysByProduct(@Query("pid") String pid, @Query("quickOperation") boolean quickOperation,@Query("type") String type);

    /**
     * Same filterFlag and pid pair as getNewFamilyFolders.
     */
    @GET("/api/v2/product")
    Observable<ArrayList<DeviceProductResponse>> getProducts(@Query("filterFlag") boolean filterFlag,
                                                              @Query("pid") String pid);

    /**
     * category and pid are both query parameters.
     */
    @GET("/api/v2/product/describe/category")
    Observable<ArrayList<ProductDescribeResponse>> getProductDescriptions(@Query("category") String category,
                                                                    @Query("pid") String pid);

    // Other

    /**
     * 获取实时天气
     *
     * @param location  经纬度
     * @param timestamp 时间戳
     * @param sign      签名
     * @param language  语言
     */
    @GET("/external/now")
    Observable<NowWeatherResponse> getNowWeather(@Query("location") String location, @Query("timestamp") long timestamp,
                                           @Query("sign") String sign,
                                           @Query("language") String language);

    /**
     * Body-only POST returning an untyped Map.
     */
    @POST("/api/v1/zigBee/register")
    Observable<Map> registerZigbeeDevice(@Body RequestBody body);

    /**
     * The Java parameter createBy is sent as the product public key header, not as a query
     * parameter.
     */
    @GET("/external/device/protocolTemplate")
    Observable<Map> getProtocolTemplate(@Header("X-Hekr-ProdPubKey") String createBy);

    /**
     * Encode and decode share one shape and differ only in path.
     */
    @POST("/api/v1/raw/encode")
    Observable<StateResult> encodeRawData(@Body RequestBody body);
    /**
     * Counterpart of encodeRawData.
     */
    @POST("/api/v1/raw/decode")
    Observable<StateResult> decodeRawData(@Body RequestBody body);


    /**
     * Same body-plus-Map shape as sortScenes, applied to linkage rules.
     */
    @PATCH("/rule/iftttRuleSort")
    Observable<Map> sortLinkageRules(@Body RequestBody body);

    /**
     * No arguments; the list comes back as one SoundListBean.
     */
    @GET("/speech/deviceList")
    Observable<SoundListBean> getSpeechDeviceList();

    /**
     * The pid query selects the context of the bind status.
     */
    @GET("/speech/myVoiceBox")
    Observable<SoundIsBind> getMyVoiceBox(@Query("pid") String pid);

    /**
     * Read side of addSpeechScene and deleteSpeechScene.
     */
    @GET("/speech/scene/get")
    Observable<GetSceneBean> getSpeechScene();

    /**
     * Body-only POST.
     */
    @POST("/speech/scene/add")
    Observable<StateResult> addSpeechScene(@Body RequestBody body);

    /**
     * The id is a query parameter, not a path segment.
     */
    @DELETE("/speech/scene/delete")
    Observable<StateResult> deleteSpeechScene(@Query("id") String id);

    /**
     * StateResult typed with BindSoundBean.
     */
    @POST("/device/quavaDor/bind")
    Observable<StateResult<BindSoundBean>> bindQuavaDor(@Body RequestBody body);

    /**
     * Java name speechUid is sent under the query name speechUserId, and the POST carries no body.
     */
    @POST("/speech/userMapping")
    Observable<StateResult> bindSpeechUser(@Query("speechUserId") String speechUid);

    // Ota升级

    @GET("/api/v1/app/apkVersion")
    Observable<UpgradeApkInfoResponse> getApkVersion(@Query("pid") String pid, @Query("platform") int platform);

    /**
     * Reply reuses DeviceProductResponse, the same element type as getProducts.
     */
    @GET("/api/v1/category/simpleList")
    Observable<ArrayList<DeviceProductResponse>> getCategorySimpleList();

    //从服务器获取设备更新信息
    @POST("/external/device/fw/ota/check")
    Observable<ArrayList<DeviceCheckUpdateBean>> checkFirmwareOta(@Body RequestBody body);

    /**
     * Same body-in, list-out shape as checkFirmwareOta on a separate path.
     */
    @POST("/external/device/fw/zig/ota/check")
    Observable<List<DeviceCheckUpdateBean>> checkZigbeeOtaUpdate(@Body RequestBody body);

    /**
     * ctrlKeys is one String, so several keys must be combined by the caller before the call.
     */
    @GET("/v1/mcu-ota/check")
    Observable<List<McuInfo>> checkMcuOta(@Query("ctrlKeys") String ctrlKeys);

    /**
     * pid-filtered GET returning a single NewPlayBean.
     */
    @GET("/api/v2/newPlay/all")
    Observable<NewPlayBean> getNewPlayList(@Query("pid") String pid);

    /**
     * pid-filtered GET.
     */
    @GET("/api/v2/commonProblem/app")
    Observable<CommonProblemResponse> getCommonProblems(@Query("pid") String pid);

    /**
     * Both pid and type are omitted when null.
     */
    @GET("/api/v1/app/advertising")
    Observable<ArrayList<MallsBean>> getAdvertisements(@Query("pid") String pid, @Query("type") String type);

    /**
     * No parameters.
     */
    @GET("/api/v1/zigBee/protocolAndH5pageList")
    Observable<H5PageResp> getProtocolAndH5Pages();


    // Telink light control api

    @GET("/v2/telink/bulb/product")
    Observable<List<Map>> getBulbProducts();

    /**
     * Body-only POST with an untyped Map reply.
     */
    @POST("/v2/telink/bulb/bind")
    Observable<Map> bindBulbDevice(@Body RequestBody body);

    /**
     * PATCH carrying the new address in the body.
     */
    @PATCH("/v2/telink/bulb/curMaxProvisionerAddress")
    Observable<Map> setBulbMaxProvisionerAddress(@Body RequestBody body);

    /**
     * Read side of setBulbBluetoothSetting, sharing its path.
     */
    @GET("/telink/bulb/bluetooth/setting")
    Observable<Map> getBulbBluetoothSetting();

    /**
     * POST on the same path that getBulbBluetoothSetting reads.
     */
    @POST("/telink/bulb/bluetooth/setting")
    Observable<Map> setBulbBluetoothSetting(@Body RequestBody body);

    /**
     * Group creation via a body-only POST.
     */
    @POST("/v2/telink/bulb/group")
    Observable<Map> createBulbGroup(@Body RequestBody body);

    // 子设备推送绑定
    @POST("/user/subDevicePushBind")
    Observable<Map> bindSubDevicePush(@Body RequestBody body);

    // 校验设备绑定账号（devTid、bindKey）
    @GET("/device/bind/check")
    Observable<StateResult> checkAccount(@Query("devTid") String devTid, @Query("bindKey") String bindKey, @Query("force") boolean force);

    // 设备在线状态
    @GET("/device/status")
    Observable<StateResult> getDeviceStatus(@Query("deviceId") String deviceId);

    // 设备控制页面：协议、页面信息与设备详情（DeviceUrlUtils）

    @GET("/api/v1/console/protocol")
    Observable<Map> getConsoleInfo(@Query("prd") String prd);

    /**
     * prd query like getConsoleInfo, but decoded as DeviceOperationResponse.
     */
    @GET("/api/v1/console/data")
    Observable<DeviceOperationResponse> getConsoleData(@Query("prd") String prd);

    /**
     * Body-only POST whose reply is a list of DeviceCheckUpdateBean.
     */
    @POST("/api/v1/console/device/detail")
    Observable<ArrayList<DeviceCheckUpdateBean>> queryConsoleDeviceDetail(@Body RequestBody body);

    /**
     * Decoded as ErrorResponse.
     */
    @GET("/api/v1/web/info")
    Observable<ErrorResponse> getWebInfo(@Query("prdPublicKey") String prdPublicKey);

    /**
     * The tid query selects the device.
     */
    @GET("/api/v1/web/status")
    Observable<DevicesResponse> getWebStatus(@Query("tid") String tid);

    /**
     * Reply decoded as a list of BluetoothGroupBean.
     */
    @GET("/api/v1/web/data")
    Observable<List<BluetoothGroupBean>> getWebData(@Query("prdPublicKey") String prdPublicKey);

    /**
     * The fully qualified return type is the same ScanCodeDeviceResponse class that addDevice uses
     * through its import.
     */
    @POST("/api/v1/device/bind")
    Observable<com.belvara.iot.bean.ScanCodeDeviceResponse> bindDevice(@Body RequestBody body);

    /**
     * Payload decoded as LCCameraUpdate.
     */
    @GET("/api/v1/device/registered/{devTid}")
    Observable<StateResult<LCCameraUpdate>> queryRegisteredDeviceDetail(@Path("devTid") String devTid);

    /**
     * Reply type shared with getCameraVersion.
     */
    @GET("/api/v1/device/detail/{devTid}")
    Observable<CameraVersionResp> queryDeviceDetail(@Path("devTid") String devTid);

    // 固件升级进度（0-100）
    @GET("/api/v1/device/upgradeStatus/{devTid}")
    Observable<String> getDeviceUpgradeStatus(@Path("devTid") String devTid);

    /**
     * POST and updateDeviceList's PUT share this path, so the verb alone separates saving from
     * updating.
     */
    @POST("/api/v1/group/{key}/deviceList")
    Observable<Map> saveDeviceList(@Path("key") String key, @Body RequestBody body);

    /**
     * Same path and body shape as saveDeviceList, sent as PUT.
     */
    @PUT("/api/v1/group/{key}/deviceList")
    Observable<Map> updateDeviceList(@Path("key") String key, @Body RequestBody body);
}
