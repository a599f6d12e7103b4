/*
 * Holds one media file entry together with course, sub-course, training and teacher fields, as
 * public fields with matching getters and setters. Unlike Obj_Data and Ser_Products_Single, it
 * carries no Gson annotations. If Gson fills it, keys must equal the field names exactly, and a
 * Gson built to require @Expose would skip every field. It is a separate class from the inner
 * Obj_Data.Obj_File despite the shared simple name. No method computes anything, so the object
 * holds whatever values callers last wrote.
 */
package garvidor.companyapp.training.BaseModel;

/**
 * Fields are public, so callers may bypass the accessors; both routes touch the same storage and
 * neither validates.
 */
public class Obj_File {
    public String category;
    public int counter;
    public String course_img;
    public String course_sub_img;
    public String cover;
    public String date;
    public String description;
    public String description_course;
    public String description_sub_course;
    /**
     * favorite, is_free, statusPlay and similar flags are plain ints that read 0 when unset; the
     * class gives no meaning to particular values.
     */
    public int favorite;
    /**
     * file_count and counter are independent ints; neither is derived from another field or
     * updated automatically.
     */
    public int file_count;
    /**
     * id is text while id_col is an int; they are separate fields and nothing keeps them in step.
     */
    public String id;
    public int id_col;
    /**
     * id_course, id_sub_course and id_train are stored independently of the name_ and description_
     * fields, and nothing checks that they describe the same course.
     */
    public String id_course;
    public String id_sub_course;
    public String id_train;
    public String img;
    public String img_train;
    public int is_free;
    public String link;
    public String name;
    public String name_course;
    public String name_sub_course;
    public String name_train;
    public String path;
    /**
     * size and time are Strings, so any unit or format is whatever the writer stored; no parsing
     * happens here.
     */
    public String size;
    public int sort;
    public int statusPlay;
    public String teacher_img;
    public String teacher_name;
    public String time;
    public String token;
    public int type;
    public String user_id;
    /**
     * The only initialized field: a fresh object reports -1 from getStatus() until setStatus runs,
     * while every other int starts at 0 and every String at null.
     */
    public int status = -1;

    /**
     * Each getter returns its field unchanged, including null for unset Strings.
     */
    public String getCategory() {
        return this.category;
    }

    public int getCounter() {
        return this.counter;
    }

    public String getCourse_img() {
        return this.course_img;
    }

    public String getCourse_sub_img() {
        return this.course_sub_img;
    }

    public String getCover() {
        return this.cover;
    }

    public String getDate() {
        return this.date;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDescription_course() {
        return this.description_course;
    }

    public String getDescription_sub_course() {
        return this.description_sub_course;
    }

    public int getFavorite() {
        return this.favorite;
    }

    public int getFile_count() {
        return this.file_count;
    }

    public String getId() {
        return this.id;
    }

    public int getId_col() {
        return this.id_col;
    }

    public String getId_course() {
        return this.id_course;
    }

    public String getId_sub_course() {
        return this.id_sub_course;
    }

    public String getId_train() {
        return this.id_train;
    }

    public String getImg() {
        return this.img;
    }

    public String getImg_train() {
        return this.img_train;
    }

    public int getIs_free() {
        return this.is_free;
    }

    public String getLink() {
        return this.link;
    }

    public String getName() {
        return this.name;
    }

    public String getName_course() {
        return this.name_course;
    }

    public String getName_sub_course() {
        return this.name_sub_course;
    }

    public String getName_train() {
        return this.name_train;
    }

    public String getPath() {
        return this.path;
    }

    public String getSize() {
        return this.size;
    }

    public int getSort() {
        return this.sort;
    }

    public int getStatus() {
        return this.status;
    }

    public int getStatusPlay() {
        return this.statusPlay;
    }

    public String getTeacher_img() {
        return this.teacher_img;
    }

    public String getTeacher_name() {
        return this.teacher_name;
    }

    public String getTime() {
        return this.time;
    }

    public String getToken() {
        return this.token;
    }

    public int getType() {
        return this.type;
    }

    public String getUser_id() {
        return this.user_id;
    }

    /**
     * Each setter stores its argument as given, accepting null and any int.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setCourse_img(String course_img) {
        this.course_img = course_img;
    }

    public void setCourse_sub_img(String course_sub_img) {
        this.course_sub_img = course_sub_img;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription_course(String description_course) {
        this.description_course = description_course;
    }

    public void setDescription_sub_course(String description_sub_course) {
        this.description_sub_course = description_sub_course;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setFile_count(int file_count) {
        this.file_count = file_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_col(int id_col) {
        this.id_col = id_col;
    }

    public void setId_course(String id_course) {
        this.id_course = id_course;
    }

    public void setId_sub_course(String id_sub_course) {
        this.id_sub_course = id_sub_course;
    }

    public void setId_train(String id_train) {
        this.id_train = id_train;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImg_train(String img_train) {
        this.img_train = img_train;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_course(String name_course) {
        this.name_course = name_course;
    }

    public void setName_sub_course(String name_sub_course) {
        this.name_sub_course = name_sub_course;
    }

    public void setName_train(String name_train) {
        this.name_train = name_train;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Replaces the -1 starting status.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusPlay(int statusPlay) {
        this.statusPlay = statusPlay;
    }

    public void setTeacher_img(String teacher_img) {
        this.teacher_img = teacher_img;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
