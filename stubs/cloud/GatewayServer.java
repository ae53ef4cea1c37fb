/*
 * Stand-in for a local gateway on the phone's Wi-Fi network (a device: GatewayListActivity and
 * LocalGatewayGuideWifiActivity find it by trying port 20001 on each address of the phone's network, and
 * LocalSubDeviceConfigNetworkActivity and LocalConfigNetworkFinishActivity talk to it there): a websocket server on
 * the served org.java-websocket, on port 20001 of a loopback address of its own (127.a.b.c), which stands for its
 * address on the network; the phone on that network has an address of the same 127.a.b network. Its messages are
 * JSON, each ended by a newline:
 *   queryGatewayInfo                      queryGatewayInfoResp with the gateway's devTid and ctrlKey
 *   appSend {devTid, ctrlKey, data: {cmdId 2, subMid, overtime}}
 *                                         appSendResp, code 200 (400 for another gateway's devTid or ctrlKey);
 *                                         with overtime > 0 the gateway searches for a sub-device of product subMid
 *                                         for that many seconds, and tells the app of one in pairing mode (pair) with
 *                                         addSubDev {devTid, ctrlKey, subDevTid, subMid}; overtime 0 ends the search
 *   addSubDevResp {code 200}              the sub-device told of joins the gateway (subDevices)
 */
package cloud;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class GatewayServer extends WebSocketServer {
    public static final int PORT = 20001;

    public final String devTid;
    public final String ctrlKey;
    /** Sub-devices in pairing mode near the gateway: product mid to the sub-device's devTid. */
    public final Map<String, String> pairing = new ConcurrentHashMap<>();
    /** The sub-devices that joined: devTid to product mid. */
    public final Map<String, String> subDevices = new ConcurrentHashMap<>();

    private final CountDownLatch started = new CountDownLatch(1);
    private Exception failed;
    /** The search under way: the product, until when, and the app that asked. */
    private String searchMid;
    private long searchUntil;
    private WebSocket searcher;
    /** The sub-device told of last, waiting for the app's addSubDevResp. */
    private String toldMid;

    private GatewayServer(InetAddress address, String devTid, String ctrlKey) {
        super(new InetSocketAddress(address, PORT));
        this.devTid = devTid;
        this.ctrlKey = ctrlKey;
        setReuseAddr(true);
    }

    /** Starts a gateway on port 20001 of a free loopback address 127.a.b.c (c from 2 to 254). */
    public static GatewayServer start(String devTid, String ctrlKey) throws Exception {
        Random random = new Random();
        for (int attempt = 0; ; attempt++) {
            InetAddress address = InetAddress.getByAddress(new byte[]{127, (byte) (1 + random.nextInt(254)),
                    (byte) random.nextInt(256), (byte) (2 + random.nextInt(253))});
            GatewayServer gateway = new GatewayServer(address, devTid, ctrlKey);
            gateway.start();
            gateway.started.await(10, TimeUnit.SECONDS);
            if (gateway.failed == null) return gateway;
            if (attempt == 9) throw gateway.failed;
        }
    }

    /** The gateway's address on the network. */
    public InetAddress host() {
        return getAddress().getAddress();
    }

    /** A sub-device of product mid goes into pairing mode: a search for its product finds it. */
    public synchronized void pair(String mid, String subDevTid) {
        pairing.put(mid, subDevTid);
        if (mid.equals(searchMid) && System.currentTimeMillis() < searchUntil) tell(searcher, mid);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String message) {
        JsonObject command = JsonParser.parseString(message.trim()).getAsJsonObject();
        String action = Store.text(command, "action");
        JsonObject params = command.has("params") && command.get("params").isJsonObject()
                ? command.getAsJsonObject("params") : new JsonObject();
        JsonObject reply = new JsonObject();
        reply.add("msgId", command.get("msgId"));
        reply.addProperty("action", action + "Resp");
        if ("queryGatewayInfo".equals(action)) {
            JsonObject info = new JsonObject();
            info.addProperty("devTid", devTid);
            info.addProperty("ctrlKey", ctrlKey);
            reply.addProperty("code", 200);
            reply.add("params", info);
        } else if ("appSend".equals(action)) {
            JsonObject data = params.has("data") ? params.getAsJsonObject("data") : new JsonObject();
            boolean mine = devTid.equals(Store.text(params, "devTid")) && ctrlKey.equals(Store.text(params, "ctrlKey"));
            reply.addProperty("code", mine && "2".equals(Store.text(data, "cmdId")) ? 200 : 400);
            conn.send(reply + "\n");
            if (reply.get("code").getAsInt() != 200) return;
            int overtime = data.has("overtime") ? data.get("overtime").getAsInt() : 0;
            searchMid = overtime > 0 ? Store.text(data, "subMid") : null;
            searchUntil = System.currentTimeMillis() + overtime * 1000L;
            searcher = conn;
            if (searchMid != null && pairing.containsKey(searchMid)) tell(conn, searchMid);
            return;
        } else if ("addSubDevResp".equals(action)) {
            if (toldMid != null && command.has("code") && command.get("code").getAsInt() == 200) {
                subDevices.put(pairing.remove(toldMid), toldMid);
                toldMid = null;
            }
            return;
        } else {
            reply.addProperty("code", 400);
        }
        conn.send(reply + "\n");
    }

    /** Tells the app that asked of the sub-device of product mid in pairing mode. */
    private void tell(WebSocket conn, String mid) {
        JsonObject sub = new JsonObject();
        sub.addProperty("devTid", devTid);
        sub.addProperty("ctrlKey", ctrlKey);
        sub.addProperty("subDevTid", pairing.get(mid));
        sub.addProperty("subMid", mid);
        JsonObject add = new JsonObject();
        add.addProperty("msgId", 0);
        add.addProperty("action", "addSubDev");
        add.add("params", sub);
        toldMid = mid;
        if (conn.isOpen()) conn.send(add + "\n");
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failed = ex;
            started.countDown();
        }
    }
}
