/*
 * Builds the settings for one video source and turns them into JSON with Gson. Each PlayerParam
 * constructor creates exactly one nested camera object and records a tag string for it in
 * className. The possible sources are cloud, RTSP, HTTP, local file, direct realtime and direct
 * playback. toJsonString reads that tag, clears every other camera field, then serializes the
 * whole object, so the output carries the chosen camera plus the shared flags and context. The
 * camera types are inner classes, so each needs an enclosing PlayerParam instance. Most HLS, HTTP
 * and RTSP cameras also derive a local filePath under rootPath.
 */
package com.lorreno.common.play;

import com.google.gson.Gson;

import app.common.log.Logger2;

public class PlayerParam {
    /**
     * The HTTP constructor that takes no sharedLinkMode argument passes 0, which is the same value
     * as USE_SIGNAL_LINK below.
     */
    public static final int USE_SHARE_MAIN_LINK = 1;
    public static final int USE_SHARE_SUB_LINK = 2;
    public static final int USE_SIGNAL_LINK = 0;
    /**
     * Base directory for derived .dav paths: the cloud, HTTP and RTSP cameras append "HLS", "HTTP"
     * or "RTSP" with plain string concatenation before calling Logger2.concat, giving for example
     * "/sdcard/data/RTSP" as the first segment.
     */
    public static final String rootPath = "/sdcard/data/";
    /**
     * Static, so one Gson instance serves every PlayerParam; Gson skips static fields by default,
     * so neither this nor the constants above appear in the JSON output.
     */
    public static Gson gson = new Gson();
    //类型
    public String className = null;
    /**
     * Of the six camera fields, each constructor fills exactly one and leaves the other five null;
     * className records which one is live.
     */
    public DirectPBCamera directPBCamera;
    public DirectRTCamera directRTCamera;
    public FileCamera fileCamera;
    public HTTPCamera httpCamera;
    /**
     * No constructor sets this or useMiniMemory; callers assign them directly, and both are always
     * written to the JSON because primitives are never null.
     */
    public boolean isEnableLargePicAdjustment = false;
    public CloudCamera cloudCamera = null;
    public RTSPCamera rtspCamera = null;
    public boolean useMiniMemory = false;
    /**
     * Starts as an empty string rather than null, so Gson writes it even when setContext is never
     * called; it is separate from the context field inside each camera.
     */
    public String context = "";

    public PlayerParam(int channel, int streamType, long loginHandle) {
        this.directRTCamera = new DirectRTCamera(channel, streamType, loginHandle);
        this.className = "DirectRTCamera";
    }

    /**
     * The recordType argument reaches the camera's playbackType parameter and ends up in
     * DirectPBCamera.recordType.
     */
    public PlayerParam(int channel, int streamType, long loginHandle, long startTime, long endTime, int recordType) {
        this.directPBCamera = new DirectPBCamera(channel, streamType, loginHandle, startTime, endTime, recordType);
        this.className = "DirectPBCamera";
    }

    public PlayerParam(String filePath) {
        this.fileCamera = new FileCamera(filePath);
        this.className = "FileCamera";
    }

    /**
     * Uses the shortest CloudCamera constructor, which leaves filePath, token, extraInfo,
     * userName, psw and deviceSn null and speed at 0.
     */
    public PlayerParam(String m3uUrl, String slicePrefix, String decryptKey, int encryptMode, int startTime, int timeout, int iProtoType) {
        this.cloudCamera = new CloudCamera(m3uUrl, slicePrefix, decryptKey, encryptMode, startTime, timeout, iProtoType);
        this.className = "CloudCamera";
    }

    /**
     * Behaves like the next constructor with speed fixed at 1; reqSequence is stored in the
     * camera's token field.
     */
    public PlayerParam(String m3uUrl, String slicePrefix, String decryptKey, int encryptMode, int startTime, int timeout, int iProtoType, String extraInfo, String reqSequence) {
        this.cloudCamera = new CloudCamera(m3uUrl, slicePrefix, decryptKey, encryptMode, startTime, timeout, iProtoType, extraInfo, reqSequence, 1);
        this.className = "CloudCamera";
    }

    public PlayerParam(String m3uUrl, String slicePrefix, String decryptKey, int encryptMode, int startTime, int timeout, int iProtoType, String extraInfo, String reqSequence, int speed) {
        this.cloudCamera = new CloudCamera(m3uUrl, slicePrefix, decryptKey, encryptMode, startTime, timeout, iProtoType, extraInfo, reqSequence, speed);
        this.className = "CloudCamera";
    }

    /**
     * Credential variant: no filePath is derived here, unlike the extraInfo variants.
     */
    public PlayerParam(String m3uUrl, String slicePrefix, String decryptKey, int encryptMode, int startTime, int timeout, int iProtoType, String username, String psw, String deviceSn) {
        this.cloudCamera = new CloudCamera(m3uUrl, slicePrefix, decryptKey, encryptMode, startTime, timeout, iProtoType, username, psw, deviceSn);
        this.className = "CloudCamera";
    }

    /**
     * Uses the five-argument RTSPCamera constructor, the only RTSP one that derives no filePath
     * and leaves userName and psw null.
     */
    public PlayerParam(boolean isPlayBack, String rtspURL, int encryptMode, String psk, double startTime) {
        this.rtspCamera = new RTSPCamera(isPlayBack, rtspURL, encryptMode, psk, startTime);
        this.className = "RTSPCamera";
    }

    public PlayerParam(boolean isPlayBack, String rtspURL, int encryptMode, String psk, double startTime, double endTime, boolean isTls, String reqSequence) {
        // Empty strings stand in the username and password slots so the ten-argument RTSPCamera
        // constructor can carry endTime, TLS and request id.
        this.rtspCamera = new RTSPCamera(isPlayBack, rtspURL, "", "", encryptMode, psk, startTime, endTime, isTls, reqSequence);
        this.className = "RTSPCamera";
    }

    public PlayerParam(boolean isPlayBack, String rtspURL, int encryptMode, String psk, double startTime, boolean isTls) {
        this.rtspCamera = new RTSPCamera(isPlayBack, rtspURL, "", "", encryptMode, psk, startTime, isTls);
        this.className = "RTSPCamera";
    }

    public PlayerParam(boolean isPlayBack, String rtspURL, int encryptMode, String psk, double startTime, boolean isTls, String reqSequence) {
        this.rtspCamera = new RTSPCamera(isPlayBack, rtspURL, "", "", encryptMode, psk, startTime, isTls, reqSequence);
        this.className = "RTSPCamera";
    }

    public PlayerParam(boolean isPlayBack, String rtspURL, String username, String password, int encryptMode, String key, double startTime) {
        this.rtspCamera = new RTSPCamera(isPlayBack, rtspURL, username, password, encryptMode, key, startTime);
        this.className = "RTSPCamera";
    }

    /**
     * The float endTime widens to double, which selects the RTSPCamera constructor taking a double
     * endTime rather than a boolean isTls; 12.5f arrives as 12.5.
     */
    public PlayerParam(boolean isPlayBack, String rtspURL, String username, String password, int encryptMode, String key, double startTime, float endTime) {
        this.rtspCamera = new RTSPCamera(isPlayBack, rtspURL, username, password, encryptMode, key, startTime, endTime);
        this.className = "RTSPCamera";
    }

    public PlayerParam(boolean isPlayBack, String url, String username, String password, int encryptMode, String psk, double startTime, String deviceSn, String sslPath, int sharedLinkMode, String handleKey, boolean isTls) {
        this.httpCamera = new HTTPCamera(isPlayBack, url, username, password, encryptMode, psk, startTime, deviceSn, sslPath, sharedLinkMode, handleKey, isTls);
        // The tag is spelled "HttpCamera", not the class name HTTPCamera; toJsonString compares
        // against this exact spelling, so both places must change together.
        this.className = "HttpCamera";
    }

    public PlayerParam(boolean isPlayBack, String url, String username, String password, int encryptMode, String psk, double startTime, String deviceSn, String sslPath, int sharedLinkMode, String handleKey, boolean isTls, String reqSequence) {
        this.httpCamera = new HTTPCamera(isPlayBack, url, username, password, encryptMode, psk, startTime, deviceSn, sslPath, sharedLinkMode, handleKey, isTls, reqSequence);
        this.className = "HttpCamera";
    }

    public PlayerParam(boolean isPlayBack, String url, String username, String password, int encryptMode, String psk, double startTime, String deviceSn, String sslPath, boolean isTls, String reqSequence) {
        // Fills sharedLinkMode with 0 and handleKey with an empty string, then reuses the
        // thirteen-argument HTTPCamera constructor.
        this.httpCamera = new HTTPCamera(isPlayBack, url, username, password, encryptMode, psk, startTime, deviceSn, sslPath, 0, "", isTls, reqSequence);
        this.className = "HttpCamera";
    }

    /**
     * Despite the url parameter name, this builds an RTSPCamera; Java picks it over the HTTP
     * constructors by its eight-argument signature ending in a boolean.
     */
    public PlayerParam(boolean isPlayBack, String url, String username, String password, int encryptMode, String psk, double startTime, boolean isTls) {
        this.rtspCamera = new RTSPCamera(isPlayBack, url, username, password, encryptMode, psk, startTime, isTls);
        this.className = "RTSPCamera";
    }

    public PlayerParam(boolean isPlayBack, String url, String username, String password, int encryptMode, String psk, double startTime, boolean isTls, String reqSequence) {
        this.rtspCamera = new RTSPCamera(isPlayBack, url, username, password, encryptMode, psk, startTime, isTls, reqSequence);
        this.className = "RTSPCamera";
    }

    /**
     * Only the outer context changes; the context field inside the live camera is left as it was.
     */
    public void setContext(String _context) {
        this.context = _context;
    }

    // Keeps only the camera matching className so that it alone is serialized.
    public String toJsonString() {
        // This mutates the object: the other camera fields stay null after the call. An
        // unrecognised tag nulls nothing, so every non-null camera is serialized. A className set
        // to null by a caller throws NullPointerException here.
        if (this.className.equals("RTSPCamera")) {
            this.cloudCamera = null;
            this.httpCamera = null;
            this.directRTCamera = null;
            this.directPBCamera = null;
            this.fileCamera = null;
        } else if (this.className.equals("HttpCamera")) {
            this.cloudCamera = null;
            this.rtspCamera = null;
            this.directRTCamera = null;
            this.directPBCamera = null;
            this.fileCamera = null;
        } else if (this.className.equals("CloudCamera")) {
            this.rtspCamera = null;
            this.httpCamera = null;
            this.directRTCamera = null;
            this.directPBCamera = null;
            this.fileCamera = null;
        } else if (this.className.equals("FileCamera")) {
            this.cloudCamera = null;
            this.rtspCamera = null;
            this.httpCamera = null;
            this.directRTCamera = null;
            this.directPBCamera = null;
        } else if (this.className.equals("DirectRTCamera")) {
            this.cloudCamera = null;
            this.rtspCamera = null;
            this.httpCamera = null;
            this.directPBCamera = null;
            this.fileCamera = null;
        } else if (this.className.equals("DirectPBCamera")) {
            this.cloudCamera = null;
            this.rtspCamera = null;
            this.httpCamera = null;
            this.directRTCamera = null;
            this.fileCamera = null;
        }
        // Gson leaves out null fields by default, so the JSON has className, the one kept camera
        // under its field name (for example "rtspCamera"), the two flags and context.
        return gson.toJson(this);
    }

    /**
     * The private constructor lets only classes nested inside PlayerParam extend Camera. Because
     * Camera is an inner class, each subclass instance is tied to the PlayerParam that created it.
     */
    public abstract class Camera {
        public String context;

        private Camera() {
        }

    }

    public class CloudCamera extends Camera {
        /**
         * Final and set once in every constructor. In the extraInfo variant it is also used as the
         * file-name segment of filePath.
         */
        public final String decryptKey;
        public int encryptMode;
        public int iProtoType;
        public String m3uUrl;
        public String psw;
        public String slicePrefix;
        public int startTime;
        public int timeout;
        public String token;
        public String userName;
        public int speed;
        public String deviceSn;
        public String extraInfo;
        public String filePath;

        /**
         * Minimal form: only the seven playback settings are stored, and every other field keeps
         * its default.
         */
        public CloudCamera(String m3uUrl, String slicePrefix, String decryptKey, int encryptMode, int startTime, int timeout, int iProtoType) {
            super();
            this.m3uUrl = m3uUrl;
            this.slicePrefix = slicePrefix;
            this.decryptKey = decryptKey;
            this.encryptMode = encryptMode;
            this.startTime = startTime;
            this.timeout = timeout;
            this.iProtoType = iProtoType;
        }

        public CloudCamera(String m3uUrl, String slicePrefix, String decryptKey, int encryptMode, int startTime, int timeout, int iProtoType, String extraInfo, String reqSequence, int speed) {
            super();
            this.m3uUrl = m3uUrl;
            this.slicePrefix = slicePrefix;
            this.decryptKey = decryptKey;
            this.encryptMode = encryptMode;
            this.startTime = startTime;
            this.timeout = timeout;
            this.iProtoType = iProtoType;
            this.extraInfo = extraInfo;
            // The request sequence is kept under the name token, not requestId as in the HTTP and
            // RTSP cameras.
            this.token = reqSequence;
            // Picks "Live" only when iProtoType is 3, otherwise "Cloud". For example, with
            // iProtoType 3 and decryptKey "k1", the segments are "/sdcard/data/HLS", "Live", "k1"
            // and ".dav", joined by Logger2.concat.
            this.filePath = Logger2.concat(PlayerParam.rootPath + "HLS", iProtoType == 3 ? "Live" : "Cloud", decryptKey, ".dav");
            this.speed = speed;
        }

        /**
         * Credential form: it stores userName, psw and deviceSn, but token, extraInfo and filePath
         * stay null and speed stays 0.
         */
        public CloudCamera(String m3uUrl, String slicePrefix, String decryptKey, int encryptMode, int startTime, int timeout, int iProtoType, String userName, String psw, String deviceSn) {
            super();
            this.m3uUrl = m3uUrl;
            this.slicePrefix = slicePrefix;
            this.decryptKey = decryptKey;
            this.encryptMode = encryptMode;
            this.startTime = startTime;
            this.timeout = timeout;
            this.iProtoType = iProtoType;
            this.userName = userName;
            this.psw = psw;
            this.deviceSn = deviceSn;
        }
    }

    public class DirectPBCamera extends Camera {
        public int channel;
        public long endTime;
        public String loginHandle;
        public int recordType;
        public long startTime;
        public int streamType;

        /**
         * The playback type arrives as playbackType but is stored in recordType, so the JSON key
         * is recordType.
         */
        public DirectPBCamera(int channel, int streamType, long loginHandle, long startTime, long endTime, int playbackType) {
            super();
            this.channel = channel;
            this.streamType = streamType;
            // The long handle is kept as its decimal string, so 123456789012L is written to JSON
            // as the quoted text "123456789012" rather than a number.
            this.loginHandle = String.valueOf(loginHandle);
            this.startTime = startTime;
            this.endTime = endTime;
            this.recordType = playbackType;
        }
    }

    public class DirectRTCamera extends Camera {
        public int channel;
        public String loginHandle;
        public int streamType;

        public DirectRTCamera(int channel, int streamType, long loginHandle) {
            super();
            this.channel = channel;
            this.streamType = streamType;
            // Same string conversion as the playback camera, so both direct sources write
            // loginHandle to JSON as text.
            this.loginHandle = String.valueOf(loginHandle);
        }
    }

    public class FileCamera extends Camera {
        public String filePath;

        /**
         * Despite the parameter name, PlayerParam passes the file path here, and it is stored
         * unchanged as filePath.
         */
        public FileCamera(String reqSequence) {
            super();
            this.filePath = reqSequence;
        }
    }

    public class HTTPCamera extends Camera {
        public int encryptMode;
        public String filePath;
        public String handleKey;
        public boolean isPlayBack;
        /**
         * isTls defaults to false, and only the twelve- and thirteen-argument constructors
         * override it.
         */
        public boolean isTls = false;
        /**
         * No constructor assigns isAuth, so every HTTPCamera serializes it as 1.
         */
        public int isAuth = 1;
        public String password;
        public String psk;
        /**
         * Only the thirteen-argument constructor sets requestId; the others leave it null, so it
         * is left out of the JSON.
         */
        public String requestId;
        public String sslPath;
        public double startTime;
        public String url;
        public String username;
        public String deviceSn;
        public int sharedLinkMode;

        /**
         * Base form without TLS or request id. Each HTTP constructor derives filePath the same
         * way, from isPlayBack and psk.
         */
        public HTTPCamera(boolean isPlayBack, String url, String username, String password, int encryptMode, String psk, double startTime, String deviceSn, String sslPath, int sharedLinkMode, String handleKey) {
            super();
            this.isPlayBack = isPlayBack;
            this.url = url;
            this.encryptMode = encryptMode;
            this.psk = psk;
            this.startTime = startTime;
            this.username = username;
            this.password = password;
            this.deviceSn = deviceSn;
            this.sslPath = sslPath;
            this.sharedLinkMode = sharedLinkMode;
            this.handleKey = handleKey;
            // With isPlayBack false and psk "abc", the segments are "/sdcard/data/HTTP", "RT",
            // "abc" and ".dav"; a playback camera uses "PB" instead of "RT".
            this.filePath = Logger2.concat(PlayerParam.rootPath + "HTTP", isPlayBack ? "PB" : "RT", psk, ".dav");
        }

        public HTTPCamera(boolean isPlayBack, String url, String username, String password, int encryptMode, String psk, double startTime, String deviceSn, String sslPath, int sharedLinkMode, String handleKey, boolean isTls) {
            super();
            this.isPlayBack = isPlayBack;
            this.url = url;
            this.encryptMode = encryptMode;
            this.psk = psk;
            this.startTime = startTime;
            this.username = username;
            this.password = password;
            this.deviceSn = deviceSn;
            this.sslPath = sslPath;
            this.sharedLinkMode = sharedLinkMode;
            this.handleKey = handleKey;
            this.filePath = Logger2.concat(PlayerParam.rootPath + "HTTP", isPlayBack ? "PB" : "RT", psk, ".dav");
            this.isTls = isTls;
        }

        /**
         * The longest form: it adds the request id on top of the TLS variant's fields.
         */
        public HTTPCamera(boolean isPlayBack, String url, String username, String password, int encryptMode, String psk, double startTime, String deviceSn, String sslPath, int sharedLinkMode, String handleKey, boolean isTls, String reqSequence) {
            super();
            this.isPlayBack = isPlayBack;
            this.url = url;
            this.encryptMode = encryptMode;
            this.psk = psk;
            this.startTime = startTime;
            this.username = username;
            this.password = password;
            this.deviceSn = deviceSn;
            this.sslPath = sslPath;
            this.sharedLinkMode = sharedLinkMode;
            this.handleKey = handleKey;
            this.filePath = Logger2.concat(PlayerParam.rootPath + "HTTP", isPlayBack ? "PB" : "RT", psk, ".dav");
            this.isTls = isTls;
            this.requestId = reqSequence;
        }
    }

    public class RTSPCamera extends Camera {
        public int encryptMode;
        public String filePath;
        public boolean isPlayBack;
        public boolean isTls = false;
        public String psk;
        public String psw;
        public String rtspURL;
        public double startTime;
        public String userName;
        /**
         * Only the two constructors that take endTime set it; the rest leave 0.0, which is still
         * serialized because it is a primitive.
         */
        public double endTime;
        public String requestId;

        /**
         * The only RTSP constructor that sets no filePath, userName or psw, so those stay null and
         * are left out of the JSON.
         */
        public RTSPCamera(boolean isPlayBack, String rtspURL, int encryptMode, String psk, double startTime) {
            super();
            this.isPlayBack = isPlayBack;
            this.rtspURL = rtspURL;
            this.encryptMode = encryptMode;
            this.psk = psk;
            this.startTime = startTime;
        }

        public RTSPCamera(boolean isPlayBack, String rtspURL, String userName, String psw, int encryptMode, String psk, double startTime) {
            super();
            this.isPlayBack = isPlayBack;
            this.rtspURL = rtspURL;
            this.encryptMode = encryptMode;
            this.psk = psk;
            this.startTime = startTime;
            this.userName = userName;
            this.psw = psw;
            // Uses the same segment layout as HTTP under the "RTSP" folder; for example, a
            // playback camera with psk "abc" gives "/sdcard/data/RTSP", "PB", "abc", ".dav".
            this.filePath = Logger2.concat(PlayerParam.rootPath + "RTSP", isPlayBack ? "PB" : "RT", psk, ".dav");
        }

        public RTSPCamera(boolean isPlayBack, String rtspURL, String userName, String psw, int encryptMode, String psk, double startTime, double endTime) {
            super();
            this.isPlayBack = isPlayBack;
            this.rtspURL = rtspURL;
            this.encryptMode = encryptMode;
            this.psk = psk;
            this.startTime = startTime;
            this.userName = userName;
            this.psw = psw;
            this.filePath = Logger2.concat(PlayerParam.rootPath + "RTSP", isPlayBack ? "PB" : "RT", psk, ".dav");
            this.endTime = endTime;
        }

        /**
         * The fullest RTSP form, reached from the PlayerParam constructor that passes empty
         * credentials along with endTime, TLS and reqSequence.
         */
        public RTSPCamera(boolean isPlayBack, String rtspURL, String userName, String psw, int encryptMode, String psk, double startTime, double endTime, boolean isTls, String reqSequence) {
            super();
            this.isPlayBack = isPlayBack;
            this.rtspURL = rtspURL;
            this.encryptMode = encryptMode;
            this.psk = psk;
            this.startTime = startTime;
            this.userName = userName;
            this.psw = psw;
            this.filePath = Logger2.concat(PlayerParam.rootPath + "RTSP", isPlayBack ? "PB" : "RT", psk, ".dav");
            this.endTime = endTime;
            this.isTls = isTls;
            this.requestId = reqSequence;
        }

        /**
         * TLS variant without endTime or request id; it is reached from PlayerParam both with
         * empty credentials and with caller-supplied ones.
         */
        public RTSPCamera(boolean isPlayBack, String rtspURL, String userName, String psw, int encryptMode, String psk, double startTime, boolean isTls) {
            super();
            this.isPlayBack = isPlayBack;
            this.rtspURL = rtspURL;
            this.encryptMode = encryptMode;
            this.psk = psk;
            this.startTime = startTime;
            this.userName = userName;
            this.psw = psw;
            this.filePath = Logger2.concat(PlayerParam.rootPath + "RTSP", isPlayBack ? "PB" : "RT", psk, ".dav");
            this.isTls = isTls;
        }

        /**
         * Same as the TLS variant and also stores reqSequence as requestId.
         */
        public RTSPCamera(boolean isPlayBack, String rtspURL, String userName, String psw, int encryptMode, String psk, double startTime, boolean isTls, String reqSequence) {
            super();
            this.isPlayBack = isPlayBack;
            this.rtspURL = rtspURL;
            this.encryptMode = encryptMode;
            this.psk = psk;
            this.startTime = startTime;
            this.userName = userName;
            this.psw = psw;
            this.filePath = Logger2.concat(PlayerParam.rootPath + "RTSP", isPlayBack ? "PB" : "RT", psk, ".dav");
            this.isTls = isTls;
            this.requestId = reqSequence;
        }
    }
}
