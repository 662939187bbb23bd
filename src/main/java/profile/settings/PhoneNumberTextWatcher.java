package profile.settings;

import android.text.Editable;

import app.profile.settings.PhoneNumberEditPresenter;
import app.util.SimpleTextWatcher;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;

/**
 * Reacts to changes on the phone number input.
 */
public final class PhoneNumberTextWatcher extends SimpleTextWatcher {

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
        PhoneNumberEditPresenter presenter = this.activity.presenter;
        // Every edit stores the full current text and clears the error, so an error stays visible
        // only until the next keystroke.
        presenter.formattedNumber = s.toString();
        ((PhoneNumberEditActivity) presenter.view).clearPhoneNumberError();
    }

}
