// Stand-in for the Haha Carpool IM socket server (AppConfig.IM_HOST:IM_PORT; net/SocketConnection, PacketReader,
// PacketWriter), which can't be had here. One packet {"id","header","body"} a line, each line encrypted as the app's
// MoneyFormatter does. The login (C1001, checked against the users row's token) or device (C1005) packet binds the
// connection (answered S3000); chat messages (C1002 private, C1004 group, C1006 nearby, C1007 commute, C1010
// assistant) are stored through Messages.post, acknowledged to the sender (S5000) and passed to their receivers,
// at once when connected, else at their next login; what the app acknowledges (C5000, C2000, C1016) stays queued
// until it does, and a private message so taken is reported to its sender as delivered (C5001). Read receipts
// (C5002) and typing (C5003) go to the other side, positions (C1008) are kept (S1008), exception reports (C1014)
// printed (S1014). A second login of the same user ends the first one's session (S4000). It is the store's
// Courier: the API's actions hand packets to users with store.tell.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torlatro.haha.util.MessageTypes;
import com.torlatro.haha.util.MoneyFormatter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ImStandIn implements Store.Courier {

    /** Packets that the app acknowledges with their id: kept for the user until it does. */
    private static final List<String> ACKNOWLEDGED = Arrays.asList("C1002", "C1003", "C1004", "C1006", "C1007",
            "C1010", "C1013", "S2000", "S1016");
    /** The chat (msg_biz_type) of each message packet. */
    private static final Map<String, Integer> CHATS = new HashMap<>();

    static {
        CHATS.put("C1002", 6);
        CHATS.put("C1004", 5);
        CHATS.put("C1006", 1);
        CHATS.put("C1007", 2);
        CHATS.put("C1010", 10);
    }

    private static final class Packet {
        final String id = UUID.randomUUID().toString().replace("-", "");
        final String header;
        final Map<String, Object> body;

        Packet(String header, Map<String, Object> body) {
            this.header = header;
            this.body = body;
        }
    }

    /** One app's connection: the user logged in on it (0: none yet, or a device logged out). */
    private static final class Connection {
        final Socket socket;
        int userId;
        String device = "";

        Connection(Socket socket) {
            this.socket = socket;
        }
    }

    private final Store store;
    private final int port;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    /** Guarded by the store's lock, like the store. */
    private final Map<Integer, Connection> online = new HashMap<>();
    private final Map<Integer, List<Packet>> queued = new HashMap<>();

    public ImStandIn(Store store, int port) {
        this.store = store;
        this.port = port;
    }

    /** Listens on haha.im.host (default localhost) and the port, and becomes the store's courier. */
    public ImStandIn start() {
        String host = System.getProperty("haha.im.host", "localhost");
        ServerSocket server;
        try {
            server = new ServerSocket(port, 50, InetAddress.getByName(host));
        } catch (IOException e) {
            throw new IllegalStateException("IM stand-in: " + host + ":" + port, e);
        }
        store.setCourier(this);
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Connection connection = new Connection(server.accept());
                    Thread reader = new Thread(() -> read(connection), "im-reader");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "im-accept");
        accept.setDaemon(true);
        accept.start();
        System.out.println("[im] " + host + ":" + port);
        return this;
    }

    /** Runs the IM stand-in alone, on haha.im.port (default 18766). */
    public static void main(String[] args) throws InterruptedException {
        new ImStandIn(new Store(), Integer.getInteger("haha.im.port", 18766)).start();
        Thread.currentThread().join();
    }

    @Override
    public void deliver(int userId, String header, Map<String, Object> body) {
        synchronized (store) {
            Packet packet = new Packet(header, body);
            Connection connection = online.get(userId);
            if (connection == null || !send(connection, packet) || ACKNOWLEDGED.contains(header)) {
                queued.computeIfAbsent(userId, id -> new ArrayList<>()).add(packet);
            }
        }
    }

    private void read(Connection connection) {
        try {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(connection.socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                Map<String, Object> packet;
                try {
                    packet = gson.fromJson(MoneyFormatter.decrypt(line.trim()), Map.class);
                } catch (Exception unreadable) {
                    System.out.println("[im] unreadable line skipped");
                    continue;
                }
                synchronized (store) {
                    handle(connection, packet);
                }
            }
        } catch (IOException closed) {
            // the app went away
        }
        synchronized (store) {
            close(connection);
        }
    }

    @SuppressWarnings("unchecked")
    private void handle(Connection c, Map<String, Object> packet) {
        String header = Store.text(packet.get("header"));
        String id = Store.text(packet.get("id"));
        Map<String, Object> body = packet.get("body") instanceof Map ? (Map<String, Object>) packet.get("body")
                : new HashMap<>();
        System.out.println("[im] " + header + " user " + c.userId);
        switch (header) {
        case "C1001":
            login(c, body);
            break;
        case "C1005":
            unbind(c);
            c.device = Store.text(body.get("deviceIdentifier"));
            send(c, new Packet("S3000", Store.row("code", "0", "info", "")));
            break;
        case "C1002":
        case "C1004":
        case "C1006":
        case "C1007":
        case "C1010":
            message(c, header, id, body);
            break;
        case "C5000":
        case "C2000":
        case "C1016":
            acknowledged(c, Store.text(body.get("id")));
            break;
        case "C5002":
            if (c.userId > 0) {
                Messages.read(store, c.userId, Store.toInt(body.get("to")), Store.text(body.get("msgId")));
                store.tell(Store.toInt(body.get("to")), "C5002", body);
            }
            break;
        case "C5003":
            Connection other = online.get(Store.toInt(body.get("to")));
            if (c.userId > 0 && other != null) {
                send(other, new Packet("C5003", body));
            }
            break;
        case "C1008":
            Messages.locate(store, c.userId, c.device, Store.toDouble(body.get("lng")), Store.toDouble(body.get("lat")));
            send(c, new Packet("S1008", Store.row("code", "0")));
            break;
        case "C1014":
            System.out.println("[im] exception report: " + gson.toJson(body));
            send(c, new Packet("S1014", Store.row("id", id)));
            break;
        default:
            System.out.println("[im] unknown packet " + header);
        }
    }

    /** C1001: a user's token binds the connection; that user's earlier connection is logged out (S4000). */
    private void login(Connection c, Map<String, Object> body) {
        int userId = Store.toInt(body.get("username"));
        Map<String, Object> user = store.get("users", userId);
        if (user == null || !Store.same(user.get("token"), body.get("token"))) {
            send(c, new Packet("S3000", Store.row("code", "10", "info", "登录已失效，请重新登录")));
            return;
        }
        Connection previous = online.get(userId);
        if (previous != null && previous != c) {
            send(previous, new Packet("S4000", Store.row()));
            close(previous);
        }
        boolean again = c.userId == userId;
        unbind(c);
        c.userId = userId;
        c.device = Store.text(body.get("deviceIdentifier"));
        online.put(userId, c);
        send(c, new Packet("S3000", Store.row("code", "0", "info", "")));
        if (!again) {
            for (Iterator<Packet> it = queued.getOrDefault(userId, new ArrayList<>()).iterator(); it.hasNext(); ) {
                Packet packet = it.next();
                if (send(c, packet) && !ACKNOWLEDGED.contains(packet.header)) {
                    it.remove();
                }
            }
        }
    }

    /** A chat message: stored and passed on (once, whatever the app sends again), acknowledged with S5000. */
    private void message(Connection c, String header, String packetId, Map<String, Object> body) {
        if (c.userId <= 0) {
            send(c, new Packet("S3000", Store.row("code", "1", "info", "请先登录")));
            return;
        }
        int chat = CHATS.get(header);
        int to = Store.toInt(body.get("to"));
        Map<String, Object> m = Messages.byPacket(store, c.userId, packetId);
        if (m == null) {
            if (chat == 5 && store.get("groups", to) == null) {
                send(c, new Packet("S3000", Store.row("code", "2", "id", packetId)));
                return;
            }
            if (chat == 5 && !Groups.memberIds(store, to).contains(c.userId)) {
                send(c, new Packet("S3000", Store.row("code", "3", "id", packetId)));
                return;
            }
            m = Messages.post(store, c.userId, chat, chat == 1 || chat == 2 ? 0 : to,
                    MessageTypes.contentTypeFromName(Store.text(body.get("type"))), Store.text(body.get("content")),
                    Store.row("url", Store.text(body.get("url")), "property", Store.text(body.get("property")),
                            "lng", Store.text(body.get("lng")), "lat", Store.text(body.get("lat")), "_packet", packetId));
        }
        send(c, new Packet("S5000", Store.row("id", packetId, "msgId", Store.text(m.get("msg_id")),
                "time", Store.text(m.get("_time")))));
    }

    /** The app took a packet: no longer queued; a private message taken is delivered (C5001 to its sender). */
    private void acknowledged(Connection c, String packetId) {
        List<Packet> packets = queued.getOrDefault(c.userId, new ArrayList<>());
        for (Iterator<Packet> it = packets.iterator(); it.hasNext(); ) {
            Packet packet = it.next();
            if (!packet.id.equals(packetId)) {
                continue;
            }
            it.remove();
            Object msgId = packet.body.get("msgId");
            if (msgId == null && packet.body.get("content") instanceof String) { // a notice of another part
                try {
                    Map<?, ?> content = gson.fromJson((String) packet.body.get("content"), Map.class);
                    msgId = content == null ? null : content.get("msg_id");
                } catch (RuntimeException notJson) {
                    // a notice that is not a message
                }
            }
            Map<String, Object> m = Messages.taken(store, Store.toInt(msgId), c.userId);
            if (m != null && packet.header.equals("C1002")) {
                int sender = Store.toInt(m.get("msg_sender_id"));
                store.tell(sender, "C5001", Store.row("msgId", Store.text(m.get("msg_id")),
                        "from", String.valueOf(c.userId), "to", String.valueOf(sender)));
            }
        }
    }

    private boolean send(Connection c, Packet packet) {
        Map<String, Object> json = Store.row("id", packet.id, "header", packet.header, "body", packet.body);
        try {
            String line = MoneyFormatter.encrypt(gson.toJson(json)) + "\r\n";
            c.socket.getOutputStream().write(line.getBytes(StandardCharsets.UTF_8));
            c.socket.getOutputStream().flush();
            System.out.println("[im] → " + packet.header + " user " + c.userId);
            return true;
        } catch (Exception e) {
            close(c);
            return false;
        }
    }

    private void unbind(Connection c) {
        if (c.userId > 0 && online.get(c.userId) == c) {
            online.remove(c.userId);
        }
        c.userId = 0;
    }

    private void close(Connection c) {
        unbind(c);
        try {
            c.socket.close();
        } catch (IOException ignored) {
            // closed already
        }
    }
}
