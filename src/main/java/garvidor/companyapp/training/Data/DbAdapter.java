package garvidor.companyapp.training.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;
import garvidor.companyapp.training.Data.BaseHandler.Scheme_Bascket_List;
import garvidor.companyapp.training.Data.BaseHandler.Scheme_Channel;
import garvidor.companyapp.training.Data.BaseHandler.Scheme_Config;
import garvidor.companyapp.training.Data.BaseHandler.Scheme_Fav_File;
import garvidor.companyapp.training.Data.BaseHandler.Scheme_Files;
import garvidor.companyapp.training.Data.BaseHandler.Scheme_Reminder;
import garvidor.companyapp.training.Data.BaseHandler.Scheme_Story;
import garvidor.companyapp.training.Data.BaseHandler.Scheme_View_File;
import garvidor.companyapp.training.Offline_Reminder.model.Obj_reminder;

/**
 * The app's SQLite access over the tables named in BaseHandler. open() before the calls, close()
 * after them; the tables are created on first open.
 * Files table statuses: 0 queued, 1 stopped, 2 downloaded, 3 downloading.
 */
public class DbAdapter {

    public static final String DB_NAME = "training.db";
    public static final int DB_VERSION = 1;

    private static final String ID = "_id INTEGER PRIMARY KEY AUTOINCREMENT";

    /** Type of the audio files the player steps through. */
    private static final int TYPE_VOICE = 2;
    private static final int STATUS_DOWNLOADED = 2;

    public Context context;
    public DatabaseHelper dbHelper;
    public SQLiteDatabase db;

    public DbAdapter(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(context);
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + Scheme_Files.tbl_Name + " (" + ID + ", "
                    + Scheme_Files.col_id_file + " TEXT, "
                    + Scheme_Files.col_name + " TEXT, "
                    + Scheme_Files.col_type + " INTEGER, "
                    + Scheme_Files.col_size + " TEXT, "
                    + Scheme_Files.col_token + " TEXT, "
                    + Scheme_Files.col_link + " TEXT, "
                    + Scheme_Files.col_time + " TEXT, "
                    + Scheme_Files.col_train_name + " TEXT, "
                    + Scheme_Files.col_img_train + " TEXT, "
                    + Scheme_Files.col_course_name + " TEXT, "
                    + Scheme_Files.col_course_img + " TEXT, "
                    + Scheme_Files.col_file_img + " TEXT, "
                    + Scheme_Files.col_counter + " INTEGER, "
                    + Scheme_Files.col_status + " INTEGER, "
                    + Scheme_Files.col_final_time + " TEXT, "
                    + Scheme_Files.col_description + " TEXT, "
                    + Scheme_Files.col_teacher_img + " TEXT, "
                    + Scheme_Files.col_teacher_name + " TEXT, "
                    + Scheme_Files.col_train_id + " TEXT, "
                    + Scheme_Files.col_course_id + " TEXT, "
                    + Scheme_Files.col_sort + " INTEGER, "
                    + Scheme_Files.col_category + " TEXT, "
                    + Scheme_Files.col_is_free + " INTEGER, "
                    + Scheme_Files.col_id_user + " TEXT, "
                    + Scheme_Files.col_des_course + " TEXT, "
                    + Scheme_Files.col_sub_course_name + " TEXT, "
                    + Scheme_Files.col_sub_course_img + " TEXT, "
                    + Scheme_Files.col_sub_des_course + " TEXT, "
                    + Scheme_Files.col_sub_course_id + " TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + Scheme_Fav_File.tbl_Name + " (" + ID + ", "
                    + Scheme_Fav_File.col_id_file + " TEXT, "
                    + Scheme_Fav_File.col_name + " TEXT, "
                    + Scheme_Fav_File.col_type + " INTEGER, "
                    + Scheme_Fav_File.col_token + " TEXT, "
                    + Scheme_Fav_File.col_id_train + " TEXT, "
                    + Scheme_Fav_File.col_id_course + " TEXT, "
                    + Scheme_Fav_File.col_date + " TEXT, "
                    + Scheme_Fav_File.col_title + " TEXT, "
                    + Scheme_Fav_File.col_name_train + " TEXT, "
                    + Scheme_Fav_File.col_train_img + " TEXT, "
                    + Scheme_Fav_File.col_name_course + " TEXT, "
                    + Scheme_Fav_File.col_course_img + " TEXT, "
                    + Scheme_Fav_File.col_file_img + " TEXT, "
                    + Scheme_Fav_File.col_time + " TEXT, "
                    + Scheme_Fav_File.col_final_time + " TEXT, "
                    + Scheme_Fav_File.col_id_user + " TEXT, "
                    + Scheme_Fav_File.col_status_send + " INTEGER, "
                    + Scheme_Fav_File.col_content + " TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + Scheme_Reminder.tbl_Name + " (" + ID + ", "
                    + Scheme_Reminder.col_id_user + " TEXT, "
                    + Scheme_Reminder.col_id_train + " TEXT, "
                    + Scheme_Reminder.col_title + " TEXT, "
                    + Scheme_Reminder.col_name_train + " TEXT, "
                    + Scheme_Reminder.col_img_train + " TEXT, "
                    + Scheme_Reminder.col_status + " INTEGER, "
                    + Scheme_Reminder.col_time + " TEXT, "
                    + Scheme_Reminder.col_day + " INTEGER, "
                    + Scheme_Reminder.col_updated_at + " TEXT, "
                    + Scheme_Reminder.col_day_update + " INTEGER, "
                    + Scheme_Reminder.col_before_time + " TEXT, "
                    + Scheme_Reminder.col_before_alarm + " TEXT, "
                    + "\"" + Scheme_Reminder.col_repeat + "\" TEXT, "
                    + Scheme_Reminder.col_content + " TEXT, "
                    + Scheme_Reminder.col_sound + " INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + Scheme_Bascket_List.tbl_Name + " (" + ID + ", "
                    + Scheme_Bascket_List.col_category + " TEXT, "
                    + Scheme_Bascket_List.col_item_uuid + " TEXT, "
                    + Scheme_Bascket_List.col_title + " TEXT, "
                    + Scheme_Bascket_List.col_attributes + " TEXT, "
                    + Scheme_Bascket_List.col_price + " TEXT, "
                    + Scheme_Bascket_List.col_image_path + " TEXT, "
                    + Scheme_Bascket_List.col_count + " INTEGER, "
                    + Scheme_Bascket_List.col_user_uuid + " TEXT, "
                    + Scheme_Bascket_List.col_shop_product_uuid + " TEXT, "
                    + Scheme_Bascket_List.col_api_token + " TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + Scheme_Channel.tbl_Name + " (" + ID + ", "
                    + Scheme_Channel.col_id_channel + " TEXT, "
                    + Scheme_Channel.col_update_channel + " TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + Scheme_Config.tbl_Name + " (" + ID + ", "
                    + Scheme_Config.col_type + " INTEGER, "
                    + Scheme_Config.col_status + " INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + Scheme_Story.tbl_Name + " (" + ID + ", "
                    + Scheme_Story.col_id + " TEXT, "
                    + Scheme_Story.col_type_file + " INTEGER, "
                    + Scheme_Story.col_id_clickable + " TEXT, "
                    + Scheme_Story.col_type_clickable + " TEXT, "
                    + Scheme_Story.col_img_path + " TEXT, "
                    + Scheme_Story.col_link_path + " TEXT, "
                    + Scheme_Story.col_icon_path + " TEXT, "
                    + Scheme_Story.col_title + " TEXT, "
                    + Scheme_Story.col_training_related + " TEXT, "
                    + Scheme_Story.col_show_time + " TEXT, "
                    + Scheme_Story.col_is_watch + " INTEGER, "
                    + Scheme_Story.col_last_hours + " TEXT, "
                    + Scheme_Story.col_sort + " INTEGER, "
                    + Scheme_Story.col_ended_at + " TEXT, "
                    + Scheme_Story.col_myvote + " INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + Scheme_View_File.tbl_Name + " (" + ID + ", "
                    + Scheme_View_File.col_id_user + " TEXT, "
                    + Scheme_View_File.col_id_file + " TEXT, "
                    + Scheme_View_File.col_count_view + " INTEGER, "
                    + Scheme_View_File.col_typefile + " TEXT, "
                    + Scheme_View_File.col_time + " TEXT, "
                    + Scheme_View_File.col_source + " TEXT, "
                    + Scheme_View_File.col_startdate + " TEXT, "
                    + Scheme_View_File.col_enddate + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL(Scheme_Files.DROP_TABLE);
            db.execSQL(Scheme_Fav_File.DROP_TABLE);
            db.execSQL(Scheme_Reminder.DROP_TABLE);
            db.execSQL(Scheme_Bascket_List.DROP_TABLE);
            db.execSQL(Scheme_Channel.DROP_TABLE);
            db.execSQL(Scheme_Config.DROP_TABLE);
            db.execSQL(Scheme_Story.DROP_TABLE);
            db.execSQL(Scheme_View_File.DROP_TABLE);
            onCreate(db);
        }
    }

    /** Makes sure the database file and its tables exist. */
    public void createDatabase() {
        dbHelper.getWritableDatabase();
        dbHelper.close();
    }

    public DbAdapter open() {
        db = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dbHelper.close();
    }

    /** Selection arguments as text; a null value is bound as "null", as text-built SQL would put it. */
    private static String[] args(Object... values) {
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++)
            result[i] = String.valueOf(values[i]);
        return result;
    }

    private static String getString(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static int getInt(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }

    // ------------------------------------------------------------------ any table

    /** Empties one of the tables by its name ("files", "fav_file", "story", "channel", "view_file"). */
    public void DELETE_ALL_DATA_TABLE(String table) {
        db.delete(table, null, null);
    }

    // ------------------------------------------------------------------ files

    public void INSERT_Files(Obj_File file) {
        ContentValues values = new ContentValues();
        values.put(Scheme_Files.col_id_file, file.getId());
        values.put(Scheme_Files.col_name, file.getName());
        values.put(Scheme_Files.col_type, file.getType());
        values.put(Scheme_Files.col_size, file.getSize());
        values.put(Scheme_Files.col_token, file.getToken());
        values.put(Scheme_Files.col_link, file.getLink());
        values.put(Scheme_Files.col_time, file.getTime());
        values.put(Scheme_Files.col_train_name, file.getName_train());
        values.put(Scheme_Files.col_img_train, file.getImg_train());
        values.put(Scheme_Files.col_course_name, file.getName_course());
        values.put(Scheme_Files.col_course_img, file.getCourse_img());
        values.put(Scheme_Files.col_file_img, file.getImg());
        values.put(Scheme_Files.col_counter, file.getCounter());
        values.put(Scheme_Files.col_status, file.getStatus());
        values.put(Scheme_Files.col_description, file.getDescription());
        values.put(Scheme_Files.col_teacher_img, file.getTeacher_img());
        values.put(Scheme_Files.col_teacher_name, file.getTeacher_name());
        values.put(Scheme_Files.col_train_id, file.getId_train());
        values.put(Scheme_Files.col_course_id, file.getId_course());
        values.put(Scheme_Files.col_sort, file.getSort());
        values.put(Scheme_Files.col_category, file.getCategory());
        values.put(Scheme_Files.col_is_free, file.getIs_free());
        values.put(Scheme_Files.col_id_user, file.getUser_id());
        values.put(Scheme_Files.col_des_course, file.getDescription_course());
        values.put(Scheme_Files.col_sub_course_name, file.getName_sub_course());
        values.put(Scheme_Files.col_sub_course_img, file.getCourse_sub_img());
        values.put(Scheme_Files.col_sub_des_course, file.getDescription_sub_course());
        values.put(Scheme_Files.col_sub_course_id, file.getId_sub_course());
        db.insert(Scheme_Files.tbl_Name, null, values);
    }

    private static Obj_File cursorToFile(Cursor c) {
        Obj_File file = new Obj_File();
        file.setId_col(getInt(c, Scheme_Files._ID));
        file.setId(getString(c, Scheme_Files.col_id_file));
        file.setName(getString(c, Scheme_Files.col_name));
        file.setType(getInt(c, Scheme_Files.col_type));
        file.setSize(getString(c, Scheme_Files.col_size));
        file.setToken(getString(c, Scheme_Files.col_token));
        file.setLink(getString(c, Scheme_Files.col_link));
        file.setTime(getString(c, Scheme_Files.col_time));
        file.setName_train(getString(c, Scheme_Files.col_train_name));
        file.setImg_train(getString(c, Scheme_Files.col_img_train));
        file.setName_course(getString(c, Scheme_Files.col_course_name));
        file.setCourse_img(getString(c, Scheme_Files.col_course_img));
        file.setImg(getString(c, Scheme_Files.col_file_img));
        file.setCounter(getInt(c, Scheme_Files.col_counter));
        file.setStatus(getInt(c, Scheme_Files.col_status));
        file.setDescription(getString(c, Scheme_Files.col_description));
        file.setTeacher_img(getString(c, Scheme_Files.col_teacher_img));
        file.setTeacher_name(getString(c, Scheme_Files.col_teacher_name));
        file.setId_train(getString(c, Scheme_Files.col_train_id));
        file.setId_course(getString(c, Scheme_Files.col_course_id));
        file.setSort(getInt(c, Scheme_Files.col_sort));
        file.setCategory(getString(c, Scheme_Files.col_category));
        file.setIs_free(getInt(c, Scheme_Files.col_is_free));
        file.setUser_id(getString(c, Scheme_Files.col_id_user));
        file.setDescription_course(getString(c, Scheme_Files.col_des_course));
        file.setName_sub_course(getString(c, Scheme_Files.col_sub_course_name));
        file.setCourse_sub_img(getString(c, Scheme_Files.col_sub_course_img));
        file.setDescription_sub_course(getString(c, Scheme_Files.col_sub_des_course));
        file.setId_sub_course(getString(c, Scheme_Files.col_sub_course_id));
        return file;
    }

    private List<Obj_File> selectFiles(String where, String[] whereArgs, String orderBy) {
        List<Obj_File> list = new ArrayList<>();
        Cursor c = db.query(Scheme_Files.tbl_Name, null, where, whereArgs, null, null, orderBy);
        while (c.moveToNext())
            list.add(cursorToFile(c));
        c.close();
        return list;
    }

    private Obj_File selectFile(String where, String[] whereArgs, String orderBy) {
        Obj_File file = null;
        Cursor c = db.query(Scheme_Files.tbl_Name, null, where, whereArgs, null, null, orderBy, "1");
        if (c.moveToFirst())
            file = cursorToFile(c);
        c.close();
        return file;
    }

    /** Row _id of the file with this token, 0 when there is none. */
    public int getIdFileMediaByLink(String token) {
        int id = 0;
        Cursor c = db.query(Scheme_Files.tbl_Name, new String[]{Scheme_Files._ID},
                Scheme_Files.col_token + " = ?", args(token), null, null, Scheme_Files._ID, "1");
        if (c.moveToFirst())
            id = c.getInt(0);
        c.close();
        return id;
    }

    public void UPDATE_STATUS_DOWNLOAD(String token, int status) {
        ContentValues values = new ContentValues();
        values.put(Scheme_Files.col_status, status);
        db.update(Scheme_Files.tbl_Name, values, Scheme_Files.col_token + " = ?", args(token));
    }

    /** Saves the play position (ms, as text) of the file with this token. */
    public void UPDATE_Final_Time(String token, String position) {
        ContentValues values = new ContentValues();
        values.put(Scheme_Files.col_final_time, position);
        db.update(Scheme_Files.tbl_Name, values, Scheme_Files.col_token + " = ?", args(token));
    }

    /** The saved play position of the file with this token; null when the file or position is absent. */
    public String Select_Pos_By_Id(String token) {
        String position = null;
        Cursor c = db.query(Scheme_Files.tbl_Name, new String[]{Scheme_Files.col_final_time},
                Scheme_Files.col_token + " = ?", args(token), null, null, Scheme_Files._ID, "1");
        if (c.moveToFirst())
            position = c.getString(0);
        c.close();
        return position;
    }

    public void UPDATE_FileSubCourseModel(String fileUuid, String subCourseUuid, String subCourseImg, String subCourseTitle) {
        ContentValues values = new ContentValues();
        values.put(Scheme_Files.col_sub_course_id, subCourseUuid);
        values.put(Scheme_Files.col_sub_course_img, subCourseImg);
        values.put(Scheme_Files.col_sub_course_name, subCourseTitle);
        db.update(Scheme_Files.tbl_Name, values, Scheme_Files.col_id_file + " = ?", args(fileUuid));
    }

    public void DELETE_BYID_File(String id) {
        db.delete(Scheme_Files.tbl_Name, Scheme_Files.col_id_file + " = ?", args(id));
    }

    public void DELETE_BYID_DOWNLOAD(String id) {
        db.delete(Scheme_Files.tbl_Name, Scheme_Files.col_id_file + " = ?", args(id));
    }

    /** Deletes the files of one type ("0" image, "1" video, "2" voice, "3" pdf). */
    public void DELETE_BYTYPE_DOWNLOAD(String type) {
        db.delete(Scheme_Files.tbl_Name, Scheme_Files.col_type + " = ?", args(type));
    }

    public Obj_File SELECT_ITEM_DOWNLOAD(String id) {
        return selectFile(Scheme_Files.col_id_file + " = ?", args(id), Scheme_Files._ID);
    }

    /** All rows (any status) of a course or sub course, to show each file's download state. */
    public List<Obj_File> SELECT_LISTMEDIA(String productUuid) {
        return selectFiles("(" + Scheme_Files.col_course_id + " = ? OR " + Scheme_Files.col_sub_course_id + " = ?)",
                args(productUuid, productUuid), Scheme_Files._ID);
    }

    /** The user's downloaded files whose column ("course_id" or "sub_course_id") equals id, in lesson order. */
    public List<Obj_File> SELECT_LISTFile(String column, String id, String userUuid) {
        return selectFiles(column + " = ? AND " + Scheme_Files.col_id_user + " = ? AND " + Scheme_Files.col_status + " = ?",
                args(id, userUuid, STATUS_DOWNLOADED), Scheme_Files.col_sort + ", " + Scheme_Files._ID);
    }

    /** As SELECT_LISTFile, of one file type only. */
    public List<Obj_File> SELECT_LISTFile_Type(String column, String id, int type, String userUuid) {
        return selectFiles(column + " = ? AND " + Scheme_Files.col_type + " = ? AND " + Scheme_Files.col_id_user + " = ? AND "
                        + Scheme_Files.col_status + " = ?",
                args(id, type, userUuid, STATUS_DOWNLOADED), Scheme_Files.col_sort + ", " + Scheme_Files._ID);
    }

    /** The user's rows of the download list, any status, in the order they were queued. */
    public List<Obj_File> SELECT_LIST_Download(String userUuid) {
        return selectFiles(Scheme_Files.col_id_user + " = ?", args(userUuid), Scheme_Files._ID);
    }

    /** Downloaded voice files of a course or sub course: what the audio player steps through. */
    private static final String PLAYLIST = "(" + Scheme_Files.col_course_id + " = ? OR " + Scheme_Files.col_sub_course_id
            + " = ?) AND " + Scheme_Files.col_type + " = ? AND " + Scheme_Files.col_status + " = ?";

    /** First downloaded voice file of the course, in the order the files were stored. */
    public Obj_File Select_Item_Play_File(String courseId) {
        return selectFile(PLAYLIST, args(courseId, courseId, TYPE_VOICE, STATUS_DOWNLOADED), Scheme_Files._ID);
    }

    /** First downloaded voice file of the course by sort. */
    public Obj_File Select_Item_Play_File_ASC(String courseId) {
        return selectFile(PLAYLIST, args(courseId, courseId, TYPE_VOICE, STATUS_DOWNLOADED),
                Scheme_Files.col_sort + " ASC, " + Scheme_Files._ID + " ASC");
    }

    /** id_file of the voice file after this one (by sort) in the course, null at the end. */
    public String Player_NextFile(String id, int sort, String courseId) {
        return playerStep(id, courseId, 1);
    }

    /** id_file of the voice file before this one (by sort) in the course, null at the start. */
    public String Player_BeforeFile(String id, int sort, String courseId) {
        return playerStep(id, courseId, -1);
    }

    private String playerStep(String id, String courseId, int step) {
        List<String> ids = new ArrayList<>();
        Cursor c = db.query(Scheme_Files.tbl_Name, new String[]{Scheme_Files.col_id_file}, PLAYLIST,
                args(courseId, courseId, TYPE_VOICE, STATUS_DOWNLOADED), null, null,
                Scheme_Files.col_sort + " ASC, " + Scheme_Files._ID + " ASC");
        while (c.moveToNext())
            ids.add(c.getString(0));
        c.close();
        int index = ids.indexOf(id);
        if (index < 0 || index + step < 0 || index + step >= ids.size())
            return null;
        return ids.get(index + step);
    }

    /** The user's trainings with downloaded files (uuid, title, imagePath). */
    public List<Obj_Data> SELECT_LISTTrain(String userUuid) {
        List<Obj_Data> list = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT " + Scheme_Files.col_train_id + ", MAX(" + Scheme_Files.col_train_name + "), MAX("
                + Scheme_Files.col_img_train + ") FROM " + Scheme_Files.tbl_Name + " WHERE " + Scheme_Files.col_id_user
                + " = ? AND " + Scheme_Files.col_status + " = ? GROUP BY " + Scheme_Files.col_train_id
                + " ORDER BY MIN(" + Scheme_Files._ID + ")", args(userUuid, STATUS_DOWNLOADED));
        while (c.moveToNext()) {
            Obj_Data item = new Obj_Data();
            item.setUuid(c.getString(0));
            item.setTitle(c.getString(1));
            item.setImagePath(c.getString(2));
            list.add(item);
        }
        c.close();
        return list;
    }

    /**
     * The courses of a training with downloaded files of the user, one per course (uuid, title,
     * imagePath, description); subCourseUUid is set only for a course whose files sit in a sub course
     * (a class), not for one whose files the course page saved under its own uuid.
     */
    public List<Obj_Data> SELECT_LISTCourse(String trainUuid, String userUuid) {
        List<Obj_Data> list = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT " + Scheme_Files.col_course_id + ", MAX(" + Scheme_Files.col_course_name + "), MAX("
                + Scheme_Files.col_course_img + "), MAX(" + Scheme_Files.col_des_course + "), MAX(NULLIF(NULLIF("
                + Scheme_Files.col_sub_course_id + ", ''), " + Scheme_Files.col_course_id + ")) FROM " + Scheme_Files.tbl_Name + " WHERE "
                + Scheme_Files.col_train_id + " = ? AND " + Scheme_Files.col_id_user + " = ? AND " + Scheme_Files.col_status
                + " = ? GROUP BY " + Scheme_Files.col_course_id + " ORDER BY MIN(" + Scheme_Files._ID + ")",
                args(trainUuid, userUuid, STATUS_DOWNLOADED));
        while (c.moveToNext()) {
            Obj_Data item = new Obj_Data();
            item.setUuid(c.getString(0));
            item.setTitle(c.getString(1));
            item.setImagePath(c.getString(2));
            item.setDescription(c.getString(3));
            item.setSubCourseUUid(c.getString(4));
            list.add(item);
        }
        c.close();
        return list;
    }

    /** The sub courses of a course with downloaded files of the user (uuid = subCourseUUid, title, imagePath, description). */
    public List<Obj_Data> SELECT_LISTSubCourse(String courseUuid, String userUuid) {
        List<Obj_Data> list = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT " + Scheme_Files.col_sub_course_id + ", MAX(" + Scheme_Files.col_sub_course_name
                + "), MAX(" + Scheme_Files.col_sub_course_img + "), MAX(" + Scheme_Files.col_sub_des_course + ") FROM "
                + Scheme_Files.tbl_Name + " WHERE " + Scheme_Files.col_course_id + " = ? AND " + Scheme_Files.col_id_user
                + " = ? AND " + Scheme_Files.col_status + " = ? AND " + Scheme_Files.col_sub_course_id + " <> '' GROUP BY "
                + Scheme_Files.col_sub_course_id + " ORDER BY MIN(" + Scheme_Files._ID + ")",
                args(courseUuid, userUuid, STATUS_DOWNLOADED));
        while (c.moveToNext()) {
            Obj_Data item = new Obj_Data();
            item.setUuid(c.getString(0));
            item.setSubCourseUUid(c.getString(0));
            item.setTitle(c.getString(1));
            item.setImagePath(c.getString(2));
            item.setDescription(c.getString(3));
            list.add(item);
        }
        c.close();
        return list;
    }

    // ------------------------------------------------------------------ fav_file

    /**
     * Bookmarks a moment of a file: the file's id, name, type, token, training/course names, ids
     * and images, img, time (the bookmarked position), date, user_id and status come from file.
     */
    public void INSERT_FavFile(Obj_File file, String title, String content, String finalTime) {
        ContentValues values = new ContentValues();
        values.put(Scheme_Fav_File.col_id_file, file.getId());
        values.put(Scheme_Fav_File.col_name, file.getName());
        values.put(Scheme_Fav_File.col_type, file.getType());
        values.put(Scheme_Fav_File.col_token, file.getToken());
        values.put(Scheme_Fav_File.col_id_train, file.getId_train());
        values.put(Scheme_Fav_File.col_id_course, file.getId_course());
        values.put(Scheme_Fav_File.col_date, file.getDate());
        values.put(Scheme_Fav_File.col_title, title);
        values.put(Scheme_Fav_File.col_name_train, file.getName_train());
        values.put(Scheme_Fav_File.col_train_img, file.getImg_train());
        values.put(Scheme_Fav_File.col_name_course, file.getName_course());
        values.put(Scheme_Fav_File.col_course_img, file.getCourse_img());
        values.put(Scheme_Fav_File.col_file_img, file.getImg());
        values.put(Scheme_Fav_File.col_time, file.getTime());
        values.put(Scheme_Fav_File.col_final_time, finalTime);
        values.put(Scheme_Fav_File.col_id_user, file.getUser_id());
        values.put(Scheme_Fav_File.col_status_send, file.getStatus());
        values.put(Scheme_Fav_File.col_content, content);
        db.insert(Scheme_Fav_File.tbl_Name, null, values);
    }

    /** The user's first bookmark of this file as a player item, null when there is none. */
    public Obj_File SELECT_FavFile(String userUuid, String fileId) {
        Obj_File file = null;
        Cursor c = db.query(Scheme_Fav_File.tbl_Name, null,
                Scheme_Fav_File.col_id_user + " = ? AND " + Scheme_Fav_File.col_id_file + " = ?",
                args(userUuid, fileId), null, null, Scheme_Fav_File._ID, "1");
        if (c.moveToFirst()) {
            file = new Obj_File();
            file.setId_col(getInt(c, Scheme_Fav_File._ID));
            file.setId(getString(c, Scheme_Fav_File.col_id_file));
            file.setName(getString(c, Scheme_Fav_File.col_name));
            file.setType(getInt(c, Scheme_Fav_File.col_type));
            file.setToken(getString(c, Scheme_Fav_File.col_token));
            file.setId_train(getString(c, Scheme_Fav_File.col_id_train));
            file.setId_course(getString(c, Scheme_Fav_File.col_id_course));
            file.setDate(getString(c, Scheme_Fav_File.col_date));
            file.setName_train(getString(c, Scheme_Fav_File.col_name_train));
            file.setImg_train(getString(c, Scheme_Fav_File.col_train_img));
            file.setName_course(getString(c, Scheme_Fav_File.col_name_course));
            file.setCourse_img(getString(c, Scheme_Fav_File.col_course_img));
            file.setImg(getString(c, Scheme_Fav_File.col_file_img));
            file.setTime(getString(c, Scheme_Fav_File.col_time));
            file.setUser_id(getString(c, Scheme_Fav_File.col_id_user));
            file.setStatus(getInt(c, Scheme_Fav_File.col_status_send));
        }
        c.close();
        return file;
    }

    /** Deletes the bookmarks of one file type ("0" image, "1" video, "2" voice). */
    public void DELETE_BYTYPE_Fav(String type) {
        db.delete(Scheme_Fav_File.tbl_Name, Scheme_Fav_File.col_type + " = ?", args(type));
    }

    // ------------------------------------------------------------------ view_file

    public void INSERT_ViewFile(Obj_ViewFile viewFile) {
        ContentValues values = new ContentValues();
        values.put(Scheme_View_File.col_id_file, viewFile.getId_file());
        values.put(Scheme_View_File.col_id_user, viewFile.getId_user());
        values.put(Scheme_View_File.col_time, viewFile.getTime());
        values.put(Scheme_View_File.col_typefile, viewFile.getType_file());
        values.put(Scheme_View_File.col_startdate, viewFile.getStart_date());
        values.put(Scheme_View_File.col_enddate, viewFile.getEnd_date());
        values.put(Scheme_View_File.col_count_view, viewFile.getCount_view());
        values.put(Scheme_View_File.col_source, viewFile.getSource());
        db.insert(Scheme_View_File.tbl_Name, null, values);
    }

    /** The user's watch records, oldest first. */
    public List<Obj_ViewFile> SELECT_List_ViewFile(String userUuid) {
        List<Obj_ViewFile> list = new ArrayList<>();
        Cursor c = db.query(Scheme_View_File.tbl_Name, null, Scheme_View_File.col_id_user + " = ?", args(userUuid),
                null, null, Scheme_View_File._ID);
        while (c.moveToNext()) {
            Obj_ViewFile viewFile = new Obj_ViewFile();
            viewFile.setId_file(getString(c, Scheme_View_File.col_id_file));
            viewFile.setId_user(getString(c, Scheme_View_File.col_id_user));
            viewFile.setTime(getString(c, Scheme_View_File.col_time));
            viewFile.setType_file(getString(c, Scheme_View_File.col_typefile));
            viewFile.setStart_date(getString(c, Scheme_View_File.col_startdate));
            viewFile.setEnd_date(getString(c, Scheme_View_File.col_enddate));
            viewFile.setCount_view(getInt(c, Scheme_View_File.col_count_view));
            viewFile.setSource(getString(c, Scheme_View_File.col_source));
            list.add(viewFile);
        }
        c.close();
        return list;
    }

    public void DELETE_BYID_ViewFile(String idFile) {
        db.delete(Scheme_View_File.tbl_Name, Scheme_View_File.col_id_file + " = ?", args(idFile));
    }

    // ------------------------------------------------------------------ bascket_list

    /** Adds a basket line: uuid (shop product), item_uuid, title, attributes, price, image_path and count come from item. */
    public void INSERT_BascketList(Obj_BascketList_Offline item, String category, String userUuid, String apiToken) {
        ContentValues values = new ContentValues();
        values.put(Scheme_Bascket_List.col_category, category);
        values.put(Scheme_Bascket_List.col_item_uuid, item.getItem_uuid());
        values.put(Scheme_Bascket_List.col_title, item.getTitle());
        values.put(Scheme_Bascket_List.col_attributes, item.getAttributes());
        values.put(Scheme_Bascket_List.col_price, item.getPrice());
        values.put(Scheme_Bascket_List.col_image_path, item.getImage_path());
        values.put(Scheme_Bascket_List.col_count, item.getCount());
        values.put(Scheme_Bascket_List.col_user_uuid, userUuid);
        values.put(Scheme_Bascket_List.col_shop_product_uuid, item.getUuid());
        values.put(Scheme_Bascket_List.col_api_token, apiToken);
        db.insert(Scheme_Bascket_List.tbl_Name, null, values);
    }

    /** All basket lines in the order they were added, each marked available (status 1). */
    public List<Obj_BascketList_Offline> SELECT_ITEM_BASCKETLIST() {
        List<Obj_BascketList_Offline> list = new ArrayList<>();
        Cursor c = db.query(Scheme_Bascket_List.tbl_Name, null, null, null, null, null, Scheme_Bascket_List._ID);
        while (c.moveToNext()) {
            Obj_BascketList_Offline item = new Obj_BascketList_Offline();
            item.setUuid(getString(c, Scheme_Bascket_List.col_shop_product_uuid));
            item.setItem_uuid(getString(c, Scheme_Bascket_List.col_item_uuid));
            item.setTitle(getString(c, Scheme_Bascket_List.col_title));
            item.setAttributes(getString(c, Scheme_Bascket_List.col_attributes));
            item.setPrice(getString(c, Scheme_Bascket_List.col_price));
            item.setImage_path(getString(c, Scheme_Bascket_List.col_image_path));
            item.setCount(getInt(c, Scheme_Bascket_List.col_count));
            item.setStatus(1);
            list.add(item);
        }
        c.close();
        return list;
    }

    public void UPDATE_BascketList(String itemUuid, int count) {
        ContentValues values = new ContentValues();
        values.put(Scheme_Bascket_List.col_count, count);
        db.update(Scheme_Bascket_List.tbl_Name, values, Scheme_Bascket_List.col_item_uuid + " = ?", args(itemUuid));
    }

    /** Deletes basket lines by the line's item_uuid or by its shop product uuid (callers pass either). */
    public void DELETE_BYPRODUCT_UUID_BASCKETLIST(String uuid) {
        db.delete(Scheme_Bascket_List.tbl_Name, Scheme_Bascket_List.col_item_uuid + " = ? OR "
                + Scheme_Bascket_List.col_shop_product_uuid + " = ?", args(uuid, uuid));
    }

    // ------------------------------------------------------------------ reminder_product

    public void INSERT_Reminder(Obj_reminder reminder) {
        ContentValues values = new ContentValues();
        values.put(Scheme_Reminder.col_id_user, reminder.getId_user());
        values.put(Scheme_Reminder.col_id_train, reminder.getId_train());
        values.put(Scheme_Reminder.col_name_train, reminder.getName_train());
        values.put(Scheme_Reminder.col_title, reminder.getTitle());
        values.put(Scheme_Reminder.col_content, reminder.getContent());
        values.put(Scheme_Reminder.col_time, reminder.getTime());
        values.put(Scheme_Reminder.col_day, reminder.getDay());
        values.put(Scheme_Reminder.col_sound, reminder.getSound());
        values.put(Scheme_Reminder.col_repeat, reminder.getRepeat());
        values.put(Scheme_Reminder.col_status, reminder.getStatus());
        values.put(Scheme_Reminder.col_day_update, reminder.getDay_push());
        db.insert(Scheme_Reminder.tbl_Name, null, values);
    }

    private List<Obj_reminder> selectReminders(String where, String[] whereArgs) {
        List<Obj_reminder> list = new ArrayList<>();
        Cursor c = db.query(Scheme_Reminder.tbl_Name, null, where, whereArgs, null, null, Scheme_Reminder._ID);
        while (c.moveToNext()) {
            Obj_reminder reminder = new Obj_reminder();
            reminder.setId_reminder(getInt(c, Scheme_Reminder._ID));
            reminder.setId_user(getString(c, Scheme_Reminder.col_id_user));
            reminder.setId_train(getString(c, Scheme_Reminder.col_id_train));
            reminder.setName_train(getString(c, Scheme_Reminder.col_name_train));
            reminder.setTitle(getString(c, Scheme_Reminder.col_title));
            reminder.setContent(getString(c, Scheme_Reminder.col_content));
            reminder.setTime(getString(c, Scheme_Reminder.col_time));
            reminder.setDay(getInt(c, Scheme_Reminder.col_day));
            reminder.setSound(getInt(c, Scheme_Reminder.col_sound));
            reminder.setRepeat(getString(c, Scheme_Reminder.col_repeat));
            reminder.setStatus(getInt(c, Scheme_Reminder.col_status));
            reminder.setDay_push(getInt(c, Scheme_Reminder.col_day_update));
            list.add(reminder);
        }
        c.close();
        return list;
    }

    public List<Obj_reminder> SELECT_Reminder_By_UserUuid(String userUuid) {
        return selectReminders(Scheme_Reminder.col_id_user + " = ?", args(userUuid));
    }

    public List<Obj_reminder> SELECT_LIST_Reminder_By_Train(String userUuid, String trainUuid) {
        return selectReminders(Scheme_Reminder.col_id_user + " = ? AND " + Scheme_Reminder.col_id_train + " = ?",
                args(userUuid, trainUuid));
    }

    public void DELETE_BYID_Reminder(int id) {
        db.delete(Scheme_Reminder.tbl_Name, Scheme_Reminder._ID + " = ?", args(id));
    }

    /** Records the weekday a reminder was last shown and its status. */
    public void UPDATE_dayupdate_PUSH_LIST(int day, int status, int idReminder) {
        ContentValues values = new ContentValues();
        values.put(Scheme_Reminder.col_day_update, day);
        values.put(Scheme_Reminder.col_status, status);
        db.update(Scheme_Reminder.tbl_Name, values, Scheme_Reminder._ID + " = ?", args(idReminder));
    }

    public void UPDATE_status_PUSH_LIST(int status, int idReminder) {
        ContentValues values = new ContentValues();
        values.put(Scheme_Reminder.col_status, status);
        db.update(Scheme_Reminder.tbl_Name, values, Scheme_Reminder._ID + " = ?", args(idReminder));
    }
}
