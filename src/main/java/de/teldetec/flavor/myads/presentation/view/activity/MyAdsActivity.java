/*
 * Extends the shared my-ads activity; when the ads change, it only calls Tracker.getInstance().
 */
package de.teldetec.flavor.myads.presentation.view.activity;

import de.teldetec.kleinanzeigen.myads.presentation.view.activity.AbstractMyAdsActivity;

import app.tracking.Tracker;

public class MyAdsActivity extends AbstractMyAdsActivity {

	@Override
	public final void onAdsChanged() {
		Tracker.getInstance();
	}
}
