/*
 * Clears the message field's error on ReportActivity on every text change, so a check error from
 * sendReport disappears as soon as the user edits the message.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import de.teldetec.kleinanzeigen.util.DefaultTextWatcher;

public final class ReportTextWatcher extends DefaultTextWatcher {

    public final ReportActivity activity;

    public ReportTextWatcher(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.textInputMessage.setErrorEnabled(false);
        this.activity.textInputMessage.setError("");
    }
}
