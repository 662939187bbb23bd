/*
 * Wires a banner view to a bidding batch. The constructor builds one bid task for the chosen size,
 * registers it on the batch, and creates the view with a filler that copies bid targeting into ad
 * requests. start() attaches listeners, starts bidding and calls the view's q(); bid results
 * stored in targeting are consumed once by the filler and then cleared. destroy() drops the batch
 * and the view, and each callback checks for null, so events arriving after destroy do nothing.
 */
package app.ads2;

import ad.bidding.BidBatch;
import ad.bidding.BidBatchListener;
import ad.bidding.DtbBidTask;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BannerAd implements AdSlot {

    public final int position;
    public final int margin;

    public sc.c_2 adView;
    /**
     * Written by TargetingListener and emptied by ExtrasFiller after copying; outer keys group
     * inner maps of parameter name to value list.
     */
    public Map<String, Map<String, List<String>>> targeting;
    public BidBatch bidManager;
    /**
     * Makes start run once; destroy never resets it, so a destroyed banner cannot be started
     * again.
     */
    public boolean started;


    public BannerAd(final Context context, final String id, final int position, final AdSize size, final int margin) {
        this.position = position;
        this.margin = margin;
        started = false;

        final BidBatch manager  = new BidBatch();
        // Results of the batch reach the targeting field only through this listener.
        manager.listener = new TargetingListener();

        final DtbBidTask server = new DtbBidTask(size);
        // The task and the batch reference each other: the task knows its batch and the batch
        // lists the task among its registered tasks.
        server.batch = manager;
        manager.registeredTasks.add(server);

        bidManager = manager;

        final vc.a_2 builder = new vc.a_2(context, id, size.sizes);
        // ExtrasFiller reads targeting each time the builder invokes it, so only bids already
        // stored by then are copied.
        builder.r = new ExtrasFiller();

        adView = new sc.c_2(context, id, builder);
        adView.s();
    }

    @Override
    public final synchronized void start() {
        if (started) {
            return;
        }

        started = true;

        // If destroy ran first, adView is null and nothing is attached or started, but started
        // still stays true.
        if (adView != null) {
            adView.setListener(new ViewListener());
            adView.setBidEventListener(new BidListener());
            // Listeners are attached before bidding starts, so bid events raised by start already
            // find BidListener in place.
            bidManager.start();
            adView.q();
        }
    }

    @Override
    public final synchronized void destroy() {
        // Cleared first so BidListener callbacks that arrive later skip dispatch.
        bidManager = null;
        if (adView == null) {
            return;
        }

        adView.setListener(null);
        adView.m();
        adView = null;
    }

    @Override
    public final int getPosition() {
        return position;
    }

    /**
     * Hides the view on a() and shows it on b(), applying the vertical margin on show; both do
     * nothing after destroy.
     */
    public final class ViewListener extends sc.c_2.a_2 {

        @Override
        public final void a() {
            if (adView == null) {
                return;
            }

            adView.setVisibility(View.GONE);
        }

        @Override
        public final void b() {
            if (adView == null) {
                return;
            }
            adView.setVisibility(View.VISIBLE);

            // Precondition: the layout params must be FrameLayout params or the cast throws; null
            // params leave margins unchanged.
            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView.getLayoutParams();
            if (params != null) {
                params.topMargin = margin;
                params.bottomMargin = margin;
            }
        }
    }

    public final class TargetingListener implements BidBatchListener {
        @Override
        public final void onBidsReceived(final HashMap bids) {
            // Null bids keep any earlier targeting; in both callbacks t() is still called on a
            // live view.
            if (bids != null) {
                targeting = (Map<String, Map<String, List<String>>>) bids;
            }

            if (adView == null) {
                return;
            }

            adView.t();
        }

        @Override
        public final void onBidsEmpty() {
            if (adView == null) {
                return;
            }

            adView.t();
        }
    }

    // Copies the collected bid targeting into the ad request as custom parameters
    public final class ExtrasFiller implements vc.a_2.a_3 {
        @Override
        public final void a(final q5.a_2.a_3 builder) {
            final Map<String, Map<String, List<String>>> events = targeting;
            // Each inner entry becomes one string parameter whose value joins its list with
            // commas, e.g. {"k": {"slot": ["a","b"]}} puts slot="a,b"; a name found under two
            // outer keys keeps the value written last.
            if (events != null && events.size() > 0) {

                for (final String key : events.keySet()) {
                    Map<String, List<String>> values = events.get(key);
                    if (values == null) {
                        continue;
                    }

                    for (final String name : values.keySet()) {
                        List<String> list = values.get(name);
                        if (list == null) {
                            continue;
                        }

                        final String param = TextUtils.join(",", list);
                        builder.a.e.putString(name, param);
                    }
                }

                // Clears the shared targeting map, so a later request with no new bids adds no
                // parameters.
                events.clear();
            }
        }
    }

    /**
     * Both callbacks set the batch's dispatchPending flag and call dispatchIfDone; after destroy
     * the batch is null and they return without action.
     */
    public final class BidListener implements tc.d_2 {

        @Override
        public final void a() {
            final BidBatch manager = bidManager;
            if (manager != null) {
                manager.dispatchPending = true;
                manager.dispatchIfDone();
            }
        }

        @Override
        public final void b() {
            final BidBatch manager = bidManager;
            if (manager != null) {
                manager.dispatchPending = true;
                manager.dispatchIfDone();
            }
        }
    }
}
