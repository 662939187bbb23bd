/*
 * Requests one display bid for a slot size fixed at construction and reports back to whatever
 * BidBatch is stored in batch. Both callbacks remove this task from the batch's active tasks and
 * then call dispatchIfReady(), so delivery can happen once the last task finishes. If batch is
 * still null when a callback fires, that callback does nothing and the result is lost.
 */
package ad.bidding;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;

import app.ads2.AdSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches an A9/DTB amazon bid for one ad size.
 *
 * On success the custom targeting params are added to the batch's bid data;
 * either way the task then leaves the batch's active tasks.
 */
public final class DtbBidTask implements BidTask {

    public final DTBAdSize size;

    public BidBatch batch;


    public DtbBidTask(final AdSize size) {

        // SMALL maps to a 320x50 slot; every other value, null included, maps to 300x250.
        if (size == AdSize.SMALL) {
            this.size = new DTBAdSize(320, 50, "YOUR_AMAZON_SLOT_UUID_SMALL");
        } else {
            this.size = new DTBAdSize(300, 250, "YOUR_AMAZON_SLOT_UUID_BIG");
        }
    }

    @Override
    public void load() {

        final DTBAdRequest adRequest = new DTBAdRequest();
        adRequest.setSizes(size);

        adRequest.loadAd(new DTBAdCallback() {

            @Override
            public void onFailure(final AdError adError) {
                // The batch is read once into a local so that the null check and the later uses
                // all see the same reference.
                final BidBatch currentBatch = batch;
                if (currentBatch != null) {
                    final ArrayList<BidTask> tasks = currentBatch.activeTasks;
                    // A missing or empty list skips the remove, but dispatchIfReady still runs and
                    // returns early on its own when activeTasks is null.
                    if (tasks != null && !tasks.isEmpty()) {
                        currentBatch.activeTasks.remove(DtbBidTask.this);
                    }
                    currentBatch.dispatchIfReady();
                }
            }

            @Override
            public void onSuccess(final DTBAdResponse dtbAdResponse) {
                if (batch != null) {
                    final Map<String, List<String>> params = dtbAdResponse.getDefaultDisplayAdsRequestCustomParams();

                    final HashMap<String, Object> map = new HashMap<>();
                    // All custom params go under one fixed key, so a second such task in the same
                    // batch overwrites the first one's entry.
                    map.put("A9 TAM", params);

                    final BidBatch currentBatch = batch;
                    currentBatch.bidData.putAll(map);
                    final ArrayList<BidTask> tasks = currentBatch.activeTasks;
                    if (tasks != null && !tasks.isEmpty()) {
                        currentBatch.activeTasks.remove(DtbBidTask.this);
                    }
                    currentBatch.dispatchIfReady();
                }
            }
        });
    }
}
