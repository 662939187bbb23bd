/*
 * Forwards each text change from a price field to the fragment's onPriceFieldsChanged; the emitted
 * CharSequence itself is not read.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import rx.Observer;

public final class PriceFilterListener implements Observer<CharSequence> {
    public final AbstractSearchFilterFragment fragment;

    public PriceFilterListener(AbstractSearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(CharSequence event) {
        fragment.onPriceFieldsChanged();
    }

    /**
     * An error ends the stream without any call to the fragment.
     */
    @Override
    public void onError(Throwable e) {
        // Do nothing
    }

    @Override
    public void onCompleted() {
        // Do nothing
    }
}
