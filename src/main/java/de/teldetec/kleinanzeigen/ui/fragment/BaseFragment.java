/*
 * Gives fragments shared access to the web service API, the preferences and the sync manager, and
 * one call to end several Rx subscriptions at once. The fields are filled only by injection.
 */
package de.teldetec.kleinanzeigen.ui.fragment;

import androidx.fragment.app.Fragment;

import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Base of the list fragments: the shared services, filled when a subclass injects itself.
 */
public abstract class BaseFragment extends Fragment {

    @Inject
    protected TeldetecJsonApi jsonApi;

    @Inject
    protected PreferenceHelper prefHelper;

    @Inject
    protected SyncManager syncManager;

    /**
     * Passes straight to SubscriptionUtil, so null subscriptions and those already ended are
     * skipped.
     */
    protected void unsubscribe(Subscription... subscriptions) {
        SubscriptionUtil.unsubscribe(subscriptions);
    }
}
