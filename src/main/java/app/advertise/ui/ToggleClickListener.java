/*
 * Click listener that flips the checked state of the clicked view. That view must be a
 * CheckedTextView, or the cast throws.
 */
package app.advertise.ui;

import android.view.View;
import android.widget.CheckedTextView;

import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;

public final class ToggleClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        String str = AdvertiseFragment.ARG_AD_NUMBER;
        ((CheckedTextView) view).toggle();
    }
}
