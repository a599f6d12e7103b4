// Part of the stand-in for the app's backend (stubs/server): the misc area's calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Teachers, blog, about us, tutorials, the user's favourites and categories: teacherslist,
 * teachersingle, bloglist, blogsingle, blog_bookmark, Get_AboutUS, learning_app,
 * user_favorites, categorylist, category_trainings. Seed data: "teachers", "blog", "learning_app",
 * "about_us", "categories" and the catalogue; bookmarks live in Store.favourites (favorite_store of
 * the training area writes the products' ones, blog_bookmark the posts').
 */
public final class MiscApi implements Api {

    /** user_favorites "type" → catalogue type. */
    private static final String[] FAVOURITE_KINDS = {"", "training", "course", "file"};

    @Override
    public void register(Map<String, Handler> routes, Store store) {
        // Act_MoreTeacher: a page of teachers, each with the number of trainings they teach.
        routes.put("teacherslist", form -> {
            List<JsonObject> teachers = new ArrayList<>();
            for (JsonObject t : store.objects("teachers")) teachers.add(teacher(store, t));
            return Reply.ok(page(teachers, Store.page(form)));
        });

        // Act_Teachers_Single: the teacher and their trainings, priced for the user of api_token
        // (a guest sends ""; a token that is no session any more gets 401).
        routes.put("teachersingle", form -> {
            String token = form.getOrDefault("api_token", "");
            JsonObject user = store.user(store.sessions.get(token));
            if (!token.isEmpty() && (user == null || Store.b(user, "blocked"))) return Reply.unauthorized();
            JsonObject teacher = store.find("teachers", form.get("teacher_uuid"));
            if (teacher == null) return Reply.notFound("استاد یافت نشد");
            JsonArray list = new JsonArray();
            for (JsonObject p : store.products("training")) {
                if (Store.s(p, "teacher_uuid").equals(Store.s(teacher, "uuid"))) list.add(store.item(p, user));
            }
            JsonObject data = new JsonObject();
            data.add("information", teacher(store, teacher));
            data.add("list", list);
            JsonObject body = new JsonObject();
            body.add("data", data);
            return Reply.ok(body);
        });

        // Act_List_All_blog: a page of posts (title, image, summary).
        routes.put("bloglist", form -> {
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : posts(store)) posts.add(postItem(post));
            return Reply.ok(page(posts, Store.page(form)));
        });

        // Act_BlogSingle: one post with its HTML body and whether the user bookmarked it.
        routes.put("blogsingle", form -> {
            JsonObject user = store.userFor(form);
            if (user == null && !form.getOrDefault("api_token", "").isEmpty()) return Reply.unauthorized();
            JsonObject post = store.find("blog", form.get("blog_uuid"));
            if (post == null) return Reply.notFound("مطلب یافت نشد");
            JsonObject information = new JsonObject();
            information.addProperty("uuid", Store.s(post, "uuid"));
            information.addProperty("title", Store.s(post, "title"));
            information.addProperty("image", Store.s(post, "image"));
            information.addProperty("description", Store.s(post, "description"));
            information.addProperty("bookmark", user != null && store.favourites(Store.s(user, "uuid")).contains(Store.s(post, "uuid")) ? 1 : 0);
            JsonObject data = new JsonObject();
            data.add("information", information);
            JsonObject body = new JsonObject();
            body.add("data", data);
            return Reply.ok(body);
        });

        // Act_BlogSingle's bookmark: adds the post to the user's bookmarks, or takes it away.
        routes.put("blog_bookmark", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            JsonObject post = store.find("blog", form.get("blog_uuid"));
            if (post == null) return Reply.notFound("مطلب یافت نشد");
            Set<String> favourites = store.favourites(Store.s(user, "uuid"));
            String uuid = Store.s(post, "uuid");
            boolean added = favourites.add(uuid);
            if (!added) favourites.remove(uuid);
            JsonObject body = Reply.status(true, added ? "به لیست علاقه مندی ها اضافه شد" : "از لیست علاقه مندی ها حذف شد");
            body.addProperty("bookmark", added ? 1 : 0);
            return Reply.ok(body);
        });

        // Act_contact.
        routes.put("Get_AboutUS", form -> {
            JsonObject body = new JsonObject();
            body.add("data", store.section("about_us").deepCopy());
            return Reply.ok(body);
        });

        // Act_Learning_App: a page of tutorials; file.path is relative to file_url and plain.
        routes.put("learning_app", form -> {
            List<JsonObject> tutorials = new ArrayList<>();
            for (JsonObject t : store.objects("learning_app")) {
                JsonObject item = new JsonObject();
                item.addProperty("uuid", Store.s(t, "uuid"));
                item.addProperty("title", Store.s(t, "title"));
                item.addProperty("description", Store.s(t, "description"));
                item.addProperty("image", Store.s(t, "image"));
                JsonObject file = new JsonObject();
                file.addProperty("type", 1);
                file.addProperty("path", "online/" + Store.s(t, "media"));
                file.addProperty("time", Store.s(t, "time"));
                item.add("file", file);
                tutorials.add(item);
            }
            return Reply.ok(page(tutorials, Store.page(form)));
        });

        // Frg_User_Favorite: a page of the user's bookmarked trainings (type 1), courses (2) or files (3).
        routes.put("user_favorites", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            int type;
            try {
                type = Integer.parseInt(form.getOrDefault("type", "1").trim());
            } catch (NumberFormatException e) {
                type = 0;
            }
            if (type < 1 || type >= FAVOURITE_KINDS.length) return Reply.badRequest("type");
            List<JsonObject> items = new ArrayList<>();
            for (String uuid : store.favourites(Store.s(user, "uuid"))) {
                JsonObject product = store.product(uuid);
                if (product != null && FAVOURITE_KINDS[type].equals(Store.s(product, "type"))) items.add(store.item(product, user));
            }
            return Reply.ok(page(items, Store.page(form)));
        });

        // Act_Category: a page of categories, each with its number of trainings.
        routes.put("categorylist", form -> {
            List<JsonObject> categories = new ArrayList<>(store.objects("categories"));
            categories.sort((a, b) -> Integer.compare(Store.i(a, "sort"), Store.i(b, "sort")));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : categories) {
                JsonObject item = new JsonObject();
                item.addProperty("uuid", Store.s(c, "uuid"));
                item.addProperty("title", Store.s(c, "title"));
                item.addProperty("image", Store.s(c, "image"));
                item.addProperty("sort", Store.i(c, "sort"));
                item.addProperty("count_children", trainings(store, Store.s(c, "uuid")).size());
                items.add(item);
            }
            return Reply.ok(page(items, Store.page(form)));
        });

        // Act_Category_Single: the category and a page of its trainings, priced for the user.
        routes.put("category_trainings", form -> {
            JsonObject user = store.userFor(form);
            if (user == null && !form.getOrDefault("api_token", "").isEmpty()) return Reply.unauthorized();
            JsonObject category = store.find("categories", form.get("category_uuid"));
            if (category == null) return Reply.notFound("دسته بندی یافت نشد");
            int page = Store.page(form);
            List<JsonObject> all = trainings(store, Store.s(category, "uuid"));
            JsonArray list = new JsonArray();
            for (JsonObject t : Store.page(all, page)) list.add(store.item(t, user));
            JsonObject information = new JsonObject();
            information.addProperty("uuid", Store.s(category, "uuid"));
            information.addProperty("title", Store.s(category, "title"));
            information.addProperty("image", Store.s(category, "image"));
            JsonObject data = new JsonObject();
            data.add("information", information);
            data.add("list", list);
            data.add("meta", Store.meta(all.size(), page));
            JsonObject body = new JsonObject();
            body.add("data", data);
            return Reply.ok(body);
        });
    }

    /** A teacher as Obj_Teacher (plus the social links) with the number of their trainings. */
    private static JsonObject teacher(Store store, JsonObject t) {
        JsonObject teacher = t.deepCopy();
        int count = 0;
        for (JsonObject p : store.products("training")) if (Store.s(p, "teacher_uuid").equals(Store.s(t, "uuid"))) count++;
        teacher.addProperty("productCount", count);
        return teacher;
    }

    /** Blog posts, ordered by sort. */
    private static List<JsonObject> posts(Store store) {
        List<JsonObject> posts = new ArrayList<>(store.objects("blog"));
        posts.sort((a, b) -> Integer.compare(Store.i(a, "sort"), Store.i(b, "sort")));
        return posts;
    }

    /** A post as a list row (Obj_Data): the summary stands in the description. */
    private static JsonObject postItem(JsonObject post) {
        JsonObject item = new JsonObject();
        item.addProperty("uuid", Store.s(post, "uuid"));
        item.addProperty("title", Store.s(post, "title"));
        item.addProperty("image", Store.s(post, "image"));
        item.addProperty("description", Store.s(post, "summary"));
        item.addProperty("sort", Store.i(post, "sort"));
        return item;
    }

    /** The trainings of a category, ordered by sort. */
    private static List<JsonObject> trainings(Store store, String categoryUuid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.products("training")) if (Store.s(t, "category_uuid").equals(categoryUuid)) out.add(t);
        return out;
    }

    /** {"data": [one page], "meta": {...}}. */
    private static JsonObject page(List<JsonObject> all, int page) {
        JsonObject body = new JsonObject();
        body.add("data", Store.array(Store.page(all, page)));
        body.add("meta", Store.meta(all.size(), page));
        return body;
    }
}
