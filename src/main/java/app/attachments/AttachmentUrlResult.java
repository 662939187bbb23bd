/*
 * Result body that reads the AttachmentUrlResult JSON object into an AttachmentList.
 */
package app.attachments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class AttachmentUrlResult extends ResultBody {
  @SerializedName("AttachmentUrlResult")
  @Expose
  public AttachmentList attachmentUrlResult;
}
