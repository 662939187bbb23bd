/*
 * Wraps the advertising ID lookup in an Observable that runs it only on subscription. It emits the
 * ID string, or emits a single null when the lookup returns null or throws, logging a warning in
 * the throwing case.
 */
package de.teldetec.kleinanzeigen.data.webservice.request.search;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import rx.Observable;

import timber.log.Timber;

public class GetAdvertisingIdentifierUseCase {

	public Observable<String> getAdvertisingIdentifier() {
		// defer delays the blocking lookup until each subscribe, so it runs on the subscriber's
		// scheduler.
		return Observable.defer(() -> {
			try {
				final AdvertisingIdClient.Info adId = AdvertisingIdClient.getAdvertisingIdInfo(FacebookSdk.getApplicationContext());
				if (adId != null) {
					return Observable.just(adId.getId());
				}
			} catch (Exception e) {
				Timber.w("Failed to obtain advertising identifier: %s", e.getMessage());
			}
			return Observable.just(null);
		});
	}
}
