/*
 * Use case that stores a contact email or a recommend email through PreferenceHelper and returns
 * an empty Observable.
 */
package de.teldetec.kleinanzeigen.domain.contactdata;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import javax.inject.Inject;

import rx.Observable;

public class WriteContactDataUseCase {
    private final PreferenceHelper preferenceHelper;

    @Inject
    public WriteContactDataUseCase(final PreferenceHelper preferenceHelper) {
        this.preferenceHelper = preferenceHelper;
    }

    public Observable<Void> writeContactEmail(final String email) {
        // The write happens on the call itself, even if nobody subscribes to the returned
        // Observable.
        preferenceHelper.setContactsEmail(email);
        // The empty Observable completes at once without emitting any item.
        return Observable.empty();
    }

    public Observable<Void> writeRecommendEmail(final String email) {
        preferenceHelper.setRecommendsEmail(email);
        return Observable.empty();
    }
}
