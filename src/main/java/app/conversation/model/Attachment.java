/*
 * Gson model for one attachment of a conversation message: a name, a type, a thumbnail URL and an
 * optional expiry read from urlExpires.
 */
package app.conversation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Attachment {

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("thumbUrl")
    public String thumbUrl;

    @Expose
    @SerializedName("urlExpires")
    public Long urlExpires;

}
