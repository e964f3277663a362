package com.torlatro.haha.ui.chat;

import com.torlatro.haha.util.MoneyFormatter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The IM server for the chat tests, on this machine (the haha.im.host / haha.im.port settings point the app
 * here): keeps the packets the app sent, one encrypted JSON object per line, and sends the app the packets a
 * test gives it. It stays up for the whole run.
 */
final class ImServer {

    private static ImServer instance;

    private final List<JSONObject> packets = new ArrayList<>();
    private Socket client;

    /**
     * The server, emptied. A connection left from an earlier test is closed: the app connects again for the test's
     * user when its IM service starts.
     */
    static synchronized ImServer get() {
        if (instance == null) {
            instance = new ImServer();
            instance.start();
        }
        instance.reset();
        instance.drop();
        return instance;
    }

    private void start() {
        try {
            ServerSocket server = new ServerSocket(Integer.getInteger("haha.im.port"), 10,
                    InetAddress.getByName(System.getProperty("haha.im.host")));
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        Socket socket = server.accept();
                        synchronized (this) {
                            client = socket;
                        }
                        Thread reader = new Thread(() -> read(socket), "im-reader");
                        reader.setDaemon(true);
                        reader.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "im-accept");
            accept.setDaemon(true);
            accept.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void read(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                JSONObject packet;
                try {
                    packet = new JSONObject(MoneyFormatter.decrypt(line));
                } catch (Exception unreadable) {
                    continue; // like the real server, a line that cannot be read is skipped
                }
                synchronized (this) {
                    if (socket == client) {
                        packets.add(packet);
                    }
                }
            }
        } catch (IOException ignored) {
        }
        synchronized (this) {
            if (client == socket) {
                client = null;
            }
        }
    }

    synchronized void reset() {
        packets.clear();
    }

    private synchronized void drop() {
        if (client != null) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
            client = null;
        }
    }

    /** The app has logged in as this user on its current connection. */
    synchronized boolean loggedIn(int userId) {
        JSONObject login = last("C1001");
        return login != null && String.valueOf(userId).equals(login.optString("username"));
    }

    /** The body of the last packet with this header whose field has this value, or null. */
    synchronized JSONObject find(String header, String field, String value) {
        for (int i = packets.size() - 1; i >= 0; i--) {
            JSONObject body = packets.get(i).optJSONObject("body");
            if (header.equals(packets.get(i).optString("header")) && body != null
                    && value.equals(body.optString(field))) {
                return body;
            }
        }
        return null;
    }

    /** The body of the last packet with this header the app sent, or null. */
    synchronized JSONObject last(String header) {
        for (int i = packets.size() - 1; i >= 0; i--) {
            if (header.equals(packets.get(i).optString("header"))) {
                return packets.get(i).optJSONObject("body");
            }
        }
        return null;
    }

    /** The id of the last packet with this header the app sent, or null. */
    synchronized String lastId(String header) {
        for (int i = packets.size() - 1; i >= 0; i--) {
            if (header.equals(packets.get(i).optString("header"))) {
                return packets.get(i).optString("id");
            }
        }
        return null;
    }

    /** Sends the app one packet: {"id":id,"header":header,"body":body}. */
    void push(String id, String header, String body) {
        try {
            String line = MoneyFormatter.encrypt(new JSONObject()
                    .put("id", id).put("header", header).put("body", new JSONObject(body)).toString()) + "\r\n";
            synchronized (this) {
                OutputStream out = client.getOutputStream();
                out.write(line.getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
