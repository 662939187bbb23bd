/*
 * Gson model that holds one list of attachment objects, read from the JSON key "attachments".
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.attachmenturl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.attachments.Attachment;

public class AttachmentUrlResultEntity {

    @Expose
    @SerializedName("attachments")
    public List<Attachment> attachmentList;
    
    public AttachmentUrlResultEntity() { }
    
    public AttachmentUrlResultEntity(List<Attachment> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
