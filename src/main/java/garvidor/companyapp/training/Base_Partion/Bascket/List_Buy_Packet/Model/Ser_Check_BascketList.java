/*
 * Gson model for a basket availability check: one top-level "data" list of Obj_Check entries, each
 * pairing a shop product uuid with an int status.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer of check_packet: one entry per basket line, in the order sent; status 1 available, 0 not. */
public class Ser_Check_BascketList {

    /**
     * A missing "data" key leaves this null, so callers check for null before iterating.
     */
    @Expose
    @SerializedName("data")
    private List<Obj_Check> data;

    public List<Obj_Check> getData() {
        return data;
    }

    public void setData(List<Obj_Check> data) {
        this.data = data;
    }

    public static class Obj_Check {
        @Expose
        @SerializedName("shopProduct_uuid")
        private String shopProduct_uuid;

        /**
         * An int, so an entry without a status key reads as 0, the same as unavailable.
         */
        @Expose
        @SerializedName("status")
        private int status;

        public String getShopProduct_uuid() {
            return shopProduct_uuid;
        }

        public void setShopProduct_uuid(String shopProduct_uuid) {
            this.shopProduct_uuid = shopProduct_uuid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
