/*
 * Passes a MediaStore URI, projection, selection and arguments chosen by the caller to the
 * superclass, with a fixed _ID DESC sort order so rows with the highest ids come first. e and g_4
 * both return the superclass's cursor unchanged.
 */
package app.media.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import h1.b_2;

/**
 * Loads media files from the MediaStore, newest first.
 */
public final class MediaFilesLoader extends b_2 {

    /**
     * Public column list and external Files URI that callers can pass to the constructor; the
     * constructor itself does not read them.
     */
    public static final String[] PROJECTION = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE
    };

    public static final Uri CONTENT_URI = MediaStore.Files.getContentUri("external");

    public MediaFilesLoader(Context context, Uri contentUri, String[] projection, String selection,
                            String[] selectionArgs) {
        super(context, contentUri, projection, selection, selectionArgs,
                MediaStore.Files.FileColumns._ID + " DESC");
    }

    @Override
    public final void b() {}

    @Override
    public final Object e() {
        return super.g_4();
    }

    @Override
    public Cursor g_4() {
        Cursor cursor = super.g_4();
        return cursor;
    }
}
