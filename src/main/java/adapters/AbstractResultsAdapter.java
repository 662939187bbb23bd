/*
 * Backs a RecyclerView of search results. The rows are an optional block of up to three header
 * rows, then the shared items list, then at most one trailing status row for progress, error or
 * empty state. updateHeaderPositions turns the three hasHeader flags into row positions and
 * headerCount. It has to run again after any flag changes, because getDataCount, and so the status
 * row's position, depend on headerCount.
 */
package adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdResult;
import de.teldetec.kleinanzeigen.R;
import imaging.ImageOptions;
import loading.LoadState;
import results.ResultsCallbacks;
import transform.CornerRadiusTransform;
import transform.ImageCropTransform;

import java.util.ArrayList;

public abstract class AbstractResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so the caller's list and the adapter's rows are the same data.
     */
    public final ArrayList<Object> items;
    public final ArrayList<AdResult> extraItems;
    /**
     * Replaced only by setLoadState for the three status types; a null or any other type leaves
     * the previous value in place.
     */
    public LoadState loadState;

    /**
     * At most one of these three is true after setLoadState, since each compares the same type
     * field to a different value.
     */
    public boolean showingProgress;
    public boolean showingError;
    public boolean showingEmpty;

    public final CategoryAdapter2 imageRequestOptions;

    public final AdAdapterListener presenterOwner;
    public final ContactMapper contactMapper;
    public final PhoneMapper phoneMapper;
    public final LocationMapper locationMapper;

    public final ImageOptions imageTransform;
    public int headerCount;

    public boolean hasProgress;

    public int headerOffset;

    public int headerFlagCount;
    public boolean hasHeaderA;
    public boolean hasHeaderB;
    public boolean hasHeaderC;

    public int categoryHeaderPosition;
    public int emailHeaderPosition;
    public int phoneHeaderPosition;

    public AbstractResultsAdapter(Context context, ArrayList items, ObservePresenter presenterOwner,
                                  ImageRequestListener imageRequestListener, ResultsCallbacks contactMapper, ResultsCallbacks phoneMapper,
                                  ResultsCallbacks locationMapper) {
        this.items = items;
        this.presenterOwner = presenterOwner;

        this.contactMapper = contactMapper;
        this.phoneMapper = phoneMapper;
        this.locationMapper = locationMapper;

        extraItems = new ArrayList<>(20);

        hasProgress = false;
        headerOffset = 0;

        imageRequestOptions = new CategoryAdapter2(context, imageRequestListener);
        // One option set for result thumbnails: a crop followed by rounded corners sized from the
        // search_results_item_image_corner dimension.
        imageTransform = new ImageOptions().transform(new ImageCropTransform(), new CornerRadiusTransform(context.getResources().getDimensionPixelSize(R.dimen.search_results_item_image_corner)));
        // With all header flags false, the call below leaves headerCount at 0 and all three header
        // positions at -1.
        hasHeaderA = false;
        hasHeaderB = false;
        hasHeaderC = false;

        updateHeaderPositions();
    }

    @Override
    public int getItemCount() {
        int dataSize = getDataCount();
        // The status row is counted once when any of the four flags is set; for example 5 items, 2
        // headers and showingError give 5 + 2 + 1 = 8 rows.
        return hasProgress || showingProgress || showingError || showingEmpty ? dataSize + 1 : dataSize;
    }

    public int getDataCount() {
        return items.size() + headerCount;
    }

    public void setLoadState(LoadState loadState) {
        // A null state hides the status row by clearing all three flags, without calling f.
        if (loadState == null) {
            showingProgress = false;
            showingError = false;
            showingEmpty = false;
            return;
        }

        // Types 1, 2 and 3 select progress, error and empty; any other type clears all three flags
        // without storing the state or calling f.
        showingProgress = loadState.type == 1;
        showingError = loadState.type == 2;
        showingEmpty = loadState.type == 3;

        if (showingProgress || showingError || showingEmpty) {
            this.loadState = loadState;
            // The data count is also the index of the status row, just after the headers and
            // items, and is what f receives.
            f(getDataCount());
        }
    }

    /**
     * Positions are handed out in the fixed order A, B, C, skipping disabled headers; with only B
     * and C enabled, emailHeaderPosition is 0, phoneHeaderPosition is 1, categoryHeaderPosition is
     * -1 and headerCount is 2.
     */
    public void updateHeaderPositions() {
        int count = 0;

        if (hasHeaderA) {
            categoryHeaderPosition = count;
            count++;
        } else {
            categoryHeaderPosition = -1;
        }

        if (hasHeaderB) {
            emailHeaderPosition = count;
            count++;
        } else {
            emailHeaderPosition = -1;
        }

        if (hasHeaderC) {
            phoneHeaderPosition = count;
            count++;
        } else {
            phoneHeaderPosition = -1;
        }

        headerCount = count;
    }
}
