package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;


import com.google.android.material.textfield.TextInputLayout;

/**
 * This class is nearly identical to {@link com.google.android.material.textfield.TextInputLayout}. 
 */
public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requires an attached EditText; getEditText() returns null when there is none.
     */
    @Override
    public int getBaseline() {
        View editText = getEditText();
        // The baseline is the editText's top padding + editText's baseline
        return editText.getPaddingTop() + editText.getBaseline();
    }

    /**
     * Passes a null AttributeSet, so only the default style attributes apply.
     */
    public CustomTextInputLayout(Context context) {
        super(context, null);
    }
}
