/*
 * Looks up each of SettingsActivity's bound view fields by resource id in the given root view and
 * assigns it, then clears them all again on unbind. Fields declared with a concrete widget type go
 * through castView; fields declared as plain View take the found view directly. After the first
 * unbind the target reference is null, and a second call throws.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until the first unbind, and unbind also uses it to detect a
	 * repeated call.
	 */
	public SettingsActivity target;

	/**
	 * Each lookup names its field in the description string, so a missing or wrongly typed view
	 * can be traced to the field that expected it.
	 */
	public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
		this.target = target;
		target.toolbar = Utils.castView(
			Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
			R.id.toolbar,
			"field 'toolbar'",
			Toolbar.class);

		// Declared as View in the activity, so no cast step is needed.
		target.progressBackground = Utils.findRequiredView(
			source,
			R.id.full_screen_progress_background,
			"field 'progressBackground'");
		target.progressBar = Utils.castView(
			Utils.findRequiredView(source, R.id.full_screen_progress_bar, "field 'progressBar'"),
			R.id.full_screen_progress_bar,
			"field 'progressBar'",
			ProgressBar.class);

		target.scrollLayout = Utils.castView(
			Utils.findRequiredView(source, R.id.settings_scroll_layout, "field 'scrollLayout'"),
			R.id.settings_scroll_layout,
			"field 'scrollLayout'",
			NestedScrollView.class);

		target.profileLabel = Utils.castView(
			Utils.findRequiredView(source, R.id.settings_profile_label, "field 'profileLabel'"),
			R.id.settings_profile_label,
			"field 'profileLabel'",
			TextView.class);
		target.profileStatusUndefined = Utils.findRequiredView(
			source,
			R.id.settings_profile_status_undefined,
			"field 'profileStatusUndefined'");
		target.profileButtonEdit = Utils.findRequiredView(
			source,
			R.id.settings_profile_button_edit,
			"field 'profileButtonEdit'");

		target.passwordGroup = Utils.castView(
			Utils.findRequiredView(source, R.id.settings_password_group, "field 'passwordGroup'"),
			R.id.settings_password_group,
			"field 'passwordGroup'",
			Group.class);
		target.passwordButtonEdit = Utils.findRequiredView(
			source,
			R.id.settings_password_button_edit,
			"field 'passwordButtonEdit'");

		target.emailLabel = Utils.castView(
			Utils.findRequiredView(source, R.id.settings_email_label, "field 'emailLabel'"),
			R.id.settings_email_label,
			"field 'emailLabel'",
			TextView.class);
		target.emailStatusSuccess = Utils.findRequiredView(
			source,
			R.id.settings_email_status_success,
			"field 'emailStatusSuccess'");
		target.emailStatusWarning = Utils.findRequiredView(
			source,
			R.id.settings_email_status_warning,
			"field 'emailStatusWarning'");

		// Needs RecyclerView, not plain View, because the activity sets its adapter and layout
		// manager.
		target.phoneNumbersRecyclerView = Utils.castView(
			Utils.findRequiredView(source, R.id.settings_phone_numbers_list, "field 'phoneNumbersRecyclerView'"),
			R.id.settings_phone_numbers_list,
			"field 'phoneNumbersRecyclerView'",
			RecyclerView.class);
		target.phoneNumberAddButton = Utils.findRequiredView(
			source,
			R.id.settings_phone_number_button_add,
			"field 'phoneNumberAddButton'");

		target.addressButtonEdit = Utils.findRequiredView(
			source,
			R.id.settings_address_button_edit,
			"field 'addressButtonEdit'");
		target.addressLabel = Utils.castView(
			Utils.findRequiredView(source, R.id.settings_address_label, "field 'addressLabel'"),
			R.id.settings_address_label,
			"field 'addressLabel'",
			TextView.class);
		target.addressStatusUndefined = Utils.findRequiredView(
			source,
			R.id.settings_address_status_undefined,
			"field 'addressStatusUndefined'");
	}

	@Override
	public final void unbind() {
		// Copied to a local before the field is nulled, so the lines below can still reach the
		// activity.
		SettingsActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Every field the constructor assigned is set back to null here; a field added to one list
		// must be added to the other.
		target.toolbar = null;

		target.progressBackground = null;
		target.progressBar = null;

		target.scrollLayout = null;

		target.profileLabel = null;
		target.profileStatusUndefined = null;
		target.profileButtonEdit = null;

		target.passwordGroup = null;
		target.passwordButtonEdit = null;

		target.emailLabel = null;
		target.emailStatusSuccess = null;
		target.emailStatusWarning = null;

		target.phoneNumbersRecyclerView = null;
		target.phoneNumberAddButton = null;

		target.addressButtonEdit = null;
		target.addressLabel = null;
		target.addressStatusUndefined = null;
	}
}
