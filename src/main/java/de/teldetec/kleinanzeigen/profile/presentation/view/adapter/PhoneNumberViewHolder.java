/*
 * Base holder for both phone-number rows. It binds the shared views once, and on each onBind sets
 * the type icon, the formatted number and the menu action, and can pulse a highlight background.
 * Subclasses run this onBind first and then add their own views.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import de.teldetec.kleinanzeigen.profile.data.local.CountryCodes;
import de.teldetec.kleinanzeigen.profile.data.local.PhoneTypes;

abstract class PhoneNumberViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.phone_number_highlight_background)
    View highlightBackground;
    @BindView(R.id.phone_number_icon)
    ImageView icon;
    @BindView(R.id.phone_number_value)
    TextView number;
    @BindView(R.id.phone_number_button_menu)
    View menuButton;

    public PhoneNumberViewHolder(final View view) {
        super(view);
        // Butter Knife resolves the binding for the runtime subclass, so the subclass's fields are
        // filled here too.
        ButterKnife.bind(this, view);
    }

    public void onBind(final ContactItemModel model, final PhoneNumbersAdapter.PhoneNumberActionListener listener, final boolean highlight) {
        if (highlight) {
            // Show the highlight background and animate it; it is hidden again when the animation ends
            highlightBackground.setAlpha(0f);
            highlightBackground.setVisibility(View.VISIBLE);
            // A new animator set is loaded for each highlighted bind and aimed at this row's
            // background.
            AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(highlightBackground.getContext(), R.animator.highlight);
            animator.setTarget(highlightBackground);
            animator.addListener(new HighlightAnimatorListener(this));
            animator.start();
        }

        // Get resource for icon
        icon.setImageResource(PhoneTypes.getPhoneTypeById(model.getTypeId()).getIconId());

        // Format phone number string
        final String phoneNumberFormatted = number.getContext().getString(
                R.string.settings_phone_number_format,
                CountryCodes.getCodeByCountry(model.getCountry()).getCode(),
                model.getValue()
        );
        number.setText(phoneNumberFormatted);

        // A new listener on every bind ties the menu to the current contact and not to one from an
        // earlier use of the holder.
        menuButton.setOnClickListener(new MenuClickListener(listener, model));
    }
}
