/*
 * Loader callbacks for the image picker grid. M builds a MediaFilesLoader image query over all
 * buckets or one album. p prepends placeholder rows to the loaded cursor before swapping it into
 * the PickerFragment adapter. In the all-images view these are a -1 row when a back or front
 * camera exists and always a -2 row, plus one row for each selected file path not found among the
 * first loaded rows. p reads the albumId and selectedPaths fields rather than the loader
 * arguments, and n swaps in null.
 */
package app.gallery.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.ui.gallery.PickerFragment;
import galleryview.CursorHost;
import app.media.loader.MediaFilesLoader;
import mediatype.ImageType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class MediaLoaderCallbacks implements g1.a_2.a_3<Cursor> {
    public g1.b_2 loader;
    public WeakReference<Context> contextRef;
    public CursorHost listener;
    public String albumId;
    /**
     * Position of the DATA column, recomputed on each delivery that has selected paths to match.
     */
    public int dataColumnIndex;
    /**
     * URI strings chosen earlier; file-scheme entries missing from the searched rows become
     * placeholder rows.
     */
    public ArrayList<String> selectedPaths;

    /**
     * Without an album id, images over 320x107 with a non-zero size are queried. With one,
     * bucket_id is added and the bounds are inclusive, so a 320x107 image appears only inside an
     * album.
     */
    @Override
    public final h1.c_2 M(final Bundle args) {
        Context context = contextRef.get();
        String albumId = args.getString("albumId");
        Uri uri = MediaFilesLoader.CONTENT_URI;
        if (TextUtils.isEmpty(albumId)) {
            return new MediaFilesLoader(context, MediaFilesLoader.CONTENT_URI,
                    MediaFilesLoader.PROJECTION, "media_type=? AND _size>0 AND width>320 AND height>107",
                    new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)});
        } else {
            return new MediaFilesLoader(context, MediaFilesLoader.CONTENT_URI, MediaFilesLoader.PROJECTION,
                    "media_type=? AND bucket_id=? AND _size>0 AND width>=320 AND height>=107", new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), albumId});
        }
    }

    /**
     * Builds the placeholder cursor, then merges it in front of the loaded rows.
     */
    @Override
    public final void p(Object contains) {

        Cursor data = (Cursor)contains;
        Context context = contextRef.get();
        // With no context or listener nothing is swapped, so the adapter keeps whatever cursor it
        // had.
        if(context == null || listener == null) {
            return;
        }
        // Rows with negative ids are placeholders placed ahead of the media rows
        MatrixCursor cursor = new MatrixCursor(MediaFilesLoader.PROJECTION);
        // Camera and -2 rows are built only when the albumId field is empty, i.e. the all-images
        // view.
        if (TextUtils.isEmpty(albumId)) {
            boolean backHasCamera = false;
            boolean frontHasCamera = false;
            CameraManager cam = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);

            try {
                // Any back- or front-facing camera is enough for the -1 row. A camera whose
                // characteristics throw or lack LENS_FACING is skipped, and a failure listing
                // cameras leaves both flags false.
                String[] cameraIds = cam.getCameraIdList();
                for (String cameraId : cameraIds) {
                    Integer facing = null;
                    try {
                        CameraCharacteristics characteristics = cam.getCameraCharacteristics(cameraId);
                        facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    } catch (RuntimeException err) {
                    }
                    if (facing != null) {
                        if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                            backHasCamera = true;
                        } else if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                            frontHasCamera = true;
                        }
                    }
                }
            } catch (CameraAccessException | IllegalArgumentException err) {
            }

            if ( backHasCamera || frontHasCamera ) {
                cursor.addRow(new Object[]{(Long) (-1L), "",
                        "", "", Integer.valueOf(0)});
            }
            // Added whether or not a camera was found, so the all-images view always has at least
            // this placeholder.
            cursor.addRow(new Object[]{(Long) (-2L), "",
                    "", "", Integer.valueOf(0)});
        }

        // Matching needs at least one selected path and a non-empty data cursor; otherwise no rows
        // with ids of -3 or lower are added.
        if (selectedPaths != null && !selectedPaths.isEmpty() && data != null && data.getCount() > 0) {
            dataColumnIndex = data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            // Ids count down, e.g. the first missing file gets -3 and the next -4, so they never
            // collide with -1 or -2.
            long generatedId = -3L;
            for (int i = 0; i < selectedPaths.size(); i++) {
                boolean found = false;
                Uri uri = Uri.parse(selectedPaths.get(i));
                // Only file URIs are matched and added; content URIs and other schemes are passed
                // over.
                if ("file".equals(uri.getScheme())) {
                    String filePath = uri.getEncodedPath();
                    data.moveToFirst();
                    // Only the first rows of the loaded data are searched for the file
                    for (int pos = 0; ; pos++) {
                        if (data.getString(dataColumnIndex).equals(filePath)) {
                            found = true;
                            break;
                        }
                        // pos starts at 0 and the loop stops after pos 20, so at most 21 rows are
                        // compared, or fewer if the cursor ends first.
                        if (pos == 20 || !data.moveToNext()) {
                            break;
                        }
                    }
                    // A missing file becomes a JPEG row carrying its encoded path.
                    if (!found) {
                        cursor.addRow(new Object[]{(Long) generatedId--, uri.getEncodedPath(),
                                "", ImageType.JPEG.value, Integer.valueOf(0)});
                    }
                }
            }
        }
        // MergeCursor lists the placeholders before the loaded rows; with no placeholders, data is
        // passed on unchanged, even when null.
        Cursor resultCursor = cursor.getCount() > 0 ? new MergeCursor(new Cursor[]{cursor, data}) : data;
        ((PickerFragment) listener).adapter.swapCursor(resultCursor);
    }

    /**
     * Clears the adapter only while a context and listener are still present.
     */
    @Override
    public final void n() {
        final Context context = contextRef.get();
        if (context != null && listener != null) {
            (( PickerFragment) listener).adapter.swapCursor(null);
        }
    }
}
