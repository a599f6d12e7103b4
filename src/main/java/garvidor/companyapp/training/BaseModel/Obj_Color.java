package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Background and border colours of an ad item, as colour strings (#RRGGBB). */
public class Obj_Color {

    @Expose
    @SerializedName("bg")
    private String bg;

    @Expose
    @SerializedName("border")
    private String border;

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getBorder() {
        return border;
    }

    public void setBorder(String border) {
        this.border = border;
    }
}
