/*
 * Callback through which a bidder reports either a bid response or an error for itself.
 */
package bidding.api;

import aderror.AdError2;

import bidresponse.BidResponse;

public interface BidderCallback<T extends AdDescriptor> {
    void onBidSuccess(Bidder<T> bidder, BidResponse<T> adResponse);

    void onBidFailure(Bidder<T> bidder, AdError2 adError2);
}
