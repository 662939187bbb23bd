/*
 * Use case that reads the last stored contact email from PreferenceHelper and hands it out as an
 * Observable.
 */
package de.teldetec.kleinanzeigen.domain.contactdata;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Inject;

import rx.Observable;

public class GetContactDataUseCase {
    private final PreferenceHelper preferenceHelper;

    @Inject
    public GetContactDataUseCase(final PreferenceHelper preferenceHelper) {
        this.preferenceHelper = preferenceHelper;
    }

    public Observable<String> getLastContactEmail() {
        // The preference is read right away, when this method is called, not on subscription; the
        // Observable then emits that one value and completes.
        return Observable.just(preferenceHelper.getLastContactEmail());
    }
}
