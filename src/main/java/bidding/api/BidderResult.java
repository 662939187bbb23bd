/*
 * Mutable holder for one bidding outcome: the response when bidding succeeds, the error when it
 * fails, and a network result; toString prints all three fields.
 */
package bidding.api;

import aderror.AdError2;

import bidresponse.BidResponse;

import network.NetworkResult;

public final class BidderResult<T extends AdDescriptor> {

    public BidResponse<T> adResponse;

    public AdError2 error;

    public NetworkResult networkResult;

    @Override
    public String toString() {
        return "POBBidderResult{adResponse=" + adResponse + ", error=" + error + ", networkResult=" + networkResult + '}';
    }
}
