/*
 * Shows an ad's location on a map and, when allowed, the user's own position next to it. onCreate
 * reads the coordinates from the intent and, if Play services are available, loads the map
 * asynchronously; onMapReady places the ad marker and centres the camera. When the camera first
 * settles, the user lookup starts after a short delay, gated by location services, the
 * fine-location permission and a rationale prompt. A found or recent last-known location adds a
 * user marker and zooms out to frame both points.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnomex.locationservice.Location;
import com.ralnomex.locationservice.LocationCallback;
import com.ralnomex.locationservice.LocationFinder;
import com.ralnomex.locationservice.LocationParameter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import javax.inject.Inject;

public class AdLocationActivity extends AppCompatActivity {

  private static final String LOGTAG = AdLocationActivity.class.getSimpleName();

  /**
   * Request code matched in onRequestPermissionsResult; results with any other code go to the
   * superclass.
   */
  private static final int PERMISSION_REQUEST_LOCATION = 0;

  /**
   * Keys are prefixed with the simple class name, e.g. EXTRA_LAT is "AdLocationActivity.lat"; lat
   * and lng are required, the description is optional.
   */
  public static final String
      EXTRA_LAT = AdLocationActivity.LOGTAG + ".lat",
      EXTRA_LNG = AdLocationActivity.LOGTAG + ".lng",
      EXTRA_ARTICLE_DESC = AdLocationActivity.LOGTAG + ".desc";

  @BindView(R.id.full_screen_toolbar) Toolbar toolbar;
  @Inject Analytics analytics;
  @Inject PreferenceHelper prefHelper;

  // Might be null if no position could be found
  private LatLng mUserPosition;

  private LatLng mAdPosition;

  /**
   * Set in onMapReady; both marker methods rely on it, and the user marker can only follow after
   * the ad marker's camera move has settled.
   */
  private GoogleMap mGoogleMap;

  private String mTitle;
  private LocationFinder locationFinder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_adlocation);
    ComponentInstance.getComponent().inject(this);
    ButterKnife.bind(this);

    toolbar.setTitle(R.string.title_location_view);
    ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
    toolbar.setNavigationOnClickListener(v -> finish());

    // Missing coordinates end the activity with an exception before any map work, so the -1
    // defaults read below are never used.
    if (getIntent() == null || !getIntent().hasExtra(EXTRA_LAT) || !getIntent().hasExtra(EXTRA_LNG)) {
      throw new IllegalArgumentException("Intent must contain " + EXTRA_LAT + " and " + EXTRA_LNG);
    }
    GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
    int resultCode = googleApi.isGooglePlayServicesAvailable(this);
    // Without Play services the map is never requested, so no marker or location lookup happens;
    // only the error dialog, if one is available, is shown.
    if(resultCode == ConnectionResult.SUCCESS) {
      double latitude = getIntent().getDoubleExtra(EXTRA_LAT, -1);
      double longitude = getIntent().getDoubleExtra(EXTRA_LNG, -1);
      mTitle = getIntent().getStringExtra(EXTRA_ARTICLE_DESC);
      if (mTitle == null) mTitle = getString(R.string.map_marker_title);

      mAdPosition = new LatLng(latitude, longitude);

      FragmentManager fragmentManager = getSupportFragmentManager();
      SupportMapFragment mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.activity_adlocation_map);
      // The map arrives asynchronously; mGoogleMap stays null until then, and setAdMarker is only
      // called from here.
      mapFragment.getMapAsync(new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
          mGoogleMap = googleMap;
          setAdMarker();
        }
      });
    } else {
      Dialog playServicesErrorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, 111);
      if (playServicesErrorDialog != null) {
        playServicesErrorDialog.show();
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    analytics.trackScreenWithCategory(this, "Ad Detail - Map");
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Stops a running lookup from calling back into the paused activity; the finder is null if
    // locateUser never ran.
    if (locationFinder != null) {
      locationFinder.invalidate(locationCallback);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    if (requestCode != PERMISSION_REQUEST_LOCATION) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }
    // Only one permission is requested, so only the first result is checked; an empty array, as a
    // cancelled request yields, counts as refused.
    if (grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      locateUser();
    }
  }

  final void requestUserLocation() {

    // With location services off, nothing is requested and the map keeps only the ad marker.
    if (!LocationFinder.isLocationServicesEnabled(this)) {
      return;
    }

    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      locateUser();
    } else {
      // The rationale snackbar, and with it the permission request, appears only while this
      // preference allows; tapping OK clears it, so after one OK the prompt is not offered again.
      if (prefHelper.showAdLocationRationale()) {
        Snackbar
            .make(findViewById(android.R.id.content), R.string.location_permission_rationale_ad_location,
                  Snackbar.LENGTH_INDEFINITE).setAction(R.string.common_button_ok, v -> {
                    ActivityCompat.requestPermissions(AdLocationActivity.this, new String[] {
                        Manifest.permission.ACCESS_FINE_LOCATION
                            }, PERMISSION_REQUEST_LOCATION);
                        prefHelper.setShowAdLocationRationale(false);
            }
        ).show();
      }
    }

  }

  private void locateUser() {
    locationFinder = new LocationFinder(this);
    LocationParameter locationParameter = new LocationParameter();
    locationParameter.setTimeoutInMs(10000);
    locationFinder.getCurrentLocation(locationCallback, locationParameter);
  }

  private void setAdMarker() {
    MarkerOptions markerOptions = new MarkerOptions().position(mAdPosition).title(mTitle);
    mGoogleMap.addMarker(markerOptions).showInfoWindow();

    // The listener removes itself on its first run, so the user lookup starts once, 500 ms after
    // the camera first settles on the ad.
    mGoogleMap.setOnCameraIdleListener(() -> {
      mGoogleMap.setOnCameraIdleListener(null);

      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          requestUserLocation();
        }
      }, 500L);
    });
    // Registered before the move so that the idle event following this jump to zoom 14 triggers
    // the listener.
    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mAdPosition, 14));
  }

  private void setUserMarker() {
    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_maps_indicator_current_position);
    MarkerOptions markerOptions = new MarkerOptions().position(mUserPosition).title(getString(R.string.map_my_location)).icon(bitmapDescriptor);
    mGoogleMap.addMarker(markerOptions);

    // Taking min and max per coordinate gives a valid southwest/northeast pair whichever point
    // lies further north or east: user (52.5, 13.4) and ad (52.4, 13.5) give southwest (52.4,
    // 13.4) and northeast (52.5, 13.5).
    LatLng southwest = new LatLng(Math.min(mUserPosition.latitude, mAdPosition.latitude),
        Math.min(mUserPosition.longitude, mAdPosition.longitude));
    LatLng northeast = new LatLng(Math.max(mUserPosition.latitude, mAdPosition.latitude),
        Math.max(mUserPosition.longitude, mAdPosition.longitude));
    LatLngBounds bounds = new LatLngBounds(southwest, northeast);

    // Screen size stands in for the map size, with 200 px padding so both markers stay clear of
    // the edges.
    int mapWidth = getResources().getDisplayMetrics().widthPixels;
    int mapHeight = getResources().getDisplayMetrics().heightPixels;
    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapWidth, mapHeight, 200));
  }

  private LocationCallback locationCallback = new LocationCallback() {
    @Override
    public void onLocationLookupFailed() {
      // A failed lookup falls back to a last-known fix accepted up to 900000 ms old; without one
      // the user position is cleared and only the ad marker remains.
      Location lastLocation = LocationFinder.getLastKnownLocation(1000 * 60 * 15); // 15min
      if (lastLocation == null) {
        mUserPosition = null;
        return;
      }
      mUserPosition = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
      setUserMarker();
    }

    @Override
    public void onLocationFound(Location location) {
      mUserPosition = new LatLng(location.getLatitude(), location.getLongitude());
      setUserMarker();
    }
  };
}
