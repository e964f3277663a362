// Stand-in for the Haha Carpool HTTP API (AppConfig.REQUEST_URL, http://<haha.api.host>/api.php/request), which
// can't be had here. Every call is a form or multipart POST whose "header" field is the JSON that RequestParams
// builds (module, action, user_id, token, ...). Each module/action that the app calls has an Action, registered by
// the module classes beside this file; it answers from the shared Store and the request alone, nothing canned:
// {"code":0,"msg":"",...its fields}, or {"code":N,"msg":...} with N > 0 as the app handles errors (7: the login
// was replaced or is missing). Uploaded files are kept and served back under /files/.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiStandIn {

    /** Answers one module/action: the fields to add to {"code":0,"msg":""}, or null for none. */
    public interface Action {
        Map<String, Object> answer(Call call) throws Refusal;
    }

    /** An error answer: {"code":code,"msg":msg}. */
    public static final class Refusal extends Exception {
        public final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: module, action, its form fields and files, and the user whose login it carries. */
    public static final class Call {
        public final String module;
        public final String action;
        public final Map<String, String> params;
        public final Map<String, File> files;
        /** The logged-in user that the header names with a valid token, or 0. */
        public final int userId;

        Call(String module, String action, Map<String, String> params, Map<String, File> files, int userId) {
            this.module = module;
            this.action = action;
            this.params = params;
            this.files = files;
            this.userId = userId;
        }

        /** The field as sent, or "" when it is missing. */
        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public boolean has(String name) {
            return params.containsKey(name) && !params.get(name).isEmpty();
        }

        public int getInt(String name) {
            return Store.toInt(params.get(name));
        }

        public double getDouble(String name) {
            return Store.toDouble(params.get(name));
        }

        /** The logged-in user; refused with code 7 (the app logs out and asks for a login) when there is none. */
        public int user() throws Refusal {
            if (userId <= 0) {
                throw new Refusal(7, "请先登录");
            }
            return userId;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private final Store store;
    private final String host;
    private final Map<String, Action> actions = new HashMap<>();
    private final File uploads;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    public ApiStandIn(Store store, String host) {
        this.store = store;
        this.host = host;
        try {
            uploads = Files.createTempDirectory("haha-uploads").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Users.register(this);
        Routes.register(this);
        Trades.register(this);
        Groups.register(this);
        Messages.register(this);
    }

    public Store store() {
        return store;
    }

    /** The address of one of the API's own web pages, on this stand-in's host. */
    public String page(String path) {
        return "http://" + host + "/api.php/" + path;
    }

    /** Registers the answer to "Module/action". */
    public void on(String moduleAction, Action action) {
        actions.put(moduleAction, action);
    }

    /** Keeps an uploaded file and returns the URL that serves it. */
    public String keep(File file) throws Refusal {
        if (file == null) {
            throw new Refusal(1, "没有上传文件");
        }
        File kept = new File(uploads, System.nanoTime() + "_" + file.getName().replaceAll("[^A-Za-z0-9._-]", "_"));
        if (!file.renameTo(kept)) {
            throw new Refusal(1, "文件保存失败");
        }
        return "http://" + host + "/files/" + kept.getName();
    }

    /** Starts the server on the port of host ("name:port") and returns it. */
    public ApiStandIn start() {
        serve(host, "API", this::handle);
        System.out.println("[api] http://" + host + "/api.php/request");
        return this;
    }

    /** Serves handler on the port of host ("name:port"); what stands in names it in a failure. */
    static void serve(String host, String what, HttpHandler handler) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(
                    host.replaceAll(":.*", ""), Integer.parseInt(host.replaceAll(".*:", ""))), 0);
            server.createContext("/", handler);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(what + " stand-in: " + host, e);
        }
    }

    /** Runs the API stand-in alone, on haha.api.host (default localhost:18765). */
    public static void main(String[] args) {
        new ApiStandIn(new Store(), System.getProperty("haha.api.host", "localhost:18765")).start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                File file = new File(uploads, new File(path).getName());
                if (file.isFile()) {
                    send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
                } else {
                    send(exchange, 404, new byte[0], "text/plain");
                }
                return;
            }
            Map<String, File> files = new LinkedHashMap<>();
            String answer = answer(readParams(exchange, files), files);
            send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** The fields of a request: its form or multipart body (file parts are kept in files) and its query. */
    public static Map<String, String> readParams(HttpExchange exchange, Map<String, File> files) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = BOUNDARY.matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            parseMultipart(body, boundary.group(1), params, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        if (exchange.getRequestURI().getQuery() != null) {
            parseForm(exchange.getRequestURI().getRawQuery(), params);
        }
        return params;
    }

    private String answer(Map<String, String> params, Map<String, File> files) {
        Map<String, String> header = new HashMap<>();
        try {
            @SuppressWarnings("unchecked")
            Map<String, Object> json = gson.fromJson(params.remove("header"), Map.class);
            if (json != null) {
                for (Map.Entry<String, Object> e : json.entrySet()) {
                    header.put(e.getKey(), Store.text(e.getValue()));
                }
            }
        } catch (RuntimeException unreadable) {
            // answered as an unknown action below
        }
        String name = header.get("module") + "/" + header.get("action");
        Map<String, Object> answer = Store.row("code", 0, "msg", "");
        try {
            answer.putAll(store.run(() -> {
                Action action = actions.get(name);
                if (action == null) {
                    throw new Refusal(404, "未知的接口 " + name);
                }
                Call call = new Call(header.get("module"), header.get("action"), params, files, loggedIn(header));
                Map<String, Object> fields = action.answer(call);
                return fields == null ? Store.row() : fields;
            }));
        } catch (Refusal refusal) {
            answer.put("code", refusal.code);
            answer.put("msg", refusal.getMessage());
        }
        System.out.println("[api] " + name + " user " + header.get("user_id") + " → " + answer.get("code")
                + (Store.toInt(answer.get("code")) == 0 ? "" : " " + answer.get("msg")));
        return gson.toJson(answer);
    }

    /**
     * The user that the header names, when its token is that user's latest; a token that a newer login replaced
     * (or that no user has) is refused with code 7, as the app expects. No token: nobody is logged in.
     */
    private int loggedIn(Map<String, String> header) throws Refusal {
        int userId = Store.toInt(header.get("user_id"));
        String token = header.get("token");
        if (userId <= 0 || token == null || token.isEmpty()) {
            return 0;
        }
        Map<String, Object> user = store.get("users", userId);
        if (user == null || !Store.same(user.get("token"), token)) {
            throw new Refusal(7, "您已经在另一台设备上登录，请重新登录！");
        }
        return userId;
    }

    static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String body, Map<String, String> params) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** multipart/form-data: text parts become fields, file parts are written to temporary files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
            Map<String, File> files) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2; // past the delimiter's CRLF
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2; // the CRLF before the next delimiter
            Matcher name = PART_NAME.matcher(headers);
            Matcher filename = PART_FILE.matcher(headers);
            if (name.find() && contentEnd >= contentStart) {
                if (filename.find()) {
                    File file = File.createTempFile("upload", "_" + new File(filename.group(1)).getName());
                    Files.write(file.toPath(), java.util.Arrays.copyOfRange(body, contentStart, contentEnd));
                    files.put(name.group(1), file);
                } else {
                    params.put(name.group(1), new String(body, contentStart, contentEnd - contentStart,
                            StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
