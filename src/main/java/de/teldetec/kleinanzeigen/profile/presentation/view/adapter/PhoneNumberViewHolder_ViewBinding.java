/*
 * Connects the four shared row views to a holder's fields and clears them again. A missing id
 * fails at construction with the quoted field name. The icon and number views are also checked to
 * be an ImageView and a TextView. Subclass bindings extend this class and call its unbind last.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;
import butterknife.internal.Utils;

public class PhoneNumberViewHolder_ViewBinding implements Unbinder {
    public PhoneNumberViewHolder target;

    public PhoneNumberViewHolder_ViewBinding(PhoneNumberViewHolder phoneNumberViewHolder, View view) {
        this.target = phoneNumberViewHolder;
        phoneNumberViewHolder.highlightBackground = Utils.findRequiredView(view, R.id.phone_number_highlight_background, "field 'highlightBackground'");
        phoneNumberViewHolder.icon = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_icon, "field 'icon'"), R.id.phone_number_icon, "field 'icon'", ImageView.class);
        phoneNumberViewHolder.number = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_value, "field 'number'"), R.id.phone_number_value, "field 'number'", TextView.class);
        phoneNumberViewHolder.menuButton = Utils.findRequiredView(view, R.id.phone_number_button_menu, "field 'menuButton'");
    }

    @Override
    public void unbind() {
        PhoneNumberViewHolder target = this.target;
        // Unbinding twice throws; target is set to null before the fields are cleared, which is
        // how a second call is detected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.highlightBackground = null;
        target.icon = null;
        target.number = null;
        target.menuButton = null;
    }
}
