/*
 * Search filter screen that adds a banner and a location map to the shared search filter fragment.
 * onCreateView starts the MapView, requests the GoogleMap asynchronously and stores it in map
 * before telling the presenter, then starts the banner. Each later lifecycle callback forwards to
 * the MapView, and pause, resume and destroy also forward to the banner. The presenter-facing
 * methods fit the camera to bounds, draw a marker with a radius circle, or clear the map, and each
 * does nothing while map is null.
 */
package de.teldetec.flavor.search.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import de.teldetec.flavor.ui.views.MultiSizeBannerLayout;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;

public class SearchFilterFragment extends AbstractSearchFilterFragment {

	@BindView(R.id.fragment_search_filter_banner) MultiSizeBannerLayout banner;
	@BindView(R.id.fragment_search_filter_banner_group) View bannerGroup;
	@BindView(R.id.fragment_search_filter_location_map) MapView mapView;

	/**
	 * Null until the map reports itself ready; the presenter only draws on it from then on.
	 */
	public GoogleMap map;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// Every later lifecycle method forwards to mapView, so they all rely
		// on onCreateView having run first.
		mapView.onCreate(savedInstanceState);
		// The callback runs later, so map stays null for a while after onCreateView returns; the
		// drawing methods below check for that.
		mapView.getMapAsync(googleMap -> {
			map = googleMap;
			presenter.onMapReady();
		});
		setupBanner();

		return view;
	}

	@Override
	public final void onDestroyView() {
		banner.destroyBanner();
		mapView.onDestroy();
		// Reset so that drawing calls arriving after the view is gone find null and do nothing.
		map = null;
		super.onDestroyView();
	}

	@Override
	public final void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}

	@Override
	public final void onPause() {
		super.onPause();
		mapView.onPause();
		banner.pauseBanner();
	}

	@Override
	public final void onResume() {
		super.onResume();
		mapView.onResume();
		banner.resumeRefresh();
	}

	@Override
	public final void onStart() {
		super.onStart();
		mapView.onStart();
	}

	@Override
	public final void onStop() {
		super.onStop();
		mapView.onStop();
	}

	public final void setupBanner() {
		// Null preferences make loadBanner skip the consent check; the empty string is what it
		// gets as the category.
		banner.loadBanner("", null);
		banner.refreshBanner();
		// A failed ad hides the whole banner group, not only the banner layout.
		banner.setAdFailedListener(() -> hideBannerGroup(this));
	}

	public static void hideBannerGroup(SearchFilterFragment fragment) {
		fragment.bannerGroup.setVisibility(View.GONE);
	}

	@Override
	public void setLocationMapBounds(LatLng southWest, LatLng northEast) {
		if (map != null) {
			// A padding of 0 pixels fits the bounds edge to edge in the map view.
			map.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(southWest, northEast), 0));
		}
	}

	/**
	 * One marker at the position and the search radius around it, in view.
	 */
	@Override
	public void setLocationMapMarkerAndCircle(LatLng position, int radiusMeters) {
		if (map != null) {
			// Clearing first removes the previous marker and circle, so repeated calls never stack
			// them.
			map.clear();
			map.addMarker(new MarkerOptions().position(position));
			map.addCircle(new CircleOptions()
				.center(position)
				.radius(radiusMeters)
				.strokeWidth(2f)
				.strokeColor(ContextCompat.getColor(getActivity(), R.color.mapRadiusStrokeColor))
				.fillColor(ContextCompat.getColor(getActivity(), R.color.mapRadiusFillColor)));
			map.moveCamera(CameraUpdateFactory.newLatLng(position));
		}
	}

	@Override
	public void clearLocationMapMarkerAndCircle() {
		if (map != null) {
			map.clear();
		}
	}
}
