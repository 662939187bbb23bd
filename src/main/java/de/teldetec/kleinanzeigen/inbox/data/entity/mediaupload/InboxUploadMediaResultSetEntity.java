package de.teldetec.kleinanzeigen.inbox.data.entity.mediaupload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Entity for the result set of an inbox media upload.
 */
public class InboxUploadMediaResultSetEntity {

    @Expose
    @SerializedName("messageid")
    public String messageid;

    @Expose
    @SerializedName("total")
    public Integer total;

    /**
     * Same JSON key as the error set's list, but typed here as InboxMediumEntity entries.
     */
    @Expose
    @SerializedName("InboxMedia")
    public List<InboxMediumEntity> mediaList;
}
