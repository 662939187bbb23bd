/*
 * Background task that scales each image URI, encodes it as base64 JPEG inside an XML media list,
 * and uploads that list through api.uploadMedia. The response goes into the callback's result
 * field. Images are scaled by MediaImageHelper with 600x600 bounds and a 320 minimum side, then
 * compressed at JPEG quality 85, and each carries an MD5 checksum attribute. Images that fail to
 * load are skipped without an element. A RetrofitError leaves the result unset. onPostExecute then
 * hands the callback to qd.b_2.b().g.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;

import advertise.presenter.AdvertiseSubmitter;

import app.media.upload.MediaUploadResponse;
import app.util.AppUtils;

import api.result.ResultHolder;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import retrofit.RetrofitError;

public final class MediaUploadTask extends AsyncTask<Void, Void, Void> {
    public Context context;
    public final String[] paths;
    /**
     * Serves both as the holder of the upload result and as the object passed on after execution.
     */
    public final ResultHolder<MediaUploadResponse> callback;
    public final TeldetecJsonApi api;
    public final int maxWidth;
    public final int maxHeight;
    public final int minDimension;

    public MediaUploadTask(Context context, String[] paths, AdvertiseSubmitter.UploadResultEvent callback, TeldetecJsonApi teldetecJsonApi) {
        this.context = context.getApplicationContext();
        this.paths = paths;
        this.callback = callback;
        this.api = teldetecJsonApi;
        this.maxWidth = 600;
        this.maxHeight = 600;
        this.minDimension = 320;
    }

    /**
     * Builds QwsMediaUpload > QwsMediaList > one QwsMediaItem for each loaded image. For example,
     * path "a/b/42" gives name "42.jpg", and "a/pic.jpg" gives "pic.jpg.jpg", since ".jpg" is
     * always appended.
     */
    public final String buildUploadXml(String[] imagePaths) {
        // build upload header
        MediaImageHelper imageHelper = new MediaImageHelper(this.context,
            this.maxWidth, this.maxHeight, this.minDimension);

        StringBuilder sb = new StringBuilder();

        sb.append("<QwsMediaUpload>");
        sb.append('\n');
        sb.append('\t');
        sb.append("<QwsMediaList>");
        sb.append('\n');
        sb.append('\t');
        sb.append('\t');

        // build media list
        for (String path : imagePaths) {
            // load scaled bitmap
            ByteArrayOutputStream output = null;
            try {
                Bitmap bitmap = imageHelper.loadScaledBitmap(Uri.parse(path));
                if (bitmap != null) {
                    output = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
                }
            } catch (IOException ignored) {
            }

            // A null bitmap or an IOException leaves output null, so that path gets no element at
            // all.
            if (output == null) {
                continue;
            }

            byte[] data = output.toByteArray();
            try {
                output.close();
            } catch (IOException e) {
                e.getMessage();
            }

            // create base64 string
            String cdataString = Base64.encodeToString(data, Base64.DEFAULT);

            // create md5 checksum
            StringBuffer md5sum = AppUtils.md5Hex(data);

            sb.append("<QwsMediaItem");
            sb.append(" name=\"");

            // get filename. Do not include path
            String filename = path;
            if (filename == null) {
                throw new IllegalArgumentException("path cannot be null");
            }
            // Keeps only the part after the last slash; a path with no slash is used whole.
            int pos = filename.lastIndexOf("/");
            if (pos != -1) {
                filename = filename.substring(pos + 1, filename.length());
            }

            sb.append(filename);
            sb.append(".jpg\"");
            sb.append(" checksum=\"");
            sb.append(md5sum);
            sb.append("\">");

            sb.append('\n');
            sb.append('\t');
            sb.append('\t');
            sb.append('\t');
            sb.append("<![CDATA[");
            sb.append(cdataString);
            sb.append("]]>");
            sb.append('\n');
            sb.append('\t');
            sb.append('\t');
            sb.append("</QwsMediaItem>");
        }

        sb.append('\n');
        sb.append('\t');
        sb.append('\t');
        sb.append("</QwsMediaList>");
        sb.append('\n');
        sb.append('\t');
        sb.append("</QwsMediaUpload>");

        return sb.toString();
    }

    @Override
    public final Void doInBackground(Void... params) {
        ResultHolder<MediaUploadResponse> successResult = this.callback;
        try {
            // Built here on the worker thread, since loading each bitmap blocks on Glide.
            String media = buildUploadXml(this.paths);

            successResult.result = this.api.uploadMedia("TRUE", media);
        } catch (RetrofitError e) {
        }

        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        // Dropping the context keeps the finished task from holding it.
        this.context = null;
        // Runs on the main thread after doInBackground and passes the callback on whether or not
        // the upload set a result.
        qd.b_2.b().g(this.callback);
    }
}
