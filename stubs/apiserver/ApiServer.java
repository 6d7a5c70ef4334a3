/*
 * Stand-in API server (working replacement for the app's server), on the JDK's
 * com.sun.net.httpserver at 127.0.0.1 on a free port. It speaks the app's protocol:
 * POST /api/request.php?action=NAME&param_encry=1&return_encry=1 with the body that
 * util/JsonHelper.buildRequest builds ({"data": AES text of {"header","body"}}); the reply is
 * {"data": AES text of {"header":{"statusCode","msg"},"body"}}. It also serves the static pages
 * (files under stubs/apiserver/static/), uploaded head images at the URLs uploadimage answers and a
 * small placeholder PNG for every other /img/... URL.
 * One instance per JVM: the app's config/ApiUrls fixes its URLs when it is first loaded.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import net.mirerex.afanti.util.AesUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiServer {

    /** The system property config/AppConfig.initDefaults reads for the server URL. */
    public static final String SERVER_PROPERTY = "afanti.server";

    private static ApiServer shared;

    /** Accounts by mobile. */
    public final Map<String, Account> accounts = Collections.synchronizedMap(new LinkedHashMap<String, Account>());
    /** The last SMS code "sent" to each mobile. */
    public final Map<String, String> smsCodes = Collections.synchronizedMap(new HashMap<String, String>());
    /** Every action received, in order (tests read it). */
    public final List<String> actionLog = Collections.synchronizedList(new ArrayList<String>());

    /** Actions whose next request fails with HTTP 503, as if the network dropped (tests set it). */
    public final List<String> failNext = Collections.synchronizedList(new ArrayList<String>());

    private final Map<String, ActionHandler> handlers = new HashMap<String, ActionHandler>();
    private final HttpServer http;

    public static synchronized ApiServer shared() {
        if (shared == null) {
            try {
                shared = new ApiServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(SERVER_PROPERTY, shared.baseUrl());
        }
        return shared;
    }

    private ApiServer() throws IOException {
        AppActions.register(this);
        AccountActions.register(this);
        WalletActions.register(this);
        FuelActions.register(this);
        OrderActions.register(this);
        CarActions.register(this);
        MapActions.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api/request.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serveAction(exchange);
            }
        });
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serveFile(exchange);
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void on(String action, ActionHandler handler) {
        handlers.put(action, handler);
    }

    public Account accountByToken(String token) {
        if (token == null || token.length() == 0) {
            return null;
        }
        synchronized (accounts) {
            for (Account account : accounts.values()) {
                if (token.equals(account.token)) {
                    return account;
                }
            }
        }
        return null;
    }

    public String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** URL of an image this server serves (an uploaded one by its name, else a placeholder). */
    public String imageUrl(String name) {
        return baseUrl() + "/img/" + name + ".png";
    }

    /** The number of times an action was received. */
    public int count(String action) {
        int n = 0;
        synchronized (actionLog) {
            for (String a : actionLog) {
                if (a.equals(action)) {
                    n++;
                }
            }
        }
        return n;
    }

    private void serveAction(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String action = query.containsKey("action") ? query.get("action") : "";
        boolean returnEncrypted = !"0".equals(query.get("return_encry"));
        actionLog.add(action);
        if (failNext.remove(action)) {
            send(exchange, 503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ApiReply reply;
        try {
            JSONObject data = parseData(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            ActionHandler handler = handlers.get(action);
            if (handler == null) {
                System.err.println("apiserver: no handler for action " + action);
                reply = ApiReply.status(404, "unknown action " + action);
            } else {
                synchronized (this) {
                    reply = handler.handle(new ApiRequest(this, action, data));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", ("error: " + e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            JSONObject header = new JSONObject();
            header.put("statusCode", reply.code);
            header.put("msg", reply.msg);
            JSONObject whole = new JSONObject();
            whole.put("header", header);
            whole.put("body", reply.body == null ? new JSONObject() : reply.body);
            JSONObject out = new JSONObject();
            if (returnEncrypted) {
                out.put("data", AesUtils.encrypt(whole.toString()).replace("\n", ""));
            } else {
                out.put("data", whole);
            }
            send(exchange, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", ("error: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The "body" of the request, decrypted when "data" is AES text (one string or an array of lines). */
    static JSONObject parseData(String text) throws Exception {
        if (text.trim().length() == 0) {
            return new JSONObject();
        }
        Object data = new JSONObject(text).opt("data");
        JSONObject whole;
        if (data instanceof JSONObject) {
            whole = (JSONObject) data;
        } else if (data instanceof JSONArray || data instanceof String) {
            String cipher;
            if (data instanceof JSONArray) {
                StringBuilder joined = new StringBuilder();
                for (int i = 0; i < ((JSONArray) data).length(); i++) {
                    joined.append(((JSONArray) data).getString(i));
                }
                cipher = joined.toString();
            } else {
                cipher = (String) data;
            }
            String plain = AesUtils.decrypt(cipher);
            whole = new JSONObject(plain.replace("\u0000", "").trim());
        } else {
            return new JSONObject();
        }
        JSONObject body = whole.optJSONObject("body");
        return body == null ? new JSONObject() : body;
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            byte[] uploaded = AccountActions.headImages.get(path.substring(5).replaceFirst("\\.png$", ""));
            send(exchange, 200, "image/png", uploaded != null ? uploaded : placeholderPng(path.hashCode()));
            return;
        }
        if (path.startsWith("/apk/")) {
            // A stand-in package file of 64 KB, so downloads report progress.
            byte[] apk = new byte[64 * 1024];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = (byte) i;
            }
            send(exchange, 200, "application/vnd.android.package-archive", apk);
            return;
        }
        if (path.contains("..")) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        InputStream in = ApiServer.class.getResourceAsStream("static" + path);
        if (in == null) {
            File file = new File("stubs/apiserver/static" + path);
            if (file.isFile()) {
                in = new FileInputStream(file);
            }
        }
        if (in == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] content = readAll(in);
        in.close();
        String type = path.endsWith(".html") ? "text/html; charset=utf-8"
                : path.endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream";
        send(exchange, 200, type, content);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length);
        OutputStream out = exchange.getResponseBody();
        out.write(content);
        out.close();
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> result = new HashMap<String, String>();
        if (query == null) {
            return result;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return result;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        return out.toByteArray();
    }

    /** A 160x80 PNG of one colour (taken from the seed), so different images tell apart. */
    static byte[] placeholderPng(int seed) throws IOException {
        int width = 160, height = 80;
        byte r = (byte) (0x60 + (seed & 0x7f)), g = (byte) (0x60 + ((seed >> 8) & 0x7f)), b = (byte) (0x60 + ((seed >> 16) & 0x7f));
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = r;
                raw[i++] = g;
                raw[i++] = b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, width);
        writeInt(ihdr, height);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        writeInt(png, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
