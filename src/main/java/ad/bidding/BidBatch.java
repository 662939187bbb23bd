package ad.bidding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Coordinates loading and delivery of a set of bid tasks.
 *
 * All registered tasks are started when the batch starts. Each task removes
 * itself from the active tasks once it has finished and calls dispatchIfReady().
 * Once no task is active and dispatch has been requested, the collected bid
 * data is passed to the listener.
 */
public final class BidBatch {

    /**
     * Stays null until the first startBatch(); until then dispatchIfReady() always returns early.
     */
    public ArrayList<BidTask> activeTasks;

    public final ArrayList<BidTask> registeredTasks = new ArrayList<>();

    public final HashMap<String, Object> bidData = new HashMap<>();

    public BidBatchListener listener;

    public boolean dispatched;


    /**
     * Starts all registered bid tasks.
     */
    public void startBatch() {

        // Snapshot the registered tasks into the active set.
        activeTasks = new ArrayList<>(registeredTasks);
        // Cleared on each start, so bids from an earlier round never reach the listener of the
        // next one.
        bidData.clear();

        if (activeTasks.isEmpty()) {
            return;
        }

        for (BidTask task : activeTasks) {
            task.load();
        }
    }

    /**
     * Notifies the listener once no task is active and dispatch was requested.
     */
    public void dispatchIfReady() {

        if (activeTasks == null || !activeTasks.isEmpty() || !dispatched) {
            return;
        }

        if (listener != null) {
            if (bidData.size() > 0) {
                listener.onBidsReceived(bidData);
            } else {
                listener.onBidsEmpty();
            }
        }

        // Reset after notifying, so one request gives at most one callback; later completions
        // return early until dispatched is set again.
        dispatched = false;
    }
}
