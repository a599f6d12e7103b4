// Part of the stand-in for the app's backend (stubs/server): the seed data and the live state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * data.json in memory (each area reads its own top-level section) plus the live state: users,
 * sessions, purchases, wallets, favourites, devices, push tokens and id counters. Handlers run one
 * at a time (StubServer locks the store), so nothing here needs its own locking.
 */
public final class Store {
    public static final int PER_PAGE = 10;

    public final JsonObject data;
    public final Media media = new Media(this);

    /** user uuid → user object (seeded users first, then new ones). */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** api_token → user uuid. */
    public final Map<String, String> sessions = new HashMap<>();
    /** user uuid → uuids of bought products. Users start with none. */
    public final Map<String, Set<String>> purchases = new HashMap<>();
    /** user uuid → wallet balance (toman). Users start with 0. */
    public final Map<String, Long> wallets = new HashMap<>();
    /** user uuid → uuids of favourite items. */
    public final Map<String, Set<String>> favourites = new HashMap<>();
    /** user uuid → ids of the devices the user is logged in on. */
    public final Map<String, Set<String>> devices = new HashMap<>();
    /** user uuid → push token. */
    public final Map<String, String> pushTokens = new HashMap<>();

    private final Map<String, Integer> counters = new HashMap<>();
    private final Map<String, JsonObject> productsByUuid = new HashMap<>();

    public Store(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (JsonElement e : list("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            users.put(s(user, "uuid"), user);
        }
        for (JsonElement e : list("products")) productsByUuid.put(s(e.getAsJsonObject(), "uuid"), e.getAsJsonObject());
    }

    // ---- sections of data.json ----

    /** A top-level array of data.json (created empty if absent; changes stay in memory). */
    public JsonArray list(String section) {
        if (!data.has(section) || !data.get(section).isJsonArray()) data.add(section, new JsonArray());
        return data.getAsJsonArray(section);
    }

    /** A top-level object of data.json (created empty if absent). */
    public JsonObject section(String name) {
        if (!data.has(name) || !data.get(name).isJsonObject()) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    /** The element of a top-level array whose "uuid" is uuid, or null. */
    public JsonObject find(String section, String uuid) {
        if (uuid == null) return null;
        for (JsonElement e : list(section)) {
            if (e.isJsonObject() && uuid.equals(s(e.getAsJsonObject(), "uuid"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Elements of a top-level array as objects. */
    public List<JsonObject> objects(String section) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(section)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    // ---- catalogue ----

    public JsonObject product(String uuid) {
        return uuid == null ? null : productsByUuid.get(uuid);
    }

    /** Products of a type ("training", "course", "file", "shop"), ordered by sort. */
    public List<JsonObject> products(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : objects("products")) if (type.equals(s(p, "type"))) out.add(p);
        out.sort(Comparator.comparingInt(p -> i(p, "sort")));
        return out;
    }

    /** Direct children of a product (courses of a training, sub-courses, files), ordered by sort. */
    public List<JsonObject> children(String parentUuid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : objects("products")) if (parentUuid != null && parentUuid.equals(s(p, "parent_uuid"))) out.add(p);
        out.sort(Comparator.comparingInt(p -> i(p, "sort")));
        return out;
    }

    /** The product's parents, nearest first. */
    public List<JsonObject> ancestors(JsonObject product) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p = product(s(product, "parent_uuid")); p != null && !out.contains(p); p = product(s(p, "parent_uuid"))) out.add(p);
        return out;
    }

    /** The training a product belongs to (itself if it is one), or null. */
    public JsonObject training(JsonObject product) {
        if ("training".equals(s(product, "type"))) return product;
        for (JsonObject p : ancestors(product)) if ("training".equals(s(p, "type"))) return p;
        return null;
    }

    // ---- users and sessions ----

    /** The user whose uuid and api_token match the form's "uuid" and "api_token", else null (→ 401). A blocked user has no valid session. */
    public JsonObject userFor(Map<String, String> form) {
        String token = form.get("api_token");
        String uuid = form.get("uuid");
        if (token == null || uuid == null || !uuid.equals(sessions.get(token))) return null;
        JsonObject user = users.get(uuid);
        if (user == null || b(user, "blocked")) return null;
        return user;
    }

    public JsonObject user(String uuid) {
        return uuid == null ? null : users.get(uuid);
    }

    /** Starts a session for the user (and records the device); returns the new api_token. */
    public String openSession(String userUuid, String deviceId) {
        String token = UUID.randomUUID().toString().replace("-", "") + Integer.toHexString(next("token"));
        sessions.put(token, userUuid);
        if (deviceId != null && !deviceId.isEmpty()) devices.computeIfAbsent(userUuid, k -> new LinkedHashSet<>()).add(deviceId);
        return token;
    }

    /** Ends a session (and drops the device from the user's devices). */
    public void closeSession(String token, String deviceId) {
        String userUuid = sessions.remove(token);
        if (userUuid != null && deviceId != null) devices.getOrDefault(userUuid, new LinkedHashSet<>()).remove(deviceId);
    }

    // ---- purchases, prices, wallet, favourites ----

    /** True if the user bought the product or one of its parents (training or course). */
    public boolean bought(JsonObject user, JsonObject product) {
        if (user == null || product == null) return false;
        Set<String> bought = purchases.getOrDefault(s(user, "uuid"), new LinkedHashSet<>());
        if (bought.contains(s(product, "uuid"))) return true;
        for (JsonObject p : ancestors(product)) if (bought.contains(s(p, "uuid"))) return true;
        return false;
    }

    /** Price code for the user: "-2" if bought, else the product's own code ("0", "-1", "-3" or a price). */
    public String price(JsonObject product, JsonObject user) {
        return bought(user, product) ? "-2" : s(product, "price");
    }

    public void recordPurchase(String userUuid, String productUuid) {
        purchases.computeIfAbsent(userUuid, k -> new LinkedHashSet<>()).add(productUuid);
    }

    public long wallet(String userUuid) {
        return wallets.getOrDefault(userUuid, 0L);
    }

    public void setWallet(String userUuid, long balance) {
        wallets.put(userUuid, balance);
    }

    public Set<String> favourites(String userUuid) {
        return favourites.computeIfAbsent(userUuid, k -> new LinkedHashSet<>());
    }

    // ---- ids ----

    /** 1, 2, 3 ... per kind. */
    public int next(String kind) {
        int n = counters.getOrDefault(kind, 0) + 1;
        counters.put(kind, n);
        return n;
    }

    /** A new uuid such as "comment-3". */
    public String newUuid(String kind) {
        return kind + "-" + next(kind);
    }

    // ---- paging ----

    /** The form's 1-based "page" (1 when absent or below 1). */
    public static int page(Map<String, String> form) {
        try {
            return Math.max(1, Integer.parseInt(form.getOrDefault("page", "1").trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The items of one page. */
    public static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PER_PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PER_PAGE)));
    }

    /** {"perPage": PER_PAGE, "total": total, "current_page": page}. */
    public static JsonObject meta(int total, int page) {
        JsonObject meta = new JsonObject();
        meta.addProperty("perPage", PER_PAGE);
        meta.addProperty("total", total);
        meta.addProperty("current_page", page);
        return meta;
    }

    public static JsonArray array(List<? extends JsonElement> items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) out.add(e);
        return out;
    }

    // ---- items as the app reads them (BaseModel.Obj_Data) ----

    /** A product as an Obj_Data item for this user (user may be null = guest). */
    public JsonObject item(JsonObject product, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", s(product, "uuid"));
        o.addProperty("title", s(product, "title"));
        o.addProperty("description", s(product, "description"));
        o.addProperty("price", price(product, user));
        o.addProperty("image", s(product, "image"));
        o.addProperty("sort", i(product, "sort"));
        JsonObject parent = product(s(product, "parent_uuid"));
        if (parent != null) {
            o.addProperty("parent_uuid", s(parent, "uuid"));
            o.addProperty("parent", s(parent, "title"));
            o.addProperty("parent_title", s(parent, "title"));
            o.addProperty("parent_image", s(parent, "image"));
        }
        JsonObject category = find("categories", s(product, "category_uuid"));
        if (category != null) o.addProperty("category_title", s(category, "title"));
        o.addProperty("count_children", children(s(product, "uuid")).size());
        o.addProperty("bookmark", user != null && favourites(s(user, "uuid")).contains(s(product, "uuid")) ? 1 : 0);
        o.add("tags", tags(product));
        if (product.has("file")) o.add("file", file(product.getAsJsonObject("file")));
        return o;
    }

    /** The product's tags as Obj_Carets: [{"uuid": ..., "name": ...}] (uuid from the "tags" section). */
    public JsonArray tags(JsonObject product) {
        JsonArray out = new JsonArray();
        if (product.has("tags")) {
            for (JsonElement t : product.getAsJsonArray("tags")) {
                JsonObject tag = new JsonObject();
                for (JsonObject known : objects("tags")) if (t.getAsString().equals(s(known, "name"))) tag.addProperty("uuid", s(known, "uuid"));
                tag.addProperty("name", t.getAsString());
                out.add(tag);
            }
        }
        return out;
    }

    /**
     * A file block as Obj_Data.Obj_File: path = token of media/NAME (served encrypted), online_path
     * = token of online/NAME (served plain), hls_path "" (no HLS here), size = bytes served.
     */
    public JsonObject file(JsonObject f) {
        String name = s(f, "media");
        JsonObject o = new JsonObject();
        o.addProperty("type", i(f, "type"));
        o.addProperty("path", Crypto.linkToken("media/" + name));
        o.addProperty("online_path", Crypto.linkToken("online/" + name));
        o.addProperty("hls_path", "");
        o.addProperty("size", String.valueOf(media.size(name)));
        o.addProperty("time", s(f, "time"));
        o.addProperty("downloadable", i(f, "downloadable"));
        o.addProperty("watermarkable", i(f, "watermarkable"));
        return o;
    }

    /** Length in seconds of a media name's tone: its file's "time" ("mm:ss") in the catalogue, else 3. */
    public int mediaSeconds(String name) {
        for (JsonObject p : objects("products")) {
            if (p.has("file") && name.equals(s(p.getAsJsonObject("file"), "media"))) {
                String[] t = s(p.getAsJsonObject("file"), "time").split(":");
                try {
                    int seconds = 0;
                    for (String part : t) seconds = seconds * 60 + Integer.parseInt(part.trim());
                    if (seconds > 0) return Math.min(seconds, 60);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return 3;
    }

    // ---- JSON field helpers ("" / 0 / false when absent) ----

    public static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    public static int i(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsInt();
    }

    public static boolean b(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }
}
