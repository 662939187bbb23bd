/*
 * Represents one media row read from a MediaStore cursor: its id, MIME type and a file Uri built
 * from the data path. It can be written to and read back from a Parcel. Negative id constants mark
 * special entries that isCapture and isFolder test for. Equality compares ids alone.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.model;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

public class Item implements Parcelable {

    /**
     * isCapture and isFolder compare the id against these negative values.
     */
    public static final long ITEM_ID_CAPTURE = -1;
    public static final long ITEM_ID_FOLDER = -2;
    public static final long ITEM_ID_LAST = -3;

    private final long id;
    private final String mimeType;
    private final Uri contentUri;

    private Item(long id, String filePath, String mimeType) {
        this.id = id;
        this.mimeType = mimeType;
        // A null or empty path leaves contentUri null, for example when the DATA column is null.
        this.contentUri = !TextUtils.isEmpty(filePath) ? Uri.fromFile(new File(filePath)) : null;
    }

    /**
     * Fields are read as long, string, string, the same order writeToParcel writes them; changing
     * one order without the other corrupts the read.
     */
    private Item(Parcel source) {
        id = source.readLong();
        mimeType = source.readString();
        String uriString = source.readString();
        contentUri = uriString != null ? Uri.parse(uriString) : null;
    }

    public static Item valueOf(Cursor cursor) {

        // Reads the cursor's current row, so the caller must have moved the cursor to a valid
        // position first.
        return new Item(
            cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)),
            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)),
            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        // A null Uri is written as a null string, which the Parcel constructor turns back into
        // null.
        dest.writeString(contentUri != null ? contentUri.toString() : null);
    }

    public long getId() {
        return id;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public boolean isCapture() {
        return id == ITEM_ID_CAPTURE;
    }

    public boolean isFolder() {
        return id == ITEM_ID_FOLDER;
    }

    public boolean isImage() {

        // Only these four MIME types count as images; any other value, such as a video type,
        // returns false.
        return mimeType.equals(MimeType.JPEG.toString()) ||
            mimeType.equals(MimeType.PNG.toString()) ||
            mimeType.equals(MimeType.BMP.toString()) ||
            mimeType.equals(MimeType.WEBP.toString());

    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof Item)) {
            return false;
        }

        Item other = (Item) obj;

        // Two items with the same id are equal even if their MIME type or Uri differ.
        return other.id == id;

    }

    @Override
    public int hashCode() {

        // Combines id, MIME type and Uri with the usual multiply-by-31 scheme.
        int result = 1;
        result = 31 * result + Long.valueOf(id).hashCode();
        result = 31 * result + mimeType.hashCode();
        result = 31 * result + contentUri.hashCode();

        return result;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {

        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

}
