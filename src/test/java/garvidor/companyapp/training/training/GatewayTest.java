/*
 * Follows an online training purchase out to the browser and back into the app through the payment
 * deep link. The link is delivered to Act_Callback_Peyment with the gateway's query parameters.
 * Its status parameter decides where the app lands, and the training only shows as bought once the
 * store holds the purchase.
 */
package garvidor.companyapp.training.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import garvidor.companyapp.training.Component.ClsSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** Online payment: the gateway in the browser, and its return by the deep link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class GatewayTest extends TrainingTestBase {
    static final String DESIGN = "tap:tv_more_train;row:recycler_categories=1/tv_title;row:recycler_Train_Product=0";

    @Test
    public void onlinePaymentGoesToTheGatewayAndComesBackByTheDeepLink() throws Exception {
        // Pay online, then Next with no discount code, fires the gateway URL for order-1 and
        // leaves the training page on top.
        host.start().login("09120000001").steps(DESIGN + ";tap:tv_payment;tap:tv_pay_online;tap:tvNext");
        Intent browser = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://pay.training-host.example/pay?order=order-1", browser.getDataString());
        assertEquals("Act_Training_Single_Percent", top());
        assertFalse(bought("u-1", "tr-2"));

        // the gateway answers unpaid; its link back starts the app again at home, nothing opened
        String back = "http://nimcat/payment?type_link=training&value_link=tr-2&wallet=0&total_price=250000&status=-1";
        // setClassName delivers the link straight to the callback activity, as the browser's deep
        // link would.
        host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(back)).setClassName(host.top(), "garvidor.companyapp.training.Base_Partion.Act_Callback_Peyment"));
        host.settle();
        assertEquals("Act_Main", top());
        // An unpaid return opens the main screen with an empty type_link, so no page is opened,
        // and the stored wallet reads 0.
        assertEquals("", host.top().getIntent().getStringExtra("type_link"));
        assertEquals("0", new ClsSharedPreference(host.top()).getWallet());
        assertFalse(bought("u-1", "tr-2"));

        // a paid return (the billing service recorded the purchase) opens the bought training
        store.recordPurchase("u-1", "tr-2");
        // The same link with status=1 opens the training page for value_link. The purchase
        // recorded just before makes that page load as paid.
        host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(back.replace("status=-1", "status=1"))).setClassName(host.top(), "garvidor.companyapp.training.Base_Partion.Act_Callback_Peyment"));
        host.settle();
        assertEquals("Act_Training_Single_Percent", top());
        assertEquals("tr-2", host.top().getIntent().getStringExtra("product_uuid"));
        assertTrue(host.texts().toString().contains("tv_title=طراحی رابط کاربری, tv_price=پرداخت شده"));
    }
}
