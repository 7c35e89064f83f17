package backend;

// Stand-in for the app's PHP backend (not to be had): a small HTTP server that does the work of each
// call the app makes, with its state in memory, seeded from seed.json beside this file. Requests
// arrive through the JVM's http and https proxy settings; it routes on the path after /api.php/.
// https comes as a CONNECT tunnel and is served with a self-signed certificate made by keytool on
// first use; a client trusts it through javax.net.ssl.trustStore=keyStore(), password PASSWORD.

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    private static final List<String> NUMBERS = java.util.Arrays.asList("sex", "age", "shebao");
    private static final String[] PROFILE = {"true_name", "phone", "sex", "age", "shebao", "birth", "address", "blood",
            "last_compay", "check_time", "family", "regular", "connect", "connect_phone", "medical", "comment"};

    private final JsonObject db;
    private final Map<String, String[]> codes = new HashMap<>(); // phone -> {code, type}
    private final Set<String> verified = new HashSet<>();
    private final JsonObject locations = new JsonObject();
    private final JsonObject areas = new JsonObject();
    private final SecureRandom random = new SecureRandom();
    public static final String PASSWORD = "stand-in";
    /** The hosts the app reaches over https. */
    private static final String HOSTS = "dns:service.example,dns:api.app-server.example,dns:shop-backend.example,"
            + "dns:shop.example,dns:server.example";
    private static File keyStore;

    private final HttpServer server;
    private final HttpsServer tls;
    private final ServerSocket proxy;
    private volatile String fault;
    private int nextId = 100;

    public BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            db = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        tls.createContext("/", this::handle);
        tls.start();
        proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = proxy.accept();
                    new Thread(() -> tunnel(client)).start();
                }
            } catch (IOException closed) {
                // stopped
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return proxy.getLocalPort();
    }

    /** From now on answers every request with 200 and this body, as a failing server may (an empty body, an error page). */
    public void answerAll(String body) {
        fault = body;
    }

    public void stop() throws IOException {
        proxy.close();
        server.stop(0);
        tls.stop(0);
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on 127.0.0.1:" + backend.getPort()
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + backend.getPort()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + backend.getPort()
                + " -Djavax.net.ssl.trustStore=" + keyStore() + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD + ")");
    }

    /** The stand-in's key and self-signed certificate for HOSTS, made once per run. */
    public static synchronized File keyStore() throws IOException {
        if (keyStore == null) {
            File file = File.createTempFile("backend-stand-in", ".p12");
            file.delete();
            file.deleteOnExit();
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD,
                    "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=backend stand-in", "-ext", "SAN=" + HOSTS).inheritIO().start();
            try {
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            keyStore = file;
        }
        return keyStore;
    }

    private static SSLContext sslContext() throws IOException {
        try (InputStream in = new FileInputStream(keyStore())) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, PASSWORD.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** One proxy connection: a CONNECT opens a tunnel to the https server, any other request goes to the http one. */
    private void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0 && b != '\n'; ) {
                head.write(b);
            }
            head.write('\n');
            boolean connect = head.toString("UTF-8").startsWith("CONNECT ");
            if (connect) {
                for (int n = 1, b; n < 2 && (b = in.read()) >= 0; ) {
                    n = b == '\n' ? n + 1 : b == '\r' ? n : 0;
                }
                c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            }
            try (Socket target = new Socket("127.0.0.1", (connect ? tls : server).getAddress().getPort())) {
                if (!connect) {
                    head.writeTo(target.getOutputStream());
                }
                Thread up = new Thread(() -> copy(in, target));
                up.start();
                copy(target.getInputStream(), c);
            }
        } catch (IOException e) {
            // the client or the stand-in went away
        }
    }

    private static void copy(InputStream from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = from.read(buf)) > 0; ) {
                to.getOutputStream().write(buf, 0, n);
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // closed
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] out;
        int code = 200;
        String fault = this.fault; // read once, so a request gets either the real answer or the fault
        try {
            Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = exchange.getRequestBody().read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            p.putAll(params(body.toString("UTF-8")));
            String path = exchange.getRequestURI().getPath();
            int at = path.indexOf("/api.php/");
            JsonObject answer = at < 0 || fault != null ? null : answer(path.substring(at + 9), p);
            if (answer == null) {
                code = 404;
                out = "not found".getBytes(StandardCharsets.UTF_8);
            } else {
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
        } catch (RuntimeException e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        if (fault != null) {
            code = 200;
            out = fault.getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> params(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static JsonObject result(int status, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("info", info);
        return o;
    }

    private static JsonObject ok(String info, String key, JsonElement data) {
        JsonObject o = result(1, info);
        o.add(key, data);
        return o;
    }

    private static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    /** Sex, age and insurance are numbers; an empty one is 0. */
    private static void set(JsonObject user, String field, String value) {
        if (NUMBERS.contains(field)) {
            user.addProperty(field, value.matches("\\d+") ? Integer.parseInt(value) : 0);
        } else {
            user.addProperty(field, value);
        }
    }

    private JsonObject user(String key, String value) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray links(String familyId) {
        JsonObject relations = db.getAsJsonObject("relations");
        if (!relations.has(familyId)) {
            relations.add(familyId, new JsonArray());
        }
        return relations.getAsJsonArray(familyId);
    }

    private synchronized JsonObject answer(String route, Map<String, String> p) {
        String phone = s(p, "phone");
        switch (route) {
            case "Login/get_code": {
                if (phone.isEmpty()) {
                    return result(0, "请输入手机号");
                }
                String code = String.valueOf(100000 + random.nextInt(900000));
                codes.put(phone, new String[]{code, s(p, "type")});
                JsonObject o = result(1, "验证码已发送");
                o.addProperty("code", Integer.parseInt(code));
                return o;
            }
            case "Login/active": {
                String[] issued = codes.get(phone);
                if (issued == null || !issued[0].equals(s(p, "code"))) {
                    return result(0, "验证码错误");
                }
                verified.add(phone);
                return result(1, "验证成功");
            }
            case "Login/reg": {
                String password = s(p, "password");
                if (!verified.contains(phone)) {
                    return result(0, "请先验证手机号");
                }
                if (user("phone", phone) != null) {
                    return result(0, "该手机号已注册");
                }
                if (password.isEmpty() || !password.equals(s(p, "con_password"))) {
                    return result(0, "两次密码不一致");
                }
                JsonObject u = new JsonObject();
                u.addProperty("id", String.valueOf(nextId++));
                u.addProperty("type", 1);
                u.addProperty("password", password);
                u.addProperty("card", s(p, "card"));
                for (String f : PROFILE) {
                    set(u, f, "");
                }
                u.addProperty("true_name", s(p, "true_name"));
                u.addProperty("phone", phone);
                db.getAsJsonArray("users").add(u);
                verified.remove(phone);
                return result(1, "注册成功");
            }
            case "Login/login": {
                JsonObject u = user("phone", s(p, "username"));
                if (u == null) {
                    return result(0, "用户不存在");
                }
                if (!u.get("password").getAsString().equals(s(p, "password"))) {
                    return result(0, "密码错误");
                }
                JsonObject o = result(1, "登录成功");
                o.add("uid", u.get("id"));
                o.add("type", u.get("type"));
                return o;
            }
            case "Login/forget_pwd": {
                String[] issued = codes.get(phone);
                JsonObject u = user("phone", phone);
                String password = s(p, "new_password");
                if (issued == null || !"2".equals(issued[1]) || !issued[0].equals(s(p, "code"))) {
                    return result(0, "验证码错误");
                }
                if (u == null) {
                    return result(0, "用户不存在");
                }
                if (password.isEmpty() || !password.equals(s(p, "con_password"))) {
                    return result(0, "两次密码不一致");
                }
                u.addProperty("password", password);
                codes.remove(phone);
                return result(1, "密码修改成功");
            }
            case "User/getInfo": {
                JsonObject u = user("phone", s(p, "username"));
                if (u == null) {
                    return result(1, "查询不到此人");
                }
                JsonObject data = new JsonObject();
                data.add("id", u.get("id"));
                for (String f : PROFILE) {
                    data.add(f, u.get(f));
                }
                return ok("查询成功", "data", data);
            }
            case "User/supply": {
                JsonObject u = user("phone", phone);
                if (u == null) {
                    return result(0, "用户不存在");
                }
                for (String f : PROFILE) {
                    if (p.containsKey(f)) {
                        set(u, f, s(p, f));
                    }
                }
                return result(1, "保存成功");
            }
            case "User/oldList": {
                JsonArray data = new JsonArray();
                for (JsonElement e : links(s(p, "family_id"))) {
                    JsonObject link = e.getAsJsonObject();
                    JsonObject old = new JsonObject();
                    old.add("id", link.get("old_id"));
                    old.add("phone", user("id", link.get("old_id").getAsString()).get("phone"));
                    old.add("is_default", link.get("is_default"));
                    data.add(old);
                }
                return ok("查询成功", "data", data);
            }
            case "Relation/setOld": {
                String oldId = s(p, "old_id");
                JsonArray links = links(s(p, "family_id"));
                if (user("id", oldId) == null) {
                    return result(0, "查询不到此人数据");
                }
                for (JsonElement e : links) {
                    if (e.getAsJsonObject().get("old_id").getAsString().equals(oldId)) {
                        return result(0, "已关联该老人");
                    }
                }
                JsonObject link = new JsonObject();
                link.addProperty("old_id", oldId);
                link.addProperty("is_default", links.size() == 0 ? 1 : 0);
                links.add(link);
                return result(1, "关联成功");
            }
            case "Relation/setDefault": {
                String oldId = s(p, "old_id");
                boolean found = false;
                JsonArray links = links(s(p, "family_id"));
                for (JsonElement e : links) {
                    found |= e.getAsJsonObject().get("old_id").getAsString().equals(oldId);
                }
                if (!found) {
                    return result(0, "未关联该老人");
                }
                for (JsonElement e : links) {
                    JsonObject link = e.getAsJsonObject();
                    link.addProperty("is_default", link.get("old_id").getAsString().equals(oldId) ? 1 : 0);
                }
                return result(1, "设置成功");
            }
            case "User/familyList":
                return ok("查询成功", "data", db.getAsJsonArray("family"));
            case "User/addFamily": {
                String name = s(p, "family_name");
                if (name.isEmpty() || phone.isEmpty()) {
                    return result(0, "请填写称呼和手机号");
                }
                JsonObject member = new JsonObject();
                member.addProperty("id", String.valueOf(nextId++));
                member.addProperty("family_name", name);
                member.addProperty("phone", phone);
                db.getAsJsonArray("family").add(member);
                return result(1, "添加成功");
            }
            case "User/delFamily": {
                JsonArray family = db.getAsJsonArray("family");
                for (int i = 0; i < family.size(); i++) {
                    if (family.get(i).getAsJsonObject().get("id").getAsString().equals(s(p, "id"))) {
                        family.remove(i);
                        return result(1, "删除成功");
                    }
                }
                return result(0, "没有该成员");
            }
            case "User/setLocation": {
                if (s(p, "old_id").isEmpty()) {
                    return result(0, "请先登录");
                }
                JsonObject place = new JsonObject();
                place.addProperty("longitude", Double.parseDouble(s(p, "longitude")));
                place.addProperty("latitude", Double.parseDouble(s(p, "latitude")));
                place.addProperty("location_time", Integer.parseInt(s(p, "location_time")));
                locations.add(s(p, "old_id"), place);
                return result(1, "设置成功");
            }
            case "User/trackList": {
                List<JsonObject> points = new ArrayList<>();
                JsonArray track = db.getAsJsonObject("tracks").getAsJsonArray(s(p, "old_id"));
                if (track != null) {
                    for (JsonElement e : track) {
                        points.add(e.getAsJsonObject());
                    }
                }
                points.sort((a, b) -> Long.compare(a.get("create_time").getAsLong(), b.get("create_time").getAsLong()));
                return ok("查询成功", "data", new Gson().toJsonTree(points));
            }
            case "Relation/setArea": {
                double radius;
                try {
                    radius = Double.parseDouble(s(p, "radius"));
                } catch (NumberFormatException e) {
                    radius = 0;
                }
                if (radius <= 0) {
                    return result(0, "请输入安全区域半径");
                }
                JsonObject area = new JsonObject();
                area.addProperty("latitude", Double.parseDouble(s(p, "latitude")));
                area.addProperty("longitude", Double.parseDouble(s(p, "longitude")));
                area.addProperty("radius", radius);
                areas.add(s(p, "uid"), area);
                return result(1, "安全区域设置成功");
            }
            case "Board/index":
                return ok("查询成功", "data", db.getAsJsonArray("banners"));
            case "Login/link": {
                JsonObject data = new JsonObject();
                data.add("url", db.get("follow_url"));
                return ok("查询成功", "data", data);
            }
            case "Msg/index": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : db.getAsJsonArray("messages")) {
                    if (e.getAsJsonObject().get("type").getAsString().equals(s(p, "type"))) {
                        list.add(e.getAsJsonObject());
                    }
                }
                list.sort((a, b) -> b.get("create_time").getAsString().compareTo(a.get("create_time").getAsString()));
                JsonObject data = new JsonObject();
                data.add("data", new Gson().toJsonTree(list));
                return ok("查询成功", "data", data);
            }
            case "order/weixin1":
                return weChatPay(s(p, "oid"));
            case "Search/search": {
                JsonArray data = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("search_items")) {
                    if (e.getAsJsonObject().get("name").getAsString().contains(s(p, "keyword"))) {
                        data.add(e);
                    }
                }
                return ok("查询成功", "data", data);
            }
            default:
                return null;
        }
    }

    /** WeChat's app-pay parameters, signed as WeChat Pay signs them (MD5 over the sorted fields and the key). */
    private JsonObject weChatPay(String oid) {
        if (oid.isEmpty()) {
            return result(0, "订单不存在");
        }
        JsonObject wechat = db.getAsJsonObject("wechat");
        JsonObject url = new JsonObject();
        url.add("appid", wechat.get("appid"));
        url.add("mch_id", wechat.get("mch_id"));
        url.addProperty("prepay_id", "wx" + oid + Long.toHexString(random.nextLong()));
        url.addProperty("nonce_str", Long.toHexString(random.nextLong()));
        url.addProperty("timestamp", System.currentTimeMillis() / 1000);
        String text = "appid=" + url.get("appid").getAsString() + "&noncestr=" + url.get("nonce_str").getAsString()
                + "&package=Sign=WXPay&partnerid=" + url.get("mch_id").getAsString()
                + "&prepayid=" + url.get("prepay_id").getAsString() + "&timestamp=" + url.get("timestamp").getAsString()
                + "&key=" + wechat.get("key").getAsString();
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            url.addProperty("sign", String.format("%032X", new BigInteger(1, md5)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return ok("下单成功", "url", url);
    }
}
