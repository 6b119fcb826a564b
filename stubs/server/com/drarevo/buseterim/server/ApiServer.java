// Stands in for the app's web service: a local HTTP server answering every api_* path of the app.
package com.drarevo.buseterim.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Binds 127.0.0.1 on the port of base_url and routes base_url + api_* (and photo_url +
 * api_post_update_profile_photo) to the handlers. Every answer is the envelope
 * {status, code, message, data}. Settings come from src/main/res/values/*.xml, so app and server
 * share them. Files (seed images and uploads) are served under /files/.
 */
public final class ApiServer {

    /** One endpoint: gets the request, fills the reply. */
    interface Endpoint {
        void handle(Request req, Reply reply);
    }

    /** The form params of one call and the account its user_id names (null when none). */
    static final class Request {
        final String api;
        final Map<String, String> params;
        final Store.User viewer;

        Request(String api, Map<String, String> params, Store.User viewer) {
            this.api = api;
            this.params = params;
            this.viewer = viewer;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** The envelope; data is always an object so the app's getData().get(...) never meets null. */
    static final class Reply {
        boolean status = true;
        int code = 200;
        String message = "";
        JsonObject data = new JsonObject();

        Reply fail(int code, String message) {
            this.status = false;
            this.code = code;
            this.message = message;
            return this;
        }

        Reply ok(String message) {
            this.message = message;
            return this;
        }
    }

    static final String VALUES_DIR = "src/main/res/values";
    static final String SERVER_DIR = "stubs/server";
    private static final String CONTROL = "com.drarevo.buseterim.server.control";
    /** Calls that need no signed-in account. */
    static final String[] OPEN_CALLS = {"api_post_login", "api_post_register", "api_post_register_social",
            "api_post_forgot_password", "api_post_confirm_code"};

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer server;
    static Map<String, String> strings;
    /** Origin of the server, e.g. http://127.0.0.1:8089, used for file URLs. */
    static String origin;
    private static final Map<String, String> routes = new HashMap<>();
    private static final Map<String, Endpoint> endpoints = new HashMap<>();

    private ApiServer() {
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (server != null || control() != null) {
            // already serving, maybe from a copy of this class in another class loader
            return;
        }
        try {
            strings = readStrings(new File(VALUES_DIR));
            URI base = URI.create(strings.get("base_url"));
            origin = base.getScheme() + "://" + base.getHost() + ":" + base.getPort();
            for (Map.Entry<String, String> e : strings.entrySet()) {
                if (e.getKey().startsWith("api_") && !e.getKey().equals("api_key_value")) {
                    String prefix = e.getKey().equals("api_post_update_profile_photo") ? strings.get("photo_url") : strings.get("base_url");
                    routes.put(URI.create(prefix + e.getValue()).getPath(), e.getKey());
                }
            }
            AccountHandler.register(endpoints);
            FeedHandler.register(endpoints);
            ReactionHandler.register(endpoints);
            PeopleHandler.register(endpoints);
            EditorialHandler.register(endpoints);
            DuelHandler.register(endpoints);
            QaHandler.register(endpoints);
            Store.get().load(new File(SERVER_DIR, "seed.json"));

            server = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort()), 0);
            server.createContext("/", ApiServer::serve);
            server.start();
            System.getProperties().put(CONTROL, (Function<String, String>) ApiServer::command);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    /** Drops every change since start and loads the seed again. */
    public static void reset() {
        start();
        control().apply("reset");
    }

    /** The last password-reset code sent to this e-mail (the real service mails it). */
    public static String resetCode(String email) {
        start();
        return control().apply("resetCode:" + email);
    }

    /** Ends the running duel now, as if its time were up. */
    public static void finishDuel() {
        start();
        control().apply("finishDuel");
    }

    /** Closes the Q&A module, as between two modules: the feed then offers explore. */
    public static void closeQa() {
        start();
        control().apply("closeQa");
    }

    /**
     * The serving copy's commands, kept in the system properties so that test class loaders that
     * load this class again still reach the one server of the JVM.
     */
    @SuppressWarnings("unchecked")
    private static Function<String, String> control() {
        return (Function<String, String>) System.getProperties().get(CONTROL);
    }

    private static String command(String command) {
        synchronized (Store.get()) {
            if (command.equals("reset")) {
                Store.get().load(new File(SERVER_DIR, "seed.json"));
            } else if (command.equals("finishDuel")) {
                Store.get().finishDuel();
            } else if (command.equals("closeQa")) {
                Store.get().qaOpen = 0;
            } else if (command.startsWith("resetCode:")) {
                return Store.get().resetCodes.get(command.substring("resetCode:".length()).trim().toLowerCase());
            }
            return null;
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("Stub server listening on " + strings.get("base_url"));
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            String api = routes.get(path);
            if (api == null || endpoints.get(api) == null) {
                Reply r = new Reply().fail(404, "İstek bulunamadı.");
                send(ex, 404, r);
                return;
            }
            if (!authorised(ex)) {
                send(ex, 401, new Reply().fail(401, "Yetkisiz erişim."));
                return;
            }
            Map<String, String> params = parseForm(ex);
            Reply reply = new Reply();
            synchronized (Store.get()) {
                String userId = params.get("user_id") == null ? "" : params.get("user_id").trim();
                Store.User viewer = Store.get().users.get(userId);
                boolean open = java.util.Arrays.asList(OPEN_CALLS).contains(api);
                boolean readOnly = api.startsWith("api_get_");
                if (!open && viewer == null && (!userId.isEmpty() || !readOnly)) {
                    // user_id names no account: the app logs out on code 111
                    reply.fail(111, "Oturumunuz sona erdi, lütfen tekrar giriş yapın.");
                } else {
                    endpoints.get(api).handle(new Request(api, params, viewer), reply);
                }
            }
            send(ex, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, new Reply().fail(500, "Sunucu hatası."));
        }
    }

    private static boolean authorised(HttpExchange ex) {
        String key = ex.getRequestHeaders().getFirst("X-API-KEY");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                (strings.get("basic_auth_name") + ":" + strings.get("basic_auth_value")).getBytes(StandardCharsets.UTF_8));
        return key != null && auth != null && strings.get("api_key_value").equals(key.trim()) && expected.equals(auth.trim());
    }

    private static Map<String, String> parseForm(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        decodeInto(ex.getRequestURI().getRawQuery(), params);
        decodeInto(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
        return params;
    }

    private static void decodeInto(String body, Map<String, String> params) {
        if (body == null || body.isEmpty()) {
            return;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes = Store.get().file(name);
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange ex, int httpCode, Reply reply) throws IOException {
        JsonObject env = new JsonObject();
        env.addProperty("status", reply.status);
        env.addProperty("code", reply.code);
        env.addProperty("message", reply.message);
        env.add("data", reply.data);
        byte[] bytes = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(httpCode, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toByteArray();
    }

    /** Every <string name="..."> of the xml files in dir. */
    static Map<String, String> readStrings(File dir) throws IOException {
        Map<String, String> result = new HashMap<>();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".xml"));
        if (files == null) {
            throw new IOException("no resource directory " + dir.getAbsolutePath());
        }
        try {
            for (File f : files) {
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
                NodeList nodes = doc.getElementsByTagName("string");
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element el = (Element) nodes.item(i);
                    result.put(el.getAttribute("name"), el.getTextContent().trim());
                }
            }
        } catch (Exception e) {
            throw new IOException("cannot read " + dir, e);
        }
        return result;
    }

    static byte[] readFile(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
