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

import async.ApiCall;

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
    ApiCall<LoginResponse> login(
            @Query("username") String username,
            @Query("password") String passwordMD5,
            @Query("pid") String pid,
            @Query("clientType") String clientType,
            @Query("areaCode") String areaCode
    );

    //微信登录
    @POST("/MOAuth")
    ApiCall<LoginResponse> loginWithWeChat(@Body WeChatLoginRequestInfo info);

    //刷新token
    @POST("/token/refresh")
    ApiCall<LoginResponse> refreshToken(@Body RequestBody requestBody);

    @GET("/getPINCode")
    ApiCall<PINCodeResponse> getPinCode(@Query("ssid") String ssid);

    @GET("/getNewDeviceList")
    ApiCall<ArrayList<NewDeviceResponse>> getNewDeviceList(@Query("ssid") String ssid, @Query("pinCode") String pinCode);

    //通过手机号重置密码
    @POST("/resetPassword?type=phone")
    ApiCall<StateResult> resetPasswordByPhone(@Query("password") String password,
                                           @Query("token") String token,
                                           @Query("phoneNumber") String phoneNumber,
                                           @Query("pid") String pid,
                                           @Query("verifyCode") String verifyCode);

    @GET("/sms/checkVerifyCode")
    ApiCall<CheckVerifyCodeResponse> checkVerifyCode(@Query("type") String type,
                                                   @Query("phoneNumber") String phoneNumber,
                                                   @Query("code") String verifCode,
                                                   @Query("areaCode") String areaCode);

    @GET("/api/v1/captcha")
    ApiCall<VerifyImageCodeResponse> getCaptcha();

    @GET("/images/checkCaptcha")
    ApiCall<VerifyImageCodeResponse> checkImageCaptcha(@Query("rid") String rid, @Query("code") String code);

    @POST("/register?type=phone")
    ApiCall<StateResult> registerByPhone(@Body RequestBody requestBody);

    @POST("/changePassword")
    ApiCall<StateResult> changePassword(@Body RequestBody requestBody);

    @POST("/changePhoneNumber")
    ApiCall<StateResult> changePhoneNumber(@Body RequestBody requestBody);

    @GET("/sms/getVerifyCode")
    ApiCall<StateResult> getVerifyCode(@Query("type") String type,
                                    @Query("phoneNumber") String phoneNumber,
                                    @Query("pid") String pid,
                                    @Query("areaCode") String areaCode);

    // 用户名/头像

    @GET("/user/profile")
    ApiCall<AccountResponse> getUserProfile();

    @GET("/user/age")
    ApiCall<String> getUserAge();

    @PUT("/user/profile")
    ApiCall<StateResult> setUserProfile(@Body RequestBody requestBody);

    @PUT("/user/profile")
    ApiCall<StateResult> updateUserProfile(@Body RequestBody requestBody);

    @Multipart
    @POST("/user/file")
    ApiCall<UploadAvatarResponse> uploadAvatar(@Part MultipartBody.Part part);

    // 绑定/解绑第三方平台账号

    @GET("/account/bind")
    ApiCall<StateResult> bindAccount(@Query("pid") String pid, @Query("token") String token);

    @GET("/account/unbind")
    ApiCall<StateResult> unbindAccount(@Query("type") String type, @Query("pid") String pid);

    //获取支持的第三方平台
    @GET("/oauth/client/list")
    ApiCall<ThirdPlatformResponse> getThirdPlatforms(@Query("pid") String pid);

    //获取已绑定的第三方账号
    @GET("/oauth/client/bind/list")
    ApiCall<ThirdPlatformResponse> getBoundThirdPlatforms(@Query("pid") String pid);

    // 推送
    @GET("/api/v1/app/push/history")
    ApiCall<MessagePlatformResponse> getPushHistory(@Query("page") int page, @Query("size") int size);

    @GET("/api/v1/app/push/history/unread/count")
    ApiCall<String> getUnreadPushCount();

    @PUT("/api/v1/app/push/history/clear")
    ApiCall<String> clearPushHistory();

    @PUT("/api/v1/app/push/history/{id}/read")
    ApiCall<String> markPushHistoryRead(@Path("id") String id);

    @POST("/user/pushTagBind")
    ApiCall<ErrorResponse> bindPushTag(@Body RequestBody requestBody);

    @GET("/user/allDevicesInfo")
    ApiCall<MessageDevicesResponse> getAllDevicesInfo(@Query("page") int page, @Query("size") int size);

    @PATCH("/api/v1/notification/{id}")
    ApiCall<ErrorResponse> markNotificationRead(@Path("id") String id);

    @DELETE("/user/warnings")
    ApiCall<ErrorResponse> deleteUserWarnings();

    @PATCH("/api/v1/warning")
    ApiCall<ErrorResponse> updateWarning();

    @POST("/user/unbindPushAlias")
    ApiCall<ErrorResponse> unbindPushAlias(@Body RequestBody requestBody);

    // 家庭、文件夹

    // 创建家庭
    @POST("/family")
    ApiCall<StateResult> createFamily(@Body RequestBody requestBody);

    //获取家庭列表
    @GET("/family")
    ApiCall<ArrayList<FamilyResponse>> getFamilies();

    //获取家庭信息
    @GET("/family/{familyId}")
    ApiCall<FamilyResponse> getFamily(@Path("familyId") String familyId);

    //更新家庭信息
    @PUT("/family/{familyId}")
    ApiCall<StateResult> updateFamily(@Path("familyId") String familyId, @Body RequestBody requestBody);

    //删除家庭
    @DELETE("/family/{familyId}")
    ApiCall<StateResult> deleteFamily(@Path("familyId") String familyId);
    //家庭中添加成员
    @POST("/family/{familyId}/member")
    ApiCall<FamilyAddMemberResponse> addFamilyMember(@Path("familyId") String familyId, @Body RequestBody body);

    @PUT("/family/{familyId}/member")
    ApiCall<Map> setFamilyMember(@Path("familyId") String familyId, @Body RequestBody body);

    //删除家庭成员
    @DELETE("/family/{familyId}/member")
    ApiCall<StateResult> removeFamilyMember(@Path("familyId") String familyId, @Query("uid") String uid);

    //更新家庭成员资料
    @PUT("/family/{familyId}/member/info")
    ApiCall<StateResult> updateFamilyMemberInfo(@Path("familyId") String familyId, @Body RequestBody body);

    @GET("/folder")
    ApiCall<ArrayList<FamilyFolderResponse>> getFamilyFolders(@Query("page") int page, @Query("size") int size, @Query("familyId") String familyId);

    @GET("/newFolder")
    ApiCall<ArrayList<FamilyFolderResponse>> getNewFamilyFolders(@Query("page") int page,
                                                              @Query("size") int size,
                                                              @Query("familyId") String familyId,
                                                              @Query("filterFlag") boolean filterFlag,
                                                              @Query("pid") String pid);

    @GET("/family/device/protocol")
    ApiCall<ArrayList<DeviceFrameBean>> getFamilyDeviceProtocols(@Query("familyId") String familyId);

    @POST("/folder")
    ApiCall<StateResult> createFolder(@Body RequestBody requestBody);

    @PUT("/folder/{folderId}")
    ApiCall<StateResult> updateFolder(@Path("folderId") String folderId, @Body RequestBody requestBody);

    @PATCH("/folder/sort")
    ApiCall<ArrayList<String>> sortFolders(@Body RequestBody requestBody);

    @POST("/folder/{folderId}")
    ApiCall<StateResult> moveFolderItems(@Path("folderId") String folderId, @Body RequestBody requestBody);

    @DELETE("/folder/{folderId}")
    ApiCall<StateResult> deleteFolder(@Path("folderId") String folderId);

    // 扫码添加设备

    @POST("/device")
    ApiCall<ScanCodeDeviceResponse> addDevice(@Body RequestBody requestBody);

    @POST("/deviceControl")
    ApiCall<ConfigNetworkResponse> controlDeviceNetwork(@Body RequestBody requestBody);

    @GET("/api/v1/protocol")
    ApiCall<DeviceOperationResponse> getDeviceProtocol(@Query("ppk") String ppk);

    // 设备修改
    @DELETE("/device/{delDevTid}")
    ApiCall<DeleteDeviceResponse> deleteDevice(@Path("delDevTid") String devTid,
                                            @Query("bindKey") String bindKey,
                                            @Query("randomToken")
                                            String randomToken);

    @DELETE("/device/delSubDevice")
    ApiCall<DeleteSubDeviceResponse> deleteSubDevice(@Query("devTid") String devTid,
                                                  @Query("ctrlKey") String ctrlKey,
                                                  @Query("subDevTid") String subDevTid);

    // 删除授权设备
    @DELETE("/authorization")
    ApiCall<DeleteAuthorizationDeviceResponse> deleteAuthorizationDevice(@Query("grantor") String grantor
            , @Query("ctrlKey") String ctrlKey, @Query("grantee") String grantee, @Query("devTid") String devTid);

    @DELETE("/authorization")
    ApiCall<DeleteAuthorizationDeviceResponse> deleteAuthorizationDeviceWithToken(@Query("grantor") String grantor
            , @Query("ctrlKey") String ctrlKey, @Query("grantee") String grantee, @Query("devTid") String devTid, @Query("randomToken") String randomToken);

    // 反向授权注册
    @POST("/authorization/reverse/register")
    ApiCall<ErrorResponse> registerReverseAuthorization(@Query("reverseTemplateId") String reverseTemplateId);

    @POST("/authorization/reverse/register/virtual")
    ApiCall<DevicesResponse> registerVirtualReverseAuthorization(@Query("reverseTemplateId") String reverseTemplateId);

    @DELETE("/device/{delDevTid}")
    ApiCall<DeleteDeviceResponse> deleteBluetoothDevice(@Path("delDevTid") String devTid,
                                            @Query("bindKey") String bindKey,
                                            @Query("bluetooth") boolean bluetooth);

    // 修改设备
    @PATCH("/device/{devTid}")
    ApiCall<ErrorResponse> updateDevice(@Path("devTid") String devTid, @Body RequestBody requestBody);

    @PATCH("/device/{devTid}")
    ApiCall<ErrorResponse> updateDeviceSettings(@Path("devTid") String devTid, @Body RequestBody requestBody);

    @POST("/api/v1/device/anotherName")
    ApiCall<Map> setDeviceAnotherName(@Body RequestBody body);

    @POST("/device/{ctrlKey}/wifi")
    ApiCall<SwitchWifiResponse> switchDeviceWifi(@Path("ctrlKey") String ctrlKey, @Body RequestBody requestBody);

    @PATCH("/device/{parentDevTid}/{devTid}")
    ApiCall<ErrorResponse> updateDeviceUnderParent(@Path("parentDevTid") String parentDevTid, @Path("devTid") String devTid, @Body RequestBody requestBody);

    @PATCH("/device/{devTid}/{subDevTid}")
    ApiCall<ErrorResponse> updateSubDevice(@Path("devTid") String devTid, @Path("subDevTid") String subDevTid, @Body RequestBody requestBody);

    @GET("/devices")
    ApiCall<ArrayList<DevicesResponse>> getDevicesBySubDevice(@Query("ctrlKey") String ctrlKey
            , @Query("subDevTid") String subDevTid, @Query("type") String type, @Query("quickOperation") boolean quickOperation);

    @GET("/device/{ctrlKey}/features")
    ApiCall<PollingWifiResponse> getDeviceFeatures(@Path("ctrlKey") String ctrlKey);

    // 设备管理
    //获取设备
    @GET("/devices")
    ApiCall<ArrayList<DevicesResponse>> getQuickOperationDevices(@Query("quickOperation") boolean quickOperation);

    //获取蓝牙设备
    @GET("/devices")
    ApiCall<List<DevicesResponse>> getBluetoothOwnedDevices(@Query("bluetooth") boolean bluetooth, @Query("owner") boolean owner);

    //获取蓝牙设备
    @GET("/devices")
    ApiCall<ArrayList<BluetoothDevicesResponse>> getBluetoothDevicesByCid(@Query("bluetooth") boolean bluetooth, @Query("owner") boolean owner, @Query("cid") String cid);

    @GET("/group")
    ApiCall<ErrorResponse> getGroups();

    @GET("/group")
    ApiCall<List<BluetoothGroupBean>> getBluetoothGroups(@Query("groupId") String groupId);

    //添加群组
    @POST("/group/{groupId}")
    ApiCall<Map> addGroupMembers(@Path("groupId") String groupId, @Body RequestBody requestBody);

    //修改群组
    @PUT("/group/{groupId}")
    ApiCall<Map> updateGroup(@Path("groupId") String groupId, @Body RequestBody requestBody);

    //修改群组位号
    @PUT("/group/{groupId}/address")
    ApiCall<Map> updateGroupAddress(@Path("groupId") String groupId, @Body RequestBody requestBody);

    //群组移除设备
    @POST("/group/removeDevice/{groupId}")
    ApiCall<Map> removeGroupDevice(@Path("groupId") String groupId, @Body RequestBody requestBody);

    //删除群组
    @DELETE("/group")
    ApiCall<Map> deleteGroup(@Query("groupId") String devTid);

    // 摄像头（galsaNia）
    @POST("/galsaNia/bindDevice")
    ApiCall<BaseResp> bindCameraDevice(@Body RequestBody body);

    @POST("/galsaNia/unbindDevice")
    ApiCall<BaseResp> unbindCameraDevice(@Body RequestBody body);

    @GET("/galsaNia/bindList")
    ApiCall<CameraListResp> getBindedCameraList(@Query("accountId") String accountId, @Query("family") String family);

    @POST("/galsaNia/cameraControl/rotate")
    ApiCall<ArrayList<BindedCamera>> rotateBindedCameras(@Body RequestBody body);

    @GET("/worthCloud/v2/enableBind/list")
    ApiCall<EnableCameraListResp> getEnableBindCameraList(@Query("pid") String pid);

    @GET("/galsaNia/deviceInfo")
    ApiCall<DeviceInfoResp> getGalsaNiaDeviceInfo(@Query("deviceId") String deviceId);

    @GET("/galsaNia/cameraControl/getVersion")
    ApiCall<CameraVersionResp> getCameraVersion(@Query("deviceId") String deviceId);

    @POST("/galsaNia/cameraControl/quality")
    ApiCall<BaseResp> setCameraQuality(@Body RequestBody body);

    @GET("/galsaNia/cameraControl/getSleepSwitch")
    ApiCall<StateResult<CameraSleepBean>> getCameraSleepSwitch(@Query("deviceId") String deviceId);

    @POST("/galsaNia/cameraControl/setSleepSwitch")
    ApiCall<StateResult> setCameraSleepSwitch(@Body RequestBody body);

    @GET("/galsaNia/cameraControl/updateVersionProgress")
    ApiCall<CameraUpdateCallbackResp> getCameraUpdateProgress(@Query("deviceId") String deviceId);

    @POST("/galsaNia/updateCamera")
    ApiCall<BaseResp> updateCamera(@Body RequestBody body);

    @GET("/galsaNia/cameraControl/getLightSwitch")
    ApiCall<StateResult<LightSwitchBean>> getCameraLightSwitch(@Query("deviceId") String deviceId);

    @POST("/galsaNia/cameraControl/setLightSwitch")
    ApiCall<StateResult> setCameraLightSwitch(@Body RequestBody body);

    @GET("/galsaNia/alarmMessage")
    ApiCall<AlertMsgResp> getGalsaNiaAlarmMessages(@Query("deviceId") String deviceId,
                                              @Query("page") int page,
                                              @Query("size") int size,
                                              @Query("type") String type,
                                              @Query("alarmDate") String alarmDate);

    @GET("/galsaNia/cameraControl/getFamilyAlarmSetting")
    ApiCall<AlertSettingsResp> getFamilyAlarmSettings(@Query("deviceId") String deviceId);

    @POST("/galsaNia/cameraControl/setFamilyAlarmSetting")
    ApiCall<BaseResp> setFamilyAlarmSetting(@Body RequestBody body);

    @GET("/galsaNia/cameraControl/getVideoDirection")
    ApiCall<StateResult<VideoDirectionBean>> getCameraVideoDirection(@Query("deviceId") String deviceId);

    @POST("/galsaNia/cameraControl/setVideoDirection")
    ApiCall<StateResult> setCameraVideoDirection(@Body RequestBody body);

    @GET("/galsaNia/cameraControl/getTfFormat")
    ApiCall<StateResult<FormatStatusBean>> getCameraTfFormat(@Query("deviceId") String deviceId);

    @POST("/galsaNia/cameraControl/setTfFormat")
    ApiCall<StateResult> setCameraTfFormat(@Body RequestBody body);

    @GET("/galsaNia/cameraControl/getMoveTrack")
    ApiCall<CameraVolume> getCameraMoveTrack(@Query("deviceId") String deviceId);

    @POST("/galsaNia/cameraControl/setMoveTrack")
    ApiCall<BaseResp> setCameraMoveTrack(@Body RequestBody body);

    @GET("/galsaNia/cameraControl/getVolume")
    ApiCall<CameraVolume> getCameraVolume(@Query("deviceId") String deviceId);

    @POST("/galsaNia/cameraControl/setVolume")
    ApiCall<BaseResp> setCameraVolume(@Body RequestBody body);

    @GET("/v1/devices/info")
    ApiCall<Map> getCameraDeviceInfo(@Query("device_id") String deviceId, @Header("Authorization") String authorization);

    @GET("/v1/devices/bind_status")
    ApiCall<CameraBindStatusResp> getCameraBindStatus(@Query("user_id") String userId, @Header("Authorization") String authorization);
    //LC 设备

    @GET("/lc/cameraControl/getVersion")
    ApiCall<StateResult<LCCameraUpdate>> getLcCameraVersion(@Query("deviceId") String deviceId);
    @POST("/lc/cameraControl/updateVersion")
    ApiCall<StateResult> updateLcVersion(@Body RequestBody body);

    @POST("/lc/cameraControl/rotate")
    ApiCall<StateResult> rotateLcCamera(@Body RequestBody body);

    @GET("/lc/alarmMessage")
    ApiCall<StateResult<AlertBean>> getLcAlarmMessages(@Query("deviceId") String deviceId,
                                                                 @Query("page") int page,
                                                                 @Query("size") int size, @Query("type") String type, @Query("alarmDate") long alarmDate);

    @POST("/lc/cameraControl/restartDevice")
    ApiCall<StateResult> restartCamera(@Body RequestBody body);

    @POST("/lc/cameraControl/setDeploymentTime")
    ApiCall<StateResult> setLcDeploymentTime(@Body RequestBody body);

    @GET("/lc/cameraControl/getDeploymentTime")
    ApiCall<StateResult<LCDepTime>> getLcDeploymentTime(@Query("deviceId") String deviceId);

    @POST("/lc/cameraControl/setMySetting")
    ApiCall<StateResult> setCameraMySetting(@Body RequestBody body);

    @GET("/lc/cameraControl/getMySetting")
    ApiCall<StateResult<DeviceData>> getCameraMySetting(@Query("deviceId") String deviceId);

    @POST("/lc/cameraControl/checkPhone")
    ApiCall<StateResult<CheckPhone>> checkCameraPhone(@Body RequestBody body);

    @POST("/lc/cameraControl/deviceTransfer")
    ApiCall<StateResult> transferCameraDevice(@Body RequestBody body);


    @POST("/lc/cameraControl/recoverSDCard")
    ApiCall<StateResult> recoverSdCard(@Body RequestBody body);

    @GET("/lc/cameraControl/deviceSdcardStatus")
    ApiCall<StateResult<SDCardStatus>> getSdCardStatus(@Query("deviceId") String deviceId);

    @GET("/lc/deviceInfo")
    ApiCall<StateResult<LcCameraInfoBean>> getLcCameraInfo(@Query("deviceId") String deviceId);

    @GET("/lc/cameraControl/storageInfo")
    ApiCall<StateResult<StorageBean>> getStorageInfo(@Query("deviceId") String deviceId);

    @POST("/lc/cameraControl/setAlarmRegion")
    ApiCall<StateResult> setAlarmRegion(@Body RequestBody body);

    @GET("/lc/cameraControl/getAlarmRegion")
    ApiCall<AlarmRegionBean> getAlarmRegion(@Query("deviceId") String deviceId);

    @POST("/lc/bindDevice")
    ApiCall<StateResult> bindLcDevice(@Body RequestBody body);

    @POST("/lc/unbindDevice")
    ApiCall<StateResult> unbindLcDevice(@Body RequestBody body);

    @GET("/v1/authenticator/YOUR_APP_ID/YOUR_APP_SECRET")
    ApiCall<GalsaNiaAuthorization> getAuthenticatorInfo();

    @POST("/lc/cameraControl/controlDeviceWifi")
    ApiCall<StateResult> controlCameraWifi(@Body RequestBody body);

    // 通用接口
    @POST("/device/telink/bind")
    ApiCall<Map> bindTelinkDevice(@Body RequestBody body);

    //获取联动
    @GET("/rule/iftttRule_v2")
    ApiCall<ArrayList<SceneLinkageResponse>> getLinkageRules(@Query("page") int page, @Query("size") int size);

    //删除联动
    @DELETE("/rule/iftttRule")
    ApiCall<DeleteLinkageSceneResponse> deleteLinkageRule(@Query("ruleId") String ruleId);

    @DELETE("/rule/iftttRule")
    ApiCall<ErrorResponse> deleteLinkageRuleWithToken(@Query("ruleId") String ruleId, @Query("randomToken") String randomToken);

    //修改设备联动开关
    @PUT("/rule/iftttRule_v2")
    ApiCall<ErrorResponse> setLinkageRuleEnabled(@Query("ruleId") String ruleId, @Query("enable") boolean enable, @Body RequestBody body);

    //添加联动
    @POST("/rule/iftttRule_v2")
    ApiCall<ErrorResponse> createLinkageRule(@Body RequestBody body);

    //获取情景列表
    @GET("/scene")
    ApiCall<ArrayList<SceneOneKeyResponse>> getOneKeyScenes();

    //删除场景
    @DELETE("/scene/{sceneId}")
    ApiCall<ArrayList<DeleteOneKeySceneBean>> deleteOneKeyScene(@Path("sceneId") String sceneId);

    @DELETE("/scene/{sceneId}")
    ApiCall<ErrorResponse> deleteSceneWithRules(@Path("sceneId") String sceneId, @Query("iftttIds") String iftttIds);

    //创建场景
    @POST("/scene")
    ApiCall<ErrorResponse> createScene(@Body RequestBody body);

    //编辑情景
    @PATCH("/scene/{sceneId}")
    ApiCall<ErrorResponse> updateScene(@Path("sceneId") String sceneId, @Body RequestBody requestBody);

    //获取场景模板
    @GET("/sceneTemplate")
    ApiCall<List<SceneOneKeyResponse>> getSceneTemplates();

    @PATCH("/sceneSort")
    ApiCall<Map> sortScenes(@Body RequestBody body);

    @POST("/external/feedback")
    ApiCall<StateResult> submitFeedback(@Body RequestBody body);

    @GET("/device/auth/count")
    ApiCall<String> getDeviceAuthCount(@Query("ctrlKey") String ctrlKey);

    @GET("/device/all/count")
    ApiCall<String> getAllDeviceCount();


    @GET("/devices")
    ApiCall<ArrayList<DevicesResponse>> getDevicesInFolder(@Query("folderId") String folderId, @Query("quickOperation") boolean quickOperation);

    @GET("/devices")
    ApiCall<ArrayList<GatewayResponse>> getGatewaysByProduct(@Query("pid") String pid, @Query("quickOperation") boolean quickOperation,@Query("type") String type);

    @GET("/api/v2/product")
    ApiCall<ArrayList<DeviceProductResponse>> getProducts(@Query("filterFlag") boolean filterFlag,
                                                              @Query("pid") String pid);

    @GET("/api/v2/product/describe/category")
    ApiCall<ArrayList<ProductDescribeResponse>> getProductDescriptions(@Query("category") String category,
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
    ApiCall<NowWeatherResponse> getNowWeather(@Query("location") String location, @Query("timestamp") long timestamp,
                                           @Query("sign") String sign,
                                           @Query("language") String language);

    @POST("/api/v1/zigBee/register")
    ApiCall<Map> registerZigbeeDevice(@Body RequestBody body);

    @GET("/external/device/protocolTemplate")
    ApiCall<Map> getProtocolTemplate(@Header("X-Hekr-ProdPubKey") String createBy);

    @POST("/api/v1/raw/encode")
    ApiCall<StateResult> encodeRawData(@Body RequestBody body);
    @POST("/api/v1/raw/decode")
    ApiCall<StateResult> decodeRawData(@Body RequestBody body);


    @PATCH("/rule/iftttRuleSort")
    ApiCall<Map> sortLinkageRules(@Body RequestBody body);

    @GET("/speech/deviceList")
    ApiCall<SoundListBean> getSpeechDeviceList();

    @GET("/speech/myVoiceBox")
    ApiCall<SoundIsBind> getMyVoiceBox(@Query("pid") String pid);

    @GET("/speech/scene/get")
    ApiCall<GetSceneBean> getSpeechScene();

    @POST("/speech/scene/add")
    ApiCall<StateResult> addSpeechScene(@Body RequestBody body);

    @DELETE("/speech/scene/delete")
    ApiCall<StateResult> deleteSpeechScene(@Query("id") String id);

    @POST("/device/quavaDor/bind")
    ApiCall<StateResult<BindSoundBean>> bindQuavaDor(@Body RequestBody body);

    @POST("/speech/userMapping")
    ApiCall<StateResult> bindSpeechUser(@Query("speechUserId") String speechUid);

    // Ota升级

    @GET("/api/v1/app/apkVersion")
    ApiCall<UpgradeApkInfoResponse> getApkVersion(@Query("pid") String pid, @Query("platform") int platform);

    @GET("/api/v1/category/simpleList")
    ApiCall<ArrayList<DeviceProductResponse>> getCategorySimpleList();

    //从服务器获取设备更新信息
    @POST("/external/device/fw/ota/check")
    ApiCall<ArrayList<DeviceCheckUpdateBean>> checkFirmwareOta(@Body RequestBody body);

    @POST("/external/device/fw/zig/ota/check")
    ApiCall<List<DeviceCheckUpdateBean>> checkZigbeeOtaUpdate(@Body RequestBody body);

    @GET("/v1/mcu-ota/check")
    ApiCall<List<McuInfo>> checkMcuOta(@Query("ctrlKeys") String ctrlKeys);

    @GET("/api/v2/newPlay/all")
    ApiCall<NewPlayBean> getNewPlayList(@Query("pid") String pid);

    @GET("/api/v2/commonProblem/app")
    ApiCall<CommonProblemResponse> getCommonProblems(@Query("pid") String pid);

    @GET("/api/v1/app/advertising")
    ApiCall<ArrayList<MallsBean>> getAdvertisements(@Query("pid") String pid, @Query("type") String type);

    @GET("/api/v1/zigBee/protocolAndH5pageList")
    ApiCall<H5PageResp> getProtocolAndH5Pages();


    // Telink light control api

    @GET("/v2/telink/bulb/product")
    ApiCall<List<Map>> getBulbProducts();

    @POST("/v2/telink/bulb/bind")
    ApiCall<Map> bindBulbDevice(@Body RequestBody body);

    @PATCH("/v2/telink/bulb/curMaxProvisionerAddress")
    ApiCall<Map> setBulbMaxProvisionerAddress(@Body RequestBody body);

    @GET("/telink/bulb/bluetooth/setting")
    ApiCall<Map> getBulbBluetoothSetting();

    @POST("/telink/bulb/bluetooth/setting")
    ApiCall<Map> setBulbBluetoothSetting(@Body RequestBody body);

    @POST("/v2/telink/bulb/group")
    ApiCall<Map> createBulbGroup(@Body RequestBody body);

    // 子设备推送绑定
    @POST("/user/subDevicePushBind")
    ApiCall<Map> bindSubDevicePush(@Body RequestBody body);

    // 校验设备绑定账号（devTid、bindKey）
    @GET("/device/bind/check")
    ApiCall<StateResult> checkAccount(@Query("devTid") String devTid, @Query("bindKey") String bindKey, @Query("force") boolean force);

    // 设备在线状态
    @GET("/device/status")
    ApiCall<StateResult> getDeviceStatus(@Query("deviceId") String deviceId);

    // 设备控制页面：协议、页面信息与设备详情（DeviceUrlUtils）

    @GET("/api/v1/console/protocol")
    ApiCall<Map> getConsoleInfo(@Query("prd") String prd);

    @GET("/api/v1/console/data")
    ApiCall<DeviceOperationResponse> getConsoleData(@Query("prd") String prd);

    @POST("/api/v1/console/device/detail")
    ApiCall<ArrayList<DeviceCheckUpdateBean>> queryConsoleDeviceDetail(@Body RequestBody body);

    @GET("/api/v1/web/info")
    ApiCall<ErrorResponse> getWebInfo(@Query("prdPublicKey") String prdPublicKey);

    @GET("/api/v1/web/status")
    ApiCall<DevicesResponse> getWebStatus(@Query("tid") String tid);

    @GET("/api/v1/web/data")
    ApiCall<List<BluetoothGroupBean>> getWebData(@Query("prdPublicKey") String prdPublicKey);

    @POST("/api/v1/device/bind")
    ApiCall<com.belvara.iot.bean.ScanCodeDeviceResponse> bindDevice(@Body RequestBody body);

    @GET("/api/v1/device/registered/{devTid}")
    ApiCall<StateResult<LCCameraUpdate>> queryRegisteredDeviceDetail(@Path("devTid") String devTid);

    @GET("/api/v1/device/detail/{devTid}")
    ApiCall<CameraVersionResp> queryDeviceDetail(@Path("devTid") String devTid);

    // 固件升级进度（0-100）
    @GET("/api/v1/device/upgradeStatus/{devTid}")
    ApiCall<String> getDeviceUpgradeStatus(@Path("devTid") String devTid);

    @POST("/api/v1/group/{key}/deviceList")
    ApiCall<Map> saveDeviceList(@Path("key") String key, @Body RequestBody body);

    @PUT("/api/v1/group/{key}/deviceList")
    ApiCall<Map> updateDeviceList(@Path("key") String key, @Body RequestBody body);
}
