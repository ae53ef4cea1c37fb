/*
 * Stand-in for the speaker cloud's MQTT hub (MqttConstants.IOT_HUB_ADDR), through which the speaker and the app
 * tell each other of playback, volume, binding and so on: a small MQTT 3.1.1 broker on loopback. It keeps
 * subscriptions and retained messages in memory and routes each PUBLISH to the subscribers of matching topics
 * (QoS 0 delivery; QoS 1 and 2 publishes are acknowledged). The hub is reached over TLS as the app's client
 * expects: the broker makes a self-signed certificate for 127.0.0.1 with the JDK's keytool in a new temporary folder
 * and names its store as the JVM's trust store until stop(), which puts back the trust settings before it and
 * deletes the folder. The app reaches it through the system property "mqtt.url" (url()).
 * As the speaker side, publish() sends a message to the app, and published() lists what clients published.
 */
package cloud;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class MqttBroker {
    private static final String PASSWORD = "broker-pass";
    private static final String[] TRUST = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
            "javax.net.ssl.trustStoreType"};

    /** The trust settings before the broker's (restored on stop) and the folder of its key store. */
    private final Map<String, String> trustBefore = new LinkedHashMap<>();
    private File storeDir;

    private final ServerSocket server;
    private final boolean tls;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> retained = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<String[]> published = new CopyOnWriteArrayList<>();

    /** One connected client: its socket and the topic filters it subscribed. */
    private static class Session {
        final Socket socket;
        final List<String> filters = new CopyOnWriteArrayList<>();
        String clientId;

        Session(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(byte[] packet) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(packet);
            out.flush();
        }
    }

    private MqttBroker(ServerSocket server, boolean tls) {
        this.server = server;
        this.tls = tls;
    }

    /** Starts the broker on loopback (port 0: any free port); tls makes it an ssl:// hub. */
    public static MqttBroker start(int port, boolean tls) throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        Map<String, String> trustBefore = new LinkedHashMap<>();
        for (String key : TRUST) trustBefore.put(key, System.getProperty(key));
        File dir = tls ? Files.createTempDirectory("mqtt-broker").toFile() : null;
        ServerSocket socket = tls ? tlsContext(dir).getServerSocketFactory().createServerSocket(port, 50, loopback)
                : new ServerSocket(port, 50, loopback);
        MqttBroker broker = new MqttBroker(socket, tls);
        broker.trustBefore.putAll(trustBefore);
        broker.storeDir = dir;
        Thread accept = new Thread(broker::acceptLoop, "mqtt-broker");
        accept.setDaemon(true);
        accept.start();
        return broker;
    }

    public String url() {
        return (tls ? "ssl" : "tcp") + "://127.0.0.1:" + server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
        for (Session s : sessions) s.socket.close();
        if (storeDir == null) return;
        for (Map.Entry<String, String> e : trustBefore.entrySet()) {
            if (e.getValue() == null) System.clearProperty(e.getKey());
            else System.setProperty(e.getKey(), e.getValue());
        }
        for (File f : storeDir.listFiles()) f.delete();
        storeDir.delete();
    }

    /** Topic and text of each message that a client published, in order. */
    public List<String[]> published() {
        return new ArrayList<>(published);
    }

    /** The topic filters of the connected clients. */
    public List<String> subscriptions() {
        List<String> out = new ArrayList<>();
        for (Session s : sessions) out.addAll(s.filters);
        return out;
    }

    /** Sends a message to every subscriber of the topic, as the speaker would. */
    public void publish(String topic, String payload) {
        route(topic, payload.getBytes(StandardCharsets.UTF_8));
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Session session = new Session(socket);
                sessions.add(session);
                Thread t = new Thread(() -> serve(session), "mqtt-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Session session) {
        try {
            DataInputStream in = new DataInputStream(session.socket.getInputStream());
            while (true) {
                int header = in.read();
                if (header < 0) break;
                byte[] body = new byte[remainingLength(in)];
                in.readFully(body);
                if (!handle(session, header, body)) break;
            }
        } catch (IOException ignored) {
        } finally {
            sessions.remove(session);
            try {
                session.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Handles one packet; false when the client disconnects. */
    private boolean handle(Session session, int header, byte[] body) throws IOException {
        int type = header >> 4;
        Reader r = new Reader(body);
        switch (type) {
            case 1: // CONNECT: protocol name, level, flags, keep-alive, client id
                r.string();
                r.u8();
                r.u8();
                r.u16();
                session.clientId = r.string();
                session.send(new byte[]{0x20, 2, 0, 0});
                return true;
            case 3: { // PUBLISH
                int qos = (header >> 1) & 3;
                String topic = r.string();
                int id = qos > 0 ? r.u16() : 0;
                byte[] payload = r.rest();
                published.add(new String[]{topic, new String(payload, StandardCharsets.UTF_8)});
                if ((header & 1) != 0) {
                    if (payload.length == 0) retained.remove(topic);
                    else retained.put(topic, payload);
                }
                if (qos == 1) session.send(new byte[]{0x40, 2, (byte) (id >> 8), (byte) id});
                if (qos == 2) session.send(new byte[]{0x50, 2, (byte) (id >> 8), (byte) id});
                route(topic, payload);
                return true;
            }
            case 6: { // PUBREL
                int id = r.u16();
                session.send(new byte[]{0x70, 2, (byte) (id >> 8), (byte) id});
                return true;
            }
            case 8: { // SUBSCRIBE
                int id = r.u16();
                ByteArrayOutputStream ack = new ByteArrayOutputStream();
                ack.write(id >> 8);
                ack.write(id);
                List<String> added = new ArrayList<>();
                while (r.more()) {
                    String filter = r.string();
                    r.u8();
                    if (!session.filters.contains(filter)) session.filters.add(filter);
                    added.add(filter);
                    ack.write(0);
                }
                session.send(packet(0x90, ack.toByteArray()));
                synchronized (retained) {
                    for (Map.Entry<String, byte[]> e : retained.entrySet()) {
                        for (String f : added) {
                            if (matches(f, e.getKey())) session.send(publishPacket(e.getKey(), e.getValue(), true));
                        }
                    }
                }
                return true;
            }
            case 10: { // UNSUBSCRIBE
                int id = r.u16();
                while (r.more()) session.filters.remove(r.string());
                session.send(new byte[]{(byte) 0xB0, 2, (byte) (id >> 8), (byte) id});
                return true;
            }
            case 12: // PINGREQ
                session.send(new byte[]{(byte) 0xD0, 0});
                return true;
            case 14: // DISCONNECT
                return false;
            default: // PUBACK, PUBREC, PUBCOMP from the client: nothing to do at QoS 0 delivery
                return true;
        }
    }

    private void route(String topic, byte[] payload) {
        for (Session s : sessions) {
            for (String f : s.filters) {
                if (matches(f, topic)) {
                    try {
                        s.send(publishPacket(topic, payload, false));
                    } catch (IOException ignored) {
                    }
                    break;
                }
            }
        }
    }

    /** MQTT topic filter matching with + (one level) and # (the rest). */
    static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1);
        String[] t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) return true;
            if (i >= t.length) return false;
            if (!f[i].equals("+") && !f[i].equals(t[i])) return false;
        }
        return f.length == t.length;
    }

    private static byte[] publishPacket(String topic, byte[] payload, boolean retain) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] name = topic.getBytes(StandardCharsets.UTF_8);
        body.write(name.length >> 8);
        body.write(name.length);
        body.write(name);
        body.write(payload);
        return packet(0x30 | (retain ? 1 : 0), body.toByteArray());
    }

    private static byte[] packet(int header, byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int length = body.length;
        do {
            int digit = length % 128;
            length /= 128;
            out.write(length > 0 ? digit | 0x80 : digit);
        } while (length > 0);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    private static int remainingLength(InputStream in) throws IOException {
        int value = 0, multiplier = 1, digit;
        do {
            digit = in.read();
            if (digit < 0) throw new IOException("closed");
            value += (digit & 127) * multiplier;
            multiplier *= 128;
        } while ((digit & 128) != 0);
        return value;
    }

    private static class Reader {
        final byte[] b;
        int at;

        Reader(byte[] b) {
            this.b = b;
        }

        int u8() {
            return b[at++] & 0xFF;
        }

        int u16() {
            return (u8() << 8) | u8();
        }

        String string() {
            int n = u16();
            String s = new String(b, at, n, StandardCharsets.UTF_8);
            at += n;
            return s;
        }

        byte[] rest() {
            byte[] out = new byte[b.length - at];
            System.arraycopy(b, at, out, 0, out.length);
            at = b.length;
            return out;
        }

        boolean more() {
            return at < b.length;
        }
    }

    /**
     * A TLS context with a new self-signed certificate for 127.0.0.1 (made with the JDK's keytool); its store
     * becomes the JVM's trust store (until stop), so a client with the platform's default trust accepts the hub.
     */
    private static SSLContext tlsContext(File dir) throws Exception {
        File store = new File(dir, "broker.p12");
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "broker", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "2", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-keystore", store.getPath(),
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return context;
    }
}
