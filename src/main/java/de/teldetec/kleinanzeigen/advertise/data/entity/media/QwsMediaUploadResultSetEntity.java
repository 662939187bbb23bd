/*
 * Upload result set. The mediauploads value stays a raw string, and QwsMedia becomes a list of
 * QwsMediaEntity.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QwsMediaUploadResultSetEntity {

    @Expose
    @SerializedName("mediauploads")
    public String mediaUploads;

    /**
     * Null, not empty, when the QwsMedia key is missing, because no initializer is set.
     */
    @Expose
    @SerializedName("QwsMedia")
    public List<QwsMediaEntity> medias;

}
