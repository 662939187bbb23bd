package app.attachments;

import api.result.ResultBody;

public final class AttachmentUrlResult extends ResultBody {
  /**
   * Result body nesting the AttachmentList under this key.
   */
  @qa.c_2("AttachmentUrlResult")
  @qa.a_2
  public AttachmentList attachmentUrlResult;
}
