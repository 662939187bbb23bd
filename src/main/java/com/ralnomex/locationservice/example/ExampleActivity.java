/*
 * Shows the device's current coordinates in a text view when the user picks the refresh menu item.
 * On each resume a new LocationFinder is built. The menu handler asks it for a high-accuracy
 * location no older than thirty seconds and passes this activity as the callback. onLocationFound
 * then formats longitude before latitude into the view that onCreate looked up.
 */
package com.ralnomex.locationservice.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.ralnomex.locationservice.Accuracy;
import com.ralnomex.locationservice.Location;
import com.ralnomex.locationservice.LocationCallback;
import com.ralnomex.locationservice.LocationFinder;
import com.ralnomex.locationservice.LocationParameter;
import com.ralnomex.locationservice.R;

public class ExampleActivity extends Activity implements LocationCallback {

	private LocationFinder locationFinder;

	private TextView locationView;

	@Override
	protected void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.example);
		locationView = (TextView) findViewById(R.id.location);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume, so onMenuItemSelected always uses the finder from the latest
		// resume.
		locationFinder = new LocationFinder(this);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.example, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(final int featureId, final MenuItem item) {
		if (R.id.refresh_location == item.getItemId()) {
			LocationParameter locationParameter = new LocationParameter();
			// 1000 * 30 = 30000 ms, which is thirty seconds.
			locationParameter.setMaxLocationAgeInMs(1000 * 30);
			locationParameter.setAccuracy(Accuracy.HIGH);
			locationFinder.getCurrentLocation(this, locationParameter);
			return true;
		}
		// Any other item returns false, leaving it to the framework's default handling.
		return false;
	}

	@Override
	public void onLocationFound(final Location location) {
		String locationText = getResources().getString(R.string.current_location_hint,
				location.getLongitude(),
				location.getLatitude());
		locationView.setText(locationText);
	}

	@Override
	public void onLocationLookupFailed() {

	}
}
