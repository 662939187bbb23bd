/*
 * Runnable that switches the billing status fragment already on screen between the subscription
 * view and the cancelled view.
 */
package billing.status;

import de.teldetec.flavor.billing.presentation.view.activity.BillingActivity;
import de.teldetec.flavor.billing.presentation.view.fragment.BillingStatusFragment;

public final class BillingStatusUpdater implements Runnable {
    public final BillingActivity activity;
    public final boolean visible;

    public BillingStatusUpdater(BillingActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        BillingStatusFragment fragment = (BillingStatusFragment)
                activity.getSupportFragmentManager().findFragmentByTag("BillingStatusFragment");

        // The tag lookup returns null when no fragment was added under BillingStatusFragment,
        // which is the tag ShowBillingStatusTask uses. In that case run does nothing.
        if (fragment != null) {
            if (visible) {
                fragment.showSubscriptionStatus();
            }
            else {
                fragment.showCancelledStatus();
            }
        }
    }
}
