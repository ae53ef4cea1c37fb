/*
 * Stand-in for the cloud's websocket hub (HttpConfig.KHA_WEB_SOCKET_URL, the virtual devices' hub
 * that ColorLightActivity reaches): a websocket server on loopback on the served org.java-websocket,
 * sharing the cloud stand-in's Store. It answers each command from what it carries:
 *   sceneTriggerSend {uid, sceneId}  runs a one-touch scene kept in the Store (table "scenes"),
 *                                    recording the run in "scene_runs"; sceneTriggerSendResp, code
 *                                    200, or 404 when no such scene exists
 *   appSend {data: {...}}            sets those values on the virtual device that it names
 *                                    (subDevTid, else devTid, else this connection's path; table
 *                                    "virtual_devices", row "device" = that name); appSendResp
 *                                    with the device's whole state
 *   devUpgrade {devTid, binUrl, md5...} the device takes the firmware (see DevicesRoutes.upgrade):
 *                                    devUpgradeResp, code 200 (400 when it can't), then its devSend
 *                                    with the upgrade's progress
 * Anything else is answered with code 400. The cloud tells the apps signed in as an account of what
 * its devices report (CloudServer.toApps): a sub-device that a gateway found (addSubDev). The app
 * reaches it through the system property "hub.url" (see CloudHost).
 */
package cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HubServer extends WebSocketServer {
    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);

    private HubServer(Store store, int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.store = store;
        setReuseAddr(true);
    }

    /** Starts the hub on loopback (port 0: any free port), sharing the cloud stand-in's Store. */
    public static HubServer start(CloudServer cloud, int port) throws InterruptedException {
        HubServer hub = new HubServer(cloud.store, port);
        cloud.toApps = hub::tell;
        hub.start();
        hub.started.await(10, TimeUnit.SECONDS);
        return hub;
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    /** What the hub knows of a connection: the path it opened and the account signed in on it. */
    static class Session {
        String path;
        String uid;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Session session = new Session();
        session.path = handshake.getResourceDescriptor();
        conn.setAttachment(session);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject reply;
        synchronized (store) {
            reply = answer(conn.getAttachment(), JsonParser.parseString(message).getAsJsonObject());
        }
        JsonElement then = reply.remove("then");
        conn.send(reply.toString());
        if (then != null) conn.send(then.toString());
    }

    private JsonObject answer(Session session, JsonObject command) {
        String action = command.has("action") ? command.get("action").getAsString() : "";
        JsonObject params = command.has("params") && command.get("params").isJsonObject()
                ? command.getAsJsonObject("params") : new JsonObject();
        JsonObject reply = new JsonObject();
        reply.add("msgId", command.get("msgId"));
        reply.addProperty("action", action + "Resp");
        switch (action) {
            case "appLogin": {
                JsonObject token = store.first("tokens", "access_token", Store.text(params, "token"));
                boolean valid = token != null && Store.text(token, "uid").equals(Store.text(params, "uid"));
                session.uid = valid ? Store.text(token, "uid") : null;
                reply.addProperty("code", valid ? 200 : 401);
                break;
            }
            case "sceneTriggerSend": {
                if (session.uid == null) {
                    reply.addProperty("code", 401);
                    reply.addProperty("desc", "not signed in");
                    break;
                }
                String sceneId = Store.text(params, "sceneId");
                JsonObject scene = store.first("scenes", "sceneId", sceneId);
                if (scene == null || !session.uid.equals(Store.text(scene, "uid"))) {
                    reply.addProperty("code", 404);
                    reply.addProperty("desc", "no such scene");
                    break;
                }
                JsonObject run = new JsonObject();
                run.addProperty("sceneId", sceneId);
                run.addProperty("uid", session.uid);
                run.addProperty("time", System.currentTimeMillis());
                store.insert("scene_runs", run);
                reply.addProperty("code", 200);
                reply.add("params", params);
                break;
            }
            case "appSend": {
                String path = params.has("subDevTid") ? Store.text(params, "subDevTid")
                        : params.has("devTid") ? Store.text(params, "devTid") : session.path;
                JsonObject device = store.first("virtual_devices", "device", path);
                if (device == null) {
                    device = new JsonObject();
                    device.addProperty("device", path);
                    device.add("data", new JsonObject());
                    store.insert("virtual_devices", device);
                }
                JsonElement data = params.get("data");
                if (data != null && data.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                        device.getAsJsonObject("data").add(e.getKey(), e.getValue());
                    }
                }
                reply.addProperty("code", 200);
                JsonObject out = new JsonObject();
                out.add("data", device.getAsJsonObject("data"));
                reply.add("params", out);
                break;
            }
            case "devUpgrade": {
                JsonObject report = DevicesRoutes.upgrade(store, session.uid, params);
                reply.addProperty("code", report == null ? 400 : 200);
                if (report != null) reply.add("then", report);
                break;
            }
            default:
                reply.addProperty("code", 400);
                reply.addProperty("desc", "unknown action");
        }
        return reply;
    }

    /** Sends message to the connections signed in as the account uid (what the cloud tells its apps). */
    void tell(String uid, JsonObject message) {
        for (WebSocket conn : getConnections()) {
            Session session = conn.getAttachment();
            if (session != null && session.uid != null && session.uid.equals(uid)) conn.send(message.toString());
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        started.countDown();
    }
}
