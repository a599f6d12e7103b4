// Part of the stand-in for the app's backend (stubs/server): the training area's calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * get_course (a training or course with its children, list types 0 in training / 1 completed /
 * 2 all, paged), favorite_store (bookmark toggle of any product), setfile_watch (watched files →
 * progress), get_category_list, get_category_products, get_my_trains, get_comments,
 * upload_message, introduce_list, introduce_add.
 * Seed: data.json "training_info" (per product: introduce_count, comment_able, slider images) and
 * "conversations" (comments). Live state in the store's sections: "watched_files" (user uuid →
 * [file uuids]), "conversations" (new comments and conversations), "introductions" (accesses given:
 * giver, product_uuid, user_uuid, mobile, created_at).
 * A call without api_token is a guest's; a token that is not a live session answers 401.
 */
public final class TrainingApi implements Api {
    /** Stands for the guest in viewer(): no user, but not unauthorized either. */
    private static final JsonObject GUEST = new JsonObject();

    @Override
    public void register(Map<String, Handler> routes, Store store) {
        // Training pages (Frg_Training, Frg_Training_Percent, Frg_Training_Type): the product's
        // information and one page of its children filtered by list_type.
        routes.put("get_course", form -> {
            JsonObject viewer = viewer(store, form);
            if (viewer == null) return Reply.unauthorized();
            JsonObject user = viewer == GUEST ? null : viewer;
            JsonObject product = store.product(form.get("product_uuid"));
            if (product == null) return Reply.notFound("دوره یافت نشد");
            int listType = parseInt(form.get("list_type"), 2);

            List<JsonObject> children = new ArrayList<>();
            for (JsonObject child : store.children(Store.s(product, "uuid"))) {
                int percent = percent(store, child, user);
                String price = store.price(child, user);
                boolean open = user != null && (price.equals("-2") || price.equals("0"));
                if (listType == 1 && !(user != null && percent == 100)) continue;
                if (listType == 0 && !(open && percent < 100)) continue;
                children.add(child);
            }
            int page = Store.page(form);
            JsonArray list = new JsonArray();
            for (JsonObject child : Store.page(children, page)) list.add(item(store, child, user));

            JsonObject data = new JsonObject();
            data.add("information", information(store, product, user));
            JsonObject config = new JsonObject();
            config.addProperty("bookmark_able", 1);
            config.addProperty("comment_able", Store.i(info(store, product), "comment_able"));
            config.addProperty("discuss_able", 0);
            data.add("config", config);
            data.add("list", list);
            data.add("meta", Store.meta(children.size(), page));
            JsonObject parent = store.product(Store.s(product, "parent_uuid"));
            if (parent != null) data.add("parent", store.item(parent, user));
            JsonObject body = new JsonObject();
            body.add("data", data);
            return Reply.ok(body);
        });

        // Bookmark toggle of a training, course or file (training pages, course page, favourites).
        routes.put("favorite_store", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            JsonObject product = store.product(form.get("product_uuid"));
            if (product == null) return Reply.notFound("مورد یافت نشد");
            Set<String> favourites = store.favourites(Store.s(user, "uuid"));
            String uuid = Store.s(product, "uuid");
            boolean added = favourites.add(uuid);
            if (!added) favourites.remove(uuid);
            JsonObject body = Reply.status(true, added ? "به لیست علاقه مندی ها اضافه شد" : "از لیست علاقه مندی ها حذف شد");
            body.addProperty("bookmark", added ? 1 : 0);
            return Reply.ok(body);
        });

        // Watched files uploaded from the local view_file table:
        // [{product_uuid (file), time, type, start_date, end_date}]. 201 once recorded.
        routes.put("setfile_watch", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            JsonArray records;
            try {
                records = new JsonParser().parse(form.getOrDefault("file_data", "")).getAsJsonArray();
            } catch (RuntimeException e) {
                return Reply.badRequest("file_data is not a JSON array");
            }
            JsonArray watched = watched(store, Store.s(user, "uuid"));
            for (JsonElement e : records) {
                if (!e.isJsonObject()) continue;
                JsonObject file = store.product(Store.s(e.getAsJsonObject(), "product_uuid"));
                if (file != null && "file".equals(Store.s(file, "type")) && !contains(watched, Store.s(file, "uuid"))) {
                    watched.add(Store.s(file, "uuid"));
                }
            }
            return Reply.created(Reply.status(true, "ثبت شد"));
        });

        // Act_List_All_Train: the training categories, paged.
        routes.put("get_category_list", form -> {
            List<JsonObject> categories = store.objects("categories");
            categories.sort((a, b) -> Integer.compare(Store.i(a, "sort"), Store.i(b, "sort")));
            int page = Store.page(form);
            JsonArray data = new JsonArray();
            for (JsonObject c : Store.page(categories, page)) {
                JsonObject o = new JsonObject();
                o.addProperty("uuid", Store.s(c, "uuid"));
                o.addProperty("title", Store.s(c, "title"));
                o.addProperty("image", Store.s(c, "image"));
                data.add(o);
            }
            JsonObject body = new JsonObject();
            body.add("data", data);
            body.add("meta", Store.meta(categories.size(), page));
            return Reply.ok(body);
        });

        // Act_List_All_Train: the trainings of one category, paged (data.list, data.meta).
        routes.put("get_category_products", form -> {
            JsonObject viewer = viewer(store, form);
            if (viewer == null) return Reply.unauthorized();
            JsonObject user = viewer == GUEST ? null : viewer;
            String category = form.getOrDefault("category_uuid", "");
            List<JsonObject> trainings = new ArrayList<>();
            for (JsonObject t : store.products("training")) if (category.equals(Store.s(t, "category_uuid"))) trainings.add(t);
            int page = Store.page(form);
            JsonArray list = new JsonArray();
            for (JsonObject t : Store.page(trainings, page)) list.add(item(store, t, user));
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.add("meta", Store.meta(trainings.size(), page));
            JsonObject body = new JsonObject();
            body.add("data", data);
            return Reply.ok(body);
        });

        // Act_MyTrains: the trainings the user bought, holds a bought part of, or was given access to.
        routes.put("get_my_trains", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            Set<String> mine = new LinkedHashSet<>();
            for (String uuid : store.purchases.getOrDefault(Store.s(user, "uuid"), new LinkedHashSet<>())) {
                JsonObject training = store.training(store.product(uuid));
                if (training != null) mine.add(Store.s(training, "uuid"));
            }
            List<JsonObject> trainings = new ArrayList<>();
            for (JsonObject t : store.products("training")) if (mine.contains(Store.s(t, "uuid"))) trainings.add(t);
            int page = Store.page(form);
            JsonArray data = new JsonArray();
            for (JsonObject t : Store.page(trainings, page)) data.add(item(store, t, user));
            JsonObject body = new JsonObject();
            body.add("data", data);
            body.add("meta", Store.meta(trainings.size(), page));
            return Reply.ok(body);
        });

        // Frg_Comments: the product's comments, newest first, as Obj_Message items.
        routes.put("get_comments", form -> {
            JsonObject viewer = viewer(store, form);
            if (viewer == null) return Reply.unauthorized();
            JsonObject product = store.product(form.get("product_uuid"));
            if (product == null) return Reply.notFound("دوره یافت نشد");
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : store.objects("conversations")) {
                if (Store.s(product, "uuid").equals(Store.s(c, "product_uuid")) && Store.i(c, "status") == 1) comments.add(0, c);
            }
            int page = Store.page(form);
            JsonArray data = new JsonArray();
            for (JsonObject c : Store.page(comments, page)) data.add(message(store, c));
            JsonObject body = new JsonObject();
            body.add("data", data);
            body.add("meta", Store.meta(comments.size(), page));
            return Reply.ok(body);
        });

        // Act_UploadMessage: a text, voice or video conversation about a product (type_message 1/2/3;
        // the file comes in Base64). Served back as online/NAME (the file host makes media by name).
        routes.put("upload_message", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            JsonObject product = store.product(form.get("product_uuid"));
            if (product == null) return Reply.notFound("دوره یافت نشد");
            int type = parseInt(form.get("type_message"), 1);
            String description = form.getOrDefault("description", "").trim();
            JsonObject conversation = new JsonObject();
            String uuid = store.newUuid("conversation");
            conversation.addProperty("uuid", uuid);
            conversation.addProperty("product_uuid", Store.s(product, "uuid"));
            conversation.addProperty("type_product", parseInt(form.get("type_product"), 1));
            conversation.addProperty("user_uuid", Store.s(user, "uuid"));
            conversation.addProperty("description", description);
            conversation.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
            conversation.addProperty("status", 1);
            if (type == 2 || type == 3) {
                byte[] bytes;
                try {
                    bytes = Base64.getDecoder().decode(form.getOrDefault("file_data", ""));
                } catch (IllegalArgumentException e) {
                    bytes = new byte[0];
                }
                if (bytes.length == 0) return Reply.created(Reply.status(false, "فایلی ارسال نشده است"));
                JsonObject file = new JsonObject();
                file.addProperty("type", type == 2 ? 2 : 1);
                file.addProperty("path", "online/" + uuid + (type == 2 ? ".wav" : ".mp4"));
                file.addProperty("size", String.valueOf(bytes.length));
                file.addProperty("name", form.getOrDefault("file_name", ""));
                conversation.add("file", file);
            } else if (description.isEmpty()) {
                return Reply.created(Reply.status(false, "متن گفتگو نباید خالی باشد"));
            }
            store.list("conversations").add(conversation);
            return Reply.created(Reply.status(true, "گفتگوی شما ثبت شد"));
        });

        // Act_Introduce_List: the people the user gave access to the product, the product's count and what is left.
        routes.put("introduce_list", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            JsonObject product = store.product(form.get("product_uuid"));
            if (product == null) return Reply.notFound("دوره یافت نشد");
            JsonArray data = new JsonArray();
            for (JsonObject given : given(store, user, product)) {
                JsonObject to = store.user(Store.s(given, "user_uuid"));
                JsonObject o = new JsonObject();
                o.addProperty("name", Store.s(to, "first_name"));
                o.addProperty("family", Store.s(to, "last_name"));
                o.addProperty("mobile", Store.s(given, "mobile"));
                o.addProperty("created_at", Store.s(given, "created_at"));
                data.add(o);
            }
            JsonObject body = Reply.status(true, "");
            body.addProperty("count", introduceCount(store, product));
            body.addProperty("remaining", remaining(store, user, product));
            body.add("data", data);
            return Reply.ok(body);
        });

        // Dialog_SendPhone: give a registered user access to a product the caller bought, within its count.
        routes.put("introduce_add", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            JsonObject product = store.product(form.get("product_uuid"));
            if (product == null) return Reply.notFound("دوره یافت نشد");
            String mobile = form.getOrDefault("mobile", "").trim();
            if (!mobile.matches("09[0-9]{9}")) return Reply.created(Reply.status(false, "شماره موبایل معتبر نیست"));
            if (introduceStatus(store, user, product) != 1)
                return Reply.created(Reply.status(false, "امکان دسترسی دادن به دیگران برای این دوره وجود ندارد"));
            if (remaining(store, user, product) <= 0)
                return Reply.created(Reply.status(false, "ظرفیت دسترسی این دوره تکمیل شده است"));
            JsonObject to = null;
            for (JsonObject u : store.users.values()) if (mobile.equals(Store.s(u, "mobile"))) to = u;
            if (to == null) return Reply.created(Reply.status(false, "کاربری با این شماره یافت نشد"));
            if (to == user) return Reply.created(Reply.status(false, "نمی توانید به خودتان دسترسی دهید"));
            if (store.bought(to, product)) return Reply.created(Reply.status(false, "این کاربر به دوره دسترسی دارد"));
            store.recordPurchase(Store.s(to, "uuid"), Store.s(product, "uuid"));
            JsonObject given = new JsonObject();
            given.addProperty("giver", Store.s(user, "uuid"));
            given.addProperty("product_uuid", Store.s(product, "uuid"));
            given.addProperty("user_uuid", Store.s(to, "uuid"));
            given.addProperty("mobile", mobile);
            given.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
            store.list("introductions").add(given);
            return Reply.created(Reply.status(true, "دسترسی داده شد"));
        });
    }

    // ---- users ----

    /** The caller: a user, GUEST when no api_token is sent, null when the token is not a live session (→ 401). */
    private static JsonObject viewer(Store store, Map<String, String> form) {
        String token = form.get("api_token");
        if (token == null || token.isEmpty()) return GUEST;
        return store.userFor(form);
    }

    // ---- products as the training screens read them ----

    /** data.json "training_info" entry of a product (empty when none). */
    private static JsonObject info(Store store, JsonObject product) {
        JsonObject all = store.section("training_info");
        String uuid = Store.s(product, "uuid");
        return all.has(uuid) && all.get(uuid).isJsonObject() ? all.getAsJsonObject(uuid) : new JsonObject();
    }

    /** Ser_Products_Single.Obj_Information of a product for a user (null = guest). */
    private static JsonObject information(Store store, JsonObject product, JsonObject user) {
        String uuid = Store.s(product, "uuid");
        JsonObject o = new JsonObject();
        o.addProperty("uuid", uuid);
        o.addProperty("title", Store.s(product, "title"));
        o.addProperty("description", Store.s(product, "description"));
        o.addProperty("image", Store.s(product, "image"));
        o.addProperty("price", store.price(product, user));
        o.addProperty("bookmark", user != null && store.favourites(Store.s(user, "uuid")).contains(uuid) ? 1 : 0);
        o.addProperty("continuous", Store.i(product, "continuous"));
        int access = 0;
        for (JsonObject u : store.users.values()) if (store.bought(u, product)) access++;
        o.addProperty("userAccessCount", access);
        o.addProperty("introduce_status", introduceStatus(store, user, product));
        o.addProperty("introduce_count", introduceCount(store, product));
        o.addProperty("share_link", "http://training-host.example/product/" + uuid);
        int nextLevel = 0;
        for (JsonObject child : store.children(uuid)) {
            for (JsonObject grandChild : store.children(Store.s(child, "uuid"))) {
                if ("course".equals(Store.s(grandChild, "type"))) nextLevel = 1;
            }
        }
        o.addProperty("next_level", nextLevel);
        o.addProperty("remember_status", 1);
        JsonArray slider = new JsonArray();
        JsonObject info = info(store, product);
        if (info.has("slider")) {
            for (JsonElement image : info.getAsJsonArray("slider")) {
                JsonObject slide = new JsonObject();
                slide.addProperty("title", Store.s(product, "title"));
                slide.addProperty("image", image.getAsString());
                slide.addProperty("type", 0);
                slide.addProperty("action_type", "");
                slide.addProperty("target", "");
                slide.addProperty("action_uuid", "");
                slider.add(slide);
            }
        }
        o.add("slider", slider);
        o.add("tags", store.tags(product));
        return o;
    }

    /** A list row (Obj_Data) with the user's progress. */
    private static JsonObject item(Store store, JsonObject product, JsonObject user) {
        JsonObject o = store.item(product, user);
        o.addProperty("progress_percent", percent(store, product, user));
        return o;
    }

    /** Share of the product's files (itself if a file) that the user has watched, 0..100. */
    private static int percent(Store store, JsonObject product, JsonObject user) {
        if (user == null) return 0;
        List<String> files = new ArrayList<>();
        collectFiles(store, product, files);
        if (files.isEmpty()) return 0;
        JsonArray watched = watched(store, Store.s(user, "uuid"));
        int seen = 0;
        for (String f : files) if (contains(watched, f)) seen++;
        return seen * 100 / files.size();
    }

    private static void collectFiles(Store store, JsonObject product, List<String> out) {
        if ("file".equals(Store.s(product, "type"))) {
            out.add(Store.s(product, "uuid"));
            return;
        }
        for (JsonObject child : store.children(Store.s(product, "uuid"))) collectFiles(store, child, out);
    }

    private static JsonArray watched(Store store, String userUuid) {
        JsonObject all = store.section("watched_files");
        if (!all.has(userUuid)) all.add(userUuid, new JsonArray());
        return all.getAsJsonArray(userUuid);
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (value.equals(e.getAsString())) return true;
        return false;
    }

    // ---- comments ----

    /** A stored conversation as Obj_Message. */
    private static JsonObject message(Store store, JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", Store.s(c, "uuid"));
        o.addProperty("title", "");
        o.addProperty("description", Store.s(c, "description"));
        o.addProperty("created_at", Store.s(c, "created_at"));
        o.addProperty("status", Store.i(c, "status"));
        o.addProperty("vote_status", 0);
        o.addProperty("likes_count", 0);
        o.addProperty("dislikes_count", 0);
        JsonObject author = store.user(Store.s(c, "user_uuid"));
        JsonObject u = new JsonObject();
        u.addProperty("uuid", Store.s(author, "uuid"));
        u.addProperty("name", Store.s(author, "first_name"));
        u.addProperty("family", Store.s(author, "last_name"));
        u.addProperty("avatar", Store.s(author, "avatar"));
        o.add("user", u);
        if (c.has("file")) o.add("file", c.getAsJsonObject("file").deepCopy());
        return o;
    }

    // ---- access given to others ----

    private static int introduceCount(Store store, JsonObject product) {
        return Store.i(info(store, product), "introduce_count");
    }

    /** 1 when the user bought the product (not received it from someone) and it may be shared. */
    private static int introduceStatus(Store store, JsonObject user, JsonObject product) {
        if (user == null || introduceCount(store, product) <= 0 || !store.bought(user, product)) return 0;
        for (JsonObject given : store.objects("introductions")) {
            if (Store.s(user, "uuid").equals(Store.s(given, "user_uuid")) && Store.s(product, "uuid").equals(Store.s(given, "product_uuid"))) return 0;
        }
        return 1;
    }

    private static List<JsonObject> given(Store store, JsonObject user, JsonObject product) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject given : store.objects("introductions")) {
            if (Store.s(user, "uuid").equals(Store.s(given, "giver")) && Store.s(product, "uuid").equals(Store.s(given, "product_uuid"))) out.add(given);
        }
        return out;
    }

    private static int remaining(Store store, JsonObject user, JsonObject product) {
        if (introduceStatus(store, user, product) != 1) return 0;
        return Math.max(0, introduceCount(store, product) - given(store, user, product).size());
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
