/*
 * Gives SQLite access to a prebuilt database shipped in the app's assets and maps its rows to
 * Photo objects. createDatabase must run first: when no file exists at the path resolved in the
 * constructor, it copies the asset there, so onCreate and onUpgrade build no schema. Reads from
 * the animelive and tb_favorite tables decrypt thumb and opath with SecuLib and clear the premium
 * flag when the vip preference is set. Favourite writes, updates and thumb lookups encrypt the
 * thumb first so it matches the stored form.
 */
package com.elterix.anime.live.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.elterix.anime.live.model.Photo;
import com.elterix.anime.live.secu.SecuLib;
import com.elterix.anime.live.util.LogDebug;
import com.elterix.anime.live.util.SharedPreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class DBHelperImpl extends SQLiteOpenHelper {
    /**
     * Holds the runtime class name, used as the tag for every log call here.
     */
    private final String logTag = getClass().getName();
    private Context context;
    /**
     * Static and shared by all instances; the constructor overwrites it with the directory the
     * Context reports, so the literal is only the starting value.
     */
    private static String databasePath = "/data/data/com.elterix.anime.live/databases/";

    public DBHelperImpl(Context context) {
        // Database file data.db at version 1; SQLiteOpenHelper compares this version with the
        // stored one to decide whether onUpgrade runs.
        super(context, "data.db", null, 1);
        this.context = context;
        // getParent drops the file name, and the trailing slash lets other methods append data.db
        // directly.
        databasePath = context.getDatabasePath("data.db").getParent() + "/";
    }

    /**
     * Checks only that the file is present, not whether it holds the expected tables.
     */
    private boolean databaseExists() {
        boolean checkExist = false;
        try {
            String myPath = databasePath + "data.db";
            File databaseFile = new File(myPath);
            checkExist = databaseFile.exists();
        } catch (SQLiteException e) {
            LogDebug.logDebug(logTag, "Database doesn't exist");
        }
        return checkExist;
    }


    /**
     * Streams the asset in 1024-byte chunks until read returns -1 at end of input;
     * FileOutputStream truncates any existing file at the path, so the copy replaces it.
     */
    private void copyDatabaseFromAssets() throws IOException {
        InputStream inputStream = this.context.getAssets().open("data.db");
        String outputFileName = databasePath + "data.db";
        OutputStream outputStream = new FileOutputStream(outputFileName);
        int length;
        byte[] buffer = new byte[1024];
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }


    /**
     * Synchronized on this helper, as isFavourite is, so those two reads never run at the same
     * time on one instance.
     */
    protected synchronized ArrayList<Photo> getPhotoList() {
        LogDebug.logVerbose(logTag, "getPhotoList_call");
        ArrayList<Photo> photoList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        // Sort type comes from preferences: 0 and 2 order by created descending, 1 ascending, and
        // 3 keeps only premium rows, newest first.
        int sortType = SharedPreferenceUtil.getInstance().getIntWithDefault("sort_type",0);
        // Unknown sort types leave the cursor null and yield an empty list
        switch (sortType){
            case 1:
                c = db.query("animelive"
                        , null
                        , null
                        , null
                        , null
                        , null
                        , "created" + " " + "ASC",null);
                break;
            case 2:
                c = db.query("animelive"
                        , null
                        , null
                        , null
                        , null
                        , null
                        , "created" + " " + "DESC",null);
                break;
            case 3:
                // The value 1 is passed as the bound string "1", and SQLite compares it against
                // the premium column.
                c = db.query("animelive"
                        , null
                        , "premium" + "=?"
                        , new String[]{String.valueOf(1)}
                        , null
                        , null
                        , "created" + " " + "DESC",null);
                break;
            case 0:
                c = db.query("animelive"
                        , null
                        , null
                        , null
                        , null
                        , null
                        , "created" + " " + "DESC",null);
                break;

        }

        try {
            // A query with no rows skips the loop, so the method returns an empty list.
            if (c != null && c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        String createdDate = c.getString(c.getColumnIndex("created"));
                        String imageThumb = c.getString(c.getColumnIndex("thumb"));
                        String originalPath = c.getString(c.getColumnIndex("opath"));
                        String duration = c.getString(c.getColumnIndex("duration"));
                        String tags = c.getString(c.getColumnIndex("tags"));
                        int premium = c.getInt(c.getColumnIndex("premium"));
                        // VIP users see every item as free
                        if (SharedPreferenceUtil.getInstance().getBoolean("vip")) {
                            premium = 0;
                        }
                        LogDebug.logVerbose(logTag, "getPhotoList: " + tags + " " + imageThumb + " " + SecuLib.decrypt(imageThumb));
                        // thumb and opath are stored encrypted, so the Photo receives their
                        // decrypted values.
                        Photo photoModel = new Photo()
                                .setCreatedAt(createdDate)
                                .setThumbnail(SecuLib.decrypt(imageThumb))
                                .setOriginalPath(SecuLib.decrypt(originalPath))
                                .setDuration(duration)
                                .setTags(tags)
                                .setPremium(premium);
                        photoList.add(photoModel);
                    } while (c.moveToNext());
                }
            }
        } catch (Exception e) {
            // Rows added before an exception stay in the list, and the remaining rows are skipped.
            LogDebug.logDebug(logTag, "getPhotoList_error " + e.getMessage());
        } finally {
            // Closing in finally releases the cursor whether the loop ended normally or by an
            // exception.
            if (c != null) {
                c.close();
            }
        }
        // Sort type 2 was queried newest first, but shuffling discards that order, so the list
        // comes back in random order.
        if(sortType == 2){
            Collections.shuffle(photoList);
        }
        return photoList;
    }

    /**
     * Encrypts thumb and opath so the stored row matches the encrypted keys used by isFavourite
     * and deleteFavourite. CONFLICT_REPLACE removes any row that violates a constraint and inserts
     * this one in its place, and the return value is the new row ID, or -1 on failure.
     */
    protected long insertFavourite(Photo photoModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("created", photoModel.getCreatedAt());
        contentValues.put("thumb", SecuLib.encrypt(photoModel.getThumbnail()));
        contentValues.put("opath", SecuLib.encrypt(photoModel.getOriginalPath()));
        contentValues.put("duration", photoModel.getDuration());
        contentValues.put("tags", photoModel.getTags());
        contentValues.put("premium", photoModel.getPremium());
        return db.insertWithOnConflict("tb_favorite", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }



    /**
     * thumb and opath are written exactly as passed in, with no SecuLib call here. CONFLICT_IGNORE
     * leaves a conflicting existing row untouched and returns -1 for it.
     */
    protected long insertPhoto(Photo photoModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("created", photoModel.getCreatedAt());
        contentValues.put("thumb", photoModel.getThumbnail());
        contentValues.put("opath", photoModel.getOriginalPath());
        contentValues.put("duration", photoModel.getDuration());
        contentValues.put("tags", photoModel.getTags());
        contentValues.put("premium", photoModel.getPremium());
        LogDebug.logInfo(logTag,"insertPhoto " + photoModel.getThumbnail());
        return this.getWritableDatabase().insertWithOnConflict("animelive", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Returns true as soon as a tb_favorite row with the encrypted thumb is found. It returns
     * false when nothing matches or when an exception is caught and logged.
     */
    protected synchronized boolean isFavourite(String thumb) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String where = "thumb" + "=?";
            String whereArgs[] = new String[]{SecuLib.encrypt(thumb)};
            Cursor c = db.query("tb_favorite", null, where, whereArgs, null, null, null, null);
            if (db.isOpen()) {
                if (c != null && c.getCount() > 0) {
                    if (c.moveToFirst()) {
                        c.close();
                        return true;
                    }
                }
            }
            c.close();

        } catch (Exception e) {
            LogDebug.logDebug(logTag, "isFavourite: " + e.getMessage());
        }
        return false;
    }

    /**
     * Matches on the encrypted thumb and returns the number of rows deleted, or 0 when none
     * matched.
     */
    protected long deleteFavourite(Photo photoModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("tb_favorite",
                "thumb" + " = ?", new String[]{SecuLib.encrypt(photoModel.getThumbnail())});
    }

    /**
     * Finds animelive rows by the encrypted thumb and rewrites every column, writing thumb back
     * with the same encrypted value. Returns the number of rows changed.
     */
    protected long updatePhoto(Photo photoModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("created", photoModel.getCreatedAt());
        contentValues.put("thumb", SecuLib.encrypt(photoModel.getThumbnail()));
        contentValues.put("opath", SecuLib.encrypt(photoModel.getOriginalPath()));
        contentValues.put("duration", photoModel.getDuration());
        contentValues.put("tags", photoModel.getTags());
        contentValues.put("premium", photoModel.getPremium());
        LogDebug.logInfo(logTag,"updatePhoto " + photoModel.getThumbnail());
        return this.getWritableDatabase().update("animelive", contentValues,
                "thumb" + " = ?", new String[]{SecuLib.encrypt(photoModel.getThumbnail())});
    }


    /**
     * Left empty because the schema and data arrive through the asset copy in createDatabase.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    protected void createDatabase() {
        LogDebug.logVerbose(logTag, "createdatabase");
        boolean dbExist = this.databaseExists();

        if (!dbExist) {
            // Opening and closing the database first makes SQLiteOpenHelper create the databases
            // directory and an empty file, which the copy then overwrites.
            this.getReadableDatabase();
            this.close();
            try {
                this.copyDatabaseFromAssets();
            } catch (IOException e) {
                // The IOException is rethrown as an Error, so handlers that catch Exception do not
                // catch it.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Delegates to the empty onCreate, so a version change leaves the stored data as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /**
     * Reads every favourite, newest first by created, applying the same decryption and vip rule as
     * getPhotoList. It ignores sort_type and is not synchronized.
     */
    protected ArrayList<Photo> getFavouriteList() {
        ArrayList<Photo> photoList = new ArrayList<>();
        Cursor c = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            c = db.query("tb_favorite", null, null, null, null, null, "created" + " " + "DESC");
            if (db.isOpen()) {
                if (c != null && c.getCount() > 0) {
                    if (c.moveToFirst()) {
                        do {
                            String createdDate = c.getString(c.getColumnIndex("created"));
                            String imageThumb = c.getString(c.getColumnIndex("thumb"));
                            String originalPath = c.getString(c.getColumnIndex("opath"));
                            String duration = c.getString(c.getColumnIndex("duration"));
                            String tags = c.getString(c.getColumnIndex("tags"));
                            int premium = c.getInt(c.getColumnIndex("premium"));
                            if (SharedPreferenceUtil.getInstance().getBoolean("vip")) {
                                premium = 0;
                            }
                            LogDebug.logVerbose(logTag, "getFavouriteList: " + imageThumb);
                            Photo photoModel = new Photo()
                                    .setCreatedAt(createdDate)
                                    .setThumbnail(SecuLib.decrypt(imageThumb))
                                    .setOriginalPath(SecuLib.decrypt(originalPath))
                                    .setDuration(duration)
                                    .setTags(tags)
                                    .setPremium(premium);
                            photoList.add(photoModel);
                        } while (c.moveToNext());
                    }
                }
            }
        } catch (Exception e) {
            LogDebug.logDebug(logTag, "getFavouriteList" + e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return photoList;
    }

    /**
     * Returns the first animelive row whose stored thumb equals the encrypted argument, or null
     * when none matches or an exception is caught.
     */
    protected Photo getPhotoByThumb(String thumb) {
        Photo photoModel = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            String tableName = "animelive";
            String whereClause = "thumb" + "=?";
            String whereArgs[] = new String[]{SecuLib.encrypt(thumb)};
            String groupBy = null;
            String having = null;
            String order = null;
            String limit = null;
            Cursor c = db.query(tableName, null, whereClause, whereArgs, groupBy, having, order, limit);
            if (c != null && c.getCount() > 0) {
                if (c.moveToFirst()) {
                    String createdDate = c.getString(c.getColumnIndex("created"));
                    String imageThumb = c.getString(c.getColumnIndex("thumb"));
                    String originalPath = c.getString(c.getColumnIndex("opath"));
                    String duration = c.getString(c.getColumnIndex("duration"));
                    String tags = c.getString(c.getColumnIndex("tags"));
                    int premium = c.getInt(c.getColumnIndex("premium"));
                    if (SharedPreferenceUtil.getInstance().getBoolean("vip")) {
                        premium = 0;
                    }
                    LogDebug.logVerbose(logTag, "getPhotoByThumb: " + imageThumb);
                    photoModel = new Photo()
                            .setCreatedAt(createdDate)
                            .setThumbnail(SecuLib.decrypt(imageThumb))
                            .setOriginalPath(SecuLib.decrypt(originalPath))
                            .setDuration(duration)
                            .setTags(tags)
                            .setPremium(premium);

                }
                c.close();
            }
            c.close();
        } catch (Exception e) {
            LogDebug.logDebug(logTag, "getPhotoByThumb " + e.getMessage());
        }
        return photoModel;
    }


}
