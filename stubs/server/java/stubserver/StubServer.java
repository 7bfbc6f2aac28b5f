/*
 * Stand-in for the app's back-end server (the real one cannot be had). A small HTTP server on the JDK's
 * com.sun.net.httpserver: POST /moblieInterface/<requestCode> answers {"returnCode","returnMsg","requestCode",
 * "orderNo","returnContent"} computed from in-memory state that starts from data.json (path in the system property
 * stubserver.data, default stubs/server/data.json); GET /img/<name> serves pictures (uploaded ones, else a tiny
 * generated PNG) and GET /download/<file> the update package named by the version record.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {

    private final HttpServer http;
    private final Store store;
    private final Api api;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.api = new Api(store);
    }

    public static StubServer start(int port) throws IOException {
        String data = new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.data",
                "stubs/server/data.json"))), StandardCharsets.UTF_8);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final StubServer server = new StubServer(http, new Store(data, "http://127.0.0.1:" + http.getAddress().getPort()));
        http.createContext("/moblieInterface/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                server.request(ex);
            }
        });
        http.createContext("/img/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                server.image(ex);
            }
        });
        http.createContext("/download/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                server.download(ex);
            }
        });
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stub server listening on http://127.0.0.1:" + server.port() + "/moblieInterface/");
        Thread.currentThread().join();
    }

    private void request(HttpExchange ex) throws IOException {
        String code = ex.getRequestURI().getPath().substring("/moblieInterface/".length());
        JsonObject body = parse(readAll(ex.getRequestBody()));
        Api.Reply reply;
        try {
            synchronized (store) {
                reply = api.handle(code, body, ex.getRemoteAddress().getAddress().getHostAddress());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (reply == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("unknown request code " + code).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("returnCode", reply.code);
        answer.put("returnMsg", reply.msg);
        answer.put("requestCode", code);
        answer.put("orderNo", Api.s(body, "orderNo"));
        answer.put("returnContent", reply.content);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The body as a JSON object; {} for an empty body. The app formats a missing value as nothing ({"numid":,...}). */
    static JsonObject parse(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement e;
        try {
            e = new JsonParser().parse(text);
        } catch (JsonParseException first) {
            e = new JsonParser().parse(text.replaceAll(":\\s*(?=[,}])", ":null"));
        }
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        byte[] img;
        synchronized (store) {
            img = store.uploads.get(name);
        }
        if (img != null) {
            send(ex, 200, name.endsWith(".jpg") ? "image/jpeg" : "image/png", img);
        } else {
            send(ex, 200, "image/png", png(name));
        }
    }

    private void download(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals(store.d.appVersion.url)) {
            byte[] apk = ("PK\u0003\u0004 1元许愿 " + store.d.appVersion.version + "\n").getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "application/vnd.android.package-archive", apk);
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 16x16 PNG of one colour taken from the name, so that different pictures look different. */
    static byte[] png(String name) throws IOException {
        int rgb = name.hashCode();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(idat);
        z.write(raw.toByteArray());
        z.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeAndData = new byte[4 + data.length];
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, typeAndData, 0, 4);
        System.arraycopy(data, 0, typeAndData, 4, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeAndData);
        writeInt(out, data.length);
        out.write(typeAndData);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
