/*
 * Receives a batch's collected bid data, or hears that none arrived.
 */
package ad.bidding;

import java.util.HashMap;

public interface  BidBatchListener {

    void onBidsReceived(final HashMap<String, Object> bidData);

    void onBidsEmpty();
}
