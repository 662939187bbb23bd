/*
 * Holds an empty generic marker interface for objects that listen for bids.
 */
package bidding.api;

public interface BidListenerHost<T extends AdDescriptor> {
    interface BidListener<T extends AdDescriptor> {}
}
