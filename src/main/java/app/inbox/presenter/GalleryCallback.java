/*
 * Receives the outcome of a gallery image load for one GalleryPresenter: a list of
 * InboxLargeImgModel, an error, or a completion without data. Each path works on the presenter's
 * view, cast to AbstractInboxGalleryFragment. imageId and conversationId pick which image is shown
 * first.
 */
package app.inbox.presenter;

import android.widget.Toast;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.fragment.AbstractInboxGalleryFragment;
import messages.model.InboxLargeImgModel;

import java.util.List;

public final class GalleryCallback implements vo.c_2 {
    public final GalleryPresenter presenterHolder;
    public final String imageId;
    public final String conversationId;

    public GalleryCallback(GalleryPresenter presenterHolder, String imageId, String conversationId) {
        this.presenterHolder = presenterHolder;
        this.imageId = imageId;
        this.conversationId = conversationId;
    }

    @Override
    public final void b(Object localObject) {
        List list = (List) localObject;
        GalleryPresenter presenterHolder = this.presenterHolder;
        // start at the requested image, or at the first one if it is missing
        int index = 0;
        // The title is 1-based: a match at index 2 of 5 images shows 3 of 5.
        for (int i = 0; i < list.size(); i++) {
            InboxLargeImgModel m = (InboxLargeImgModel) list.get(i);
            // Both ids must match, so an image with the same id in another conversation is passed
            // over.
            if (m.imageId.equals(imageId) && m.conversationId.equals(conversationId)) {
                index = i;
                break;
            }
        }
        ((AbstractInboxGalleryFragment) presenterHolder.view).showImages(index, list);
        ((AbstractInboxGalleryFragment) presenterHolder.view).updateTitle(index + 1, list.size());
    }

    @Override
    public final void onError(Throwable e) {
        e.getMessage();
        // Clears the loading state, then shows a fixed error string resource as a short toast
        // rather than the error's text.
        GalleryPresenter presenterHolder = this.presenterHolder;
        ((AbstractInboxGalleryFragment) presenterHolder.view).setLoading(false);
        Toast.makeText(((AbstractInboxGalleryFragment) presenterHolder.view).getActivity(), R.string.messages_transform_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only clears the loading state and leaves the shown images untouched.
     */
    @Override
    public final void a() {
        ((AbstractInboxGalleryFragment) presenterHolder.view).setLoading(false);
    }
}
