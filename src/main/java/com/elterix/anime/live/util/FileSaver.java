/*
 * Copies a source file into the device's shared Movies folder on a background thread and reports
 * the resulting path to a listener. doInBackground picks the route by API level: from API 29 the
 * file goes through the MediaStore video collection, and below that it is written directly under
 * external storage. A failure on either route stores a message and cancels the task, so AsyncTask
 * calls onCancelled, which reports onError. On success onPostExecute reports onSuccess and, for
 * the direct route, has the media scanner index the file.
 */
package com.elterix.anime.live.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class FileSaver extends AsyncTask<Void, Void, Void>
{
    //region Public Class Declarations

    public interface GifSaverListener
    {
        void onSuccess(String path);

        /**
         * Path may be null when the MediaStore route failed before the target was known;
         * errorMessage holds the exception text or the insert failure.
         */
        void onError(String path, String errorMessage);

    }

    //endregion

    //region Private Class Variables

    private final WeakReference<Context> contextRef;

    private File sourceFile;

    /**
     * Stays null until a save route sets it: the legacy route sets it before copying, the
     * MediaStore route only after a successful copy.
     */
    private File savedFile;

    /**
     * Subfolder under Movies, or null for Movies itself; each save route rewrites it in place to
     * the full target folder.
     */
    private String relativeDir;

    /**
     * Name without extension: the legacy route appends the extension from MimeUtils, while the
     * MediaStore route passes it bare as the display name.
     */
    private String fileName;

    private String errorMessage;

    private GifSaverListener listener;

    /**
     * Bound to the main looper so that onCancelled delivers the error on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    //endregion

    //region Constructor

    public FileSaver(Context context, File file, String relativeDir, String fileName, GifSaverListener listener)
    {
        // Only the application context is kept, and only weakly, so the task holds no reference to
        // the caller's activity.
        this.contextRef = new WeakReference<>(context.getApplicationContext());
        this.sourceFile = file;
        this.relativeDir = relativeDir;
        this.fileName = fileName;
        this.listener = listener;
    }

    //endregion

    //region Private Class Methods

    private boolean isScopedStorage()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    private void saveToLegacyStorage()
    {
        // For example, relativeDir "clips" becomes external storage/Movies/clips, and null becomes
        // external storage/Movies.
        if (relativeDir == null)
            relativeDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_MOVIES;
        else
            relativeDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_MOVIES + File.separator + relativeDir;

        File dir = new File(relativeDir);
        // The return value is ignored: if the folder is missing, the FileOutputStream below throws
        // and the catch block handles it.
        dir.mkdirs();

        savedFile = new File(dir, fileName + MimeUtils.getExtension(sourceFile));

        try
        {
            InputStream is = new FileInputStream(sourceFile);

            try
            {
                OutputStream os = new FileOutputStream(savedFile);
                try
                {
                    byte[] buffer = new byte[1024];
                    int length;

                    // Loops until read returns -1 at end of stream; a 2500-byte file is copied as
                    // 1024, 1024 and 452 bytes.
                    while ((length = is.read(buffer)) > 0)
                    {
                        os.write(buffer, 0, length);
                    }
                } finally
                {
                    os.close();
                }
            } finally
            {
                is.close();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            errorMessage = e.toString();
            // Cancelling makes AsyncTask call onCancelled instead of onPostExecute; savedFile is
            // already set here, so the error carries the target path.
            cancel(true);
        }
    }

    private void saveToMediaStore()
    {
        // MediaStore takes a path relative to the volume root, such as Movies/clips, not an
        // absolute one.
        if (relativeDir != null)
            relativeDir = Environment.DIRECTORY_MOVIES + File.separator + relativeDir;
        else
            relativeDir = Environment.DIRECTORY_MOVIES;

        final ContentValues contentValues = new ContentValues();

        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeDir);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, MimeUtils.getMimeType(sourceFile));

        // The reference holds the application context, which outlives the calling screen.
        ContentResolver resolver = contextRef.get().getContentResolver();

        // Creates the entry in the shared video collection first; the returned uri is then opened
        // for writing.
        final Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);

        if (uri == null)
        {
            errorMessage = String.format("Couldn't insert ContentValues with data: [%s] into the ContentResolver", contentValues.toString());
            cancel(true);
            return;
        }

        try
        {
            InputStream is = new FileInputStream(sourceFile);

            try
            {
                OutputStream os = resolver.openOutputStream(uri);

                try
                {
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = is.read(buf)) > 0)
                    {
                        os.write(buf, 0, len);
                    }
                } finally
                {
                    os.close();
                }

                // This is external storage plus the relative path, for example Movies/clips, and
                // the name. It is set only after the copy succeeds, so a failure leaves it null.
                savedFile = new File(Environment.getExternalStorageDirectory(), relativeDir + File.separator + fileName + MimeUtils.getExtension(sourceFile));
            } finally
            {
                is.close();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            errorMessage = e.toString();
            // Removes the entry inserted above so that a failed copy leaves no empty item in the
            // collection.
            resolver.delete(uri, null, null);
            cancel(true);
        }
    }

    //endregion

    //region Override Methods

    @Override
    protected Void doInBackground(Void... voids)
    {
        if (isScopedStorage())
            saveToMediaStore();
        else
            saveToLegacyStorage();

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        // Runs on the main thread only when the task was not cancelled, so savedFile has been set
        // by either route.
        listener.onSuccess(savedFile.getAbsolutePath());

        // Only the direct-write route needs a scan, because MediaStore inserts are indexed
        // already.
        if (!isScopedStorage())
            MediaScannerConnection.scanFile(contextRef.get(), new String[]{savedFile.getAbsolutePath()}, null, null);
    }

    @Override
    protected void onCancelled()
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // the target file is not known yet when the MediaStore insert or copy failed early
                listener.onError(savedFile != null ? savedFile.getAbsolutePath() : null, errorMessage);
            }
        });
    }

    //endregion
}
