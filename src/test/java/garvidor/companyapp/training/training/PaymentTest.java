/*
 * Buys the design training tr-2 through its payment sheet. The cases cover the login gate for
 * guests, the online dialog's discount-code checks and price display, and wallet payment, which is
 * refused on a low balance and then succeeds with a code. Balances are set in the store between
 * steps, and bought() and store.wallet() read the server side after each attempt.
 */
package garvidor.companyapp.training.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Component.ClsSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** Buying a training: the payment sheet, discount codes, the wallet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class PaymentTest extends TrainingTestBase {
    static final String DESIGN = "tap:tv_more_train;row:recycler_categories=1/tv_title;row:recycler_Train_Product=0";

    @Test
    public void theSheetOpensTheDialogsWhereDiscountCodesApply() throws Exception {
        // a guest is asked to log in first
        host.start().steps(DESIGN + ";tap:tv_payment");
        // A guest tapping pay gets the login prompt rather than the sheet.
        assertTrue(texts().contains("برای استفاده ابتدا وارد حساب کاربری شوید"));
        // Three backs step out of the prompt and the screens behind it, then the same path is
        // repeated logged in.
        host.steps("back;back;back").login("09120000001").steps(DESIGN + ";tap:tv_payment");
        // The sheet's heading has no view id name, so it appears as bare text ahead of the two
        // options.
        assertEquals("[روش پرداخت را انتخاب کنید, tv_pay_bag=پرداخت از کیف پول, tv_pay_online=پرداخت آنلاین]", texts());
        host.steps("tap:tv_pay_online");
        assertEquals("Dialog_Codeoff", top());
        assertEquals("tr-2", host.top().getIntent().getStringExtra("uuid_value"));
        assertEquals("training", host.top().getIntent().getStringExtra("type_param"));
        assertTrue(texts().contains("tvPrice=۲۵۰,۰۰۰ تومان"));

        // An empty code and an unknown code are each refused with a toast, and the discounted
        // price stays hidden.
        host.steps("tap:tvOkOff");
        assertEquals("کد تخفیف نباید خالی باشد", ShadowToast.getTextOfLatestToast());
        host.steps("type:edtOff=NOPE;tap:tvOkOff");
        assertEquals("کد تخفیف معتبر نیست", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, visibility("tvPriceOff"));
        // OFF30 takes 30 percent off: 250,000 minus 75,000 gives 175,000. The old price is then
        // struck through.
        host.steps("type:edtOff=OFF30;tap:tvOkOff");
        assertTrue(texts().contains("tvPrice=۲۵۰,۰۰۰ تومان, tvPriceOff=۱۷۵,۰۰۰ تومان, tvPersentOff=۳۰ درصد تخفیف"));
        TextView oldPrice = (TextView) host.find(host.root(), "tvPrice");
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Applying a code on its own buys nothing.
        assertFalse(bought("u-1", "tr-2"));
    }

    @Test
    public void walletPaysOnlyWithEnoughBalanceAndTheTrainingRestartsBought() throws Exception {
        // A balance of 100000 is below the 250000 price, so wallet payment is refused, the dialog
        // stays open and the balance is unchanged.
        store.setWallet("u-1", 100000);
        host.start().login("09120000001").steps(DESIGN + ";tap:tv_payment;tap:tv_pay_bag;tap:tvNext");
        assertEquals("موجودی کیف پول کافی نیست", ShadowToast.getTextOfLatestToast());
        assertEquals("Dialog_Codeoffe_wallet", top());
        assertFalse(bought("u-1", "tr-2"));
        assertEquals(100000, store.wallet("u-1"));

        store.setWallet("u-1", 300000);
        // Taken while the wallet dialog is on top, so the later assertNotSame shows a different
        // activity has replaced it.
        Activity page = host.top();
        // Retrying in the same dialog with OFF10: 250,000 less 10 percent is 225,000, and 300,000
        // minus 225,000 leaves 75,000.
        host.steps("type:edtOff=OFF10;tap:tvNext");
        assertEquals("پرداخت موفق", ShadowToast.getTextOfLatestToast());
        assertTrue(bought("u-1", "tr-2"));
        assertEquals(75000, store.wallet("u-1"));
        // The app's cached wallet matches the server balance.
        assertEquals("75000", new ClsSharedPreference(host.top()).getWallet());
        // the training page is opened again, now bought
        assertEquals("Act_Training_Single_Percent", top());
        assertNotSame(page, host.top());
        String texts = host.texts().toString();
        assertTrue(texts, texts.contains("tv_title=طراحی رابط کاربری, tv_price=پرداخت شده"));
        assertTrue(texts, texts.contains("tv_title=اصول رنگ, tv_count_file=4 کلاس, tv_price=پرداخت شده"));
        // Once the training is bought, its payment bar is hidden.
        assertEquals(View.GONE, host.find(host.root(), "rl_payment").getVisibility());
    }
}
