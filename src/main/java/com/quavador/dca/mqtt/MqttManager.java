/*
 * Keeps one Paho MQTT client for the app, connects it over SSL with a freshly encrypted password,
 * and fans incoming JSON messages out to registered listeners by their "do" action. initMqtt must
 * run first to build the shared client and options. connect derives credentials on a background
 * thread and hands them to the handler, which starts the connect. connectListener subscribes every
 * stored topic after each successful connect, a failed attempt retries after three seconds, and a
 * lost connection reconnects at once. The topic setters either switch the live subscription or,
 * while offline, only store the topic for the next connect.
 */
package com.quavador.dca.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.device.BluetoothState;
import com.quavador.dca.entity.device.DeviceInfo;
import com.quavador.dca.entity.device.MqttBean;
import com.quavador.dca.entity.device.MqttPlayMode;
import com.quavador.dca.entity.music.Volume;
import com.quavador.dui.account.AccountManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttManager {
    /**
     * Static, so every MqttManager instance shares it; it stays null until initMqtt, and while it
     * is null connect does nothing.
     */
    public static MqttAndroidClient mqttClient;
    /**
     * Replaced on each initMqtt call; the handler writes the username and password into it just
     * before each connect.
     */
    public static MqttConnectOptions connectOptions;
    public static volatile MqttManager instance;
    public Context context;
    /**
     * Message code the handler acts on; connect posts its credentials under this what value, and
     * the handler ignores any other code.
     */
    public final int status = 1;

    public MqttManager() {
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance is
     * set, and the second null check inside the lock keeps two racing first callers from each
     * building one. The constructor is public, so other instances can exist that share the static
     * client but have their own listeners, topics and handler.
     */
    public static MqttManager getInstance() {
        if (MqttManager.instance == null) {
            synchronized (MqttManager.class) {
                if (MqttManager.instance == null) {
                    MqttManager.instance = new MqttManager();
                }
            }
        }
        return MqttManager.instance;
    }

    /**
     * Copy-on-write lists let listeners register or unregister from other threads while
     * messageArrived iterates, since each loop walks a snapshot; a listener added twice is called
     * twice.
     */
    public CopyOnWriteArrayList<MqttListener> mqttListeners = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<ChatMqttListener> chatListeners = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<MiguMqttListener> miguListeners = new CopyOnWriteArrayList<>();

    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs this
     * instance, so the connect call and the unbind publish run on that thread. It connects only
     * while the client reports not connected, so a second credential message that arrives after a
     * connect has succeeded is dropped.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == status) {
                if (!getClient().isConnected()) {
                    // obj is the two-element array from connect: index 0 is the random client
                    // string, used as the username, and index 1 is the encrypted password.
                    String[] credentials = (String[]) msg.obj;
                    getConnectOptions().setUserName(credentials[0]);
                    getConnectOptions().setPassword(credentials[1].toCharArray());
                    try {
                        Log.i("MqttManager", "connect");
                        getClient().connect(getConnectOptions(), null, getConnectListener(MqttManager.this));
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Runs after every successful connect or reconnect. It subscribes each non-empty stored topic
     * at QoS 0. Topics set while offline are only stored, so they get subscribed here, and a device
     * topic replaced while offline is unsubscribed first.
     */
    public IMqttActionListener connectListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            // mqtt连接成功之后，如果有设置设备mTopic，则订阅mTopic
            Log.i("MqttManager", "连接成功");
            // Clean session is off, so the broker can still hold the app topic that was replaced
            // offline. The field is cleared once the unsubscribe call returns, or at once when the
            // names match; an exception leaves it set for the next connect.
            if (!TextUtils.isEmpty(staleTopic)) {
                try {
                    if (!staleTopic.equals(getTopic(MqttManager.this))) {
                        getClient().unsubscribe(staleTopic);
                    }
                    staleTopic = "";
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(getTopic(MqttManager.this))) {
                // 每次重新连接后，订阅app端topic
                try {
                    getClient().subscribe(getTopic(MqttManager.this), 0);
                    Log.w("MqttManager", "订阅主题 " + getTopic(MqttManager.this));
                    // Device state is requested only when an app topic is set and its subscribe
                    // call did not throw.
                    refreshDeviceState(MqttManager.this);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(getUserTopic(MqttManager.this))) {
                // 每次重新连接后，订阅用户topic
                try {
                    getClient().subscribe(getUserTopic(MqttManager.this), 0);
                    Log.w("MqttManager", "订阅主题 " + getUserTopic(MqttManager.this));
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(getEndToEndTopic(MqttManager.this))) {
                // 每次重新连接后，订阅端到端topic
                try {
                    getClient().subscribe(getEndToEndTopic(MqttManager.this), 0);
                    Log.w("MqttManager", "订阅主题 " + getEndToEndTopic(MqttManager.this));
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            exception.printStackTrace();
            Log.i("MqttManager", "连接失败");
            // 延迟3秒再连接
            getHandler(MqttManager.this).postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 3000L);
        }
    };

    /**
     * Installed on the client in initMqtt; it reconnects on loss and routes each arrived message
     * by topic and action.
     */
    public MqttCallback mqttCallback = new MqttCallback() {
        @Override
        public void connectionLost(Throwable cause) {
            Log.i("MqttManager", "连接断开，尝试重新连接");
            // This reconnect starts with no delay; if it fails, onFailure adds the three-second
            // retry.
            connect();
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws JSONException {
            String content = message.toString();
            Log.i("MqttManager", " receivetopic : " + topic + " message : " + message);
            // The payload must be a JSON object; anything else throws JSONException out of this
            // callback. A missing "do" gives an empty action, which matches no case below.
            JSONObject json = new JSONObject(content);
            String action = json.optString("do", "");
            Log.d("MqttManager", "action : " + action);
            // Messages on the per-user topic app_<userId> go only to chat listeners and return
            // early, so they never reach the device listeners; only app_chat_message_in triggers a
            // call.
            if (topic.equals("app_" + AccountManager.getInstance().getUserId())) {
                for (ChatMqttListener listener : chatListeners) {
                    switch (action) {
                        case "app_chat_message_in":
                            listener.onMsgIn();
                            break;
                    }
                }
                return;
            } else if (topic.equals(getEndToEndTopic(MqttManager.this))) {
                for (MiguMqttListener listener : miguListeners) {
                    JSONObject headerObject = json.optJSONObject("header");
                    // Only a header whose message is miguInfo, together with a non-empty
                    // data.chCode, raises onExpire.
                    if (headerObject != null && headerObject.optString("message", "").equals("miguInfo")) {
                        JSONObject dataObject = json.optJSONObject("data");
                        if (dataObject != null) {
                            String code = dataObject.optString("chCode", "");
                            if (!TextUtils.isEmpty(code)) {
                                // The token is the third "_"-separated segment of the stored
                                // end-to-end topic: "x_y_z_w" splits into four parts and index 2
                                // is "z"; a topic with fewer than three segments skips the
                                // callback.
                                if (getEndToEndTopic(MqttManager.this).split("_") != null
                                        && getEndToEndTopic(MqttManager.this).split("_").length > 2) {
                                    String mEndToEndTopic = getEndToEndTopic(MqttManager.this).split("_")[2];
                                    listener.onExpire(code, mEndToEndTopic);
                                }
                            }
                        }
                    }
                }
            }
            // All messages not returned above reach this loop, and each listener gets its own Gson
            // parse of the same payload.
            for (MqttListener listener : mqttListeners) {
                switch (action) {
                    case "app_online":
                        listener.onAppOnline();
                        break;
                    case "app_offline":
                        listener.onAppOffline();
                        break;
                    case "app_unbind":
                        listener.onUnbind();
                        break;
                    case "app_play_mode":
                        // The full generic type is passed through TypeToken so Gson binds "data"
                        // to the concrete class for this action rather than to a generic map.
                        MqttBean<MqttPlayMode> playModeBean = new Gson().fromJson(content, new TypeToken<MqttBean<MqttPlayMode>>() {
                        }.getType());
                        listener.onPlayerMode(playModeBean.getData().getMode());
                        break;
                    case "app_bluetooth":
                        MqttBean<BluetoothState> bluetoothBean = new Gson().fromJson(content, new TypeToken<MqttBean<BluetoothState>>() {
                        }.getType());
                        // State 0 means on: data.state 0 calls onBlueToothState(true), and any
                        // other value calls it with false.
                        listener.onBlueToothState(bluetoothBean.getData().getState() == 0);
                        break;
                    case "app_sound":
                        MqttBean<Volume> volumeBean = new Gson().fromJson(content, new TypeToken<MqttBean<Volume>>() {
                        }.getType());
                        Log.i("MqttManager", "volume :" + volumeBean.getData().getVolume());
                        listener.onVolume(volumeBean.getData().getVolume());
                        break;
                    case "app_prev":
                        MqttBean<MusicBean> prevBean = new Gson().fromJson(content, new TypeToken<MqttBean<MusicBean>>() {
                        }.getType());
                        listener.onPlayerPre(prevBean.getData());
                        break;
                    case "app_next":
                        MqttBean<MusicBean> nextBean = new Gson().fromJson(content, new TypeToken<MqttBean<MusicBean>>() {
                        }.getType());
                        Log.i("MqttManager", "next");
                        listener.onPlayerNext(nextBean.getData());
                        break;
                    case "app_suspend":
                        MqttBean<MusicBean> suspendBean = new Gson().fromJson(content, new TypeToken<MqttBean<MusicBean>>() {
                        }.getType());
                        Log.i("MqttManager", "pause");
                        listener.onPlayerPause();
                        Log.i("MqttManager", "onPlayerPause end");
                        break;
                    case "app_continue_play":
                        MqttBean<MusicBean> continueBean = new Gson().fromJson(content, new TypeToken<MqttBean<MusicBean>>() {
                        }.getType());
                        Log.i("MqttManager", "continue play");
                        listener.onPlayerResume();
                        break;
                    case "app_play":
                        MqttBean<MusicBean> playBean = new Gson().fromJson(content, new TypeToken<MqttBean<MusicBean>>() {
                        }.getType());
                        MusicBean playMusic = playBean.getData();
                        Log.i("MqttManager", "play");
                        Log.i("MqttManager", "title : " + playMusic.getMusicTitle());
                        // A track without a title is not reported, so onPlayerPlay never receives
                        // a null title.
                        if (playMusic.getMusicTitle() != null) {
                            listener.onPlayerPlay(playBean.getData());
                        }
                        break;
                    case "app_state":
                        Gson gson = new Gson();
                        MqttBean<DeviceInfo> bean = gson.fromJson(content, new TypeToken<MqttBean<DeviceInfo>>() {
                        }.getType());
                        Log.i("MqttManager", "app state");
                        Log.i("MqttManager", "sisd : " + bean.getData().getWifiSsid());
                        DeviceInfo deviceInfo = bean.getData();
                        MusicBean musicBean = null;
                        // Any state other than "free" parses the same payload a second time as a
                        // music bean, so one data object carries both device and track fields; in
                        // the free state the music argument is null.
                        if (!deviceInfo.getState().equals("free")) {
                            // 非free态时解析正在播放的音乐，没有标题则不回调
                            MqttBean<MusicBean> playingBean = gson.fromJson(content, new TypeToken<MqttBean<MusicBean>>() {
                            }.getType());
                            MusicBean playing = playingBean.getData();
                            Log.i("MqttManager", "title : " + playing.getMusicTitle());
                            if (playing.getMusicTitle() == null) {
                                // continue applies to the enclosing for loop, not the switch, so
                                // only this listener's onDeviceInfo is skipped and the next
                                // listener parses and checks again.
                                continue;
                            }
                            musicBean = playingBean.getData();
                        }
                        listener.onDeviceInfo(bean.getData(), musicBean);
                        break;

                    // These Bluetooth playback actions are matched but produce no callback.
                    case "app_bluetooth_next":
                    case "app_bluetooth_prev":
                    case "app_bluetooth_suspend":
                    case "app_bluetooth_continue":
                        break;
                    case "app_like":
                        MqttBean<MusicBean> likeBean = new Gson().fromJson(content, new TypeToken<MqttBean<MusicBean>>() {
                        }.getType());
                        MusicBean likeData = likeBean.getData();
                        Log.i("MqttManager", "getMusicId onLike : " + likeData.getMusicId());
                        listener.onLike(likeBean.getData());
                        break;
                    case "app_cancel_like":
                        MqttBean<MusicBean> cancelLikeBean = new Gson().fromJson(content, new TypeToken<MqttBean<MusicBean>>() {
                        }.getType());
                        MusicBean cancelLikeData = cancelLikeBean.getData();
                        Log.i("MqttManager", "getMusicId  onCancelLike : " + cancelLikeData.getMusicId());
                        listener.onCancelLike(cancelLikeBean.getData());
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    };

    /**
     * Asks the device manager for the current device state; both callbacks are empty, so no result
     * is handled here.
     */
    private void requestDeviceState() {
        Log.i("MqttManager", "getDeviceState");
        DcaSdk.getDeviceManager().getDeviceState(new Callback2() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String error) {

            }
        });
    }

    public static MqttAndroidClient getClient() {
        return mqttClient;
    }

    /**
     * Static accessors let the anonymous listeners above reach instance fields through
     * MqttManager.this; the list getters return raw types, so callers get no element type.
     */
    public static Handler getHandler(MqttManager manager) {
        return manager.handler;
    }

    public static IMqttActionListener getConnectListener(MqttManager manager) {
        return manager.connectListener;
    }

    public static MqttConnectOptions getConnectOptions() {
        return connectOptions;
    }

    public static CopyOnWriteArrayList getChatListeners(MqttManager manager) {
        return manager.chatListeners;
    }

    public static String getTopic(MqttManager manager) {
        return manager.topic;
    }

    /**
     * Topic slots, where an empty string means none; connectListener subscribes each non-empty one
     * after every connect.
     */
    public String topic = "";
    public String userTopic = "";
    public String endToEndTopic = "";
    /**
     * Holds the app topic the broker may still have subscribed after connectAndSubscribe switched
     * topics offline; it is kept only until the next successful connect deals with it.
     */
    private String staleTopic = "";

    public static void refreshDeviceState(MqttManager manager) {
        manager.requestDeviceState();
    }

    public static String getUserTopic(MqttManager manager) {
        return manager.userTopic;
    }

    public static String getEndToEndTopic(MqttManager manager) {
        return manager.endToEndTopic;
    }

    public static CopyOnWriteArrayList getMiguListeners(MqttManager manager) {
        return manager.miguListeners;
    }

    public static CopyOnWriteArrayList getMqttListeners(MqttManager manager) {
        return manager.mqttListeners;
    }

    /**
     * 连接mqtt服务器
     */
    public void connect() {
        // A new thread runs on every call. Nothing happens if initMqtt has not built the client or
        // if it is already connected; calls close together can each post credentials, and the
        // handler connects only while the client is not connected.
        new Thread() {
            @Override
            public void run() {
                if (getClient() != null && !getClient().isConnected()) {
                    String time = String.valueOf(MqttUtils.getWebsiteDatetime(MqttConstants.TIME_URL));
                    Log.d("MqttManager", "time is " + time);
                    String clientId = MqttUtils.getRandomString(6);
                    // The plaintext is the 6-character client string, "###" and the time string,
                    // for example "abc123###" followed by the time; its encrypted form with every
                    // newline removed becomes the password.
                    String result = clientId + "###" + time;
                    Log.d("MqttManager", "明文 : " + result);
                    String passwordBefore = MqttUtils.encryptDataByPublicKey(result.getBytes());
                    String password = passwordBefore.replace("\n", "");
                    getHandler(MqttManager.this).obtainMessage(status, new String[]{clientId, password}).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * 运行时， 连接MQTT服务器，并取消订阅旧的app端主题，订阅新的app端主题
     *
     * @param newTopic 新的topic
     */
    public void connectAndSubscribe(String newTopic) {
        Log.d("MqttManager", "connectAndSubscribe " + newTopic);
        // While offline, only the topic is stored, and the topic it replaces is kept as stale.
        // onSuccess unsubscribes the stale one and subscribes the new one once the connection is up.
        if (mqttClient == null || !mqttClient.isConnected()) {
            // Only the first replaced topic is kept as stale, because it is the one the broker
            // last held. Example: subscribed to A, then offline B and then C are set; stale stays
            // A, topic becomes C, and onSuccess unsubscribes A and subscribes C. Setting A again
            // offline makes stale equal to topic, so nothing is unsubscribed.
            if (TextUtils.isEmpty(staleTopic) && !TextUtils.isEmpty(topic) && !newTopic.equals(topic)) {
                staleTopic = topic;
            }
            topic = newTopic;
            connect();
            return;
        }
        // Online with a changed topic, the old one is unsubscribed and the new one subscribed at
        // QoS 0; the field is updated even when either call throws, and an unchanged topic
        // triggers no call.
        if (!newTopic.equals(topic)) {
            // 连上后，先取消原主题
            try {
                Log.i("MqttManager", "unsubscribe mTopic : " + topic);
                mqttClient.unsubscribe(topic);
                Log.i("MqttManager", "subscribe mTopic : " + newTopic);
                mqttClient.subscribe(newTopic, 0);
            } catch (MqttException e) {
                Log.e("MqttManager", "unsubscribe mTopic failed");
                e.printStackTrace();
            }
        }
        this.topic = newTopic;
    }

    /**
     * 运行时， 连接MQTT服务器，并取消订阅旧的user端主题，订阅新的user端主题
     *
     * @param newTopic 新的topic
     */
    public void connectAndSubscribeUserTopic(String newTopic) {
        Log.d("MqttManager", "connectAndSubscribeUserTopic " + newTopic);
        // Offline, the new user topic is only stored and no stale topic is recorded; the next
        // successful connect subscribes it.
        if (mqttClient == null || !mqttClient.isConnected()) {
            userTopic = newTopic;
            connect();
            return;
        }
        if (!newTopic.equals(userTopic)) {
            // 连上后，先取消原主题
            try {
                Log.i("MqttManager", "unsubscribe mUserTopic : " + userTopic);
                mqttClient.unsubscribe(userTopic);
                Log.i("MqttManager", "subscribe mUserTopic : " + newTopic);
                mqttClient.subscribe(newTopic, 0);
            } catch (MqttException e) {
                Log.e("MqttManager", "unsubscribe mUserTopic failed");
                e.printStackTrace();
            }
        }
        this.userTopic = newTopic;
    }

    /**
     * Must run before connect or a topic setter can actually connect. The client is created only
     * on the first call; later calls replace the options and context but keep the first client,
     * its callback and its client id.
     */
    public void initMqtt(Context context) {
        this.context = context;
        connectOptions = new MqttConnectOptions();

        // 保留会话
        connectOptions.setCleanSession(false);
        // Both values are in seconds: a connect attempt gives up after 10 s, and a keepalive ping
        // is sent after 20 s without traffic.
        connectOptions.setConnectionTimeout(10);
        connectOptions.setKeepAliveInterval(20);
        // 使用 SSL
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            // Null key managers, trust managers and random source make JSSE use its defaults.
            sslContext.init(null, null, null);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        SSLSocketFactory socketFactory = sslContext.getSocketFactory();
        connectOptions.setSocketFactory(socketFactory);

        // 生成一个唯一的 ClientId
        String clientId = UUID.randomUUID().toString().replaceAll("-", "");
        Log.d("MqttManager", "clientId is " + clientId);

        // 创建客户端
        if (mqttClient == null) {
            // The "mqtt.url" setting points the client at another hub (a stand-in on loopback).
            mqttClient = new MqttAndroidClient(context, System.getProperty("mqtt.url", MqttConstants.IOT_HUB_ADDR), clientId);
            // The callback is set only here, so message dispatch and reconnect on loss begin only
            // after initMqtt.
            mqttClient.setCallback(mqttCallback);
        }
    }

    public boolean isConnected() {
        return mqttClient != null && mqttClient.isConnected();
    }

    /**
     * 发送消息
     *
     * @param topic
     * @param message
     */
    public void publishMessage(String topic, String message) {
        try {
            final MqttMessage mqttMessage = new MqttMessage();
            // getBytes uses the platform default charset; nothing is sent while the client is
            // null, and publish exceptions are only logged.
            mqttMessage.setPayload(message.getBytes());
            Log.d("MqttManager", "publishMessage topic = " + topic + " , message = " + mqttMessage);
            if (null != mqttClient) {
                mqttClient.publish(topic, mqttMessage);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each register method ignores null and does not check for duplicates.
     */
    public void registerChatListener(ChatMqttListener mqttListener) {
        if (mqttListener != null)
            chatListeners.add(mqttListener);
    }

    public void registerListener(MqttListener mqttListener) {
        if (mqttListener != null)
            mqttListeners.add(mqttListener);
    }

    public void registerMiguListener(MiguMqttListener mqttListener) {
        if (mqttListener != null)
            miguListeners.add(mqttListener);
    }

    /**
     * 运行时， 连接MQTT服务器，并取消订阅旧的端到端主题，订阅新的端到端主题
     *
     * @param newTopic 新的topic
     */
    public void subscribeEndToEndTopic(String newTopic) {
        Log.d("MqttManager", "subscribeEndToEndTopic " + newTopic);
        if (mqttClient == null || !mqttClient.isConnected()) {
            endToEndTopic = newTopic;
            connect();
            return;
        }
        if (!newTopic.equals(endToEndTopic)) {
            // 连上后，先取消原主题
            try {
                Log.i("MqttManager", "unsubscribe mEndToEndTopic : " + endToEndTopic);
                mqttClient.unsubscribe(endToEndTopic);
                Log.i("MqttManager", "subscribe mEndToEndTopic : " + newTopic);
                mqttClient.subscribe(newTopic, 0);
            } catch (MqttException e) {
                Log.e("MqttManager", "unsubscribe mEndToEndTopic failed");
                e.printStackTrace();
            }
        }
        this.endToEndTopic = newTopic;
    }

    /**
     * Each unregister method removes one occurrence of the listener, if present.
     */
    public void unRegisterChatListener(ChatMqttListener mqttListener) {
        if (mqttListener != null)
            this.chatListeners.remove(mqttListener);
    }

    public void unRegisterListener(MqttListener mqttListener) {
        if (mqttListener != null)
            this.mqttListeners.remove(mqttListener);
    }

    public void unRegisterMiguListener(MiguMqttListener mqttListener) {
        if (mqttListener != null)
            this.miguListeners.remove(mqttListener);
    }

    /**
     * 取消订阅主题
     *
     * @param topic
     */
    public void unSubscribe(String topic) {
        // Affects only the live connection and leaves the stored topic fields untouched, so a name
        // still stored is subscribed again on the next connect; an offline call only logs.
        Log.d("MqttManager", "解绑主题" + topic);
        try {
            if (mqttClient != null && mqttClient.isConnected()) {
                mqttClient.unsubscribe(topic);
            } else {
                Log.i("MqttManager", "mMqttAndroidClient is null or mMqttAndroidClient is not connected");
            }
        } catch (MqttException e) {
            Log.i("MqttManager", "解绑主题异常");
            e.printStackTrace();
        }
    }

    public void unSubscribeUserTopic() {
        // An empty slot returns at once; otherwise userTopic is cleared even when offline or when
        // unsubscribe throws, so the next connect no longer subscribes it.
        if (TextUtils.isEmpty(userTopic)) {
            return;
        }
        Log.i("MqttManager", "unSubscribeUserTopic" + userTopic);
        try {
            if (mqttClient != null && mqttClient.isConnected()) {
                mqttClient.unsubscribe(userTopic);
            } else {
                Log.i("MqttManager", "mMqttAndroidClient is null or mMqttAndroidClient is not connected");
            }
        } catch (MqttException e) {
            Log.i("MqttManager", "unSubscribeUserTopic exception");
            e.printStackTrace();
        }
        userTopic = "";
    }

    // 发retain消息
    public void unbind(String topic) {
        // Runs on the handler's thread and publishes an MqttBean whose action is "unbind" at QoS 1
        // with the retained flag, so the broker stores it and delivers it to a device that
        // subscribes to the topic later.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i("MqttManager", "unbind: app主动解绑，需要发送retain消息给设备端");
                MqttMessage message = new MqttMessage();
                MqttBean<Object> bean = new MqttBean<>();
                bean.setAction("unbind");
                String unbindMsg = new Gson().toJson(bean);
                message.setPayload(unbindMsg.getBytes());
                message.setQos(1);
                message.setRetained(true);
                try {
                    getClient().publish(topic, message);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
