/*
 * Runnable that dispatches on actionId: 0 calls the login presenter's delayed action, and any
 * other id shows the search filter's start button. The fragment must be of the type that matches
 * its id.
 */
package ui.listeners;

import androidx.fragment.app.Fragment;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;

@SuppressWarnings("unused")
public final class ActionRunnable implements Runnable {

    public final int actionId;
    public final Fragment fragment;

    public ActionRunnable(final Fragment fragment, final int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0:
                ((LoginFragment) fragment).presenter.onDelayedAction();
                break;
            // Every id other than 0 lands here, so the fragment must be an
            // AbstractSearchFilterFragment.
            default:
                AbstractSearchFilterFragment.showStartFilterButton((AbstractSearchFilterFragment) fragment);
                break;
        }
    }

}
