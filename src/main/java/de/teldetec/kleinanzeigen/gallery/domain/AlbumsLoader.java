/*
 * Loads one row per image bucket from the external MediaStore files table, holding the bucket id
 * and display name, an _ID and data path from within the group, and the number of qualifying
 * images. The GROUP BY travels inside the selection string, and loadInBackground copies the
 * grouped rows into an in-memory MatrixCursor and closes the query cursor. The loader is built
 * with fixed arguments and ignores content changes.
 */
package de.teldetec.kleinanzeigen.gallery.domain;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class AlbumsLoader extends CursorLoader {

    /**
     * Name of the per-bucket image count; PROJECTION aliases COUNT(*) to it so the query result
     * and COLUMNS share the name.
     */
    public static final String COLUMN_COUNT = "count";

    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    /**
     * Must list the same columns in the same order as PROJECTION, because loadInBackground copies
     * values by index.
     */
    private static final String[] COLUMNS = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            COLUMN_COUNT,
    };

    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            "COUNT(*) AS " + COLUMN_COUNT,
    };

    // Closes the WHERE clause early so that a GROUP BY on the bucket can be appended.
    private static final String SELECTION =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND " +
                    MediaStore.Files.FileColumns.SIZE + ">0 AND " +
                    MediaStore.Files.FileColumns.WIDTH + ">=320 AND " +
                    MediaStore.Files.FileColumns.HEIGHT + ">=107" +
                    ") GROUP BY (" + MediaStore.Files.FileColumns.BUCKET_ID;

    private static final String BUCKET_ORDER_BY =
            MediaStore.Files.FileColumns.DATE_TAKEN + " DESC";

    private static final String[] SELECTION_ARGS = new String[]{
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
    };

    public AlbumsLoader(Context context) {
        super(context, QUERY_URI, PROJECTION, SELECTION, SELECTION_ARGS, BUCKET_ORDER_BY);
    }

    // Content changes are ignored; the loader does not reload by itself.
    @Override
    public void onContentChanged() {
    }

    @Override
    public Cursor loadInBackground() {

        final Cursor cursor = super.loadInBackground();
        // A null query result passes through as null; no empty cursor is built.
        if (cursor == null)
            return null;

        final MatrixCursor matrixCursor = new MatrixCursor(COLUMNS);
        // Every value, including count and _ID, is read and stored as a string; getInt or getLong
        // on the MatrixCursor then parses that string.
        while (cursor.moveToNext()) {
            final String[] values = new String[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++)
                values[i] = cursor.getString(i);
            matrixCursor.addRow(values);
        }
        // The query cursor is closed once copied, so the caller owns only the returned
        // MatrixCursor.
        cursor.close();
        return matrixCursor;
    }
}
