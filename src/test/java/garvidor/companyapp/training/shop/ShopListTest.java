/*
 * Walks the shop from its product list into the local basket. The first case is a full sign-up
 * followed by a count change, the server check and saving an address. The second shows how spinner
 * choices on a product merge into or split off basket lines. The third is the login gate for a
 * guest. basket() reads the local table, and the saved address is read back from the server store.
 */
package garvidor.companyapp.training.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Activity.Act_CompeleteInfo;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The shop list, one product and what goes into the basket. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class ShopListTest extends ShopTestBase {

    /** Done when: a new user puts a product in the basket, changes its count, has it checked and saves the address. */
    @Test
    public void newUserBasketCheckAndAddress() throws Exception {
        // Sign-up path: the mobile number, name, family name and gender, then sms:et_code fills
        // the activation code before submitting. The final step taps plus on the first basket row,
        // raising its count from 1 to 2.
        host.start().steps("tap:cl_profile_main;type:et_mobile=09121111111;tap:tv_submit;type:et_name=Mina;type:et_family=Jafari;"
                + "tap:radio_woman;tap:tv_submit;sms:et_code;tap:tv_submit;tap:tv_more_shop;row:rvList=0;tap:tv_add_bascket;"
                + "tap:rl_basket;row:rvList=0/tv_plus_count");
        assertEquals(2, basket().get(0).getCount());
        // The basket total for the two copies.
        assertTrue(shows("tv_total_price=۱۵۳,۰۰۰"));
        host.steps("tap:tv_pay");
        // Paying from the basket, once the server check passes, opens the completion screen with
        // the name typed at sign-up.
        assertTrue(host.top() instanceof Act_CompeleteInfo);
        assertTrue(shows("tv_name=Mina Jafari"));
        // No province or city is picked here, and the longer address with a ten-digit postcode
        // passes the form's checks.
        host.steps("tap:tv_add_address;type:et_address=خیابان آزادی پلاک ۱۰;type:et_postcode=1234567890;tap:tv_submit");
        assertTrue(host.top() instanceof Act_CompeleteInfo);
        assertTrue(shows("tv_address=خیابان آزادی پلاک ۱۰"));
        JsonObject saved = host.server.store().list("shop_addresses").get(0).getAsJsonObject();
        // The saved address belongs to the uuid the app stored for the new user.
        assertEquals(new ClsSharedPreference(RuntimeEnvironment.getApplication()).get_uuid(), saved.get("user_uuid").getAsString());
        assertEquals("1234567890", saved.get("postal_code").getAsString());
    }

    /** Title, price, details and choices; the same choice adds to its line's count, another choice is a line of its own. */
    @Test
    public void productChoicesMakeBasketLines() throws Exception {
        host.start().steps(LOGIN + ";tap:tv_more_shop");
        assertTrue(shows("tv_title_item_trains_allTrains=کتاب آموزش پایتون"));
        // Row 1 is the second product, which has a colour spinner and details.
        host.steps("row:rvList=1");
        for (String text : new String[]{"tv_product_title=دفترچه تمرین زبان", "tv_price=۴۰,۰۰۰ تومان", "کاغذ: تحریر ۸۰ گرمی", "text1=A5"})
            assertTrue(text, shows(text));
        // Colour 1 plus two adds merges into one line of count 2. Colour 0 plus one add makes a
        // second line of count 1.
        pick("sp_color", 1);
        host.steps("tap:tv_add_bascket;tap:tv_add_bascket");
        pick("sp_color", 0);
        host.steps("tap:tv_add_bascket");
        List<Obj_BascketList_Offline> rows = basket();
        assertEquals(2, rows.size());
        // The line's item_uuid joins the product, colour and size uuids with underscores, so each
        // choice gets its own line.
        assertEquals("sh-2_col-2_size-1", rows.get(0).getItem_uuid());
        assertEquals(2, rows.get(0).getCount());
        assertEquals(1, rows.get(1).getCount());
        // The basket badge counts lines (2), not items (3).
        assertTrue(shows("tv_count_basket=۲"));
        host.steps("tap:rl_basket");
        assertTrue(host.top() instanceof Act_List_Buy_Packet);
        assertTrue(shows("tv_description_attr=قرمز"));
    }

    @Test
    public void guestMustLogInToAddToBasket() throws Exception {
        // Without logging in, adding to the basket shows a login dialog instead.
        host.start().steps("tap:tv_more_shop;row:rvList=0;tap:tv_add_bascket");
        assertTrue(shows("برای استفاده ابتدا وارد حساب کاربری شوید"));
        host.steps("tap:tv_ok_dialog");
        // Confirming the dialog opens the login screen, and nothing was written to the basket.
        assertTrue(host.top() instanceof Act_Login);
        assertTrue(basket().isEmpty());
    }
}
