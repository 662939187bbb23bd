/*
 * Contract of a bidder: name, extras map, cancel and destroy, a callback setter, and its bid
 * response.
 */
package bidding.api;

import java.util.HashMap;

import bidresponse.BidResponse;

public interface Bidder<T extends AdDescriptor> {

    String getName();

    HashMap getExtras();

    void cancel();

    void destroy();

    void setListener(BidderCallback<T> callback);

    BidResponse<T> getAdResponse();
}
