/*
 * Loads the album list for the gallery screen off the main thread and pushes the outcome into a
 * bound GalleryAlbumView. bindView must come before loadAlbums, since loadAlbums dereferences the
 * view at once. unbindView drops the view and cancels the running subscription, so no callback
 * reaches a torn-down screen.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.presenter;

import de.teldetec.kleinanzeigen.multipicturechooser.domain.usecase.LoadAlbumsUseCase;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.model.Album;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.GalleryAlbumView;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GalleryAlbumPresenter {

    private final LoadAlbumsUseCase loadAlbumsUseCase;
    /**
     * Handle of the latest load, kept so unbindView can stop delivery.
     */
    private Subscription subscription;
    private GalleryAlbumView view;

    @Inject
    public GalleryAlbumPresenter(LoadAlbumsUseCase loadAlbumsUseCase) {
        this.loadAlbumsUseCase = loadAlbumsUseCase;
    }

    public void bindView(GalleryAlbumView view) {
        this.view = view;
    }

    public void loadAlbums() {
        view.showLoading(true);
        // The use case runs on the IO scheduler while results are observed on the Android main
        // thread, so the view is only touched on the UI thread.
        subscription = loadAlbumsUseCase.load().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Album>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading(false);
                        view.showError();
                    }

                    @Override
                    public void onNext(List<Album> albums) {
                        view.showLoading(false);
                        view.setAlbums(albums);
                    }
                });
    }

    public void unbindView() {
        view = null;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
