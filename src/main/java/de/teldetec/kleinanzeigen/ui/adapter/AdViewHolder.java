/*
 * Renders one ad as a row in a search result list. onBind fills a recycled row from an AdResult:
 * it loads the thumbnail through Glide, shows a placeholder until the image arrives, and wires
 * item and bookmark clicks to the IClickSearchItemListener. RecyclerView reuses holders, so onBind
 * sets both states of every view it touches instead of relying on the layout's defaults. The
 * bookmark star first asks the listener whether a toggle is pending, and otherwise reads the saved
 * state from the injected SyncManager. setBookmarkLoading swaps the star for a spinner while a
 * toggle runs.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.enums.AdResultsHighlightMode;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class AdViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.row_explore_list_item_root)
    View rootView;
    @BindView(R.id.row_explore_list_item_image)
    ImageView imageView;
    @BindView(R.id.row_explore_list_item_top_badge)
    View badgeTop;
    @BindView(R.id.row_explore_list_item_new_badge)
    View badgeNew;
    @BindView(R.id.row_explore_list_item_description)
    TextView desc;
    @BindView(R.id.row_explore_list_item_price)
    TextView price;
    @BindView(R.id.row_explore_list_item_distance)
    TextView distance;
    @BindView(R.id.row_explore_list_item_delivery_option)
    TextView deliveryChip;
    @BindView(R.id.row_explore_list_item_date)
    TextView date;
    @BindView(R.id.row_explore_list_item_autopush)
    TextView autoPush;
    @BindView(R.id.row_explore_list_item_image_group)
    Group imageGroup;
    @BindView(R.id.row_explore_list_item_image_count)
    TextView imageCount;
    @BindView(R.id.row_explore_list_item_bookmark_btn)
    ImageView btnBookmark;
    @BindView(R.id.row_explore_list_item_bookmark_progress)
    ProgressBar pbBookmark;

    @BindView(R.id.row_explore_list_item_placeholder)
    View placeholderBackground;
    @BindView(R.id.row_explore_list_item_placeholder_info)
    View placeholderInfo;
    @BindView(R.id.row_explore_list_item_placeholder_image)
    View placeholderImage;
    @BindView(R.id.row_explore_list_item_placeholder_group)
    Group placeholderGroup;

    /**
     * Filled by injection in the constructor; onBind reads it to pick the bookmark star icon.
     */
    @Inject
    SyncManager syncManager;

    public final View itemView;
    /**
     * Glide request options supplied by the caller and applied to every thumbnail load.
     */
    public final RequestOptions imageConfig;
    public final IClickSearchItemListener listener;
    public final Context context;

    /**
     * Views are bound and dependencies injected here, before any onBind call needs them.
     */
    public AdViewHolder(View itemView, IClickSearchItemListener listener, RequestOptions imageConfig) {
        super(itemView);
        this.itemView = itemView;
        this.imageConfig = imageConfig;
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        ComponentInstance.getComponent().inject(this);
        this.listener = listener;
    }

    /**
     * Highlighted ads get the highlight background in every highlight mode.
     */
    public final void onBind(final AdResult adResult, boolean showTopBadge, AdResultsHighlightMode highlightMode) {
        // Replaced on every bind so the click reports the ad currently shown, not one from an
        // earlier bind.
        itemView.setOnClickListener(v -> listener.onClickItem(adResult));

        // The image count stays hidden until a load succeeds, so a recycled row never shows the
        // previous ad's count.
        imageGroup.setVisibility(View.INVISIBLE);
        // Prefers the list thumbnail URL and falls back to the first stored image. With neither,
        // thumbnailUrl stays empty and the image view is cleared below.
        String thumbnailUrl = adResult.getListThumbnailUrl();
        if (TextUtils.isEmpty(thumbnailUrl)) {
            final List<String> dbImages = adResult.getDbImageList();
            if (dbImages != null && !dbImages.isEmpty()) {
                thumbnailUrl = dbImages.get(0);
            }
        }

        if (adResult.isHighlighted()) {
            final int colorHl = rootView.getResources().getColor(R.color.d03_ad_result_highlight_background_blue);
            rootView.setBackgroundColor(colorHl);
        } else {
            // A null background resets rows that showed a highlighted ad before being recycled.
            rootView.setBackground(null);
        }

        // Each bind starts with the image hidden and the placeholder shown; only onResourceReady
        // reverses this.
        imageView.setVisibility(View.INVISIBLE);
        placeholderBackground.setBackgroundResource(LIST_PHOTO_PLACEHOLDER_DRAWABLE);
        placeholderGroup.setVisibility(View.VISIBLE);

        if(!TextUtils.isEmpty(thumbnailUrl)) {
            // The placeholder info stays hidden while loading; onLoadFailed shows it again.
            placeholderInfo.setVisibility(View.GONE);
            Glide.with(context)
                    .load(thumbnailUrl)
                    .apply(imageConfig)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            placeholderInfo.setVisibility(View.VISIBLE);
                            // Returning false leaves the rest of the failure handling to Glide.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setVisibility(View.VISIBLE);
                            placeholderGroup.setVisibility(View.GONE);
                            // Image Count
                            if(adResult.getAdImageList() != null) {
                                int imageSize = adResult.getAdImageList().size();
                                imageCount.setText(String.valueOf(imageSize));
                                imageGroup.setVisibility(View.VISIBLE);
                            } else {
                                imageGroup.setVisibility(View.INVISIBLE);
                            }
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            // Clearing cancels any load still running for the ad previously bound to this holder,
            // so that image cannot land in this row.
            Glide.with(context).clear(imageView);
        }

        desc.setText(adResult.getHeadline());

        Date date = TeldetecHelper.getDate(adResult.getDate());
        // A date that cannot be parsed shows as empty text and also suppresses the new badge
        // below.
        this.date.setText(date == null ? "" : TeldetecHelper.getDateTextForDetail(date));

        // && binds before ||, so isTop alone always shows the badge, while isTopList also needs
        // showTopBadge. For example, top false, topList true and showTopBadge false gives no
        // badge.
        boolean top = adResult.isTop() || adResult.isTopList() && showTopBadge;
        badgeTop.setVisibility( top ? View.VISIBLE : View.GONE);

        badgeNew.setVisibility( date != null && TeldetecHelper.isAdConsideredNew(date, adResult.getLastSearchDate()) ? View.VISIBLE : View.GONE);

        // With no distance and no city the location text is shown. A distance of exactly "0" shows
        // the city alone, and any other distance shows the rounded kilometres together with the
        // city.
        if (TextUtils.isEmpty(adResult.getDistance()) && TextUtils.isEmpty(adResult.getCity())) {
            distance.setText(adResult.getLocation());
        } else if (TextUtils.equals(adResult.getDistance(), "0")) {
            distance.setText(adResult.getCity());
        } else {
            int roundedDistance = TeldetecHelper.getDistanceInKm(adResult.getDistance());
            String distance = context.getString(R.string.explore_distance_format, roundedDistance, adResult.getCity());
            this.distance.setText(distance);
        }

        // The delivery chip is looked up without the required check, so every use is guarded
        // against null.
        if(deliveryChip != null) {
            deliveryChip.setVisibility(View.GONE);
        }

        if (adResult.isAutoPush()) {
            // INVISIBLE rather than GONE keeps the hidden view's space in the layout while price
            // and auto-push label trade places.
            price.setVisibility(View.INVISIBLE);
            autoPush.setVisibility(View.VISIBLE);
            if(deliveryChip != null) deliveryChip.setVisibility(View.GONE);
            // The auto-push label stays visible for inactive auto-push ads but is shown disabled.
            autoPush.setEnabled( adResult.isAutoPushActive() );
        } else {
            price.setVisibility(View.VISIBLE);
            autoPush.setVisibility(View.INVISIBLE);
            price.setText(TeldetecHelper.getFullPriceText(price.getResources(), adResult));
        }

        // The spinner appears only when the listener returns true for the click; a false return
        // leaves the star as it is.
        btnBookmark.setOnClickListener(v -> {
            if (listener.onClickBookmark(adResult)) {
                setBookmarkLoading(true);
            }
        });
        // The pending state is queried on every bind, so the spinner stays visible when a row is
        // scrolled away and rebound.
        boolean isBusy = listener.isBookmarkPending(adResult);
        if(isBusy) {
            setBookmarkLoading(true);
        } else {
            setBookmarkLoading(false);
            btnBookmark.setImageResource(syncManager.isAdBookmarked(adResult.getAdNumber()) ? R.drawable.ic_star_filled : R.drawable.ic_star_border);
        }
    }

    /**
     * INVISIBLE keeps both views' space, so swapping star and spinner does not shift the row.
     */
    public final void setBookmarkLoading(boolean isBookmarkLoading) {
        if(isBookmarkLoading) {
            btnBookmark.setVisibility(View.INVISIBLE);
            pbBookmark.setVisibility(View.VISIBLE);
        } else {
            btnBookmark.setVisibility(View.VISIBLE);
            pbBookmark.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set as the placeholder background on every bind.
     */
    static final int LIST_PHOTO_PLACEHOLDER_DRAWABLE = R.drawable.list_photo_placeholder;
}
