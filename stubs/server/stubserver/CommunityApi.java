// Part of the stand-in for the app's backend (stubs/server): the community area's calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Course questions (get_questions, get_question_single), votes on questions, forum topics and
 * channel posts (vote_message), the forum (get_forum_list, get_forum_single, get_forum_categories,
 * create_forum), channels (get_channels, get_channel_posts, get_channel_comments,
 * add_channel_comment) and the user's messages (get_messages, get_message_single).
 * Seed: data.json "support" (author of answers and messages), "questions" (per course, with the
 * support's "answer"), "forum_categories", "forum_topics" (with "replies"), "channels",
 * "channel_posts" (with "comments") and "messages". Votes live in each item's "votes" (user uuid →
 * 1 or -1), counted in its likes_count / dislikes_count. Files of questions and posts are media
 * names: pictures are served as images/NAME, videos and voices as online/NAME (plain).
 * A call without api_token is a guest's; a token that is not a live session answers 401.
 */
public final class CommunityApi implements Api {
    /** Stands for the guest in viewer(): no user, but not unauthorized either. */
    private static final JsonObject GUEST = new JsonObject();

    @Override
    public void register(Map<String, Handler> routes, Store store) {
        // Act_Discuss tabs: type 0 = the course's answered questions, 1 = the user's own (any state).
        routes.put("get_questions", form -> {
            JsonObject viewer = viewer(store, form);
            if (viewer == null) return Reply.unauthorized();
            JsonObject user = viewer == GUEST ? null : viewer;
            int type = parseInt(form.get("type"));
            if (type == 1 && user == null) return Reply.unauthorized();
            List<JsonObject> questions = new ArrayList<>();
            for (JsonObject q : store.objects("questions")) {
                // Without a course (the profile's "my questions" tab), the user's questions of every course.
                String course = form.getOrDefault("product_uuid", "");
                if (!(type == 1 && course.isEmpty()) && !Store.s(q, "product_uuid").equals(course)) continue;
                if (type == 1 ? Store.s(q, "user_uuid").equals(Store.s(user, "uuid")) : Store.i(q, "status") == 2) questions.add(q);
            }
            questions.sort(Comparator.comparing((JsonObject q) -> Store.s(q, "created_at")).reversed());
            return page(form, questions, q -> question(store, q, user));
        });

        // Act_DiscussSingle: one question with the support's answer (none while unanswered).
        routes.put("get_question_single", form -> {
            JsonObject viewer = viewer(store, form);
            if (viewer == null) return Reply.unauthorized();
            JsonObject user = viewer == GUEST ? null : viewer;
            JsonObject q = store.find("questions", form.get("message_uuid"));
            if (q == null) return Reply.notFound("پرسش یافت نشد");
            JsonObject body = new JsonObject();
            body.add("data", question(store, q, user));
            if (q.has("answer")) {
                JsonObject a = q.getAsJsonObject("answer");
                JsonObject answer = new JsonObject();
                answer.addProperty("uuid", Store.s(q, "uuid") + "-answer");
                answer.addProperty("description", Store.s(a, "description"));
                answer.addProperty("created_at", Store.s(a, "created_at"));
                answer.add("user", support(store));
                answer.add("file", file(store, a));
                answer.add("tags", new JsonArray());
                body.add("answer", answer);
            }
            return Reply.ok(body);
        });

        // Likes (vote 1) and dislikes (-1) of a question, forum topic or channel post: not on one's
        // own, and on a channel post only as far as the post allows (detail vote_status 2 both, 1 like).
        routes.put("vote_message", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            String uuid = form.get("message_uuid");
            JsonObject item = store.find("questions", uuid);
            if (item == null) item = store.find("forum_topics", uuid);
            JsonObject post = item == null ? store.find("channel_posts", uuid) : null;
            if (post != null) item = post;
            if (item == null) return Reply.notFound("پیام یافت نشد");
            int vote = parseInt(form.get("vote"));
            if (vote != 1 && vote != -1) return Reply.badRequest("رای نامعتبر است");
            if (Store.s(item, "user_uuid").equals(Store.s(user, "uuid"))) {
                return Reply.of(403, Reply.status(false, "امکان رای دادن به پیام خودتان وجود ندارد"));
            }
            if (post != null && !(Store.i(post, "vote_status") == 2 || (Store.i(post, "vote_status") == 1 && vote == 1))) {
                return Reply.of(403, Reply.status(false, "رای دادن به این پست ممکن نیست"));
            }
            if (!item.has("votes")) item.add("votes", new JsonObject());
            JsonObject votes = item.getAsJsonObject("votes");
            int previous = Store.i(votes, Store.s(user, "uuid"));
            if (previous != vote) {
                if (previous == 1) item.addProperty("likes_count", Store.i(item, "likes_count") - 1);
                if (previous == -1) item.addProperty("dislikes_count", Store.i(item, "dislikes_count") - 1);
                if (vote == 1) item.addProperty("likes_count", Store.i(item, "likes_count") + 1);
                else item.addProperty("dislikes_count", Store.i(item, "dislikes_count") + 1);
                votes.addProperty(Store.s(user, "uuid"), vote);
            }
            JsonObject data = new JsonObject();
            data.addProperty("uuid", uuid);
            votes(data, item, user);
            JsonObject body = new JsonObject();
            body.add("data", data);
            return Reply.ok(body);
        });

        // Act_Forum tabs: type 1 newest, 2 most seen, 3 most replied.
        routes.put("get_forum_list", form -> {
            JsonObject viewer = viewer(store, form);
            if (viewer == null) return Reply.unauthorized();
            JsonObject user = viewer == GUEST ? null : viewer;
            List<JsonObject> topics = store.objects("forum_topics");
            switch (parseInt(form.get("type"))) {
                case 2:
                    topics.sort(Comparator.comparingInt((JsonObject t) -> Store.i(t, "seen_count")).reversed());
                    break;
                case 3:
                    topics.sort(Comparator.comparingInt((JsonObject t) -> replies(t).size()).reversed());
                    break;
                default:
                    topics.sort(Comparator.comparing((JsonObject t) -> Store.s(t, "created_at")).reversed());
            }
            return page(form, topics, t -> topic(store, t, user));
        });

        // Act_ForumSingle: one topic (its view counted) and its replies, oldest first.
        routes.put("get_forum_single", form -> {
            JsonObject viewer = viewer(store, form);
            if (viewer == null) return Reply.unauthorized();
            JsonObject user = viewer == GUEST ? null : viewer;
            JsonObject t = store.find("forum_topics", form.get("message_uuid"));
            if (t == null) return Reply.notFound("موضوع یافت نشد");
            t.addProperty("seen_count", Store.i(t, "seen_count") + 1);
            JsonObject body = new JsonObject();
            body.add("data", topic(store, t, user));
            JsonArray replies = new JsonArray();
            for (JsonObject r : replies(t)) replies.add(plain(store, r, author(store, Store.s(r, "user_uuid"))));
            body.add("replies", replies);
            return Reply.ok(body);
        });

        // Dialog_SelectCategory: the forum's categories.
        routes.put("get_forum_categories", form -> {
            if (viewer(store, form) == null) return Reply.unauthorized();
            return page(form, store.objects("forum_categories"), c -> {
                JsonObject o = new JsonObject();
                o.addProperty("uuid", Store.s(c, "uuid"));
                o.addProperty("title", Store.s(c, "title"));
                return o;
            });
        });

        // Act_Forum_Create: a new topic in a category (201 when stored).
        routes.put("create_forum", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            if (store.find("forum_categories", form.get("category_uuid")) == null) return Reply.badRequest("دسته بندی یافت نشد");
            String title = form.getOrDefault("title", "").trim();
            String description = form.getOrDefault("description", "").trim();
            if (title.isEmpty() || description.isEmpty()) return Reply.badRequest("عنوان و متن لازم است");
            JsonObject t = new JsonObject();
            t.addProperty("uuid", store.newUuid("topic"));
            t.addProperty("category_uuid", form.get("category_uuid"));
            t.addProperty("user_uuid", Store.s(user, "uuid"));
            t.addProperty("title", title);
            t.addProperty("description", description);
            t.addProperty("created_at", now());
            t.addProperty("seen_count", 0);
            t.addProperty("likes_count", 0);
            t.addProperty("dislikes_count", 0);
            t.add("tags", new JsonArray());
            t.add("replies", new JsonArray());
            store.list("forum_topics").add(t);
            return Reply.created(Reply.status(true, "موضوع شما ثبت شد"));
        });

        // Act_List_All_Channel: the channels with their post counts.
        routes.put("get_channels", form -> {
            if (viewer(store, form) == null) return Reply.unauthorized();
            return page(form, store.objects("channels"), c -> channel(store, c));
        });

        // Act_ChannelSingle: one page of a channel's posts, newest first, each day's posts after a
        // date row (file type 3); the posts' views are counted.
        routes.put("get_channel_posts", form -> {
            JsonObject viewer = viewer(store, form);
            if (viewer == null) return Reply.unauthorized();
            JsonObject user = viewer == GUEST ? null : viewer;
            JsonObject channel = store.find("channels", form.get("channel_uuid"));
            if (channel == null) return Reply.notFound("کانال یافت نشد");
            List<JsonObject> posts = posts(store, Store.s(channel, "uuid"));
            int page = Store.page(form);
            int first = (page - 1) * Store.PER_PAGE;
            JsonArray data = new JsonArray();
            List<JsonObject> onPage = Store.page(posts, page);
            for (int i = 0; i < onPage.size(); i++) {
                JsonObject p = onPage.get(i);
                String before = first + i == 0 ? "" : Store.s(posts.get(first + i - 1), "date");
                if (!Store.s(p, "date").equals(before)) data.add(dateRow(p));
                p.addProperty("seen_count", Store.i(p, "seen_count") + 1);
                data.add(post(store, p, user));
            }
            JsonObject body = new JsonObject();
            body.add("channel", channel(store, channel));
            body.add("data", data);
            body.add("meta", Store.meta(posts.size(), page));
            return Reply.ok(body);
        });

        // Act_ChannelComment: a post's comments, newest first.
        routes.put("get_channel_comments", form -> {
            if (viewer(store, form) == null) return Reply.unauthorized();
            JsonObject p = store.find("channel_posts", form.get("message_uuid"));
            if (p == null) return Reply.notFound("پست یافت نشد");
            if (Store.i(p, "comment_status") != 1) return Reply.of(403, Reply.status(false, "نظرات این پست بسته است"));
            List<JsonObject> comments = comments(p);
            comments.sort(Comparator.comparing((JsonObject c) -> Store.s(c, "created_at")).reversed());
            return page(form, comments, c -> plain(store, c, author(store, Store.s(c, "user_uuid"))));
        });

        // Act_ChannelComment: a new comment on a post whose comments are open (201 when stored).
        routes.put("add_channel_comment", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            JsonObject p = store.find("channel_posts", form.get("message_uuid"));
            if (p == null) return Reply.notFound("پست یافت نشد");
            if (Store.i(p, "comment_status") != 1) return Reply.of(403, Reply.status(false, "نظرات این پست بسته است"));
            String description = form.getOrDefault("description", "").trim();
            if (description.isEmpty()) return Reply.badRequest("متن نظر لازم است");
            JsonObject c = new JsonObject();
            c.addProperty("uuid", store.newUuid("comment"));
            c.addProperty("user_uuid", Store.s(user, "uuid"));
            c.addProperty("description", description);
            c.addProperty("created_at", now());
            if (!p.has("comments")) p.add("comments", new JsonArray());
            p.getAsJsonArray("comments").add(c);
            return Reply.created(Reply.status(true, "نظر شما ثبت شد"));
        });

        // Act_Message: the messages sent to the user, newest first (status 0 unread, 1 read).
        routes.put("get_messages", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            List<JsonObject> messages = new ArrayList<>();
            for (JsonObject m : store.objects("messages")) if (Store.s(m, "user_uuid").equals(Store.s(user, "uuid"))) messages.add(m);
            messages.sort(Comparator.comparing((JsonObject m) -> Store.s(m, "created_at")).reversed());
            return page(form, messages, m -> message(store, m));
        });

        // Act_Message_Single: one of the user's messages, now read.
        routes.put("get_message_single", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            JsonObject m = store.find("messages", form.get("message_uuid"));
            if (m == null || !Store.s(m, "user_uuid").equals(Store.s(user, "uuid"))) return Reply.notFound("پیام یافت نشد");
            m.addProperty("status", 1);
            JsonObject body = new JsonObject();
            body.add("data", message(store, m));
            return Reply.ok(body);
        });
    }

    // ---- the user ----

    /** The logged-in user, GUEST without api_token, null (→ 401) for a token that is not a live session. */
    private static JsonObject viewer(Store store, Map<String, String> form) {
        String token = form.get("api_token");
        if (token == null || token.isEmpty()) return GUEST;
        return store.userFor(form);
    }

    // ---- items as the app reads them (Obj_Message) ----

    /** A question of a course for the viewer (user null = guest). */
    private static JsonObject question(Store store, JsonObject q, JsonObject user) {
        JsonObject o = plain(store, q, author(store, Store.s(q, "user_uuid")));
        o.addProperty("status", Store.i(q, "status"));
        o.add("file", file(store, q));
        o.add("detail", detail(0, 2));
        votes(o, q, user);
        return o;
    }

    /** A forum topic for the viewer. */
    static JsonObject topic(Store store, JsonObject t, JsonObject user) {
        JsonObject o = plain(store, t, author(store, Store.s(t, "user_uuid")));
        o.addProperty("title", Store.s(t, "title"));
        o.addProperty("category", Store.s(store.find("forum_categories", Store.s(t, "category_uuid")), "title"));
        o.addProperty("seen_count", Store.i(t, "seen_count"));
        o.addProperty("answer_count", replies(t).size());
        o.add("tags", store.tags(t));
        o.add("file", file(store, t));
        votes(o, t, user);
        return o;
    }

    /** A channel post for the viewer. */
    static JsonObject post(Store store, JsonObject p, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", Store.s(p, "uuid"));
        o.addProperty("title", Store.s(p, "title"));
        o.addProperty("description", Store.s(p, "description"));
        o.addProperty("created_at", Store.s(p, "date") + " " + Store.s(p, "time"));
        o.addProperty("time", Store.s(p, "time"));
        o.addProperty("seen_count", Store.i(p, "seen_count"));
        o.add("tags", store.tags(p));
        o.add("file", file(store, p));
        o.add("detail", detail(Store.i(p, "comment_status"), Store.i(p, "vote_status")));
        votes(o, p, user);
        return o;
    }

    /** The row of a day between channel posts: a file of type 3 with a path, the day as its title. */
    private static JsonObject dateRow(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", "date-" + Store.s(p, "date"));
        o.addProperty("title", Store.s(p, "date"));
        JsonObject file = new JsonObject();
        file.addProperty("type", 3);
        file.addProperty("path", "");
        o.add("file", file);
        o.add("tags", new JsonArray());
        o.add("detail", detail(0, 0));
        return o;
    }

    /** A message to the user, from the support. */
    private static JsonObject message(Store store, JsonObject m) {
        JsonObject o = plain(store, m, support(store));
        o.addProperty("title", Store.s(m, "title"));
        o.addProperty("status", Store.i(m, "status"));
        return o;
    }

    /** uuid, description, created_at and author: replies, comments, and the base of the others. */
    private static JsonObject plain(Store store, JsonObject m, JsonObject author) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", Store.s(m, "uuid"));
        o.addProperty("description", Store.s(m, "description"));
        o.addProperty("created_at", Store.s(m, "created_at"));
        o.add("user", author);
        o.add("tags", new JsonArray());
        o.add("file", file(store, new JsonObject()));
        return o;
    }

    /** likes_count, dislikes_count and the viewer's own vote_status (1, -1 or 0). */
    private static void votes(JsonObject o, JsonObject item, JsonObject user) {
        o.addProperty("likes_count", Store.i(item, "likes_count"));
        o.addProperty("dislikes_count", Store.i(item, "dislikes_count"));
        o.addProperty("vote_status", user == null || !item.has("votes") ? 0 : Store.i(item.getAsJsonObject("votes"), Store.s(user, "uuid")));
    }

    /**
     * The item's attachment ({"type", "media", "time", "cover"} in the seed): path images/NAME for a
     * picture, online/NAME for a video or voice, size = bytes served; without one, type 0 and no path.
     */
    private static JsonObject file(Store store, JsonObject item) {
        JsonObject o = new JsonObject();
        JsonObject f = item.has("file") ? item.getAsJsonObject("file") : null;
        if (f == null) {
            o.addProperty("type", 0);
            return o;
        }
        String name = Store.s(f, "media");
        int type = Store.i(f, "type");
        o.addProperty("type", type);
        o.addProperty("path", (type == 0 ? "images/" : "online/") + name);
        o.addProperty("size", String.valueOf(store.media.size(name)));
        o.addProperty("time", Store.s(f, "time"));
        o.addProperty("cover", Store.s(f, "cover").isEmpty() ? "" : "images/" + Store.s(f, "cover"));
        return o;
    }

    private static JsonObject detail(int commentStatus, int voteStatus) {
        JsonObject o = new JsonObject();
        o.addProperty("comment_status", commentStatus);
        o.addProperty("vote_status", voteStatus);
        return o;
    }

    /** A user as the author of an item; an unknown uuid is the support. */
    private static JsonObject author(Store store, String userUuid) {
        JsonObject user = store.user(userUuid);
        if (user == null) return support(store);
        JsonObject o = new JsonObject();
        o.addProperty("uuid", Store.s(user, "uuid"));
        o.addProperty("name", Store.s(user, "first_name"));
        o.addProperty("family", Store.s(user, "last_name"));
        o.addProperty("avatar", Store.s(user, "avatar"));
        return o;
    }

    private static JsonObject support(Store store) {
        JsonObject support = store.section("support");
        JsonObject o = new JsonObject();
        o.addProperty("uuid", "support");
        o.addProperty("name", Store.s(support, "name"));
        o.addProperty("family", Store.s(support, "family"));
        o.addProperty("avatar", Store.s(support, "avatar"));
        return o;
    }

    private static JsonObject channel(Store store, JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", Store.s(c, "uuid"));
        o.addProperty("title", Store.s(c, "title"));
        o.addProperty("description", Store.s(c, "description"));
        o.addProperty("image", Store.s(c, "image"));
        o.addProperty("count_post", posts(store, Store.s(c, "uuid")).size());
        return o;
    }

    /** A channel's posts, newest first. */
    private static List<JsonObject> posts(Store store, String channelUuid) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject p : store.objects("channel_posts")) if (channelUuid.equals(Store.s(p, "channel_uuid"))) posts.add(p);
        posts.sort(Comparator.comparing((JsonObject p) -> Store.s(p, "date") + " " + Store.s(p, "time")).reversed());
        return posts;
    }

    private static List<JsonObject> replies(JsonObject topic) {
        return objects(topic, "replies");
    }

    private static List<JsonObject> comments(JsonObject post) {
        return objects(post, "comments");
    }

    private static List<JsonObject> objects(JsonObject item, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (item.has(key)) for (JsonElement e : item.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    // ---- helpers ----

    /** One page of items as {"data": [...], "meta": {...}}. */
    private static Reply page(Map<String, String> form, List<JsonObject> all, java.util.function.Function<JsonObject, JsonObject> view) {
        int page = Store.page(form);
        JsonArray data = new JsonArray();
        for (JsonObject item : Store.page(all, page)) data.add(view.apply(item));
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.add("meta", Store.meta(all.size(), page));
        return Reply.ok(body);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
