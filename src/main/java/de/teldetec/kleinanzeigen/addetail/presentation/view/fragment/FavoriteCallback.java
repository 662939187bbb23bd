package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import app.result.ResultException;
import app.rx.Observer;
import app.ads.DetailResponse;
import model.holder.AdStateHolder;

/**
 * Handles the response to removing a bookmark. On success the ad is unmarked, the button
 * re-enabled and an AdStateHolder posted so lists showing the ad update. An error or non-success
 * response shows the failure; only a ResultException supplies its user message, otherwise the text
 * is null.
 */
public final class FavoriteCallback extends Object implements Observer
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
        if (throwable instanceof ResultException) {
            text = ((ResultException) throwable).userMessage;
        }
        AbstractAdDetailFragment.showUnobserveFailure(fragment, text);
    }

    @Override
    public final void onNext(Object object) {
        DetailResponse res = (DetailResponse) object;
        if (res.isSuccess()) {
            fragment.buttonFavorite.setEnabled(true);
            fragment.ad.setBookmarked(false);
            fragment.eventBus.post(new AdStateHolder(fragment.ad, false));
        } else {
            AbstractAdDetailFragment.showUnobserveFailure(fragment, null);
        }
    }
}
