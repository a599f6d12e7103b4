/*
 * Robolectric tests of the all-trainings screen and the drawer's my-trainings list. Extra
 * categories and trainings are added to the store's lists before start so the paging can be seen,
 * ten items a page by the counts asserted: a tall category loads a second page when scrolled to
 * its last row, and a full page of categories followed by an empty one leaves the screen and its
 * trainings as they were. The drawer test shows the empty state, then records a purchase and
 * reopens the list.
 */
package garvidor.companyapp.training.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import garvidor.companyapp.training.shadows.ShadowGooglePlayServicesUtilLight;

/** All trainings by category (paged), and my trainings from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGooglePlayServicesUtilLight.class)
public class TrainingListTest extends TrainingTestBase {

    @Test
    public void allTrainingsByCategoryPageByPage() throws Exception {
        // twelve more trainings in the third category: two pages of ten
        JsonArray products = host.server.store().list("products");
        // deepCopy keeps the edits off tr-3 itself; with tr-3 the category holds thirteen
        // trainings, and sorts 11 to 22 keep tr-3 first, as row 0 later shows.
        for (int i = 1; i <= 12; i++) {
            JsonObject training = host.server.store().product("tr-3").deepCopy();
            training.addProperty("uuid", "tr-extra-" + i);
            training.addProperty("title", "تمرین " + i);
            training.addProperty("sort", 10 + i);
            products.add(training);
        }
        host.start().steps("tap:tv_more_train");
        assertEquals("Act_List_All_Train", top());
        String texts = host.texts().toString();
        assertTrue(texts, texts.contains("tv_title=برنامه نویسی, tv_title=طراحی, tv_title=زبان انگلیسی"));
        assertTrue(texts, texts.contains("tv_title_item_trains_allTrains=مقدمات پایتون, tv_price_item_trains_allTrains=رایگان"));

        host.steps("row:recycler_categories=2/tv_title");
        RecyclerView trains = (RecyclerView) host.find(host.root(), "recycler_Train_Product");
        // Picking the third category (row 2) replaces the list with its first page: ten of
        // thirteen, none from the first category.
        assertEquals(10, trains.getAdapter().getItemCount());
        texts = host.texts().toString();
        assertTrue(texts, texts.contains("tv_title_item_trains_allTrains=زبان انگلیسی گام به گام"));
        assertFalse(texts, texts.contains("مقدمات پایتون"));
        // the end of the list brings the second page
        trains.scrollToPosition(9);
        // settle lets the next page load; 10 plus the remaining 3 gives 13.
        host.settle();
        assertEquals("Act_List_All_Train", top());
        assertEquals(13, trains.getAdapter().getItemCount());
        // a card opens its training
        host.steps("row:recycler_Train_Product=0");
        assertEquals("tr-3", host.top().getIntent().getStringExtra("product_uuid"));
    }

    @Test
    public void aFullPageOfCategoriesKeepsTheScreenAndItsTrainings() throws Exception {
        // ten categories: one full page, then an empty second page
        JsonArray categories = host.server.store().list("categories");
        // Seven categories added to the three already in the store make ten.
        for (int i = 4; i <= 10; i++) {
            JsonObject category = new JsonObject();
            category.addProperty("uuid", "cat-" + i);
            category.addProperty("title", "دسته " + i);
            category.addProperty("image", "images/cat-1.png");
            category.addProperty("sort", i);
            categories.add(category);
        }
        host.start().steps("tap:tv_more_train");
        RecyclerView categoryList = (RecyclerView) host.find(host.root(), "recycler_categories");
        categoryList.scrollToPosition(9);
        host.settle();
        assertEquals("Act_List_All_Train", top());
        // The empty second page adds nothing and leaves the first category's trainings shown.
        assertEquals(10, categoryList.getAdapter().getItemCount());
        String texts = host.texts().toString();
        assertTrue(texts, texts.contains("tv_title_item_trains_allTrains=مقدمات پایتون"));
    }

    @Test
    public void myTrainingsFromTheDrawer() throws Exception {
        host.start().login("09120000001").steps("row:rv_navigation_drawer=3");
        assertEquals("Act_MyTrains", top());
        assertTrue(host.texts().contains("tvNoitem=موردی یافت نشد"));
        // a bought course puts its training on the list
        host.server.store().recordPurchase("u-1", "c-2-1");
        // Back and reopen so the list loads again with the purchase; tr-2 is the training that
        // holds course c-2-1, by the uuid its row opens.
        host.steps("back;row:rv_navigation_drawer=3");
        String texts = host.texts().toString();
        assertTrue(texts, texts.contains("tv_title_item_trains_allTrains=طراحی رابط کاربری"));
        host.steps("row:rvList=0");
        assertEquals("Act_Training_Single_Percent", top());
        assertEquals("tr-2", host.top().getIntent().getStringExtra("product_uuid"));
    }
}
