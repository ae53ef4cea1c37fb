/*
 * Starts and stops a two-way audio talk with a device through one shared AudioTalker, with the app
 * listener and the current play parameter also held in static fields. playTalk and stopTalk queue
 * work with RunnableRest.addTask, and each queued task locks on the class before it touches the
 * shared talker. A talk task first releases any earlier talker and asks getDeviceStatus about the
 * device. It then either opens the talk through a netsdk handle for easy4ip devices, or builds an
 * RTSP address and a key and hands them to TalkConfig. TalkerListener passes AudioTalker callbacks
 * on to the app listener, and createServerParam turns a stream entry address into host, port and
 * protocol.
 */
package com.lorreno.opensdk.media;

import android.text.TextUtils;

import com.lorreno.common.crypt.Encrypter;
import com.lorreno.common.log.Logger;
import com.lorreno.common.talk.AudioTalker;
import com.lorreno.common.talk.TalkConfig;
import com.lorreno.common.talk.TalkListener;
import com.lorreno.opensdk.SdkInitializer;
import com.lorreno.opensdk.api.client.ServerParameter;
import com.lorreno.opensdk.listener.LCOpenSDK_TalkerListener;
import com.lorreno.opensdk.utils.MD5Utils;

import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class LCOpenSDK_Talk {
    public static final String TAG = "LCOpenSDK_Talk";
    /**
     * The talker for the current session, or null when there is none. playTalk replaces it,
     * stopTalk sets it to null, and stopSound and playSound act on it.
     */
    public static AudioTalker audioTalker = null;
    /**
     * The app callback. The failure paths in playTalk and RePlayTalkRunnable call onTalkResult on
     * it without a null check, so it must be set before a talk is started.
     */
    public static LCOpenSDK_TalkerListener mListener = null;
    /**
     * The device id, channel id, token and crypto type of the talk being set up, or null. It is
     * set once getDeviceStatus succeeds and cleared after setup or when the talk reports it is
     * ready to play. RePlayTalkRunnable.run does nothing while it is null.
     */
    public static VideoPlayParameter parameter = null;

    /**
     * Reads the field once into a local, so a stopTalk task that sets it to null between the check
     * and the call cannot cause a NullPointerException. Returns the talker's result, or -1 when
     * there is no talker.
     */
    public static int stopSound() {
        AudioTalker talker = LCOpenSDK_Talk.audioTalker;
        if (talker != null) {
            return talker.stopSound();
        } else {
            Logger.e(TAG, "mAudioTalker is null");
            return -1;
        }
    }

    /**
     * Reads the field into a local in the same way as stopSound, and returns -1 when there is no
     * talker.
     */
    public static int playSound() {
        AudioTalker talker = LCOpenSDK_Talk.audioTalker;
        if (talker != null) {
            return talker.playSound();
        } else {
            Logger.e(TAG, "mAudioTalker is null");
            return -1;
        }
    }

    /**
     * Teardown runs as a queued task, not on the caller's thread. It stops the talk, then audio
     * sampling, then releases the talker, and only after that sets the field to null. The play
     * parameter is cleared first, so a queued replay finds nothing to reuse.
     */
    public static void stopTalk() {
        RunnableRest.addTask(new RunnableRest() {
            @Override
            public void run(long mBreakPoint) {
                synchronized (LCOpenSDK_Talk.class) {
                    LCOpenSDK_Talk.setPlayParameter(null);
                    if (LCOpenSDK_Talk.getAudioTalker() != null) {
                        LCOpenSDK_Talk.getAudioTalker().stopTalk();
                        LCOpenSDK_Talk.getAudioTalker().stopSampleAudio();
                        LCOpenSDK_Talk.getAudioTalker().release();
                        LCOpenSDK_Talk.setAudioTalker(null);
                    }
                }
            }
        }, "Talk", 2, 0);
    }

    public static void playTalk(final String device, final String pwdOrCode) {
        // The one string serves as both the channel code and the password, and the talk is started
        // as a non-NPC talk.
        playTalk(device, pwdOrCode ,pwdOrCode, false);
    }

    /**
     * Queues the whole setup, so failures reach the caller only through onTalkResult and never as
     * a return value or an exception. Most failures report "-1" with status 99, but a failed
     * device lookup or a null address reports mErrorCode instead.
     */
    public static void playTalk(final String device, final String code,final String pwd, final boolean isNpcTalk) {
        // The run method below takes the place of RePlayTalkRunnable.run for this task.
        RunnableRest.addTask(new RePlayTalkRunnable() {
            @Override
            public void run(long mBreakPoint) {
                synchronized (LCOpenSDK_Talk.class) {
                    // Clears any parameter left by an earlier talk, so a replay cannot use it
                    // while this setup runs.
                    LCOpenSDK_Talk.setPlayParameter(null);
                    // 初始化语音对讲
                    AudioTalker previous = LCOpenSDK_Talk.getAudioTalker();
                    if (previous != null) {
                        previous.stopTalk();
                        previous.stopSampleAudio();
                        previous.release();
                    }
                    // Every call builds a fresh talker, even when the earlier one was still in
                    // use.
                    LCOpenSDK_Talk.setAudioTalker(new AudioTalker());

                    // For an NPC talk the suffix "/talk" is passed to getDeviceStatus; otherwise
                    // the suffix is empty.
                    String talk = isNpcTalk ? "/talk" : "";

                    Device deviceInfo = getDeviceStatus(device, code, talk);

                    // When getBreakPoint(mBreakPoint) is true the task ends here, and no result is
                    // sent to the listener.
                    if (getBreakPoint(mBreakPoint)) {
                        return;
                    }
                    // getDeviceStatus leaves its result in mErrorCode. Any value other than "0" is
                    // passed to the listener with status 99, and the talker is left created but
                    // not started.
                    if (!mErrorCode.equals("0")) {
                        Logger.e(TAG, "getDeviceStatus error");
                        LCOpenSDK_Talk.getTalkerListener().onTalkResult(mErrorCode, 99);
                        return;
                    }

                    // The password becomes the token, and the device's platForm value becomes the
                    // crypto type.
                    LCOpenSDK_Talk.setPlayParameter(new VideoPlayParameter().setDeviceId(device).setChannelId(code).setToken(pwd)
                            .setCryptoType(deviceInfo.platForm));

                    // Easy4ip devices take a netsdk handle for the device and channel. A handle of
                    // 0 means none was obtained and is reported as "-1".
                    if (deviceInfo.isEasy4ipDevice()) {
                        getEasy4ipP2PPlayAddress(device, code, deviceInfo);
                        long nsdk = getNetsdk(LCOpenSDK_Talk.getPlayParameter().getDeviceId(),
                                LCOpenSDK_Talk.getPlayParameter().getChannelId(), 0);
                        if (nsdk != 0) {
                            // The same settings are used in all three setup paths: 16-bit samples,
                            // pack type 0 and encode type 14.
                            TalkConfig talkConfig = new TalkConfig(nsdk, false, 0, true);
                            talkConfig.setSampleDepth(16);
                            talkConfig.setPackType(0);
                            talkConfig.setEncodeType(14);
                            try {
                                LCOpenSDK_Talk.getAudioTalker().init(talkConfig);
                                LCOpenSDK_Talk.getAudioTalker().setListener(new TalkerListener());

                                // The three start steps are checked one by one, and a failed step
                                // does not stop the next. One attempt can therefore send the
                                // listener up to three "-1" results.
                                if (LCOpenSDK_Talk.getAudioTalker().startTalk() != 1) {
                                    LCOpenSDK_Talk.getTalkerListener().onTalkResult("-1",99);
                                }

                                if (LCOpenSDK_Talk.getAudioTalker().startSampleAudio() != 1) {
                                    LCOpenSDK_Talk.getTalkerListener().onTalkResult("-1",99);
                                }
                                if (LCOpenSDK_Talk.getAudioTalker().playSound() != 1) {
                                    LCOpenSDK_Talk.getTalkerListener().onTalkResult("-1",99);
                                }
                            } catch (Exception e) {
                                Logger.e(TAG, e.toString());
                                LCOpenSDK_Talk.getTalkerListener().onTalkResult("-1",99);
                            }
                        } else {
                            LCOpenSDK_Talk.getTalkerListener().onTalkResult("-1",99);

                        }
                        // The parameter is cleared whether or not the start steps succeeded.
                        LCOpenSDK_Talk.setPlayParameter(null);
                    } else {
                        // Works out the talk type. It is 0 for a plain device and 1 for an
                        // encrypted one, and 3 whenever the ability string contains "TCM", which
                        // wins over encryption. For example, an encrypted device whose ability
                        // string contains "TCM" gets 3.
                        int talkType = deviceInfo.isEncrypt() ? 1 : 0;
                        talkType = deviceInfo.getAbility().contains("TCM") ? 3 : talkType;
                        String rtsp;
                        // With stream info, the address comes from getRtspUrl and the server
                        // parameter parsed from streamEntryAddr. Without it, a path is built and
                        // passed to getPlayAddress. For example, an encrypted TCM device gets
                        // "/talk/encrypt/TCM", and a plain device gets "/talk".
                        if (deviceInfo.getStreamInfo() != null) {
                            rtsp = getRtspUrl(deviceInfo.getStreamInfo(), code,getServerParam(deviceInfo.getStreamInfo().streamEntryAddr));
                            if (getBreakPoint(mBreakPoint)) {
                                return;
                            }
                        } else {
                            rtsp = "/talk";
                            if (deviceInfo.isEncrypt) {
                                rtsp = "/talk/encrypt";
                            }
                            if (deviceInfo.getAbility().contains("TCM")) {
                                rtsp += "/TCM";
                            }
                            rtsp = getPlayAddress(rtsp, device, code);
                            if (getBreakPoint(mBreakPoint)) {
                                return;
                            }
                        }

                        // A null address is reported with mErrorCode, not "-1".
                        if (rtsp != null) {
                            String key = "";
                            // The key depends on platForm. For platForm 2, the lowercased MD5 of
                            // the password is passed to computeSecretKey. Any other value apart
                            // from 3 and 4 leaves the key empty.
                            if (deviceInfo.platForm == 2) {
                                try {
                                    String pass = MD5Utils.getMD5(pwd).toLowerCase(Locale
                                            .getDefault());
                                    Encrypter encrypter = new Encrypter();
                                    encrypter.initEncrypter(0);
                                    byte[] sk = new byte[1024];
                                    // An in-out length. It goes in as the buffer capacity of 1024
                                    // bytes, and on success it comes back as the real key length,
                                    // so only that many bytes are copied into the key.
                                    int[] len = {1024};
                                    if (encrypter.computeSecretKey(pass, sk, len)) {
                                        encrypter.destroyEncrypter();
                                        byte[] keyBytes  = new byte[len[0]];
                                        System.arraycopy(sk, 0, keyBytes, 0, len[0]);
                                        key = new String(keyBytes);
                                    } else {
                                        Logger.e("key", "computeSecretKey failed");
                                        encrypter.destroyEncrypter();
                                        // This ends the task and reports "-1" with status 99.
                                        LCOpenSDK_Talk.getTalkerListener().onTalkResult("-1",99);
                                        return;
                                    }
                                } catch (NoSuchAlgorithmException e) {
                                    e.printStackTrace();
                                }
                            } else if (deviceInfo.platForm == 3 || deviceInfo.platForm == 4) {
                                // For platForm 3 or 4, encryptMode 1 uses the lowercased MD5 of
                                // the password as the key, and any other mode uses the channel
                                // code itself.
                                if (deviceInfo.getEncryptMode() == 1) {
                                    try {
                                        key = MD5Utils.getMD5(pwd).toLowerCase(Locale
                                                .getDefault());
                                    } catch (NoSuchAlgorithmException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    key = code;
                                }
                            }

                            // This constructor takes the RTSP address, the talk type, the key, the
                            // channel code and the device's login name and password, unlike the
                            // netsdk-handle constructor used for easy4ip devices.
                            TalkConfig talkConfig = new TalkConfig(rtsp, talkType, key,code,
                                    deviceInfo.getDevLoginName(),
                                    deviceInfo.getDevLoginPassword());
                            talkConfig.setSampleDepth(16);
                            talkConfig.setPackType(0);
                            talkConfig.setEncodeType(14);
                            try {
                                LCOpenSDK_Talk.getAudioTalker().init(talkConfig);
                                LCOpenSDK_Talk.getAudioTalker().setListener(new TalkerListener());

                                if (LCOpenSDK_Talk.getAudioTalker().startTalk() != 1) {
                                    Logger.e(TAG, "startTalk  error");
                                    LCOpenSDK_Talk.getTalkerListener().onTalkResult("-1",99);
                                }
                                if (LCOpenSDK_Talk.getAudioTalker().startSampleAudio() != 1) {
                                    LCOpenSDK_Talk.getTalkerListener().onTalkResult("-1",99);
                                    Logger.e(TAG, "startSampleAudio  error");

                                }
                                if (LCOpenSDK_Talk.getAudioTalker().playSound() != 1) {
                                    LCOpenSDK_Talk.getTalkerListener().onTalkResult("-1",99);
                                    Logger.e(TAG, "playSound  error");

                                }
                            } catch (Exception e) {
                                Logger.e(TAG, e.toString());
                                LCOpenSDK_Talk.getTalkerListener().onTalkResult("-1",99);
                            }
                        } else {
                            LCOpenSDK_Talk.getTalkerListener().onTalkResult(mErrorCode,99);
                        }
                    }
                }
            }
        }, "Talk", 1, 0);
    }

    /**
     * Re-opens a talk through a netsdk handle, using the device and channel stored in the play
     * parameter. It relies on getAudioTalker() returning a talker once the parameter is set. It
     * clears the parameter at the end, so the same setup is not replayed twice.
     */
    public static class RePlayTalkRunnable extends RunnableRest {
        @Override
        public void run(long mBreakPoint) {
            if (LCOpenSDK_Talk.getPlayParameter() == null) {
                Logger.d("RePlayTalkRunnable", "parameter is null");
                return;
            }
            long nsdk = getNetsdk(LCOpenSDK_Talk.getPlayParameter().getDeviceId(), LCOpenSDK_Talk.getPlayParameter().getChannelId(), 0);
            if (nsdk != 0) {
                TalkConfig talkConfig = new TalkConfig(nsdk, false, 0, true);
                talkConfig.setSampleDepth(16);
                talkConfig.setPackType(0);
                talkConfig.setEncodeType(14);
                LCOpenSDK_Talk.getAudioTalker().init(talkConfig);
                LCOpenSDK_Talk.getAudioTalker().setListener(new LCOpenSDK_Talk.TalkerListener());
                if (LCOpenSDK_Talk.getAudioTalker().startTalk() != 1) {
                    LCOpenSDK_Talk.getTalkerListener().onTalkResult("-1",99);
                }

                if (LCOpenSDK_Talk.getAudioTalker().startSampleAudio() != 1) {
                    LCOpenSDK_Talk.getTalkerListener().onTalkResult("-1",99);
                }
                if (LCOpenSDK_Talk.getAudioTalker().playSound() != 1) {
                    LCOpenSDK_Talk.getTalkerListener().onTalkResult("-1",99);
                }
            } else {
                LCOpenSDK_Talk.getTalkerListener().onTalkResult("-1",99);
            }
            LCOpenSDK_Talk.setPlayParameter(null);
        }
    }

    /**
     * Connects AudioTalker callbacks to the app listener. It checks the listener for null on every
     * callback, so callbacks that arrive after setListener(null) are dropped. The stream log, log
     * message and IVS callbacks are ignored.
     */
    public static class TalkerListener implements TalkListener {

        /**
         * Package-private, so only code in this package creates it.
         */
        TalkerListener() {
        }

        @Override
        public void onTalkResult(String resultCode, int deviceStatus) {
            if (LCOpenSDK_Talk.getTalkerListener() != null) {
                LCOpenSDK_Talk.getTalkerListener().onTalkResult(resultCode, deviceStatus);
            }
        }

        @Override
        public void onAudioReceive(byte[] audioBuffer, int captureTime, int encodeType, int sampleRate, int samplsePerFrame) {
            if (LCOpenSDK_Talk.getTalkerListener() != null) {
                LCOpenSDK_Talk.getTalkerListener().onAudioReceive(audioBuffer, captureTime, encodeType, sampleRate, samplsePerFrame);
            } else {
                Logger.e(TAG, "mListener is null");
            }
        }

        @Override
        public void onTalkStreamLogInfo(String logInfo) {

        }

        @Override
        public void onTalkLogMessage(String log) {

        }

        /**
         * Clears the parameter before telling the app, so any replay still queued after this point
         * does nothing.
         */
        @Override
        public void onTalkPlayReady() {
            LCOpenSDK_Talk.setPlayParameter(null);
            if (LCOpenSDK_Talk.getTalkerListener() != null) {
                LCOpenSDK_Talk.getTalkerListener().onTalkPlayReady();
            }
        }

        @Override
        public void onAudioRecord(byte[] audioBuffer, int captureTime, int encodeType, int sampleRate, int samplsePerFrame) {
            if (LCOpenSDK_Talk.getTalkerListener() != null) {
                LCOpenSDK_Talk.getTalkerListener().onAudioRecord(audioBuffer, captureTime, encodeType, sampleRate, samplsePerFrame);
            } else {
                Logger.e(TAG, "mListener is null");
            }
        }

        @Override
        public void onDataLength(int length) {
            if (LCOpenSDK_Talk.getTalkerListener() != null) {
                LCOpenSDK_Talk.getTalkerListener().onDataLength(length);
            } else {
                Logger.e(TAG, "mListener is null");
            }
        }

        @Override
        public void onIVSInfo(String code, long width, long height, long length) {

        }


    }

    public static VideoPlayParameter getPlayParameter() {
        return parameter;
    }

    public static VideoPlayParameter setPlayParameter(VideoPlayParameter param) {
        parameter = param;
        return parameter;
    }

    public static LCOpenSDK_TalkerListener getTalkerListener() {
        return LCOpenSDK_Talk.mListener;
    }

    /**
     * Returns the same field as getTalkerListener.
     */
    public static LCOpenSDK_TalkerListener getListener() {
        return LCOpenSDK_Talk.mListener;
    }

    public static void setListener(LCOpenSDK_TalkerListener listener) {
        LCOpenSDK_Talk.mListener = listener;
    }

    /**
     * Does not stop or release the talker it replaces; playTalk and stopTalk do that before they
     * call it.
     */
    public static AudioTalker setAudioTalker(AudioTalker talker) {
        LCOpenSDK_Talk.audioTalker = talker;
        return LCOpenSDK_Talk.audioTalker;
    }

    public static AudioTalker getAudioTalker() {
        return LCOpenSDK_Talk.audioTalker;
    }

    static {
        // Runs once, when the class is first used and before any of its methods.
        SdkInitializer.ensureLoaded();
    }

    public static ServerParameter getServerParam(String url) {
        return createServerParam(url);
    }

    /**
     * Parses a stream entry address of the form host, proto:host, host:port or proto:host:port.
     */
    public static ServerParameter createServerParam(String url) {

        // A null or empty address gives null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String[] values = url.split(":");
        ServerParameter param = new ServerParameter();
        // A bare host such as "host" gets port 80 and protocol "http".
        if (values.length == 1) {
            param.setHost(values[0]);
            param.setPort(80);
            param.setProtocol("http");

            Logger.d(TAG, "createServerParam length == 1, parameter: " + param.describeParameters());
        } else if (values.length == 2) {
            // Only a first part starting with "http" and followed by a non-numeric part is read as
            // a protocol. Other prefixes such as "httpx" reach the else below and return null.
            if (values[0].startsWith("http") && !TextUtils.isDigitsOnly(values[1])) {
                if (values[1].startsWith("//")) {
                    values[1] = values[1].substring(2);
                }
                param.setHost(values[1]);
                param.setProtocol(values[0]);
                if (values[0].equalsIgnoreCase("http")) {
                    param.setPort(80);
                } else if (values[0].equalsIgnoreCase("https")) {
                    param.setPort(443);
                } else {
                    Logger.e(TAG, "invalid proto type");
                    return null;
                }

            } else {
                // The second part must be numeric here, or Integer.valueOf throws
                // NumberFormatException. The protocol becomes "https" when the whole address ends
                // in "443": "host:443" gives https, and so does "host:8443".
                param.setHost(values[0]);
                param.setPort(Integer.valueOf(values[1]));
                String proto = "http";
                if (url.endsWith("443")) {
                    proto = "https";
                }
                param.setProtocol(proto);
            }

            Logger.d(TAG, "createServerParam length == 2, parameter: " + param.describeParameters());
        } else if (values.length == 3) {
            if (values[1].startsWith("//")) {
                values[1] = values[1].substring(2);
            }
            param.setHost(values[1]);
            param.setPort(Integer.valueOf(values[2]));
            param.setProtocol(values[0]);

            Logger.d(TAG, "createServerParam length == 3, parameter: " + param.describeParameters());
        } else {
            // Four or more parts, such as "a:b:c:d", give null.
            Logger.e(TAG, "the format of streamEntryAddr returned by pass-server is invalid");
            return null;
        }

        return param;
    }
}
