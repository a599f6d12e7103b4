/*
 * Carries a playback snapshot between components through an Android Parcel: an int progress, two
 * double times, an int sort and string ids, names and image references for the file, its course
 * and its training. writeToParcel writes the fields in a fixed order, the Parcel constructor reads
 * them back in that same order, and CREATOR hands that constructor to the platform when the object
 * is rebuilt.
 */
package garvidor.companyapp.training.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What PlayerService tells the screens about the voice file it plays: position and length (ms),
 * the file, its course and training, and their pictures. Sent as the "musicpl" extra.
 */
public class Par_Music implements Parcelable {

    /**
     * progress is an int while the two times are doubles; each must be written and read with the
     * matching Parcel method, or every later field is read from the wrong bytes.
     */
    public int progress;
    public double totalTime;
    public double currentTime;
    public String file_id;
    public String id_current_file;
    public String file_name;
    public String file_img;
    public String file_course;
    public int sort;
    public String token_file;
    public String name_train;
    public String train_img;
    public String course_img;

    /**
     * Every field starts as 0 or null until a setter or a direct field write fills it.
     */
    public Par_Music() {
    }

    /**
     * Reads must follow writeToParcel exactly: adding a field means putting its read at the same
     * position as its write, or each later field shifts and takes another field's value.
     */
    protected Par_Music(Parcel in) {
        progress = in.readInt();
        totalTime = in.readDouble();
        currentTime = in.readDouble();
        // readString gives back null when null was written, so any string field may be null on the
        // receiving side.
        file_id = in.readString();
        id_current_file = in.readString();
        file_name = in.readString();
        file_img = in.readString();
        file_course = in.readString();
        sort = in.readInt();
        token_file = in.readString();
        name_train = in.readString();
        train_img = in.readString();
        course_img = in.readString();
    }

    /**
     * The platform looks up this static CREATOR when unparcelling; createFromParcel delegates to
     * the Parcel constructor, and newArray only sizes an empty array.
     */
    public static final Creator<Par_Music> CREATOR = new Creator<Par_Music>() {
        @Override
        public Par_Music createFromParcel(Parcel in) {
            return new Par_Music(in);
        }

        @Override
        public Par_Music[] newArray(int size) {
            return new Par_Music[size];
        }
    };

    /**
     * The order here defines the parcel layout shared with the Parcel constructor; writeString
     * accepts null, so unset strings travel as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeDouble(totalTime);
        dest.writeDouble(currentTime);
        dest.writeString(file_id);
        dest.writeString(id_current_file);
        dest.writeString(file_name);
        dest.writeString(file_img);
        dest.writeString(file_course);
        dest.writeInt(sort);
        dest.writeString(token_file);
        dest.writeString(name_train);
        dest.writeString(train_img);
        dest.writeString(course_img);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(double totalTime) {
        this.totalTime = totalTime;
    }

    public double getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(double currentTime) {
        this.currentTime = currentTime;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getId_current_file() {
        return id_current_file;
    }

    public void setId_current_file(String id_current_file) {
        this.id_current_file = id_current_file;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_img() {
        return file_img;
    }

    public void setFile_img(String file_img) {
        this.file_img = file_img;
    }

    public String getFile_course() {
        return file_course;
    }

    public void setFile_course(String file_course) {
        this.file_course = file_course;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getToken_file() {
        return token_file;
    }

    public void setToken_file(String token_file) {
        this.token_file = token_file;
    }

    public String getName_train() {
        return name_train;
    }

    public void setName_train(String name_train) {
        this.name_train = name_train;
    }

    public String getTrain_img() {
        return train_img;
    }

    public void setTrain_img(String train_img) {
        this.train_img = train_img;
    }

    public String getCourse_img() {
        return course_img;
    }

    public void setCourse_img(String course_img) {
        this.course_img = course_img;
    }
}
