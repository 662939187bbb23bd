/*
 * Describes a picture folder built from one cursor row of the albums query and compares albums by
 * id, cover path and count. valueOf reads the row the cursor currently points to, so the caller
 * must position the cursor first, and the query must include all four columns.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.model;

import android.database.Cursor;
import android.provider.MediaStore;

import de.teldetec.kleinanzeigen.gallery.domain.AlbumsLoader;

/**
 * One picture folder as AlbumsLoader reports it: bucket id and name, the path of one picture as
 * its cover, and the number of pictures.
 */
public class Album {

    private final String id;
    private final String coverPath;
    private final String displayName;
    /**
     * Number of pictures, read from the AlbumsLoader.COLUMN_COUNT column.
     */
    private final long count;

    public Album(String id, String coverPath, String displayName, long count) {
        this.id = id;
        this.coverPath = coverPath;
        this.displayName = displayName;
        this.count = count;
    }

    /**
     * Reads the album at the cursor's current row.
     */
    public static Album valueOf(Cursor cursor) {
        return new Album(
                cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)),
                cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)),
                cursor.getLong(cursor.getColumnIndex(AlbumsLoader.COLUMN_COUNT)));
    }

    public String getId() {
        return id;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getCount() {
        return count;
    }

    /**
     * Two albums read from the same row are equal, so a rebound row keeps its loaded cover.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Album)) {
            return false;
        }
        Album other = (Album) obj;
        // String.valueOf turns a null id or path into the text "null", so two nulls match and no
        // NullPointerException arises; displayName is not compared.
        return String.valueOf(id).equals(String.valueOf(other.id))
                && String.valueOf(coverPath).equals(String.valueOf(other.coverPath))
                && count == other.count;
    }

    @Override
    public int hashCode() {
        // Hashes only id, which equals also compares, so equal albums always share a hash code.
        return String.valueOf(id).hashCode();
    }
}
