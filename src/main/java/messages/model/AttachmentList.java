/*
 * Wraps a list of TransferItem that starts empty rather than null.
 */
package messages.model;

import java.util.ArrayList;
import java.util.List;

public final class AttachmentList {

    public List<TransferItem> items = new ArrayList<TransferItem>(0);
}
