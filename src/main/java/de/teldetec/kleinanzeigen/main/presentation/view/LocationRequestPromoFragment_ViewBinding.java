/*
 * ButterKnife binding for LocationRequestPromoFragment that looks up four views by id in the
 * inflated layout and assigns them to the fragment's fields. unbind clears those fields again, and
 * it can run only once per binding.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class LocationRequestPromoFragment_ViewBinding implements Unbinder {
  private LocationRequestPromoFragment target;

  @UiThread
  public LocationRequestPromoFragment_ViewBinding(LocationRequestPromoFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the layout, so the layout must contain
    // all four ids.
    target.statusBarBackground = Utils.findRequiredView(source, R.id.full_screen_status_bar_background, "field 'statusBarBackground'");
    // The title view is also cast to TextView as part of the lookup.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.location_request_promo_title, "field 'titleText'", TextView.class);
    target.backButton = Utils.findRequiredView(source, R.id.location_request_promo_toolbar_button_back, "field 'backButton'");
    target.startButton = Utils.findRequiredView(source, R.id.location_request_promo_button_start, "field 'startButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationRequestPromoFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means this binding no longer holds the fragment.
    this.target = null;

    target.statusBarBackground = null;
    target.titleText = null;
    target.backButton = null;
    target.startButton = null;
  }
}
