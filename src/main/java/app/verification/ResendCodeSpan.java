/*
 * A clickable text span that, when tapped, asks the code-submit fragment's listener for a resend.
 */
package app.verification;

import android.text.style.ClickableSpan;
import android.view.View;

import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.CodeSubmitFragment;

public final class ResendCodeSpan extends ClickableSpan {

    public final CodeSubmitFragment fragment;

    public ResendCodeSpan(CodeSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.listener.onRequestResend();
    }
}
