/*
 * Plays the device's MediaStore under Robolectric. The provider keeps the MediaStore files table
 * in an in-memory SQLite database, and each picture is a real JPEG on the shadowed shared storage.
 * install() mounts that storage and registers the provider under MediaStore.AUTHORITY, which runs
 * onCreate and creates the table. add() then writes a file and inserts its row straight into the
 * same static database, so install() must run before any add(). The app's queries, file opens,
 * inserts and updates reach the same rows through the provider methods.
 */
package de.teldetec.kleinanzeigen.gallery;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The pictures on the test device: Robolectric has no MediaStore, so this provider plays it, with
 * the MediaStore "files" table in SQLite and the pictures as real JPEG files.
 */
public final class DevicePhotos extends ContentProvider {

    /**
     * Shared by the static helpers and the provider instance. Each install() creates a new
     * provider, whose onCreate replaces this with a new, empty database.
     */
    private static SQLiteDatabase db;

    /** Installs the device's MediaStore, empty, on mounted shared storage. */
    public static void install() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric keeps the shared folders (DCIM, Pictures) apart from the storage root; on a device they lie in it.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
    }

    /** The device has a back camera. */
    public static void installBackCamera() {
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadowBack = Shadow.extract(back);
        shadowBack.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        ShadowCameraManager shadowCameras = Shadow.extract(cameras);
        // Registers the characteristics under camera id "0", so the camera service lists one
        // camera whose lens faces back.
        shadowCameras.addCamera("0", back);
    }

    /**
     * A photo of the given size in the given album (folder under DCIM), as the camera app would
     * leave it: the file and its MediaStore row. Answers the picture's content Uri.
     */
    public static Uri add(File dcim, String album, String name, int width, int height, int color) {
        File folder = new File(dcim, album);
        // mkdirs has no effect when the album folder already exists, so several photos can go into
        // one album.
        folder.mkdirs();
        File file = new File(folder, name);
        writeJpeg(file, width, height, color);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.Files.FileColumns.DISPLAY_NAME, name);
        row.put(MediaStore.Files.FileColumns.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        // The size is read after the file is written, so it is the real JPEG length.
        row.put(MediaStore.Files.FileColumns.SIZE, file.length());
        row.put(MediaStore.Files.FileColumns.WIDTH, width);
        row.put(MediaStore.Files.FileColumns.HEIGHT, height);
        // The bucket id is the hash code of the album name. All photos of one album share a
        // bucket, and two album names give two buckets as long as their hashes differ.
        row.put(MediaStore.Files.FileColumns.BUCKET_ID, String.valueOf(album.hashCode()));
        row.put(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME, album);
        row.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
        long id = db.insert("files", null, row);
        // Answers the images content Uri with the new row id at its end. query and openFile
        // resolve this form through its last path segment.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** A plain JPEG of one color, as a camera or an editor would write it. */
    public static void writeJpeg(File file, int width, int height, int color) {
        try (OutputStream out = new FileOutputStream(file)) {
            writeJpeg(out, width, height, color);
        } catch (IOException e) {
            // An IOException fails the test at once as an AssertionError.
            throw new AssertionError(e);
        }
    }

    public static void writeJpeg(OutputStream out, int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        // The JPEG keeps the bitmap's width and height, so the dimensions passed to add() are the
        // ones the app decodes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    @Override
    public boolean onCreate() {
        // create(null) opens a database that lives only in memory.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, "
                + "mime_type TEXT, media_type INTEGER, _size INTEGER, width INTEGER, height INTEGER, bucket_id TEXT, "
                + "bucket_display_name TEXT, datetaken INTEGER, orientation INTEGER DEFAULT 0)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Single pictures are asked for by their id at the end of the Uri.
        if (uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+")) {
            return db.query("files", projection, "_id=?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
        }
        // As the device's media store does, the selection goes through a query builder, which puts it in parentheses.
        SQLiteQueryBuilder files = new SQLiteQueryBuilder();
        files.setTables("files");
        return files.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Looks up the row by the id in the Uri's last segment and opens its _data path read-only;
        // the requested mode is not used. A missing row ends in FileNotFoundException.
        try (Cursor row = db.query("files", new String[]{"_data"}, "_id=?", new String[]{uri.getLastPathSegment()}, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Every insert goes into the files table, whatever the Uri, and the answer appends the new
        // row id to the given Uri.
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, selection, selectionArgs);
    }
}
