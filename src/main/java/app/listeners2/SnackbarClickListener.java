/*
 * Sends a click to one of three actions, chosen by an int code and an untyped target. Code 0 moves
 * a main activity's bottom sheet behaviour to state 2. Code 1 calls c(3) on a Snackbar. Any other
 * code forwards the click to the SearchFilterFragment of a SearchFilterActivity, but only when
 * that fragment implements SearchFilterActions.
 */
package app.listeners2;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import app.searchfilter.SearchFilterActions;
import app.sheet.BottomSheetBehavior2;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.SearchFilterActivity;

public final class SnackbarClickListener implements View.OnClickListener {

    public final Object target;

    public final int action;

    public SnackbarClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        Object target = this.target;
        switch(action) {
            case 0:
                final BottomSheetBehavior2 behavior = ((AbstractMainActivity) target).bottomSheetBehavior;
                // setState is called only when the current state differs from 2, so repeated
                // clicks make no further state changes.
                if (behavior.state != 2) {
                    behavior.setState(2);
                }
                break;
            case 1:
                ((Snackbar) target).c(3);
                break;

            default:
                SearchFilterActivity activity = (SearchFilterActivity) target;
                // Whatever B returns for this tag is used only if it implements
                // SearchFilterActions. A null or unrelated fragment fails the check, and the click
                // does nothing.
                Fragment fragment = activity.getSupportFragmentManager().B("SearchFilterFragment");
                if (fragment instanceof SearchFilterActions) {
                    ((SearchFilterActions) fragment).onActionClick();
                }
        }
    }
}
