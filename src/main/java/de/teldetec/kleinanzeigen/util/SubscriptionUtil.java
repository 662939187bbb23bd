/*
 * Ends several Rx subscriptions in one call.
 */
package de.teldetec.kleinanzeigen.util;

import rx.Subscription;

/**
 * Ends the given subscriptions; null ones and those already ended are skipped.
 */
public final class SubscriptionUtil {

    private SubscriptionUtil() {
    }

    /**
     * An empty argument list does nothing, but a null array itself throws when the loop starts.
     */
    public static void unsubscribe(Subscription... subscriptions) {
        for (Subscription subscription : subscriptions) {
            // isUnsubscribed guards against ending a subscription twice; null entries are skipped.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
