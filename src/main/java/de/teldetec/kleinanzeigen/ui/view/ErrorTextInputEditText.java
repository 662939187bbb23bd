/*
 * Shows an error icon in the right compound-drawable slot of a text field and swaps its paddings
 * while an error is set. The field initializers run after the superclass constructor has applied
 * the XML attributes, so they capture the field's own drawables and paddings at that point.
 * setError with an empty string shows only the icon, with no error text. Clearing the error, or
 * editing text while no error is set, puts the captured drawables back.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import de.teldetec.kleinanzeigen.util.TeldetecHelper;

public class ErrorTextInputEditText extends TextInputEditText {

    public boolean mErrorIconActive = false;
    /**
     * These four drawables are restored in the order left, top, right, bottom whenever
     * setErrorIcon gets null.
     */
    public Drawable[] mOriginalDrawables = getCompoundDrawables();
    public int mOriginalPaddingRight = getPaddingRight();
    public int mOriginalDrawablePadding = getCompoundDrawablePadding();

    public ErrorTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after the field initializer that set false, so every instance built through
        // this constructor has the flag set to true.
        mErrorIconActive = true;
    }

    private void setErrorIcon(Drawable icon) {
        if (icon == null) {
            setCompoundDrawables(
                    mOriginalDrawables[0],
                    mOriginalDrawables[1],
                    mOriginalDrawables[2],
                    mOriginalDrawables[3]
            );
            return;
        }

        // Fills only the right slot and empties the other three; setCompoundDrawables uses the
        // drawable's existing bounds, so the icon must already have them set.
        setCompoundDrawables(null, null, icon, null);
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // While no error is set, the original drawables are restored and the superclass
        // text-change handling is skipped.
        if (mErrorIconActive && getError() == null) {
            setErrorIcon(null);
            return;
        }

        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public final void setError(CharSequence error, Drawable icon) {
        // An empty message shows the icon alone, and the base error popup is not called, so
        // getError keeps its earlier value.
        if (error != null && error.toString().equals("")) {
            setErrorIcon(icon);
        } else {
            super.setError(error, icon);
        }

        // After super.setError(null) has cleared the error, the icon slot goes back to the
        // captured drawables.
        if (error == null && getError() == null) {
            setErrorIcon(null);
        }

        // adjust the paddings while an error is set, restore the original ones otherwise
        if (error != null) {
            // While an error is shown, the right padding shrinks to 4dp and the gap between the
            // text and the icon becomes 10dp.
            setPadding(getPaddingLeft(), getPaddingTop(), TeldetecHelper.dpToPixel(4.0F), getPaddingBottom());
            setCompoundDrawablePadding(TeldetecHelper.dpToPixel(10.0F));
        } else {
            setPadding(getPaddingLeft(), getPaddingTop(), mOriginalPaddingRight, getPaddingBottom());
            setCompoundDrawablePadding(mOriginalDrawablePadding);
        }
    }
}
