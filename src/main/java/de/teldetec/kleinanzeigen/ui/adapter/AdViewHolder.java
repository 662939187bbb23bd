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

import de.teldetec.kleinanzeigen.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import adapters.AdLoginClickListener;
import adapters.AdapterState;
import adapters.ObservePresenter;
import app.ads.AdResult;
import app.core.ComponentHolder;
import imageloading.ImageLoadException;
import images.ImageLoadListener;
import images.ImageOptions;
import savedsearches.adapter.ViewHolderClickListener;
import search.SwipeableItem;
import app.storage2.AdRepository;
import app.util.AppUtils;

public class AdViewHolder extends RecyclerView.ViewHolder implements SwipeableItem {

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

    public final View itemView;
    public final ImageOptions imageConfig;
    public AdRepository bookmarkManager;
    public final AdapterState adapterState;
    public final Context context;

    public AdViewHolder(View itemView, AdapterState adapterState, ImageOptions imageConfig) {
        super(itemView);
        this.itemView = itemView;
        this.imageConfig = imageConfig;
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        bookmarkManager = ComponentHolder.INSTANCE.component.networkProvider.get();
        this.adapterState = adapterState;
    }

    @Override
    public final boolean canSwipe() {
        return false;
    }

    public final void bind(final AdResult adResult, boolean showTopBadge) {
        View.OnClickListener clickListener = new ViewHolderClickListener(this, adResult, 1);
        itemView.setOnClickListener(clickListener);

        imageGroup.setVisibility(View.INVISIBLE);
        String thumbnailUrl = adResult.listThumbnailUrl;
        if (TextUtils.isEmpty(thumbnailUrl)) {
            final List<String> dbImages = adResult.dbImageList;
            if (dbImages != null && !dbImages.isEmpty()) {
                thumbnailUrl = adResult.dbImageList.get(0);
            }
        }

        if (adResult.isHighlighted()) {
            final int colorHl = rootView.getResources().getColor(R.color.d03_ad_result_highlight_background_blue);
            rootView.setBackgroundColor(colorHl);
        } else {
            rootView.setBackground(null);
        }

        imageView.setVisibility(View.INVISIBLE);
        placeholderBackground.setBackgroundResource(LIST_PHOTO_PLACEHOLDER_DRAWABLE);
        placeholderGroup.setVisibility(View.VISIBLE);

        if(!TextUtils.isEmpty(thumbnailUrl)) {
            placeholderInfo.setVisibility(View.GONE);
            Glide.with(context)
                    .load(thumbnailUrl)
                    .apply(imageConfig)
                    .listener(new ImageLoadListener<Drawable>() {
                        @Override
                        public void onLoadFailed(ImageLoadException e) {
                            placeholderInfo.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onResourceReady(Object resource) {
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
                        }
                    })
                    .into(imageView);
        }

        desc.setText(adResult.getHeadline());

        String dateString = adResult.getDate();
        Date date = null;
        try {
            date = AppUtils.httpDateFormat.parse(dateString);
        } catch (ParseException ignore) {
        }
        this.date.setText(date == null ? "" : AppUtils.formatRelativeDate(date));

        boolean top = adResult.isTop() || adResult.isTopList() && showTopBadge;
        badgeTop.setVisibility( top ? View.VISIBLE : View.GONE);

        Date lastSearchDate = adResult.lastSearchDate;
        if (lastSearchDate == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -1);
            lastSearchDate = calendar.getTime();
        }
        badgeNew.setVisibility( date != null && lastSearchDate.before(date) ? View.VISIBLE : View.GONE);

        if (TextUtils.isEmpty(adResult.getDistance()) && TextUtils.isEmpty(adResult.getCity())) {
            distance.setText(adResult.location);
        } else if (TextUtils.equals(adResult.getDistance(), "0")) {
            distance.setText(adResult.getCity());
        } else {
            int roundedDistance = 0;
            String distanceString = adResult.getDistance();
            if (!TextUtils.isEmpty(distanceString)) {
                try {
                    roundedDistance = Math.round((float) Integer.parseInt(distanceString) / 1000f);
                    if (roundedDistance == 0) {
                        roundedDistance = 1;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            String distance = context.getString(R.string.explore_distance_format, roundedDistance, adResult.getCity());
            this.distance.setText(distance);
        }

        if(deliveryChip != null) {
            String deliveryOption = AppUtils.getDeliveryText(deliveryChip.getResources(), adResult);
            if(TextUtils.isEmpty(deliveryOption)) {
                deliveryChip.setVisibility(View.GONE);
            } else {
                deliveryChip.setText(deliveryOption);
                deliveryChip.setVisibility(View.VISIBLE);
            }
        }

        if (adResult.isAutoPush()) {
            price.setVisibility(View.INVISIBLE);
            autoPush.setVisibility(View.VISIBLE);
            if(deliveryChip != null) deliveryChip.setVisibility(View.GONE);
            autoPush.setEnabled( adResult.isAutoPushActive() );
        } else {
            price.setVisibility(View.VISIBLE);
            autoPush.setVisibility(View.INVISIBLE);
            price.setText(AppUtils.getPriceText(price.getResources(), adResult, false));
        }

        btnBookmark.setOnClickListener(new AdLoginClickListener(this, adResult));
        boolean isBusy = ((ObservePresenter) adapterState).currentObject == adResult;
        if(isBusy) {
            setBookmarkLoading(true);
        } else {
            setBookmarkLoading(false);
            btnBookmark.setImageResource(bookmarkManager.isSavedAd(adResult.getAdNumber()) ? R.drawable.ic_star_filled : R.drawable.ic_star_border);
        }
    }

    public final void setBookmarkLoading(boolean isBookmarkLoading) {
        if(isBookmarkLoading) {
            btnBookmark.setVisibility(View.INVISIBLE);
            pbBookmark.setVisibility(View.VISIBLE);
        } else {
            btnBookmark.setVisibility(View.VISIBLE);
            pbBookmark.setVisibility(View.INVISIBLE);
        }
    }

    static final int LIST_PHOTO_PLACEHOLDER_DRAWABLE = R.drawable.list_photo_placeholder;
}
