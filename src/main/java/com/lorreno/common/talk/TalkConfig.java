/*
 * Collects the parameters of one talk session and renders them as JSON for the native talker. The
 * constructor chosen sets the mode: the six-argument one fills DeviceConfig and marks the device
 * type, the four-argument one fills LoginConfig and marks the login type, and the other nested
 * object stays null. Audio fields start at encode type C, 8000 Hz, 16-bit depth and pack type 0,
 * and the setters can change them. They are read only when toJson runs, so set them before passing
 * the config to AudioTalker.init.
 */
package com.lorreno.common.talk;

public class TalkConfig {

    // common config
    public static final int TALKER_TYPE_DEVICE = 0x00;
    public static final int TALKER_TYPE_LOGIN = 0x01;
    /**
     * Both constructors overwrite this default, so it only matters if the public field is
     * reassigned later.
     */
    public int talkerType = TALKER_TYPE_DEVICE;
    public int encodeType = ENCODE_TYPE_C;
    public int sampleRate = DEFAULT_SAMPLE_RATE;
    public int sampleDepth = SAMPLE_DEPTH_16;
    public int packType = 0;

    // DeviceConfig
    public static final int ENCODE_TYPE_A = 7;
    public static final int ENCODE_TYPE_B = 14;
    public static final int ENCODE_TYPE_C = 22;
    public static final int DEFAULT_SAMPLE_RATE = 8000;
    public static final int SAMPLE_DEPTH_8 = 8;
    public static final int SAMPLE_DEPTH_16 = 16;
    public DeviceConfig deviceConfig = null;


    // LoginConfig
    public LoginConfig loginConfig = null;

    /**
     * Login mode; deviceConfig stays null, and toJson does not read it in this mode.
     */
    public TalkConfig(long handle, boolean isTalkWithChannel, int channel, boolean isAutoDecideParam){
        talkerType = TALKER_TYPE_LOGIN;
        loginConfig = new LoginConfig(handle, isTalkWithChannel, channel, isAutoDecideParam);
    }

    /**
     * Device mode; isEncrypt is kept as an int and written as a JSON number, while the five
     * strings are escaped and quoted.
     */
    public TalkConfig(String url,
                     int isEncrypt, String psk, String deviceSn,
                     String userName, String psw){
        talkerType = TALKER_TYPE_DEVICE;
        deviceConfig = new DeviceConfig(url, isEncrypt, psk, deviceSn, userName, psw);
    }

    public int getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleDepth() {
        return sampleDepth;
    }

    public void setSampleDepth(int sampleDepth) {
        this.sampleDepth = sampleDepth;
    }

    public int getPackType() {
        return packType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    /**
     * Strings are JSON-escaped and inserted with %s, so a null field appears as the quoted text "null".
     * Returns null if talkerType is neither constant.
     */
    public String toJson(){
        if (talkerType == TALKER_TYPE_DEVICE){
            // Reads deviceConfig through its static getters, which throw NullPointerException if
            // deviceConfig is null, for example after talkerType is reassigned on a login-mode
            // config.
            return String.format("{\"talkerType\":%d,\"isEncrypt\":%d,\"psk\":\"%s\"," +
                            "\"deviceSn\":\"%s\",\"userName\":\"%s\",\"psw\":\"%s\"," +
                            "\"url\":\"%s\",\"encodeType\":%d,\"packType\":%d,\"sampleDepth\":%d,\"sampleRate\":%d}",
                            talkerType, DeviceConfig.getIsEncrypt(deviceConfig), escapeJson(DeviceConfig.getPsk(deviceConfig)),
                                        escapeJson(DeviceConfig.getDeviceSn(deviceConfig)), escapeJson(DeviceConfig.getUserName(deviceConfig)),
                                        escapeJson(DeviceConfig.getPassword(deviceConfig)), escapeJson(DeviceConfig.getUrl(deviceConfig)),
                                        getEncodeType(), getPackType(), getSampleDepth(), getSampleRate());
        }else if (talkerType == TALKER_TYPE_LOGIN){
            // loginHandle is quoted through String.valueOf, so a handle of 12345 becomes "12345".
            // The two booleans go through %b as bare true or false, and channel goes through %d as
            // a number.
            return String.format("{\"talkerType\":%d,\"loginHandle\":\"%s\",\"isTalkWithChannel\":%b," +
                            "\"channel\":%d,\"isAutoDecideParam\":%b,\"encodeType\":%d," +
                            "\"packType\":%d,\"sampleDepth\":%d,\"sampleRate\":%d}",
                    talkerType, String.valueOf(LoginConfig.getLoginHandle(loginConfig)), LoginConfig.isTalkWithChannel(loginConfig),
                                LoginConfig.getChannel(loginConfig), LoginConfig.isAutoDecideParam(loginConfig),
                                getEncodeType(), getPackType(), getSampleDepth(), getSampleRate());
        }

        return null;
    }

    /**
     * Backslashes are doubled before quotes are escaped; in the opposite order, the backslash
     * added before each quote would itself be doubled. Example: the five characters a, quote, b,
     * backslash, c become a, backslash, quote, b, backslash, backslash, c.
     */
    private static String escapeJson(String s) {
        if (s == null) {
            return "null";
        }
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Plain holder for device-mode connection and credential values; its static getters
     * dereference the argument, so each throws NullPointerException when given null.
     */
    public static class DeviceConfig{
        public String url;
        public int isEncrypt;      // 是否加密
        public String psk;         // 密钥
        public String deviceSn;    // 设备SN
        public String userName;    // 用户名
        public String password;    // 密码
        public DeviceConfig(String url,
                      int isEncrypt, String psk, String deviceSn,
                      String userName, String psw){
            this.url = url;
            this.isEncrypt = isEncrypt;
            this.psk = psk;
            this.deviceSn = deviceSn;
            this.userName = userName;
            this.password = psw;
        }

        public static int getIsEncrypt(DeviceConfig deviceConfig) {
            return deviceConfig.isEncrypt;
        }

        public static String getPsk(DeviceConfig deviceConfig) {
            return deviceConfig.psk;
        }

        public static String getDeviceSn(DeviceConfig deviceConfig) {
            return deviceConfig.deviceSn;
        }

        public static String getUserName(DeviceConfig deviceConfig) {
            return deviceConfig.userName;
        }

        public static String getPassword(DeviceConfig deviceConfig) {
            return deviceConfig.password;
        }

        public static String getUrl(DeviceConfig deviceConfig) {
            return deviceConfig.url;
        }
    }

    /**
     * Holder for login-mode values; like DeviceConfig, its static getters take the instance and
     * throw NullPointerException on null.
     */
    public static class LoginConfig{
        public long loginHandle;
        public boolean talkWithChannel;          // 是否按通道对讲
        public int channel;                      // 拾音通道
        public boolean autoDecideParam;          // 自动适配参数
        public LoginConfig(long handle, boolean isTalkWithChannel, int channel, boolean isAutoDecideParam){
            this.loginHandle = handle;
            this.talkWithChannel = isTalkWithChannel;
            this.channel = channel;
            this.autoDecideParam = isAutoDecideParam;
        }

        public static long getLoginHandle(LoginConfig loginConfig) {
            return loginConfig.loginHandle;
        }

        public static boolean isTalkWithChannel(LoginConfig loginConfig) {
            return loginConfig.talkWithChannel;
        }

        public static int getChannel(LoginConfig loginConfig) {
            return loginConfig.channel;
        }

        public static boolean isAutoDecideParam(LoginConfig loginConfig) {
            return loginConfig.autoDecideParam;
        }
    }
}
