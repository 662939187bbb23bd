/*
 * Bid listener host for bid results that holds one settable bid listener.
 */
package app.data;

import app.bids.BidResult;

import bidding.api.BidListenerHost;

public final class DataSourceWrapper implements BidListenerHost<BidResult> {

    public BidListenerHost.BidListener<BidResult> observer;
}
