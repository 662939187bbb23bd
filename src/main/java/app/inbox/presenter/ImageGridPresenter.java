/*
 * Holds an image grid's repository, subscription and view as public mutable fields.
 */
package app.inbox.presenter;

import app.inbox2.MessageRepository;
import views.InboxImageGridView;

public final class ImageGridPresenter {
    public MessageRepository mediaCache;
    public vo.g_2 subscription;
    public InboxImageGridView view;
}
