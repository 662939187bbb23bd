/*
 * Keeps the view's clear icon in step with its content by calling updateClearIcon() after every
 * text change; the before and during callbacks do nothing.
 */
package app.view.widgets;

import android.text.Editable;
import android.text.TextWatcher;

import de.teldetec.kleinanzeigen.ui.view.ClearableAutoCompleteTextView;

public final class ClearableTextWatcher
        implements TextWatcher {

    public final ClearableAutoCompleteTextView view;

    public ClearableTextWatcher(ClearableAutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable s) {
        view.updateClearIcon();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Ignore
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Ignore
    }
}
