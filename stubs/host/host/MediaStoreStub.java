// Stands in for the device's MediaStore provider ("media" authority): insert a row, then write its file through openOutputStream.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Shadows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;

/**
 * A row's file is external storage/RELATIVE_PATH/DISPLAY_NAME, as FileSaver asks for it; its uri is
 * the table uri plus the row number, e.g. content://media/external/video/media/1. openOutputStream on
 * that uri writes the file (given to Robolectric's resolver at insert: its file descriptors cannot be
 * closed without opening java.io to reflection).
 */
public class MediaStoreStub extends ContentProvider {
    private int rows;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)),
                values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        Uri row = ContentUris.withAppendedId(uri, ++rows);
        Shadows.shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
            file.getParentFile().mkdirs();
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return row;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // This is always null here, whereas the device's MediaStore returns a cursor, so inserted
        // rows cannot be read back.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Like delete above, this changes nothing and reports 0 rows, whereas a device's
        // MediaStore updates or deletes the matching rows.
        return 0;
    }
}
