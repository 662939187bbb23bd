/*
 * Shares one click listener among five screens, with kind choosing the target type and action.
 * Kind 0 reports "all ads" on the more-ads fragment. Kind 1 moves the main bottom sheet to state
 * 1. Kind 2 runs the payment toolbar setup. Kind 3 and the default both start the login screen
 * from the favorites fragment. Kind 3 reaches that fragment through the saved-searches listener,
 * and the default reaches it through the favorite-ads fragment's host.
 */
package listeners;

import android.view.View;

import bottomsheet.BottomSheetBehavior2;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractMoreAdsFromCustomerFragment;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.FavoritesFragment;
import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment;
import de.teldetec.kleinanzeigen.ui.fragment.AbstractFavoriteAdsFragment;

public final class FavoritesClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FavoritesClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AbstractMoreAdsFromCustomerFragment fragment = (AbstractMoreAdsFromCustomerFragment) target;
                fragment.listener.onAllAdsClicked();
                break;
            }
            case 1: {
                AbstractMainActivity activity = (AbstractMainActivity) target;
                BottomSheetBehavior2 behavior = activity.bottomSheetBehavior;
                // A click while the sheet is already in state 1 does nothing.
                if (behavior.state != 1) {
                    // Any settle in progress is cancelled before the new state is set, and
                    // settling is started only if it is not already running.
                    behavior.cancelSettle();
                    behavior.setState(1);
                    if (!behavior.settling) {
                        behavior.startSettling();
                    }
                }
                break;
            }
            case 2: {
                PaymentActivity activity = (PaymentActivity) target;
                PaymentActivity.postToolbarSetup(activity);
                break;
            }
            case 3: {
                SavedSearchesFragment fragment = (SavedSearchesFragment) target;
                // The listener is read from the presenter's host, which must be a
                // SavedSearchesFragment. The listener itself must be a FavoritesFragment.
                SavedSearchesFragment.SavedSearchesCallback listener = ((SavedSearchesFragment) fragment.presenter.host).listener;
                // With no listener attached, the click is ignored.
                if (listener != null) {
                    FavoritesFragment host = (FavoritesFragment) listener;
                    host.startActivity(LoginActivity.createIntent(host.getContext(), 2, null));
                }
                break;
            }
            default: {
                AbstractFavoriteAdsFragment fragment = (AbstractFavoriteAdsFragment) target;
                // Unlike kind 3, this path has no null check on the host, and the host must be a
                // FavoritesFragment.
                FavoritesFragment host = (FavoritesFragment) fragment.host;
                host.startActivity(LoginActivity.createIntent(host.getContext(), 2, null));
                break;
            }
        }
    }
}
