package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

/**
 * Binds the four views shared by every phone number row.
 */
public class PhoneNumberViewHolder_ViewBinding implements Unbinder {
    public PhoneNumberViewHolder target;

    public PhoneNumberViewHolder_ViewBinding(PhoneNumberViewHolder phoneNumberViewHolder, View view) {
        this.target = phoneNumberViewHolder;
        phoneNumberViewHolder.highlightBackground = o2.c_2.b(R.id.phone_number_highlight_background, view, "field 'highlightBackground'");
        phoneNumberViewHolder.icon = o2.c_2.a(o2.c_2.b(R.id.phone_number_icon, view, "field 'icon'"), R.id.phone_number_icon, "field 'icon'", ImageView.class);
        phoneNumberViewHolder.number = o2.c_2.a(o2.c_2.b(R.id.phone_number_value, view, "field 'number'"), R.id.phone_number_value, "field 'number'", TextView.class);
        phoneNumberViewHolder.menuButton = o2.c_2.b(R.id.phone_number_button_menu, view, "field 'menuButton'");
    }

    @Override
    public void unbind() {
        PhoneNumberViewHolder target = this.target;
        if (target == null) {
            // A second unbind throws instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.highlightBackground = null;
        target.icon = null;
        target.number = null;
        target.menuButton = null;
    }
}
