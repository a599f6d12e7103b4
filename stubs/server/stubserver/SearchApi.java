// Part of the stand-in for the app's backend (stubs/server): the search area's calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Calls of the search area; see RetrofitApiInterface for their fields. get_search looks through
 * the catalogue by title and description, hashtagFileSearch through the catalogue by tag,
 * hashtagMessageSearch through the forum topics and channel posts by tag (the community area's
 * sections "forum_topics" and "channel_posts"), hashtagPostSingle gives one channel post,
 * get_all_hashtags lists data.json "tags". Guests may search; a token that is no session any more
 * gets 401 (the app then logs out).
 */
public final class SearchApi implements Api {

    /** get_search type → catalogue type: 1 trainings, 2 courses (chapters), 3 files, 4 shop. */
    private static final String[] SEARCH_TYPES = {null, "training", "course", "file", "shop"};
    /** Obj_Search "type" per catalogue type, as Adapter_Search reads it. */
    private static final String[] SEARCH_ROW_TYPES = {null, "product", "course", "file", "shopProduct"};
    /** hashtagFileSearch type → catalogue type: 1 files, 2 courses, 3 trainings. */
    private static final String[] HASHTAG_TYPES = {null, "file", "course", "training"};

    @Override
    public void register(Map<String, Handler> routes, Store store) {
        // Search screen, one tab at a time. An empty or absent term lists the whole type. The shop
        // tab (type 4) finds nothing while config type 11 (shop) is off.
        routes.put("get_search", form -> {
            if (!guest(form) && store.userFor(form) == null) return Reply.unauthorized();
            JsonObject user = store.userFor(form);
            int type = number(form.get("type"));
            String term = form.getOrDefault("term", "").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            if (type >= 1 && type < SEARCH_TYPES.length && (type != 4 || shopOn(store))) {
                for (JsonObject p : store.products(SEARCH_TYPES[type])) {
                    if (term.isEmpty() || text(p).contains(term)) found.add(p);
                }
            }
            int page = Store.page(form);
            JsonArray data = new JsonArray();
            for (JsonObject p : Store.page(found, page)) data.add(searchItem(store, p, user, SEARCH_ROW_TYPES[type]));
            JsonObject body = new JsonObject();
            body.add("data", data);
            body.add("meta", Store.meta(found.size(), page));
            return Reply.ok(body);
        });

        // Hashtag screen, trainings tab (type 3) and files tab (type 1): catalogue items with the tag.
        routes.put("hashtagFileSearch", form -> {
            if (!guest(form) && store.userFor(form) == null) return Reply.unauthorized();
            JsonObject user = store.userFor(form);
            int type = number(form.get("type"));
            String tag = tag(form.get("hashtag"));
            List<JsonObject> found = new ArrayList<>();
            if (type >= 1 && type < HASHTAG_TYPES.length) {
                for (JsonObject p : store.products(HASHTAG_TYPES[type])) {
                    if (hasTag(p, tag)) found.add(p);
                }
            }
            int page = Store.page(form);
            JsonArray data = new JsonArray();
            for (JsonObject p : Store.page(found, page)) data.add(store.item(p, user));
            JsonObject body = new JsonObject();
            body.add("data", data);
            body.add("meta", Store.meta(found.size(), page));
            return Reply.ok(body);
        });

        // Hashtag screen, forum tab (type 1: forum topics, newest first) and channel tab (type 2:
        // channel posts, newest first): the community area's items with the tag.
        routes.put("hashtagMessageSearch", form -> {
            if (!guest(form) && store.userFor(form) == null) return Reply.unauthorized();
            JsonObject user = store.userFor(form);
            int type = number(form.get("type"));
            String tag = tag(form.get("hashtag"));
            List<JsonObject> found = new ArrayList<>();
            if (type == 1) {
                for (JsonObject t : store.objects("forum_topics")) if (hasTag(t, tag)) found.add(t);
                found.sort(Comparator.comparing((JsonObject t) -> Store.s(t, "created_at")).reversed());
            } else if (type == 2) {
                for (JsonObject p : store.objects("channel_posts")) if (hasTag(p, tag)) found.add(p);
                found.sort(Comparator.comparing((JsonObject p) -> Store.s(p, "date") + " " + Store.s(p, "time")).reversed());
            }
            int page = Store.page(form);
            JsonArray data = new JsonArray();
            for (JsonObject item : Store.page(found, page)) data.add(type == 1 ? CommunityApi.topic(store, item, user) : CommunityApi.post(store, item, user));
            JsonObject body = new JsonObject();
            body.add("data", data);
            body.add("meta", Store.meta(found.size(), page));
            return Reply.ok(body);
        });

        // Act_Single_post_Hashtag: one channel post.
        routes.put("hashtagPostSingle", form -> {
            if (!guest(form) && store.userFor(form) == null) return Reply.unauthorized();
            JsonObject post = store.find("channel_posts", form.get("message_uuid"));
            if (post == null) return Reply.notFound("پست یافت نشد");
            JsonObject body = new JsonObject();
            body.add("data", CommunityApi.post(store, post, store.userFor(form)));
            return Reply.ok(body);
        });

        // All hashtags (Act_List_All_Caters), in data.json order.
        routes.put("get_all_hashtags", form -> {
            if (!guest(form) && store.userFor(form) == null) return Reply.unauthorized();
            JsonArray data = store.list("tags").deepCopy();
            JsonObject body = new JsonObject();
            body.add("data", data);
            body.add("meta", Store.meta(data.size(), 1));
            return Reply.ok(body);
        });
    }

    /** A catalogue product as an Obj_Search row. */
    private static JsonObject searchItem(Store store, JsonObject p, JsonObject user, String rowType) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", Store.s(p, "uuid"));
        o.addProperty("title", Store.s(p, "title"));
        JsonObject parent = store.product(Store.s(p, "parent_uuid"));
        if (parent != null) {
            o.addProperty("parent_title", Store.s(parent, "title"));
            o.addProperty("parent_uuid", Store.s(parent, "uuid"));
        } else {
            JsonObject category = store.find("categories", Store.s(p, "category_uuid"));
            o.addProperty("parent_title", Store.s(category, "title"));
            o.addProperty("parent_uuid", "");
        }
        // Shop prices are plain prices; content prices are the user's price codes.
        o.addProperty("price", "shop".equals(Store.s(p, "type")) ? Store.s(p, "price") : store.price(p, user));
        o.addProperty("image", Store.s(p, "image"));
        o.addProperty("type", rowType);
        o.addProperty("size", p.has("file") ? String.valueOf(store.media.size(Store.s(p.getAsJsonObject("file"), "media"))) : "0");
        return o;
    }

    /** Title and description without markup, lower case. */
    private static String text(JsonObject p) {
        return (Store.s(p, "title") + " " + Store.s(p, "description").replaceAll("<[^>]*>", " ")).toLowerCase(Locale.ROOT);
    }

    /** A hashtag as the app sends it (the tag's name, perhaps with "#"). */
    static String tag(String hashtag) {
        String t = hashtag == null ? "" : hashtag.trim();
        return t.startsWith("#") ? t.substring(1).trim() : t;
    }

    /** True if the object's "tags" (names, or {"name": ...} objects) hold the tag. */
    static boolean hasTag(JsonObject o, String tag) {
        if (tag.isEmpty() || !o.has("tags") || !o.get("tags").isJsonArray()) return false;
        for (JsonElement t : o.getAsJsonArray("tags")) {
            String name = t.isJsonObject() ? Store.s(t.getAsJsonObject(), "name") : t.getAsString();
            if (tag.equals(name)) return true;
        }
        return false;
    }

    /** Config type 11 (the shop) is on. */
    private static boolean shopOn(Store store) {
        for (JsonObject c : store.objects("configs")) if (Store.i(c, "type") == 11) return Store.i(c, "status") == 1;
        return true;
    }

    private static boolean guest(Map<String, String> form) {
        String token = form.get("api_token");
        return token == null || token.isEmpty();
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
