/*
 * Supplies a bidder, renderers for ad descriptors and presenters for wrapper bids, and can be
 * released.
 */
package bidding.api;

import present.AdPresenter;
import render.AdRenderer;

import wrapper.WrapperBid;

public interface BidderFactory<T extends AdDescriptor> {
    Bidder<T> getBidder();

    AdRenderer createRenderer(AdDescriptor adDescriptor);

    AdPresenter createPresenter(WrapperBid bid);

    void release();
}
