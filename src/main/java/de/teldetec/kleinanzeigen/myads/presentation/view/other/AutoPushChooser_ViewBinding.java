/*
 * Looks up the four views of an AutoPushChooser in a source view, casts them into the chooser's
 * fields, and attaches click and item-selected listeners that forward to the chooser. The
 * constructor must run before those fields are used. unbind undoes all of it and may run only
 * once.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.other;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

/**
 * @see AutoPushChooser
 */
public class AutoPushChooser_ViewBinding implements Unbinder {

	/**
	 * Nulled by unbind. A null target marks the bindings as already released.
	 */
	public AutoPushChooser target;

	/**
	 * Kept so unbind can still detach the listener after the chooser's field has been nulled.
	 */
	public View tvAutoPushButtonView;
	public View spinnerView;

	public AutoPushChooser_ViewBinding(AutoPushChooser target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the id is missing from source. The description string names
		// the field and method for that error.
		view = Utils.findRequiredView(source, R.id.tv_autopush_button, "field 'tvAutoPushButton' and method 'onAutoPushButtonClicked'");
		target.tvAutoPushButton = Utils.castView(view, R.id.tv_autopush_button, "field 'tvAutoPushButton'", TextView.class);
		tvAutoPushButtonView = view;
		// ButtonClickListener filters rapid repeats before calling onAutoPushButtonClicked.
		view.setOnClickListener(new ButtonClickListener(target));
		view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
		target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
		// Selections reach onItemSelected, which reports only positions that differ from
		// selectedPosition.
		view = Utils.findRequiredView(source, R.id.spinner, "field 'spinner' and method 'onItemSelected'");
		target.spinner = Utils.castView(view, R.id.spinner, "field 'spinner'", Spinner.class);
		spinnerView = view;
		((AdapterView<?>) view).setOnItemSelectedListener(new SpinnerItemSelectedListener(target));
		view = Utils.findRequiredView(source, R.id.button_container, "field 'flButtonContainer'");
		target.flButtonContainer = Utils.castView(view, R.id.button_container, "field 'flButtonContainer'", FrameLayout.class);
	}

	@Override
	public final void unbind() {
		AutoPushChooser target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvAutoPushButton = null;
		target.tvStatus = null;
		target.spinner = null;
		target.flButtonContainer = null;

		// Removing both listeners stops the views from calling back into the released chooser.
		tvAutoPushButtonView.setOnClickListener(null);
		tvAutoPushButtonView = null;
		((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
		spinnerView = null;
	}
}
