package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.UnobserveAdResponse;
import de.teldetec.kleinanzeigen.event.BookmarkStateEvent;

import rx.Observer;

/**
 * Handles the response to removing a bookmark. On success the ad is unmarked, the button
 * re-enabled and a BookmarkStateEvent posted so lists showing the ad update. An error
 * shows the failure; only an ApiException supplies its user message, otherwise the text
 * is null.
 */
public final class FavoriteCallback extends Object implements Observer<UnobserveAdResponse>
{
    public final AbstractAdDetailFragment fragment;

    public FavoriteCallback(AbstractAdDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onCompleted() {}

    @Override
    public final void onError(Throwable throwable) {
        String text = null;
        if (throwable instanceof ApiException) {
            text = ((ApiException) throwable).getUserMessage();
        }
        AbstractAdDetailFragment.showUnobserveFailure(fragment, text);
    }

    /**
     * The use case deletes the local bookmark and emits only when the server confirms.
     */
    @Override
    public final void onNext(UnobserveAdResponse res) {
        fragment.buttonFavorite.setEnabled(true);
        fragment.ad.setIsBookmarked(false);
        fragment.mEventBus.post(new BookmarkStateEvent(fragment.ad, false));
    }
}
