// Part of the stand-in for the app's backend (stubs/server): the login area's calls.
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * login, register, activation (the login flow), get_profile, edit, get_payments. The activation
 * code is "sent" by printing it to stdout; codes waiting to be typed are kept in memory in the
 * store's section "activation_pending" (mobile → {code, and for a registration first_name,
 * last_name, gender}).
 */
public final class LoginApi implements Api {
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Map<String, Handler> routes, Store store) {
        // Act_Login: a known mobile number gets a code (is_register 1), a new one must register first (is_register 0).
        routes.put("login", form -> {
            String mobile = form.getOrDefault("mobile", "").trim();
            JsonObject user = byMobile(store, mobile);
            if (user == null) {
                JsonObject body = Reply.status(true, "این شماره ثبت نشده است، ثبت نام کنید");
                body.addProperty("is_register", 0);
                return Reply.ok(body);
            }
            if (Store.b(user, "blocked")) return Reply.ok(Reply.status(false, "حساب کاربری شما مسدود شده است"));
            sendCode(store, mobile, new JsonObject());
            JsonObject body = Reply.status(true, "کد فعال سازی ارسال شد");
            body.addProperty("is_register", 1);
            return Reply.ok(body);
        });

        // Act_Register: a new mobile number with its name; the user is created when the code is typed.
        routes.put("register", form -> {
            String mobile = form.getOrDefault("mobile", "").trim();
            if (!mobile.matches("09[0-9]{9}")) return Reply.ok(Reply.status(false, "شماره موبایل صحیح نیست"));
            if (byMobile(store, mobile) != null) return Reply.ok(Reply.status(false, "این شماره قبلا ثبت شده است"));
            JsonObject registration = new JsonObject();
            registration.addProperty("first_name", form.getOrDefault("first_name", "").trim());
            registration.addProperty("last_name", form.getOrDefault("last_name", "").trim());
            registration.addProperty("gender", parseInt(form.get("gender")));
            sendCode(store, mobile, registration);
            return Reply.ok(Reply.status(true, "کد فعال سازی ارسال شد"));
        });

        // Act_Activation: the right code opens a session on this device (creating the user of a registration).
        routes.put("activation", form -> {
            String mobile = form.getOrDefault("mobile", "").trim();
            JsonObject pending = store.section("activation_pending").has(mobile)
                    ? store.section("activation_pending").getAsJsonObject(mobile) : null;
            if (pending == null || !Store.s(pending, "code").equals(form.getOrDefault("code", "").trim())) {
                return Reply.ok(Reply.status(false, "کد وارد شده صحیح نیست"));
            }
            JsonObject user = byMobile(store, mobile);
            String deviceId = form.getOrDefault("device_id", "");
            if (user != null) {
                // The device limit of the settings (general.limited_device) counts the devices with a session.
                int limit = parseInt(Store.s(store.section("settings").getAsJsonObject("general"), "limited_device"));
                Set<String> devices = store.devices.getOrDefault(Store.s(user, "uuid"), new LinkedHashSet<>());
                if (limit > 0 && devices.size() >= limit && !devices.contains(deviceId)) {
                    return Reply.ok(Reply.status(false, "تعداد دستگاه های مجاز حساب شما پر شده است"));
                }
            } else {
                String uuid;
                do {
                    uuid = store.newUuid("u");
                } while (store.users.containsKey(uuid));
                user = new JsonObject();
                user.addProperty("uuid", uuid);
                user.addProperty("mobile", mobile);
                user.addProperty("first_name", Store.s(pending, "first_name"));
                user.addProperty("last_name", Store.s(pending, "last_name"));
                user.addProperty("gender", Store.i(pending, "gender"));
                user.addProperty("avatar", "");
                user.addProperty("blocked", false);
                store.users.put(uuid, user);
            }
            store.section("activation_pending").remove(mobile);
            String token = store.openSession(Store.s(user, "uuid"), deviceId);
            JsonObject body = Reply.status(true, "خوش آمدید");
            body.add("data", userJson(store, user, token));
            return Reply.ok(body);
        });

        // Frg_Profile: the user with the wallet balance.
        routes.put("get_profile", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            JsonObject body = Reply.status(true, "");
            body.add("data", userJson(store, user, form.get("api_token")));
            return Reply.ok(body);
        });

        // Dialog_EditProfile.
        routes.put("edit", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            user.addProperty("first_name", form.getOrDefault("first_name", "").trim());
            user.addProperty("last_name", form.getOrDefault("last_name", "").trim());
            user.addProperty("gender", parseInt(form.get("gender")));
            return Reply.ok(Reply.status(true, "تغییرات با موفقیت ثبت گردید"));
        });

        // Frg_MyPayments: what the user bought, last first, as Obj_Data items priced at what the catalogue asks.
        routes.put("get_payments", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            List<String> bought = new ArrayList<>(store.purchases.getOrDefault(Store.s(user, "uuid"), new LinkedHashSet<>()));
            Collections.reverse(bought);
            List<JsonObject> items = new ArrayList<>();
            for (String uuid : bought) {
                JsonObject product = store.product(uuid);
                if (product == null) continue;
                JsonObject item = store.item(product, user);
                item.addProperty("price", Store.s(product, "price"));
                items.add(item);
            }
            int page = Store.page(form);
            JsonObject body = new JsonObject();
            body.add("data", Store.array(Store.page(items, page)));
            body.add("meta", Store.meta(items.size(), page));
            return Reply.ok(body);
        });
    }

    private static JsonObject byMobile(Store store, String mobile) {
        for (JsonObject user : store.users.values()) if (Store.s(user, "mobile").equals(mobile)) return user;
        return null;
    }

    /** A new five-digit code for the mobile number, printed as the stand-in for the SMS. */
    private void sendCode(Store store, String mobile, JsonObject pending) {
        String code = String.valueOf(10000 + random.nextInt(90000));
        pending.addProperty("code", code);
        store.section("activation_pending").add(mobile, pending);
        System.out.println("stub: SMS to " + mobile + ": activation code " + code);
    }

    private static JsonObject userJson(Store store, JsonObject user, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("user_uuid", Store.s(user, "uuid"));
        o.addProperty("api_token", token);
        o.addProperty("first_name", Store.s(user, "first_name"));
        o.addProperty("last_name", Store.s(user, "last_name"));
        o.addProperty("mobile", Store.s(user, "mobile"));
        o.addProperty("gender", Store.i(user, "gender"));
        o.addProperty("wallet", String.valueOf(store.wallet(Store.s(user, "uuid"))));
        return o;
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
