// Stand-in for the app's backend (test/dev only): a plain JDK HTTP server (com.sun.net.httpserver) that answers
// every endpoint the app calls (HttpUrlManager: API under /dn, images at the host root) from an in-memory store
// seeded from stubs/server/seed.json. Start: java -cp <classes> stubserver.StubBackend <port> [seed.json]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubBackend {
    private static final java.nio.charset.Charset UTF8 = StandardCharsets.UTF_8, LATIN1 = StandardCharsets.ISO_8859_1;
    private final Store db;
    private final Path dir;
    private final Map<String, Api.H> routes = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);

    private StubBackend(int port, Store db, Path dir) throws IOException {
        this.db = db;
        this.dir = dir;
        Users.add(routes);
        Courses.add(routes);
        Shop.add(routes);
        Social.add(routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on port (0 = any free port) with a fresh store from the seed file. */
    public static StubBackend start(int port) throws IOException {
        return start(port, System.getProperty("stubserver.seed", "stubs/server/seed.json"));
    }

    public static StubBackend start(int port, String seedFile) throws IOException {
        Row seed = (Row) Json.parse(new String(Files.readAllBytes(Paths.get(seedFile)), UTF8));
        return new StubBackend(port, new Store(seed), Paths.get(seedFile).toAbsolutePath().getParent());
    }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubBackend b = args.length > 1 ? start(port, args[1]) : start(port);
        System.out.println("Stub backend at http://127.0.0.1:" + b.getPort() + " (run the app with -Dlanvifen.host=http://127.0.0.1:" + b.getPort() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/dn/")) {
                Api.Req r = request(ex, body);
                Api.H h = routes.get(path.substring(3));
                if (h != null) {
                    send(ex, 200, "application/json;charset=UTF-8", Json.write(call(h, r)).getBytes(UTF8));
                    return;
                }
                String html;
                synchronized (db) { html = Pages.render(path.substring(3), r); }
                if (html != null) {
                    send(ex, 200, "text/html;charset=UTF-8", html.getBytes(UTF8));
                    return;
                }
            }
            byte[] file;
            Row apk;   // the update package that /user/getVersion.do advertises, kept beside the seed file
            synchronized (db) { file = db.files.get(path); apk = db.find("setting", "itemName", "apkPath"); }
            if (file == null && path.startsWith("/img/")) file = png(path.hashCode() & 0xffffff | 0x404040);
            if (file == null && apk != null && apk.is("value", path)) file = Files.readAllBytes(dir.resolve(path.substring(path.lastIndexOf('/') + 1)));
            if (file != null) send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg", file);
            else send(ex, 404, "text/plain;charset=UTF-8", ("not found: " + path).getBytes(UTF8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    /** Envelope: status 1 + the handler's root keys, or status 0 + error_msg. */
    private Row call(Api.H h, Api.Req r) {
        Row reply = Row.of("status", 1, "error_msg", "");
        try {
            synchronized (db) { reply.putAll(h.call(r)); }
        } catch (Api.Fail f) {
            reply = Row.of("status", 0, "error_msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Row.of("status", 0, "error_msg", "服务器错误：" + e);
        }
        return reply;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(data); }
    }

    /** Query string and form body merged (a non-empty body value wins); multipart fields and the file part. */
    private Api.Req request(HttpExchange ex, byte[] body) {
        Map<String, String> p = new HashMap<>();
        String host = ex.getRequestHeaders().getFirst("Host");
        Api.Req r = new Api.Req(db, p, "http://" + (host != null ? host : "127.0.0.1:" + getPort()));
        form(ex.getRequestURI().getRawQuery(), p);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) multipart(body, type, r);
        else form(new String(body, UTF8), p);
        return r;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), UTF8);
            String v = e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), UTF8);
            p.merge(k, v, (a, b) -> b.isEmpty() ? a : b);
        }
    }

    /** Parts with a filename or a non-text content type are the file; others are fields. */
    private static void multipart(byte[] body, String type, Api.Req r) {
        String boundary = "--" + type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] sep = ("\r\n" + boundary).getBytes(LATIN1);
        int pos = indexOf(body, boundary.getBytes(LATIN1), 0);
        while (pos >= 0) {
            int start = pos + boundary.length() + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(LATIN1), start);
            if (start > body.length || headEnd < 0) break;
            String head = new String(body, start, headEnd - start, UTF8);
            int end = indexOf(body, sep, headEnd + 4);
            if (end < 0) break;
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
            String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            String fileName = head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
            boolean isFile = !fileName.equals(head) || head.toLowerCase().matches("(?s).*content-type: *(image|application)/.*");
            if (isFile) {
                r.file = data;
                r.fileName = fileName.equals(head) ? (head.toLowerCase().contains("image/png") ? "x.png" : "x.jpg") : fileName;
            } else if (!name.equals(head)) r.p.put(name, new String(data, UTF8));
            pos = end + 2;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A 48x48 PNG of one colour: placeholder art for seeded image paths under /img/. */
    private static byte[] png(int rgb) throws IOException {
        int n = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < n; y++) {
            raw.write(0);
            for (int x = 0; x < n; x++) { raw.write(rgb >> 16); raw.write(rgb >> 8); raw.write(rgb); }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { raw.writeTo(d); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) n, 0, 0, 0, (byte) n, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(LATIN1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, data.length);
        out.write(t);
        out.write(data);
        int32(out, (int) crc.getValue());
    }

    private static void int32(ByteArrayOutputStream o, int v) {
        o.write(v >>> 24);
        o.write(v >>> 16);
        o.write(v >>> 8);
        o.write(v);
    }
}
