/*
 * Holds the app's server addresses and endpoint paths as static strings, with no methods and no
 * logic. Host constants give full base addresses, while most others are relative paths. Some of
 * these carry brace-wrapped segments such as {devTid} or {familyId} that a caller must fill in
 * before a request. Final fields are compile-time constants copied into any class that reads them,
 * while the non-final domain fields can be reassigned at runtime.
 */
package com.belvara.iot.api.common;

public class HttpConfig {
    //1．环境
    //正式环境
    public static final String KHA_CONSOLE_BASE_URL = "https://console-openapi.cloudhome.example";//内部api
    /**
     * Holds the same value as KHA_BASE_URL below, so login and registration calls and the general
     * user and device calls reach one host; changing only one of them would split them.
     */
    public static final String KHA_UAA_BASE_URL = "https://uaa-openapi.cloudhome.example";//登录，注册
    public static final String KHA_BASE_URL = "https://uaa-openapi.cloudhome.example";//for service common:1，用户.2，设备，3:等接口
    public static final String KHA_WEB_BASE_URL = "https://webapi-openapi.cloudhome.example";//web端api
    /**
     * KHA_DOMAIN is final and equals CHINADOMAIN, but only CHINADOMAIN and INTERNATIONDOMAIN can
     * be reassigned, so code reading KHA_DOMAIN keeps the compiled value even if the others
     * change.
     */
    public static final String KHA_DOMAIN = "cloudhome.example";
    public static String CHINADOMAIN = "cloudhome.example";
    public static String INTERNATIONDOMAIN = "globalhome.example";

    //2.通用参数
    public static String KHA_WEB_SOCKET_URL = "wss://hub.cloudhome.example:186";

    //3.HTTP接口
    public static final String KHA_API_CHECK_VERIFY_CODE = "/sms/checkVerifyCode";//校验短信验证码
    /**
     * The SMS paths have no version prefix, while the captcha fetch sits under /api/v1 and its
     * check under /images, so each pair must be joined to the base URL that serves it.
     */
    public static final String KHA_API_GET_VERIFY_CODE = "/sms/getVerifyCode";//获取短信验证码
    public static final String KHA_API_GET_VERIFY_IMAGE_CODE = "/api/v1/captcha";//获取图形验证码
    public static final String KHA_API_CHECK_VERIFY_IMAGE_CODE = "/images/checkCaptcha";//校验图形验证码

    public static final String KHA_API_CHANGE_PHONE_NUM = "/changePhoneNumber";//修改手机
    public static final String KHA_API_CHANGE_PASSWORD = "/changePassword";//修改密码
    /**
     * The query string ?type=phone is already part of this path, as it is for KHA_API_REGISTER, so
     * any further query parameter must be joined with & rather than ?.
     */
    public static final String KHA_API_RESET_PASSWORD = "/resetPassword?type=phone";//重置密码
    public static final String KHA_API_WE_CHAT_LOGIN = "/MOAuth";//微信登录
    public static final String KHA_API_REGISTER = "/register?type=phone";//3.6.注册
    public static final String KHA_API_LOGIN = "/login";//3.5.登录

    /**
     * Name and photo URL changes sit under /user/profile, while the avatar upload goes to the
     * separate /user/file path.
     */
    public static final String KHA_API_ACCOUNT_INFO = "/user/profile";//1.1.获取用户信息
    public static final String KHA_API_UPDATE_NAME = "/user/profile/name";//1.3.修改用户名
    public static final String KHA_API_UPDATE_PHOTO = "/user/file";//1.4.	上传头像
    public static final String KHA_API_UPDATE_PHOTO_URL = "/user/profile/url";//1.5.	保存头像url


    /**
     * /devices and /device are distinct endpoints, so dropping or adding the final s switches the
     * call.
     */
    public static final String KHA_API_DEVICES = "/devices";//1.1.获取设备列表
    public static final String KHA_API_DEVICE = "/device";//2.1设备绑定
    /**
     * {ctrlKey} in this path and the next marks a segment that must be filled in with a control
     * key before the request is made.
     */
    public static final String KHA_API_DEVICE_SWITCH_WIFI = "/device/{ctrlKey}/wifi";//2.2生成ssid及配置wifi密码(zigbee网关使用）
    public static final String KHA_API_DEVICE_POLLING_WIFI = "/device/{ctrlKey}/features";//2.3查询扩展wifi设备配置状态(zigbee网关使用）
    /**
     * Shares the exact path /device/{devTid} with KHA_API_SET_DEVICE_NAME, so the path alone does
     * not tell these two calls apart.
     */
    public static final String KHA_API_DEVICE_CONFIG_FINISH = "/device/{devTid}";//2.4设备配置完成
    public static final String KHA_API_GATEWAY = "/gateway";//网关

    /**
     * Names its segment {delDevTid} rather than {devTid}, so a substitution keyed on {devTid}
     * would leave this path unchanged.
     */
    public static final String KHA_API_DELETE_DEVICE = "/device/{delDevTid}";//5.1.置顶/删除设备
    public static final String KHA_API_DEVICE_CONTROL = "/deviceControl";//4.2.设备控制
    public static final String KHA_API_SET_DEVICE_NAME = "/device/{devTid}";//3.2.设置设备名称
    /**
     * Needs two segments filled in, {parentDevTid} first and then {devTid}.
     */
    public static final String KHA_API_SET_SUB_DEVICE_NAME = "/device/{parentDevTid}/{devTid}";//3.3.设置子设备名称
    public static final String KHA_API_DEVICE_PROTOCOL = "/family/device/protocol";//3.4.	更改App设备指令信息

    public static final String KHA_API_FAMILY = "/family";//获取家庭列表
    public static final String KHA_API_FAMILY_SINGLE = "/family/single";//获取家庭成员信息
    public static final String KHA_API_FAMILY_ADD = "/family/add";//添加家庭
    public static final String KHA_API_FAMILY_DELETE = "/family/delete";//删除家庭
    /**
     * Member paths carry {familyId} in the path, while adding, deleting, renaming and relocating a
     * family use fixed /family paths with no id segment.
     */
    public static final String KHA_API_UPDATE_FAMILY_MEMBER_CTRL_KEYS = "/family/{familyId}/member/ctrlKeys";//更新用户开放设备
    public static final String KHA_API_UPDATE_FAMILY_MEMBER_INFO = "/family/{familyId}/member/info";//更新用户背信息
    public static final String KHA_API_ADD_FAMILY_MEMBER = "/family/{familyId}/member";//添加家庭成员
    public static final String KHA_API_UPDATE_FAMILY_NAME = "/family/update/name";//修改家庭名称
    public static final String KHA_API_UPDATE_FAMILY_ADDRESS = "/family/update/address";//修改家庭坐标
    public static final String KHA_API_DELETE_FAMILY_MEMBER = "/family/{familyId}/member/delete";//删除家庭成员

    public static final String KHA_API_DECODE = "/api/v1/raw/decode";//个推-信鸽解码
    public static final String KHA_API_ENCODE = "/api/v1/raw/encode";//个推-信鸽编码
    /**
     * Binding goes to /user/pushTagBind and unbinding to /user/unbindPushAlias; the names do not
     * mirror each other, so neither path can be derived from the other.
     */
    public static final String KHA_API_BIND_PUSH = "/user/pushTagBind";//1.1.1.个推绑定
    public static final String KHA_API_UN_BIND_PUSH = "/user/unbindPushAlias";//1.1.2.个推解绑、互踢功能

    public static final String KHA_API_MESSAGE_DEVICE = "/user/allDevicesInfo";//获取设备消息列表
    public static final String KHA_API_MESSAGE_DEVICE_EMPTY = "/user/warnings";//点击清空（设备）
    /**
     * Marking one device message read takes an {id} in the path, while KHA_MESSAGE_DEVICE_ALL_READ
     * below has no id and lacks the API_ part of the usual name prefix.
     */
    public static final String KHA_API_MESSAGE_DEVICE_READ = "/api/v1/notification/{id}";//标记已读（设备）

    public static final String KHA_MESSAGE_DEVICE_ALL_READ = "/api/v1/warning";//全部已读（设备）
    public static final String KHA_API_MESSAGE_PLATFORM = "/api/v1/app/push/history";//平台消息列表
    /**
     * Platform push history paths share /api/v1/app/push/history; the read path puts {id} before
     * /read, while clear and unread count are fixed suffixes.
     */
    public static final String KHA_API_READ_MSG_FOLDER = "/api/v1/app/push/history/{id}/read";//消息已读
    public static final String KHA_API_CLEAR_MSG = "/api/v1/app/push/history/clear";//清空平台消息
    public static final String KHA_API_GET_UNREAD_STATUS = "/api/v1/app/push/history/unread/count";//平台未读状态
    public static final String KHA_API_MALLS_LIST = "/api/v1/app/advertising";//广告banner
    public static final String KHA_API_SUB_DEVICE = "/devices/sub";//展示子设备列表
    public static final String KHA_API_DELETE_SUB_DEVICE = "/device/delSubDevice";//删除子设备接口
    /**
     * Needs two segments filled in, first {devTid} and then {subDevTid}.
     */
    public static final String KHA_API_SUB_DEVICE_CONFIG_FINISH = "/device/{devTid}/{subDevTid}";//子设备配置完成
    public static final String KHA_API_DELETE_AUTHORIZATION_DEVICE = "/authorization";//删除授权设备
    /**
     * Differs from KHA_API_DEVICES only by the /all suffix.
     */
    public static final String KHA_API_DEVICES_ALL = "/devices/all";//4.1.	获取所有设备列表

    public static final String KHA_API_FEEDBACK = "/external/feedback";//截屏反馈
    public static final String KHA_API_NOW_WEATHER = "/external/now";//根据位置信息获取其当前天气信息：实况（包含语音播报提示）

    /**
     * Product list and category description both sit under /api/v2/product, while most other paths
     * here use /api/v1 or no version prefix.
     */
    public static final String KHA_API_PRODUCT = "/api/v2/product";//获取商品列表
    public static final String KHA_API_PRODUCT_DESCRIBE = "/api/v2/product/describe/category";//产品分类描述

    /**
     * Paths under /galsaNia/ and the /lc/ paths further down are separate sets. Calls with the
     * same purpose, such as updateVersion and rotate, exist in both under different prefixes.
     */
    public static final String KHA_API_SET_VIDEO_DIRECTION = "/galsaNia/cameraControl/setVideoDirection";//左右翻videomode
    /**
     * Many camera settings come in pairs, such as setVideoDirection and getVideoDirection, whose
     * paths differ only in the get or set at the start of the last segment.
     */
    public static final String KHA_API_GET_VIDEO_DIRECTION = "/galsaNia/cameraControl/getVideoDirection";//获取翻转状态
    public static final String KHA_API_EDIT_DEFINITION = "/galsaNia/cameraControl/quality";//视频清晰度
    public static final String KHA_API_UPDATE_CAMERA_FIRMWARE = "/galsaNia/cameraControl/updateVersion";//升级摄像头固件"
    /**
     * The progress path is the upgrade path with Progress appended.
     */
    public static final String KHA_API_UPDATE_CAMERA_FIRMWARE_PROGRESS = "/galsaNia/cameraControl/updateVersionProgress";//升级摄像头固件-升级进度"
    /**
     * bindList, bindDevice, unbindDevice, updateCamera, deviceInfo and alarmMessage sit directly
     * under /galsaNia, outside the cameraControl group.
     */
    public static final String KHA_API_GET_CAMERALIST = "/galsaNia/bindList";//获取用户绑定摄像头列表
    public static final String KHA_API_SET_TF_FORMAT = "/galsaNia/cameraControl/setTfFormat";//格式化sd卡
    public static final String KHA_API_GET_TF_FORMAT = "/galsaNia/cameraControl/getTfFormat";//获取TF卡格式化状态
    public static final String KHA_API_BIND_CAMERA = "/galsaNia/bindDevice";//绑定摄像头设备
    public static final String KHA_API_UNBIND_CAMERA = "/galsaNia/unbindDevice";//解绑摄像头设备
    public static final String KHA_API_EDIT_CAMERA_INFO = "/galsaNia/updateCamera";//修改摄像头信息
    public static final String KHA_API_SET_SLEEP_SWITCH = "/galsaNia/cameraControl/setSleepSwitch";//开启休眠
    public static final String KHA_API_GET_SLEEP_SWITCH = "/galsaNia/cameraControl/getSleepSwitch";//获取休眠状态
    /**
     * Lies under /worthCloud/v2 rather than /galsaNia, although it is declared among the camera
     * paths.
     */
    public static final String KHA_API_CAMERA_ENABLE_BIND_LIST = "/worthCloud/v2/enableBind/list";//v2.0.获取本地可绑定WIFI摄像头列表
    public static final String KHA_API_GET_CAMERA_INFO = "/galsaNia/deviceInfo";//获取摄像头信息
    public static final String KHA_API_GET_ALERT_MSG = "/galsaNia/alarmMessage";//获取摄像头告警信息列表
    public static final String KHA_API_DIRECT_CAMERA = "/galsaNia/cameraControl/rotate";//摄像头转动bu ，
    public static final String KHA_API_SET_CAMERA_FOLLOW = "/galsaNia/cameraControl/setMoveTrack";//摄像头的跟踪开启/关闭
    public static final String KHA_API_GET_CAMERA_FOLLOW = "/galsaNia/cameraControl/getMoveTrack";//获取摄像头的跟踪状态
    public static final String KHA_API_GET_CAMERA_VERSION = "/galsaNia/cameraControl/getVersion";//识别当前摄像头是否已是最新版本
    public static final String KHA_API_SET_LIGHT_SWITCH = "/galsaNia/cameraControl/setLightSwitch";//开启/关闭指示灯
    public static final String KHA_API_GET_CAMERA_VOLUME = "/galsaNia/cameraControl/getVolume";//获取摄像头音量
    public static final String KHA_API_SET_CAMERA_VOLUME = "/galsaNia/cameraControl/setVolume";//设置摄像头音量

    /**
     * The family alarm switch pair uses getFamilyAlarmSetting and setFamilyAlarmSetting under the
     * same cameraControl prefix as the other camera settings.
     */
    public static final String KHA_API_GET_ALERT_SETTINGS = "/galsaNia/cameraControl/getFamilyAlarmSetting";//获取告警开关
    public static final String KHA_API_EDIT_ALERT_SETTINGS = "/galsaNia/cameraControl/setFamilyAlarmSetting";//修改告警开关

    public static final String KHA_API_GET_ANOTHER_NAME = "/api/v1/device/anotherName";//子设备名称

    /**
     * Binding and unbinding a third-party account share /account and differ only in the last
     * segment.
     */
    public static final String KHA_API_BIND_OTHER_ACCOUNT = "/account/bind";//绑定第三方
    public static final String KHA_API_UNBIND_OTHER_ACCOUNT = "/account/unbind";//解绑第三方

    /**
     * Declared apart from setLightSwitch above, but both use /galsaNia/cameraControl.
     */
    public static final String KHA_API_GET_LIGHT_SWITCH = "/galsaNia/cameraControl/getLightSwitch";//获取灯光开关
    /**
     * Token refresh has no version or group prefix.
     */
    public static final String KHA_API_REFRESH_TOKEN = "/token/refresh";//刷新token
    /**
     * Bluetooth paths come in two sets, /telink/bulb with no version and /v2/telink/bulb with one,
     * so the constant chosen decides which set a call goes to.
     */
    public static final String KHA_API_SEND_BLUETOOTH_CONFIG = "/telink/bulb/bluetooth/setting";//发送蓝牙设备配置
    public static final String KHA_API_SEQUENCENUMBER_SETTINGS = "/telink/bulb/bluetooth/sequenceNumber";//蓝牙序列号设置

    public static final String KHA_API_FOLDER = "/folder";//获取文件夹列表
    /**
     * Editing a folder or its order takes {folderId} in the path, while KHA_API_FOLDER_SORT below
     * uses a fixed path.
     */
    public static final String KHA_API_UPDATE_FOLDER = "/folder/{folderId}";//修改文件夹或排序
    /**
     * /newFolder does not share the /folder prefix of the other folder paths.
     */
    public static final String KHA_API_FOLDER_DEVICE = "/newFolder";//获取文件夹设备隶属关系
    public static final String KHA_API_FOLDER_SORT = "/folder/sort";//页面排序
    public static final String KHA_API_ADD_FOLDER = "/folder/add";//添加文件夹
    public static final String KHA_API_DELETE_FOLDER = "/folder/delete";//删除文件夹
    public static final String KHA_API_MOVE_FOLDER_DEVICE = "/folder/move";//移动文件夹设备到其他文件夹

    /**
     * As in the /galsaNia set, most /lc paths sit under cameraControl, while bindDevice,
     * unbindDevice, deviceInfo and alarmMessage sit directly under /lc.
     */
    public static final String KHA_API_DAHUA_CHECKPHONE_ISREGISTER = "/lc/cameraControl/checkPhone";//检测用用户是否注册
    public static final String KHA_API_BIND_DAHUA_CAMERA = "/lc/bindDevice";//绑定云视讯摄像头或者mqtt摄像头
    public static final String KHA_API_UNBIND_DAHUA_CAMERA = "/lc/unbindDevice";//解绑定云视讯摄像头或者mqtt摄像头
    public static final String KHA_API_DAHUA_CAMERA_RECOVER_SDCARD = "/lc/cameraControl/recoverSDCard";//格式化SD卡
    public static final String KHA_API_DAHUA_CAMERA_STORAGE = "/lc/cameraControl/storageInfo";//获取存储状态
    public static final String KHA_API_DAHUA_CAMERA_SDCARD = "/lc/cameraControl/deviceSdcardStatus";//SD卡状态
    public static final String KHA_API_DAHUA_CAMERA_CHANGEWIFI = "/lc/cameraControl/controlDeviceWifi";//设置更换wifi
    public static final String KHA_API_DAHUA_CAMERA_DEPTIME = "/lc/cameraControl/getDeploymentTime";//获取布防时间段
    public static final String KHA_API_DAHUA_CAMERA_SET_DEPTIME = "/lc/cameraControl/setDeploymentTime";//设置布防时间段
    public static final String KHA_API_DAHUA_CAMERA_GET_ALARMREGION = "/lc/cameraControl/getAlarmRegion";//获取报警区域
    public static final String KHA_API_DAHUA_CAMERA_SET_ALARMREGION = "/lc/cameraControl/setAlarmRegion";//设置报警区域
    /**
     * This constant and the next hold the same path, so either one reaches the same endpoint.
     */
    public static final String KHA_API_DAHUA_CAMERA_UPDATE = "/lc/cameraControl/updateVersion";//升级固件
    public static final String KHA_API_DAHUA_CAMERA_UPDATE_VERSION = "/lc/cameraControl/updateVersion";//升级固件
    public static final String KHA_API_DAHUA_CAMERA_CAN_UPDATE = "/lc/cameraControl/getVersion";//获取最新版本
    public static final String KHA_API_DAHUA_CAMERA_RESTART = "/lc/cameraControl/restartDevice";//重启设备
    public static final String KHA_API_DAHUA_CAMERA_SET_SETINFO = "/lc/cameraControl/setMySetting";//设置设备属性
    public static final String KHA_API_DAHUA_CAMERA_GET_SETINFO = "/lc/cameraControl/getMySetting";//获取设置属性
    public static final String KHA_API_DAHUA_CAMERA_ROTATE = "/lc/cameraControl/rotate";//设备方向
    public static final String KHA_API_DAHUA_CAMERA_TRANSFER = "/lc/cameraControl/deviceTransfer";
    public static final String KHA_API_DAHUA_CAMERA_INFO = "/lc/deviceInfo";//设备信息
    public static final String KHA_API_DAHUA_CAMERA_ALERT = "/lc/alarmMessage";//报警列表查询
    /**
     * /group is also the value of KHA_API_GET_BLUETOOTH_DEVICE_GROUP below, so both constants name
     * one path.
     */
    public static final String KHA_API_GROUP_ACT = "/group";//根据设备ID获取分组
    public static final String KHA_API_GET_BLUETOOTH_DEVICE = "/telink/bulb/device";//获取蓝牙设备
    public static final String KHA_API_GET_BLUETOOTH_SETTINGS = "/v2/telink/bulb";//获取蓝牙设置
    /**
     * {groupId} appears in this path and the next two; the remove path puts it after
     * /removeDevice, and the address path puts it before /address.
     */
    public static final String KHA_API_ADD_BLUETOOTH_DEVICE_TO_GROUP = "/group/{groupId}";//添加蓝牙灯到分组
    public static final String KHA_API_REMOVE_BLUETOOTH_FROM_GROUP = "/group/removeDevice/{groupId}";//设置蓝牙灯从分组中移除
    public static final String KHA_API_EDIT_BLUETOOTH_GROUP_ADDRESS = "/group/{groupId}/address";//更新分组地址
    public static final String KHA_API_GET_DEVICE_COUNT = "/device/all/count";//家庭组总的设备个数
    public static final String KHA_API_UPDATE_MESH_ADDRESS = "/v2/telink/bulb/curMaxProvisionerAddress";//更新mesh地址
    public static final String KHA_API_GET_MID2PRO = "/v2/telink/bulb/product";//支持mesh的设备
    public static final String KHA_API_BIND_BLUETOOTH_DEVICE = "/device/telink/bind";//device/telink/bind
    public static final String KHA_API_ASYNC_BLUETOOTH_DEVICE = "/v2/telink/bulb/bind";//同步蓝牙设备
    /**
     * One-key scene paths build on /scene; this one adds /use after {sceneId}/delete, so it
     * differs from the next constant only in that final segment.
     */
    public static final String KHA_API_DELETE_USE_ONE_KEY_SCENE = "/scene/{sceneId}/delete/use";//一键场景删除状态，不删除
    public static final String KHA_API_DELETE_ONE_KEY_SCENE = "/scene/{sceneId}/delete";//一键场景删除
    public static final String KHA_API_ADD_ONE_KEY_SCENE = "/scene/add";//一键场景新加
    public static final String KHA_API_UPDATE_ONE_KEY_SCENE = "/scene/{sceneId}";//一键场景修改
    /**
     * The sort path is the single segment iftttRuleSort, not a child of /rule/iftttRule.
     */
    public static final String KHA_API_UPDATE_LINK_SCENE_SORT = "/rule/iftttRuleSort";//自动场景更新排序
    public static final String KHA_API_SCAN_CODE_DEVICE = "/device/scan";//扫描二维码
    /**
     * Adding appends /add to the list path /rule/iftttRule_v2, while the delete and use paths go
     * to /rule/iftttRule without the _v2 suffix.
     */
    public static final String KHA_API_LINKAGE_SCENE_ADD = "/rule/iftttRule_v2/add";//自动场景增加
    public static final String KHA_API_LINKAGE_SCENE_LIST = "/rule/iftttRule_v2";//自动场景列表
    public static final String KHA_API_DELETE_USE_LINKAGE_SCENE = "/rule/iftttRule/use";//自动场景不删除
    public static final String KHA_API_GET_PIN_CODE = "/getPINCode";//获取新的8位pin码
    public static final String KHA_API_GET_BLUETOOTH_DEVICE_GROUP = "/group";//获取蓝牙灯分组
    public static final String KHA_API_CREATE_BLUEGROUPS = "/v2/telink/bulb/group";//建立蓝牙灯分组
    /**
     * /sceneSort is separate from the /scene paths and does not share their prefix.
     */
    public static final String KHA_API_UPDATE_ONEKEY_SCENE_SORT = "/sceneSort";//更新排序
    public static final String KHA_API_GET_SCENE_TEMPLATE = "/sceneTemplate";//获取场景模板
    public static final String KHA_API_ONE_KEY_SCENE_LIST = "/scene";//一键场景列表
    public static final String KHA_API_SPEECH_USERID = "/speech/userMapping";//获取语音id
    public static final String KHA_API_NEW_PLAY = "/api/v2/newPlay/all";//应用市场api
    public static final String KHA_API_COMMON_PROBLEM = "/api/v2/commonProblem/app";//常见问题
    public static final String KHA_API_GET_ALL_ZIGBEEN = "/api/v1/zigBee/protocolAndH5pageList";//获取带有h5页面的设备
    /**
     * Unlike the other paths, this one carries its fill-in values, {ruleId} and {enable}, in the
     * query string rather than in path segments.
     */
    public static final String KHA_API_UPDATE_LINKAGE_SCENE = "/rule/iftttRule_v2?ruleId={ruleId}&enable={enable}";//开关自动场景
    public static final String KHA_API_DELETE_LINKAGE_SCENE = "/rule/iftttRule";//删除自动场景
    /**
     * Only the voice bind path is under /device; the other voice box and speech scene paths sit
     * under /speech.
     */
    public static final String KHA_API_BIND_SOUND = "/device/quavaDor/bind";//语音设备绑定
    public static final String KHA_API_SOUND_IS_BIND = "/speech/myVoiceBox";//	获取已绑定的音箱
    public static final String KHA_API_SOUND_LIST = "/speech/deviceList";//	获取家庭内所有可用的语音播放设备
    /**
     * Speech scene add, delete and get share /speech/scene and differ only in the last segment.
     */
    public static final String KHA_API_SOUND_ADD_SCENE = "/speech/scene/add";//语音设置场景
    public static final String KHA_API_SOUND_DELETE_SCENE = "/speech/scene/delete";//语音删除场景
    public static final String KHA_API_SOUND_GET_SCENE = "/speech/scene/get";//	获取当前语音场景信息
    public static final String KHA_API_DEVICE_OPERATION_LIST = "/api/v1/protocol";//获取设备接口
    public static final String KHA_API_GET_NEW_DEVICE_LIST = "/getNewDeviceList";//获取新设备
    public static final String KHA_API_GET_DEVICE_AUTH_COUNT = "/device/auth/count";//获取被授权的设备数量

    /**
     * The virtual path is the non-virtual path below with /virtual appended.
     */
    public static final String KHA_API_SCAN_VIRTUAL_CODE_DEVICE = "/authorization/reverse/register/virtual";//扫码获取虚拟商品信息
    public static final String KHA_API_SCAN_UN_VIRTUAL_CODE_DEVICE = "/authorization/reverse/register";//扫码获取非虚拟商品信息

    /**
     * This host is separate from the hosts at the top; the THIRD_API_ paths that follow are
     * relative paths beginning with /v1.
     */
    public static final String THIRD_WANJIAAN_BASE_URL = "https://iot.galsania.net";//万佳安对应的地址

    public static final String THIRD_API_CAMERA_REQ_TOKEN = "/v1/authenticator/APP_ID_PLACEHOLDER/APP_SECRET_PLACEHOLDER";//获取token值
    /**
     * Bind, device info and bind status share /v1/devices and differ only in the last segment.
     */
    public static final String THIRD_API_GALSANIA_BIND_CAMERA = "/v1/devices/add";//绑定摄像头
    public static final String THIRD_API_CAMERA_DEVICE_STATUS = "/v1/devices/info";//获取摄像头设备信息
    public static final String THIRD_API_CAMERA_BIND_STATUS = "/v1/devices/bind_status";//摄像头绑定状态
    /**
     * Although declared after the third-party paths, this one uses the /api/v1/zigBee prefix
     * shared with KHA_API_GET_ALL_ZIGBEEN.
     */
    public static final String KHA_API_ASYNC_DEVICE="/api/v1/zigBee/register"; //zigbee同步设备


    /**
     * Protocol templates live under /external/device, the prefix also used by the firmware checks
     * at the end.
     */
    public static final String KHA_API_DEVICE_PROTOCOL_LIST = "/external/device/protocolTemplate";
    public static final String KHA_API_BIND_THIRD_PLATFORM_LIST = "/oauth/client/bind/list";
    public static final String KHA_API_THIRD_PLATFORM_LIST = "/oauth/client/list";//第三方绑定列表
    public static final String INSTRUCTION_LIST = "/api/v1/category/simpleList";//2.1	类目指令模板列表
    public static final String KHA_API_CHECK_APK_VERSION = "/api/v1/app/apkVersion";//apk版本更新
    /**
     * The zigbee and device firmware checks share /external/device/fw and differ by the zig/ota
     * segment, while the MCU check below uses /v1/mcu-ota instead.
     */
    public static final String KHA_API_CHECK_ZIG_VER = "/external/device/fw/zig/ota/check";//zigbee版本检测
    public static final String KHA_API_CHECK_DEVICES_UPDATE = "/external/device/fw/ota/check";//设备固件版本检测
    public static final String KHA_API_MCU_VER = "/v1/mcu-ota/check";//MCU版本检测

}
