package com.velrifen.helper.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the VelriFen API and its file store, which cannot be had here. It keeps what it
 * receives and answers from it, the way the app's client reads answers:
 * POST analytics and form_submissions (a JSON array of objects) under baseUrl, PUT of a file's
 * bytes to uploadUrl/<folder>/<name>, stored under the folder given to start().
 * Point the app's api_endpoint at baseUrl and upload_endpoint at uploadUrl.
 */
public class StandInServer {

    // The field every analytics entry needs: its time (seconds since 1970), which the answer is made of.
    public static final String TIMESTAMP = "timestamp";

    public final String baseUrl;
    public final String uploadUrl;
    public final File folder;

    private final HttpServer server;
    private final List<JsonObject> analyticsEntries = new ArrayList<>();
    private final List<JsonObject> formSubmissions = new ArrayList<>();
    private Headers lastApiHeaders;

    private StandInServer(HttpServer server, File folder) {
        this.server = server;
        this.folder = folder;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        this.uploadUrl = baseUrl + "files";
    }

    /** Starts on 127.0.0.1 at a free port; uploaded files go under folder. */
    public static StandInServer start(File folder) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StandInServer me = new StandInServer(http, folder);
        http.createContext("/analytics", me::analytics);
        http.createContext("/form_submissions", me::formSubmissions);
        http.createContext("/files/", me::upload);
        http.start();
        return me;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<JsonObject> analyticsEntries() {
        return new ArrayList<>(analyticsEntries);
    }

    public synchronized List<JsonObject> formSubmissions() {
        return new ArrayList<>(formSubmissions);
    }

    /** The headers of the last API request (not uploads), or null before the first. */
    public synchronized Headers lastApiHeaders() {
        return lastApiHeaders;
    }

    /** Where an upload to <folderName>/<fileName> is stored. */
    public File storedFile(String folderName, String fileName) {
        return new File(new File(folder, folderName), fileName);
    }

    private void analytics(HttpExchange exchange) throws IOException {
        if (!isPost(exchange)) return;
        List<JsonObject> entries = readObjects(exchange);
        if (entries == null || entries.isEmpty() || !allReadable(entries)) {
            answer(exchange, failure("Expected a JSON array of analytics entries, each with a numeric "
                    + TIMESTAMP));
            return;
        }
        long newest;
        synchronized (this) {
            analyticsEntries.addAll(entries);
            newest = Long.MIN_VALUE;
            for (JsonObject entry : analyticsEntries) {
                newest = Math.max(newest, entry.get(TIMESTAMP).getAsLong());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("maxEventTimestampSaved", String.valueOf(newest));
        answer(exchange, success(data));
    }

    private void formSubmissions(HttpExchange exchange) throws IOException {
        if (!isPost(exchange)) return;
        List<JsonObject> submissions = readObjects(exchange);
        if (submissions == null) {
            answer(exchange, failure("Expected a JSON array of form submissions"));
            return;
        }
        synchronized (this) {
            formSubmissions.addAll(submissions);
        }
        answer(exchange, success(new JsonObject()));
    }

    private void upload(HttpExchange exchange) throws IOException {
        if (!"PUT".equals(exchange.getRequestMethod())) {
            sendStatus(exchange, 405);
            return;
        }
        String relative = exchange.getRequestURI().getPath().substring("/files/".length());
        Path target = folder.toPath().resolve(relative).normalize();
        // Nothing may be written outside the store's folder.
        if (relative.isEmpty() || !target.startsWith(folder.toPath().normalize())) {
            sendStatus(exchange, 400);
            return;
        }
        Files.createDirectories(target.getParent());
        try (InputStream in = exchange.getRequestBody()) {
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
        sendStatus(exchange, 200);
    }

    private boolean isPost(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            synchronized (this) {
                lastApiHeaders = exchange.getRequestHeaders();
            }
            return true;
        }
        sendStatus(exchange, 405);
        return false;
    }

    /** The body as a list of objects, or null when it is not a JSON array of objects. */
    private static List<JsonObject> readObjects(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try {
            JsonElement parsed = JsonParser.parseString(body);
            if (!parsed.isJsonArray()) return null;
            List<JsonObject> objects = new ArrayList<>();
            for (JsonElement element : parsed.getAsJsonArray()) {
                if (!element.isJsonObject()) return null;
                objects.add(element.getAsJsonObject());
            }
            return objects;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean allReadable(List<JsonObject> entries) {
        for (JsonObject entry : entries) {
            JsonElement time = entry.get(TIMESTAMP);
            if (time == null || !time.isJsonPrimitive() || !time.getAsJsonPrimitive().isNumber()) return false;
        }
        return true;
    }

    private static JsonObject success(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", data);
        return answer;
    }

    // Failures still go out as 200: the client reads "message" only from a successful response.
    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        return answer;
    }

    private static void answer(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendStatus(HttpExchange exchange, int status) throws IOException {
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
