/*
 * Shows a list of ads in a RecyclerView, with one extra progress row at the end while loading is
 * true. addItems appends ads and drops any already present; clearItems empties the list.
 * setLoading only posts an UpdateLoadingRunnable. That runnable later flips loading and calls f or
 * h at the progress row's index, so the row count and the reported change line up.
 */
package adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdResult;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.adapter.AdViewHolder;
import imaging.ImageOptions;
import transform.CornerRadiusTransform;
import transform.ImageCropTransform;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList items = new ArrayList<>();
    /**
     * Selects the row_explore_list_item_03 layout instead of row_explore_list_item for ad rows.
     */
    public final boolean compact;

    public final AdAdapterListener adapterListener;
    public boolean loading;
    /**
     * Holds the last value passed to setLoading and is what setLoading compares against. It is
     * ahead of loading until the posted runnable applies the change.
     */
    private boolean requestedLoading;

    /**
     * One option set shared by every AdViewHolder this adapter creates.
     */
    public final ImageOptions requestOptions;

    private static final int TYPE_AD = 0;
    private static final int TYPE_PROGRESS = 1;

    public SearchResultsAdapter(Context context, ObservePresenter adapterListener, boolean compact) {
        this.adapterListener = adapterListener;
        this.compact = compact;
        loading = false;

        requestOptions = new ImageOptions()
                .transform(new ImageCropTransform(),
                        new CornerRadiusTransform(context
                                .getResources()
                                .getDimensionPixelSize(R.dimen.search_results_item_image_corner)));
    }

    @Override
    public int getItemCount() {
        return loading ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the ads is the progress row, which exists only while loading is true.
        return position < items.size() ? TYPE_AD : TYPE_PROGRESS;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ad rows are bound; the progress row has nothing to fill.
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bind((AdResult) items.get(position), true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == TYPE_PROGRESS) {
            View progressView = LayoutInflater.from(context).inflate(R.layout.list_progress_bar, parent, false);
            return new ProgressHolder(progressView);
        } else {
            int res = compact ? R.layout.row_explore_list_item_03 : R.layout.row_explore_list_item;
            View view = LayoutInflater.from(context).inflate(res, parent, false);
            return new AdViewHolder(view, adapterListener, requestOptions);
        }
    }

    public void addItems(List<AdResult> items) {
        for (int i = 0; i < items.size(); i++) {
            AdResult adResult = items.get(i);
            // Duplicates are found with indexOf, so AdResult equality decides them. The check also
            // catches ads added earlier in the same call. Each ad that is kept is appended, and f
            // gets its new index.
            int previousPos = this.items.indexOf(adResult);
            if (previousPos == -1) {
                this.items.add(adResult);
                f(this.items.size() - 1);
            }
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * A call with the most recently requested value is ignored. Otherwise the change is posted to the calling
     * thread's looper, so it runs after the current message.
     */
    public void setLoading(boolean loading) {
        if (requestedLoading == loading) {
            return;
        }
        requestedLoading = loading;
        // new Handler() binds to the calling thread's Looper, so setLoading must be called from a
        // thread that has one, such as the main thread.
        new Handler().post(new UpdateLoadingRunnable(this, loading));
    }

    public static final class ProgressHolder extends RecyclerView.ViewHolder {
        public ProgressHolder(View itemView) {
            super(itemView);
        }
    }
}
