/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on this machine
 * with in-memory state. Accounts server under /login/ (see Accounts), golf API under /api/1.0/
 * (profile, preferences, players, clubs, rounds and hole notes sync, shared rounds, courses search
 * and download, push tokens, pictures). The app reaches it when the system property golf.api.host
 * holds url() (read by ApiConfigsKt). Every answer carries the update signal the app reads: the
 * x-application-version-update-requested header when the version code in the User-Agent
 * ("golf/2.3.1-le#203011670 ...") is below the latest one, status 426 when below the minimum.
 * Used in-process by the tests (shared()) and by the start command (main).
 */
package golfbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GolfBackend {
    /** The setting ApiConfigsKt reads: scheme, host and port of the backend. */
    public static final String HOST_PROPERTY = "golf.api.host";
    public static final int APP_UPDATE_HARD = 426;
    public static final String UPDATE_HEADER = "x-application-version-update-requested";

    private static final Pattern VERSION_CODE = Pattern.compile("#(\\d+)");
    private static GolfBackend shared;

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** One user's golf data. */
    private static final class UserData {
        final JsonObject profile = new JsonObject();
        JsonObject preferences;
        final SyncItems players = new SyncItems("uuid");
        final SyncItems clubs = new SyncItems("key");
        final SyncItems rounds = new SyncItems("uuid");
        final SyncItems holeNotes = new SyncItems("uuid");
        final Set<String> pushTokens = new LinkedHashSet<>();
        final Map<String, String> imports = new HashMap<>();

        UserData() {
            profile.addProperty("user_update_date", 0L);
            // The server gives each user the analytics and crash-report identifiers the app's profile requires.
            profile.addProperty("amplitude_identifier", UUID.randomUUID().toString());
            profile.addProperty("crashlytics_identifier", UUID.randomUUID().toString());
        }
    }

    private final Accounts accounts = new Accounts();
    private final Courses courses = new Courses();
    private final Map<String, UserData> users = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<String, String> sharedRoundOwners = new HashMap<>();
    private volatile long latestVersionCode, minimumVersionCode;
    private HttpServer server;
    private ExecutorService executor;

    /**
     * A server for the whole test run, on the port of golf.api.host when the build sets it (so that the app, whose
     * base URLs are read once, finds it whenever it starts), else on a free port that golf.api.host then names.
     */
    public static synchronized GolfBackend shared() throws IOException {
        if (shared == null) {
            String host = System.getProperty(HOST_PROPERTY);
            shared = new GolfBackend().start(host == null ? 0 : java.net.URI.create(host).getPort());
            System.setProperty(HOST_PROPERTY, shared.url());
        }
        return shared;
    }

    /** Start command: java golfbackend.GolfBackend [port]; runs until stopped. */
    public static void main(String[] args) throws Exception {
        GolfBackend backend = new GolfBackend().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Golf backend stand-in on " + backend.url() + " (run the app with -D" + HOST_PROPERTY + "=" + backend.url() + ")");
        Thread.currentThread().join();
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free one. */
    public synchronized GolfBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "golf-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Accounts accounts() {
        return accounts;
    }

    /** App versions below latest get the soft update signal, below minimum the hard one (0: none). */
    public void requestUpdate(long latestVersionCode, long minimumVersionCode) {
        this.latestVersionCode = latestVersionCode;
        this.minimumVersionCode = minimumVersionCode;
    }

    /** Whether some user registered this push token (users/me/notifications/register). */
    public boolean pushTokenRegistered(String token) {
        synchronized (users) {
            return users.values().stream().anyMatch(data -> data.pushTokens.contains(token));
        }
    }

    // ---- HTTP --------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (Accounts.Failure failure) {
            reply = error(failure.status, failure.reason);
        } catch (RuntimeException e) {
            reply = error(400, "INVALID_REQUEST");
        }
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        Matcher matcher = VERSION_CODE.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent")));
        long version = matcher.find() ? Long.parseLong(matcher.group(1)) : 0;
        if (version > 0 && version < minimumVersionCode) {
            return error(APP_UPDATE_HARD, "APP_UPDATE_REQUIRED");
        }
        Reply reply;
        if (path.startsWith("/login/")) {
            reply = account(method + " " + path.substring("/login/".length()), query, body, bearer(exchange));
        } else if (path.startsWith("/api/1.0/")) {
            String userId = accounts.userOf(bearer(exchange));
            reply = userId == null ? error(401, "UNAUTHORIZED")
                    : golf(method + " " + path.substring("/api/1.0/".length()), query, body, userId, exchange.getRequestHeaders().getFirst("If-None-Match"));
        } else {
            reply = error(404, "NOT_FOUND");
        }
        if (version > 0 && version < latestVersionCode) {
            reply.headers.put(UPDATE_HEADER, String.valueOf(latestVersionCode));
        }
        return reply;
    }

    private Reply account(String request, Map<String, String> query, byte[] body, String bearer) {
        Map<String, String> fields = form(new String(body, StandardCharsets.UTF_8));
        switch (request) {
            case "POST oauth/token":
                return json(accounts.token(fields));
            case "POST oauth/token/exchange":
                return json(accounts.exchange(fields));
            case "POST oauth/social_login":
                return json(accounts.socialLogin(object(body)));
            case "POST oauth/logout":
                accounts.logout(fields);
                return empty();
            case "POST users":
                accounts.createUser(object(body));
                return empty();
            case "POST users/email_validation/resend":
                accounts.resendValidation(object(body));
                return empty();
            case "GET users/email_validation/confirm":
                accounts.confirmEmail(query.get("code"));
                return empty();
            case "POST users/password/reset":
                accounts.resetPassword(object(body));
                return empty();
            case "GET legal":
                return json(accounts.legalConfiguration(query.get("product")));
            default:
                break;
        }
        if (request.startsWith("GET legal/")) {
            return json(accounts.legal(request.substring("GET legal/".length())));
        }
        if (request.equals("GET users/me") || request.equals("PATCH users/me")) {
            String userId = accounts.userOf(bearer);
            if (userId == null) {
                return error(401, "UNAUTHORIZED");
            }
            return json(request.startsWith("GET") ? accounts.user(userId) : accounts.patchUser(userId, object(body)));
        }
        return error(404, "NOT_FOUND");
    }

    private Reply golf(String request, Map<String, String> query, byte[] body, String userId, String ifNoneMatch) {
        UserData data;
        synchronized (users) {
            data = users.computeIfAbsent(userId, id -> new UserData());
        }
        JsonObject json = body.length == 0 ? null : object(body);
        switch (request) {
            case "POST users/sync":
                return json(syncProfile(data, json));
            case "POST preferences/sync":
                return json(syncPreferences(data, json));
            case "POST players/sync":
                return json(wrap("players", data.players.sync(stamp(json), array(json, "players"), this::storePlayerPicture, item -> true)));
            case "POST clubs/sync":
                return json(wrap("clubs", data.clubs.sync(stamp(json), array(json, "clubs"), UnaryOperator.identity(), item -> true)));
            case "POST hole_notes/sync":
                return json(wrap("holeNotes", data.holeNotes.sync(stamp(json), array(json, "holeNotes"), UnaryOperator.identity(), item -> true)));
            case "POST rounds/sync":
                return json(wrap("rounds", data.rounds.sync(stamp(json), array(json, "rounds"), UnaryOperator.identity(), historyFilter(json))));
            case "POST rounds/import":
                importRound(data, json);
                return empty();
            case "POST users/me/notifications/register":
                registerPushToken(data, json);
                return empty();
            case "GET courses.json":
                return json(courses.search(query.get("latlng"), query.get("q"), query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 0));
            default:
                break;
        }
        String[] parts = request.split("[ /]");
        if (request.startsWith("POST round_share/") && parts.length == 3) {
            JsonObject round = data.rounds.get(parts[2]);
            if (round == null || round.get("info").isJsonNull()) {
                return error(404, "UNKNOWN_ROUND");
            }
            synchronized (sharedRoundOwners) {
                sharedRoundOwners.put(parts[2], userId);
            }
            return empty();
        }
        if (request.startsWith("GET rounds/") && request.endsWith("/information") && parts.length == 4) {
            return json(sharedRoundInformation(parts[2]));
        }
        if (request.startsWith("GET courses/") && request.endsWith("/shootings") && parts.length == 4) {
            Courses.Course course = courses.find(parts[2]);
            if (course == null) {
                return error(404, "UNKNOWN_COURSE");
            }
            Reply reply = course.etag.equals(ifNoneMatch) ? new Reply(304, null, null) : new Reply(200, "application/zip", course.zip);
            reply.headers.put("ETag", course.etag);
            return reply;
        }
        if (request.startsWith("GET pictures/") && parts.length == 3) {
            byte[] picture;
            synchronized (pictures) {
                picture = pictures.get(parts[2]);
            }
            if (picture == null) {
                return error(404, "UNKNOWN_PICTURE");
            }
            boolean png = picture.length > 1 && picture[0] == (byte) 0x89 && picture[1] == 'P';
            return new Reply(200, png ? "image/png" : "image/jpeg", picture);
        }
        return error(404, "NOT_FOUND");
    }

    // ---- golf data ---------------------------------------------------------------------------

    /** Stores base64 picture data and gives its uuid; the data itself is not sent back. */
    private String storePicture(String base64) {
        String uuid = UUID.randomUUID().toString();
        synchronized (pictures) {
            pictures.put(uuid, Base64.getMimeDecoder().decode(base64));
        }
        return uuid;
    }

    private JsonObject storePlayerPicture(JsonObject player) {
        JsonElement info = player.get("info");
        if (info != null && info.isJsonObject() && info.getAsJsonObject().has("pictureData") && !info.getAsJsonObject().get("pictureData").isJsonNull()) {
            JsonObject infoObject = info.getAsJsonObject();
            infoObject.addProperty("pictureUUID", storePicture(infoObject.remove("pictureData").getAsString()));
        }
        return player;
    }

    /** users/sync: no body reads the profile; a body as new as the stored one replaces its fields. */
    private JsonObject syncProfile(UserData data, JsonObject update) {
        synchronized (data) {
            if (update != null && update.get("user_update_date").getAsLong() >= data.profile.get("user_update_date").getAsLong()) {
                for (String key : update.keySet()) {
                    if (!key.equals("picture_data")) data.profile.add(key, update.get(key));
                }
                if (update.has("picture_data") && !update.get("picture_data").isJsonNull()) {
                    data.profile.addProperty("picture_uuid", storePicture(update.get("picture_data").getAsString()));
                }
            }
            return data.profile.deepCopy();
        }
    }

    /** preferences/sync: the newer of the stored and the sent preferences (by edition_date). */
    private JsonObject syncPreferences(UserData data, JsonObject sent) {
        synchronized (data) {
            if (sent != null && (data.preferences == null || sent.get("edition_date").getAsLong() >= data.preferences.get("edition_date").getAsLong())) {
                data.preferences = sent;
            }
            if (data.preferences == null) {
                JsonObject none = new JsonObject();
                none.addProperty("edition_date", 0L);
                none.addProperty("prefers_watch_gps", false);
                return none;
            }
            return data.preferences.deepCopy();
        }
    }

    /** history {none: true, include}: finished rounds are left out unless included. */
    private static Predicate<JsonObject> historyFilter(JsonObject request) {
        JsonElement history = request == null ? null : request.get("history");
        if (history == null || history.isJsonNull() || !history.getAsJsonObject().get("none").getAsBoolean()) {
            return item -> true;
        }
        JsonArray include = array(history.getAsJsonObject(), "include");
        return item -> {
            JsonElement info = item.get("info");
            JsonElement finished = info == null || info.isJsonNull() ? null : info.getAsJsonObject().get("finishedAt");
            boolean isHistory = finished != null && finished.isJsonObject() && finished.getAsJsonObject().has("value") && !finished.getAsJsonObject().get("value").isJsonNull();
            return !isHistory || (include != null && include.contains(item.get("uuid")));
        };
    }

    private JsonArray roundPlayers(JsonObject round) {
        return round.getAsJsonObject("info").getAsJsonObject("scorecard").getAsJsonObject("players").getAsJsonArray("elements");
    }

    /** A round shared by its owner, or a 404 failure. */
    private JsonObject sharedRound(String roundUuid) {
        String owner;
        synchronized (sharedRoundOwners) {
            owner = sharedRoundOwners.get(roundUuid);
        }
        JsonObject round = null;
        if (owner != null) {
            UserData data;
            synchronized (users) {
                data = users.get(owner);
            }
            round = data.rounds.get(roundUuid);
        }
        if (round == null || round.get("info").isJsonNull()) {
            throw new Accounts.Failure(404, "UNKNOWN_ROUND");
        }
        return round;
    }

    /** SharedRoundsJson: the round's uuid and its players. */
    private JsonObject sharedRoundInformation(String roundUuid) {
        JsonArray players = new JsonArray();
        for (JsonElement element : roundPlayers(sharedRound(roundUuid))) {
            JsonObject player = element.getAsJsonObject().getAsJsonObject("roundPlayer").getAsJsonObject("value");
            JsonObject json = new JsonObject();
            for (String key : new String[]{"uuid", "firstName", "lastName"}) json.add(key, player.get(key));
            players.add(json);
        }
        JsonObject json = new JsonObject();
        json.addProperty("uuid", roundUuid);
        json.add("players", players);
        return json;
    }

    /**
     * rounds/import {uuid, player_uuid}: copies a shared round into the user's rounds, the chosen
     * round player becoming the user: "me", as the app names its golfer in a round (the sharer's
     * "me" becomes the sharer's id). Importing it again updates the same copy.
     */
    private void importRound(UserData data, JsonObject request) {
        String roundUuid = request.get("uuid").getAsString();
        String playerUuid = request.get("player_uuid").getAsString();
        JsonObject round = sharedRound(roundUuid);
        String owner;
        synchronized (sharedRoundOwners) {
            owner = sharedRoundOwners.get(roundUuid);
        }
        boolean found = false;
        for (JsonElement element : roundPlayers(round)) {
            JsonObject player = element.getAsJsonObject().getAsJsonObject("roundPlayer").getAsJsonObject("value");
            if (playerUuid.equals(player.get("uuid").getAsString())) {
                player.addProperty("playerUUID", "me");
                found = true;
            } else if ("me".equals(player.get("playerUUID").getAsString())) {
                player.addProperty("playerUUID", owner);
            }
        }
        if (!found) {
            throw new Accounts.Failure(400, "UNKNOWN_PLAYER");
        }
        synchronized (data) {
            round.addProperty("uuid", data.imports.computeIfAbsent(roundUuid, k -> UUID.randomUUID().toString()));
        }
        data.rounds.put(round);
    }

    private void registerPushToken(UserData data, JsonObject request) {
        String token = null;
        for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
            if (entry.getValue().isJsonPrimitive() && (token == null || entry.getKey().equals("token"))) token = entry.getValue().getAsString();
        }
        if (token == null || token.trim().isEmpty()) {
            throw new Accounts.Failure(400, "INVALID_TOKEN");
        }
        synchronized (data) {
            data.pushTokens.add(token);
        }
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
    }

    private static int stamp(JsonObject request) {
        return request == null || !request.has("lastSyncTimestamp") ? 0 : request.get("lastSyncTimestamp").getAsInt();
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsJsonArray();
    }

    private static JsonObject wrap(String key, JsonArray items) {
        JsonObject json = new JsonObject();
        json.add(key, items);
        return json;
    }

    private static JsonObject object(byte[] body) {
        JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return element.isJsonNull() ? new JsonObject() : element.getAsJsonObject();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text == null || text.isEmpty()) return fields;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static Reply json(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply empty() {
        return new Reply(204, null, null);
    }

    /** ErrorJson {status, reason}. */
    private static Reply error(int status, String reason) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("reason", reason);
        return new Reply(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
