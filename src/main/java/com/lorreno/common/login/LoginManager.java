package com.lorreno.common.login;

/**
 * Thin wrapper over native login and P2P functions. Each instance method forwards its arguments
 * unchanged to one static native call, and an instance holds no state of its own, so all instances
 * act on the same native state.
 */
public class LoginManager {
    /**
     * All jni* methods are static natives; calling any of them before the native library is loaded
     * throws UnsatisfiedLinkError.
     */
    static public native boolean jniInit(String clientId, int maxWaitingTime, String ip, String port, boolean bLogin);

    static public native void jniUnInit();

    static public native int jnigetErrNo(String ClientId);

    static public native void jniInitP2PSeverAfterSDK(String clientId, int maxWaitingTime, String ip, String port, boolean bLogin);

    static public native boolean jniSetSessionInfo(short appId, String user, short variety, String password, String ip);

    static public native boolean jniReConnectAll();

    static public native int jnigetDevState(String ClientId);

    static public native String jnigetDevLogInfo(String ClientId);

    static public native boolean jniDisConnectAll();

    static public native int jniGetUpgradePort(java.lang.String clientId, int nPort, int swVer);

    static public native int jniGetP2PPort(java.lang.String clientId, int nPort);

    static public native long jniGetNetSDKHandler(String clientId, int nPort, boolean bLogin);

    static public native void jniSetMaxDeviceNum(int nNum);

    static public native void jniSetListener(ILoginListener iLoginListener);

    static public native void jniSetNetSDKLogin(INetsdkLogin iNetsdkLogin);

    static public native boolean jniAddDevices(String clientId);

    static public native boolean jniDelDevices(String clientId);

    static public native boolean jniDelAllDevices();

    static public native boolean jniInitSDK();

    static public native void jniNotifyLoginResult(String clientId);

    static public native void jniNotifyConnectionChange();

    static public native int jniGetP2PLinkType(String clientId);

    static public native void jniSetLogLevel(int nLevel);

    /**
     * volatile is required for the double-checked locking in getInstance: without it another
     * thread could see a non-null reference before the constructor has finished.
     */
    static public volatile LoginManager instance;

    static public LoginManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check, under the
        // lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /** 初始化P2P SDK
     * @param clientId        唯一标识符
     * @param maxWaitingTime  SDK最大登陆等待时间
     * @param severIp         SeverIp
     * @param severPort       SeverPort
     * @param bLogin          是否是设备登陆
     * @return 是否初始化成功
    */
    public boolean init(String clientId, int maxWaitingTime, String severIp, String severPort, boolean bLogin) {
        return jniInit(clientId, maxWaitingTime, severIp, severPort, bLogin);
    }

    /** 添加新登录设备
     * @param clientId        唯一标识符
     * @return 是否添加成功
     */
    public boolean addDevices(String clientId) {
        return jniAddDevices(clientId);
    }

    /** 反初始化P2P SDK
     */
    public void unInit() {
        jniUnInit();
    }

    /** 获取错误代码
     * @param clientId        设备的唯一标识符
     * @return 错误码
     */
    public int getErrNo(String clientId) {
        return jnigetErrNo(clientId);
    }

    /** NetsDk登录后启动P2P服务器
     *
     * @param clientId               唯一标识符
     * @param nSearchDeviceMinute    局域网搜索时间
     * @param severIp                IP地址
     * @param severPort              端口
     * @param bLogin                 是否登录
     */
    public void initP2PServerAfterSDK(String clientId, int nSearchDeviceMinute, String severIp, String severPort, boolean bLogin) {
        // nSearchDeviceMinute is passed in the native maxWaitingTime position.
        jniInitP2PSeverAfterSDK(clientId, nSearchDeviceMinute, severIp, severPort, bLogin);
    }

    /** 设置登录信息
     * @return 是否设置成功
     */
    public boolean setSessionInfo(short appId, String sessionId, short redirectSwitch, String loginToken, String loginKey) {
        // Arguments map by position: sessionId goes to user, redirectSwitch to variety, loginToken
        // to password and loginKey to ip.
        return jniSetSessionInfo(appId, sessionId, redirectSwitch, loginToken, loginKey);
    }

    /** 删除设备登陆
     * @param clientId        唯一标识符
     * @return 是否删除成功
     */
    public boolean delDevices(String clientId) {
        return jniDelDevices(clientId);
    }

    /**删除所有设备登陆
     * @return 是否删除成功
     */
    public boolean delAllDevices() {
        return jniDelAllDevices();
    }

    /** 设置最大设备数
     * @param nNum  最大设备数
     */
    public void setMaxDeviceNum(int nNum) {
        jniSetMaxDeviceNum(nNum);
    }

    /**
     * 断开所有设备的连接
     *
     * @return 是否断开成功
     */
    public boolean disConnectAll() {
        return jniDisConnectAll();
    }

    /** 设置登录结果监听回调
     *
     * @param loginListener ILoginListener
     */
    public void setListener(ILoginListener loginListener) {
        jniSetListener(loginListener);
    }

    /** 通知SDK登陆结果
     *
     * @param clientId 设备的唯一标识符
     */
    public void notifyLoginResult(String clientId) {
        jniNotifyLoginResult(clientId);
    }

    /** 通知SDK网络状态切换
     */
    public void notifyConnectionChange() {
        jniNotifyConnectionChange();
    }

    /** 获取设备登陆状态
     * @param clientId        唯一标识符
     * @return 登陆状态
     */
    public int getDevState(String clientId) {
        return jnigetDevState(clientId);
    }

    /** 重连所有设备
     * @return 是否链接成功
     */
    public boolean reConnectAll() {
        return jniReConnectAll();
    }

    /** 获取设备登陆日志
     * @param clientId        唯一标识符
     * @return 设备登陆日志
     */
    public String getDevLogInfo(String clientId) {
        return jnigetDevLogInfo(clientId);
    }

    /** 设置NetSDK登录回调函数
     * @param iNetsdkLogin    NetSDK登录回调
     */
    public void setNetSDKLogin(INetsdkLogin iNetsdkLogin) {
         jniSetNetSDKLogin( iNetsdkLogin);
    }

    /** 通过设备的唯一标识符获取NetSDK句柄
     * @param clientId      唯一标识符
     * @param nTimeout      NetSDK登陆等待时间
     * @param bLogin        是否登陆
     * @return NetSDK句柄
     */
    public long getNetSDKHandler(String clientId, int nTimeout, boolean bLogin) {
        // nTimeout is passed in the native nPort position.
        return jniGetNetSDKHandler(clientId, nTimeout, bLogin);
    }

    /** 获取P2P服务器登陆端口
     * @param clientId      唯一标识符
     * @param nTimeout      P2P登陆等待时间
     * @return P2P服务器登陆端口
     */
    public int getP2PPort(String clientId, int nTimeout) {
        // nTimeout is passed in the native nPort position.
        return jniGetP2PPort(clientId, nTimeout);
    }

    /** 获取Upgrade服务器登陆端口
     * @param clientId      唯一标识符
     * @param nPort         默认端口
     * @param nSearchTime   搜索时间
     * @return Upgrade服务器登陆端口
     */
    public int getUpgradePort(String clientId, int nPort, int nSearchTime) {
        // nSearchTime is passed in the native swVer position.
        return jniGetUpgradePort(clientId, nPort, nSearchTime);
    }

    /** 初始化P2P客户端
     * @return 初始化结果
     */
    public boolean initSDK() {
        return jniInitSDK();
    }

    /** 获取P2P穿越方式
     * @param ClientId        设备的唯一标识符
     * @return 穿越方式
     */
    public int getP2PLinkType(String ClientId) {
        return jniGetP2PLinkType(ClientId);
    }

    /** 设置P2P日志等级
     * @param nLogLevel        P2P日志等级
     */
    public void setLogLevel(int nLogLevel) {
        jniSetLogLevel(nLogLevel);
    }

}
