// Part of the stand-in for the app's backend (stubs/server): the course area's calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Calls of the course area; see RetrofitApiInterface for their fields. get_files: one page of a
 * course's files with the course itself (information, config, parent, slider); get_allfile: all
 * of them at once. Each file item carries its encrypted links and the price code for the user.
 */
public final class CourseApi implements Api {
    @Override
    public void register(Map<String, Handler> routes, Store store) {
        // Course page (Act_Course_Single_New, the old Frg_Type_File): type -1 or 0 = every kind,
        // 1 video, 2 voice, 3 pdf. A guest (no token) gets guest prices; a stale token gets 401.
        routes.put("get_files", form -> {
            if (!guest(form) && store.userFor(form) == null) return Reply.unauthorized();
            JsonObject user = store.userFor(form);
            JsonObject course = course(store, form.get("product_uuid"));
            if (course == null) return Reply.notFound("no such course");
            List<JsonObject> files = files(store, course, type(form));
            int page = Store.page(form);
            JsonArray list = new JsonArray();
            for (JsonObject f : Store.page(files, page)) list.add(store.item(f, user));

            JsonObject config = new JsonObject();
            config.addProperty("bookmark_able", 1);
            config.addProperty("comment_able", 1);
            config.addProperty("discuss_able", 1);

            JsonObject item = store.item(course, user);
            JsonObject information = new JsonObject();
            information.addProperty("uuid", Store.s(course, "uuid"));
            information.addProperty("title", Store.s(course, "title"));
            information.addProperty("description", Store.s(course, "description"));
            information.addProperty("image", Store.s(course, "image"));
            information.addProperty("price", store.price(course, user));
            information.addProperty("bookmark", item.get("bookmark").getAsInt());
            information.addProperty("next_level", 0);
            information.add("tags", item.get("tags"));
            JsonArray slider = new JsonArray();
            JsonObject slide = new JsonObject();
            slide.addProperty("title", Store.s(course, "title"));
            slide.addProperty("image", Store.s(course, "image"));
            slide.addProperty("action_type", "");
            slider.add(slide);
            information.add("slider", slider);

            // parent: the course the class belongs to, whose own parent is the training; a course
            // that sits right under its training is its own parent (course and class are one).
            JsonObject parent = store.product(Store.s(course, "parent_uuid"));
            if (parent == null || !"course".equals(Store.s(parent, "type"))) parent = course;

            JsonObject data = new JsonObject();
            data.add("config", config);
            data.add("information", information);
            data.add("list", list);
            data.add("meta", Store.meta(files.size(), page));
            data.add("parent", store.item(parent, user));
            JsonObject body = new JsonObject();
            body.add("data", data);
            return Reply.ok(body);
        });

        // "Download all" of a course page: every file of the course (of a kind, as get_files).
        routes.put("get_allfile", form -> {
            if (!guest(form) && store.userFor(form) == null) return Reply.unauthorized();
            JsonObject user = store.userFor(form);
            JsonObject course = course(store, form.get("product_uuid"));
            if (course == null) return Reply.notFound("no such course");
            JsonArray data = new JsonArray();
            for (JsonObject f : files(store, course, type(form))) data.add(store.item(f, user));
            JsonObject body = new JsonObject();
            body.add("data", data);
            return Reply.ok(body);
        });
    }

    private static boolean guest(Map<String, String> form) {
        String token = form.get("api_token");
        return token == null || token.isEmpty();
    }

    private static JsonObject course(Store store, String uuid) {
        JsonObject p = store.product(uuid);
        return p != null && "course".equals(Store.s(p, "type")) ? p : null;
    }

    private static int type(Map<String, String> form) {
        try {
            return Integer.parseInt(form.getOrDefault("type", "-1").trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The course's files in order; a type above 0 keeps only files of that kind. */
    private static List<JsonObject> files(Store store, JsonObject course, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.children(Store.s(course, "uuid"))) {
            if (!"file".equals(Store.s(p, "type")) || !p.has("file")) continue;
            if (type > 0 && Store.i(p.getAsJsonObject("file"), "type") != type) continue;
            out.add(p);
        }
        return out;
    }
}
