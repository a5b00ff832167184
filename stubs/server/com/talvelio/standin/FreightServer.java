/* Stand-in for the freight app's backend (its API server and its Aliyun OSS file store), which cannot be reached here: a small working server on 127.0.0.1 that answers the endpoints the app calls from the state it keeps. */
package com.talvelio.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the freight shipper app's backend, which cannot be reached here: the API server at
 * https://api.freight.example (the Retrofit ApiServer, the KamoInterface and LybUrl URLs) and the
 * Aliyun OSS file store the app uploads photos to (path style: PUT /bucket/objectKey, served back
 * on GET). It answers the endpoints the app calls, in the JSON the app's parsers read
 * ({"code":0,"msg":..,"message":..,"data":..}, code 0 = success, 504 = session expired), from an
 * in-memory {@link State} that starts from seed.json and that the app's own requests change. SMS
 * codes are made here, printed to System.out and checked when they come back; tests read them
 * with {@link #lastCode(String)}. Listens on 127.0.0.1 only.
 *
 * Alone (from the project folder, which holds stubs/server/seed.json):
 * java -cp gson.jar:classes com.talvelio.standin.FreightServer [port] (0 or none = any free port).
 */
public class FreightServer {

    /** The SMS codes sent by any instance, phone to last code, as the person reading the SMS sees them. */
    private static final Map<String, String> SENT = new ConcurrentHashMap<>();

    private final HttpServer http;
    final State state;
    private final List<Route> routes = new ArrayList<>();

    /** An endpoint: method, path pattern and what answers it. */
    static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    interface Handler {
        /** Returns a JsonObject (sent as JSON) or a Raw body. */
        Object handle(Req r) throws Exception;
    }

    /** A refusal the app shows: code and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    /** A non-JSON answer. */
    static final class Raw {
        final int status;
        final byte[] body;
        final String contentType;

        Raw(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    /** One request: path groups, query and form parameters together, headers. */
    static final class Req {
        final HttpExchange ex;
        final Matcher m;
        final Map<String, String> params;

        Req(HttpExchange ex, Matcher m, Map<String, String> params) {
            this.ex = ex;
            this.m = m;
            this.params = params;
        }

        String p(String name) {
            String v = params.get(name);
            return v == null ? null : v.trim();
        }

        String g(int group) {
            return m.group(group);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }
    }

    private FreightServer(int port, State state) throws IOException {
        this.state = state;
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "freight-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
        System.out.println("[FreightServer] listening on http://127.0.0.1:" + port());
    }

    /** Starts a server with the seed's state on 127.0.0.1:port (0 = any free port). */
    public static FreightServer start(int port) throws IOException {
        return new FreightServer(port, State.load());
    }

    /** The port it listens on. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the value for freight.api.host and freight.oss.endpoint. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Requests being answered now, and requests answered so far. */
    private final java.util.concurrent.atomic.AtomicInteger open = new java.util.concurrent.atomic.AtomicInteger();
    private final java.util.concurrent.atomic.AtomicLong answered = new java.util.concurrent.atomic.AtomicLong();

    /** How many requests have been answered, or -1 while one is being answered. */
    public long answered() {
        return open.get() > 0 ? -1 : answered.get();
    }

    /** The last SMS code sent to the phone, or null. */
    public static String lastCode(String phone) {
        return SENT.get(phone);
    }

    /** Copies of the rows the server now holds in a table (for tests to check what the app changed). */
    public List<JsonObject> rows(String table) {
        List<JsonObject> copies = new ArrayList<>();
        synchronized (state) {
            for (JsonObject row : state.table(table).rows.values()) {
                copies.add(row.deepCopy());
            }
        }
        return copies;
    }

    /** A copy of a row as the server now holds it (for tests), or null. */
    public JsonObject row(String table, long id) {
        synchronized (state) {
            JsonObject row = state.table(table).get(id);
            return row == null ? null : row.deepCopy();
        }
    }

    /** The stored path of an uploaded file (for tests), or null. */
    public String file(String name) {
        synchronized (state) {
            return state.findFile(name);
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }

    // ------------------------------------------------------------------ routes

    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void routes() {
        // log in with phone + password (MyLoginPresenter, GetUpDateUserService, UserListActivity)
        on("POST", "/open/v1/doLoginSeller/APP_OWNER", r -> login(r.p("name"), r.p("password")));
        // KamoInterface.URL_LOGIN and ApiServer.userLogin; the forgotten-password screens probe
        // with a dummy password and stop on 132 (not registered)
        on("POST", "/user/login", r -> login(r.p("phone"), r.p("password")));
        // two-step login: the code, then the pending token confirmed with it
        on("GET", "/open/v1/login-code/([^/]+)", r -> sendCode(knownUser(r.g(1)).phone));
        on("POST", "/open/v1/login-tenant", this::loginTenant);
        // SMS codes: GetAuthCodeMode (type 1 register, 2 reset) and the signed sendLonginCode
        on("POST", "/api/user/registerCode", this::authCode);
        on("GET", "/api/user/sendLonginCode", r -> sendCode(phone(r.p("phone"))));
        on("POST", "/user/sellerRegister", this::register);
        on("POST", "/user/passwordUpdate", this::passwordUpdate);
        on("POST", "/web/v1/user/password/reset", this::changePassword);
        on("POST", "/user/updateEmail", this::updateEmail);
        on("POST", "/user/sellerCompanyAuth", this::companyAuth);
        on("GET", "/web/v1/zx/company/getCompanyById", this::company);
        on("GET", "/web/v1/files/img/get/v2", this::imageUrl);
        on("GET", "/web/v1/user/qrcode", this::qrcode);
        on("GET", "/web/v1/user/qrcode/image", this::qrcodeImage);
        // the other endpoint groups (wallet, profile, orders, fleet, pay, home, goods, stats), each in
        // its own class
        for (Api api : new Api[] {
                new WalletApi(this),
                new ProfileApi(this),
                new OrdersApi(this),
                new FleetApi(this),
                new PayApi(this),
                new HomeApi(this),
                new GoodsApi(this),
                new StatsApi(this),
        }) {
            api.routes();
        }
    }

    // ------------------------------------------------------------------ handlers

    private Object login(String phone, String password) {
        State.User u = knownUser(phone);
        if (!u.password.equals(password)) {
            throw new Fail(1, "账号或密码错误");
        }
        state.newSession(u);
        return ok(userJson(u));
    }

    private Object loginTenant(Req r) {
        String token = r.header("token");
        State.User u = sessionUser(token);
        if (u == null || !u.phone.equals(r.p("phone"))) {
            throw new Fail(504, "登录已过期，请重新登录");
        }
        if (u.tenantId != null && !u.tenantId.equals(r.p("tenantId"))) {
            throw new Fail(1, "租户信息有误");
        }
        if (!state.useCode(u.phone, r.p("code"))) {
            throw new Fail(1, "验证码错误");
        }
        state.pendingTokens.remove(token);
        u.need2StepAuth = 0;
        return ok(userJson(u));
    }

    private Object authCode(Req r) {
        String phone = phone(r.p("phone"));
        String type = r.p("type");
        boolean known = state.userByPhone(phone) != null;
        if ("1".equals(type) && known) {
            throw new Fail(1, "该手机号已注册");
        }
        if ("2".equals(type) && !known) {
            throw new Fail(132, "该手机号未注册");
        }
        return sendCode(phone);
    }

    private Object register(Req r) {
        String phone = phone(r.p("phone"));
        String password = r.p("password");
        if (state.userByPhone(phone) != null) {
            throw new Fail(1, "该手机号已注册");
        }
        checkPassword(password);
        if (!state.useCode(phone, r.p("verify_code"))) {
            throw new Fail(1, "验证码错误");
        }
        return ok(userJson(state.register(phone, password)));
    }

    private Object passwordUpdate(Req r) {
        State.User u = knownUser(r.p("phone"));
        String password = r.p("newPassword");
        checkPassword(password);
        if (!state.useCode(u.phone, r.p("verify_code"))) {
            throw new Fail(1, "验证码错误");
        }
        u.password = password;
        return ok(null);
    }

    private Object changePassword(Req r) {
        State.User u = auth(r);
        String password = r.params.get("password");
        if (!u.password.equals(r.p("oldPassword"))) {
            throw new Fail(1, "原密码错误");
        }
        if (password == null || password.isEmpty()) {
            throw new Fail(1, "请输入新密码");
        }
        u.password = password;
        return ok(null);
    }

    private Object updateEmail(Req r) {
        State.User u = knownUser(r.p("phone"));
        String email = r.p("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(1, "请您输入正确的邮箱地址");
        }
        u.email = email;
        return ok(null);
    }

    private Object companyAuth(Req r) {
        State.User u = byId(state.users, r.p("user_id"));
        if (u == null) {
            throw new Fail(1, "用户不存在");
        }
        State.Company c = state.companies.get(u.companyId);
        String name = r.p("companyName");
        if (name == null || name.isEmpty()) {
            throw new Fail(1, "请填写企业名称");
        }
        if (u.state == 3) {
            throw new Fail(1, "企业已认证");
        }
        if (u.state == 1) {
            throw new Fail(1, "认证资料审核中，请勿重复提交");
        }
        if (state.findFile(r.p("cardPic")) == null) {
            throw new Fail(1, "身份证照片未上传");
        }
        if (state.findFile(r.p("companyLicense")) == null) {
            throw new Fail(1, "营业执照照片未上传");
        }
        u.cardPic = r.p("cardPic");
        u.licensePic = r.p("companyLicense");
        u.state = 1;
        if (c != null) {
            c.auName = name;
            c.businessLicense = u.licensePic;
            c.state = 1;
            c.modified = State.now();
        }
        return ok(null);
    }

    private Object company(Req r) {
        State.User u = auth(r);
        State.Company c = byId(state.companies, r.p("id"));
        if (c == null) {
            throw new Fail(1, "企业不存在");
        }
        if (c.id != u.companyId) {
            throw new Fail(1, "无权查看该企业信息");
        }
        return ok(State.GSON.toJsonTree(c));
    }

    /** Turns a stored file name into the address it is served from. */
    private Object imageUrl(Req r) {
        auth(r);
        String path = state.findFile(r.p("filename"));
        if (path == null) {
            throw new Fail(1, "文件不存在");
        }
        return ok(url() + path);
    }

    /** The address of the QR code image of the user (type 1) or of a goods listing (type 2). */
    private Object qrcode(Req r) {
        auth(r);
        String type = r.p("type");
        String id = r.p("id");
        qrText(type, id);
        return ok(url() + "/web/v1/user/qrcode/image?type=" + type + "&id=" + id);
    }

    private Object qrcodeImage(Req r) throws IOException {
        String text = qrText(r.p("type"), r.p("id"));
        return new Raw(200, QrCode.png(text, 8), "image/png");
    }

    /** What a QR code stands for; refused when there is no such user or goods listing. */
    String qrText(String type, String id) {
        if ("1".equals(type)) {
            State.User u = byId(state.users, id);
            if (u == null) {
                throw new Fail(1, "用户不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("type", 1);
            o.addProperty("id", u.id);
            o.addProperty("phone", u.phone);
            return o.toString();
        }
        if ("2".equals(type)) {
            JsonObject g = byId(state.table("goods").rows, id);
            if (g == null) {
                throw new Fail(1, "货源不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("type", 2);
            o.add("id", g.get("id"));
            o.add("goodNo", g.get("goodNo"));
            return o.toString();
        }
        throw new Fail(1, "二维码类型有误");
    }

    // ------------------------------------------------------------------ helpers

    State.User auth(Req r) {
        String token = r.header("token");
        State.User u = sessionUser(token);
        if (u == null || state.pendingTokens.contains(token)) {
            throw new Fail(504, "登录已过期，请重新登录");
        }
        return u;
    }

    /** The account the login token belongs to (its SMS step passed or not), or null. */
    private State.User sessionUser(String token) {
        Long id = token == null ? null : state.sessions.get(token);
        return id == null ? null : state.users.get(id);
    }

    /** The entry under the id the app sent, or null when there is none or the id is no number. */
    static <T> T byId(Map<Long, T> entries, String id) {
        try {
            return entries.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private State.User knownUser(String phone) {
        State.User u = state.userByPhone(phone);
        if (u == null) {
            throw new Fail(132, "该手机号未注册");
        }
        return u;
    }

    static String phone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(1, "请输入正确的手机号");
        }
        return phone;
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 12) {
            throw new Fail(1, "请输入长度为6-12位数字或字母的密码");
        }
    }

    /** Makes an SMS code for the phone and "sends" it: printed to the log. */
    Object sendCode(String phone) {
        String code = state.newCode(phone);
        SENT.put(phone, code);
        System.out.println("[FreightServer] SMS to " + phone + ": 您的验证码是" + code);
        return ok(null);
    }

    private JsonObject userJson(State.User u) {
        JsonObject o = State.GSON.toJsonTree(u).getAsJsonObject();
        State.Company c = state.companies.get(u.companyId);
        if (c != null && c.auName != null) {
            o.addProperty("companyName", c.auName);
        }
        JsonObject wallet = state.table("wallets").get(u.companyId);
        if (wallet != null && wallet.has("payPassword")) {
            o.add("payPassword", wallet.get("payPassword"));
        }
        return o;
    }

    static JsonObject reply(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        return o;
    }

    static JsonObject ok(Object data) {
        JsonObject o = reply(0, "成功");
        if (data instanceof JsonElement) {
            o.add("data", (JsonElement) data);
        } else if (data != null) {
            o.add("data", new JsonPrimitive(data.toString()));
        }
        return o;
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) {
        open.incrementAndGet();
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        try {
            byte[] body = readAll(ex.getRequestBody());
            Object answer = null;
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (route.method.equals(method) && m.matches()) {
                    Req r = new Req(ex, m, params(ex, body));
                    try {
                        synchronized (state) {
                            OrdersApi.served(state);
                            answer = route.handler.handle(r);
                        }
                    } catch (Fail f) {
                        answer = reply(f.code, f.getMessage());
                    }
                    break;
                }
            }
            if (answer == null) {
                answer = oss(method, path, body, ex.getRequestHeaders().getFirst("Content-Type"));
            }
            if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                System.out.println("[FreightServer] " + method + " " + path + " -> " + raw.status);
                send(ex, raw.status, raw.body, raw.contentType);
            } else {
                JsonObject json = (JsonObject) answer;
                System.out.println("[FreightServer] " + method + " " + path + " -> code " + json.get("code"));
                send(ex, 200, json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, reply(500, String.valueOf(t)).toString().getBytes(StandardCharsets.UTF_8),
                        "application/json; charset=utf-8");
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
            open.decrementAndGet();
            answered.incrementAndGet();
        }
    }

    /** The OSS object store: PUT stores the bytes at the path, GET serves them back. */
    private Raw oss(String method, String path, byte[] body, String contentType) {
        if (method.equals("PUT") && path.length() > 1) {
            synchronized (state) {
                state.files.put(path, new State.StoredFile(body,
                        contentType == null ? "application/octet-stream" : contentType));
            }
            return new Raw(200, new byte[0], "text/plain");
        }
        State.StoredFile f = null;
        if (method.equals("GET")) {
            synchronized (state) {
                f = state.files.get(path);
            }
        }
        return f == null ? new Raw(404, new byte[0], "text/plain") : new Raw(200, f.bytes, f.contentType);
    }

    /** Query parameters, then those of a form-urlencoded body (Retrofit @FormUrlEncoded, xUtils). */
    private static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(key, value);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String contentType) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
