/*
 * Switches a TextInputLayout between its error and normal states, giving the hint a matching text
 * style each time.
 */
package de.teldetec.kleinanzeigen.util.ui;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;

public class TextInputHelper {
    private TextInputHelper(){}

    public static void clearError(TextInputLayout textInputLayout){
        // An empty string hides the error message instead of showing blank error text.
        textInputLayout.setError("");
        textInputLayout.setHintTextAppearance(R.style.TextInputAppearanceBase);
    }

    public static void setError(TextInputLayout textInputLayout, CharSequence error){
        textInputLayout.setError(error);
        textInputLayout.setHintTextAppearance(R.style.TextInputAppearanceError);
    }
}
