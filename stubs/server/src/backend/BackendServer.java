// Stand-in for the app's backend server, which can't be had: a small HTTP server on 127.0.0.1 that
// answers the App/*.php calls of rest.ApiInterface from the data in stubs/server/data.json (kept in
// memory, never written back), and serves the few static pages/images the data names.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Api api;
    private final File filesDir;
    private final boolean log = Boolean.getBoolean("backend.log");

    private BackendServer(HttpServer server, ExecutorService executor, Api api, File filesDir) {
        this.server = server;
        this.executor = executor;
        this.api = api;
        this.filesDir = filesDir;
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the data file of {@link #dataFile()}. */
    public static BackendServer start(int port) {
        return start(port, dataFile());
    }

    public static BackendServer start(int port, File dataFile) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Api api = new Api(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), base);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            });
            BackendServer backend = new BackendServer(server, executor, api, new File(dataFile.getAbsoluteFile().getParentFile(), "files"));
            server.createContext("/", backend::handle);
            server.setExecutor(executor);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** System property backend.data, else stubs/server/data.json under the working directory. */
    public static File dataFile() {
        return new File(System.getProperty("backend.data", "stubs/server/data.json"));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = start(port);
        System.out.println("Backend stand-in listening on " + backend.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceAll("/{2,}", "/");
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            Api.Req req = new Api.Req();
            req.path = path;
            req.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            req.auth = ex.getRequestHeaders().getFirst("Authorization");
            if (ex.getRequestURI().getRawQuery() != null) {
                parseForm(ex.getRequestURI().getRawQuery(), req);
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (body.length > 0) {
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), req);
                } else if (type.startsWith("multipart/")) {
                    parseMultipart(body, type, req);
                } else if (type.startsWith("application/json")) {
                    req.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                }
            }
            if (log) {
                System.err.println("backend: " + req.method + " /" + path + " " + req.p);
            }
            Api.Route route = api.route(path);
            if (route != null) {
                JsonElement out;
                try {
                    synchronized (api) {
                        if (route.auth && !api.tokenValid(req.auth)) {
                            throw new Api.Fail(401, "invalid_token", "A valid Bearer access token is required");
                        }
                        out = route.handler.handle(req);
                    }
                } catch (Api.Fail f) {
                    send(ex, f.code, "application/json; charset=utf-8", f.body.toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (req.method.equals("GET") || req.method.equals("HEAD")) {
                Api.Upload file;
                synchronized (api) {
                    file = api.staticFile(path, filesDir);
                }
                if (file != null) {
                    send(ex, 200, file.contentType, file.data);
                    return;
                }
            }
            JsonObject nf = new JsonObject();
            nf.addProperty("error", "not_found");
            nf.addProperty("path", "/" + path);
            send(ex, 404, "application/json; charset=utf-8", nf.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            JsonObject err = new JsonObject();
            err.addProperty("error", "server_error");
            err.addProperty("message", String.valueOf(e));
            send(ex, 500, "application/json; charset=utf-8", err.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : data.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Api.Req req) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            req.p.put(key, value);
        }
    }

    /** Reads the text parts into the params and keeps file parts (those with a filename). */
    private static void parseMultipart(byte[] body, String type, Api.Req req) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).split(";")[0].trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    Api.Upload up = new Api.Upload();
                    up.fileName = fileName;
                    up.data = data;
                    up.contentType = "application/octet-stream";
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                            up.contentType = line.substring(13).trim();
                        }
                    }
                    req.files.put(name, up);
                } else {
                    req.p.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                continue;
            }
            for (String part : line.split(";")) {
                part = part.trim();
                if (part.startsWith(key + "=")) {
                    String v = part.substring(key.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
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
