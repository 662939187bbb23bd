/*
 * Refreshes the upsell presenter's backEnabled flag whenever the fragment back stack changes, then
 * updates the activity's ic_navigation_back selection.
 */
package app.advertise.listeners;

import androidx.fragment.app.FragmentManager;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;

import advertise.presenter.UpsellPresenter;

public final class UpsellBackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final AdvertiseUpsellActivity activity;

    public UpsellBackStackListener(AdvertiseUpsellActivity activity) {
        this.activity = activity;
    }

    /**
     * Called whenever the contents of the back stack change.
     */
    @Override
    public void onBackStackChanged() {
        UpsellPresenter presenter = this.activity.presenter;
        int entryCount = this.activity.getSupportFragmentManager().getBackStackEntryCount();
        // Any entry on the stack enables back. The icon follows canNavigateBack() rather than the
        // raw flag, so that method's result, not only entryCount, decides what is shown.
        presenter.backEnabled = entryCount != 0;
        ((AdvertiseUpsellActivity) presenter.view).setSelection(R.drawable.ic_navigation_back, presenter.canNavigateBack());
    }
}
