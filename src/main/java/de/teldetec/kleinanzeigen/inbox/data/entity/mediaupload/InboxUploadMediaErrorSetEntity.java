package de.teldetec.kleinanzeigen.inbox.data.entity.mediaupload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Entity for the error set of an inbox media upload.
 */
public class InboxUploadMediaErrorSetEntity {

    @Expose
    @SerializedName("total")
    public Integer total;

    /**
     * Elements are untyped, so Gson fills this list with maps, lists or primitives, not entity
     * objects.
     */
    @Expose
    @SerializedName("InboxMedia")
    public List<Object> inboxMediaList;
}
