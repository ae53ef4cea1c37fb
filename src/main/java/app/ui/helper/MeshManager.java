/*
 * MeshManager is the app-wide singleton between the Bluetooth mesh SDK and the app. Outgoing
 * messages go through enqueueMessage into messageQueue, guarded by lock. A daemon thread running
 * run sends them one at a time with a one-second pause, and command-complete events from the SDK
 * also pull the next one. Incoming SDK events reach onEventHandle, which updates the NodeInfo
 * objects in meshInfo and reposts them as coded EventMessage2 posts on EventBus2. It then forwards
 * every event to this manager's own eventBus. publishModels links configurePublication to the
 * later publication status reply, and syncMeshData uploads the serialized mesh when its hash
 * differs from the one last stored.
 */
package app.ui.helper;

import android.app.Application;
import android.os.Handler;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.mesh.AppSettings;
import com.belvara.iot.bean.mesh.MeshInfo;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.belvara.iot.bean.mesh.NodeStatusChangedEvent;
import com.belvara.iot.bean.mesh.PublishModel;
import com.belvara.iot.bean.mesh.UnitConvert;
import com.belvara.iot.bean.mesh.json.MeshStorageService;
import com.belvara.iot.presentation.ui.device.DeviceListFragment;
import com.telink.ble.mesh.core.MeshUtils;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.MeshSigModel;
import com.telink.ble.mesh.core.message.NotificationMessage;
import com.telink.ble.mesh.core.message.StatusMessage;
import com.telink.ble.mesh.core.message.config.CompositionDataStatusMessage;
import com.telink.ble.mesh.core.message.config.ConfigStatus;
import com.telink.ble.mesh.core.message.config.ModelPublicationSetMessage;
import com.telink.ble.mesh.core.message.config.ModelPublicationStatusMessage;
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage;
import com.telink.ble.mesh.core.message.config.NodeResetStatusMessage;
import com.telink.ble.mesh.core.message.generic.LevelStatusMessage;
import com.telink.ble.mesh.core.message.generic.OnOffGetMessage;
import com.telink.ble.mesh.core.message.generic.OnOffSetMessage;
import com.telink.ble.mesh.core.message.generic.OnOffStatusMessage;
import com.telink.ble.mesh.core.message.lighting.CtlStatusMessage;
import com.telink.ble.mesh.core.message.lighting.CtlTemperatureStatusMessage;
import com.telink.ble.mesh.core.message.lighting.HslStatusMessage;
import com.telink.ble.mesh.core.message.lighting.LightnessStatusMessage;
import com.telink.ble.mesh.core.message.scene.SceneRecallMessage;
import com.telink.ble.mesh.core.message.scene.SceneRegisterStatusMessage;
import com.telink.ble.mesh.core.message.time.TimeSetMessage;
import com.telink.ble.mesh.entity.BindingDevice;
import com.telink.ble.mesh.entity.CompositionData;
import com.telink.ble.mesh.entity.ModelPublication;
import com.telink.ble.mesh.entity.OnlineStatusInfo;
import com.telink.ble.mesh.entity.ProvisioningDevice;
import com.telink.ble.mesh.foundation.Event;
import com.telink.ble.mesh.foundation.EventBus;
import com.telink.ble.mesh.foundation.EventHandler;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.foundation.event.BindingEvent;
import com.telink.ble.mesh.foundation.event.MeshEvent;
import com.telink.ble.mesh.foundation.event.NetworkInfoUpdateEvent;
import com.telink.ble.mesh.foundation.event.OnlineStatusEvent;
import com.telink.ble.mesh.foundation.event.ProvisioningEvent;
import com.telink.ble.mesh.foundation.event.ScanEvent;
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent;
import com.telink.ble.mesh.util.Arrays;
import com.telink.ble.mesh.util.MeshLogger;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.iot.common.event.message.EventMessage2;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.device.callback.LoginExpiryResultCallback;
import app.device.callback.RoomPresenter;
import app.common.cache.EventBus2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * mesh 管理器
 */
public class MeshManager implements EventHandler, Runnable {

    /**
     * Filled in by the first getInstance call, which also starts the sender thread; code reading
     * this field directly sees null before that call.
     */
    public static MeshManager instance;

    /**
     * 网络信息
     */
    public MeshInfo meshInfo;

    /**
     * mesh 消息队列
     */
    public LinkedList<MeshMessage> messageQueue = new LinkedList<>();

    /**
     * 队列锁
     */
    public Object lock = new Object();

    /**
     * Checked by the sender thread at the top of each pass, so clearing it stops the loop only
     * after the current wait or one-second sleep returns.
     */
    public boolean running = true;

    /**
     * True only while the sender thread is inside its locked wait block; enqueueMessage reads it
     * under the same lock to decide whether to notify.
     */
    public boolean waiting = false;

    /**
     * Keyed by node mesh address: configurePublication stores the model it requested, and a
     * successful publication status from that address applies it to the node.
     */
    public Map<Integer, PublishModel> publishModels = new HashMap<>();

    /**
     * Set from the application singleton in getInstance and used as the context when IV index and
     * sequence number are saved.
     */
    public Application application;

    public Handler handler;

    /**
     * Receives the reset event from setMeshInfo, the node change events from notifyNodeChanged,
     * and, last of all, every event passed to onEventHandle.
     */
    public EventBus<String> eventBus = new EventBus<>();

    public int mode = 1;


    /**
     * 获取单例
     */
    public static MeshManager getInstance() {
        // The first call wires the application, loads the stored network and starts exactly one
        // sender thread; later calls return the same object unchanged.
        if (instance == null) {
            instance = new MeshManager();
            instance.application = MainApplication.sInstance;
            // the app's mesh network as saved (a new one on the first start), which the screens read from the start
            instance.meshInfo = MeshInfo.load(MainApplication.sInstance);
            // the thread that sends the queued mesh messages (run)
            Thread sender = new Thread(instance, "mesh-queue");
            // A daemon thread, so the endless queue loop does not by itself keep the process
            // alive.
            sender.setDaemon(true);
            sender.start();
        }
        return instance;
    }

    /**
     * 设置网络配置信息
     */
    public void setMeshInfo(MeshInfo meshInfo) {
        MeshLogger.d("setup mesh info: " + this.meshInfo.toString());
        this.meshInfo = meshInfo;

        // Dispatched after the field is replaced, so listeners that call getMeshInfo while
        // handling this reset event read the new network.
        MeshEvent meshEvent = new MeshEvent(this, "com.telink.sig.mesh.EVENT_TYPE_MESH_RESET", "mesh reset");
        this.eventBus.dispatchEvent(meshEvent);
    }

    /**
     * Returns the live object; node state changed by onEventHandle is visible through it without
     * any copy.
     */
    public MeshInfo getMeshInfo() {
        return meshInfo;
    }

    /**
     * 将下个命令发给mesh网络
     */
    public final void sendNextMessage() {

        // 如果队列为空就返回
        if (messageQueue.isEmpty()) {
            // Nothing queued means nothing to send; the sender thread and command-complete events
            // both call this method, so an empty queue is a normal case.
            return;
        }

        // 取出第一个元素，并将其发送给mesh网络
        MeshMessage message;
        // Only the poll is done under the lock; the send below runs outside it, so enqueueMessage
        // is not blocked while the SDK handles the message.
        synchronized (this.lock) {
            message = messageQueue.poll();
        }
        // The queue can still come back empty here when another caller took the last message
        // between the empty check and acquiring the lock.
        if (message == null) {
            return;
        }
        // The message is handed straight to the SDK without waiting for a reply; pacing comes from
        // run's one-second sleep and from the next command-complete event.
        MeshService.getInstance().sendMeshMessage(message);
    }

    /**
     * Builds a time message from the current TAI time and the local zone offset and queues it
     * instead of sending it at once.
     */
    public void sendTimeSet() {
        long time = MeshUtils.getTaiTime();

        int defaultZone = UnitConvert.getZoneOffset();

        // Addressed to 0xFFFF, the Bluetooth mesh all-nodes address, with the network's default
        // app key index.
        TimeSetMessage timeSetMessage = TimeSetMessage.getSimple(0xFFFF, MeshManager.getInstance().getMeshInfo().getDefaultAppKeyIndex()
                , time, defaultZone, 1);

        // Marked as acknowledged, so the SDK expects status replies for it.
        timeSetMessage.setAck(true);
        // 将此消息放入发送队列
        MeshManager.getInstance().enqueueMessage(timeSetMessage);
    }

    /**
     * 事件通知处理
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onEventHandle(Event<String> event) {

        String eventLog = "Bluetooth event = " + event.getType() + "----event = " + event;

        String eventType = event.getType();
        //自动登录事件
        if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN")) {

            // The online-status flag is refreshed from the SDK on each auto-connect login; when it
            // is on, that same result is treated as success.
            AppSettings.ONLINE_STATUS_ENABLE = MeshService.getInstance().getOnlineStatus();
            boolean result = false;
            if (AppSettings.ONLINE_STATUS_ENABLE) {
                result = MeshService.getInstance().getOnlineStatus();
            } else {
                // Without online status, a broadcast On/Off Get to 0xFFFF is sent directly,
                // bypassing the queue, and its send result decides the reset below.
                OnOffGetMessage onOffGetMessage = OnOffGetMessage.getSimple(0xFFFF, getInstance().getMeshInfo().getDefaultAppKeyIndex(), 0);
                result = MeshService.getInstance().sendMeshMessage(onOffGetMessage);
            }

            // On success every node's on/off is set to -1, the same value a disconnect leaves,
            // until fresh status replies overwrite it.
            if (result) {
                for (NodeInfo node : getInstance().getMeshInfo().nodes) {
                    node.setOnOff(-1);
                }
            }
            // Time is queued after every auto-connect login, whether or not the status request
            // above succeeded.
            sendTimeSet();

        } else if (eventType.equals(NodeResetStatusMessage.class.getName())) {
            /**
             * 恢复出厂通知
             */
            EventMessage2 eventManage = new EventMessage2();
            // This branch posts only the code, with no data; only a few branches below attach a
            // payload.
            eventManage.code = 87;
            EventBus2.post(eventManage);

        } else if ("com.telink.sig.mesh.EVENT_TYPE_CMD_COMPLETE".equals(eventType)) {
            // 处理下一个命令
            sendNextMessage();

        } else if (eventType.equals("com.telink.ble.mesh.EVENT_TYPE_DEVICE_FOUND")) {

            /**
             * 扫描到的设备通知
             */
            EventMessage2 eventMessage = new EventMessage2<>();
            // The scan event's advertising device is passed on as the payload, so subscribers can
            // start provisioning with it.
            eventMessage.data = ((ScanEvent) event).getAdvertisingDevice();
            eventMessage.code = 62;
            EventBus2.post(eventMessage);
            /**
             * 升级成功
             */
        } else if (event.getType().equals("com.telink.sig.mesh.OTA_SUCCESS")) {

            // Posted without data, so subscribers learn only that the firmware update finished
            // successfully, not which node.
            EventMessage2 eventManage = new EventMessage2();
            eventManage.code = 79;
            EventBus2.post(eventManage);
            /**
             * 升级失败
             */
        } else if (event.getType().equals("com.telink.sig.mesh.OTA_FAIL")) {

            // The failure post also carries no data, matching the success branch above.
            EventMessage2 eventManage = new EventMessage2();
            eventManage.code = 80;
            EventBus2.post(eventManage);
            /**
             * 入网成功
             */
        } else if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_PROVISION_SUCCESS")) {

            // The provisioned device from the SDK event travels as data so the next step can bind
            // it.
            EventMessage2 eventMessage = new EventMessage2<ProvisioningDevice>();
            eventMessage.code = 63;
            eventMessage.data = ((ProvisioningEvent) event).getProvisioningDevice();
            EventBus2.post(eventMessage);

        } else if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_SCAN_TIMEOUT")) {

            // Scan timeout and scan failure below post bare codes without a device.
            EventMessage2 eventMessage = new EventMessage2<ProvisioningDevice>();
            eventMessage.code = 64;
            EventBus2.post(eventMessage);

        } else if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_SCAN_FAIL")) {

            // Posted with no data, as in the scan timeout branch.
            EventMessage2 eventMessage = new EventMessage2<ProvisioningDevice>();
            eventMessage.code = 82;
            EventBus2.post(eventMessage);

        } else if ("com.telink.ble.mesh.EVENT_TYPE_PROVISION_FAIL".equals(eventType)) {
            /**
             * 入网失败
             */
            ProvisioningEvent event_fail = (ProvisioningEvent) event;
            // The device that failed provisioning is attached so subscribers can tell which one it
            // was.
            ProvisioningDevice device = event_fail.getProvisioningDevice();

            EventMessage2 eventMessage = new EventMessage2<ProvisioningDevice>();
            eventMessage.code = 67;
            eventMessage.data = device;
            EventBus2.post(eventMessage);
            /**
             * 绑定成功通知
             */
        } else if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_BIND_SUCCESS")) {

            // The binding event carries the bound device, which is passed on with the success
            // code.
            BindingDevice bindingDevice = ((BindingEvent) event).getBindingDevice();

            EventMessage2 eventMessage = new EventMessage2<BindingDevice>();
            eventMessage.code = 65;
            eventMessage.data = bindingDevice;
            EventBus2.post(eventMessage);
            /**
             * 订阅模型通知回复
             */

        } else if (event.getType().equals(ModelSubscriptionStatusMessage.class.getName())) {
            // The status is posted to EventBus2 before the queue handling below, so subscribers
            // see failures as well as successes.
            NotificationMessage notificationMessage = ((StatusNotificationEvent) event).getNotificationMessage();

            EventMessage2 eventMessage = new EventMessage2<NotificationMessage>();
            eventMessage.code = 70;
            eventMessage.data = notificationMessage;
            EventBus2.post(eventMessage);

            if (notificationMessage.getStatusMessage() instanceof ModelSubscriptionStatusMessage) {
                ModelSubscriptionStatusMessage statusMessage = (ModelSubscriptionStatusMessage) notificationMessage.getStatusMessage();
                int status = statusMessage.getStatus();
                // A non-success status marks the current subscription task finished and posts its
                // node UUID. The queue moves on either way, so one failure does not stall later
                // tasks. currentTask must be non-null when this status arrives.
                if (statusMessage.getStatus() != ConfigStatus.SUCCESS.code) {
                    SubscriptionQueue.currentTask.finished = true;

                    EventMessage2 failureMessage = new EventMessage2<String>();
                    // The failure payload is the node UUID as a hex string, the same format
                    // findNode compares against.
                    failureMessage.data = "" + Arrays.bytesToHexString(SubscriptionQueue.currentTask.node.deviceUUID);
                    failureMessage.code = 76;
                    EventBus2.post(failureMessage);
                }
                SubscriptionQueue.runNextTask();
            }

            /**
             * 绑定设备失败
             */
        } else if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_BIND_FAIL")) {

            // Mirrors the bind success branch, carrying the device that failed binding.
            BindingDevice bindingDevice = ((BindingEvent) event).getBindingDevice();

            EventMessage2 eventMessage = new EventMessage2<BindingDevice>();
            eventMessage.code = 66;
            eventMessage.data = bindingDevice;
            EventBus2.post(eventMessage);
        } else if (event.getType().equals(SceneRegisterStatusMessage.class.getName())) {
            /**
             * 场景
             */
            EventMessage2 eventMessage = new EventMessage2<StatusNotificationEvent>();
            // Here the whole notification event, not just its status message, is the payload.
            eventMessage.code = 77;
            eventMessage.data = ((StatusNotificationEvent) event);
            EventBus2.post(eventMessage);
        } else if (!event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN")
                && !event.getType().equals("com.telink.sig.mesh.EVENT_TYPE_MESH_RESET")
                && !event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_BLUETOOTH_STATE_CHANGE")) {

            /**
             * 根据生成的网络信息来更新网络IV和序列NO
             */
            if (event instanceof NetworkInfoUpdateEvent) {

                // IV index and sequence number are saved each time the SDK reports them, so the
                // next load of the network starts from the latest values.
                NetworkInfoUpdateEvent networkInfoUpdateEvent = (NetworkInfoUpdateEvent) event;
                this.meshInfo.ivIndex = networkInfoUpdateEvent.getIvIndex();
                this.meshInfo.sequenceNumber = networkInfoUpdateEvent.getSequenceNumber();
                this.meshInfo.saveOrUpdate(this.application);
                /**
                 * 从设备获取的通知信息
                 */
            } else if (event instanceof StatusNotificationEvent) {

                // updateDevice holds the node whose state changed; at most one node is announced
                // per status event, after the type-specific branch.
                StatusNotificationEvent statusNotificationEvent = (StatusNotificationEvent) event;
                String log = "onStatusNotificationEvent " + statusNotificationEvent;
                NodeInfo updateDevice = null;
                NotificationMessage notificationMessage = statusNotificationEvent.getNotificationMessage();

                // A notification without a parsed status message skips all node updates but still
                // reaches the second check below.
                StatusMessage statusMessage = notificationMessage.getStatusMessage();
                if (statusMessage != null) {

                    /**
                     * Generic On Off Status
                     */
                    if (notificationMessage.getStatusMessage() instanceof OnOffStatusMessage) {

                        // With isComplete true the target value is used, otherwise the present
                        // one; e.g. present 0 with target 1 stores 1.
                        OnOffStatusMessage onOffStatusMessage = (OnOffStatusMessage) statusMessage;
                        byte targetOnOff;

                        if (onOffStatusMessage.isComplete()) {
                            targetOnOff = onOffStatusMessage.getTargetOnOff();
                        } else {
                            targetOnOff = onOffStatusMessage.getPresentOnOff();
                        }
                        int src = notificationMessage.getSrc();
                        // Nodes are matched on their primary meshAddress; the first match is
                        // updated and the loop stops.
                        for (NodeInfo onlineDevice : this.meshInfo.nodes) {
                            if (onlineDevice.meshAddress == notificationMessage.getSrc()) {
                                // The node is marked for notification only when the value differs,
                                // but the value is written either way.
                                if (onlineDevice.getOnOff() != targetOnOff) {
                                    updateDevice = onlineDevice;
                                }
                                onlineDevice.setOnOff(targetOnOff);
                                break;
                            }
                        }


                        /**
                         * Level status
                         */
                    } else if (notificationMessage.getStatusMessage() instanceof LevelStatusMessage) {


                        LevelStatusMessage levelStatusMessage = (LevelStatusMessage) statusMessage;
                        short level;
                        if (levelStatusMessage.isComplete()) {
                            level = (short) levelStatusMessage.getTargetLevel();
                        } else {
                            level = (short) levelStatusMessage.getPresentLevel();
                        }
                        // The generic level is converted to the app's lum scale, and the same
                        // number is then stored as lightness or as temperature depending on which
                        // element sent it.
                        int lum = UnitConvert.level2lum(level);
                        int src = notificationMessage.getSrc();

                        for (NodeInfo onlineDevice : this.meshInfo.nodes) {
                            // Nodes without composition data are skipped before any element
                            // address lookup is made.
                            if (onlineDevice.compositionData == null) continue;

                            // Matched on the element address hosting the Lightness or CTL
                            // Temperature server rather than the primary address; the loop does
                            // not break, so every node is checked.
                            if (onlineDevice.getTargetEleAdr(MeshSigModel.SIG_MD_LIGHTNESS_S.modelId) == src) {
                                if (updateLightness(onlineDevice, lum)) {
                                    updateDevice = onlineDevice;
                                }
                            } else if (onlineDevice.getTargetEleAdr(MeshSigModel.SIG_MD_LIGHT_CTL_TEMP_S.modelId) == src) {
                                // For the temperature element the level-derived value is stored as
                                // temp without any further conversion.
                                if (onlineDevice.temp != lum) {
                                    onlineDevice.temp = lum;
                                    updateDevice = onlineDevice;
                                }
                            }
                        }


                        /**
                         * CTL Status
                         */
                    } else if (notificationMessage.getStatusMessage() instanceof CtlStatusMessage) {


                        CtlStatusMessage ctlStatusMessage = (CtlStatusMessage) statusMessage;
                        MeshLogger.d("ctl : " + ctlStatusMessage.toString());
                        int lightness;
                        int temp;
                        // changeFlag tracks only the temperature; a lightness change sets
                        // updateDevice directly through updateLightness.
                        boolean changeFlag = false;
                        int src = notificationMessage.getSrc();

                        for (NodeInfo onlineDevice : this.meshInfo.nodes) {
                            if (onlineDevice.meshAddress == src) {
                                if (ctlStatusMessage.isComplete()) {
                                    lightness = ctlStatusMessage.getTargetLightness();
                                    temp = ctlStatusMessage.getTargetTemperature();
                                } else {
                                    lightness = ctlStatusMessage.getPresentLightness();
                                    temp = ctlStatusMessage.getPresentTemperature();
                                }
                                // Lightness is converted to lum and also drives on/off through
                                // updateLightness, so a lightness of 0 turns the node off.
                                int lum = UnitConvert.lightness2lum(lightness);
                                if (updateLightness(onlineDevice, lum)) {
                                    updateDevice = onlineDevice;
                                }

                                // Temperature is stored through tempToTemp100, so
                                // onlineDevice.temp is compared in that converted unit.
                                int temperature100 = UnitConvert.tempToTemp100(temp);
                                if (onlineDevice.temp != temperature100) {
                                    onlineDevice.temp = temperature100;
                                    changeFlag = true;
                                }
                                if (changeFlag) {
                                    updateDevice = onlineDevice;
                                }
                                break;
                            }
                        }

                        // Code 75 is posted for every CTL status, even when no node matched or
                        // nothing changed.
                        EventMessage2 eventMessage = new EventMessage2<String>();
                        eventMessage.code = 75;
                        EventBus2.post(eventMessage);


                    } else if (notificationMessage.getStatusMessage() instanceof LightnessStatusMessage) {

                        LightnessStatusMessage lightnessStatusMessage = (LightnessStatusMessage) statusMessage;
                        // Same target-or-present rule as above; the raw lightness is converted
                        // with lightness2lum before it is compared with the node's lum.
                        int lum = lightnessStatusMessage.isComplete() ? lightnessStatusMessage.getTargetLightness() : lightnessStatusMessage.getPresentLightness();
                        for (NodeInfo onlineDevice : this.meshInfo.nodes) {
                            if (onlineDevice.meshAddress == notificationMessage.getSrc()) {
                                if (updateLightness(onlineDevice, UnitConvert.lightness2lum(lum))) {
                                    updateDevice = onlineDevice;
                                }
                                break;
                            }
                        }

                    } else if (notificationMessage.getStatusMessage() instanceof CtlTemperatureStatusMessage) {

                        CtlTemperatureStatusMessage temperatureStatusMessage = (CtlTemperatureStatusMessage) statusMessage;
                        int temp = temperatureStatusMessage.isComplete() ? temperatureStatusMessage.getTargetTemperature() :
                                temperatureStatusMessage.getPresentTemperature();

                        for (NodeInfo onlineDevice : this.meshInfo.nodes) {
                            if (onlineDevice.meshAddress == notificationMessage.getSrc()) {
                                // Converted the same way as the temperature in the CTL branch, so
                                // both branches store comparable values.
                                int temp100 = UnitConvert.tempToTemp100(temp);
                                if (onlineDevice.temp != temp100) {
                                    onlineDevice.temp = temp100;
                                    updateDevice = onlineDevice;
                                }
                                break;
                            }
                        }

                    } else if (notificationMessage.getStatusMessage() instanceof CompositionDataStatusMessage) {

                        // Composition data is attached to the node whose primary address sent it.
                        int src = notificationMessage.getSrc();

                        for (NodeInfo onlineDevice : this.meshInfo.nodes) {
                            if (onlineDevice.meshAddress == src) {
                                CompositionDataStatusMessage compositionDataStatusMessage = (CompositionDataStatusMessage) statusMessage;
                                CompositionData compositionData = compositionDataStatusMessage.getCompositionData();
                                // Stored in memory only; this branch does not save meshInfo, yet
                                // later element lookups such as getTargetEleAdr read from it.
                                onlineDevice.compositionData = compositionData;

                                EventMessage2 eve = new EventMessage2<CompositionData>();
                                eve.code = 81;
                                // The composition data itself is posted so subscribers can
                                // continue setup with the node's element and model list.
                                eve.data = compositionData;
                                EventBus2.post(eve);

                                break;
                            }
                        }

                    } else if (notificationMessage.getStatusMessage() instanceof ModelPublicationStatusMessage) {

                        int src = notificationMessage.getSrc();
                        boolean isPublicationEnable = false;

                        ModelPublicationStatusMessage modelPublicationStatusMessage = (ModelPublicationStatusMessage) statusMessage;
                        ModelPublication modelPublication = modelPublicationStatusMessage.getPublication();
                        // A publish address of 0 means publication is off; any other address
                        // counts as enabled.
                        if (modelPublication.publishAddress != 0) {
                            isPublicationEnable = true;
                        }

                        NodeInfo node = null;
                        // Looked up through getInstance, which returns this same object.
                        for (NodeInfo nodeInfo : MeshManager.getInstance().getMeshInfo().nodes) {
                            if (src == nodeInfo.meshAddress) {
                                node = nodeInfo;
                                break;
                            }
                        }
                        String publicationLog = "publication ========== " + isPublicationEnable + " ----" + publishModels.get(src);
                        if (modelPublicationStatusMessage.getStatus() == ConfigStatus.SUCCESS.code) {
                            // Only a publication this manager requested and stored in
                            // publishModels is applied: copied onto the node when enabled, cleared
                            // when the address is 0, then the mesh is saved.
                            if (publishModels.get(src) != null) {
                                node.setPublishModel(isPublicationEnable ? publishModels.get(src) : null);
                                getInstance().getMeshInfo().saveOrUpdate(MainApplication.sInstance);
                            }
                        } else {
                            // Failures are only logged; the stored entry stays in publishModels
                            // after failure as well as after success.
                            MeshLogger.log("publication === err: " + modelPublicationStatusMessage.getStatus());
                        }

                    }
                    // One change notification per status event, for the last node that changed.
                    if (updateDevice != null) {
                        notifyNodeChanged(updateDevice);
                    }
                }
                // This second check runs for every status notification, including ones handled
                // above, so an On/Off status both updates the node and is posted with code 83.
                NotificationMessage msg = statusNotificationEvent.getNotificationMessage();
                StatusMessage statusMessageSend = msg.getStatusMessage();
                if (statusMessageSend instanceof HslStatusMessage) {

                    // HSL status has no branch above, so it updates no node and is only passed on
                    // as data.
                    HslStatusMessage hslStatusMessage = (HslStatusMessage) statusMessageSend;
                    EventMessage2 eventMessage = new EventMessage2<HslStatusMessage>();
                    eventMessage.data = hslStatusMessage;
                    eventMessage.code = 71;
                    EventBus2.post(eventMessage);
                } else if (statusMessageSend instanceof OnOffStatusMessage) {

                    byte onOff = ((OnOffStatusMessage) statusMessageSend).getPresentOnOff();

                    EventMessage2 eventMessage = new EventMessage2<NotificationMessage>();
                    eventMessage.data = msg;
                    eventMessage.code = 83;
                    EventBus2.post(eventMessage);
                }
                /**
                 * 蓝牙在线设备通知
                 */
            } else if (event instanceof OnlineStatusEvent) {
                // A disconnect arriving as an online status event clears the online flag and
                // resets every node's on/off to -1 before the list is read.
                if ("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED".equals(eventType)) {
                    AppSettings.ONLINE_STATUS_ENABLE = false;
                    for (NodeInfo device : this.meshInfo.nodes) {
                        device.setOnOff(-1);
                    }
                    EventMessage2 refreshMessage = new EventMessage2();
                    refreshMessage.code = 86;
                    EventBus2.post(refreshMessage);
                }
                // A null list or a null meshInfo skips the per-node updates, but code 69 below is
                // still posted.
                List<OnlineStatusInfo> onlineStatusInfoList = ((OnlineStatusEvent) event).getOnlineStatusInfoList();
                if (onlineStatusInfoList != null && this.meshInfo != null) {
                    NodeInfo updateDevice = null;
                    for (OnlineStatusInfo statusInfo : onlineStatusInfoList) {
                        // An entry with fewer than three status bytes ends the loop, so later
                        // entries in the same list are not applied.
                        if (statusInfo.status == null || statusInfo.status.length < 3)
                            break;
                        NodeInfo device = this.meshInfo.getDeviceByMeshAddress(statusInfo.address);
                        // Addresses that match no known node are ignored and the loop goes on to
                        // the next entry.
                        if (device == null)
                            continue;
                        int onoff = -1;
                        // sn 0 gives -1; otherwise status[0] decides: 0 is off, anything else on.
                        // E.g. sn 5 with status {50, 20, 0} stores on, lum 50, temp 20.
                        if (statusInfo.sn == 0) {
                            onoff = -1;
                        } else {

                            if (statusInfo.status[0] == 0) {
                                onoff = 0;
                            } else {
                                onoff = 1;
                            }
                        }
                        if (device.getOnOff() != onoff) {
                            updateDevice = device;
                        }
                        device.setOnOff(onoff);

                        // status[0] doubles as brightness and status[1] is taken as temperature,
                        // both read as signed Java bytes.
                        if (device.lum != statusInfo.status[0]) {
                            device.lum = statusInfo.status[0];
                            updateDevice = device;
                        }
                        if (device.temp != statusInfo.status[1]) {
                            device.temp = statusInfo.status[1];
                            updateDevice = device;
                        }
                    }
                    // Only the last changed device is announced, while code 69 is posted for every
                    // online status event.
                    if (updateDevice != null) {
                        notifyNodeChanged(updateDevice);
                    }
                }
                EventMessage2 eventMessage = new EventMessage2<String>();
                eventMessage.code = 69;
                EventBus2.post(eventMessage);
                /**
                 * mesh 通知
                 */
            } else if (event instanceof MeshEvent) {
                // Same reset as the online-status disconnect above, with code 69 also posted for
                // this event type.
                if ("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED".equals(((MeshEvent) event).getType())) {
                    AppSettings.ONLINE_STATUS_ENABLE = false;
                    for (NodeInfo device : this.meshInfo.nodes) {
                        device.setOnOff(-1);
                    }
                    EventMessage2 eventMessage = new EventMessage2<String>();
                    eventMessage.code = 69;
                    EventBus2.post(eventMessage);

                    EventMessage2 refreshMessage = new EventMessage2();
                    refreshMessage.code = 86;
                    EventBus2.post(refreshMessage);
                }
                if (eventType.equals("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED")) {
                    EventMessage2 refreshMessage = new EventMessage2();
                    refreshMessage.code = 86;
                    EventBus2.post(refreshMessage);
                }
            }
        } else {
            EventMessage2 eventMessage = new EventMessage2();
            eventMessage.code = 69;
            EventBus2.post(eventMessage);
        }
        // Every event, whichever branch ran, is forwarded to this manager's eventBus last, after
        // the node state above has been updated.
        this.eventBus.dispatchEvent(event);
    }

    /**
     * 运行线程
     */
    @Override
    public void run() {

        // 当标志位为true时
        while (this.running) {

            // 如果mesh消息队列为空则等待新消息
            if (this.messageQueue.isEmpty()) {

                // The empty check is repeated under the lock so a message added between the outer
                // check and taking the lock is not missed.
                synchronized (this.lock) {
                    try {
                        //mark the lock is waiting
                        this.waiting = true;
                        // 当前线程等待目标锁定对象
                        if (this.messageQueue.isEmpty()) {
                            // Woken by enqueueMessage's notify; at most one message leaves per
                            // second from here, so five queued messages take about five seconds
                            // unless command-complete events drain them sooner.
                            this.lock.wait();
                        }
                        // 重置等待标志为false
                        this.waiting = false;
                    } catch (Exception e) {
                        // An interrupt or other exception is printed, and the loop goes back to
                        // re-check running and the queue rather than sending at once.
                        e.printStackTrace();
                    }
                    // 被唤醒后重新检查队列
                    continue;
                }
            }
            // 将一个消息发往 mesh 网络
            sendNextMessage();

            // 休眠一秒始终在调用此方法的当前执行线程上
            try {
                // 当前线程休眠一秒
                Thread.sleep(1000);
            } catch (Exception e) {
                // An interrupted sleep is printed and the loop simply continues with the next
                // message.
                e.printStackTrace();
            }
        }
    }

    /**
     * 为节点配置状态发布
     */
    public void configurePublication(NodeInfo nodeInfo) {
        // Model choice follows a fixed order: Generic OnOff, then HSL, Lightness, CTL; the first
        // model whose element address is not -1 is used.
        PublishModel publishModel = null;
        int modelId;
        int defaultAppKeyIndex;
        if (nodeInfo.getTargetEleAdr(modelId = MeshSigModel.SIG_MD_G_ONOFF_S.modelId) != -1) {
            // Records the element address, the model id, publish address 65535 (0xFFFF, the
            // all-nodes address) and period 20000.
            publishModel = new PublishModel(nodeInfo.getTargetEleAdr(modelId), modelId, 65535, 20000);
        } else if (nodeInfo.getTargetEleAdr(modelId = MeshSigModel.SIG_MD_LIGHT_HSL_S.modelId) != -1) {
            publishModel = new PublishModel(nodeInfo.getTargetEleAdr(modelId), modelId, 65535, 20000);
        } else if (nodeInfo.getTargetEleAdr(modelId = MeshSigModel.SIG_MD_LIGHTNESS_S.modelId) != -1) {
            publishModel = new PublishModel(nodeInfo.getTargetEleAdr(modelId), modelId, 65535, 20000);
        } else if (nodeInfo.getTargetEleAdr(modelId = MeshSigModel.SIG_MD_LIGHT_CTL_S.modelId) != -1) {
            publishModel = new PublishModel(nodeInfo.getTargetEleAdr(modelId), modelId, 65535, 20000);
        }

        defaultAppKeyIndex = MeshManager.getInstance().getMeshInfo().getDefaultAppKeyIndex();
        // The element address is looked up again from the chosen model id and published with the
        // default app key index.
        ModelPublication modelPublication = ModelPublication.createDefault(nodeInfo.getTargetEleAdr(publishModel.modelId),
                publishModel.address, defaultAppKeyIndex, publishModel.period,
                publishModel.modelId, true);
        // The set message goes through the queue, and the model is stored by node address so the
        // matching publication status in onEventHandle can apply it.
        enqueueMessage(new ModelPublicationSetMessage(nodeInfo.meshAddress, modelPublication));
        this.publishModels.put(nodeInfo.meshAddress, publishModel);
    }

    /**
     * On/off is derived from lightness (above 0 is on, otherwise off) and both are stored; returns
     * true if either changed. E.g. a node that is on at lum 40 receiving 0 becomes off with lum 0
     * and returns true.
     */
    public final boolean updateLightness(NodeInfo device, int lightness) {
        boolean changed = false;
        int onOff;
        if (lightness > 0) {
            onOff = 0x01;
        } else {
            onOff = 0x00;
        }
        if (device.getOnOff() != onOff) {
            changed = true;
        }
        // Written unconditionally; the return value alone tells callers whether anything changed.
        device.setOnOff(onOff);

        if (device.lum != lightness) {
            changed = true;
            device.lum = lightness;
        }

        return changed;
    }

    /**
     * 通知 node 更改
     */
    public final void notifyNodeChanged(NodeInfo device) {
        int rgb = device.lum;
        // Listeners on eventBus receive the node itself, while EventBus2 subscribers only get code
        // 69 with no data and must re-read node state.
        NodeStatusChangedEvent nodeStatusChangedEvent = new NodeStatusChangedEvent(this, "com.telink.ble.mesh.EVENT_TYPE_NODE_STATUS_CHANGED", device);
        this.eventBus.dispatchEvent(nodeStatusChangedEvent);

        EventMessage2 eventMessage = new EventMessage2<String>();
        eventMessage.code = 69;
        EventBus2.post(eventMessage);
    }

    /**
     * 根据uuid或组地址查找节点
     */
    public NodeInfo findNode(String uuid) {

        // 如果uuid以group开头
        if (uuid.startsWith("group")) {
            // An id like group-C001 gives a clone of the first node with meshAddress 0xC001
            // (49153) and on/off 0; an empty node list or a bad hex part is printed and falls
            // through to the UUID search.
            try {
                // 复制第一个节点
                NodeInfo device = this.meshInfo.nodes.get(0).clone();
                // 以短横线分割
                String[] split = uuid.split("-");
                // 将分割后的第二段按16进制解析为网络地址
                device.meshAddress = Integer.parseInt(split[1], 16);
                // 让设备的onoff为零
                device.setOnOff(0);
                return device;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 检索所有node并根据uuid返回
        for (NodeInfo info : this.meshInfo.nodes) {
            // Otherwise UUIDs are compared as hex strings from bytesToHexString, so callers must
            // pass that format; no match returns null.
            if (uuid.equals("" + Arrays.bytesToHexString(info.deviceUUID))) {
                return info;
            }
        }
        return null;
    }


    /**
     * 向指定地址发送开关命令
     */
    public void sendOnOff(int des, int onoff) {
        // Sent at once through MeshService, bypassing messageQueue and its one-second pacing.
        MeshInfo meshInfo = getInstance().getMeshInfo();

        int onlineCountInAll = 0;
        boolean retry = false;

        // With online status on, the message goes without retry and a count of 0; otherwise retry
        // is on and the count is the number of online nodes in the destination group.
        if (AppSettings.ONLINE_STATUS_ENABLE) {
            onlineCountInAll = 0;
        } else {
            retry = true;
            onlineCountInAll = meshInfo.getOnlineCountInGroup(des);
        }

        OnOffSetMessage onOffSetMessage = OnOffSetMessage.getSimple(des, meshInfo.getDefaultAppKeyIndex(), onoff, retry, onlineCountInAll);

        MeshService.getInstance().sendMeshMessage(onOffSetMessage);
    }


    /**
     * Any thread may call this; the add and the notify share the lock, so the sender thread cannot
     * miss a wake-up between its empty check and its wait.
     */
    public void enqueueMessage(MeshMessage meshMessage) {
        String log = "send message = " + meshMessage;
        synchronized (this.lock) {
            this.messageQueue.add(meshMessage);
            // Without a waiting thread no notify is needed: the sender is busy sending or sleeping
            // and finds the message on its next pass.
            if (this.waiting) {
                this.lock.notify();
            }
        }
    }

    /**
     * All three uploads below run only when the mesh JSON differs from the last uploaded version;
     * otherwise the method returns before any request.
     */
    public void syncMeshData(SyncCallback callback) {

        String jsonMesh = MeshStorageService.getInstance().meshToJsonString(getInstance().getMeshInfo());
        String dataVersion = DeviceUtils.getPreference(MainApplication.sInstance, "lastDataVersion", "").toString();

        // 数据未变化则不再上传
        if (("" + jsonMesh.hashCode()).equals(dataVersion)) {
            return;
        }

        // The hash is stored before the request is sent, so later calls with the same JSON return
        // early whatever the outcome of this upload.
        DeviceUtils.putPreference(MainApplication.sInstance, "lastDataVersion", "" + jsonMesh.hashCode());
        HttpErrorSubscriber<Map> obs = new HttpErrorSubscriber<Map>(400) {
            @Override
            public void handleErrorBody(String result) {
            }

            @Override
            public void onNext(Map resultMap) {
                // A successful mesh upload clears the application's pendingInit flag, whether or
                // not a callback was given.
                MainApplication.sInstance.pendingInit = false;
                // The callback's fragment must have its presenter. The device list upload starts
                // only after the mesh JSON upload returns a result.
                if (callback != null) {

                    // 网络数据上传成功后上传设备列表
                    RoomPresenter presenter = callback.fragment.presenter;
                    List list = callback.sourceList;
                    if (presenter == null)
                        throw new NullPointerException();

                    // The device list upload reports its result through LoginExpiryResultCallback
                    // wrapping the fragment's presenter.
                    LoginExpiryResultCallback loginExpiryResultCallback = new LoginExpiryResultCallback(presenter);
                    String devicesJson = JsonUtils2.toJson(list);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), devicesJson);
                    ApiClient subClient = new ApiClient("https://api.example", true);
                    // Network work runs on the IO scheduler and results are delivered on the
                    // Android main thread.
                    subClient.getService().bindBulbDevice(body).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(loginExpiryResultCallback);
                }
            }
        };

        // The body is a JSON object whose json field holds the mesh JSON as a string, so that text
        // is encoded twice.
        Map map = new HashMap<>();
        map.put("pid", "YOUR_PRODUCT_ID");
        map.put("json", jsonMesh);

        String json = JsonUtils2.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiClient client = new ApiClient("https://api.example", true);
        client.getService()
                .setBulbBluetoothSetting(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obs);

        // The results of the address report are received but not acted on.
        HttpErrorSubscriber<Map> maxProvisionerAddressCallback = new HttpErrorSubscriber<Map>(400) {
            @Override
            public void onNext(Map resultMap) {

            }

            @Override
            public void handleErrorBody(String result) {

            }
        };

        // 上报当前最大的 provisioner 地址
        Map resultMap = new HashMap<>();
        resultMap.put("pid", "YOUR_PRODUCT_ID");
        // localAddress is sent as a decimal string.
        resultMap.put("curMaxProvisionerAddress", "" + getInstance().getMeshInfo().localAddress);
        String requestStr = JsonUtils2.toJson(resultMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestStr);

        // This request starts right after the mesh upload and does not wait for its result.
        ApiClient apiClient = new ApiClient("https://api.example", true);
        apiClient.getService().setBulbMaxProvisionerAddress(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(maxProvisionerAddressCallback);

    }

    /**
     * Builds a MeshMessage from a caller-given opcode and parameter bytes and queues it; the
     * response opcode equals the request opcode, responseMax and retry count are 0, and TTL is 1.
     */
    public void sendMessage(int address, byte[] control_msg, int opCode) {
        EventBus2.logBytes(control_msg);
        MeshMessage meshMessage = new MeshMessage();
        meshMessage.setDestinationAddress(address);
        meshMessage.setOpcode(opCode);
        meshMessage.setParams(control_msg);
        meshMessage.setResponseOpcode(opCode);
        meshMessage.setResponseMax(0);
        meshMessage.setRetryCnt(0);
        meshMessage.setTtl(1);
        // The TID position is set to the parameter length, one past the last parameter byte.
        meshMessage.setTidPosition(control_msg.length);

        enqueueMessage(meshMessage);
    }

    /**
     * Sends immediately, bypassing this manager's queue and pacing.
     */
    public void sendMeshMessage2(MeshMessage meshMessage) {
        MeshService.getInstance().sendMeshMessage(meshMessage);
    }

    /**
     * Clears the SDK networking controller's queue; messageQueue here is left as it is.
     */
    public void clearMessageQueue() {
        MeshService.getInstance().getmController().getmNetworkingController().clearMsgQueue();
    }

    /**
     * Queues a scene recall to the given address with the default app key, passing false and 0 for
     * the other two options of getSimple.
     */
    public void recallScene(int address, int sceneId, int transitionTime) {
        SceneRecallMessage sceneRecallMessage = SceneRecallMessage.getSimple(address,
                getInstance().getMeshInfo().getDefaultAppKeyIndex(), sceneId, false, 0);

        // Only the low 8 bits of transitionTime survive the byte cast.
        sceneRecallMessage.setTransitionTime((byte) transitionTime);
        getInstance().enqueueMessage(sceneRecallMessage);


    }

    /** The device list screen and the devices to upload once the mesh itself is uploaded. */
    public static class SyncCallback {
        public final DeviceListFragment fragment;
        /**
         * Serialized with JsonUtils2 as the body of the device list upload that follows a
         * successful mesh upload.
         */
        public final List sourceList;

        public SyncCallback(DeviceListFragment fragment, List sourceList) {
            this.fragment = fragment;
            this.sourceList = sourceList;
        }
    }
}
