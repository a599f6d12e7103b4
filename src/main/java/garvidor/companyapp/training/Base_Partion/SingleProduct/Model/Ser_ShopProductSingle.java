package garvidor.companyapp.training.Base_Partion.SingleProduct.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import garvidor.companyapp.training.BaseModel.Obj_Data;

/** One shop product: title, pictures (slider), price, stock (count), details, colours and sizes. */
public class Ser_ShopProductSingle {

    @Expose
    @SerializedName("data")
    private Obj_Data data;

    public Obj_Data getData() {
        return data;
    }

    public void setData(Obj_Data data) {
        this.data = data;
    }
}
