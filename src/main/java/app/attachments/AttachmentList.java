/*
 * Gson holder that maps the attachments JSON array to a list of Attachment.
 */
package app.attachments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AttachmentList {
  @SerializedName("attachments")
  @Expose
  public List<Attachment> attachmentList;
}
