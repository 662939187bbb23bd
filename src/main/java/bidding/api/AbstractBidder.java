/*
 * Base class for bidders that holds a public name and callback listener; its two final methods
 * read or replace those fields.
 */
package bidding.api;

public abstract class AbstractBidder<T extends AdDescriptor> implements Bidder<T> {

    public BidderCallback<T> listener;

    public String name;

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void setListener(BidderCallback<T> bidderCallback) {
        this.listener = bidderCallback;
    }
}
