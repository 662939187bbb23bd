/*
 * Response provider for bid results that holds one settable response listener.
 */
package app.data;

import app.bids.BidResult;

import bidding.api.ResponseProvider;

public final class DataSourceHolder implements ResponseProvider<BidResult> {

    public ResponseProvider.ResponseListener<BidResult> observer;
}
