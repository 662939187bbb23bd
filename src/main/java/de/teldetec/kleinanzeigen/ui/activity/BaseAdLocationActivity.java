/*
 * Shows an ad's location on a map. onCreate takes the marker position and an optional description
 * from the intent, and a granted permission result for request code 0 starts location updates
 * every ten seconds. Each update, or a recent cached fix when none is available, becomes
 * currentPosition and is passed to updateMapView. That method adds a marker for the user's
 * position and, once the map has loaded, moves the camera so both the user and the ad fit on
 * screen. The location listener is detached in onPause.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.v0_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

import mapsdk.MapCallbackStub;
import mapsdk.MapHandle;
import mapdelegate.MapApi;

import mapruntime.RemoteFailure;

import location.CacheStore;
import location.CachedLocation;
import location.LocationCallback;
import location.LocationRequest2;

import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import app.tracking2.AnalyticsTracker;
import app.contacts2.PreferenceStore;
import app.maps.GeoPoint;
import geo.MapController;
import app.maps.MarkerOptions;

import maps.BoundsCameraMove;
import maps.GoogleMapAdapter;

import ui.clicks.misc.MiscClickListener;

import toolbars.ToolbarHelper;

import logging.DebugLog;

public class BaseAdLocationActivity
        extends AppCompatActivity {

    /**
     * Callers starting this activity must use these three extra keys; latitude and longitude are
     * required.
     */
    public static final String EXTRA_LAT = v0_2.g("BaseAdLocationActivity", ".lat");

    public static final String EXTRA_LNG = v0_2.g("BaseAdLocationActivity", ".lng");

    public static final String EXTRA_DESC = v0_2.g("BaseAdLocationActivity", ".desc");

    /**
     * Shared listener, registered when the permission is granted and removed again in onPause.
     */
    public final LocationCallback locationListener = new LocationCallback() {

        @Override
        public final void onLocationUpdate(
                final CachedLocation locationAction) {
            currentPosition = new GeoPoint(
                    locationAction.latitude,
                    locationAction.longitude);
            updateMapView(BaseAdLocationActivity.this);
        }

        @Override
        public final void onLocationUnavailable() {
            // A cached fix older than 15 minutes (15 * 60 * 1000 = 900000 ms) is discarded. A fix
            // taken 20 minutes ago is 1200000 ms old and gets cleared; one taken 5 minutes ago is
            // kept.
            if (CacheStore.lastLocation != null) {
                final long inTime = 15 * 60 * 1000L;
                if (System.currentTimeMillis() - CacheStore.lastLocation.timestamp > inTime) {
                    CacheStore.lastLocation = null;
                }
            }

            final CachedLocation lastLocation = CacheStore.lastLocation;
            // With no usable fix the position is reset and the map is left unchanged, because
            // updateMapView rejects a null position.
            if (lastLocation == null) {
                currentPosition = null;
            } else {
                currentPosition = new GeoPoint(
                        lastLocation.latitude,
                        lastLocation.longitude);
                updateMapView(BaseAdLocationActivity.this);
            }
        }
    };

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    public PreferenceStore cache;

    /**
     * The ad's location from the intent, fixed for the lifetime of the activity.
     */
    public GeoPoint markerPosition;

    /**
     * The user's last known position, or null when none is known.
     */
    public GeoPoint currentPosition;

    public String markerTitle;

    public AnalyticsTracker tracker;

    public MapController mapController;

    public CacheStore locationProvider;

    @Override
    public void onCreate(
            final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_adlocation);

        final AppComponentImpl acmb = ComponentHolder.instance.component;
        tracker = acmb.trackerProvider.get();
        cache = acmb.preferenceStoreProvider.get();

        ButterKnife.bind(this);

        toolbar.setTitle(R.string.title_location_view);
        ToolbarHelper.setupToolbar(
                toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(new MiscClickListener(
                5, this));

        // Latitude and longitude must both be present; a missing description falls back to a
        // default marker title.
        if (getIntent() == null || !getIntent().hasExtra(
                EXTRA_LAT) || !getIntent().hasExtra(
                EXTRA_LNG)) {
            throw new IllegalArgumentException("Intent must contain " + EXTRA_LAT + " and " + EXTRA_LNG);
        }

        final double latitude = getIntent().getDoubleExtra(
                EXTRA_LAT,
                -1);
        final double longitude = getIntent().getDoubleExtra(
                EXTRA_LNG,
                -1);
        markerTitle = getIntent().getStringExtra(EXTRA_DESC);
        if (markerTitle == null) {
            markerTitle = getString(R.string.map_marker_title);
        }

        markerPosition = new GeoPoint(
                latitude,
                longitude);
    }

    /**
     * Static and given the activity explicitly so the anonymous listener can call it. Requires
     * currentPosition to be set.
     */
    public static void updateMapView(
            final BaseAdLocationActivity activity) {
        final MarkerOptions marker = new MarkerOptions();
        final GeoPoint point = activity.currentPosition;
        if (point == null) {
            throw new IllegalArgumentException("Position can't be null");
        }
        marker.position = point;

        final String title = activity.getString(R.string.map_my_location);
        if (title == null) {
            throw new IllegalArgumentException("Title can't be null");
        }
        marker.title = title;

        marker.iconResource = R.drawable.ic_maps_indicator_current_position;

        ((GoogleMapAdapter) activity.mapController).addMarker2(marker);

        // The bounding box takes the smaller and larger of each coordinate. For example, the user
        // at (52.5, 13.4) and the ad at (48.1, 11.6) give south-west (48.1, 11.6) and north-east
        // (52.5, 13.4).
        final GeoPoint southWest = new GeoPoint(
                Math.min(activity.currentPosition.latitude, activity.markerPosition.latitude),
                Math.min(activity.currentPosition.longitude, activity.markerPosition.longitude));
        final GeoPoint northEast = new GeoPoint(
                Math.max(activity.currentPosition.latitude, activity.markerPosition.latitude),
                Math.max(activity.currentPosition.longitude, activity.markerPosition.longitude));
        // The screen width and height in pixels are passed along with the bounds to the camera
        // move.
        final int width = activity.getResources().getDisplayMetrics().widthPixels;
        final int height = activity.getResources().getDisplayMetrics().heightPixels;

        final GoogleMapAdapter mapAdapter = (GoogleMapAdapter) activity.mapController;
        DebugLog.getInstance().log("setMapBounds()");
        final MapHandle map = mapAdapter.map;
        // Without a map handle the camera is not moved, but the marker call above has already run.
        if (map != null) {
            // Fit both positions into view once the map has loaded
            final BoundsCameraMove boundsCameraMove = new BoundsCameraMove(
                    mapAdapter,
                    southWest,
                    northEast,
                    width,
                    height);
            final MapApi delegate = map.delegate;
            // The map delegate call can throw RemoteException, which is rethrown as the unchecked
            // RemoteFailure.
            try {
                delegate.setOnMapLoadedCallback(new MapCallbackStub(boundsCameraMove));
            } catch (RemoteException e) {
                throw new RemoteFailure(e);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        tracker.trackScreenWithCategory(this, "Ad Detail - Map");
    }

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode,
            final String[] permissions,
            final int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // For request code 0, updates start only when at least one result came back and
                // the first one is granted. The interval is 10000 ms, which is ten seconds. Other
                // request codes go to the superclass.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    final LocationRequest2 locRequest = new LocationRequest2();
                    locRequest.interval = 10000L;
                    locationProvider.requestUpdates(locationListener, locRequest);
                }
            }
            break;

            default:
                super.onRequestPermissionsResult(
                        requestCode,
                        permissions,
                        grantResults);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // locationProvider may be null, so the listener is only removed when a provider exists.
        if (locationProvider != null) {
            locationProvider.listeners.remove(locationListener);
        }
    }
}
