/*
 * Lazily created, process-wide singleton that forwards every read and write to a DBHelperImpl.
 * init must run before any other method, because until then impl is null and each forwarding call
 * would throw a NullPointerException.
 */
package com.elterix.anime.live.db;

import android.content.Context;

import com.elterix.anime.live.model.Photo;

import java.util.ArrayList;

public class DBHelper {
    private DBHelperImpl impl;
    private static DBHelper instance;

    private DBHelper() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized DBHelper getInstance() {
        if (instance == null)
            instance = new DBHelper();
        return instance;
    }

    /**
     * Calling init again replaces the helper, and createDatabase copies the bundled database only
     * when no file exists yet.
     */
    public void init(Context context) {
        this.impl = new DBHelperImpl(context);
        this.impl.createDatabase();
    }

    public ArrayList<Photo> getFavourites() {
        return this.impl.getFavouriteList();
    }


    public ArrayList<Photo> getPhotoList() {
        return this.impl.getPhotoList();
    }

    public Photo getPhotoByThumb(String thumb) {
        return this.impl.getPhotoByThumb(thumb);
    }

    public long insertPhoto(Photo photoModel) {
        return this.impl.insertPhoto(photoModel);
    }

    public long updatePhoto(Photo photoModel) {
        return this.impl.updatePhoto(photoModel);
    }

    public long deleteFavourite(Photo photoModel) {
        return this.impl.deleteFavourite(photoModel);
    }

    public long insertFavourite(Photo photoModel) {
        return this.impl.insertFavourite(photoModel);
    }

    public boolean isFavourite(String thumb) {
        return this.impl.isFavourite(thumb);
    }
}
