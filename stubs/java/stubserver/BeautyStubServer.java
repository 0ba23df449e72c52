// Stand-in for the remote list, file, cut-out and filter services the app calls;
// runs on 127.0.0.1 for tests and the README start command.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves a fixed set of routes on the loopback address from a pool of four threads. The three GET
 * list routes build JSON from the category folders under the data directory, and /files/ returns
 * PNGs from that directory. The two grabcut POST routes answer with a mask PNG at once. Any other
 * single-segment POST stores a filtered PNG in memory under a counter-numbered name and returns
 * that name, which /output/ then serves. A RuntimeException from handle becomes a 500 carrying its
 * text, and the exchange is closed after every request.
 */
public class BeautyStubServer {
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final File data;
    private final Map<String, byte[]> outputs = new ConcurrentHashMap<>();
    private final AtomicInteger counter = new AtomicInteger();

    private BeautyStubServer(int port) throws IOException {
        data = new File(System.getProperty("beauty.stubs.data", "stubs/data"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (RuntimeException e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        server.setExecutor(pool);
        server.start();
    }

    public static BeautyStubServer start(int port) throws IOException {
        return new BeautyStubServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BeautyStubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.base());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean get = "GET".equals(ex.getRequestMethod());
        boolean post = "POST".equals(ex.getRequestMethod());
        byte[] body = ex.getRequestBody().readAllBytes();
        if (get && path.equals("/photo-editor/Images/images-api.php")) {
            sendJson(ex, list(ex, "wallpapers", "images"));
        } else if (get && path.equals("/stickers/api/sticker-list.php")) {
            sendJson(ex, list(ex, "stickers", "stickers"));
        } else if (get && path.equals("/stickers/api/emoji-list.php")) {
            sendJson(ex, list(ex, "emoji", "images"));
        } else if (get && path.startsWith("/files/") && !path.contains("..")) {
            File f = new File(data, path.substring("/files/".length()));
            if (f.isFile()) send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
            else send(ex, 404, "text/plain", new byte[0]);
        } else if (get && path.startsWith("/output/")) {
            byte[] png = outputs.get(path.substring("/output/".length()));
            send(ex, png == null ? 404 : 200, png == null ? "text/plain" : "image/png", png == null ? new byte[0] : png);
        } else if (post && (path.equals("/DexNewGrabcut") || path.equals("/NewGrabcut"))) {
            byte[] file = StubImages.multipartFile(ex.getRequestHeaders().getFirst("Content-Type"), body);
            byte[] mask = file == null ? null : StubImages.mask(file);
            if (mask == null) send(ex, 400, "text/plain", "missing or bad file".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "image/png", mask);
        } else if (post && path.matches("/[^/]+")) {
            byte[] png = StubImages.filter(path.substring(1), StubImages.formUpload(body));
            if (png == null) {
                send(ex, 400, "text/plain", "missing or bad fileToUpload".getBytes(StandardCharsets.UTF_8));
            } else {
                String name = counter.incrementAndGet() + ".png";
                outputs.put(name, png);
                sendJson(ex, "{\"file_link\":\"" + name + "\"}");
            }
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Builds the list JSON from data/<list>/<Category>/*.png; priority = sorted position, first is new. */
    private String list(HttpExchange ex, String list, String key) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + port();
        File[] cats = new File(data, list).listFiles(File::isDirectory);
        if (cats == null) cats = new File[0];
        Arrays.sort(cats);
        StringBuilder sb = new StringBuilder("{\"data\":[");
        for (int i = 0; i < cats.length; i++) {
            String cat = cats[i].getName();
            sb.append(i > 0 ? "," : "").append("{\"category\":\"").append(cat)
              .append("\",\"is_new\":\"").append(i == 0 ? 1 : 0)
              .append("\",\"priority\":\"").append(i + 1).append("\",\"").append(key).append("\":[");
            File[] pngs = cats[i].listFiles((d, n) -> n.endsWith(".png"));
            Arrays.sort(pngs);
            for (int j = 0; j < pngs.length; j++) {
                sb.append(j > 0 ? "," : "").append("{\"url\":\"http://").append(host).append("/files/")
                  .append(list).append('/').append(cat).append('/').append(pngs[j].getName()).append("\"}");
            }
            sb.append("]}");
        }
        return sb.append("]}").toString();
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
