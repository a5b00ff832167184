/* Part of the stand-in for the freight app's backend (see FreightServer): the server's state, loaded from seed.json and changed by the app's requests. */
package com.talvelio.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Everything the stand-in server knows, in memory: the accounts and their companies, the login
 * sessions, the SMS codes sent and not yet used, and the files stored through the OSS interface.
 * It starts from the seed file (seed.json) and the app's requests change it. Callers lock on the
 * instance.
 */
final class State {

    static final Gson GSON = new Gson();

    /** A shipper account. Gson writes the fields as the app's LybUser reads them. */
    static final class User {
        long id;
        String phone;
        String auName;
        long companyId;
        String tenantId;
        String token;
        int need2StepAuth;
        int role;
        int state;
        int title;
        String cardPic;
        String licensePic;
        String email;
        JsonObject rateMap;
        JsonObject switchMap;
        JsonObject remindMap;
        transient String password;
    }

    /** A shipper company. Gson writes the fields as the app's LybCompany reads them. */
    static final class Company {
        long id;
        long ownerId;
        String userId;
        String tenantId;
        String auName;
        String license;
        String businessLicense;
        String address;
        String mobile;
        String created;
        String modified;
        String role;
        String companyType;
        String customId;
        String roleName;
        int state;
        int channelId;
        String wsCompanyName;
        String wsBankName;
        String wsAccount;
        String xaCompanyName;
        String xaBankName;
        String xaAccount;
        String gdCompanyName;
        String gdBankName;
        String gdAccount;
        int payChannel;
    }

    /**
     * Rows of one kind (goods listings, orders, drivers, vehicles...): JSON objects in the shape
     * the app's beans read (LybGood, LybOrder, LybDriver, LybVehicle...), with the stand-in's own
     * link fields beside them (companyId, goodsId, driverId, vehicleId), which the app ignores.
     */
    static final class Table {
        final Map<Long, JsonObject> rows = new LinkedHashMap<>();
        private long nextId = 1;

        /** Adds the row, giving it the next free id when it has none; returns it. */
        JsonObject add(JsonObject row) {
            if (!row.has("id")) {
                row.addProperty("id", nextId);
            }
            long id = row.get("id").getAsLong();
            nextId = Math.max(nextId, id + 1);
            rows.put(id, row);
            return row;
        }

        JsonObject get(long id) {
            return rows.get(id);
        }

        /** The rows the test holds for, in the order they were added. */
        List<JsonObject> where(Predicate<JsonObject> test) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : rows.values()) {
                if (test.test(row)) {
                    out.add(row);
                }
            }
            return out;
        }
    }

    /** A file put through the OSS interface. */
    static final class StoredFile {
        final byte[] bytes;
        final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Company> companies = new LinkedHashMap<>();
    /** Login token to user id. */
    final Map<String, Long> sessions = new HashMap<>();
    /** Tokens handed out to an account that still has to pass the SMS step. */
    final Set<String> pendingTokens = new HashSet<>();
    /** Phone to the SMS code last sent to it and not yet used. */
    final Map<String, String> codes = new HashMap<>();
    /** OSS path (/bucket/objectKey) to its bytes. */
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** The tables, by name (the seed's "tables"). */
    final Map<String, Table> tables = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private JsonObject newUser;
    private JsonObject newCompany;
    private String tenantId;
    private long nextUserId = 1;
    private long nextCompanyId = 1;

    /** Loads the seed, stubs/server/seed.json under the working directory (the project folder). */
    static State load() throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                Files.newInputStream(Paths.get("stubs", "server", "seed.json")), StandardCharsets.UTF_8)) {
            return fromSeed(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    private static State fromSeed(JsonObject seed) {
        State s = new State();
        s.tenantId = seed.get("tenantId").getAsString();
        s.newUser = seed.getAsJsonObject("newUser");
        s.newCompany = seed.getAsJsonObject("newCompany");
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            Company c = GSON.fromJson(merge(s.newCompany, e.getAsJsonObject()), Company.class);
            s.companies.put(c.id, c);
            s.nextCompanyId = Math.max(s.nextCompanyId, c.id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = GSON.fromJson(merge(s.newUser, o), User.class);
            u.password = o.get("password").getAsString();
            s.users.put(u.id, u);
            s.nextUserId = Math.max(s.nextUserId, u.id + 1);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tables").entrySet()) {
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                s.table(e.getKey()).add(row.getAsJsonObject());
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            s.files.put(e.getKey(), new StoredFile(Base64.getDecoder().decode(e.getValue().getAsString()), "image/png"));
        }
        return s;
    }

    /** A copy of the template with the given fields laid over it. */
    private static JsonObject merge(JsonObject template, JsonObject fields) {
        JsonObject o = template.deepCopy();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /**
     * A link field of a row (companyId, goodsId, ownerId, driverId, vehicleId), or -1 where the
     * row has none: rows of one table come from several kinds of party and not all carry every link.
     */
    static long link(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsLong() : -1;
    }

    /** The table of that name; an empty one the first time a name is asked for. */
    Table table(String name) {
        return tables.computeIfAbsent(name, n -> new Table());
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** A new shipper account with its own, not yet verified, company. */
    User register(String phone, String password) {
        String now = now();
        Company c = GSON.fromJson(newCompany, Company.class);
        c.id = nextCompanyId++;
        c.tenantId = tenantId;
        c.mobile = phone;
        c.created = now;
        c.modified = now;
        User u = GSON.fromJson(newUser, User.class);
        u.id = nextUserId++;
        u.phone = phone;
        u.auName = phone;
        u.tenantId = tenantId;
        u.companyId = c.id;
        u.password = password;
        c.ownerId = u.id;
        c.userId = String.valueOf(u.id);
        companies.put(c.id, c);
        users.put(u.id, u);
        return u;
    }

    /** A sub-account of the company, with its own login and a role of 300-399 (also its title). */
    User subAccount(Company c, String phone, String password, String name, int role) {
        User u = GSON.fromJson(newUser, User.class);
        u.id = nextUserId++;
        u.phone = phone;
        u.auName = name;
        u.tenantId = c.tenantId;
        u.companyId = c.id;
        u.password = password;
        u.role = role;
        u.title = role;
        u.state = c.state;
        users.put(u.id, u);
        return u;
    }

    /** Opens a session for the account; it stays pending while the account needs the SMS step. */
    void newSession(User u) {
        String token = randomHex(32);
        sessions.put(token, u.id);
        if (u.need2StepAuth == 1) {
            pendingTokens.add(token);
        }
        u.token = token;
    }

    /** Makes a 6-digit code for the phone, replacing any earlier one. */
    String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /** True when the code is the one last sent to the phone; a matching code is used up. */
    boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** The stored path whose object key is the given name (with or without folders or bucket). */
    String findFile(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (String path : files.keySet()) {
            if (path.equals("/" + name) || path.endsWith("/" + name)) {
                return path;
            }
        }
        return null;
    }

    private String randomHex(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
