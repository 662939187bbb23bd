/*
 * Replaces the paint's typeface with the stored one both when the text is measured and when it is
 * drawn.
 */
package de.teldetec.kleinanzeigen.util.ui;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A TypefaceSpan that draws its text in the given typeface, such as a font loaded from the app's
 * resources, instead of a font family looked up by name.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    /**
     * family goes only to TypefaceSpan; the two overrides below set the stored typeface.
     */
    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    /**
     * Setting the same typeface while measuring keeps line widths equal to the drawn text.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
