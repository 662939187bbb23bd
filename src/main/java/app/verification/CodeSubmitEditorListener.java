/*
 * Submits the verification code when the keyboard's Done action fires. It passes the fragment's
 * current code to the fragment's listener and consumes the event.
 */
package app.verification;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.CodeSubmitFragment;

public final class CodeSubmitEditorListener implements TextView.OnEditorActionListener {

    public final CodeSubmitFragment fragment;

    public CodeSubmitEditorListener(CodeSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            // Other actions return false, since getClass never yields null, so the event is left
            // unconsumed.
            return fragment.getClass() == null;
        } else {
            fragment.listener.onStartSubmit(fragment.getCode());
            return true;
        }
    }
}
