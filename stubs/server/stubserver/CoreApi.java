// Part of the stand-in for the app's backend (stubs/server): start, home screen data, session end, push token.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/** getConfig, getSort_Config, logout, Send_PushTokenService. */
public final class CoreApi implements Api {

    @Override
    public void register(Map<String, Handler> routes, Store store) {
        // Splash, on panel.training-host.example: the app's kill-switch, the apiUrl and the 25 typed configs.
        // data.json "app" "down": true (set by a test) makes both start calls answer 500, a server in trouble.
        routes.put("getConfig", form -> {
            JsonObject app = store.section("app");
            if (Store.b(app, "down")) return Reply.of(500, Reply.status(false, "server down"));
            JsonObject body = new JsonObject();
            if (!Store.s(app, "app_id").equals(form.get("app_id"))) {
                body.addProperty("status", 0);
                body.addProperty("msg", Store.s(app, "msg_unknown"));
                return Reply.ok(body);
            }
            body.addProperty("status", 1);
            body.addProperty("apiUrl", Store.s(app, "apiUrl"));
            body.add("configs", store.list("configs").deepCopy());
            body.addProperty("msg", Store.s(app, "msg"));
            return Reply.ok(body);
        });

        // Splash → Act_Main. The user is known from the session headers: 401 when the account is
        // blocked, 409 when this device was removed from the user's devices; a guest gets 200.
        routes.put("getSort_Config", form -> {
            if (Store.b(store.section("app"), "down")) return Reply.of(500, Reply.status(false, "server down"));
            String token = form.get("header_api_token");
            String uuid = form.get("header_uuid");
            if (token != null && uuid != null && uuid.equals(store.sessions.get(token))) {
                JsonObject user = store.user(uuid);
                if (user != null && Store.b(user, "blocked")) return Reply.unauthorized();
                if (!store.devices.getOrDefault(uuid, java.util.Collections.emptySet()).contains(form.get("header_device_id")))
                    return Reply.conflict("دستگاه شما حذف شده است");
            }
            // data.json "home" holds the home screen's own lists under Ser_SortConfigs' names
            // (slider, ads, banner_top, banner_footer, count_forum, count_channel).
            JsonObject body = store.section("home").deepCopy();
            body.add("settings", store.section("settings").deepCopy());
            JsonArray trainings = new JsonArray();
            for (JsonObject t : store.products("training")) trainings.add(store.item(t, null));
            body.add("trainings", trainings);
            body.add("tags", store.list("tags").deepCopy());
            JsonArray teachers = new JsonArray();
            for (JsonObject t : store.objects("teachers")) {
                JsonObject teacher = t.deepCopy();
                int count = 0;
                for (JsonObject p : store.products("training")) if (Store.s(p, "teacher_uuid").equals(Store.s(t, "uuid"))) count++;
                teacher.addProperty("productCount", count);
                teachers.add(teacher);
            }
            body.add("teachers", teachers);
            return Reply.ok(body);
        });

        // Ends the session. Always 201: the app answers a 401 here by calling logout again (Splash),
        // so a session that is already gone must not be refused.
        routes.put("logout", form -> {
            String token = form.get("api_token");
            String uuid = form.get("uuid");
            if (token != null && uuid != null && uuid.equals(store.sessions.get(token))) {
                store.closeSession(token, form.get("device_id"));
            }
            return Reply.created(Reply.status(true, "خارج شدید"));
        });

        // FCM token of the user's device.
        routes.put("Send_PushTokenService", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            store.pushTokens.put(Store.s(user, "uuid"), form.getOrDefault("token", ""));
            return Reply.ok(Reply.status(true, "ثبت شد"));
        });
    }
}
