/*
 * Result part of a media upload reply: the uploaded items under QwsMedia, and the mediauploads
 * value as raw text.
 */
package app.media.upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MediaUploadResultSet {

    @Expose
    @SerializedName("QwsMedia")
    public List<MediaUploadItem> medias;

    @Expose
    @SerializedName("mediauploads")
    public String mediaUploads;

}
