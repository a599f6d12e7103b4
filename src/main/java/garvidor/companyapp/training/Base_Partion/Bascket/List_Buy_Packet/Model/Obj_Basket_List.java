/*
 * Holds one invoice line as Gson reads it: a count and a nested Obj_ShopProduct with title and
 * prices. Unlike the other models here it has setters, so code can also build or change lines.
 * Act_CreateFactor lists these from the invoice response.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One line of an invoice (factor) or order: the count and the shop product with its prices at that time. */
public class Obj_Basket_List {

    /**
     * An int, so a missing key reads as 0.
     */
    @Expose
    @SerializedName("count")
    private int count;

    /**
     * The JSON key is the camel-case shopProduct; a null here means the key was missing.
     */
    @Expose
    @SerializedName("shopProduct")
    private Obj_ShopProduct shopProduct;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Obj_ShopProduct getShopProduct() {
        return shopProduct;
    }

    public void setShopProduct(Obj_ShopProduct shopProduct) {
        this.shopProduct = shopProduct;
    }

    /** Prices are integer strings (toman); discount_price is the unit price when discount_percent is not 0. */
    public static class Obj_ShopProduct {
        @Expose
        @SerializedName("uuid")
        private String uuid;

        @Expose
        @SerializedName("title")
        private String title;

        /**
         * Prices stay strings; any arithmetic on them needs parsing first.
         */
        @Expose
        @SerializedName("price")
        private String price;

        @Expose
        @SerializedName("discount_price")
        private String discountPrice;

        /**
         * An int, so a missing key and a product with no discount both read as 0.
         */
        @Expose
        @SerializedName("discount_percent")
        private int discountPercent;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public int getDiscountPercent() {
            return discountPercent;
        }

        public void setDiscountPercent(int discountPercent) {
            this.discountPercent = discountPercent;
        }
    }
}
