/*
 * Builds a CursorLoader over the external MediaStore files table that returns image rows with the
 * PROJECTION columns, sorted by descending _ID. newInstance is the only way to create it: a null
 * or empty bucket id selects every qualifying image, and any other value restricts rows to that
 * bucket. PROJECTION is public so callers can read columns by the same names.
 */
package de.teldetec.kleinanzeigen.gallery.domain;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;

public class AlbumMediaLoader extends CursorLoader {

    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    public static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
    };

    /**
     * Both selections bind the image media type to the first placeholder; this one requires width
     * above 320 and height above 107, while SELECTION_ALBUM also accepts exactly 320 and 107.
     */
    private static final String SELECTION_ALL =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND " +
                    MediaStore.Files.FileColumns.SIZE + ">0 AND " +
                    MediaStore.Files.FileColumns.WIDTH + ">320 AND " +
                    MediaStore.Files.FileColumns.HEIGHT + ">107";

    private static final String SELECTION_ALBUM =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND " +
                    MediaStore.Files.FileColumns.BUCKET_ID + "=?" + " AND " +
                    MediaStore.Files.FileColumns.SIZE + ">0 AND " +
                    MediaStore.Files.FileColumns.WIDTH + ">=320 AND " +
                    MediaStore.Files.FileColumns.HEIGHT + ">=107";

    private static final String ORDER_BY =
            MediaStore.Files.FileColumns._ID + " DESC";

    private static String[] getAllAlbumArgs() {
        return new String[]{
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
        };
    }

    /**
     * Order must match the placeholders in SELECTION_ALBUM: media type first, then bucket id.
     */
    private static String[] getSelectionAlbumArgs(final String bucketId) {
        return new String[]{
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                bucketId
        };
    }

    private AlbumMediaLoader(final Context context, final Uri uri, final String[] projection,
                             final String selection, final String[] selectionArgs, final String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Returns the base CursorLoader type, so callers rely on nothing beyond the standard loader.
     */
    public static CursorLoader newInstance(final Context context, final String bucketId) {
        if (TextUtils.isEmpty(bucketId)) {
            return new AlbumMediaLoader(context, QUERY_URI, PROJECTION, SELECTION_ALL, getAllAlbumArgs(), ORDER_BY);
        }
        return new AlbumMediaLoader(context, QUERY_URI, PROJECTION, SELECTION_ALBUM, getSelectionAlbumArgs(bucketId), ORDER_BY);
    }

    // Content changes are ignored; the loader does not reload by itself.
    @Override
    public void onContentChanged() {
    }

    @Override
    public Cursor loadInBackground() {

        // Passes the base loader's cursor through unchanged, so a null query result reaches the
        // caller as null.
        final Cursor cursor = super.loadInBackground();
        return cursor;
    }
}
