/*
 * Holds the session store and the JSON API. loadUpsellOptions wraps the upsell request in an
 * UpsellOptionsCallable and hands that to b_2.a.
 */
package app.upsell;

import app.ad.parcel.BatteryStatusParcel;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import provider.SessionStore;

import app.rx.b_2;

public final class UpsellRepository {
	public final SessionStore sessionStore;
	public final TeldetecJsonApi api;

	public UpsellRepository(SessionStore _sessionStore, TeldetecJsonApi _api) {
		this.sessionStore = _sessionStore;
		this.api = _api;
	}

	public final b_2<BatteryStatusParcel> loadUpsellOptions(String _adId, String _categoryId) {
		// The API call happens inside the callable's call(), not when it is constructed here.
		UpsellOptionsCallable upsellOptionsCallable = new UpsellOptionsCallable(this, _adId, _categoryId);
		return b_2.a(upsellOptionsCallable);
	}
}
