package com.torlatro.haha;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The app's API server for the tests, on this machine (the haha.api.host setting in the pom points the
 * app here): answers each module/action with the JSON a test gives it and keeps what the app sent.
 */
public final class ApiServer {

    /** The port of the haha.api.host setting (localhost:PORT). */
    public static final int PORT = Integer.parseInt(System.getProperty("haha.api.host", "localhost:18765").replaceAll(".*:", ""));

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
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = readAll(exchange.getRequestBody());
        Map<String, String> params = type != null && type.startsWith("multipart/") ? parseMultipart(raw, type)
                : parseForm(new String(raw, StandardCharsets.UTF_8));
        String module = "";
        String action = "";
        String header = params.get("header");
        String path = exchange.getRequestURI().getPath();
        if (header == null) { // a plain GET (an image, the map web service at haha.map.host): answered by its path
            params = parseForm(String.valueOf(exchange.getRequestURI().getRawQuery()));
        } else {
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

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A multipart body (the app's uploads): its text fields, and for a file field the file's name. */
    private static Map<String, String> parseMultipart(byte[] body, String type) {
        Map<String, String> params = new LinkedHashMap<>();
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]*).*", "$1");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (start > 0 && part.endsWith("\r\n") && name.find()) {
                String value = part.substring(start + 4, part.length() - 2);
                params.put(name.group(1), name.group(3) != null ? name.group(3)
                        : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
