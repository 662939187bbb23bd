/*
 * Gson model for one uploaded media entry, all strings; the JSON keys thumburl and md5 map to
 * thumbUrl and md5Hash.
 */
package app.media.upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MediaUploadItem {

    @Expose
    public String sid;

    @Expose
    public String url;

    @Expose
    @SerializedName("thumburl")
    public String thumbUrl;

    @Expose
    public String filename;

    @Expose
    @SerializedName("md5")
    public String md5Hash;

    @Expose
    public String position;

}
