/*
 * Swaps the error text for a bare icon: setError only draws the given icon on the right, and any
 * later text change clears all compound drawables.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * This class is nearly identical to {@link com.google.android.material.textfield.TextInputEditText}. 
 */
public class CustomTextInputEditText extends TextInputEditText {
    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // This runs after super, so an error icon from setError disappears as soon as the user
        // edits the text.
        this.setCompoundDrawables((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
    }

    @Override
    public final void setError(CharSequence error, Drawable icon) {
        // The error text is never passed on or shown.
        this.setCompoundDrawables((Drawable)null, (Drawable)null, icon, (Drawable)null);
    }
}
