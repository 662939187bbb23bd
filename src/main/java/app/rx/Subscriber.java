package app.rx;

import app.text.Strings;

import app.rx.util.SubscriptionList;

/**
 * Subscriber that can be un-subscribed and performs onStart and request functions.
 *
 * @param <T> the received value type
 */
public abstract class Subscriber<T> implements Observer<T>, Subscription {
    /**
     * The requested amount collected while no producer is set.
     */
    public long requested;
    /**
     * The optional producer to be notified when a request() call happens
     */
    public Producer producer;


    public final Subscriber<?> parent;
    public final SubscriptionList subscriptions;

    /**
     * Constructs a Subscriber with its own Subscription list and no parent.
     */
    public Subscriber() {
        this(null, false);
    }


    /**
     * Constructs a Subscriber that optionally shares its Subscription list with
     * the given parent.
     *
     * @param parent the parent subscriber
     * @param shareSubscriptions true if the Subscription list is shared
     */
    public Subscriber(Subscriber<?> parent, boolean shareSubscriptions) {
        // Long.MIN_VALUE means "nothing requested yet", which is distinct from a request of 0.
        this.requested = Long.MIN_VALUE;
        this.parent = parent;
        // A shared list means unsubscribing either the child or the parent ends both.
        this.subscriptions = (!shareSubscriptions || parent == null) ? new SubscriptionList() : parent.subscriptions;
    }

    @Override
    public final boolean isUnsubscribed() {
        return subscriptions.unsubscribed;
    }

    @Override
    public final void unsubscribe() {
        subscriptions.unsubscribe();
    }

    public final void addSubscription(Subscription s) {
        subscriptions.add(s);
    }

    /**
     * The default implementation does nothing.
     */
    public void onStart() {

    }


    /**
     * Request a specific amount of items.
     *
     * @param n the amount of items to request, non-negative
     */
    public final void request(long n) {
        // Negative amounts are rejected before any state changes.
        if (n < 0) {
            throw new IllegalArgumentException(Strings.concat("number requested cannot be negative: ", n));
        }
        Producer p;
        synchronized (this) {
            p = producer;
            // Until a producer arrives, requests are summed into requested.
            if (p == null) {
                long c = requested;
                if (c == Long.MIN_VALUE) {
                    requested = n;
                } else {
                    // On overflow the sum is clamped: MAX_VALUE - 1 plus 5 wraps negative, so it
                    // becomes Long.MAX_VALUE.
                    c += n;
                    if (c < 0) {
                        requested = Long.MAX_VALUE; // overflow
                    } else {
                        requested = c;
                    }
                }
                return;
            }
        }
        // The producer is called outside the lock.
        p.request(n);
    }

    /**
     * Sets the Producer to call request() on for requesting values.
     *
     * @param p the producer called to signal how much to request
     */
    public void setProducer(Producer p) {
        long toRequest;
        boolean passToSubscriber = false;
        synchronized (this) {
            toRequest = requested;
            producer = p;
            // If no request was ever made and a parent exists, the producer is handed to the
            // parent, and the parent's demand governs.
            if (parent != null && toRequest == Long.MIN_VALUE) {
                passToSubscriber = true;
            }
        }
        // do after releasing lock
        if (passToSubscriber) {
            parent.setProducer(p);
        } else {
            // after setting producer (hence outside the lock)
            if (toRequest == Long.MIN_VALUE) {
                // With no recorded request and no parent, demand is unbounded.
                p.request(Long.MAX_VALUE);
            } else {
                p.request(toRequest);
            }
        }
    }

}
