/*
 * Keeps the app's key-value state in one private SharedPreferences file: the signed-in user's
 * session, the server addresses and options, and many boolean flags. Single-value setters go
 * through put, which picks the typed editor call from the value's runtime type. The session
 * methods build one editor, so their fields are stored together. Getters read with fixed defaults,
 * so an absent key reads as false, 0, -1, "" or a named default instead of failing. A key must be
 * read with the same type it was written with, because SharedPreferences throws ClassCastException
 * on a type mismatch.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: the session (uuid, api token), the server's settings and the flags that
 * screens leave for each other.
 */
public class ClsSharedPreference {
    /**
     * Every key in this class lives in this one file, including the string keys written inline in
     * the methods below, so a new key must not reuse an existing name with another type.
     */
    private static final String PREF_NAME = "training_pref";
    private static final String KEY_LOGGED_IN = "is_logged_in";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_API_TOKEN = "api_token";
    private static final String KEY_FIRST_NAME = "first_name";
    private static final String KEY_LAST_NAME = "last_name";
    private static final String KEY_MOBILE = "mobile";

    /**
     * Opened once in the constructor; within one process the platform hands out a single shared
     * in-memory copy per file name, so every instance of this class sees the same values.
     */
    private final SharedPreferences pref;

    public ClsSharedPreference(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Chooses the editor call by the value's runtime type: Boolean and Integer get their typed
     * puts, and anything else is cast to String, so any other type throws ClassCastException. A
     * null value is an instance of neither, so it reaches putString, which removes the key.
     */
    private void put(String key, Object value) {
        SharedPreferences.Editor editor = pref.edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else editor.putString(key, (String) value);
        // apply updates the in-memory values at once and writes the file in the background, so a
        // getter called right after a setter already sees the new value.
        editor.apply();
    }

    // ---- session ----

    public void createLoginSession(String uuid, String api_token, String first_name, String last_name, String mobile) {
        // One editor and one apply, so the logged-in flag, the ids, the token and the names all
        // land in the same step; isLoggedIn turns true together with them.
        pref.edit().putBoolean(KEY_LOGGED_IN, true).putString(KEY_UUID, uuid).putString(KEY_API_TOKEN, api_token)
                .putString(KEY_FIRST_NAME, first_name).putString(KEY_LAST_NAME, last_name).putString(KEY_MOBILE, mobile)
                .apply();
    }

    public boolean isLoggedIn() {
        // False until createLoginSession runs, and false again once logoutUser removes the key.
        return pref.getBoolean(KEY_LOGGED_IN, false);
    }

    public String get_uuid() {
        // Empty string when no session has been stored; the other session getters below use the
        // same empty default.
        return pref.getString(KEY_UUID, "");
    }

    public String get_api_token() {
        return pref.getString(KEY_API_TOKEN, "");
    }

    public String get_first_name() {
        return pref.getString(KEY_FIRST_NAME, "");
    }

    public String get_last_name() {
        return pref.getString(KEY_LAST_NAME, "");
    }

    public String get_mobile() {
        return pref.getString(KEY_MOBILE, "");
    }

    public void updateUser(String first_name, String last_name) {
        // Only the two names change; the uuid, the token and the mobile stay as createLoginSession
        // stored them.
        pref.edit().putString(KEY_FIRST_NAME, first_name).putString(KEY_LAST_NAME, last_name).apply();
    }

    /** Ends the session: the user's data goes, the app's settings stay. */
    public void logoutUser() {
        // Removes eight keys in one apply, and nothing else. The API and file addresses, the city,
        // the font size and every flag stay as they were. After this, getWallet reads "0" and
        // get_gender reads 0 from their defaults.
        pref.edit().remove(KEY_LOGGED_IN).remove(KEY_UUID).remove(KEY_API_TOKEN).remove(KEY_FIRST_NAME)
                .remove(KEY_LAST_NAME).remove(KEY_MOBILE).remove("gender").remove("wallet").apply();
    }

    public void submitIdCity(int id_city, String city_name) {
        // Writes the same id_city key that setIdCity and getIdCity use, and stores the city name
        // beside it in the same apply.
        pref.edit().putInt("id_city", id_city).putString("city_name", city_name).apply();
    }

    public String getCityName() {
        return pref.getString("city_name", "");
    }

    public void set_Percent_Active(boolean value) {
        put("percent_active", value);
    }

    public boolean get_Percent_Active() {
        return pref.getBoolean("percent_active", false);
    }

    public void set_auto_play(boolean value) {
        put("auto_play", value);
    }

    public boolean get_auto_play() {
        // The only boolean here whose default is true: auto play counts as on until something
        // stores false.
        return pref.getBoolean("auto_play", true);
    }

    public void setApiUrl(String value) {
        put("api_url", value);
    }

    public String getApiUrl() {
        // Empty until set; Global.onCreate reads this and uses its built-in address when it is
        // empty.
        return pref.getString("api_url", "");
    }

    public void set_file_url(String value) {
        put("file_url", value);
    }

    public String get_file_url() {
        return pref.getString("file_url", "");
    }

    public void setVERSION_TEXT(String value) {
        put("version_text", value);
    }

    public String getVERSION_TEXT() {
        return pref.getString("version_text", "");
    }

    public void set_font_size(String value) {
        put("font_size", value);
    }

    public String get_font_size() {
        // Reads "Medium" until a size has been stored.
        return pref.getString("font_size", "Medium");
    }

    public void setIdClassCurrent(String value) {
        put("id_class_current", value);
    }

    public String getIdClassCurrent() {
        return pref.getString("id_class_current", "");
    }

    public void setWallet(String value) {
        put("wallet", value);
    }

    public String getWallet() {
        // Stored as a string, not a number; it reads "0" when unset, including right after
        // logoutUser removes it.
        return pref.getString("wallet", "0");
    }

    public void setLinkFile(String value) {
        put("link_file", value);
    }

    public String getLinkFile() {
        return pref.getString("link_file", "");
    }

    public void setLinkName(String value) {
        put("link_name", value);
    }

    public String getLinkName() {
        return pref.getString("link_name", "");
    }

    public void setLinkVoiceComment(String value) {
        put("link_voice_comment", value);
    }

    public String getLinkVoiceComment() {
        return pref.getString("link_voice_comment", "");
    }

    public void setIdCity(int value) {
        put("id_city", value);
    }

    public int getIdCity() {
        // -1 stands for "no city stored", so an absent key is not mistaken for a real id.
        return pref.getInt("id_city", -1);
    }

    public void setIdProvince(int value) {
        put("id_province", value);
    }

    public int getIdProvince() {
        // Same -1 default as the city id when no province has been stored.
        return pref.getInt("id_province", -1);
    }

    public void setcount_paket(int value) {
        put("count_paket", value);
    }

    public int getcount_paket() {
        return pref.getInt("count_paket", 0);
    }

    public void setRulesUrl(int value) {
        // Stored through put as an int, so it must always be read with getInt, as getRulesUrl
        // does.
        put("rules_url", value);
    }

    public int getRulesUrl() {
        return pref.getInt("rules_url", 0);
    }

    public void setgender(int value) {
        put("gender", value);
    }

    public int get_gender() {
        // 0 when unset; logoutUser removes this key, so it reads 0 again after logout.
        return pref.getInt("gender", 0);
    }

    public void SetStatusAllType(boolean value) {
        put("status_all_type", value);
    }

    public boolean getStatusAllType() {
        // This flag and all the status, fragment, hashtag, favourite and list flags below default
        // to false, and logoutUser does not remove them. A flag therefore stays set until its
        // setter stores false.
        return pref.getBoolean("status_all_type", false);
    }

    public void SetStatusComments(boolean value) {
        put("status_comments", value);
    }

    public boolean getSetStatusComments() {
        return pref.getBoolean("status_comments", false);
    }

    public void SetStatusPdfFile(boolean value) {
        put("status_pdf_file", value);
    }

    public boolean getStatusPdfFile() {
        return pref.getBoolean("status_pdf_file", false);
    }

    public void SetStatusVideoFile(boolean value) {
        put("status_video_file", value);
    }

    public boolean getStatusVideoFile() {
        return pref.getBoolean("status_video_file", false);
    }

    public void SetStatusVoiceFile(boolean value) {
        put("status_voice_file", value);
    }

    public boolean getStatusVoiceFile() {
        return pref.getBoolean("status_voice_file", false);
    }

    public void SetStatuscomplete(boolean value) {
        put("status_complete", value);
    }

    public boolean getSetStatuscomplete() {
        return pref.getBoolean("status_complete", false);
    }

    public void SetStatustraining(boolean value) {
        put("status_training", value);
    }

    public boolean getSetStatustraining() {
        return pref.getBoolean("status_training", false);
    }

    public void setBuycourse(boolean value) {
        put("buy_course", value);
    }

    public boolean getBuycourse() {
        return pref.getBoolean("buy_course", false);
    }

    public void setBuytrain(boolean value) {
        put("buy_train", value);
    }

    public boolean getBuytrain() {
        return pref.getBoolean("buy_train", false);
    }

    public void setFrgFasl(boolean value) {
        put("frg_fasl", value);
    }

    public boolean getFrgFasl() {
        return pref.getBoolean("frg_fasl", false);
    }

    public void setFrgTrain(boolean value) {
        put("frg_train", value);
    }

    public boolean getFrgTrain() {
        return pref.getBoolean("frg_train", false);
    }

    public void setFrgfile(boolean value) {
        put("frg_file", value);
    }

    public boolean getFrgfile() {
        return pref.getBoolean("frg_file", false);
    }

    public void setFrgproduct(boolean value) {
        put("frg_product", value);
    }

    public boolean getFrgproduct() {
        return pref.getBoolean("frg_product", false);
    }

    public void set_frg_alldiscuss(boolean value) {
        put("frg_alldiscuss", value);
    }

    public boolean get_frg_alldiscuss() {
        return pref.getBoolean("frg_alldiscuss", false);
    }

    public void set_frg_mydiscuss(boolean value) {
        put("frg_mydiscuss", value);
    }

    public boolean get_frg_mydiscuss() {
        return pref.getBoolean("frg_mydiscuss", false);
    }

    public void setStatus_train(boolean value) {
        put("status_train", value);
    }

    public boolean getStatus_train() {
        return pref.getBoolean("status_train", false);
    }

    public void setStatus_change_all(boolean value) {
        put("status_change_all", value);
    }

    public boolean getStatus_change_all() {
        return pref.getBoolean("status_change_all", false);
    }

    public void setStatus_hashtag_Bahoosh(boolean value) {
        put("status_hashtag_bahoosh", value);
    }

    public boolean getStatus_hashtag_Bahoosh() {
        return pref.getBoolean("status_hashtag_bahoosh", false);
    }

    public void setStatus_hashtag_channel(boolean value) {
        put("status_hashtag_channel", value);
    }

    public boolean getStatus_hashtag_channel() {
        return pref.getBoolean("status_hashtag_channel", false);
    }

    public void setStatus_hashtag_file(boolean value) {
        put("status_hashtag_file", value);
    }

    public boolean getStatus_hashtag_file() {
        return pref.getBoolean("status_hashtag_file", false);
    }

    public void set_repeat_off(boolean value) {
        // The three repeat flags are separate keys. Setting one does not clear the other two, so
        // more than one can be true at the same time.
        put("repeat_off", value);
    }

    public boolean get_repeat_off() {
        return pref.getBoolean("repeat_off", false);
    }

    public void set_repeat_one(boolean value) {
        put("repeat_one", value);
    }

    public boolean get_repeat_one() {
        return pref.getBoolean("repeat_one", false);
    }

    public void set_repeat_all(boolean value) {
        put("repeat_all", value);
    }

    public boolean get_repeat_all() {
        return pref.getBoolean("repeat_all", false);
    }

    public void setfav_product(boolean value) {
        put("fav_product", value);
    }

    public boolean getfav_product() {
        return pref.getBoolean("fav_product", false);
    }

    public void setfav_course(boolean value) {
        put("fav_course", value);
    }

    public boolean getfav_course() {
        return pref.getBoolean("fav_course", false);
    }

    public void setfav_file(boolean value) {
        put("fav_file", value);
    }

    public boolean getfav_file() {
        return pref.getBoolean("fav_file", false);
    }

    public void setfav_train(boolean value) {
        put("fav_train", value);
    }

    public boolean getfav_train() {
        return pref.getBoolean("fav_train", false);
    }

    public void setFavBlog(boolean value) {
        put("fav_blog", value);
    }

    public boolean getFavBlog() {
        return pref.getBoolean("fav_blog", false);
    }

    public void setReload(boolean value) {
        put("reload", value);
    }

    public boolean getReload() {
        // False when unset; like the flags above, it stays true until setReload(false) is called.
        return pref.getBoolean("reload", false);
    }

    public void set_address(boolean value) {
        put("address", value);
    }

    public boolean get_address() {
        return pref.getBoolean("address", false);
    }

    /**
     * Each course-list flag is its own key and does not change the other two.
     */
    public void set_list_course_all(boolean value) {
        put("list_course_all", value);
    }

    public boolean get_list_course_all() {
        return pref.getBoolean("list_course_all", false);
    }

    public void set_list_course_doing(boolean value) {
        put("list_course_doing", value);
    }

    public boolean get_list_course_doing() {
        return pref.getBoolean("list_course_doing", false);
    }

    public void set_list_course_complete(boolean value) {
        put("list_course_complete", value);
    }

    public boolean get_list_course_complete() {
        return pref.getBoolean("list_course_complete", false);
    }
}
