/*
 * Seeds an address for user u-1 in the server store before starting, so the completion step
 * proceeds to the invoice. The test then checks the invoice lines, the total and what paying does.
 * Paying creates a payment order on the server and fires an ACTION_VIEW intent, which the host
 * records in host.external instead of opening a browser.
 */
package garvidor.companyapp.training.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Activity.Act_CompeleteInfo;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity.Act_CreateFactor;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The invoice and its payment. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class InvoiceTest extends ShopTestBase {

    /** The invoice's lines and total; paying opens the gateway stand-in in the browser, which leaves it unpaid. */
    @Test
    public void invoicePaysThroughTheGatewayUnpaid() throws Exception {
        // Added before host.start() so the address is already on file when the completion screen
        // loads.
        JsonObject address = new JsonObject();
        address.addProperty("uuid", "address-u1");
        address.addProperty("user_uuid", "u-1");
        address.addProperty("address", "خیابان آزادی پلاک ۱۰");
        address.addProperty("postal_code", "1234567890");
        address.addProperty("city_id", 11);
        host.server.store().list("shop_addresses").add(address);
        // Two add taps on the same product give one line with a count of 2, as the invoice shows.
        host.start().steps(LOGIN + ";tap:tv_more_shop;row:rvList=0;tap:tv_add_bascket;tap:tv_add_bascket;tap:rl_basket;tap:tv_pay;tap:tv_continue");
        assertTrue(host.top() instanceof Act_CreateFactor);
        for (String text : new String[]{"tv_productName_factorList=کتاب آموزش پایتون", "tv_count_factorList=2", "tv_total_price=۱۵۳,۰۰۰ تومان"})
            assertTrue(text, shows(text));
        host.steps("tap:tv_pay");
        // The last recorded external intent is the one fired by paying.
        Intent browser = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("pay.training-host.example", browser.getData().getHost());
        JsonObject payment = host.server.store().list("payment_orders").get(0).getAsJsonObject();
        // The order's amount is the invoice total as a plain number: 153000 for the displayed
        // ۱۵۳,۰۰۰.
        assertEquals("153000", payment.get("amount").getAsString());
        assertEquals("unpaid", payment.get("status").getAsString());
        // After the hand-off the app stays on the completion screen and the basket keeps its count
        // of 2, since the order is unpaid.
        assertTrue(host.top() instanceof Act_CompeleteInfo);
        assertEquals(2, basket().get(0).getCount());
    }
}
