/*
 * A plain lesson record whose public fields are set directly or through the six-argument
 * constructor; the no-argument constructor leaves the strings null and index 0. It is parcelled
 * field by field so it can travel in a Bundle, and writeToParcel and CREATOR must handle the
 * fields in the same order.
 */
package com.alrovan.swplus.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One audio lesson in the background player's queue: its name, audio URL, lesson id, position in
 * the course's lesson list, length and whether the server counts it finished ("1"). It travels to
 * the service as JSON and back to its clients in a Bundle.
 */
public class CourseBean implements Parcelable {

    public String courseName;
    public String audioUrl;
    public String id;
    public int index;
    public String length;
    public String isFinish;

    public CourseBean() {
    }

    public CourseBean(String courseName, String audioUrl, String id, int index, String length, String isFinish) {
        this.courseName = courseName;
        this.audioUrl = audioUrl;
        this.id = id;
        this.index = index;
        this.length = length;
        this.isFinish = isFinish;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getLength() {
        return length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in createFromParcel: three strings, the int, then
        // two strings. Changing one side without the other shifts every later field.
        dest.writeString(courseName);
        dest.writeString(audioUrl);
        dest.writeString(id);
        dest.writeInt(index);
        dest.writeString(length);
        dest.writeString(isFinish);
    }

    public static final Creator<CourseBean> CREATOR = new Creator<CourseBean>() {
        @Override
        public CourseBean createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so each read takes the field written at
            // the same place; the argument order also matches the constructor's parameters.
            return new CourseBean(in.readString(), in.readString(), in.readString(), in.readInt(),
                    in.readString(), in.readString());
        }

        @Override
        public CourseBean[] newArray(int size) {
            return new CourseBean[size];
        }
    };
}
