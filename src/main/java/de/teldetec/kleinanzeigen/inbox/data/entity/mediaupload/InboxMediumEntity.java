package de.teldetec.kleinanzeigen.inbox.data.entity.mediaupload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Entity for a single medium of an inbox media upload result.
 */
public class InboxMediumEntity {

    /**
     * Boxed Integer, so a medium without an index stays null rather than zero; check before
     * unboxing.
     */
    @Expose
    @SerializedName("index")
    public Integer index;

    @Expose
    @SerializedName("path")
    public String path;

    @Expose
    @SerializedName("thumb")
    public String thumb;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("type")
    public String type;
}
