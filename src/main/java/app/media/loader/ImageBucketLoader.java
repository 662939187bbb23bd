/*
 * Sets up a MediaStore Files query that yields one row per image bucket with a COUNT(*) column.
 * The query keeps only images above a minimum size and is ordered by DATE_TAKEN descending. g_4
 * copies the superclass's cursor into an in-memory MatrixCursor. Any exception from the superclass
 * query becomes a null result.
 */
package app.media.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import h1.b_2;

/**
 * Handles loading a list of image albums from the MediaStore.
 */
public final class ImageBucketLoader extends b_2 {

    /**
     * Column names of the copied cursor. They match BUCKET_PROJECTION by position, with the
     * aggregate named by its alias, count.
     */
    public static final String[] PROJECTION = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            "count"
    };

    public static final String[] BUCKET_PROJECTION = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            "COUNT(*) AS count"
    };

    /**
     * Binds the single ? in the selection to the image media type.
     */
    public static final String[] MEDIA_TYPE_ARGS =
            new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};

    public static final Uri CONTENT_URI = MediaStore.Files.getContentUri("external");

    /**
     * Joined, the selection reads MEDIA_TYPE=? AND SIZE>0 AND WIDTH>=320 AND HEIGHT>=107) GROUP BY
     * (BUCKET_ID, with the column constants standing for their names.
     */
    public ImageBucketLoader(Context context) {
        // The selection closes the WHERE parenthesis itself to group the rows by bucket.
        super(context, CONTENT_URI, BUCKET_PROJECTION,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " +
                        MediaStore.Files.FileColumns.SIZE + ">0 AND " +
                        MediaStore.Images.Media.WIDTH + ">=320 AND " +
                        MediaStore.Images.Media.HEIGHT + ">=107) GROUP BY (" + MediaStore.Images.ImageColumns.BUCKET_ID,
                MEDIA_TYPE_ARGS, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
    }

    @Override
    public final void b() {}

    @Override
    public final Object e() {
        return g_4();
    }

    @Override
    public Cursor g_4() {
        Cursor cursor = null;
        try {
            cursor = super.g_4();
        } catch (Exception ignored) {
        }
        if (cursor == null) {
            return null;
        }
        // Each row is copied column by column as strings, so _ID and count are stored as text in
        // the MatrixCursor. The source cursor is closed once every row has been copied.
        MatrixCursor matrixCursor = new MatrixCursor(PROJECTION);
        while (cursor.moveToNext()) {
            String[] row = new String[PROJECTION.length];
            for (int i = 0; i < PROJECTION.length; i++) {
                row[i] = cursor.getString(i);
            }
            matrixCursor.addRow(row);
        }
        cursor.close();
        return matrixCursor;
    }
}
