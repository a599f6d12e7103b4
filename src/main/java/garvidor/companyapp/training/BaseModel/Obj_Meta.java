/*
 * Gson model of the paging block that list answers carry; each int stays 0 when its key is missing
 * from the JSON.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Paging data of a list answer. */
public class Obj_Meta {

    @Expose
    @SerializedName("perPage")
    private int perPage;

    @Expose
    @SerializedName("total")
    private int total;

    /**
     * Read from the snake_case key current_page, unlike the camelCase perPage.
     */
    @Expose
    @SerializedName("current_page")
    private int current_page;

    public int getPerPage() {
        return perPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }
}
