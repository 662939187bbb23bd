/*
 * Lists ads as RecyclerView rows with an optional loading row after the last ad. The ads live in
 * data, which addItems grows without duplicates and clear empties; showProgressBar toggles the
 * trailing row, and getItemCount and getItemViewType both treat the position just past data as
 * that row. Ad rows are built as AdViewHolder, all sharing one set of Glide options for cropped
 * thumbnails with rounded corners.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.ArrayList;
import java.util.List;

public class BaseAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_AD = 0;
    private static final int VIEW_TYPE_PROGRESS_BAR = 1;

    private final List<AdResult> data = new ArrayList<>();
    private final RequestOptions requestOptions;

    /**
     * When true the list has one extra row at index data.size().
     */
    private boolean showProgressBar;
    private final IClickSearchItemListener listener;

    public BaseAdsAdapter(final Context context, final IClickSearchItemListener listener) {
        super();
        this.listener = listener;
        showProgressBar = false;

        requestOptions = new RequestOptions().transforms(
                new CenterCrop(),
                new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.search_results_item_image_corner)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final View view;
        // Any view type other than the progress row is inflated as an ad row.
        if (viewType != VIEW_TYPE_PROGRESS_BAR) {
            view = LayoutInflater.from(context).inflate(R.layout.row_explore_list_item, parent, false);
            return new AdViewHolder(view, listener, requestOptions);
        }
        view = LayoutInflater.from(context).inflate(R.layout.list_progress_bar, parent, false);
        return new ProgressBarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The progress row has nothing to bind.
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).onBind(data.get(position), true, null);
        }
    }

    @Override
    public int getItemCount() {
        if (showProgressBar) {
            return data.size() + 1;
        }
        return data.size();
    }

    @Override
    public int getItemViewType(final int position) {
        if (position < data.size()) {
            return VIEW_TYPE_AD;
        }
        return VIEW_TYPE_PROGRESS_BAR;
    }

    public void addItems(final List<AdResult> items) {
        for (int i = 0; i < items.size(); i++) {
            AdResult item = items.get(i);
            // indexOf relies on AdResult.equals, so an ad already listed, or repeated within
            // items, is skipped; each new ad is announced as a single insert at the end, so adding
            // two new ads to 5 inserts at 5 and then 6.
            if (data.indexOf(item) == -1) {
                data.add(item);
                notifyItemInserted(data.size() - 1);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass the adapter's
     * notifications.
     */
    public List<AdResult> getItems() {
        return data;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void showProgressBar(final boolean visible) {
        if (showProgressBar == visible) {
            return;
        }
        // The Handler is bound to the calling thread's Looper, so this must be called on a thread
        // that has one; the state check is repeated inside the post because another call may have
        // set the same state before it runs, and the row's index is data.size() at that moment for
        // both insert and remove.
        final Handler handler = new Handler();
        handler.post(() -> {
            if (showProgressBar == visible) {
                return;
            }
            showProgressBar = visible;
            final int length = data.size();
            if (visible) {
                notifyItemInserted(length);
            } else {
                notifyItemRemoved(length);
            }
        });
    }

    private static class ProgressBarViewHolder extends RecyclerView.ViewHolder {

        ProgressBarViewHolder(View itemView) {
            super(itemView);
        }
    }
}
