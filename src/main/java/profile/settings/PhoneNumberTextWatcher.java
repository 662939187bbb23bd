package profile.settings;

import android.text.Editable;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.util.DefaultTextWatcher;

/**
 * Reacts to changes on the phone number input.
 */
public final class PhoneNumberTextWatcher extends DefaultTextWatcher {

    public final PhoneNumberEditActivity activity;

    /**
     * Initializes the text listener.
     *
     * @param activity activity containing the views reacting to this listener
     */
    public PhoneNumberTextWatcher(PhoneNumberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Every edit stores the full current text and clears the error, so an error stays visible
        // only until the next keystroke.
        activity.presenter.onPhoneNumberChange(s.toString());
    }

}
