/*
 * When run, it does nothing unless CacheStore reports location enabled. If b_2.a returns 0 for the
 * fine location permission, it requests location updates with a 10-second fast interval. Otherwise
 * it shows an indefinite snackbar with an OK action, but only while the stored preference allows
 * it.
 */
package app.ui.listeners2;

import com.google.android.material.snackbar.Snackbar;

import app.listeners.ActionClickListener;

import de.teldetec.flavor.ui.AdLocationActivity;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.activity.BaseAdLocationActivity;

import f0.b_2;

import location.CacheStore;
import location.LocationRequest2;

public final class AdLocationPermissionRunnable implements Runnable {
	public final BaseAdLocationActivity activity;

	public AdLocationPermissionRunnable(AdLocationActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public void run() {
		BaseAdLocationActivity _activity = this.activity;
		String tag = BaseAdLocationActivity.TAG;
		_activity.getClass();
		if (CacheStore.isLocationEnabled(_activity)) {
			if (b_2.a(_activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
				LocationRequest2 request = new LocationRequest2();
				// Only the fast interval is set to 10000 ms, and every other field keeps the
				// LocationRequest2 default.
				request.fastIntervalMs = 10000L;
				_activity.locationProvider.requestUpdates(_activity.locationListener, request);
			} else if (_activity.cache.getPreferences().getBoolean("showAdLocationRationale", true)) {
				// Duration -2 is Snackbar.LENGTH_INDEFINITE, so the snackbar stays until it is
				// dismissed or its action is tapped.
				Snackbar snackbar = Snackbar.make(_activity.findViewById(android.R.id.content), R.string.location_permission_rationale_ad_location, -2);
				ActionClickListener actionClickListener = new ActionClickListener(5, _activity);
				snackbar.setAction(R.string.common_button_ok, actionClickListener);
				snackbar.k();
			}
		}
	}
}
