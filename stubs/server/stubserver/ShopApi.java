// Part of the stand-in for the app's backend (stubs/server): the shop area's calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Calls of the shop area; see RetrofitApiInterface for their fields. The catalogue's "shop"
 * products carry their stock ("stock"); data.json "shop" adds to each its discount, pictures,
 * details (attributes), colours and sizes, and holds the provinces and cities and the seeded
 * comments and votes. Live state (addresses, invoices) is kept in the store's sections
 * shop_addresses and shop_orders. Prices of shop
 * products are plain prices (no price codes: nothing of the shop is "bought" as content).
 */
public final class ShopApi implements Api {

    @Override
    public void register(Map<String, Handler> routes, Store store) {
        // Shop list (Act_List_All_Shop): the shop products, a page at a time. Guests welcome; a
        // stale token gets 401.
        routes.put("get_shop_list", form -> {
            if (!guest(form) && store.userFor(form) == null) return Reply.unauthorized();
            JsonObject user = store.userFor(form);
            List<JsonObject> all = store.products("shop");
            int page = Store.page(form);
            JsonArray data = new JsonArray();
            for (JsonObject p : Store.page(all, page)) data.add(shopItem(store, p, user));
            JsonObject body = new JsonObject();
            body.add("data", data);
            body.add("meta", Store.meta(all.size(), page));
            return Reply.ok(body);
        });

        // One product (Act_ShopProductSingle) with pictures, details, colours, sizes, stock, rating.
        routes.put("get_shop_product", form -> {
            if (!guest(form) && store.userFor(form) == null) return Reply.unauthorized();
            JsonObject product = shopProduct(store, form.get("product_uuid"));
            if (product == null) return Reply.notFound("no such product");
            JsonObject body = new JsonObject();
            body.add("data", shopItem(store, product, store.userFor(form)));
            return Reply.ok(body);
        });

        // Basket check before checkout (Act_List_Buy_Packet): basket = [{shopProduct_uuid,
        // attributes_uuid: [...], count}]; per line, in order, status 1 = available (a shop
        // product, its colour/size choices are its own, 1..100 and no more than in stock), else 0.
        // The app answers 203 (not 401) to a refused session here.
        routes.put("check_packet", form -> {
            if (store.userFor(form) == null) return Reply.of(203, Reply.status(false, "unauthorized"));
            JsonArray lines = basket(form.get("basket"));
            if (lines == null) return Reply.badRequest("basket is not a JSON array");
            JsonArray data = new JsonArray();
            for (JsonElement e : lines) {
                JsonObject line = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                JsonObject check = new JsonObject();
                check.addProperty("shopProduct_uuid", Store.s(line, "shopProduct_uuid"));
                check.addProperty("status", available(store, line) ? 1 : 0);
                data.add(check);
            }
            JsonObject body = new JsonObject();
            body.add("data", data);
            return Reply.ok(body);
        });

        // Province and city lists of the address form.
        routes.put("get_provinces", form -> {
            JsonObject body = new JsonObject();
            body.add("data", shop(store).getAsJsonArray("provinces").deepCopy());
            return Reply.ok(body);
        });

        routes.put("get_cities", form -> {
            int province = number(form.get("province_id"));
            JsonArray data = new JsonArray();
            for (JsonElement e : shop(store).getAsJsonArray("cities")) {
                JsonObject city = e.getAsJsonObject();
                if (Store.i(city, "province_id") != province) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.i(city, "id"));
                o.addProperty("name", Store.s(city, "name"));
                data.add(o);
            }
            JsonObject body = new JsonObject();
            body.add("data", data);
            return Reply.ok(body);
        });

        // New address (communication_uuid "") or an edit of one of the user's own.
        routes.put("set_address", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            JsonObject city = city(store, number(form.get("city_id")));
            String text = form.getOrDefault("address", "").trim();
            String postcode = form.getOrDefault("postal_code", "").trim();
            if (city == null) return Reply.ok(Reply.status(false, "شهر را انتخاب کنید"));
            if (text.length() < 10) return Reply.ok(Reply.status(false, "آدرس را بررسی نمایید"));
            if (!postcode.matches("\\d{10}")) return Reply.ok(Reply.status(false, "کد پستی را بررسی نمایید"));
            String uuid = form.getOrDefault("communication_uuid", "");
            JsonObject address = null;
            if (!uuid.isEmpty()) {
                address = store.find("shop_addresses", uuid);
                if (address == null || !Store.s(address, "user_uuid").equals(Store.s(user, "uuid"))) return Reply.notFound("no such address");
                store.list("shop_addresses").remove(address);
            } else {
                address = new JsonObject();
                address.addProperty("uuid", store.newUuid("address"));
                address.addProperty("user_uuid", Store.s(user, "uuid"));
            }
            address.addProperty("address", text);
            address.addProperty("postal_code", postcode);
            address.addProperty("city_id", Store.i(city, "id"));
            store.list("shop_addresses").add(address);
            return Reply.ok(Reply.status(true, "آدرس ثبت شد"));
        });

        // The user's addresses, the latest saved first.
        routes.put("get_address", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            List<JsonObject> mine = addresses(store, user);
            Collections.reverse(mine);
            JsonArray data = new JsonArray();
            for (JsonObject a : mine) data.add(address(store, a));
            JsonObject body = new JsonObject();
            body.add("data", data);
            return Reply.ok(body);
        });

        // Invoice of the checked basket to one of the user's addresses: lines at today's prices,
        // total. status false when a line is no longer available.
        routes.put("create_factor", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            JsonArray lines = basket(form.get("basket"));
            if (lines == null || lines.size() == 0) return Reply.ok(Reply.status(false, "سبد خرید شما خالیست"));
            JsonObject address = store.find("shop_addresses", form.get("communication_uuid"));
            if (address == null || !Store.s(address, "user_uuid").equals(Store.s(user, "uuid")))
                return Reply.ok(Reply.status(false, "ابتدا آدرس تحویل را ثبت کنید"));
            JsonArray list = new JsonArray();
            long total = 0;
            for (JsonElement e : lines) {
                JsonObject line = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                if (!available(store, line)) return Reply.ok(Reply.status(false, "برخی از محصولات سبد خرید موجود نیستند"));
                JsonObject product = shopProduct(store, Store.s(line, "shopProduct_uuid"));
                JsonObject extra = extra(store, product);
                int count = Store.i(line, "count");
                String price = Store.s(product, "price");
                int percent = Store.i(extra, "discount_percent");
                String unit = percent > 0 ? discountPrice(price, percent) : price;
                total += Long.parseLong(unit) * count;

                JsonObject shopProduct = new JsonObject();
                shopProduct.addProperty("uuid", Store.s(product, "uuid"));
                shopProduct.addProperty("title", Store.s(product, "title"));
                shopProduct.addProperty("price", price);
                shopProduct.addProperty("discount_price", discountPrice(price, percent));
                shopProduct.addProperty("discount_percent", percent);
                JsonObject o = new JsonObject();
                o.addProperty("count", count);
                o.add("shopProduct", shopProduct);
                o.add("attributes_uuid", line.has("attributes_uuid") ? line.get("attributes_uuid").deepCopy() : new JsonArray());
                list.add(o);
            }
            JsonObject order = new JsonObject();
            order.addProperty("uuid", store.newUuid("factor"));
            order.addProperty("user_uuid", Store.s(user, "uuid"));
            order.add("list", list);
            order.addProperty("total_price", String.valueOf(total));
            order.addProperty("address", addressText(store, address));
            store.list("shop_orders").add(order);

            JsonObject body = Reply.status(true, "فاکتور صادر شد");
            body.add("data", order(order));
            return Reply.ok(body);
        });

        // Online payment of an unpaid invoice: the address of the trainings' gateway stand-in
        // (PaymentApi), which answers unpaid, so the order stays awaiting payment.
        routes.put("factor_payment", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            JsonObject order = store.find("shop_orders", form.get("factor_uuid"));
            if (order == null || !Store.s(order, "user_uuid").equals(Store.s(user, "uuid"))) return Reply.notFound("no such invoice");
            JsonObject body = Reply.status(true, "انتقال به درگاه پرداخت");
            JsonObject payment = new JsonObject();
            payment.addProperty("id", Store.s(order, "uuid"));
            payment.addProperty("user_uuid", Store.s(user, "uuid"));
            payment.addProperty("amount", Store.s(order, "total_price"));
            payment.addProperty("status", "unpaid");
            store.list("payment_orders").add(payment);
            body.addProperty("url", "http://" + PaymentApi.GATEWAY_HOST + "/pay?order=" + Store.s(order, "uuid"));
            return Reply.ok(body);
        });

        // A product's comments (the seeded ones), newest first. Guests may read.
        routes.put("get_product_comments", form -> {
            if (!guest(form) && store.userFor(form) == null) return Reply.unauthorized();
            String product = form.getOrDefault("product_uuid", "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : shop(store).getAsJsonArray("comments")) if (product.equals(Store.s(e.getAsJsonObject(), "product_uuid"))) all.add(e.getAsJsonObject());
            Collections.reverse(all);
            int page = Store.page(form);
            JsonArray data = new JsonArray();
            for (JsonObject c : Store.page(all, page)) {
                JsonObject o = new JsonObject();
                o.addProperty("uuid", Store.s(c, "uuid"));
                o.addProperty("user_name", Store.s(c, "user_name"));
                o.addProperty("description", Store.s(c, "description"));
                o.addProperty("created_at", Store.s(c, "created_at"));
                data.add(o);
            }
            JsonObject body = new JsonObject();
            body.add("data", data);
            body.add("meta", Store.meta(all.size(), page));
            return Reply.ok(body);
        });

        // The user's favourite shop products (made favourite with favorite_store), a page at a time.
        routes.put("get_favorite_product", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            List<JsonObject> favs = new ArrayList<>();
            for (String uuid : store.favourites(Store.s(user, "uuid"))) {
                JsonObject p = shopProduct(store, uuid);
                if (p != null) favs.add(p);
            }
            int page = Store.page(form);
            JsonArray data = new JsonArray();
            for (JsonObject p : Store.page(favs, page)) data.add(shopItem(store, p, user));
            JsonObject body = new JsonObject();
            body.add("data", data);
            body.add("meta", Store.meta(favs.size(), page));
            return Reply.ok(body);
        });
    }

    // ---- helpers ----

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

    /** data.json "shop" (products' extras, provinces, cities, comments, votes). */
    private static JsonObject shop(Store store) {
        JsonObject shop = store.section("shop");
        for (String key : new String[]{"provinces", "cities", "comments"}) if (!shop.has(key)) shop.add(key, new JsonArray());
        if (!shop.has("products")) shop.add("products", new JsonObject());
        if (!shop.has("votes")) shop.add("votes", new JsonObject());
        return shop;
    }

    private static JsonObject shopProduct(Store store, String uuid) {
        JsonObject p = store.product(uuid);
        return p != null && "shop".equals(Store.s(p, "type")) ? p : null;
    }

    /** The product's extras in data.json "shop".products (empty if none). */
    private static JsonObject extra(Store store, JsonObject product) {
        JsonObject products = shop(store).getAsJsonObject("products");
        String uuid = Store.s(product, "uuid");
        return products.has(uuid) ? products.getAsJsonObject(uuid) : new JsonObject();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    /** price less percent %, rounded down to a whole toman. */
    private static String discountPrice(String price, int percent) {
        long p = Long.parseLong(price);
        return String.valueOf(p - p * percent / 100);
    }

    /** A shop product as Obj_Data: the catalogue item plus count (stock), discount, rate, details, colours, sizes, pictures. */
    private static JsonObject shopItem(Store store, JsonObject product, JsonObject user) {
        JsonObject o = store.item(product, user);
        JsonObject extra = extra(store, product);
        int percent = Store.i(extra, "discount_percent");
        o.addProperty("count", Store.i(product, "stock"));
        o.addProperty("discount_percent", percent);
        o.addProperty("discount_price", discountPrice(Store.s(product, "price"), percent));
        o.addProperty("rate", rate(store, product));
        o.add("attributes", array(extra, "attributes"));
        o.add("colors", array(extra, "colors"));
        o.add("sizes", array(extra, "sizes"));
        JsonArray slider = new JsonArray();
        for (JsonElement image : array(extra, "pictures")) {
            JsonObject slide = new JsonObject();
            slide.addProperty("title", Store.s(product, "title"));
            slide.addProperty("image", image.getAsString());
            slide.addProperty("action_type", "");
            slider.add(slide);
        }
        o.add("slider", slider);
        return o;
    }

    /** Average of the seeded votes, rounded (0 without votes). */
    private static int rate(Store store, JsonObject product) {
        String uuid = Store.s(product, "uuid");
        long sum = 0;
        int n = 0;
        JsonObject seeded = shop(store).getAsJsonObject("votes");
        if (seeded.has(uuid)) for (JsonElement v : seeded.getAsJsonArray(uuid)) {
            sum += v.getAsInt();
            n++;
        }
        return n == 0 ? 0 : Math.round((float) sum / n);
    }

    private static JsonArray basket(String json) {
        try {
            JsonElement e = new JsonParser().parse(json == null ? "" : json);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A basket line can be bought: a shop product in stock for the count (1..100), with colour/size choices of its own. */
    private static boolean available(Store store, JsonObject line) {
        JsonObject product = shopProduct(store, Store.s(line, "shopProduct_uuid"));
        if (product == null) return false;
        int count = line.has("count") ? line.get("count").getAsInt() : 0;
        if (count < 1 || count > 100 || count > Store.i(product, "stock")) return false;
        JsonObject extra = extra(store, product);
        Set<String> own = new LinkedHashSet<>();
        for (String key : new String[]{"colors", "sizes"}) for (JsonElement e : array(extra, key)) own.add(Store.s(e.getAsJsonObject(), "uuid"));
        if (line.has("attributes_uuid") && line.get("attributes_uuid").isJsonArray()) {
            for (JsonElement a : line.getAsJsonArray("attributes_uuid")) if (!own.contains(a.getAsString())) return false;
        }
        return true;
    }

    private static JsonObject city(Store store, int id) {
        for (JsonElement e : shop(store).getAsJsonArray("cities")) if (Store.i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject province(Store store, int id) {
        for (JsonElement e : shop(store).getAsJsonArray("provinces")) if (Store.i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    private static List<JsonObject> addresses(Store store, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.objects("shop_addresses")) if (Store.s(a, "user_uuid").equals(Store.s(user, "uuid"))) out.add(a);
        return out;
    }

    /** An address as Obj_Address. */
    private static JsonObject address(Store store, JsonObject a) {
        JsonObject city = city(store, Store.i(a, "city_id"));
        JsonObject province = province(store, Store.i(city, "province_id"));
        JsonObject o = new JsonObject();
        o.addProperty("uuid", Store.s(a, "uuid"));
        o.addProperty("address", Store.s(a, "address"));
        o.addProperty("postal_code", Store.s(a, "postal_code"));
        o.addProperty("city_id", Store.i(city, "id"));
        o.addProperty("city_name", Store.s(city, "name"));
        o.addProperty("province_id", Store.i(province, "id"));
        o.addProperty("province_name", Store.s(province, "name"));
        return o;
    }

    private static String addressText(Store store, JsonObject a) {
        JsonObject o = address(store, a);
        return Store.s(o, "province_name") + "، " + Store.s(o, "city_name") + "، " + Store.s(o, "address") + " - کد پستی " + Store.s(o, "postal_code");
    }

    /** An invoice as Obj_Order. */
    private static JsonObject order(JsonObject order) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"uuid", "total_price", "address"}) o.addProperty(key, Store.s(order, key));
        o.add("list", order.getAsJsonArray("list").deepCopy());
        return o;
    }
}
