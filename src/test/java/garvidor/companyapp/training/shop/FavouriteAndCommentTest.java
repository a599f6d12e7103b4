/*
 * Covers two product screens reached outside the shop list. The first is the favourites list
 * opened from the navigation drawer, whose contents are toggled by a product page's favourite
 * icon. The second is the comments screen, opened directly by an Intent carrying only
 * product_uuid. Server state is checked through host.server.store() and the screen through
 * shows().
 */
package garvidor.companyapp.training.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.FavProduct.Act_FavProduct;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** Favourite products and a product's comments. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class FavouriteAndCommentTest extends ShopTestBase {

    /** From the drawer; a product made favourite shows up, and the list reloads after it is taken off. */
    @Test
    public void favouriteProductsFromTheDrawer() throws Exception {
        // Drawer row 5 opens the favourites list, which starts empty for this user.
        host.start().steps(LOGIN + ";row:rv_navigation_drawer=5");
        assertTrue(host.top() instanceof Act_FavProduct);
        assertTrue(shows("tvNoitem=محصولی یافت نشد"));
        host.steps("back;tap:tv_more_shop;row:rvList=0;tap:iv_fav;back;back;row:rv_navigation_drawer=5");
        // The favourite is stored on the server under user u-1 for product sh-1.
        assertTrue(host.server.store().favourites("u-1").contains("sh-1"));
        assertTrue(shows("tv_title=کتاب آموزش پایتون"));
        // Opening the favourite, toggling its icon off and going back shows the list empty again,
        // so it reloads from the server on return.
        host.steps("row:rvList=0;tap:iv_fav;back");
        assertTrue(host.top() instanceof Act_FavProduct);
        assertTrue(shows("tvNoitem=محصولی یافت نشد"));
        assertFalse(shows("tv_title=کتاب آموزش پایتون"));
    }

    /** The "commentshopproduct" push opens the product's comments. */
    @Test
    public void commentPushShowsTheProductsComments() throws Exception {
        host.start().steps(LOGIN);
        // Started the way a notification would start it, with only the product_uuid extra. sh-1
        // has a comment, and sh-2 has none, which gives the empty message.
        host.launch(new Intent(RuntimeEnvironment.getApplication(), Act_CommentProduct.class).putExtra("product_uuid", "sh-1"));
        host.settle();
        assertTrue(shows("tv_user_name=رضا حسینی"));
        assertTrue(shows("tv_description=کتاب خوبی است و مثال های زیادی دارد."));
        host.launch(new Intent(RuntimeEnvironment.getApplication(), Act_CommentProduct.class).putExtra("product_uuid", "sh-2"));
        host.settle();
        assertTrue(shows("tvNoitem=نظری ثبت نشده است"));
    }
}
