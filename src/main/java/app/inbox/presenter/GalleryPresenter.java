/*
 * Holds a gallery screen's state: the AnalyticsTracker passed in, plus a MessageRepository, a
 * vo.g_2 subscription and a view kept as public mutable fields.
 */
package app.inbox.presenter;

import app.inbox2.MessageRepository;
import app.tracking2.AnalyticsTracker;
import views.InboxGalleryView;

public final class GalleryPresenter {
    public final AnalyticsTracker repository;
    public MessageRepository mediaCache;
    public vo.g_2 subscription;
    public InboxGalleryView view;

    public GalleryPresenter(AnalyticsTracker repository) {
        this.repository = repository;
    }
}
