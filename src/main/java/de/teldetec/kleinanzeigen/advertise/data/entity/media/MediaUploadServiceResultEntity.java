/*
 * Upload-specific service result that adds two parts to the inherited fields: the uploaded media
 * under QwsMediaUploadResultSet and the error text under QwsMediaUploadExceptionSet. Either part
 * is null when its key is missing.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class MediaUploadServiceResultEntity extends AbstractServiceResultEntity {

    @Expose
    @SerializedName("QwsMediaUploadResultSet")
    public QwsMediaUploadResultSetEntity qwsMediaUploadResultSet;

    @Expose
    @SerializedName("QwsMediaUploadExceptionSet")
    public QwsMediaUploadExceptionSetEntity qwsMediaUploadExceptionSet;
}
