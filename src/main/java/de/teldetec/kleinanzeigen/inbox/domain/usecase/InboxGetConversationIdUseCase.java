/*
 * Looks up the inbox conversation id for an ad, but only for a logged-in user who has that ad
 * among their favorites. The chain first asks GetFavoritesUseCase whether the ad is a favorite. It
 * then loads account data for the customer number and security key, queries the web service with
 * them, and finally emits the conversation id from a valid reply.
 */
package de.teldetec.kleinanzeigen.inbox.domain.usecase;

import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.domain.ad.GetFavoritesUseCase;

import javax.inject.Inject;

import rx.Observable;

public class InboxGetConversationIdUseCase {

    private final TeldetecJsonApi webService;
    private final GetAccountDataUseCase getAccountDataUseCase;
    private final GetFavoritesUseCase getFavoritesUseCase;

    @Inject
    public InboxGetConversationIdUseCase(TeldetecJsonApi webService,
                                         GetAccountDataUseCase getAccountDataUseCase,
                                         GetFavoritesUseCase getFavoritesUseCase) {
        this.webService = webService;
        this.getAccountDataUseCase = getAccountDataUseCase;
        this.getFavoritesUseCase = getFavoritesUseCase;
    }

    public Observable<String> getConversationId(String adId) {

        return getFavoritesUseCase.isFavoriteAd(adId)
                .flatMap(isFavorite -> {
                    // A non-favorite ad or a logged-out user ends the stream with a plain
                    // Exception, so the web service is never called in those cases; isLoggedIn is
                    // only checked when the ad is a favorite.
                    if (isFavorite && getAccountDataUseCase.isLoggedIn()) {
                        return getAccountDataUseCase.getAccountData();
                    } else {
                        return Observable.error(new Exception());
                    }
                })
                .flatMap(accountData -> webService.inboxGetConversationId(accountData.getCustomerNumber(), accountData.getSecurityKey(), adId))
                .flatMap(response -> {
                    if (response.isValid()) {
                        return Observable.just(response.getConversationId());
                    } else {
                        // An invalid reply from the id lookup fails the stream with an
                        // ApiException carrying the reply.
                        return Observable.error(new ApiException(response));
                    }
                 });
    }

}
