package com.torlatro.haha;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import server.ApiStandIn;

/**
 * The app's API server for the tests, on this machine (the haha.api.host setting in the pom points the
 * app here): answers each module/action with the JSON a test gives it and keeps what the app sent.
 */
public final class ApiServer {

    /** The port of the haha.api.host setting (localhost:PORT). */
    public static final int PORT = Integer.parseInt(System.getProperty("haha.api.host", "localhost:18765").replaceAll(".*:", ""));

    /** An answer that closes the connection unanswered, as a lost network does. */
    public static final String DROP = "(drop)";

    private static ApiServer instance;

    /** One request the app sent: module, action and its form fields. */
    public static final class Call {
        public final String module;
        public final String action;
        public final Map<String, String> params;

        Call(String module, String action, Map<String, String> params) {
            this.module = module;
            this.action = action;
            this.params = params;
        }
    }

    private final Map<String, String> answers = new HashMap<>();
    private final List<Call> calls = new ArrayList<>();

    public static synchronized ApiServer get() {
        if (instance == null) {
            instance = new ApiServer();
            instance.start();
        }
        instance.reset();
        return instance;
    }

    private void start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
            server.createContext("/", this::handle);
            server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void reset() {
        answers.clear();
        calls.clear();
    }

    /** The server answers "Module/action" (a plain GET: its path, or "/" for any) with this body. */
    public synchronized ApiServer answer(String moduleAction, String body) {
        answers.put(moduleAction, body);
        return this;
    }

    public synchronized List<Call> calls() {
        return new ArrayList<>(calls);
    }

    /** The last request sent to module/action, or null. */
    public synchronized Call last(String moduleAction) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            Call call = calls.get(i);
            if (moduleAction.equals(call.module + "/" + call.action)) {
                return call;
            }
        }
        return null;
    }

    /**
     * Runs the main looper (where Volley hands answers over) until the condition holds; fails after 30 s.
     */
    public static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 30 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        // the fields as the API stand-in reads them: a form or multipart body (uploads), or a plain GET's query
        Map<String, String> params = ApiStandIn.readParams(exchange, new LinkedHashMap<>());
        String module = "";
        String action = "";
        String header = params.get("header");
        String path = exchange.getRequestURI().getPath();
        if (header != null) { // else a plain GET (an image, the map web service at haha.map.host): answered by its path
            try {
                JSONObject json = new JSONObject(header);
                module = json.optString("module");
                action = json.optString("action");
            } catch (Exception ignored) {
            }
        }
        String body;
        synchronized (this) {
            calls.add(new Call(module, action, params));
            body = answers.get(header == null && answers.containsKey(path) ? path : module + "/" + action);
        }
        if (DROP.equals(body)) {
            exchange.close();
            return;
        }
        int status = 200;
        if (body == null) {
            status = 404;
            body = "{\"code\":404,\"msg\":\"no answer for " + module + "/" + action + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
