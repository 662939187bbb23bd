/*
 * Snackbar action for the watch list. It records a tracking event, brings up MainActivity with
 * favorites_search set to true, then calls c(3) on the snackbar it was built with.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;

import app.deeplink2.SearchPresenterBase;

public final class WatchListSnackbarClickListener implements View.OnClickListener {

    public final AbstractSearchResultsFragment fragment;
    public final Snackbar snackbar;

    public WatchListSnackbarClickListener(AbstractSearchResultsFragment fragment, Snackbar snackbar) {
        this.fragment = fragment;
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        final AbstractSearchResultsFragment fragment = this.fragment;
        final Snackbar snackbar = this.snackbar;
        final SearchPresenterBase presenter = fragment.presenter;
        presenter.tracker.trackEvent("Watch List", "Snackbar Show", "Saved Search");
        // The context comes from the presenter's view fragment, which must be attached; a null
        // context fails while the Intent is being built.
        Context context = ((AbstractSearchResultsFragment) presenter.view).getContext();
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in the
        // task, instead of stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("favorites_search", true);
        context.startActivity(intent);
        snackbar.c(3);
    }
}
