/*
 * Loads the image attachments of a list of messages for a grid screen. loadImages() turns the
 * messages into large-image models through the injected use case off the main thread. It pushes
 * the result to the view, or an error text on failure. The subscription field links loadImages()
 * with onStop(), which cancels a pending load. bindView() has to come first, and the use case must
 * be injected before loadImages() runs.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.presenter;

import android.os.Bundle;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxGetGalleryModelsUseCase;
import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.InboxImageGridView;

import icepick.Icepick;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class InboxImageGridPresenter {

    @Inject
    InboxGetGalleryModelsUseCase getGalleryModelsUseCase;

    private InboxImageGridView view;
    private Subscription subscription;

    @Inject
    public InboxImageGridPresenter() {
    }

    public void bindView(InboxImageGridView view) {
        this.view = view;
    }

    public void loadImages(List<MessageModel> messageModels) {
        this.view.showLoading(true);

        subscription = this.getGalleryModelsUseCase.getInboxGalleryViewModels(messageModels)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<InboxLargeImgModel>>() {

                    // Loading is already hidden in onNext and onError, so completion has nothing
                    // left to do.
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("Load attachment error: " + e.getMessage());

                        // The text stays null unless the failure is an ApiException, so showError
                        // must cope with a null message.
                        String errorMessage = null;

                        if (e instanceof ApiException) {
                            errorMessage = ((ApiException) e).getUserMessage();
                        }

                        view.showLoading(false);
                        view.showError(errorMessage);
                    }

                    @Override
                    public void onNext(List<InboxLargeImgModel> imageModels) {
                        // The indicator is hidden on the first emitted list; any later list
                        // updates the grid again.
                        view.showLoading(false);
                        view.updateImageList(imageModels);
                    }
                });
    }

    public void onSaveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Only a subscription that is still active is cancelled; after a finished or failed load the
     * view is left as it is.
     */
    public void onStop() {
        if ((subscription != null) && (!subscription.isUnsubscribed())) {
            subscription.unsubscribe();
            view.showLoading(false);
        }
    }
}
