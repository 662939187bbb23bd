/*
 * Looks up a picture's thumbnail file path from MediaStore on a background AsyncTask and reports
 * it through a Callback on the main thread. Each ThumbLoader runs at most one task: loadThumb
 * cancels the previous one first, and cancel stops delivery. As a result, only the latest request
 * of a view holder can call back.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

/**
 * Loads a thumbnail from the ContentResolver.
 */
public class ThumbLoader {

    private Context mContext;
    private LoadThumbTask mLoadThumbTask;

    public ThumbLoader(Context context) {
        mContext = context;
    }

    void loadThumb(Long id, LoadThumbTask.Callback callback) {
        // Dropping the earlier task keeps a reused cell from receiving the result for a picture it
        // no longer shows.
        cancel();
        mLoadThumbTask = new LoadThumbTask(mContext, callback);
        mLoadThumbTask.execute(id);
    }

    public void cancel() {
        if (mLoadThumbTask != null) {
            mLoadThumbTask.cancel(true);
            mLoadThumbTask = null;
        }
    }

    static class LoadThumbTask extends AsyncTask<Long, Void, String> {

        private Context mContext;
        private Callback mCallback;

        LoadThumbTask(Context context, Callback callback) {
            mContext = context;
            mCallback = callback;
        }

        @Override
        protected String doInBackground(Long... longs) {

            // A task cancelled before it starts skips the queries.
            if (isCancelled()) {
                return null;
            }

            Long id = longs[0];
            // The returned bitmap is discarded; the call serves to prepare the micro thumbnail
            // whose row is queried next.
            MediaStore.Images.Thumbnails.getThumbnail(mContext.getContentResolver(), id, MediaStore.Images
                    .Thumbnails.MICRO_KIND, null);
            Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.Thumbnails._ID, MediaStore.Images.ImageColumns.DATA
                    }, MediaStore.Images.Thumbnails.IMAGE_ID + "=?", new String[]{String.valueOf(id)}, null);

            String path = null;
            // Only the first matching row is read; a null cursor or no match leaves path null,
            // which becomes onFailedToLoadThumb.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cursor.close();
            }

            return path;
        }

        @Override
        protected void onPostExecute(String thumbPath) {
            // A result from a cancelled task is never passed on.
            if (!isCancelled()) {
                notifyFinished(thumbPath);
            }
        }

        private void notifyFinished(String thumbPath) {
            if (mCallback != null) {
                if (thumbPath == null) {
                    mCallback.onFailedToLoadThumb();
                } else {
                    mCallback.onThumbLoaded(thumbPath);
                }
            }
        }

        /**
         * A callback for further actions after the thumb is loaded.
         */
        public interface Callback {
            void onThumbLoaded(String thumbPath);

            void onFailedToLoadThumb();
        }
    }
}
