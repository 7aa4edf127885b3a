// Stand-in for the app's server, on this machine only (see README).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GET all-pages answers the course list of all-pages.json, GET media/NAME serves the file media/NAME
 * that the course list points at, and POST add-user-result keeps the form fields it receives.
 * Run it with: java stubs/server/StubServer.java [port] (8080 when no port is given).
 */
public class StubServer {

    /**
     * The address that the media URLs of all-pages.json name; each answer names the one it was
     * asked at instead.
     */
    private static final String DATA_BASE_URL = "http://localhost:8080/";

    private final File dataDir;
    private final HttpServer server;
    private final List<Map<String, String>> results = Collections.synchronizedList(new ArrayList<>());

    public StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/all-pages", this::allPages);
        server.createContext("/media/", this::media);
        server.createContext("/add-user-result", this::addUserResult);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File("stubs/server"));
        stub.start();
        System.out.println("Server stand-in at " + stub.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /**
     * The form fields of every add-user-result received, oldest first.
     */
    public List<Map<String, String>> results() {
        return new ArrayList<>(results);
    }

    private void allPages(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"msg\":\"GET only\"}");
            return;
        }
        String json = new String(Files.readAllBytes(new File(dataDir, "all-pages.json").toPath()), StandardCharsets.UTF_8);
        send(exchange, 200, json.replace(DATA_BASE_URL, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/"));
    }

    private void media(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/".length());
        File file = new File(new File(dataDir, "media"), name);
        if (name.contains("/") || !file.isFile()) {
            send(exchange, 404, "{\"msg\":\"no such file\"}");
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    private void addUserResult(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"msg\":\"POST only\"}");
            return;
        }
        Map<String, String> fields = parseForm(readAll(exchange.getRequestBody()));
        for (String field : new String[]{"userName", "deviceId", "userData"}) {
            if (fields.get(field) == null) {
                send(exchange, 400, "{\"msg\":\"" + field + " is missing\"}");
                return;
            }
        }
        results.add(fields);
        send(exchange, 200, "{\"msg\":\"result " + results.size() + " saved\"}");
    }

    private static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
