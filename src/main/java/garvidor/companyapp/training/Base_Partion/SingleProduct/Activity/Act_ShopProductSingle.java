/*
 * onCreate reads product_uuid and calls getProduct. The presenter then calls showWait and
 * removeWait around the request, and either Response or one of the two failure callbacks. Response
 * stores product and fills the screen; tv_add_bascket relies on that stored product and on spinner
 * positions that match its colour and size lists. The basket is a local table reached through
 * DbAdapter, which is opened and closed around each use, and showCountBasket re-reads it after
 * every add and on every resume. Favourite taps go through the presenter to Favorite_Store, and
 * every logout callback ends in UnauthorizedPresenter.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import me.relex.circleindicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Obj_Attributes;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Obj_Color;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Obj_Size;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Slider.ImageSlideAdapter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * One shop product (extra product_uuid; from the shop list, search results, favourites and the
 * "shopproduct" push): pictures, title, price, stock, details, colour and size choice, rating,
 * comments and favourite. Add to basket writes a bascket_list row (or adds one to the count of the
 * same product with the same colour and size); the basket label shows the number of lines and
 * opens Act_List_Buy_Packet. The static instance lets the basket close this screen when the user
 * goes on shopping.
 */
public class Act_ShopProductSingle extends AppCompatActivity implements ShopProductSingleView, UnauthorizedView {

    /**
     * Set in onCreate to the newest instance. onDestroy clears it only if it still points here, so
     * an older screen being destroyed does not clear a newer one.
     */
    public static Act_ShopProductSingle act_shopProductSingle;

    @Inject
    RetrofitApiInterface retrofitApiInterface;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.nsvmain)
    NestedScrollView nsvmain;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.vp_slider)
    ViewPager vp_slider;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.tv_product_title)
    TextView tv_product_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_discountPrice)
    TextView tv_discountPrice;
    @BindView(R.id.tv_stock)
    TextView tv_stock;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.ll_color)
    LinearLayout ll_color;
    @BindView(R.id.sp_color)
    Spinner sp_color;
    @BindView(R.id.ll_size)
    LinearLayout ll_size;
    @BindView(R.id.sp_size)
    Spinner sp_size;
    @BindView(R.id.ll_attributes)
    LinearLayout ll_attributes;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_count_basket)
    TextView tv_count_basket;
    @BindView(R.id.iv_fav)
    ImageView iv_fav;
    @BindView(R.id.pb_fav)
    AVLoadingIndicatorView pb_fav;
    @BindView(R.id.tv_add_bascket)
    TextView tv_add_bascket;

    Context contInst;
    ClsSharedPreference sharedPreference;
    ShopProductSinglePresenter shopProductSinglePresenter;
    DbAdapter dbAdapter;
    Dialog_Custom Dialog_CustomeInst;
    Number_Formater_Aln number_formater_aln = new Number_Formater_Aln();
    String product_uuid;
    /**
     * Stays null until Response runs, so basket taps before the page loads do nothing.
     */
    Obj_Data product;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped so ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_product_single);
        ButterKnife.bind(this);
        contInst = this;
        act_shopProductSingle = this;
        sharedPreference = new ClsSharedPreference(contInst);
        dbAdapter = new DbAdapter(contInst);
        ((Global) getApplication()).getGitHubComponent().inject_ShopProductSingle(this);
        shopProductSinglePresenter = new ShopProductSinglePresenter(retrofitApiInterface, this, this);

        product_uuid = getIntent().getStringExtra("product_uuid");
        tv_title.setText("فروشگاه");
        // Offline, only the no-wifi panel appears; both retry buttons call getProduct again.
        getProduct();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here shows changes made on the basket screen when the user comes back.
        showCountBasket();
    }

    @Override
    protected void onDestroy() {
        if (act_shopProductSingle == this) act_shopProductSingle = null;
        super.onDestroy();
    }

    void getProduct() {
        if (Global.NetworkConnection()) {
            // The no-wifi panel is hidden before a retry loads, so it does not stay over the
            // content.
            rlNoWifi.setVisibility(View.GONE);
            shopProductSinglePresenter.Get_Product(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid);
        } else rlNoWifi.setVisibility(View.VISIBLE);
    }

    /** Number of basket lines, as the basket screen stores it. */
    void showCountBasket() {
        dbAdapter.open();
        int count = dbAdapter.SELECT_ITEM_BASCKETLIST().size();
        dbAdapter.close();
        // The count is also stored in preferences, so screens that read count_paket agree with
        // this label.
        sharedPreference.setcount_paket(count);
        tv_count_basket.setText(number_formater_aln.replaceEngToArb(String.valueOf(count)));
        // The label is hidden when the basket is empty instead of showing zero.
        tv_count_basket.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_back)
    void iv_back() {
        finish();
    }

    @OnClick({R.id.tvRetry, R.id.tvAll_tryconnection})
    void clicktvAll_tryconnection() {
        getProduct();
    }

    @OnClick(R.id.rl_basket)
    void rl_basket() {
        startActivity(new Intent(contInst, Act_List_Buy_Packet.class));
    }

    @OnClick(R.id.tv_comments)
    void tv_comments() {
        Intent intent = new Intent(contInst, Act_CommentProduct.class);
        intent.putExtra("product_uuid", product_uuid);
        startActivity(intent);
    }

    @OnClick(R.id.iv_fav)
    void iv_fav() {
        if (sharedPreference.isLoggedIn()) {
            // The result, including the new bookmark state, comes back through Favorite_Store.
            if (Global.NetworkConnection())
                shopProductSinglePresenter.set_favotite(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 1, 0);
            else Toast.makeText(contInst, R.string.check_net, Toast.LENGTH_SHORT).show();
        } else showdialogin();
    }

    @OnClick(R.id.tv_add_bascket)
    void tv_add_bascket() {
        if (product == null) return;
        if (!sharedPreference.isLoggedIn()) {
            showdialogin();
            return;
        }
        // getCount() can be null, so out of stock covers both null and values below 1. The button
        // stays tappable while it reads out of stock, and this check is what stops the add.
        if (product.getCount() == null || product.getCount() < 1) {
            Toast.makeText(contInst, "این محصول موجود نیست", Toast.LENGTH_SHORT).show();
            return;
        }
        // The chosen colour and size are the line's attributes; the same product with the same
        // choice is one line whose count grows (at most 100, as in the basket).
        JSONArray attributes = new JSONArray();
        // The line key is the product uuid followed by the chosen colour and size uuids. For
        // example, product p with colour c and size s gives p_c_s, and a product with sizes only
        // gives p_s.
        String item_uuid = product.getUuid();
        try {
            if (product.getColors() != null && product.getColors().size() > 0) {
                // The spinner position indexes the colour list directly; this holds because
                // Response fills sp_color from the same list in the same order.
                Obj_Color color = product.getColors().get(sp_color.getSelectedItemPosition());
                attributes.put(new JSONObject().put("attribute_uuid", color.getUuid()).put("title", "رنگ").put("description", color.getTitle()));
                item_uuid = item_uuid + "_" + color.getUuid();
            }
            if (product.getSizes() != null && product.getSizes().size() > 0) {
                Obj_Size size = product.getSizes().get(sp_size.getSelectedItemPosition());
                attributes.put(new JSONObject().put("attribute_uuid", size.getUuid()).put("title", "سایز").put("description", size.getTitle()));
                item_uuid = item_uuid + "_" + size.getUuid();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dbAdapter.open();
        Obj_BascketList_Offline line = null;
        // A linear scan over every basket row; if several rows share the key, the last one found
        // is used.
        for (Obj_BascketList_Offline row : dbAdapter.SELECT_ITEM_BASCKETLIST()) {
            if (item_uuid.equals(row.getItem_uuid())) line = row;
        }
        if (line == null) {
            Obj_BascketList_Offline item = new Obj_BascketList_Offline();
            item.setUuid(product.getUuid());
            item.setItem_uuid(item_uuid);
            item.setTitle(product.getTitle());
            item.setAttributes(attributes.toString());
            // The stored price follows the same rule as the display: discount_price when
            // discount_percent is above 0, otherwise price.
            item.setPrice(product.getDiscount_percent() > 0 ? product.getDiscount_price() : product.getPrice());
            item.setImage_path(product.getImagePath());
            item.setCount(1);
            dbAdapter.INSERT_BascketList(item, product.getCategory_title(), sharedPreference.get_uuid(), sharedPreference.get_api_token());
        } else if (line.getCount() < 100) {
            dbAdapter.UPDATE_BascketList(item_uuid, line.getCount() + 1);
        } else {
            // The database is closed here because this return skips the close below.
            dbAdapter.close();
            Toast.makeText(contInst, "حداکثر تعداد این محصول در سبد خرید است", Toast.LENGTH_SHORT).show();
            return;
        }
        dbAdapter.close();
        Toast.makeText(contInst, "به سبد خرید اضافه شد", Toast.LENGTH_SHORT).show();
        // Re-reads the table so the basket label matches the row just written.
        showCountBasket();
    }

    private void showdialogin() {
        // The dialog is kept in a field so both button handlers can dismiss it. OK also opens
        // Act_Login, and cancel only closes the dialog.
        Dialog_CustomeInst = new Dialog_Custom(contInst, view -> {
            Dialog_CustomeInst.dismiss();
            startActivity(new Intent(contInst, Act_Login.class));
        }, view -> {
            Dialog_CustomeInst.dismiss();
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    @Override
    public void Response(Ser_ShopProductSingle response) {
        // product is stored first, so the basket button works as soon as the page is shown.
        product = response.getData();
        tv_product_title.setText(product.getTitle());

        List<Obj_Slider> pictures = new ArrayList<>();
        if (product.getSlider() != null) pictures.addAll(product.getSlider());
        // With no slider pictures, the product's main image becomes the only slide, so the pager
        // is never empty.
        if (pictures.isEmpty()) {
            Obj_Slider picture = new Obj_Slider();
            picture.setImage(product.getImagePath());
            pictures.add(picture);
        }
        vp_slider.setAdapter(new ImageSlideAdapter(contInst, pictures));
        // The indicator is attached after the adapter is set, so it can count the pages.
        indicator.setViewPager(vp_slider);

        // With a discount, tv_price shows discount_price and tv_discountPrice shows the original
        // price struck through; without one, the second label is hidden.
        if (product.getDiscount_percent() > 0) {
            tv_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(product.getDiscount_price())) + " تومان");
            tv_discountPrice.setVisibility(View.VISIBLE);
            tv_discountPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(product.getPrice())) + " تومان");
            tv_discountPrice.setPaintFlags(tv_discountPrice.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(product.getPrice())) + " تومان");
            tv_discountPrice.setVisibility(View.GONE);
        }

        if (product.getCount() != null && product.getCount() > 0) {
            tv_stock.setText("موجود در انبار");
            tv_add_bascket.setText("افزودن به سبد خرید");
        } else {
            tv_stock.setText("ناموجود");
            tv_add_bascket.setText("ناموجود");
        }
        // A null rate is shown as 0.
        tv_rate.setText("امتیاز: " + number_formater_aln.replaceEngToArb(String.valueOf(product.getRate() == null ? 0 : product.getRate())) + " از ۵");

        List<String> colors = new ArrayList<>();
        if (product.getColors() != null) for (Obj_Color color : product.getColors()) colors.add(color.getTitle());
        ll_color.setVisibility(colors.isEmpty() ? View.GONE : View.VISIBLE);
        // The spinner is filled even when the list is empty and hidden, keeping its positions
        // aligned with getColors() for tv_add_bascket.
        sp_color.setAdapter(new ArrayAdapter<>(contInst, android.R.layout.simple_spinner_dropdown_item, colors));

        List<String> sizes = new ArrayList<>();
        if (product.getSizes() != null) for (Obj_Size size : product.getSizes()) sizes.add(size.getTitle());
        ll_size.setVisibility(sizes.isEmpty() ? View.GONE : View.VISIBLE);
        sp_size.setAdapter(new ArrayAdapter<>(contInst, android.R.layout.simple_spinner_dropdown_item, sizes));

        // Old rows are removed first, so a second Response after a retry does not repeat the
        // attributes.
        ll_attributes.removeAllViews();
        if (product.getAttributes() != null) {
            for (Obj_Attributes attribute : product.getAttributes()) {
                TextView row = new TextView(contInst);
                row.setText(attribute.getTitle() + ": " + attribute.getDescription());
                row.setTextColor(getResources().getColor(R.color.black));
                row.setPadding(0, 4, 0, 4);
                ll_attributes.addView(row);
            }
        }
        // A null description becomes empty text before Html.fromHtml renders it.
        tv_description.setText(Html.fromHtml(product.getDescription() == null ? "" : product.getDescription()));
        iv_fav.setImageResource(product.getBookmark() == 1 ? R.drawable.ic_fav_red_24dp : R.drawable.ic_fav_gray_24dp);
    }

    @Override
    public void showWait() {
        // While loading, the retry panel, the content and the bottom bar are all hidden.
        rlRetry.setVisibility(View.GONE);
        nsvmain.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
        nsvmain.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        // The retry panel holds tvRetry, which calls getProduct again.
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_ShopProductSingle response) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void Favorite_Store(Ser_Favorite_Store response) {
        if (response.isStatus()) {
            // The icon follows the bookmark value in the response rather than flipping locally, so
            // it matches the server.
            iv_fav.setImageResource(response.getBookmark() == 1 ? R.drawable.ic_fav_red_24dp : R.drawable.ic_fav_gray_24dp);
            // The favourite products list reloads when it is shown again.
            sharedPreference.setfav_product(true);
        }
        // The server's message is shown whether the request succeeded or not.
        Toast.makeText(contInst, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWaitFav() {
        // INVISIBLE keeps the icon's space, so the layout does not shift while pb_fav spins.
        iv_fav.setVisibility(View.INVISIBLE);
        pb_fav.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWaitFav() {
        pb_fav.setVisibility(View.GONE);
        iv_fav.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailureFav(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store response) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        // All three logout outcomes, whether failure, server failure or success, end in the same
        // logged-out handling.
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        UnauthorizedPresenter.logged_out(this, sharedPreference);
    }

    @Override
    public void SetLogOut() {
        // Hands the presenter to the shared logout flow, which reports back through the three
        // logout callbacks.
        UnauthorizedPresenter.SetLogOut(this, sharedPreference, shopProductSinglePresenter);
    }
}
