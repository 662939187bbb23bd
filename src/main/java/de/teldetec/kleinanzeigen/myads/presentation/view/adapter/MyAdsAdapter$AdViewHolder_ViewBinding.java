/*
 * Connects the views of one ad row to the fields of MyAdsAdapter.AdViewHolder. The constructor
 * looks up each view by resource id inside the source row and stores it in the matching holder
 * field, casting whenever the field is narrower than View. unbind() reverses this by nulling every
 * field and the target reference, so each binding can be cleared exactly once. The holder's
 * constructor reads llFoundCounter and its sibling counter layouts right after ButterKnife.bind,
 * so these fields must already be filled by then.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.myads.presentation.view.other.AutoPushChooser;

import butterknife.internal.Utils;

public class MyAdsAdapter$AdViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holder whose fields are filled; set to null by unbind, which is how a second unbind is
	 * detected.
	 */
	public MyAdsAdapter.AdViewHolder target;

	/**
	 * source is the inflated row_myads view. Every id below must exist in it, because
	 * findRequiredView fails with an exception whose message includes the quoted field
	 * description.
	 */
	public MyAdsAdapter$AdViewHolder_ViewBinding(MyAdsAdapter.AdViewHolder target, View source) {
		this.target = target;

		// The first six holder fields are declared as plain View, so they are stored without a
		// cast.
		target.spaceOpenAd = Utils.findRequiredView(source, R.id.row_myads_open_ad, "field 'spaceOpenAd'");
		target.btnRenew = Utils.findRequiredView(source, R.id.row_myads_renew_btn, "field 'btnRenew'");
		target.btnEdit = Utils.findRequiredView(source, R.id.row_myads_edit_btn, "field 'btnEdit'");
		target.btnActivate = Utils.findRequiredView(source, R.id.row_myads_activate_btn, "field 'btnActivate'");
		target.btnDeactivate = Utils.findRequiredView(source, R.id.row_myads_deactivate_btn, "field 'btnDeactivate'");
		target.btnDelete = Utils.findRequiredView(source, R.id.row_myads_delete_btn, "field 'btnDelete'");
		// From here on, castView checks the found view against the field's declared class and
		// fails, naming the field, on a mismatch. For example, this happens if
		// row_myads_inactive_overlay is not a FrameLayout in the layout.
		target.flInactiveOverlay = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_inactive_overlay, "field 'flInactiveOverlay'"), R.id.row_myads_inactive_overlay, "field 'flInactiveOverlay'", FrameLayout.class);
		target.flProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_pb_overlay, "field 'flProgressBar'"), R.id.row_myads_pb_overlay, "field 'flProgressBar'", FrameLayout.class);
		target.ivImage = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_ad_image, "field 'ivImage'"), R.id.row_myads_ad_image, "field 'ivImage'", ImageView.class);
		target.tvDescription = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_description, "field 'tvDescription'"), R.id.row_myads_description, "field 'tvDescription'", TextView.class);
		target.tvPrice = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_price, "field 'tvPrice'"), R.id.row_myads_price, "field 'tvPrice'", TextView.class);
		target.ivStatus = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_ad_status_image, "field 'ivStatus'"), R.id.row_myads_ad_status_image, "field 'ivStatus'", ImageView.class);
		target.tvStatus = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_ad_status, "field 'tvStatus'"), R.id.row_myads_ad_status, "field 'tvStatus'", TextView.class);
		target.tvDate = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_date, "field 'tvDate'"), R.id.row_myads_date, "field 'tvDate'", TextView.class);
		target.tvAdNumber = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_ad_number, "field 'tvAdNumber'"), R.id.row_myads_ad_number, "field 'tvAdNumber'", TextView.class);
		target.flUpsell = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_upsell_frame_layout, "field 'flUpsell'"), R.id.row_myads_upsell_frame_layout, "field 'flUpsell'", FrameLayout.class);
		target.btnUpsell = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_upsell_btn, "field 'btnUpsell'"), R.id.row_myads_upsell_btn, "field 'btnUpsell'", Button.class);
		target.llUpsell = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_upsell_layout, "field 'llUpsell'"), R.id.row_myads_upsell_layout, "field 'llUpsell'", LinearLayout.class);
		target.upsellOption = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_upsell_option, "field 'upsellOption'"), R.id.row_myads_upsell_option, "field 'upsellOption'", TextView.class);
		target.llUpsellExpired = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_upsell_expired_layout, "field 'llUpsellExpired'"), R.id.row_myads_upsell_expired_layout, "field 'llUpsellExpired'", LinearLayout.class);
		target.btnUpsellExpired = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_upsell_expired_btn, "field 'btnUpsellExpired'"), R.id.row_myads_upsell_expired_btn, "field 'btnUpsellExpired'", Button.class);
		target.upsellOptionExpired = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_upsell_expired_option, "field 'upsellOptionExpired'"), R.id.row_myads_upsell_expired_option, "field 'upsellOptionExpired'", TextView.class);
		// Must be an AutoPushChooser in the layout, since the holder calls setListener and
		// setAdapter on it.
		target.autoPushChooser = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_autopush_chooser, "field 'autoPushChooser'"), R.id.row_myads_autopush_chooser, "field 'autoPushChooser'", AutoPushChooser.class);
		// The holder searches these three counter layouts for children with the ids number and
		// text, so each layout must contain both.
		target.llFoundCounter = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_found_counter, "field 'llFoundCounter'"), R.id.row_myads_found_counter, "field 'llFoundCounter'", LinearLayout.class);
		target.llOpenedCounter = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_clicked_counter, "field 'llOpenedCounter'"), R.id.row_myads_clicked_counter, "field 'llOpenedCounter'", LinearLayout.class);
		target.llBookmarkedCounter = Utils.castView(Utils.findRequiredView(source, R.id.row_myads_bookmarked_counter, "field 'llBookmarkedCounter'"), R.id.row_myads_bookmarked_counter, "field 'llBookmarkedCounter'", LinearLayout.class);
	}

	@Override
	public final void unbind() {
		// A local copy keeps the fields reachable after this.target is cleared below.
		MyAdsAdapter.AdViewHolder target = this.target;
		// A repeated unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields, so any later call sees null at the check above.
		this.target = null;

		// After this, holder code that touches these fields, such as setItem, would hit a
		// NullPointerException.
		target.spaceOpenAd = null;
		target.btnRenew = null;
		target.btnEdit = null;
		target.btnActivate = null;
		target.btnDeactivate = null;
		target.btnDelete = null;
		target.flInactiveOverlay = null;
		target.flProgressBar = null;
		target.ivImage = null;
		target.tvDescription = null;
		target.tvPrice = null;
		target.ivStatus = null;
		target.tvStatus = null;
		target.tvDate = null;
		target.tvAdNumber = null;
		target.flUpsell = null;
		target.btnUpsell = null;
		target.llUpsell = null;
		target.upsellOption = null;
		target.llUpsellExpired = null;
		target.btnUpsellExpired = null;
		target.upsellOptionExpired = null;
		target.autoPushChooser = null;
		target.llFoundCounter = null;
		target.llOpenedCounter = null;
		target.llBookmarkedCounter = null;
	}
}
