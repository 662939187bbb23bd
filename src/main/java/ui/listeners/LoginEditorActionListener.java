/*
 * Submits the login fragment when the keyboard's Done action fires.
 */
package ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;

@SuppressWarnings("unused")
public final class LoginEditorActionListener implements TextView.OnEditorActionListener {

    public final LoginFragment fragment;

    public LoginEditorActionListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
        // Returning true consumes Done. Other actions return false, so the default editor handling
        // still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submit();
            return true;
        }
        return false;
    }

}
