/*
 * Keeps the autopush presenter's isAutopushed flag and the activity's ic_navigation_back selection
 * in step with the fragment back stack. Each change recounts the entries and pushes the new state
 * to the view.
 */
package app.advertise.listeners;

import androidx.fragment.app.FragmentManager;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseAutopushActivity;

import advertise.presenter.AutopushPresenter;

public final class AutopushBackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final AdvertiseAutopushActivity activity;

    public AutopushBackStackListener(AdvertiseAutopushActivity activity) {
        this.activity = activity;
    }

    /**
     * Called whenever the contents of the back stack change.
     */
    @Override public void onBackStackChanged() {
        AutopushPresenter presenter = this.activity.presenter;
        int entryCount = this.activity.getSupportFragmentManager().getBackStackEntryCount();
        // Zero entries means only the base screen is showing, so the flag goes false; after one
        // fragment is pushed the count is 1 and the flag becomes true.
        presenter.isAutopushed = entryCount != 0;
        ((AdvertiseAutopushActivity) presenter.view).setSelection(R.drawable.ic_navigation_back, presenter.isAutopushed);
    }

}
