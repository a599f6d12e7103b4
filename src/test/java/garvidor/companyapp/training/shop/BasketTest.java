/*
 * Exercises the basket list reached from the navigation drawer. One product added in the shop is
 * driven by the plus and minus controls, then checked by the server's stock check on pay, then
 * deleted. A separate run loses its server session before paying. Basket state is read straight
 * from the local bascket_list table through basket(), and the line count through
 * ClsSharedPreference, so the assertions check storage as well as the screen.
 */
package garvidor.companyapp.training.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** The basket, its counts and the server check. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class BasketTest extends ShopTestBase {

    /** Counts stay within 1..100; a line the server refuses is marked and removed; delete empties the basket; the stored count of lines follows. */
    @Test
    public void basketCountsCheckAndDelete() throws Exception {
        // The last step taps minus on a line already at 1, which the next assertion shows leaves
        // it at 1, the lower bound.
        host.start().steps(LOGIN + ";tap:tv_more_shop;row:rvList=0;tap:tv_add_bascket;back;back;row:rv_navigation_drawer=6;"
                + "row:rvList=0/tv_minus_count");
        assertTrue(host.top() instanceof Act_List_Buy_Packet);
        assertEquals(1, basket().get(0).getCount());
        RecyclerView list = (RecyclerView) host.find(host.root(), "rvList");
        View plus = host.find(list.findViewHolderForAdapterPosition(0).itemView, "tv_plus_count");
        // 120 taps, each followed by idling the main looper so its click is handled before the
        // next. The count stops at 100 instead of reaching 121.
        for (int i = 0; i < 120; i++) {
            plus.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        host.settle();
        assertEquals(100, basket().get(0).getCount());
        assertTrue(shows("tv_count=100"));
        host.steps("tap:tv_pay");    // 100 is more than the 10 in stock
        assertTrue(host.top() instanceof Act_List_Buy_Packet);
        assertTrue(shows("tv_price=موجود نمی باشد"));
        // The refused line is dropped from the local table and the stored line count drops to 0.
        // The row stays on screen marked unavailable, so it can still be deleted below.
        assertTrue(basket().isEmpty());
        ClsSharedPreference preferences = new ClsSharedPreference(RuntimeEnvironment.getApplication());
        assertEquals(0, preferences.getcount_paket());
        // Deleting the remaining row and confirming the dialog keeps the count at 0 and shows the
        // empty-basket message with no pay button.
        host.steps("row:rvList=0/iv_delete;tap:tv_ok_dialog");
        assertEquals(0, preferences.getcount_paket());
        assertTrue(shows("tvNoitem=سبد خرید شما خالیست"));
        assertFalse(shows("tv_pay=ادامه فرایند خرید"));
    }

    @Test
    public void refusedSessionAtCheckLogsOut() throws Exception {
        host.start().steps(LOGIN + ";tap:tv_more_shop;row:rvList=0;tap:tv_add_bascket;tap:rl_basket");
        // Clearing the server's sessions makes the next authenticated call fail, here the stock
        // check behind pay.
        host.server.store().sessions.clear();
        host.steps("tap:tv_pay");
        // A refused session returns the user to the main screen with the logged-in flag cleared.
        assertTrue(host.top() instanceof Act_Main);
        assertFalse(new ClsSharedPreference(RuntimeEnvironment.getApplication()).isLoggedIn());
    }
}
