/*
 * Checks the categories list with its training counts, the trainings of one category, and a
 * category opened straight by intent. An unknown category id gives the server failure toast and
 * shows the retry layout. setUp only builds the Host, and each test starts it.
 */
package garvidor.companyapp.training.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Host;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class CategoryTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.print = false;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void categoriesThenOneCategorysTrainings() throws Exception {
        host.start().steps("tap:tv_more_category");
        assertEquals("Act_Category", host.top().getClass().getSimpleName());
        String list = host.texts().toString();
        // The texts joined as one string show a row's views side by side, so the title and count
        // of one row appear together, separated by a comma.
        assertTrue(list, list.contains("tv_title=برنامه نویسی, tv_count=2 دوره") && list.contains("tv_title=زبان انگلیسی, tv_count=1 دوره"));

        host.steps("row:rvList=0");
        assertEquals("Act_Category_Single", host.top().getClass().getSimpleName());
        String trainings = host.texts().toString();
        assertTrue(trainings, trainings.contains("tv_title=برنامه نویسی") && trainings.contains("=مقدمات پایتون") && trainings.contains("=جاوا پیشرفته"));
        // A training of another category must not appear in this one.
        assertTrue(trainings, !trainings.contains("=طراحی رابط کاربری"));

        // Row 1 opens its training, whose id arrives as product_uuid; the class name is matched by
        // prefix only.
        host.steps("row:rvList=1");
        assertTrue(host.top().getClass().getSimpleName().startsWith("Act_Training_Single"));
        assertEquals("tr-4", host.top().getIntent().getStringExtra("product_uuid"));
    }

    @Test
    public void categoryPushOpensItsTrainingsAndAGoneCategoryOffersRetry() throws Exception {
        host.start();
        // Launched straight with product_uuid, without going through the categories list.
        host.launch(new Intent(RuntimeEnvironment.getApplication(), Act_Category_Single.class).putExtra("product_uuid", "cat-3"));
        host.settle();
        String trainings = host.texts().toString();
        assertTrue(trainings, trainings.contains("tv_title=زبان انگلیسی") && trainings.contains("=زبان انگلیسی گام به گام"));

        // cat-gone makes the call fail; the screen toasts error_server_Failure and shows rlRetry
        // so the user can try again.
        host.launch(new Intent(RuntimeEnvironment.getApplication(), Act_Category_Single.class).putExtra("product_uuid", "cat-gone"));
        host.settle();
        assertEquals(host.top().getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, host.find(host.root(), "rlRetry").getVisibility());
    }
}
