/*
 * Holds SQLite schema names as string constants, one nested holder class per table, each giving
 * the table name, its column names and a ready DROP TABLE statement. Nothing here opens a database
 * or runs SQL. Code elsewhere reads these constants to build statements and queries, so these
 * strings are the only shared state and must match the names the tables on the device were created
 * with. Each holder implements BaseColumns, which adds the _ID ("_id") and _COUNT ("_count") names
 * to its own constants.
 */
package garvidor.companyapp.training.Data;

import android.provider.BaseColumns;

/**
 * Serves only as a namespace for the nested holders and declares no fields or methods of its own,
 * so constants are reached as BaseHandler.Scheme_Files.tbl_Name and the like.
 */
public class BaseHandler {

    /**
     * Names for the files table. Every value here is a compile-time constant, so the Java compiler
     * copies it into each class that uses it; after a string changes, code that reads it must be
     * recompiled or it keeps the old text.
     */
    public static final class Scheme_Files implements BaseColumns {

        /**
         * Changing this or any column string only changes the SQL that callers build; tables
         * already on a device keep their old names until they are dropped and recreated.
         */
        public static final String tbl_Name = "files";

        public static final String col_id_file = "id_file";
        public static final String col_name = "name";
        public static final String col_type = "type";
        public static final String col_size = "size";
        public static final String col_token = "token";
        public static final String col_link = "link";
        public static final String col_time = "time";
        public static final String col_train_name = "training_name";
        public static final String col_img_train = "training_img";
        public static final String col_course_name = "course_name";
        public static final String col_course_img = "course_img";
        public static final String col_file_img = "file_img";
        public static final String col_counter = "counter";
        public static final String col_status = "status";
        public static final String col_final_time = "final_time";
        public static final String col_description = "description";
        public static final String col_teacher_img = "teacher_img";
        public static final String col_teacher_name = "teacher_name";
        public static final String col_train_id = "training_id";
        public static final String col_course_id = "course_id";
        public static final String col_sort = "sort";
        public static final String col_category = "category";
        public static final String col_is_free = "is_free";
        public static final String col_id_user = "id_user";
        public static final String col_des_course = "course_description";
        public static final String col_sub_course_name = "sub_course_name";
        public static final String col_sub_course_img = "sub_course_img";
        public static final String col_sub_des_course = "sub_course_description";
        public static final String col_sub_course_id = "sub_course_id";




        /**
         * Joining two constants is itself a constant expression, giving "DROP TABLE IF EXISTS
         * files"; IF EXISTS makes SQLite do nothing rather than fail when the table is absent, so
         * the statement can also run on a fresh database.
         */
        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + tbl_Name;

    }

    /**
     * Names for the fav_file table; several constants share strings with Scheme_Files, but each
     * names a column in its own table, so they do not clash.
     */
    public static final class Scheme_Fav_File implements BaseColumns {

        public static final String tbl_Name = "fav_file";

        public static final String col_id_file = "id_file";
        /**
         * The constant is called col_name but names the column name_file, unlike col_name in
         * Scheme_Files, which names name.
         */
        public static final String col_name = "name_file";
        public static final String col_type = "type";
        public static final String col_token = "token";
        public static final String col_id_train = "id_train";
        public static final String col_id_course = "id_course";
        public static final String col_date = "date";
        public static final String col_title = "title";

        public static final String col_name_train =  "name_train";
        public static final String col_train_img =  "train_img";
        public static final String col_name_course =  "name_course";
        public static final String col_course_img =  "course_img";
        public static final String col_file_img =  "file_img";
        public static final String col_time = "time";
        public static final String col_final_time = "final_time";
        public static final String col_id_user = "id_user";
        /**
         * col_status_send maps to the plain column status, so queries written with this constant
         * read and write status.
         */
        public static final String col_status_send = "status";
        public static final String col_content = "content";


        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + tbl_Name;



    }

    /**
     * Names for the table called reminder_product, whose name differs from the holder's.
     */
    public static final class Scheme_Reminder implements BaseColumns {

        public static final String tbl_Name = "reminder_product";

        public static final String col_id_user = "id_user";
        public static final String col_id_train = "id_train";
        public static final String col_title = "title";
        public static final String col_name_train = "name_train";
        public static final String col_img_train = "img_train";
        public static final String col_status = "status";
        public static final String col_time = "time";
        public static final String col_day = "day";
        public static final String col_updated_at = "updated_at";
        public static final String col_day_update = "day_update";
        public static final String col_before_time = "before_time";
        public static final String col_before_alarm = "before_alarm";
        public static final String col_repeat = "repeat";
        public static final String col_content = "content";
        public static final String col_sound = "sound";

        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + tbl_Name;



    }

    /**
     * Names for the bascket_list table, the only holder here with its own constant for _id.
     */
    public static final class Scheme_Bascket_List implements BaseColumns {

        public static final String tbl_Name = "bascket_list";

        /**
         * Same string as BaseColumns._ID, so col_id and _ID name one column and either can be
         * used.
         */
        public static final String col_id = "_id";
        public static final String col_category = "category";
        public static final String col_item_uuid = "item_uuid";
        public static final String col_title = "title";
        public static final String col_attributes = "attributes";
        public static final String col_price = "price";
        public static final String col_image_path = "image_path";
        public static final String col_count = "count";
        public static final String col_user_uuid = "user_uuid";
        public static final String col_shop_product_uuid = "shop_product_uuid";
        public static final String col_api_token = "api_token";

        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + tbl_Name;

    }

    public static final class Scheme_Channel implements BaseColumns {

        public static final String tbl_Name = "channel";

        public static final String col_id_channel = "id_channel";
        public static final String col_update_channel = "update_channel";


        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + tbl_Name;



    }

    public static final class Scheme_Config implements BaseColumns {

        public static final String tbl_Name = "config";

        public static final String col_type = "type";
        public static final String col_status = "status";


        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + tbl_Name;



    }

    public static final class Scheme_Story implements BaseColumns {

        public static final String tbl_Name = "story";

        /**
         * Unlike the _ID inherited from BaseColumns, col_id here names the uuid column, so the two
         * constants refer to different columns.
         */
        public static final String col_id = "uuid";
        public static final String col_type_file = "type_file";
        public static final String col_id_clickable = "id_clickable";
        public static final String col_type_clickable = "type_clickable";
        public static final String col_img_path = "img_path";
        public static final String col_link_path = "link_path";
        public static final String col_icon_path = "icon_path";
        public static final String col_title = "title";
        public static final String col_training_related = "training_related";
        /**
         * col_show_time names the column time.
         */
        public static final String col_show_time = "time";
        public static final String col_is_watch = "is_watch";
        public static final String col_last_hours = "last_hours";
        public static final String col_sort = "sort";
        public static final String col_ended_at = "ended_at";
        public static final String col_myvote = "myvote";

        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + tbl_Name;



    }

    /**
     * Names for the view_file table; its time column shares a string with columns in files and
     * fav_file but belongs to a separate table.
     */
    public static final class Scheme_View_File implements BaseColumns {

        public static final String tbl_Name = "view_file";

        public static final String col_id_user = "id_user";
        public static final String col_id_file = "id_file";
        public static final String col_count_view = "count_view";
        public static final String col_typefile = "type_file";
        public static final String col_time = "time";
        public static final String col_source = "source";
        public static final String col_startdate = "start_date";
        public static final String col_enddate = "end_date";

        /**
         * Gives "DROP TABLE IF EXISTS view_file", built the same way as the other holders'
         * statements.
         */
        public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + tbl_Name;
    }
}
