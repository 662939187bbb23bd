/*
 * Maps one message attachment from JSON through Gson, using the annotated public fields and the
 * no-argument constructor. In code, an attachment is made through Builder, which requires a name
 * and an expiry value and lets type and thumbnail URL be added optionally.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.conversationmessages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttachmentEntity {

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("type")
    @Expose
    public String type;

    /**
     * Boxed Long, so the field stays null when the JSON has no "urlExpires" key; objects made by
     * Builder always have a value here.
     */
    @SerializedName("urlExpires")
    @Expose
    public Long urlExpires;

    @SerializedName("thumbUrl")
    @Expose
    public String thumbUrl;


    public AttachmentEntity() {
        super();
    }


    private AttachmentEntity(Builder builder) {
        this.name = builder.name;
        this.type = builder.type;
        this.thumbUrl = builder.thumbUrl;
        this.urlExpires = builder.urlExpires;
    }


    public static final class Builder {

        private String name;
        private String type;
        private Long urlExpires;
        private String thumbUrl;

        /**
         * Takes a primitive long, so a built attachment can never carry a null urlExpires.
         */
        public Builder(String name, long urlExpires) {
            this.name = name;
            this.urlExpires = urlExpires;
        }


        public Builder type(String type) {
            this.type = type;
            return this;
        }


        public Builder thumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
            return this;
        }


        public AttachmentEntity build() {
            return new AttachmentEntity(this);
        }

    }

}
