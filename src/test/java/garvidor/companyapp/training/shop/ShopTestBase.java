package garvidor.companyapp.training.shop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Host;

/** What the shop area's tests share: the host, the basket table, what the top screen shows. */
public abstract class ShopTestBase {
    protected static final String LOGIN = "tap:cl_profile_main;type:et_mobile=09120000001;tap:tv_submit;sms:et_code;tap:tv_submit";
    protected Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.print = false;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The rows of the bascket_list table. */
    protected List<Obj_BascketList_Offline> basket() {
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication());
        db.open();
        List<Obj_BascketList_Offline> rows = db.SELECT_ITEM_BASCKETLIST();
        db.close();
        return rows;
    }

    /** Whether the top screen shows the text (after its view's id name, if any). */
    protected boolean shows(String text) {
        return shows(host.texts(), text);
    }

    protected static boolean shows(List<String> texts, String text) {
        for (String shown : texts) if (shown.equals(text) || shown.endsWith("=" + text)) return true;
        return false;
    }

    /** Taps the view and reads the screen at once, before a short Snackbar goes away. */
    protected List<String> tapAndRead(String id) throws Exception {
        host.find(host.root(), id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = host.texts();
        host.settle();
        return texts;
    }

    /** Picks item N of a spinner, as the user does from its drop-down. */
    protected void pick(String spinner, int position) throws Exception {
        ((Spinner) host.find(host.root(), spinner)).setSelection(position);
        host.settle();
    }
}
