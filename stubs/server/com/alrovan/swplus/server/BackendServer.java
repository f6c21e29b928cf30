// Stand-in for the app's own backend, which can't be had here: a small HTTP server on 127.0.0.1 that
// answers each RetrofitService path (as written in its @POST/@GET, e.g. api-u/users/personalPage)
// with the reply file stubs/server/replies/<path>.json, and with 404 where there is none. A file
// <path>@<field>=<value>.json answers instead when the request carries that query or form field
// with that value. "{base}" in a reply stands for the server's own base URL; under img/ the server
// answers any picture address with one of the plain placeholder PNGs in stubs/server/img. It is
// built with the tests and the start only. It records the paths and form fields it was asked for.
package com.alrovan.swplus.server;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackendServer {

    /** One request as it arrived: its path (no leading slash), query and url-encoded form fields. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    private static HttpServer server;
    private static final Map<String, String> overrides = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Set<String> failing = Collections.synchronizedSet(new HashSet<>());
    private static final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    /**
     * Starts the server once (on a free loopback port), points the app's HttpUtil at it through the
     * "swplus.base.url" setting, and returns that base URL.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            Path replies = Paths.get(System.getProperty("swplus.replies", "stubs/server/replies"));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
                Map<String, String> params = new LinkedHashMap<>();
                parse(exchange.getRequestURI().getRawQuery(), params);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                byte[] body = readAll(exchange.getRequestBody());
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parse(new String(body, StandardCharsets.UTF_8), params);
                }
                requests.add(new Request(path, params));
                if (path.startsWith("img/")) {
                    File[] pictures = new File(replies.getParent().toFile(), "img").listFiles();
                    Arrays.sort(pictures);
                    byte[] picture = Files.readAllBytes(pictures[Math.floorMod(path.hashCode(), pictures.length)].toPath());
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                    exchange.sendResponseHeaders(200, picture.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(picture);
                    }
                    return;
                }
                Path file = replies.resolve(path + ".json").normalize();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    try {
                        Path special = replies.resolve(path + "@" + param.getKey() + "=" + param.getValue() + ".json").normalize();
                        if (special.startsWith(replies) && Files.isRegularFile(special)) {
                            file = special;
                            break;
                        }
                    } catch (InvalidPathException e) {
                        // a value the file system can't name (e.g. outside its character set) has no file
                    }
                }
                byte[] reply;
                int status;
                String override = overrides.get(path);
                if (failing.contains(path)) {
                    reply = "{\"code\":500,\"message\":\"server error\"}".getBytes(StandardCharsets.UTF_8);
                    status = 500;
                } else if (override != null) {
                    reply = override.getBytes(StandardCharsets.UTF_8);
                    status = 200;
                } else if (file.startsWith(replies) && Files.isRegularFile(file)) {
                    reply = new String(Files.readAllBytes(file), StandardCharsets.UTF_8)
                            .replace("{base}", base()).getBytes(StandardCharsets.UTF_8);
                    status = 200;
                } else {
                    reply = ("{\"code\":404,\"message\":\"no reply for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
                    status = 404;
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(status, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            });
            server.start();
        }
        System.setProperty("swplus.base.url", base());
        return base();
    }

    private static String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Answers the path with this reply instead of its file, until {@link #reset()}. */
    public static void reply(String path, String json) {
        overrides.put(path, json);
    }

    /** Answers the path with HTTP 500, so the app's call gets no body, until {@link #reset()}. */
    public static void fail(String path) {
        failing.add(path);
    }

    /** Drops the replies set by {@link #reply} and {@link #fail}, and the recorded requests. */
    public static void reset() {
        overrides.clear();
        failing.clear();
        requests.clear();
    }

    /** The requests received so far, oldest first. */
    public static List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request made to the path, or null. */
    public static Request last(String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
