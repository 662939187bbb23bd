package ad.bidding;

/**
 * One bid request of a BidBatch. When it has finished, successfully or not, it leaves the batch's
 * active tasks and calls BidBatch.dispatchIfReady().
 */
public interface BidTask {

    void load();
}
