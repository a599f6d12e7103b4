// Part of the stand-in for the app's backend (stubs/server): the payment area's calls and the payment gateway's page.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * applyDiscountCode, submit_payment_online, submit_payment_wallet, and the stand-in of the online
 * gateway (a billing service): the page GATEWAY_HOST/pay?order=ID, which always answers "unpaid"
 * and links back to the app's deep link http://nimcat/... with status=-1; it never records a
 * purchase. Only what has a price can be bought ("0" free, "-1" not sold alone, "-2" bought,
 * "-3" earlier classes first are refused). Discount codes: data.json "discount_codes"
 * ({code, percent, product_uuid: "" for every product, else that product and what it holds}).
 * Gateway orders live in the store's section "payment_orders".
 */
public final class PaymentApi implements Api {
    public static final String GATEWAY_HOST = "pay.training-host.example";

    @Override
    public void register(Map<String, Handler> routes, Store store) {
        // Both payment dialogs: checks a code against a product and answers the discounted price.
        routes.put("applyDiscountCode", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            JsonObject product = store.product(form.get("product_uuid"));
            if (product == null) return Reply.notFound("مورد یافت نشد");
            String refusal = refusal(store.price(product, user));
            if (refusal != null) return Reply.ok(discountReply(false, refusal, store.price(product, user)));
            long price = Long.parseLong(store.price(product, user));
            String code = form.getOrDefault("code", "").trim();
            if (code.isEmpty()) return Reply.ok(discountReply(false, "کد تخفیف نباید خالی باشد", String.valueOf(price)));
            JsonObject discount = discount(store, code, product);
            if (discount == null) return Reply.ok(discountReply(false, "کد تخفیف معتبر نیست", String.valueOf(price)));
            return Reply.ok(discountReply(true, Store.i(discount, "percent") + " درصد تخفیف",
                    String.valueOf(discounted(price, discount))));
        });

        // Dialog_Codeoff: 200 with the gateway address; 201 when settled without it (status true: a
        // code covered the whole price) or refused (status false, with the reason).
        routes.put("submit_payment_online", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            JsonObject product = store.product(target(form));
            if (product == null) return Reply.notFound("مورد یافت نشد");
            String refusal = refusal(store.price(product, user));
            if (refusal != null) return Reply.created(Reply.status(false, refusal));
            long amount = Long.parseLong(store.price(product, user));
            String code = form.getOrDefault("code", "").trim();
            if (!code.isEmpty()) {
                JsonObject discount = discount(store, code, product);
                if (discount == null) return Reply.created(Reply.status(false, "کد تخفیف معتبر نیست"));
                amount = discounted(amount, discount);
            }
            if (amount == 0) {
                store.recordPurchase(Store.s(user, "uuid"), Store.s(product, "uuid"));
                return Reply.created(Reply.status(true, "پرداخت موفق"));
            }
            JsonObject order = new JsonObject();
            String id = "order-" + store.next("payment_order");
            order.addProperty("id", id);
            order.addProperty("user_uuid", Store.s(user, "uuid"));
            order.addProperty("product_uuid", Store.s(product, "uuid"));
            order.addProperty("amount", amount);
            order.addProperty("status", "unpaid");
            store.list("payment_orders").add(order);
            JsonObject body = Reply.status(true, "");
            body.addProperty("url", "http://" + GATEWAY_HOST + "/pay?order=" + id);
            return Reply.ok(body);
        });

        // Dialog_Codeoffe_wallet (product in course_uuid): pays only with enough balance, records
        // the purchase and answers the new balance; refusals are status false with the reason.
        routes.put("submit_payment_wallet", form -> {
            JsonObject user = store.userFor(form);
            if (user == null) return Reply.unauthorized();
            JsonObject product = store.product(target(form));
            if (product == null) return Reply.notFound("مورد یافت نشد");
            String userUuid = Store.s(user, "uuid");
            long balance = store.wallet(userUuid);
            String refusal = refusal(store.price(product, user));
            if (refusal != null) return Reply.ok(walletReply(false, refusal, balance));
            long amount = Long.parseLong(store.price(product, user));
            String code = form.getOrDefault("code", "").trim();
            if (!code.isEmpty()) {
                JsonObject discount = discount(store, code, product);
                if (discount == null) return Reply.ok(walletReply(false, "کد تخفیف معتبر نیست", balance));
                amount = discounted(amount, discount);
            }
            if (balance < amount) return Reply.ok(walletReply(false, "موجودی کیف پول کافی نیست", balance));
            store.setWallet(userUuid, balance - amount);
            store.recordPurchase(userUuid, Store.s(product, "uuid"));
            return Reply.ok(walletReply(true, "پرداخت موفق", balance - amount));
        });
    }

    /**
     * The gateway's page for GET GATEWAY_HOST{path}?{query}: an order's page saying it is unpaid,
     * with the return link into the app; null (404) for anything else.
     */
    public static String gatewayPage(Store store, String path, Map<String, String> query) {
        if (!"/pay".equals(path)) return null;
        JsonObject order = null;
        for (JsonObject o : store.objects("payment_orders")) if (Store.s(o, "id").equals(query.get("order"))) order = o;
        if (order == null) return null;
        JsonObject product = store.product(Store.s(order, "product_uuid"));
        String typeLink = Store.s(product, "type");
        String valueLink = Store.s(product, "uuid");
        if ("file".equals(typeLink)) {
            typeLink = "course";
            valueLink = Store.s(product, "parent_uuid");
        }
        // Act_Callback_Peyment reads the parameters by position: type_link, value_link, wallet,
        // total_price, status.
        String back = "http://nimcat/payment?type_link=" + typeLink + "&value_link=" + valueLink
                + "&wallet=" + store.wallet(Store.s(order, "user_uuid")) + "&total_price=" + Store.s(order, "amount")
                + "&status=-1";
        return "<!DOCTYPE html><html dir=\"rtl\"><head><meta charset=\"utf-8\"><title>درگاه پرداخت</title></head><body>"
                + "<h3>درگاه پرداخت (نمونه)</h3><p>سفارش " + Store.s(order, "id") + " – مبلغ " + Store.s(order, "amount") + " تومان</p>"
                + "<p id=\"status\">پرداخت انجام نشد</p>"
                + "<p><a id=\"back\" href=\"" + back + "\">بازگشت به برنامه</a></p></body></html>";
    }

    /** Why a price code cannot be paid, or null when it is an amount. */
    private static String refusal(String price) {
        switch (price) {
            case "-2":
                return "این مورد قبلا خریداری شده است";
            case "0":
                return "این مورد رایگان است";
            case "-1":
                return "این مورد به تنهایی فروخته نمی شود";
            case "-3":
                return "ابتدا باید کلاس های قبلی را خریداری کنید";
            default:
                try {
                    return Long.parseLong(price) > 0 ? null : "این مورد قابل خرید نیست";
                } catch (NumberFormatException e) {
                    return "این مورد قابل خرید نیست";
                }
        }
    }

    /** The product paid for: product_uuid, or course_uuid when product_uuid is empty (wallet dialog). */
    private static String target(Map<String, String> form) {
        String uuid = form.getOrDefault("product_uuid", "");
        return uuid.isEmpty() ? form.getOrDefault("course_uuid", "") : uuid;
    }

    /** The discount code (case ignored) if it applies to the product (directly or through a parent), else null. */
    private static JsonObject discount(Store store, String code, JsonObject product) {
        for (JsonElement e : store.list("discount_codes")) {
            JsonObject d = e.getAsJsonObject();
            if (!Store.s(d, "code").equalsIgnoreCase(code)) continue;
            String only = Store.s(d, "product_uuid");
            if (only.isEmpty() || only.equals(Store.s(product, "uuid"))) return d;
            for (JsonObject parent : store.ancestors(product)) if (only.equals(Store.s(parent, "uuid"))) return d;
        }
        return null;
    }

    private static long discounted(long price, JsonObject discount) {
        int percent = Math.max(0, Math.min(100, Store.i(discount, "percent")));
        return price * (100 - percent) / 100;
    }

    private static JsonObject discountReply(boolean status, String message, String priceNew) {
        JsonObject body = Reply.status(status, message);
        body.addProperty("priceNew", priceNew);
        return body;
    }

    private static JsonObject walletReply(boolean status, String message, long wallet) {
        JsonObject body = Reply.status(status, message);
        body.addProperty("wallet", String.valueOf(wallet));
        return body;
    }
}
