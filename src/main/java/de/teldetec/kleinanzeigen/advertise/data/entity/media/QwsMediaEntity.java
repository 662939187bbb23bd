/*
 * One media item from an upload reply, with every value held as a string.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QwsMediaEntity {

    @Expose
    public String url;
    @Expose
    public String sid;
    /**
     * The JSON key is md5, and position also comes in as a string rather than a number.
     */
    @Expose
    @SerializedName("md5")
    public String md5Hash;
    @Expose
    public String position;
    @Expose
    public String filename;
    @Expose
    @SerializedName("thumburl")
    public String thumbUrl;
}
