/*
 * Ad location screen that, after the base activity's setup, gives it a cached location provider
 * built over two location sources and routes the map fragment's ready callback to onMapReady.
 */
package de.teldetec.flavor.ui;

import android.os.Bundle;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.activity.BaseAdLocationActivity;

import java.util.LinkedList;

import app.location.LastLocationRequester;

import locationcache.CacheStore;

import app.location2.LocationManagerProvider;

import maps.SupportMapHolder;

public class AdLocationActivity extends BaseAdLocationActivity {

	public static final int defaultIndex = 0;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// The list keeps insertion order, so the last-location requester comes before the
		// location-manager provider.
		LinkedList providers = new LinkedList<>();
		providers.add(new LastLocationRequester());
		providers.add(new LocationManagerProvider());
		locationProvider = new CacheStore(this, providers);

		SupportMapHolder map = new SupportMapHolder(this, this.getSupportFragmentManager().findFragmentById(R.id.activity_adlocation_map));
		map.getMapAsync(this::onMapReady);
	}
}
