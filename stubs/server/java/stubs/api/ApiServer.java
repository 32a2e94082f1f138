/*
 * Stands in for the app's backend at HttpUtils.BASE_URL: a small working server (JDK HttpServer +
 * Gson) with its state in memory. Paths are /egg/<endpoint>. Bodies are AesReq {"encryptStr"}
 * holding Des3Util-encrypted JSON, or plain JSON; a GET's query counts as its body. Answers are
 * DataResponse JSON {"code","message","success","result"}; for the app's DataResponse<AesRes> calls
 * the result is {"encryptStr"}. Failures: code 500 with a message, HTTP 200. The "token" header
 * (from userInfo/login) names the user. SMS codes are printed to the log, not sent. Orders always
 * stay unpaid: no payment happens here. BaiduLookup (Baidu's street-view lookups) starts with it.
 */
package stubs.api;

import com.eldarix.location.utils.Des3Util;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Each endpoint is a lambda that routes() hands to route(), which wraps it in one HTTP context.
 * Inside that wrapper, request() merges the query and body into one object, and the lambda then
 * runs under LOCK against the in-memory accounts, tokens, requests and orders. A Refused becomes a
 * failure answer with its own message, and any other RuntimeException becomes the generic "请求参数错误"
 * failure.
 */
public class ApiServer {
    private static final String PREFIX = "/egg/"; // HttpUtils.API_PREFIX (HttpUtils itself is not touched: loading it builds Retrofit)
    private static final Gson GSON = new Gson();
    private static final Object LOCK = new Object();
    private static final SecureRandom RANDOM = new SecureRandom();
    // Robolectric loads this class once per sandbox: the JVM's one server and its SMS log live in
    // the system properties, so every copy of the class answers with the same ones.
    private static final Properties JVM = System.getProperties();
    @SuppressWarnings("unchecked")
    private static final Map<String, String> smsCodes =
            (Map<String, String>) JVM.computeIfAbsent("stubs.api.smsCodes", k -> new ConcurrentHashMap<String, String>());
    @SuppressWarnings("unchecked")
    private static final Map<String, HttpContext> contexts =
            (Map<String, HttpContext>) JVM.computeIfAbsent("stubs.api.contexts", k -> new ConcurrentHashMap<String, HttpContext>());

    private static HttpServer server;
    private static String baseUrl;

    private static final Map<String, Account> accounts = new HashMap<>(); // by phone
    private static final Map<String, Account> tokens = new HashMap<>();
    private static final List<FriendRequest> requests = new ArrayList<>(); // pending, oldest first
    private static final Set<Long> orders = new LinkedHashSet<>();
    private static JsonArray streets;
    private static int nextUserId = 1;
    private static int nextRequestId = 1;
    private static long nextOrderId = 1000;

    private static class Account {
        int id;
        String phone;
        String password;
        int addressType = 1; // 1 位置共享开启
        Set<Integer> friends = new LinkedHashSet<>();
        List<Upload> uploads = new ArrayList<>(); // oldest first
    }

    private static class FriendRequest {
        int id;
        int from;
        int to;
        long createTime;
    }

    private static class Upload {
        String address;
        String lat;
        String lng;
        long time;

        String uploadBean() {
            return GSON.toJson(obj("address", address, "lat", Double.parseDouble(lat), "lng", Double.parseDouble(lng)));
        }
    }

    private static class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    private interface Endpoint {
        Object handle(JsonObject req, String token) throws Refused;
    }

    /** Starts the API (once per JVM) on a free port and sets location.api.url unless set; returns its base url. */
    public static synchronized String start() {
        return start(0);
    }

    private static synchronized String start(int port) {
        synchronized (JVM) {
            server = (HttpServer) JVM.get("stubs.api.server");
            if (server == null) {
                try {
                    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "api-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
                routes();
                server.start();
                JVM.put("stubs.api.server", server);
                log("API stand-in at http://localhost:" + server.getAddress().getPort() + "/");
                BaiduLookup.start();
            }
        }
        baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        if (System.getProperty("location.api.url") == null) {
            System.setProperty("location.api.url", baseUrl);
        }
        return baseUrl;
    }

    /** The standalone command: port from the first argument or -Dlocation.api.port (default 8080). */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("location.api.port", 8080);
        System.out.println(start(port));
    }

    /** The last SMS code made for the phone (as the log shows it), or null. */
    public static String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The context of one endpoint (/egg/<endpoint>), e.g. for a test to put a filter in front of it. */
    public static HttpContext context(String endpoint) {
        return contexts.get(endpoint);
    }

    private static void routes() {
        route("userInfo/register", true, (req, token) -> {
            String phone = str(req, "phone");
            if (accounts.containsKey(phone)) {
                throw new Refused("该手机号已注册");
            }
            Account a = new Account();
            a.id = nextUserId++;
            a.phone = phone;
            a.password = str(req, "password");
            accounts.put(phone, a);
            return obj("id", a.id, "phone", phone);
        });
        route("userInfo/login", true, (req, token) -> {
            Account a = accounts.get(str(req, "phone"));
            if (a == null) {
                throw new Refused("该手机号未注册");
            }
            if (!a.password.equals(str(req, "password"))) {
                throw new Refused("密码错误");
            }
            String newToken = UUID.randomUUID().toString().replace("-", "");
            tokens.put(newToken, a);
            return loginRes(a, newToken);
        });
        route("userInfo/forget", true, (req, token) -> {
            Account a = accounts.get(str(req, "phone"));
            if (a == null) {
                throw new Refused("该手机号未注册");
            }
            if (!str(req, "firstPassword").equals(str(req, "secondPassword"))) {
                throw new Refused("两次输入的密码不一致");
            }
            a.password = str(req, "firstPassword");
            return obj("phone", a.phone);
        });
        route("userInfo/cancel", true, (req, token) -> {
            Account me = me(token);
            accounts.remove(me.phone);
            tokens.values().removeIf(a -> a == me);
            requests.removeIf(r -> r.from == me.id || r.to == me.id);
            for (Account a : accounts.values()) {
                a.friends.remove(me.id);
            }
            return obj("id", me.id);
        });
        route("userInfo/changeAddressType", true, (req, token) -> {
            Account me = me(token);
            me.addressType = me.addressType == 1 ? 0 : 1;
            return loginRes(me, token);
        });

        route("sms/tencent_sms", true, (req, token) -> {
            String phone = str(req, "phone");
            if (phone.isEmpty()) {
                throw new Refused("手机号不能为空");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            smsCodes.put(phone, code);
            log("[sms] " + phone + " 验证码 " + code);
            return obj("phone", phone);
        });
        route("sms/tencent_valid_sms", true, (req, token) -> {
            String code = smsCodes.get(str(req, "phone"));
            if (code == null || !code.equals(str(req, "code"))) {
                throw new Refused("验证码错误");
            }
            return obj("phone", str(req, "phone"));
        });

        route("friendInfo/addFriends", true, (req, token) -> {
            Account me = me(token);
            if (req.has("toUserPhone")) { // PostFriendReq
                Account to = accounts.get(str(req, "toUserPhone"));
                if (to == null) {
                    throw new Refused("该手机号未注册");
                }
                if (to == me) {
                    throw new Refused("不能添加自己为好友");
                }
                FriendRequest r = new FriendRequest();
                r.id = nextRequestId++;
                r.from = me.id;
                r.to = to.id;
                r.createTime = System.currentTimeMillis();
                requests.add(r);
                return obj("id", r.id);
            }
            int id = (int) num(req, "friendReqId"); // AnswerFriendReq: status 2 同意, -1 拒绝
            FriendRequest r = requests.stream().filter(q -> q.id == id && q.to == me.id).findFirst()
                    .orElseThrow(() -> new Refused("好友请求不存在"));
            requests.remove(r);
            if (num(req, "status") == 2) {
                me.friends.add(r.from);
                byId(r.from).friends.add(me.id);
            }
            return obj("id", r.id, "status", num(req, "status"));
        });
        route("friendInfo/reqPage", true, (req, token) -> {
            Account me = me(token);
            JsonArray data = new JsonArray();
            for (int i = requests.size() - 1; i >= 0; i--) {
                FriendRequest r = requests.get(i);
                if (r.to == me.id) {
                    data.add(obj("id", r.id, "phone", byId(r.from).phone, "createTime", r.createTime));
                }
            }
            return obj("data", data);
        });
        route("friendInfo/page", true, (req, token) -> {
            Account me = me(token);
            JsonArray data = new JsonArray();
            for (int id : me.friends) {
                Account f = byId(id);
                Upload last = f.addressType == 1 && !f.uploads.isEmpty() ? f.uploads.get(f.uploads.size() - 1) : null;
                data.add(obj("toUserId", f.id, "phone", f.phone,
                        "address", last == null ? null : last.uploadBean(), "addressTime", last == null ? null : last.time));
            }
            return obj("data", data);
        });
        route("friendInfo/removeFriends", true, (req, token) -> {
            Account me = me(token);
            Account f = byId((int) num(req, "toUserId"));
            if (f == null || !me.friends.remove(f.id)) {
                throw new Refused("对方不是您的好友");
            }
            f.friends.remove(me.id);
            return obj("toUserId", f.id);
        });

        route("lonAddressInfo/uploadAddress", true, (req, token) -> {
            Account me = me(token);
            Upload u = new Upload();
            u.address = str(req, "address");
            u.lat = str(req, "lat");
            u.lng = str(req, "lng");
            u.time = System.currentTimeMillis();
            try {
                u.uploadBean();
            } catch (NumberFormatException e) {
                throw new Refused("位置信息错误");
            }
            me.uploads.add(u);
            return obj("createTime", u.time);
        });
        route("lonAddressInfo/page", true, (req, token) -> {
            Account me = me(token);
            String userId = str(req, "userId");
            Account who = userId.isEmpty() ? me : userId.matches("\\d{1,9}") ? byId(Integer.parseInt(userId)) : null;
            if (who == null || who != me && !me.friends.contains(who.id)) {
                throw new Refused("无权查看该用户的位置");
            }
            List<Upload> hits = new ArrayList<>();
            for (int i = who.uploads.size() - 1; i >= 0; i--) { // newest first
                long seconds = who.uploads.get(i).time / 1000;
                if (seconds >= num(req, "stateDate") && seconds <= num(req, "endDate")) {
                    hits.add(who.uploads.get(i));
                }
            }
            JsonArray data = new JsonArray();
            for (Upload u : page(hits, req)) {
                data.add(obj("lat", u.lat, "lon", u.lng, "address", u.uploadBean(), "createTime", u.time));
            }
            return obj("data", data);
        });

        route("mapInfo/page", true, (req, token) -> {
            if (streets == null) {
                streets = readJson("streets.json");
            }
            List<JsonElement> hits = new ArrayList<>();
            for (JsonElement e : streets) {
                if (str(e.getAsJsonObject(), "level").equals(str(req, "level"))) {
                    hits.add(e);
                }
            }
            JsonArray data = new JsonArray();
            page(hits, req).forEach(data::add);
            return obj("data", data, "total", hits.size());
        });

        route("productInfo/products", true, (req, token) -> obj("data", products()));
        route("orderInfo/payOrder", true, (req, token) -> {
            me(token);
            long productId = num(req, "productId");
            boolean known = false;
            for (JsonElement p : products()) {
                known |= p.getAsJsonObject().get("id").getAsLong() == productId;
            }
            if (!known) {
                throw new Refused("商品不存在");
            }
            long orderId = nextOrderId++;
            orders.add(orderId);
            return obj("orderId", orderId, "status", 0);
        });
        route("order/orderStatus", false, (req, token) -> {
            long orderId = num(req, "orderId");
            if (!orders.contains(orderId)) {
                throw new Refused("订单不存在");
            }
            return obj("orderId", orderId, "status", 0); // billing stand-in: never paid
        });
    }

    private static JsonArray products() {
        JsonArray list = new JsonArray();
        list.add(obj("id", 1, "name", "月度会员", "price", 18.0));
        list.add(obj("id", 2, "name", "季度会员", "price", 38.0));
        list.add(obj("id", 3, "name", "年度会员", "price", 98.0));
        return list;
    }

    private static JsonObject loginRes(Account a, String token) {
        return obj("accessTokenVO", obj("token", token), "isPay", 1, "examineStatus", 0, "isBrandFree", 0,
                "appid", "", "type", 0, "endDate", 0, "addressType", a.addressType);
    }

    private static Account me(String token) throws Refused {
        Account a = token == null ? null : tokens.get(token);
        if (a == null) {
            throw new Refused("登录已失效，请重新登录");
        }
        return a;
    }

    private static Account byId(int id) {
        return accounts.values().stream().filter(a -> a.id == id).findFirst().orElse(null);
    }

    /** One 1-based page ("page", "limit") of the list. */
    private static <T> List<T> page(List<T> all, JsonObject req) {
        long from = (Math.max(num(req, "page"), 1) - 1) * Math.max(num(req, "limit"), 0);
        long to = Math.min(from + Math.max(num(req, "limit"), 0), all.size());
        return from >= to ? new ArrayList<>() : all.subList((int) from, (int) to);
    }

    private static void route(String name, boolean encrypted, Endpoint endpoint) {
        contexts.put(name, server.createContext(PREFIX + name, ex -> {
            JsonObject res;
            try {
                JsonObject req = request(ex);
                JsonElement result;
                synchronized (LOCK) {
                    result = GSON.toJsonTree(endpoint.handle(req, ex.getRequestHeaders().getFirst("token")));
                }
                if (encrypted) {
                    result = obj("encryptStr", Des3Util.encode(GSON.toJson(result)));
                }
                res = obj("code", 0, "message", "", "success", true, "result", result);
            } catch (Refused e) {
                res = obj("code", 500, "message", e.getMessage(), "success", false);
            } catch (RuntimeException e) {
                res = obj("code", 500, "message", "请求参数错误", "success", false);
            }
            log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.get("code")
                    + (res.get("code").getAsInt() == 0 ? "" : " " + res.get("message").getAsString()));
            send(ex, GSON.toJson(res));
        }));
    }

    /** The query's parameters and the body's (decrypted) JSON fields, as one object. */
    static JsonObject request(HttpExchange ex) throws IOException {
        JsonObject req = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                req.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!body.trim().isEmpty()) {
            JsonObject json = new JsonParser().parse(body).getAsJsonObject();
            if (json.has("encryptStr")) {
                json = new JsonParser().parse(Des3Util.decode(str(json, "encryptStr"))).getAsJsonObject();
            }
            json.entrySet().forEach(e -> req.add(e.getKey(), e.getValue()));
        }
        return req;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    /** A JSON array file of stubs/data, from the class path or else from stubs/data/. */
    static JsonArray readJson(String name) {
        InputStream in = ApiServer.class.getResourceAsStream("/" + name);
        try (Reader reader = in != null ? new InputStreamReader(in, StandardCharsets.UTF_8)
                : Files.newBufferedReader(Paths.get("stubs/data", name), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonArray();
        } catch (IOException e) {
            log("cannot read " + name + ": " + e);
            return new JsonArray();
        }
    }

    static void send(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void log(String line) {
        System.out.println("[api-stand-in] " + line);
    }
}
