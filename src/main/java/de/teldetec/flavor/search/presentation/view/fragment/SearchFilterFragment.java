package de.teldetec.flavor.search.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.android.gms.maps.MapView;

import common.SearchFilterAdapter;

import de.teldetec.flavor.ui.views.MultiSizeBannerLayout;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;

import maplifecycle.MapLifecycleDelegate;
import maplifecycle.MapLifecycleHelper;
import maplifecycle.ResumeTask;
import maplifecycle.StartTask;

import maps.MapViewHolder;

public class SearchFilterFragment extends AbstractSearchFilterFragment {

	@BindView MultiSizeBannerLayout banner;
	@BindView View bannerGroup;
	@BindView MapView mapView;

	public MapViewHolder mapController;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// Every later lifecycle method uses mapController without a null check, so they all rely
		// on onCreateView having run first.
		mapController = new MapViewHolder(this.getActivity(), mapView);
		mapController.getMapAsync(this::setupMap);
		mapController.onCreate(savedInstanceState);

		return view;
	}

	@Override
	public final void onDestroyView() {
		banner.destroyBanner();
		MapViewHolder holder = mapController;
		MapLifecycleHelper helper = holder.mapView.r;
		MapLifecycleDelegate delegate = helper.delegate;
		// Before the map delegate exists, pending map tasks are trimmed instead of forwarding the
		// call.
		if (delegate != null) {
			delegate.onDestroy();
		} else {
			helper.trimTasks(1);
		}
		// Drops the reference to the setupMap callback before the view goes away.
		holder.mapCallback = null;
		super.onDestroyView();
	}

	@Override
	public final void onLowMemory() {
		super.onLowMemory();
		MapLifecycleDelegate delegate = mapController.mapView.r.delegate;
		if (delegate != null) {
			delegate.onLowMemory();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		MapLifecycleHelper helper = mapController.mapView.r;
		MapLifecycleDelegate delegate = helper.delegate;
		if (delegate != null) {
			delegate.onPause();
		} else {
			helper.trimTasks(5);
		}
		banner.pauseBanner();
	}

	@Override
	public final void onResume() {
		super.onResume();
		MapLifecycleHelper helper = mapController.mapView.r;
		// Start and resume are queued until the delegate exists, while pause, stop and destroy
		// trim pending tasks when it doesn't exist.
		helper.runWhenReady(null, new ResumeTask(helper));
		banner.resumeRefresh();
	}

	@Override
	public final void onStart() {
		super.onStart();
		MapLifecycleHelper helper = mapController.mapView.r;
		helper.runWhenReady(null, new StartTask(helper));
	}

	@Override
	public final void onStop() {
		super.onStop();
		MapLifecycleHelper helper = mapController.mapView.r;
		MapLifecycleDelegate delegate = helper.delegate;
		if (delegate != null) {
			delegate.onStop();
		} else {
			helper.trimTasks(4);
		}
	}

	public final void setupBanner() {
		// Passing no preference store skips the consent check in loadBanner.
		banner.loadBanner("", null);
		banner.refreshBanner();
		// onAdFailed casts any non-null listener to SearchFilterAdapter with a
		// SearchFilterFragment target, so only that adapter may be set here.
		banner.setAdFailedListener(new SearchFilterAdapter(this));
	}

	public static void hideBannerGroup(SearchFilterFragment fragment) {
		fragment.bannerGroup.setVisibility(View.GONE);
	}
}
