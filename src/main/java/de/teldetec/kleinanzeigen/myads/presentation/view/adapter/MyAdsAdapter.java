/*
 * Feeds a RecyclerView with one flat list that mixes section headers, empty-section captions and
 * ad rows, plus an optional trailing progress row. items holds the untyped entries in display
 * order. getItemViewType derives each row's type from the entry's class, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it. moveAd shifts an ad between the
 * active and inactive sections and relies on updateSectionHeaderCount to keep header counts and
 * empty captions consistent. AdViewHolder shows one ad and turns its button presses into events on
 * the default EventBus; the event classes at the end carry the affected AdResult.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.adapter;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdUpsell;
import de.teldetec.kleinanzeigen.myads.presentation.view.AutoPushFrequencyAdapterProvider;
import de.teldetec.kleinanzeigen.myads.presentation.view.other.AutoPushChooser;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.ui.ViewHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

public final class MyAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids. The value 1 is not used, and VIEWTYPE_PROGRESS is only returned for positions
     * past the end of items.
     */
    private static final int VIEWTYPE_HEADER = 0;
    private static final int VIEWTYPE_AD = 2;
    private static final int VIEWTYPE_EMPTY_SECTION = 3;
    private static final int VIEWTYPE_PROGRESS = 4;

    /**
     * Section ids, stored in SectionHeader.kind and EmptySection.sectionType and compared against
     * them by the lookup methods.
     */
    public static final int SECTION_ACTIVE = 2;
    public static final int SECTION_INACTIVE = 3;

    /**
     * The two sections of the list; each maps to SECTION_ACTIVE or SECTION_INACTIVE.
     */
    public enum Type {
        ACTIVE, INACTIVE
    }

    /**
     * Per-row state kept next to the ad. frequency overrides the ad's own auto-push frequency once
     * the user changes it, and progressVisible shows the progress overlay until clearProgress
     * resets it.
     */
    public static final class AdItem {
        public final AdResult ad;
        public Integer frequency;
        public boolean progressVisible;

        public AdItem(AdResult ad) {
            this.ad = ad;
            this.frequency = null;
            this.progressVisible = false;
        }
    }

    /**
     * Caption row shown under a header whose count is zero; sectionType ties it to that section so
     * updateSectionHeaderCount can remove it again.
     */
    public static final class EmptySection {
        public final String caption;
        public final int sectionType;

        public EmptySection(String caption, int sectionType) {
            this.caption = caption;
            this.sectionType = sectionType;
        }
    }

    /**
     * When kind is 1, format is shown verbatim; otherwise it is formatted with count. For example,
     * a format of "Active (%d)" with count 3 shows "Active (3)".
     */
    public static final class SectionHeader {
        public final String format;
        public final int kind;
        public int count;

        public SectionHeader(String format, int kind, int count) {
            this.format = format;
            this.kind = kind;
            this.count = count;
        }
    }

    /**
     * Holds SectionHeader, EmptySection and AdItem objects. An index in this list equals the
     * adapter position; the footer row has no entry here.
     */
    public final ArrayList items;
    public final Context context;
    public final RequestOptions placeholderOptions;
    /**
     * Supplies the frequency adapter for auto-push choosers. While it is null, setItem leaves
     * every chooser hidden.
     */
    public AutoPushFrequencyAdapterProvider listener;
    /**
     * Passed to every bound AdViewHolder as the second argument of updateAutoPushState.
     */
    public boolean autoPushActive;
    /**
     * When true, one extra position after the last entry shows the progress row.
     */
    public boolean hasFooter;

    public MyAdsAdapter(FragmentActivity context) {
        this.items = new ArrayList(5);
        this.context = context;
        // Shared by all ad holders, so every thumbnail load uses the same placeholder.
        this.placeholderOptions = new RequestOptions().placeholder(R.drawable.ic_placeholder_list);
        hasFooter = false;
    }

    @Override
    public int getItemCount() {
        // For example, 5 entries with a footer give 6 positions, and position 5 is then the
        // progress row.
        return hasFooter ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the footer position reaches here, because positions below items.size() index real
        // entries.
        if (position >= items.size()) {
            return VIEWTYPE_PROGRESS;
        }
        Object o = items.get(position);
        if (o instanceof AdItem) {
            return VIEWTYPE_AD;
        }
        if (o instanceof SectionHeader) {
            return VIEWTYPE_HEADER;
        }
        if (o instanceof EmptySection) {
            return VIEWTYPE_EMPTY_SECTION;
        }
        // Unknown entry types fall back to the ad row type.
        return VIEWTYPE_AD;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The footer has no entry in items, so returning here keeps items.get within range.
        if (viewType == VIEWTYPE_PROGRESS) {
            return;
        }

        Object o = items.get(position);
        switch (viewType) {
            case VIEWTYPE_HEADER:
                SectionHeaderViewHolder headerHolder = (SectionHeaderViewHolder) holder;
                SectionHeader header = (SectionHeader) o;
                String headerText = header.kind == 1
                        ? header.format
                        : String.format(header.format, header.count);
                headerHolder.headerText.setText(headerText);
                break;
            case VIEWTYPE_EMPTY_SECTION:
                EmptySectionViewHolder emptyHolder = (EmptySectionViewHolder) holder;
                EmptySection emptySection = (EmptySection) o;
                emptyHolder.caption.setText(emptySection.caption);
                break;
            case VIEWTYPE_AD:
                AdViewHolder adHolder = (AdViewHolder) holder;
                AdItem item = (AdItem) o;
                // Every ad row is bound with the adapter-wide flag, so changing autoPushActive
                // only shows up after a rebind.
                adHolder.setItem(item, autoPushActive);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Context context = parent.getContext();
        LayoutInflater inflater;
        // Any unrecognised view type falls through to the ad row via default.
        switch (viewType) {
            case VIEWTYPE_HEADER:
                inflater = LayoutInflater.from(context);
                View headerView = inflater.inflate(R.layout.section_header, parent, false);
                viewHolder = new SectionHeaderViewHolder(headerView);
                break;
            case VIEWTYPE_AD:
            default:
                inflater = LayoutInflater.from(parent.getContext());
                View adView = inflater.inflate(R.layout.row_myads, parent, false);
                // The adapter passes itself so the holder can read the current listener at bind
                // time, not at creation.
                viewHolder = new AdViewHolder(adView, this, placeholderOptions);
                break;
            case VIEWTYPE_EMPTY_SECTION:
                inflater = LayoutInflater.from(context);
                View emptyView = inflater.inflate(R.layout.row_myads_section_empty, parent, false);
                viewHolder = new EmptySectionViewHolder(emptyView);
                break;
            case VIEWTYPE_PROGRESS:
                View progressBarView = LayoutInflater.from(context).inflate(R.layout.list_progress_bar, parent, false);
                viewHolder = new ProgressBarViewHolder(progressBarView);
                break;
        }
        return viewHolder;
    }

    /**
     * Any value other than SECTION_ACTIVE gets the inactive caption. This method does not notify
     * the RecyclerView, so callers must refresh.
     */
    public final void insertEmptySection(int index, int eitherSECTION_ACTIVE_or_SECTION_INACTIVE) {
        items.add(index,
                new EmptySection(context.getString(eitherSECTION_ACTIVE_or_SECTION_INACTIVE == SECTION_ACTIVE
                        ? R.string.myads_caption_ads_active_empty
                        : R.string.myads_caption_ads_inactive_empty), eitherSECTION_ACTIVE_or_SECTION_INACTIVE));
    }

    /**
     * Resets the progress flag on every ad entry and redraws the whole list.
     */
    public final void clearProgress() {
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof AdItem) {
                AdItem ai = (AdItem) obj;
                ai.progressVisible = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first AdItem whose ad is equal by equals(), or -1 if there is none;
     * headers and captions are skipped.
     */
    public final int indexOfAd(AdResult ad) {
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof AdItem) {
                AdItem ai = (AdItem) obj;
                if (ai.ad.equals(ad)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the first header whose kind matches, or -1 if that section has no header.
     */
    public final int indexOfSectionHeader(int sectionType) {
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof SectionHeader) {
                SectionHeader header = (SectionHeader) obj;
                if (header.kind == sectionType) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Adds diff to a header's count and keeps the empty caption in sync. For example, count 1 with
     * diff -1 gives 0 and inserts the caption right after the header, while count 0 with diff 1
     * removes that section's caption. A missing header makes the call do nothing, and there is no
     * notify here.
     */
    public final void updateSectionHeaderCount(int diff, int sectionType) {
        int indexOfHeader = indexOfSectionHeader(sectionType);
        if (indexOfHeader == -1) {
            return;
        }

        SectionHeader header = (SectionHeader) items.get(indexOfHeader);
        int previousCount = header.count;
        int newCount = previousCount + diff;

        if (previousCount == 0 && newCount > 0) {
            // Remove empty section
            int emptySHeaderIdx = -1;
            for (int i = 0; i < items.size(); i++) {
                Object obj = items.get(i);
                if (obj instanceof EmptySection) {
                    EmptySection emptySection = (EmptySection) obj;
                    if (emptySection.sectionType == sectionType) {
                        emptySHeaderIdx = i;
                        break;
                    }
                }
            }
            if (emptySHeaderIdx != -1) {
                items.remove(emptySHeaderIdx);
            }
        } else if (previousCount != 0 && newCount == 0) {
            // Insert empty section
            insertEmptySection(indexOfHeader + 1, sectionType);
        }

        header.count = newCount;
    }

    /**
     * @param ad   The updated AdResult.
     * @param type SECTION_ACTIVE or SECTION_INACTIVE.
     */
    public final void moveAd(AdResult ad, int type) {
        // Ads not in the list are ignored, and this check runs before anything changes.
        int currIdx = indexOfAd(ad);
        if (currIdx == -1) {
            return;
        }

        boolean targetSectionActive = type == SECTION_ACTIVE;
        // Progress overlays are cleared on every path below, including the early return.
        clearProgress();

        // If the ad's state already matches the target section, the row stays where it is. Callers
        // must therefore pass the ad with isActive still describing the section it came from; it
        // is flipped further down.
        if (targetSectionActive && ad.isActive() || !targetSectionActive && !ad.isActive()) {
            return;
        }

        items.remove(currIdx);
        // The source section is the opposite of type, so moving to active decrements the inactive
        // header.
        updateSectionHeaderCount(-1,
                type != SECTION_INACTIVE ? SECTION_INACTIVE : SECTION_ACTIVE);

        // Stays -1 if the moved ad's date cannot be parsed, which sends the ad to the top of its
        // section below.
        int insertIdx = -1;
        try {
            // The target section is kept newest first: the loop stops at the first ad of that
            // section dated before the moved ad.
            Date adDate = TeldetecHelper.FORMATTER1.parse(ad.getDate());

            int afterLastIdx = -1;
            int i = 0;
            // Example: target ads sit at 3 and 4 and are newer, and the one at 5 is older, so the
            // loop breaks at i=5 and the ad goes to 5. If 5 were newer too and the list ended
            // there, i reaches items.size() and afterLastIdx 6 is used.
            for (; i < items.size(); i++) {
                Object obj = items.get(i);
                if (obj instanceof AdItem) {
                    AdItem ai = (AdItem) obj;
                    // Only ads whose active flag equals the target flag are compared. The moved ad
                    // was already removed, so it is never compared with itself.
                    if (ai.ad.isActive() == targetSectionActive) {
                        try {
                            Date compareDate = TeldetecHelper.FORMATTER1.parse(ai.ad.getDate());
                            if (compareDate.before(adDate)) {
                                break;
                            }
                            // Marks the slot after the last same-section ad that is not older. Ads
                            // with unparseable dates are skipped without moving this mark.
                            afterLastIdx = i + 1;
                        } catch (ParseException ignored) {
                        }
                    }
                }
            }
            // Without an older ad, insert after the last one of the section
            insertIdx = i < items.size() ? i : afterLastIdx;
        } catch (ParseException ignored) {
        }

        if (insertIdx == -1) { // No position found, insert directly after the section header
            // This is reached when the target section has no ads or the date failed to parse. If
            // even the header is missing, only the removal is reported, and the ad stays out of
            // the list.
            int insertAfterHeaderIdx = indexOfSectionHeader(type);
            if (insertAfterHeaderIdx == -1) {
                notifyItemRemoved(currIdx);
                return;
            }
            insertIdx = insertAfterHeaderIdx + 1;
        }
        // Flipped only now, so that the early check above saw the old state and later lookups see
        // the ad in its new section.
        ad.setActive(targetSectionActive);
        // A new AdItem drops the old row's saved frequency and progress flag.
        items.add(insertIdx, new AdItem(ad));
        updateSectionHeaderCount(1, type);
        // Header count updates may have inserted or removed caption rows, which shifts positions,
        // so the whole list is refreshed.
        notifyDataSetChanged();
    }

    /**
     * Holds one ad row. It rebuilds all of the row's visibility state on each setItem and posts
     * one event per user action.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Number views inside the three counter layouts, found once here and filled on each bind.
         */
        public final TextView foundCount;
        public final TextView openedCount;
        public final TextView bookmarkedCount;
        @BindView(R.id.row_myads_found_counter)
        LinearLayout llFoundCounter;
        @BindView(R.id.row_myads_clicked_counter)
        LinearLayout llOpenedCounter;
        @BindView(R.id.row_myads_bookmarked_counter)
        LinearLayout llBookmarkedCounter;
        @BindView(R.id.row_myads_open_ad)
        View spaceOpenAd;
        @BindView(R.id.row_myads_renew_btn)
        View btnRenew;
        @BindView(R.id.row_myads_edit_btn)
        View btnEdit;
        @BindView(R.id.row_myads_activate_btn)
        View btnActivate;
        @BindView(R.id.row_myads_deactivate_btn)
        View btnDeactivate;
        @BindView(R.id.row_myads_delete_btn)
        View btnDelete;
        @BindView(R.id.row_myads_inactive_overlay)
        FrameLayout flInactiveOverlay;
        @BindView(R.id.row_myads_pb_overlay)
        FrameLayout flProgressBar;
        @BindView(R.id.row_myads_ad_image)
        ImageView ivImage;
        @BindView(R.id.row_myads_description)
        TextView tvDescription;
        @BindView(R.id.row_myads_price)
        TextView tvPrice;
        @BindView(R.id.row_myads_ad_status_image)
        ImageView ivStatus;
        @BindView(R.id.row_myads_ad_status)
        TextView tvStatus;
        @BindView(R.id.row_myads_date)
        TextView tvDate;
        @BindView(R.id.row_myads_ad_number)
        TextView tvAdNumber;
        @BindView(R.id.row_myads_upsell_frame_layout)
        FrameLayout flUpsell;
        @BindView(R.id.row_myads_upsell_btn)
        Button btnUpsell;
        @BindView(R.id.row_myads_upsell_layout)
        LinearLayout llUpsell;
        @BindView(R.id.row_myads_upsell_option)
        TextView upsellOption;
        @BindView(R.id.row_myads_upsell_expired_layout)
        LinearLayout llUpsellExpired;
        @BindView(R.id.row_myads_upsell_expired_btn)
        Button btnUpsellExpired;
        @BindView(R.id.row_myads_upsell_expired_option)
        TextView upsellOptionExpired;
        @BindView(R.id.row_myads_autopush_chooser)
        AutoPushChooser autoPushChooser;

        public final Context context;
        public final RequestOptions requestOptions;
        /**
         * The owning adapter, read at bind time for its frequency provider.
         */
        public final MyAdsAdapter listener;
        /**
         * The default EventBus; every action from this row is posted to it.
         */
        public final EventBus settings;
        /**
         * Set by setItem. Click handlers read it when clicked, so a recycled holder always acts on
         * the entry bound last.
         */
        public AdItem item;

        public AdViewHolder(View itemView, MyAdsAdapter listener, RequestOptions requestOptions) {
            super(itemView);
            // Must run first, because the counter lookups below read fields that this call fills.
            ButterKnife.bind(this, itemView);

            context = itemView.getContext();
            settings = EventBus.getDefault();
            this.listener = listener;
            this.requestOptions = requestOptions;

            foundCount = llFoundCounter.findViewById(R.id.number);
            openedCount = llOpenedCounter.findViewById(R.id.number);
            bookmarkedCount = llBookmarkedCounter.findViewById(R.id.number);

            ((TextView) llFoundCounter.findViewById(R.id.text))
                    .setText(R.string.myads_found);
            ((TextView) llOpenedCounter.findViewById(R.id.text))
                    .setText(R.string.myads_opened);
            ((TextView) llBookmarkedCounter.findViewById(R.id.text))
                    .setText(R.string.myads_bookmarked);

            // Each action posts an event for the bound item's ad; MyAdsPresenter handles them.
            spaceOpenAd.setOnClickListener(v -> settings.post(new ClickEvent(item.ad)));
            btnDelete.setOnClickListener(v -> settings.post(new DeleteEvent(item.ad)));
            btnRenew.setOnClickListener(v -> settings.post(new RenewEvent(item.ad)));
            btnEdit.setOnClickListener(v -> settings.post(new EditEvent(item.ad)));
            btnActivate.setOnClickListener(v -> settings.post(new ActivateEvent(item.ad)));
            btnDeactivate.setOnClickListener(v -> settings.post(new DeactivateEvent(item.ad)));
            flInactiveOverlay.setOnClickListener(v -> settings.post(new ClickEvent(item.ad)));
            btnUpsell.setOnClickListener(v -> settings.post(new UpsellEvent(item.ad)));
            btnUpsellExpired.setOnClickListener(v -> settings.post(new UpsellEvent(item.ad)));
            // A single listener per holder, which reads item at call time just like the click
            // handlers.
            autoPushChooser.setListener(new AdAutoPushListener());
        }

        /**
         * Turns the chooser's actions into events for the bound item's ad.
         */
        public final class AdAutoPushListener implements AutoPushChooser.AutoPushListener {

            @Override
            public void onAutoPushResume(int frequency) {
                settings.post(new AutoPushResumeEvent(item.ad, frequency));
            }

            @Override
            public void onAutoPushPause() {
                settings.post(new AutoPushPauseEvent(item.ad));
            }

            @Override
            public void onFrequencyChange(int frequency) {
                // The item keeps the new frequency so a rebind shows what was just posted.
                item.frequency = frequency;
                settings.post(new AutoPushChangeFrequencyEvent(item.ad, frequency));
            }
        }

        // Makes the view and all of its parents visible.
        public static void showWithParents(View view) {
            // Walks up while the parent is a ViewGroup, so every hidden ancestor becomes visible
            // before the view itself; containers hidden earlier in setItem are re-shown this way.
            for (ViewParent par = view.getParent(); par instanceof ViewGroup; par = par.getParent()) {
                ((ViewGroup) par).setVisibility(View.VISIBLE);
            }
            view.setVisibility(View.VISIBLE);
        }

        /**
         * Every visibility this touches is set on each call, because a recycled holder still
         * carries the previous ad's state.
         */
        public void setItem(AdItem item, boolean autoPushActive) {
            this.item = item;

            AdResult ad = item.ad;

            // Load thumbnail
            if (ad.getListThumbnailUrl() != null) {
                // Uses the adapter's shared options, so the list placeholder shows until the
                // thumbnail arrives.
                Glide.with(context)
                        .load(ad.getListThumbnailUrl())
                        .apply(requestOptions)
                        .into(ivImage);
            } else {
                // Clearing cancels any pending Glide load for this recycled view, so an earlier
                // ad's image cannot replace the fallback later.
                Glide.with(context).clear(ivImage);
                ivImage.setImageResource(R.drawable.ic_placeholder_list_no_images);
            }

            // Button activate/deactivate
            if (item.ad.isActive()) {
                // INVISIBLE rather than GONE keeps the button's space, so the row layout doesn't
                // shift between states.
                btnDeactivate.setVisibility(View.VISIBLE);
                btnActivate.setVisibility(View.INVISIBLE);
            } else {
                btnDeactivate.setVisibility(View.INVISIBLE);
                btnActivate.setVisibility(View.VISIBLE);
            }

            // Text fields
            tvDescription.setText(ad.getHeadline());

            Date date;
            try {
                // If the date cannot be parsed, the date field is left empty rather than failing
                // the bind.
                date = TeldetecHelper.FORMATTER1.parse(ad.getDate());
            } catch (ParseException ex) {
                date = null;
            }
            String text = date == null ? "" : TeldetecHelper.getDateTextForDetail(date);
            tvDate.setText(text);

            tvAdNumber.setText(ad.getAdNumber());

            // Overlays
            flInactiveOverlay.setVisibility(View.GONE);
            // Clarify takes priority over proofreading. Either state replaces the price with a
            // status line, but only clarify adds the inactive overlay.
            if (ad.isStatusClarify() || ad.isProofReading()) {

                tvPrice.setVisibility(View.GONE);
                ViewHelper.setViewVisibility(View.VISIBLE, ivStatus, tvStatus);

                if (ad.isStatusClarify()) {
                    tvStatus.setText(R.string.in_check);
                    flInactiveOverlay.setVisibility(View.VISIBLE);
                } else if (ad.isProofReading()) {
                    tvStatus.setText(R.string.in_progress);
                }

            } else {

                tvPrice.setVisibility(View.VISIBLE);
                ViewHelper.setViewVisibility(View.GONE, ivStatus, tvStatus);

                // The price text is only built for ads that are not in a status state.
                tvPrice.setText(TeldetecHelper.getFullPriceText(tvPrice.getResources(), ad, true));
            }

            String caption;

            // All three counters use the same myads_count format with the ad's respective number.
            caption = context.getString(R.string.myads_count, ad.getCountFound());
            foundCount.setText(caption);

            caption = context.getString(R.string.myads_count, ad.getCountOpened());
            openedCount.setText(caption);

            caption = context.getString(R.string.myads_count, ad.getCountBookmarked());
            bookmarkedCount.setText(caption);

            // Autopush chooser, upsell and renew button
            ViewHelper.setViewVisibility(View.GONE, flUpsell, llUpsell, llUpsellExpired, btnRenew, btnUpsell, autoPushChooser);

            // Everything in this block was hidden just above, and at most one branch shows its
            // views again. showWithParents also re-shows any hidden ancestors of the chosen view.
            if (ad.hasAdUpsells()) {
                AdUpsell upsell = ad.getActiveAdUpsell();
                // Without an active upsell, the first list entry is shown as expired. This
                // requires getAdUpsellList to be non-empty whenever hasAdUpsells is true.
                if (upsell == null) {
                    upsellOptionExpired.setText(ad.getAdUpsellList().get(0).getDescription());
                    showWithParents(llUpsellExpired);
                } else {
                    upsellOption.setText(upsell.getDescription());
                    showWithParents(llUpsell);
                }
            } else if (ad.getShowUpsellButton()) {
                showWithParents(btnUpsell);
                btnRenew.setVisibility(View.VISIBLE);
            } else {
                // A null value means the ad has no auto-push state, so the chooser stays hidden
                // and renew is not offered.
                Boolean autoPushEnabled = ad.getAutoPushActive();
                if (autoPushEnabled != null) {
                    // The holder's listener is the MyAdsAdapter that onCreateViewHolder passes.
                    AutoPushFrequencyAdapterProvider callbacks = listener.listener;
                    // Without a frequency provider, nothing is shown in this branch, not even
                    // renew.
                    if (callbacks != null) {
                        autoPushChooser.setAdapter(callbacks.getFrequencyAdapter());
                        autoPushChooser.updateAutoPushState(autoPushEnabled, autoPushActive);
                        autoPushChooser.setStatusText(ad.getAutoPushDescription());
                        // A frequency changed on this row wins over the ad's stored value until
                        // the AdItem is replaced, for example by moveAd.
                        autoPushChooser.setFrequency(item.frequency != null
                                ? item.frequency : ad.getAutoPushFrequency());
                        showWithParents(autoPushChooser);
                        // Renew appears next to the chooser only while auto-push is off.
                        if (!autoPushEnabled) {
                            btnRenew.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Follows the item's flag, which stays set until clearProgress resets it.
            if (item.progressVisible) {
                flProgressBar.setVisibility(View.VISIBLE);
            } else {
                flProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Base of every posted event; ad is the AdResult of the row that was acted on.
     */
    public static class AdEntry {
        public final AdResult ad;

        public AdEntry(AdResult ad) {
            this.ad = ad;
        }
    }

    /**
     * Carries the frequency the chooser reports when auto-push is resumed.
     */
    public static final class AutoPushResumeEvent extends AdEntry {
        public final int frequency;

        public AutoPushResumeEvent(AdResult ad, int frequency) {
            super(ad);
            this.frequency = frequency;
        }
    }

    /**
     * Posted after the row's AdItem has already stored the new frequency.
     */
    public static final class AutoPushChangeFrequencyEvent extends AdEntry {
        public final int frequency;

        public AutoPushChangeFrequencyEvent(AdResult ad, int frequency) {
            super(ad);
            this.frequency = frequency;
        }
    }

    public static final class DeleteEvent extends AdEntry {
        public DeleteEvent(AdResult ad) {
            super(ad);
        }
    }

    public static final class DeactivateEvent extends AdEntry {
        public DeactivateEvent(AdResult ad) {
            super(ad);
        }
    }

    public static final class ActivateEvent extends AdEntry {
        public ActivateEvent(AdResult ad) {
            super(ad);
        }
    }

    public static final class RenewEvent extends AdEntry {
        public RenewEvent(AdResult ad) {
            super(ad);
        }
    }

    public static final class EditEvent extends AdEntry {
        public EditEvent(AdResult ad) {
            super(ad);
        }
    }

    public static final class ClickEvent extends AdEntry {
        public ClickEvent(AdResult ad) {
            super(ad);
        }
    }

    public static final class UpsellEvent extends AdEntry {
        public UpsellEvent(AdResult ad) {
            super(ad);
        }
    }

    public static final class AutoPushPauseEvent extends AdEntry {
        public AutoPushPauseEvent(AdResult ad) {
            super(ad);
        }
    }

    /**
     * The header text is filled from SectionHeader in onBindViewHolder.
     */
    public static final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView headerText;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.tv_header);
        }
    }

    /**
     * Shows the caption of an EmptySection entry.
     */
    public static final class EmptySectionViewHolder extends RecyclerView.ViewHolder {

        public final TextView caption;

        public EmptySectionViewHolder(View itemView) {
            super(itemView);
            caption = itemView.findViewById(R.id.caption);
        }
    }

    /**
     * The footer row needs no binding; onBindViewHolder returns before touching it.
     */
    public static final class ProgressBarViewHolder extends RecyclerView.ViewHolder {

        public ProgressBarViewHolder(View itemView) {
            super(itemView);
        }

    }
}
