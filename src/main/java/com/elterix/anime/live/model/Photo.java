/*
 * Carries the values of one stored item: its paths, tags, creation time, duration and premium
 * flag. Chained setters build an instance, and Parcelable support lets it travel between Android
 * components in an Intent or Bundle. writeToParcel and the Parcel constructor must keep the same
 * field order and types, or values land in the wrong fields.
 */
package com.elterix.anime.live.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {

    private String originalPath;
    private String thumbnail;
    private String tags;
    private String createdAt;
    private String duration;
    /**
     * DBHelperImpl stores this as an int and filters premium rows with the value 1, and its
     * readers set it to 0 for vip users.
     */
    private int premium;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDuration() {
        return duration;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public int getPremium() {
        return premium;
    }

    public String getTags() {
        return tags;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Photo setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public Photo setDuration(String duration) {
        this.duration = duration;
        return this;
    }

    public Photo setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
        return this;
    }

    public Photo setPremium(int premium) {
        this.premium = premium;
        return this;
    }

    public Photo setTags(String tags) {
        this.tags = tags;
        return this;
    }

    public Photo setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    /**
     * Parcelable requires this field under exactly this name, and the framework uses it to rebuild
     * single Photo objects and arrays from a Parcel.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public Photo() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here, five strings and then the int, is the order the Parcel constructor
        // reads back.
        dest.writeString(originalPath);
        dest.writeString(thumbnail);
        dest.writeString(tags);
        dest.writeString(createdAt);
        dest.writeString(duration);
        dest.writeInt(premium);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    protected Photo(Parcel in) {
        originalPath = in.readString();
        thumbnail = in.readString();
        tags = in.readString();
        createdAt = in.readString();
        duration = in.readString();
        premium = in.readInt();
    }

}
