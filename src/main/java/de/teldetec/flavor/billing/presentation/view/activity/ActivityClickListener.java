/*
 * Dispatches clicks for several unrelated screens through one listener class, choosing the action
 * by the ordinal given at construction and casting the stored owner to the type that ordinal
 * expects. Ordinals 0 to 4 close the billing screen after a delay, press back in the image grid,
 * open the main bottom sheet, or hand off to the renew and privacy screens. Any other ordinal
 * undoes a saved-search deletion from a snackbar. The owner must match the ordinal's type, or the
 * cast in onClick throws ClassCastException.
 */
package de.teldetec.flavor.billing.presentation.view.activity;

import android.view.View;

import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxImageGridActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter.SavedSearchAdapter;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment;

import loginflow.BackPressRunnable;

import app.search4.SavedSearch;

import sheet.BottomSheetBehavior2;

import util.Pair2;

import app.watchlist.SavedSearchesPresenter;

@SuppressWarnings( "UnusedDeclaration" )
public final class ActivityClickListener
implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 4 each have their own case and every other value,
     * negative ones included, falls to the saved-search undo.
     */
    public final int    ordinal;
    /**
     * Held untyped so one class can serve every screen; only the branch picked by ordinal decides
     * what it is cast to.
     */
    public final Object owner;

    public ActivityClickListener( final int ordinal, final Object owner ) {
        this.ordinal = ordinal;
        this.owner = owner;
    }

    @Override
    public final void onClick( final View view ) {
        int ordinal = this.ordinal;
        Object owner = this.owner;
        switch( ordinal ) {
            case 0: {
                BillingActivity activity = ( BillingActivity )owner;
                // Defers the back action by 100 ms on the toolbar's handler rather than running it
                // inside the click, so it needs the toolbar to be attached and have a handler.
                activity.toolbar.getHandler().postDelayed( new BackPressRunnable( 1, activity ), 100L );
                return;
            }

            case 1: {
                InboxImageGridActivity activity = ( InboxImageGridActivity )owner;
                activity.onBackPressed();
                return;
            }

            case 2: {
                BottomSheetBehavior2 behavior = ( ( AbstractMainActivity )owner ).bottomSheetBehavior;
                // Only calls setState when the sheet is not already in state 3, so repeated clicks
                // leave it alone.
                if( behavior.state != 3 ) {
                    behavior.setState( 3 );
                }
                return;
            }

            case 3:
                RenewActivity.postDelayedRefresh( ( RenewActivity )owner );
                return;

            case 4:
                PrivacyActivity.postDelayedToolbarTask( ( PrivacyActivity )owner );
                return;

            // Undo path: track the event, cancel the pending deletion, put back removed list
            // items, restore the deleted search by id, then dismiss the snackbar.
            default: {
                SavedSearchesFragment fragment = ( SavedSearchesFragment )owner;
                SavedSearchesPresenter presenter = fragment.presenter;
                presenter.tracker.trackEvent( "Watch List", "Snackbar Undo", "Saved Search" );
                presenter.repository.cancelDeletion();
                // The removed items are restored only when there are any, so updateList runs only
                // after something was put back.
                if( ( ( SavedSearchesFragment )presenter.view ).adapter.removedItems.size() > 0 ) {
                    SavedSearchAdapter adapter = ( ( SavedSearchesFragment )presenter.view ).adapter;
                    // put the removed searches back at their former positions
                    for( Pair2<Integer, SavedSearch> pair : adapter.removedItems ) {
                        int position = pair.first;
                        // A stored position past the list's current end throws here; that item is
                        // skipped and the loop goes on with the rest.
                        try {
                            adapter.items.add( position, pair.second );
                            adapter.f( position );
                        }
                        catch( IndexOutOfBoundsException e ) {
                        }
                    }
                    ( ( SavedSearchesFragment )presenter.view ).adapter.removedItems.clear();
                    presenter.updateList();
                }
                long deletedSearchId = presenter.deletedSearchId;
                // An id of 0 or less means nothing is waiting to be restored; after restoring, -1
                // marks the id as used so a second undo does nothing here.
                if( deletedSearchId > 0L ) {
                    presenter.repository.restoreSavedSearch( deletedSearchId );
                    presenter.deletedSearchId = -1L;
                }
                // Runs on every undo click, whether or not anything was restored.
                fragment.undoSnackbar.c( 3 );
                return;
            }
        }
    }
}
