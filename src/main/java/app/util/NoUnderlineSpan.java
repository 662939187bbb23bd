/*
 * Underline span whose draw step switches underlining off and leaves the rest of the paint as it
 * is.
 */
package app.util;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public final class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(final TextPaint paint) {
        paint.setUnderlineText(false);
    }
}
