/*
 * Text watcher that caps an editable's length by cutting off everything past maxLength after each
 * change; e.g. pasting abcdefgh with a limit of 5 leaves abcde, and a null limit turns the cap
 * off.
 */
package app.elvotec;

import android.text.Editable;
import android.text.TextWatcher;

public final class MaxLengthWatcher implements TextWatcher {

    public final Integer maxLength;

    public MaxLengthWatcher(final Integer maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        if (maxLength != null && s.length() > maxLength) {
            // Deleting fires afterTextChanged again, but the length then equals maxLength, so that
            // call changes nothing.
            s.delete(maxLength, s.length());
        }
    }
}
