/*
 * Holds settings returned by the server and parsed by Gson. The top level has strings for the app
 * version, release text, server and file URLs, new-app URL, about text and privacy text, plus a
 * nested "general" object with a wider set of values. Each field is filled from the JSON key named
 * in its SerializedName. A key missing from the JSON leaves the field at its Java default, null
 * for strings and 0 for ints. Getters and setters only read and write fields, with no checking or
 * conversion.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Expose marks only matter when the Gson instance is built to skip unmarked fields. Every
 * field here carries one, so all of them are read either way.
 */
public class Obj_Settings {
    @SerializedName("version_app")
    @Expose
    private String version_app;
    @SerializedName("version_text")
    @Expose
    private String version_text;
    @SerializedName("server_url")
    @Expose
    private String server_url;
    @SerializedName("file_url")
    @Expose
    private String file_url;
    @SerializedName("new_app_url")
    @Expose
    private String new_app_url;
    @SerializedName("about_us")
    @Expose
    private String about_us;


    @SerializedName("privacy")
    @Expose
    private String privacy;

    /**
     * Model for the "general" object. It repeats the seven top-level keys and adds update,
     * watermark, chat link, device limit, privacy status and wallet-charge values. The same key
     * can therefore carry different values at the two levels, and callers must pick which level to
     * read. Because it is a non-static inner class, creating one in code needs an enclosing
     * Obj_Settings instance.
     */
    public class Obj_general{
        @SerializedName("version_app")
        @Expose
        private String version_app;
        @SerializedName("version_text")
        @Expose
        private String version_text;
        @SerializedName("server_url")
        @Expose
        private String server_url;
        @SerializedName("file_url")
        @Expose
        private String file_url;
        @SerializedName("new_app_url")
        @Expose
        private String new_app_url;
        @SerializedName("about_us")
        @Expose
        private String about_us;
        @SerializedName("privacy")
        @Expose
        private String privacy;
        /**
         * Int fields such as update_status read as 0 when their key is missing, so a 0 cannot be
         * told apart from an absent value.
         */
        @SerializedName("update_status")
        @Expose
        private int update_status;
        @SerializedName("update_msg")
        @Expose
        private String update_msg;
        /**
         * Watermark size and position are plain ints and watermark_color is text, and no range or
         * format is enforced here.
         */
        @SerializedName("watermark_size")
        @Expose
        private int watermark_size;
        @SerializedName("watermark_color")
        @Expose
        private String watermark_color;
        @SerializedName("watermark_position")
        @Expose
        private int watermark_position;
        @SerializedName("raychat_link")
        @Expose
        private String raychat_link;
        @SerializedName("limited_device")
        @Expose
        private String limited_device;
        @SerializedName("privacy_status")
        @Expose
        private int privacy_status;
        /**
         * Wallet charge limits are kept as strings, so callers must parse them before comparing
         * amounts.
         */
        @SerializedName("walletChargeMaximum")
        @Expose
        private String walletChargeMaximum;
        @SerializedName("walletChargeMinimum")
        @Expose
        private String walletChargeMinimum;
        @SerializedName("chargeWalletReagentCode")
        @Expose
        private String chargeWalletReagentCode;

        /**
         * Each of the 18 fields above has exactly one getter and one setter below, listed in
         * alphabetical order rather than field order.
         */
        public String getAbout_us() {
            return about_us;
        }

        public String getChargeWalletReagentCode() {
            return chargeWalletReagentCode;
        }

        public String getFile_url() {
            return file_url;
        }

        public String getLimited_device() {
            return limited_device;
        }

        public String getNew_app_url() {
            return new_app_url;
        }

        public String getPrivacy() {
            return privacy;
        }

        public int getPrivacy_status() {
            return privacy_status;
        }

        public String getRaychat_link() {
            return raychat_link;
        }

        public String getServer_url() {
            return server_url;
        }

        public String getUpdate_msg() {
            return update_msg;
        }

        public int getUpdate_status() {
            return update_status;
        }

        public String getVersion_app() {
            return version_app;
        }

        public String getVersion_text() {
            return version_text;
        }

        public String getWalletChargeMaximum() {
            return walletChargeMaximum;
        }

        public String getWalletChargeMinimum() {
            return walletChargeMinimum;
        }

        public String getWatermark_color() {
            return watermark_color;
        }

        public int getWatermark_position() {
            return watermark_position;
        }

        public int getWatermark_size() {
            return watermark_size;
        }

        public void setAbout_us(String about_us) {
            this.about_us = about_us;
        }

        public void setChargeWalletReagentCode(String chargeWalletReagentCode) {
            this.chargeWalletReagentCode = chargeWalletReagentCode;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public void setLimited_device(String limited_device) {
            this.limited_device = limited_device;
        }

        public void setNew_app_url(String new_app_url) {
            this.new_app_url = new_app_url;
        }

        public void setPrivacy(String privacy) {
            this.privacy = privacy;
        }

        public void setPrivacy_status(int privacy_status) {
            this.privacy_status = privacy_status;
        }

        public void setRaychat_link(String raychat_link) {
            this.raychat_link = raychat_link;
        }

        public void setServer_url(String server_url) {
            this.server_url = server_url;
        }

        public void setUpdate_msg(String update_msg) {
            this.update_msg = update_msg;
        }

        public void setUpdate_status(int update_status) {
            this.update_status = update_status;
        }

        public void setVersion_app(String version_app) {
            this.version_app = version_app;
        }

        public void setVersion_text(String version_text) {
            this.version_text = version_text;
        }

        public void setWalletChargeMaximum(String walletChargeMaximum) {
            this.walletChargeMaximum = walletChargeMaximum;
        }

        public void setWalletChargeMinimum(String walletChargeMinimum) {
            this.walletChargeMinimum = walletChargeMinimum;
        }

        public void setWatermark_color(String watermark_color) {
            this.watermark_color = watermark_color;
        }

        public void setWatermark_position(int watermark_position) {
            this.watermark_position = watermark_position;
        }

        public void setWatermark_size(int watermark_size) {
            this.watermark_size = watermark_size;
        }

    }
    /**
     * Null when the JSON has no "general" key. getGeneral returns it as is, so callers check for
     * null before reading nested values.
     */
    @SerializedName("general")
    @Expose
    private Obj_general general;


    // set Data
    public void setVersion_app(String version_app) {
        this.version_app = version_app;
    }

    public void setNew_app_url(String new_app_url) {
        this.new_app_url = new_app_url;
    }

    public void setVersion_text(String version_text) {
        this.version_text = version_text;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }



    /**
     * Replaces the whole nested object; nothing is merged with the previous one.
     */
    public void setGeneral(Obj_general general) {
        this.general = general;
    }


    //get Data
    public Obj_general getGeneral() {
        return general;
    }


    /**
     * Top-level values, kept separately from the same-named ones inside general.
     */
    public String getVersion_app() {
        return version_app;
    }
    public String getNew_app_url() {
        return new_app_url;
    }
    public String getVersion_text() {
        return version_text;
    }
    public String getServer_url() {
        return server_url;
    }
    public String getFile_url() {
        return file_url;
    }
    public String getAbout_us() {
        return about_us;
    }
    public String getPrivacy() {
        return privacy;
    }

}
