/*
 * Drives the delivery-address form from the payment step through the host's scripted steps and
 * checks it against the server store. Two bad inputs are refused with nothing saved. A province
 * and city are then picked, and the new address is saved and shown. Reopening the form edits that
 * same record. The addresses array is read from the store once, and the later size and field
 * assertions rely on it following the saves made afterwards.
 */
package garvidor.companyapp.training.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Activity.Act_add_new_address;
import garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Activity.Act_CompeleteInfo;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The delivery address. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class AddressTest extends ShopTestBase {

    /** The form's checks, cities of the chosen province from the server, a new address and an edit of it. */
    @Test
    public void addressIsCheckedThenSavedAndEdited() throws Exception {
        // Continuing from the completion screen with no address on file raises the toast checked
        // next instead of moving on.
        host.start().steps(LOGIN + ";tap:tv_more_shop;row:rvList=0;tap:tv_add_bascket;tap:rl_basket;tap:tv_pay;tap:tv_continue");
        assertEquals("ابتدا آدرس تحویل را ثبت کنید", ShadowToast.getTextOfLatestToast());
        host.steps("tap:tv_add_address;type:et_address=کوچه ۵;type:et_postcode=1234567890");
        // tapAndRead captures the screen before settling, because the form's error is only shown
        // briefly. Here the short street address fails even though the postcode has ten digits.
        assertTrue(shows(tapAndRead("tv_submit"), "آدرس را بررسی نمایید"));
        host.steps("type:et_address=خیابان چهارباغ پلاک ۲۰;type:et_postcode=12345");
        // With the longer address accepted, the five-digit postcode is the check that fails next.
        assertTrue(shows(tapAndRead("tv_submit"), "کد پستی را بررسی نمایید"));
        JsonArray addresses = host.server.store().list("shop_addresses");
        // Neither refused submit reached the server.
        assertEquals(0, addresses.size());
        pick("sp_state", 1);
        // Position 1 in each spinner. Choosing the province loads its cities from the server,
        // which the city pick depends on.
        pick("sp_city", 1);
        assertTrue(shows("tv_name_spinner=کاشان"));
        host.steps("type:et_postcode=8131612345;tap:tv_submit");
        assertEquals("آدرس جدید اضافه شد", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof Act_CompeleteInfo);
        assertTrue(shows("tv_city=اصفهان، کاشان"));
        // The saved record holds the picked city's id, 22, not its name.
        assertEquals(22, addresses.get(0).getAsJsonObject().get("city_id").getAsInt());

        // With an address already on file, the same control opens the form prefilled with it.
        host.steps("tap:tv_add_address");
        assertTrue(host.top() instanceof Act_add_new_address);
        assertTrue(shows("tv_name_spinner=کاشان"));
        host.steps("type:et_address=خیابان چهارباغ پلاک ۲۲;tap:tv_submit");
        assertEquals("آدرس ویرایش شد", ShadowToast.getTextOfLatestToast());
        // The edit changed the existing record rather than appending a second address.
        assertEquals(1, addresses.size());
        assertTrue(shows("tv_address=خیابان چهارباغ پلاک ۲۲"));
    }
}
