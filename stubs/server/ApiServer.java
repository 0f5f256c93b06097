/*
 * Replacement for the app's own HTTP server, which can't be had. It serves, on a loopback port,
 * the endpoints that the app's Retrofit interfaces (app.network.*Api, api.ApiClient,
 * api.ApiService) name, over a store loaded from an editable JSON data file (stubs/server/data.json).
 * Every answer is computed from the store and wrapped in the envelope {code, msg, data}; code 0 is
 * success. Payment is a billing service: orders are created and stay unpaid.
 *
 * Start: java server.ApiServer PORT DATA_FILE   (PORT 0 picks a free port; prints the base URL)
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class ApiServer {
    public static final int OK = 200;
    public static final int BAD_REQUEST = 1;
    public static final int NOT_SIGNED_IN = 2;
    public static final int NOT_FOUND = 3;
    public static final int BALANCE_TOO_LOW = 4;
    public static final int UNPAID = 5;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final JsonObject store;
    private final Path mediaDir;
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    private final HttpServer http;
    private final java.util.concurrent.ExecutorService workers;
    private final CallRoutes calls = new CallRoutes(this);

    /** Loads the data file and binds to 127.0.0.1 on the port (0 = any free port). */
    public ApiServer(int port, Path dataFile) throws IOException {
        mediaDir = dataFile.toAbsolutePath().getParent().resolve("media");
        store = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        workers = Executors.newFixedThreadPool(4, run -> {
            Thread t = new Thread(run, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(workers);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        ApiServer server = new ApiServer(port, data);
        server.start();
        System.out.println(server.baseUrl());
    }

    /**
     * Starts a server on a free loopback port over the data file and points the app's server
     * setting (the system property RetrofitFactory reads first) at it.
     */
    public static ApiServer startLocal(Path dataFile) throws IOException {
        ApiServer server = new ApiServer(0, dataFile);
        server.start();
        System.setProperty("ekko.api.baseUrl", server.baseUrl());
        return server;
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The live store; changes made through the endpoints show here. */
    public JsonObject store() {
        return store;
    }

    // ---- plumbing ----

    static final class Req {
        String path;
        String method;
        Map<String, String> params = new HashMap<>();
        JsonObject body = new JsonObject();
        JsonObject account;
    }

    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String file = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceFirst("^oss/", "upload/");
        if (file.startsWith("upload/") || file.startsWith("media/")) {
            serveFile(ex, file);
            return;
        }
        JsonObject envelope = new JsonObject();
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            parseForm(ex.getRequestURI().getRawQuery(), req.params);
            byte[] raw = readAll(ex.getRequestBody());
            if (raw.length > 0) {
                String text = new String(raw, StandardCharsets.UTF_8);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.contains("json")) {
                    req.body = JsonParser.parseString(text).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : req.body.entrySet()) {
                        if (e.getValue().isJsonPrimitive()) req.params.put(e.getKey(), e.getValue().getAsString());
                    }
                } else {
                    parseForm(text, req.params);
                }
            }
            String token = ex.getRequestHeaders().getFirst("token");
            synchronized (store) {
                req.account = token == null ? null : find("accounts", a -> token.equals(str(a, "token")));
                JsonElement data = route(req);
                envelope.addProperty("code", OK);
                envelope.addProperty("msg", "ok");
                envelope.add("data", data == null ? JsonNull.INSTANCE : absolute(data.deepCopy()));
            }
        } catch (Failure f) {
            envelope.addProperty("code", f.code);
            envelope.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", BAD_REQUEST);
            envelope.addProperty("msg", String.valueOf(e.getMessage()));
        }
        System.out.println("api " + ex.getRequestURI().getPath() + " -> " + envelope.get("code") + " " + envelope.get("msg"));
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Files: a PUT or POST under upload/ (or oss/, the OSS stand-in's uploads) keeps the body in memory and a GET serves it back (the
     * image store's replacement); media/ serves the files of the media folder beside the data file.
     */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] body = null;
        int status = 200;
        if (path.startsWith("upload/") && !"GET".equals(ex.getRequestMethod())) {
            uploads.put(path, readAll(ex.getRequestBody()));
            body = (baseUrl() + path).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("upload/")) {
            body = uploads.get(path);
        } else {
            Path file = mediaDir.resolve(path.substring("media/".length())).normalize();
            if (file.startsWith(mediaDir) && Files.isRegularFile(file)) body = Files.readAllBytes(file);
        }
        if (body == null) {
            status = 404;
            body = new byte[0];
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            return is.readAllBytes();
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    // ---- routes ----

    private JsonElement route(Req r) {
        switch (r.path) {
            // sign-in
            case "account/login": return login(r);
            case "account/login/password": return loginWithPassword(r);
            // the signed-in user
            case "account/main-info": return mainInfo(user(r));
            case "account/account": return accountOf(user(r));
            case "account/user": return profileOf(r.params.containsKey("uid") && !r.params.get("uid").isEmpty()
                    ? need(find("accounts", a -> r.params.get("uid").equals(str(a, "userId"))), "no such user") : user(r));
            case "account/im-token": return imToken(user(r));
            case "account/balance": return balanceOf(watched(user(r), r.params.get("uid")));
            case "account/chat-config": return chatConfig();
            case "account/banners": return page(filter(arr("banners"), b -> !b.has("position")
                    || b.get("position").getAsString().equals(r.params.getOrDefault("position", "home"))), 1, 100);
            case "account/fake-calls": return fakeCalls();
            case "account/reward": return reward(user(r), intParam(r, "type", 0));
            case "ad/config": return adConfig(user(r));
            case "ad/reward": return adReward(user(r));
            case "account/task/complete": return completeTask(user(r), r.params.get("taskId"));
            case "account/gift/send": return sendGift(user(r), intParam(r, "giftId", -1), r.params.get("giftNr"));
            case "call/token": case "call/start": case "call/sync": case "call/end": case "call/finish": case "call/leave": return calls.route(r);
            case "account/push-switch": return set(user(r), "pushOn", "ON".equals(r.params.get("state")));
            case "account/bind": return set(user(r), "boundAccount", r.params.get("account"));
            case "account/disturb": return set(user(r), "disturbed", Boolean.parseBoolean(r.params.get("disturbed")));
            case "account/push-token": return set(user(r), "pushToken", r.params.get("pushToken"));
            case "account/complaint": return complaint(user(r), r.params.get("reason"), r.params.get("content"));
            case "account/sts": return stsCredentials(user(r));
            case "account/calls": return callHistory(user(r), intParam(r, "page", 1), intParam(r, "size", 20));
            case "account/heartbeat": return set(user(r), "lastSeen", System.currentTimeMillis());
            case "account/profile": return updateProfile(user(r), r.params);
            case "account/reduce-limit": return useFree(user(r), "freeMatchCard");
            case "account/delete": return deleteAccount(user(r));
            case "account/referrer": return set(user(r), "installReferer", r.params.get("installReferer"));
            // anchors
            case "anchor/info":
            case "anchor/detail": return anchorView(r.account, anchor(r.params.get("uid")));
            case "anchor/recommended": return recommended(r);
            case "anchor/match": return match(r);
            case "anchor/prices": return unitPrices();
            case "anchor/albums": return albums(anchor(r.params.get("uid")), r.params.getOrDefault("type", "photo"),
                    intParam(r, "page", 1), intParam(r, "size", 20));
            case "anchor/videos": return pageOf(anchor(r.params.get("uid")).getAsJsonArray("videoInfo"),
                    intParam(r, "page", 1), intParam(r, "size", 20));
            case "anchor/gifts": return page(anchor(r.params.get("uid")).has("receivedGifts")
                    ? anchor(r.params.get("uid")).getAsJsonArray("receivedGifts") : new JsonArray(), 1, 100);
            case "anchor/follow": return follow(user(r), r.params.get("uid"), true);
            case "anchor/unfollow": return follow(user(r), r.params.get("uid"), false);
            case "anchor/untop": return set(anchor(r.params.get("uid")), "istop", false);
            case "anchor/state": return new com.google.gson.JsonPrimitive(stateOf(anchor(r.params.get("uid"))));
            case "anchor/report": return complaint(user(r), "report:" + r.params.get("uid") + ":" + r.params.get("reason"), r.params.get("content"));
            case "anchor/online": return onlineStates(r.params.getOrDefault("ids", ""));
            case "anchor/like": return like(user(r), r.params.get("uid"), intParam(r, "value", 1));
            case "anchor/list": return anchorList(r, r.params.get("type"), intParam(r, "page", 1), intParam(r, "size", 20));
            case "anchor/cards": return anchorCards(r, intParam(r, "page", 1), intParam(r, "size", 20));
            case "anchor/search": return anchorSearch(r, r.params.getOrDefault("key", ""), intParam(r, "page", 1), intParam(r, "size", 20));
            case "anchor/block": return block(user(r), r.params.get("uid"), true);
            case "anchor/unblock": return block(user(r), r.params.get("uid"), false);
            case "anchor/blacklist": return blacklist(user(r));
            // upgrade, quota, contacts
            case "app/update": return updateInfo(r.params.get("package"), intParam(r, "versionCode", 0));
            case "friends/message": return useFree(user(r), "freeMsgsBalance");
            case "friends/contact": return contact(user(r), r.params);
            case "friends/gift-bind": return set(user(r), "lastGiftNr", r.params.get("giftNr"));
            // payment
            case "pay/channels": return payChannels();
            case "pay/order": return "POST".equals(r.method) ? createOrder(user(r), r.params) : queryOrder(user(r), r.params.get("orderId"));
            case "pay/iab/verify": throw new Failure(UNPAID, "purchase not paid");
            case "pay/page": return queryOrderPage(r.params.get("orderId"));
            case "pay/verify": return verifyOrder(user(r), r.params.get("orderId"));
            // billing history
            case "bill/recharges": return rechargeList(user(r), intParam(r, "page", 1), intParam(r, "size", 20));
            case "bill/coins-out": return coinsOut(user(r), intParam(r, "page", 1), intParam(r, "size", 20));
            default: throw new Failure(NOT_FOUND, "no such endpoint: " + r.path);
        }
    }

    /** Media in the data file are named "media/..."; answers give them under this server's URL. */
    private static final String OSS_URL = "https://([^./]+)\\.oss-[^./]+\\.aliyuncs\\.com/";

    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) f.setValue(absolute(f.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("media/")) {
            return new com.google.gson.JsonPrimitive(baseUrl() + e.getAsString());
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches(OSS_URL + ".*")) {
            // The object-storage address the app gives an uploaded image: served from oss/ here.
            return new com.google.gson.JsonPrimitive(e.getAsString().replaceFirst(OSS_URL, baseUrl() + "oss/$1/"));
        }
        return e;
    }

    // ---- store helpers ----

    JsonArray arr(String name) {
        if (!store.has(name)) store.add(name, new JsonArray());
        return store.getAsJsonArray(name);
    }

    JsonObject find(String table, Predicate<JsonObject> test) {
        for (JsonElement e : arr(table)) {
            if (test.test(e.getAsJsonObject())) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray filter(JsonArray in, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) if (test.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    static <T> T need(T value, String msg) {
        if (value == null) throw new Failure(NOT_FOUND, msg);
        return value;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static long num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    private static int intParam(Req r, String key, int fallback) {
        String v = r.params.get(key);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }

    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static void remove(JsonArray a, String value) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsString().equals(value)) a.remove(i);
    }

    JsonObject user(Req r) {
        if (r.account == null) throw new Failure(NOT_SIGNED_IN, "not signed in");
        return r.account;
    }

    JsonObject anchor(String uid) {
        return need(find("anchors", a -> String.valueOf(uid).equals(str(a, "userId"))), "no such anchor: " + uid);
    }

    private static JsonElement set(JsonObject o, String key, Object value) {
        o.add(key, GSON.toJsonTree(value));
        return null;
    }

    private static JsonObject page(JsonArray all, int page, int size) {
        page = Math.max(page, 1);
        size = Math.max(size, 1);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(all.get(i));
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.addProperty("nowpage", page);
        out.addProperty("pagesize", size);
        out.addProperty("totalsize", all.size());
        out.addProperty("totalpage", (all.size() + size - 1) / size);
        return out;
    }

    private static JsonObject pageOf(JsonArray all, int page, int size) {
        return page(all == null ? new JsonArray() : all, page, size);
    }

    // ---- accounts ----

    private JsonObject login(Req r) {
        String type = r.params.getOrDefault("type", "");
        String key = "udid".equals(type) ? r.params.get("deviceId") : r.params.get("id");
        if (key == null || key.isEmpty()) throw new Failure(BAD_REQUEST, "no identity");
        String loginKey = type + ":" + key;
        JsonObject account = find("accounts", a -> loginKey.equals(str(a, "loginKey")));
        if (account == null) {
            account = newAccount(loginKey);
            for (String f : new String[]{"nickname", "avatar", "email", "mobile"}) {
                String v = r.params.get(f);
                if (v != null && !v.isEmpty()) account.addProperty("nickname".equals(f) ? "userName" : f, v);
            }
        }
        return signIn(account);
    }

    private JsonObject loginWithPassword(Req r) {
        String name = r.params.get("name");
        JsonObject account = find("accounts", a -> name != null && name.equals(str(a, "name"))
                && (str(a, "area") == null || str(a, "area").equals(r.params.get("area"))));
        if (account == null || !String.valueOf(r.params.get("password")).equals(str(account, "password"))) {
            throw new Failure(NOT_SIGNED_IN, "wrong name or password");
        }
        return signIn(account);
    }

    private JsonObject newAccount(String loginKey) {
        JsonObject defaults = store.has("newAccount") ? store.getAsJsonObject("newAccount").deepCopy() : new JsonObject();
        long next = 100001 + arr("accounts").size();
        defaults.addProperty("userId", String.valueOf(next));
        defaults.addProperty("loginKey", loginKey);
        if (!defaults.has("userName")) defaults.addProperty("userName", "User" + next);
        // Each account can also sign in by its id and this password (shown under account info).
        defaults.addProperty("name", String.valueOf(next));
        defaults.addProperty("password", UUID.randomUUID().toString().substring(0, 8));
        arr("accounts").add(defaults);
        return defaults;
    }

    private JsonObject signIn(JsonObject account) {
        account.addProperty("token", UUID.randomUUID().toString());
        account.addProperty("timSig", UUID.randomUUID().toString());
        return profileOf(account);
    }

    private JsonObject profileOf(JsonObject account) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"userId", "userName", "avatar", "country", "age", "gender", "birthday", "about", "role", "token", "timSig", "password", "unionCode"}) {
            if (account.has(f)) out.add(f, account.get(f));
        }
        out.add("account", accountOf(account));
        return out;
    }

    private JsonObject accountOf(JsonObject a) {
        JsonObject out = new JsonObject();
        // Field names as UserAccount reads them.
        out.addProperty("remain_coins", num(a, "gemsBalance"));
        out.addProperty("free_msgs_balance", num(a, "freeMsgsBalance"));
        out.addProperty("matchcards", num(a, "freeMatchCard"));
        long vipExpired = num(a, "vipExpired");
        out.addProperty("vip_expired", vipExpired);
        out.addProperty("is_vip", vipExpired * 1000 > System.currentTimeMillis());
        out.addProperty("is_lifetime_vip", a.has("lifetimeVip") && a.get("lifetimeVip").getAsBoolean());
        out.addProperty("is_paid", a.has("paid") && a.get("paid").getAsBoolean());
        out.addProperty("grade", num(a, "grade"));
        out.addProperty("isdnd", a.has("disturbed") && a.get("disturbed").getAsBoolean());
        return out;
    }

    private JsonObject balanceOf(JsonObject a) {
        JsonObject out = new JsonObject();
        out.addProperty("gemsBalance", num(a, "gemsBalance"));
        out.addProperty("freeOncamBalance", num(a, "freeOncamBalance"));
        out.addProperty("freeAstroBalance", num(a, "freeAstroBalance"));
        return out;
    }

    private JsonObject imToken(JsonObject a) {
        if (str(a, "timSig") == null) a.addProperty("timSig", UUID.randomUUID().toString());
        return profileOf(a);
    }

    private JsonObject mainInfo(JsonObject a) {
        JsonObject out = new JsonObject();
        JsonObject support = new JsonObject();
        support.addProperty("officialUid", str(store, "officialUid"));
        out.add("supportConfig", support);
        out.add("userAccount", accountOf(a));
        out.addProperty("thirdPartyPayment", arr("payChannels").size() > 0);
        out.add("languageInfo", arr("languageInfo"));
        JsonArray skus = new JsonArray();
        String[] tables = {"coinSkus", "vipSkus"};
        for (int placement = 1; placement <= tables.length; placement++) {
            for (JsonElement e : arr(tables[placement - 1])) {
                JsonObject s = e.getAsJsonObject(), sku = new JsonObject();
                sku.addProperty("id", str(s, "pid"));
                sku.addProperty("productId", str(s, "pid"));
                sku.addProperty("type", str(s, "type"));
                sku.addProperty("placement", s.has("placement") ? num(s, "placement") : placement);
                sku.addProperty("priority", skus.size());
                sku.addProperty("isActive", true);
                sku.addProperty("counts", num(s, "coins"));
                sku.addProperty("months", num(s, "months"));
                sku.addProperty("title", str(s, "title"));
                skus.add(sku);
            }
        }
        out.add("iabSkus", skus);
        out.add("propCategories", propCategories());
        return out;
    }

    /** The gift panel: one page holding every gift of the store, in the app's prop form. */
    private JsonArray propCategories() {
        JsonArray props = new JsonArray();
        for (JsonElement e : arr("gifts")) {
            JsonObject g = e.getAsJsonObject(), prop = new JsonObject();
            prop.addProperty("id", String.valueOf(num(g, "id")));
            prop.addProperty("title", str(g, "name"));
            prop.addProperty("iconUrl", str(g, "icon"));
            prop.addProperty("animateUrl", str(g, "animation"));
            prop.addProperty("gemsPrice", num(g, "price"));
            prop.addProperty("priority", props.size());
            prop.addProperty("isActive", true);
            props.add(prop);
        }
        JsonObject category = new JsonObject();
        category.addProperty("categoryName", "Gifts");
        category.add("vpbProps", props);
        JsonArray out = new JsonArray();
        out.add(category);
        return out;
    }

    private JsonObject chatConfig() {
        JsonObject out = store.has("chatConfig") ? store.getAsJsonObject("chatConfig").deepCopy() : new JsonObject();
        out.add("gifts", arr("gifts"));
        return out;
    }

    private JsonArray fakeCalls() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("anchors")) {
            JsonObject a = e.getAsJsonObject();
            JsonArray videos = list(a, "videoInfo");
            if (videos.size() == 0) continue;
            JsonObject call = new JsonObject();
            call.add("userId", a.get("userId"));
            call.add("videoUrl", videos.get(0).getAsJsonObject().get("url"));
            call.addProperty("mute", false);
            out.add(call);
        }
        return out;
    }

    private JsonObject reward(JsonObject a, int type) {
        JsonObject rewards = store.has("rewards") ? store.getAsJsonObject("rewards") : new JsonObject();
        JsonObject r = rewards.has(String.valueOf(type)) ? rewards.getAsJsonObject(String.valueOf(type)) : null;
        if (r == null) throw new Failure(NOT_FOUND, "no reward of type " + type);
        return r;
    }

    /** The rewarded-ad offer: gems per watched ad and the chances the account has left. */
    private JsonObject adConfig(JsonObject a) {
        JsonObject ad = store.has("adReward") ? store.getAsJsonObject("adReward") : new JsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("rewardPerAd", num(ad, "rewardPerAd"));
        out.addProperty("chances", a.has("adChances") ? num(a, "adChances") : num(ad, "chances"));
        return out;
    }

    /** A watched rewarded ad: credits the gems and spends one chance; refused when none are left. */
    private JsonObject adReward(JsonObject a) {
        JsonObject config = adConfig(a);
        if (num(config, "chances") < 1) throw new Failure(BALANCE_TOO_LOW, "no chances left");
        a.addProperty("gemsBalance", num(a, "gemsBalance") + num(config, "rewardPerAd"));
        a.addProperty("adChances", num(config, "chances") - 1);
        return adConfig(a);
    }

    private JsonElement completeTask(JsonObject a, String taskId) {
        JsonObject task = need(find("tasks", t -> String.valueOf(taskId).equals(str(t, "taskId"))), "no such task");
        JsonArray done = list(a, "doneTasks");
        if (contains(done, taskId)) throw new Failure(BAD_REQUEST, "task already done");
        done.add(taskId);
        a.addProperty("gemsBalance", num(a, "gemsBalance") + num(task, "reward"));
        return null;
    }

    /** The app's spending types ("t"): 2 a video call, 3 a gift. */
    static final int CALL_SPENDING = 2, GIFT_SPENDING = 3;

    /** Takes coins from the balance and books the spending; refuses a charge past the balance. */
    void charge(JsonObject a, long coins, String toUid, String what) {
        long balance = num(a, "gemsBalance");
        if (coins > balance) throw new Failure(BALANCE_TOO_LOW, "balance too low");
        a.addProperty("gemsBalance", balance - coins);
        JsonObject item = new JsonObject();
        item.addProperty("userId", str(a, "userId"));
        item.addProperty("t", what.startsWith("gift") ? GIFT_SPENDING : CALL_SPENDING);
        item.addProperty("msg", what);
        item.addProperty("coins", coins);
        item.addProperty("time", System.currentTimeMillis());
        item.addProperty("from_uid", str(a, "userId"));
        item.addProperty("to_uid", toUid);
        arr("spendings").add(item);
    }

    private JsonElement sendGift(JsonObject a, int giftId, String giftNr) {
        JsonObject gift = need(find("gifts", g -> num(g, "id") == giftId), "no such gift");
        charge(a, num(gift, "price"), giftNr, "gift " + str(gift, "name"));
        return new com.google.gson.JsonPrimitive(String.valueOf(num(a, "gemsBalance")));
    }

    /** A FaceU view of anchor uid (when given) spends one free on-cam view while any are left. */
    private JsonObject watched(JsonObject a, String uid) {
        if (uid != null && !uid.isEmpty() && num(a, "freeOncamBalance") > 0) useFree(a, "freeOncamBalance");
        return a;
    }

    private JsonElement useFree(JsonObject a, String counter) {
        long left = num(a, counter);
        if (left <= 0) throw new Failure(BALANCE_TOO_LOW, "no free " + counter + " left");
        a.addProperty(counter, left - 1);
        return null;
    }

    private JsonElement complaint(JsonObject a, String reason, String content) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", str(a, "userId"));
        c.addProperty("reason", reason);
        c.addProperty("content", content);
        c.addProperty("time", System.currentTimeMillis());
        arr("complaints").add(c);
        return null;
    }

    private JsonObject stsCredentials(JsonObject a) {
        JsonObject out = new JsonObject();
        out.addProperty("accessKeyId", "local-" + str(a, "userId"));
        out.addProperty("accessKeySecret", UUID.randomUUID().toString());
        out.addProperty("securityToken", UUID.randomUUID().toString());
        return out;
    }

    private JsonObject callHistory(JsonObject a, int page, int size) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : arr("calls")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(a, "userId").equals(str(c, "userId"))) continue;
            JsonObject row = find("anchors", x -> str(c, "anchorId").equals(str(x, "userId")));
            row = row == null ? new JsonObject() : row.deepCopy();
            JsonObject record = new JsonObject();
            record.add("callUserInfo", row);
            record.addProperty("chatStartTime", num(c, "callTime") / 1000);
            record.addProperty("chatEndTime", num(c, "callTime") / 1000 + num(c, "duration"));
            mine.add(record);
        }
        return page(mine, page, size);
    }

    private JsonElement updateProfile(JsonObject a, Map<String, String> params) {
        for (String f : new String[]{"userName", "avatar", "birthday", "country", "about", "gender"}) {
            if (params.containsKey(f)) a.addProperty(f, params.get(f));
        }
        return new com.google.gson.JsonPrimitive(str(a, "userId"));
    }

    private JsonElement deleteAccount(JsonObject a) {
        arr("accounts").remove(a);
        return null;
    }

    private JsonElement contact(JsonObject a, Map<String, String> p) {
        JsonObject c = new JsonObject();
        c.addProperty("value", p.get("value"));
        c.addProperty("type", p.get("type"));
        a.add("contact", c);
        if (p.get("nickname") != null && !p.get("nickname").isEmpty()) a.addProperty("userName", p.get("nickname"));
        return null;
    }

    // ---- anchors ----

    private int stateOf(JsonObject anchor) {
        return (int) num(anchor, "state");
    }

    private JsonObject anchorView(JsonObject account, JsonObject anchor) {
        JsonObject out = anchor.deepCopy();
        out.remove("receivedGifts");
        out.addProperty("isfollow", account != null && contains(list(account, "following"), str(anchor, "userId")));
        return out;
    }

    private boolean blockedBy(Req r, JsonObject anchor) {
        return r.account != null && contains(list(r.account, "blocked"), str(anchor, "userId"));
    }

    private JsonObject recommended(Req r) {
        for (JsonElement e : arr("anchors")) {
            JsonObject a = e.getAsJsonObject();
            if (stateOf(a) == 1 && !blockedBy(r, a)) return anchorView(r.account, a);
        }
        throw new Failure(NOT_FOUND, "no anchor online");
    }

    /** A constellation match: VIPs match freely, others spend one free match. */
    private JsonObject match(Req r) {
        JsonObject a = user(r);
        JsonObject anchor = recommended(r);
        if (num(a, "vipExpired") * 1000 <= System.currentTimeMillis()) useFree(a, "freeAstroBalance");
        return anchor;
    }

    private JsonObject unitPrices() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("anchors")) {
            JsonObject p = new JsonObject();
            p.add("userId", e.getAsJsonObject().get("userId"));
            p.addProperty("price", num(e.getAsJsonObject(), "price"));
            out.add(p);
        }
        return page(out, 1, Math.max(1, out.size()));
    }

    private JsonObject albums(JsonObject anchor, String type, int page, int size) {
        JsonArray urls = list(anchor, "sound".equals(type) ? "sounds" : "albums");
        JsonArray out = new JsonArray();
        for (JsonElement u : urls) {
            JsonObject item = new JsonObject();
            item.add("url", u);
            item.addProperty("type", type);
            out.add(item);
        }
        return page(out, page, size);
    }

    private JsonElement follow(JsonObject a, String uid, boolean on) {
        anchor(uid);
        JsonArray following = list(a, "following");
        remove(following, uid);
        if (on) following.add(uid);
        return null;
    }

    private JsonArray onlineStates(String ids) {
        JsonArray out = new JsonArray();
        for (String id : ids.split("[|,]")) {
            if (id.isEmpty()) continue;
            JsonObject a = find("anchors", x -> id.equals(str(x, "userId")));
            if (a == null) continue;
            JsonObject s = new JsonObject();
            s.addProperty("userId", id);
            s.addProperty("state", stateOf(a));
            out.add(s);
        }
        return out;
    }

    private JsonObject like(JsonObject a, String uid, int value) {
        JsonObject anchor = anchor(uid);
        JsonArray likes = list(a, "likes");
        boolean had = contains(likes, uid);
        remove(likes, uid);
        if (value > 0) likes.add(uid);
        long count = Math.max(0, num(anchor, "likeCount") + (value > 0 ? (had ? 0 : 1) : (had ? -1 : 0)));
        anchor.addProperty("likeCount", count);
        JsonObject out = new JsonObject();
        out.addProperty("matched", value > 0 && stateOf(anchor) == 1);
        out.addProperty("likeCount", count);
        out.addProperty("state", stateOf(anchor));
        return out;
    }

    private JsonObject anchorList(Req r, String type, int page, int size) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("anchors")) {
            JsonObject a = e.getAsJsonObject();
            if (blockedBy(r, a)) continue;
            if (type != null && !type.isEmpty() && !"all".equals(type) && !type.equals(str(a, "type"))
                    && !(a.has("languages") && str(a, "languages").toLowerCase(Locale.ROOT).contains(type.toLowerCase(Locale.ROOT)))) continue;
            out.add(anchorView(r.account, a));
        }
        return page(out, page, size);
    }

    /** Cards of anchors that have a video: the anchor, its first video and picture, its pictures and voice clips. */
    private JsonObject anchorCards(Req r, int page, int size) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("anchors")) {
            JsonObject a = e.getAsJsonObject();
            JsonArray videos = list(a, "videoInfo");
            if (blockedBy(r, a) || videos.size() == 0) continue;
            JsonObject video = videos.get(0).getAsJsonObject();
            JsonObject card = new JsonObject();
            card.add("anchorInfo", anchorView(r.account, a));
            card.add("videoUrl", video.get("url"));
            card.add("url", video.get("thumbnail"));
            card.addProperty("duration", String.valueOf(num(video, "duration")));
            card.add("uid", a.get("userId"));
            card.addProperty("isVip", a.has("isVip") && a.get("isVip").getAsBoolean());
            card.addProperty("isLikeUser", a.has("isLikeUser") && a.get("isLikeUser").getAsBoolean());
            card.add("anchorAlbums", albums(a, "photo", 1, Integer.MAX_VALUE).get("items"));
            JsonArray sounds = new JsonArray();
            for (JsonElement u : list(a, "sounds")) {
                JsonObject sound = new JsonObject();
                sound.add("url", u);
                sound.addProperty("duration", String.valueOf(num(a, "duration")));
                sounds.add(sound);
            }
            card.add("anchorSounds", sounds);
            out.add(card);
        }
        return page(out, page, size);
    }

    private JsonObject anchorSearch(Req r, String key, int page, int size) {
        String k = key.trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("anchors")) {
            JsonObject a = e.getAsJsonObject();
            String name = String.valueOf(str(a, "userName")).toLowerCase(Locale.ROOT);
            if (!blockedBy(r, a) && (name.contains(k) || k.equals(str(a, "userId")))) out.add(anchorView(r.account, a));
        }
        return page(out, page, size);
    }

    private JsonElement block(JsonObject a, String uid, boolean on) {
        JsonArray blocked = list(a, "blocked");
        remove(blocked, uid);
        if (on) {
            anchor(uid);
            blocked.add(uid);
            remove(list(a, "following"), uid);
        }
        return null;
    }

    private JsonObject blacklist(JsonObject a) {
        JsonArray out = new JsonArray();
        for (JsonElement id : list(a, "blocked")) {
            JsonObject anchor = find("anchors", x -> id.getAsString().equals(str(x, "userId")));
            if (anchor == null) continue;
            JsonObject u = new JsonObject();
            for (String f : new String[]{"userId", "userName", "avatar", "country", "age", "state"}) {
                if (anchor.has(f)) u.add(f, anchor.get(f));
            }
            out.add(u);
        }
        return page(out, 1, Math.max(1, out.size()));
    }

    // ---- upgrade, payment ----

    private JsonObject updateInfo(String pkg, int versionCode) {
        JsonObject u = store.has("update") ? store.getAsJsonObject("update") : null;
        if (u == null || (pkg != null && str(u, "package") != null && !pkg.equals(str(u, "package")))) {
            throw new Failure(NOT_FOUND, "no update");
        }
        JsonObject out = u.deepCopy();
        out.addProperty("hasUpdate", num(u, "versionCode") > versionCode);
        return out;
    }

    private JsonObject payChannels() {
        JsonObject out = new JsonObject();
        JsonArray channels = arr("payChannels");
        out.add("primary", channels.size() > 0 ? channels.get(0) : JsonNull.INSTANCE);
        // With several channels the sheet offers every one of them, the primary included.
        out.add("more", channels.size() > 1 ? channels : new JsonArray());
        JsonArray products = new JsonArray();
        for (String table : new String[]{"coinSkus", "vipSkus"}) {
            for (JsonElement e : arr(table)) {
                JsonObject p = new JsonObject();
                p.add("product_id", e.getAsJsonObject().get("pid"));
                p.add("rewardByPaymentCountsBean", e.getAsJsonObject().has("rewardPositions")
                        ? e.getAsJsonObject().get("rewardPositions") : new JsonObject());
                products.add(p);
            }
        }
        out.add("products", products);
        return out;
    }

    private JsonObject sku(String pid) {
        JsonObject s = find("coinSkus", x -> String.valueOf(pid).equals(str(x, "pid")));
        return need(s != null ? s : find("vipSkus", x -> String.valueOf(pid).equals(str(x, "pid"))), "no such product: " + pid);
    }

    private JsonObject createOrder(JsonObject a, Map<String, String> p) {
        JsonObject sku = sku(p.get("pid"));
        String channel = p.getOrDefault("channel", "");
        if (find("payChannels", c -> channel.equals(str(c, "channelType"))) == null) throw new Failure(BAD_REQUEST, "no such channel: " + channel);
        JsonObject order = new JsonObject();
        String orderId = "O" + System.currentTimeMillis() + arr("orders").size();
        order.addProperty("orderId", orderId);
        order.addProperty("userId", str(a, "userId"));
        order.addProperty("productId", str(sku, "pid"));
        order.addProperty("coins", num(sku, "coins"));
        order.addProperty("price", str(sku, "price"));
        order.addProperty("currency", p.getOrDefault("currency", str(sku, "currency")));
        order.addProperty("channel", channel);
        if (p.containsKey("mobile")) order.addProperty("mobile", p.get("mobile"));
        order.addProperty("time", System.currentTimeMillis());
        order.addProperty("status", 0);
        arr("orders").add(order);
        JsonObject out = new JsonObject();
        out.addProperty("trade_sn", orderId);
        out.addProperty("channel", channel);
        out.addProperty("openBrowserType", false);
        out.addProperty("paylink", baseUrl() + "pay/page?orderId=" + orderId);
        return out;
    }

    private JsonObject order(JsonObject a, String orderId) {
        return need(find("orders", o -> String.valueOf(orderId).equals(str(o, "orderId"))
                && str(a, "userId").equals(str(o, "userId"))), "no such order");
    }

    private JsonArray queryOrder(JsonObject a, String orderId) {
        JsonObject o = order(a, orderId);
        JsonObject s = new JsonObject();
        s.add("trade_sn", o.get("orderId"));
        s.add("status", o.get("status"));
        JsonArray out = new JsonArray();
        out.add(s);
        return out;
    }

    private JsonObject queryOrderPage(String orderId) {
        JsonObject o = need(find("orders", x -> String.valueOf(orderId).equals(str(x, "orderId"))), "no such order");
        JsonObject out = new JsonObject();
        out.add("orderId", o.get("orderId"));
        out.add("status", o.get("status"));
        out.addProperty("note", "payment is a billing service that can't be had here: the order stays unpaid");
        return out;
    }

    private JsonElement verifyOrder(JsonObject a, String orderId) {
        if (num(order(a, orderId), "status") != 1) throw new Failure(UNPAID, "order not paid");
        return null;
    }

    private JsonObject rechargeList(JsonObject a, int page, int size) {
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (JsonElement e : arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(a, "userId").equals(str(o, "userId")) || num(o, "status") != 1) continue;
            JsonObject item = new JsonObject();
            item.addProperty("type", str(sku(str(o, "productId")), "type"));
            item.addProperty("payTime", num(o, "time") / 1000);
            item.add("price", o.get("price"));
            byDay.computeIfAbsent(day(num(o, "time")), d -> new JsonArray()).add(item);
        }
        return page(days(byDay), page, size);
    }

    private JsonObject coinsOut(JsonObject a, int page, int size) {
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (JsonElement e : arr("spendings")) {
            JsonObject s = e.getAsJsonObject();
            if (!str(a, "userId").equals(str(s, "userId"))) continue;
            JsonObject item = s.deepCopy();
            item.addProperty("time", num(s, "time") / 1000);
            byDay.computeIfAbsent(day(num(s, "time")), d -> new JsonArray()).add(item);
        }
        return page(days(byDay), page, size);
    }

    private static String day(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new java.util.Date(millis));
    }

    private static JsonArray days(Map<String, JsonArray> byDay) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> d : byDay.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("date", d.getKey());
            row.add("items", d.getValue());
            out.add(row);
        }
        return out;
    }
}
