/*
 * Reports whether an ad is bookmarked by asking the injected SyncManager, and exposes the answer
 * as an Observable.
 */
package de.teldetec.kleinanzeigen.domain.ad;

import de.teldetec.kleinanzeigen.data.persistence.SyncManager;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;

public class GetFavoritesUseCase {

	private final SyncManager syncManager;

	@Inject
	public GetFavoritesUseCase(SyncManager syncManager){
		this.syncManager = syncManager;
	}

	public Observable<Boolean> isFavoriteAd(final String adId) {
		// defer runs the lookup at subscription time, once for each subscriber, rather than when
		// this method is called.
		return Observable.defer(new Func0<Observable<Boolean>>() {
			@Override
			public Observable<Boolean> call() {
				return Observable.just(syncManager.isAdBookmarked(adId));
			}
		});
	}

}
