/*
 * Loads an album's media through a LoaderManager and hands the view a cursor that may carry extra
 * synthetic rows ahead of the loaded ones. onCreate stores the album id and extra paths, holds the
 * activity weakly and restarts the loader. onLoadFinished then builds the combined cursor, and
 * onLoaderReset clears it. Both callbacks return early while the view is null, so bindView must
 * come first. onDestroy destroys the loader before dropping the view.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.presenter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import de.teldetec.kleinanzeigen.gallery.domain.AlbumMediaLoader;
import de.teldetec.kleinanzeigen.gallery.presentation.model.MimeType;
import de.teldetec.kleinanzeigen.gallery.presentation.view.MediaView;
import de.teldetec.kleinanzeigen.util.CameraUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

public class MediaPresenter implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String KEY_ALBUM_ID = "albumId";

    private static final int LOADER_ID = 2;
    /**
     * Highest row index isMediaInCursor compares, so at most 21 loaded rows (indices 0 through 20)
     * are checked per path.
     */
    private static final int CURSOR_SEARCH_DEEP = 20;

    private WeakReference<Context> context;
    private LoaderManager loaderManager;

    private MediaView view;
    /**
     * Index of the DATA column, set in onLoadFinished before any isMediaInCursor call reads it.
     */
    private int rowDATAColumn;
    private String albumId;
    private ArrayList<String> additionalMedias;

    @Inject
    public MediaPresenter() {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return AlbumMediaLoader.newInstance(context.get(), args.getString(KEY_ALBUM_ID));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Context loaderContext = context.get();
        if (loaderContext == null || view == null) {
            return;
        }

        MatrixCursor mediaCursor = new MatrixCursor(AlbumMediaLoader.PROJECTION);
        // With no album id, a -2 row is always added, preceded by a -1 row when the device reports
        // a camera.
        if (TextUtils.isEmpty(albumId)) {
            if (CameraUtil.getCamerasInfo(loaderContext).isCameraExist()) {
                mediaCursor.addRow(new Object[]{-1L, "", "", "", 0});
            }
            mediaCursor.addRow(new Object[]{-2L, "", "", "", 0});
        }

        // Extra paths are only considered when the loaded cursor has rows; with an empty or null
        // cursor they are dropped.
        if (additionalMedias != null && !additionalMedias.isEmpty() && cursor != null && cursor.getCount() > 0) {
            rowDATAColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

            // Extra rows get descending ids from -3, so two new file paths become -3 and -4, clear
            // of the -1 and -2 rows.
            long itemId = -3L;
            int index = 0;
            while (index < additionalMedias.size()) {
                Uri uri = Uri.parse(additionalMedias.get(index));
                // Only file-scheme URIs are added, and only if their path is not found among the
                // first rows of the loaded cursor.
                if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && !isMediaInCursor(uri.getEncodedPath(), cursor)) {
                    mediaCursor.addRow(new Object[]{itemId, uri.getEncodedPath(), "", MimeType.JPEG.toString(), 0});
                    itemId--;
                }
                index++;
            }
        }

        Cursor outputCursor;
        if (mediaCursor.getCount() > 0) {
            // Synthetic rows come first in the merged cursor; with none, the loaded cursor is
            // passed through unchanged.
            outputCursor = new MergeCursor(new Cursor[]{mediaCursor, cursor});
        } else {
            outputCursor = cursor;
        }

        view.swapCursor(outputCursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (context.get() == null) {
            return;
        }

        if (view == null) {
            return;
        }

        view.swapCursor(null);
    }

    public void bindView(MediaView view) {
        this.view = view;
    }

    public void onCreate(FragmentActivity activity, String albumId, ArrayList<String> additionalMedias) {
        this.albumId = albumId;
        this.additionalMedias = additionalMedias;
        context = new WeakReference<>(activity);
        loaderManager = activity.getSupportLoaderManager();
        load(albumId);
    }

    public void onDestroy() {
        loaderManager.destroyLoader(LOADER_ID);
        view = null;
    }

    private void load(String albumId) {
        Bundle args = new Bundle();
        args.putString(KEY_ALBUM_ID, albumId);
        loaderManager.restartLoader(LOADER_ID, args, this);
    }

    /**
     * Returns true when a row's DATA value equals uriPath. It moves the cursor, leaving it on the
     * match or where the search stopped.
     */
    private boolean isMediaInCursor(String uriPath, Cursor cursor) {
        cursor.moveToFirst();
        int i = 0;
        while (!cursor.getString(rowDATAColumn).equals(uriPath)) {
            if (i == CURSOR_SEARCH_DEEP) {
                return false;
            }
            if (!cursor.moveToNext()) {
                return false;
            }
            i++;
        }
        return true;
    }

}
