/*
 * Drives a full-screen picture viewer for conversation messages. load() turns message models into
 * large-image models through the injected use case on the IO scheduler. It then hands them to the
 * view on the Android main thread, with the starting index and a "current of total" toolbar title.
 * The single subscription field is shared by load() and viewStopped(), so stopping cancels a load
 * that is still running. bindView() must run before any other method, since each of them uses the
 * view, and onSwipeImage() expects the view to already hold models.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.presenter;

import android.os.Bundle;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.inbox.InboxScope;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxGetGalleryModelsUseCase;
import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.InboxGalleryView;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@InboxScope
public class InboxGalleryPresenter {
    private final Analytics analytics;

    @Inject
    InboxGetGalleryModelsUseCase getGalleryModelsUseCase;

    private InboxGalleryView view;
    /**
     * Holds the subscription of the latest load; each load() call overwrites this reference.
     */
    private Subscription subscription;

    @Inject
    public InboxGalleryPresenter(Analytics analytics) {
        this.analytics = analytics;
    }

    public void bindView(InboxGalleryView view, Bundle savedInstanceState) {
        this.view = view;

        if (null != savedInstanceState) {
            Icepick.restoreInstanceState(this, savedInstanceState);

            // After a restore the view may not hold models yet, so the title is only refreshed
            // when it does. Positions are zero-based, so index 0 of 4 images shows as 1 of 4.
            if (view.getViewModels() != null) {
                view.setToolbarTitle(view.getCurrentPosition() + 1, view.getViewModels().size());
            }
        }
    }

    public void onResume() {
        analytics.trackScreen(view.getActivity(), "Inbox - Conversation - Picture");
    }

    public void viewStopped() {
        if ((subscription != null) && (!subscription.isUnsubscribed())) {
            subscription.unsubscribe();
            // A cancelled stream never reaches onCompleted or onError, which normally hide the
            // indicator, so it is cleared here.
            this.view.showLoading(false);
        }
    }

    public void load(ArrayList<MessageModel> messageModels, final String startImgName, final String startMsgId) {
        view.showLoading(true);

        // subscribeOn runs the use-case work on an IO thread wherever it sits in the chain.
        // observeOn delivers results on the main thread so the observer can touch the view.
        subscription = getGalleryModelsUseCase.getInboxGalleryViewModels(messageModels)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<InboxLargeImgModel>>() {
                    @Override
                    public void onCompleted() {
                        view.showLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Error while loading attachment urls: %s", e.getMessage());
                        view.showLoading(false);
                        view.showLoadError();
                    }

                    @Override
                    public void onNext(List<InboxLargeImgModel> imgModels) {
                        // Each emitted list is searched for the requested image, so the pager
                        // opens on it rather than on the first picture.
                        int pos = getItemPos(imgModels, startMsgId, startImgName);

                        view.setModels(imgModels, pos);
                        view.setToolbarTitle(pos + 1, imgModels.size());
                    }
                });
    }

    /**
     * position is zero-based: swiping to position 2 of 5 models sets the title to 3 of 5.
     */
    public void onSwipeImage(int position) {
        view.setToolbarTitle(position + 1, this.view.getViewModels().size());

        analytics.trackEvent("Inbox", "Picture Swipe", "");
    }

    /**
     * Linear search in which both the message id and the image name must match; the first matching
     * index wins.
     */
    private int getItemPos(List<InboxLargeImgModel> imgModels, String startMsgId, String startImgName) {
        for (int i=0; i<imgModels.size(); i++) {
            InboxLargeImgModel item = imgModels.get(i);

            if (item.getMsgId().equals(startMsgId) && item.getImgName().equals(startImgName)) {
                return i;
            }
        }

        // Falls back to the first image when nothing matches, for example when the message id is
        // unknown.
        return 0;
    }
}
