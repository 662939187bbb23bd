package app.attachments;

import java.util.List;

public final class AttachmentList {
  /**
   * Stays null, not empty, until assigned.
   */
  @qa.c_2("attachments")
  @qa.a_2
  public List<Attachment> attachmentList;
}
