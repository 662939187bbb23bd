/*
 * Turns the keyboard's search action on the query field into a keyword submission to the
 * quick-search fragment's presenter, passing the field's current text. Every other editor action
 * is left to the field's own handling.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final DetailQuickSearchActivity activity;

    public SearchEditorActionListener(DetailQuickSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is consumed by returning true; false for any other action lets
        // the TextView handle it as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The presenter stores the keyword, hides the keyboard and opens the results.
            activity.getFragment().presenter.onEnterKeyword(v.getText().toString());
            return true;
        } else {
            return false;
        }
    }

}
