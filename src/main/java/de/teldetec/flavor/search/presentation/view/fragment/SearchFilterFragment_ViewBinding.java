/*
 * Butterknife binding for SearchFilterFragment. The constructor lets the parent binding bind its
 * views first, then finds the banner, banner group and map view by id and assigns them to the
 * fragment; unbind nulls the same fields and then hands over to the parent.
 */
package de.teldetec.flavor.search.presentation.view.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import de.teldetec.flavor.ui.views.MultiSizeBannerLayout;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment_ViewBinding;

public class SearchFilterFragment_ViewBinding extends AbstractSearchFilterFragment_ViewBinding {

	public SearchFilterFragment target;

	public SearchFilterFragment_ViewBinding(SearchFilterFragment target, View source) {
		super(target, source);

		this.target = target;
		// findRequiredView throws if the id is absent from source, and castView throws if the view
		// has another type; the field name goes into the message.
		target.banner = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_banner, "field 'banner'"), R.id.fragment_search_filter_banner, "field 'banner'", MultiSizeBannerLayout.class);
		target.bannerGroup = Utils.findRequiredView(source, R.id.fragment_search_filter_banner_group, "field 'bannerGroup'");
		target.mapView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_location_map, "field 'mapView'"), R.id.fragment_search_filter_location_map, "field 'mapView'", MapView.class);
	}

	@Override
	public final void unbind() {
		SearchFilterFragment target = this.target;
		// A second unbind is rejected, because the first one nulled target.
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.banner = null;
		target.bannerGroup = null;
		target.mapView = null;

		super.unbind();
	}
}
