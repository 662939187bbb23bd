package de.teldetec.kleinanzeigen.util.imagehandling;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.advertise.data.entity.media.MediaUploadResponse;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponseEvent;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import retrofit.RetrofitError;

import timber.log.Timber;

/**
 * This class asynchronously loads images, creates a request body and sends a service request to
 * the webservice. To make this work with the EventBus there are AbstractJsonApiResponseEvents
 * passed to the async task.
 */
public class UploadMediaTask extends AsyncTask<Void, Void, Void> {

  private Context appCtx;
  private String[] imageFilePaths;
  private AbstractJsonApiResponseEvent<MediaUploadResponse> responseEvent;
  private TeldetecJsonApi api;
  private int targetImageWidth;
  private int targetImageHeight;
  private int minImageSize;

  public UploadMediaTask(Context context, String[] imageFilePaths, AbstractJsonApiResponseEvent<MediaUploadResponse> responseEvent, TeldetecJsonApi api, int targetImageWidth, int targetImageHeight, int minImageSize) {
    // Keeps the application context so the running task holds no activity.
    this.appCtx = context.getApplicationContext();
    this.imageFilePaths = imageFilePaths;
    this.responseEvent = responseEvent;
    this.api = api;
    this.targetImageWidth = targetImageWidth;
    this.targetImageHeight = targetImageHeight;
    this.minImageSize = minImageSize;
  }

  @Override
  protected Void doInBackground(Void... params) {
    // Only RetrofitError is caught. Either way the event is posted, carrying the response or the
    // error.
    try {
      String imageBody = getImageBody(imageFilePaths);
      MediaUploadResponse response = api.uploadMedia("TRUE", imageBody);
      responseEvent.setResponse(response);
    } catch (RetrofitError retrofitError) {
      responseEvent.setRetrofitError(retrofitError);
    }
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    // The context is dropped before posting, since nothing after this point needs it.
    appCtx = null;
    // This runs on the main thread, so subscribers get the event there unless they choose a
    // different thread mode.
    EventBus.getDefault().post(responseEvent);
  }

  /**
   * Creates the XML raw body with the base64 encoded images. Each image becomes a QwsMediaItem
   * carrying its file name and MD5 checksum, with the base64 encoded image data wrapped in a
   * CDATA-section.
   * Sample:
   * <p>
   * <QwsMediaUpload>
   * <QwsMediaList>
   * <QwsMediaItem name="’filename(FR_AOHJK024024_1)’.jpg" checksum="CHECKSUM">
   * <![CDATA[‘base64_encoded_file_data’]]></QwsMediaItem>
   * <QwsMediaItem name="’filename(UZ_JHY4958_2)’.jpg" checksum="CHECKSUM">
   * <![CDATA[‘base64_encoded_file_data’]]></QwsMediaItem></QwsMediaList>
   * </QwsMediaUpload>
   */
  private String getImageBody(String[] imageFilePaths) {

    ByteArrayOutputStream imageContentStream;

    ImageUtil imageUtil = new ImageUtil(appCtx, targetImageWidth, targetImageHeight, minImageSize);
    // create XML structure, media list start tag
    StringBuilder sb = new StringBuilder("<QwsMediaUpload>\n" + "\t<QwsMediaList>\n\t\t");
    // concatenate all the images

    for (String imageFilePath : imageFilePaths) {
      // get compressed image and resized if necessary
      imageContentStream = imageUtil.getOptimizedImageForUpload(imageFilePath);
      // Paths for which ImageUtil returns null are skipped without notice, so the list can hold
      // fewer items than paths, or none at all.
      if (imageContentStream != null) {
        // The bytes are copied out before the close, and closing a ByteArrayOutputStream does not
        // affect them.
        byte[] imageContent = imageContentStream.toByteArray();
        try {
          imageContentStream.close();
        } catch (IOException e) {
          Timber.e("IOException when closing output stream. Message: %s", e.getMessage());
        }
        // base64 encode image
        String base64Image = Base64.encodeToString(imageContent, Base64.DEFAULT);
        // generate checksum
        StringBuffer checksum = TeldetecHelper.getMd5Checksum(imageContent);
        // add path with image details to string builder
        sb.append("<QwsMediaItem name=\"").append(TeldetecHelper.getFilenameFromPath(imageFilePath)).append(".jpg\" checksum=\"").append(checksum).append("\">\n\t\t\t<![CDATA[").append(base64Image).append("]]>\n\t\t</QwsMediaItem>");
      }
    }
    // append media list end tag
    sb.append("\n\t\t</QwsMediaList>\n\t</QwsMediaUpload>"); // list end tag

    return sb.toString();
  }
}
