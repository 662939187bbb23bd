/*
 * Behaves like NoUnderlineSpan: its draw step only switches underlining off.
 */
package app.util;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public final class NoUnderlineSpanVariant extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(false);
    }
}
