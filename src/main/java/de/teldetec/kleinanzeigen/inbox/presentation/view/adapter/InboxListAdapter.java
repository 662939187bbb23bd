/*
 * Adapter for the inbox conversation list: view type 0 is a conversation row, and type 1 is a
 * progress row placed after the items while showProgress is true. Binding a row fills its texts
 * and ad image, sends whole-row taps to clickListener, and gives it a select button that flips the
 * model's selection, recounts selectedCount and tells listener. Selection state lives on the
 * ConversationModel objects in items, which the adapter shares with its caller; selectedCount is
 * refreshed only where updateSelectedCount is called.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationModel;
import de.teldetec.kleinanzeigen.util.MessagingDateHelper;

import java.util.ArrayList;

public final class InboxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by reference; every position below items.size() is a conversation row.
     */
    public final ArrayList<ConversationModel> items;
    /**
     * Built once and handed to every conversation holder, so all rows share one transformation.
     */
    public final MultiTransformation<Bitmap> imageTransformation;
    public final int readTextColor;
    public final int titleTextColor;
    public final int unreadTextColor;
    public final Typeface regularTypeface;
    public final Typeface mediumTypeface;
    /**
     * Changing this changes getItemCount by one, and RecyclerView expects a matching insert or
     * remove notification for that position.
     */
    public boolean showProgress;
    /**
     * Told about select-button taps with the new selection state; may be null.
     */
    public AdapterListener listener;
    /**
     * Receives whole-row taps; may be null and is checked at click time.
     */
    public ConversationClickListener clickListener;
    /**
     * Number of selected items as of the last updateSelectedCount call.
     */
    public int selectedCount;

    public InboxListAdapter(ArrayList<ConversationModel> items, Context context) {
        this.items = items;
        showProgress = false;

        // Center crop followed by rounded corners
        imageTransformation = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner)));
        // Fonts and colors are read once from the context passed here and reused for every row.
        regularTypeface = ResourcesCompat.getFont(context, R.font.roboto_regular);
        mediumTypeface = ResourcesCompat.getFont(context, R.font.roboto_medium);

        readTextColor = context.getResources().getColor(R.color.inbox_conversation_text_read);
        titleTextColor = context.getResources().getColor(R.color.text_title);
        unreadTextColor = context.getResources().getColor(R.color.inbox_conversation_text_unread);

        // Items may already carry selection flags, so the count is taken from the list right away
        // instead of starting at zero.
        updateSelectedCount();
    }

    @Override
    public final int getItemCount() {
        // With showProgress the extra last position is the progress row: 5 items give 6 positions,
        // and position 5 is the spinner.
        return showProgress ? items.size() + 1 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Any position past the items is the progress row; while showProgress is false no such
        // position is asked for.
        if (position < items.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows have nothing to bind.
        if (holder instanceof ConversationViewHolder) {
            ConversationModel conversation = items.get(position);

            // New listeners are made on every bind so that each captures the item now at this
            // position. The position passed for selection is the holder's current one.
            holder.itemView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onConversationClicked(conversation);
                }
            });

            final ConversationViewHolder viewHolder = (ConversationViewHolder) holder;
            viewHolder.selectButton.setOnClickListener(view -> {
                // Flipping the selection and moving the counter belong together; selectedCount
                // must match the number of selected items.
                conversation.setSelected(!conversation.isSelected(), true);
                updateSelectedCount();
                // The position is read when the tap happens, because the holder may have moved
                // since it was bound; the rebind redraws the selection views from the model.
                notifyItemChanged(viewHolder.getAdapterPosition());
                if (listener != null) {
                    // Reports the state after the flip.
                    listener.onConversationSelected(conversation.isSelected());
                }
            });

            // Reset on every bind so a recycled row never keeps a hidden placeholder from its last
            // item; ConversationImageTarget hides it again once the new image is ready.
            viewHolder.imagePlaceholder.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(conversation.getAdPic())) {
                // Uses the holder's shared transformation, and the attached listener hides the
                // placeholder on success.
                Glide.with(viewHolder.context.getApplicationContext()).load(conversation.getAdPic()).transform(viewHolder.imageTransformation)
                        .listener(new ConversationImageTarget(viewHolder)).into(viewHolder.imageView);
            } else {
                // With no picture, clear cancels any load still pending for this recycled view and
                // empties it, so the previous item's image does not stay visible.
                Glide.with(viewHolder.context.getApplicationContext()).clear(viewHolder.imageView);
            }

            viewHolder.nameCaption.setText(conversation.getFromTitle());
            viewHolder.adDescription.setText(conversation.getAdTitle());

            // An entry with attachments but without message text gets a stock photos line instead.
            // The read flag, which also selects the read styling below, picks which of the two
            // texts is used.
            if (TextUtils.isEmpty(conversation.getLatestMessage().getMessage()) && conversation.getLatestMessage().hasAttachments()) {
                viewHolder.lastMessage.setText(conversation.getLatestMessage().isRead() ? R.string.inbox_photos_message : R.string.inbox_new_photos_message);
            } else {
                viewHolder.lastMessage.setText(conversation.getLatestMessage().getMessage());
            }

            // Uses the conversation's updated time rather than a time taken from the latest
            // message.
            viewHolder.dateTime.setText(MessagingDateHelper.getShortCreatedDateTime(viewHolder.context, conversation.getUpdated()));

            // A pending selection change is animated once
            boolean multiMode = conversation.isSelectAnimate();
            if (multiMode) {
                boolean selected = conversation.isSelected();
                // The direction follows the new state: selecting fades the overlay and background
                // in from 0 to 1 over 100 ms and grows the check from zero size over 150 ms, and
                // deselecting runs the same steps from 1 back to 0.
                float from = selected ? 0 : 1;
                float to = selected ? 1 : 0;
                viewHolder.selectionOverlay.setAlpha(from);
                viewHolder.selectionOverlay.animate().alpha(to).setDuration(100).start();
                viewHolder.selectionBackground.setAlpha(from);
                viewHolder.selectionBackground.animate().alpha(to).setDuration(100).start();
                viewHolder.selectionCheck.setScaleX(from);
                viewHolder.selectionCheck.setScaleY(from);
                viewHolder.selectionCheck.animate().scaleX(to).scaleY(to).setDuration(150).start();
                // The group stays visible during a deselect as well, so the fade-out can be seen;
                // the next bind without the animate flag hides it.
                viewHolder.selectionView.setVisibility(View.VISIBLE);
            } else {
                // A recycled row may still hold an animation's end values of 0, so alpha and scale
                // go back to full before visibility alone decides.
                viewHolder.selectionOverlay.setAlpha(1);
                viewHolder.selectionBackground.setAlpha(1);
                viewHolder.selectionCheck.setScaleX(1);
                viewHolder.selectionCheck.setScaleY(1);
                viewHolder.selectionView.setVisibility(conversation.isSelected() ? View.VISIBLE : View.GONE);
            }

            // The pending animation has been played, fall back to the settled status
            // Binding changes the model here, so a later rebind of the same item shows the settled
            // state without animating again.
            conversation.clearSelectAnimate();

            // Read conversations get the read styling; all others are drawn as unread, with the
            // indicator showing.
            if (conversation.getLatestMessage().isRead()) {
                // Both branches set every styled view, so a recycled row never keeps the styling
                // of its previous item.
                viewHolder.nameCaption.setTextColor(titleTextColor);
                viewHolder.lastMessage.setTextColor(readTextColor);
                viewHolder.lastMessage.setTypeface(regularTypeface);
                viewHolder.unreadIndicator.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.nameCaption.setTextColor(unreadTextColor);
                viewHolder.lastMessage.setTextColor(unreadTextColor);
                viewHolder.lastMessage.setTypeface(mediumTypeface);
                viewHolder.unreadIndicator.setVisibility(View.VISIBLE);
            }

            // Inactive ads dim the image to 30% opacity and show the inactive indicator; active
            // ones reset both, which recycled rows need.
            if (conversation.isAdActive()) {
                viewHolder.imageView.setAlpha(1f);
                viewHolder.inactiveIndicator.setVisibility(View.GONE);
            } else {
                viewHolder.imageView.setAlpha(0.3f);
                viewHolder.inactiveIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Any type other than 1 builds a conversation row, matching the 0 that getItemViewType
        // returns for items.
        if (viewType != 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_inbox_conversation, parent, false);
            // The parent's context is kept in the holder and later used for Glide and for date
            // formatting.
            return new ConversationViewHolder(imageTransformation, view, context);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.list_progress_bar, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    /**
     * Linear search by conversation id that returns -1 when no item matches; id must not be null,
     * since equals is called on it.
     */
    public final int indexOfId(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getConversationId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only items whose flag differs are changed and notified, so a list already in the requested
     * state triggers no rebinds. selectedCount is left as it was; updateSelectedCount refreshes
     * it.
     */
    public final void setAllSelected(boolean selected) {
        for (int i = 0; i < items.size(); i++) {
            ConversationModel conversation = items.get(i);
            if (conversation.isSelected() != selected) {
                conversation.setSelected(selected, false);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Recounts from zero on each call, so repeated calls give the same result: 3 selected out of
     * 10 items gives 3. It walks the whole list, and it runs on every select-button tap.
     */
    public final void updateSelectedCount() {
        this.selectedCount = 0;
        for (int i = 0; i < items.size(); i++) {
            ConversationModel conversation = items.get(i);
            if (conversation.isSelected()) {
                selectedCount++;
            }
        }
    }

    /**
     * Called with the tapped row's model.
     */
    public interface ConversationClickListener {
        void onConversationClicked(ConversationModel conversation);
    }

    /**
     * Called with the selection state after a select-button tap.
     */
    public interface AdapterListener {
        void onConversationSelected(boolean selected);
    }

    /**
     * Progress row holder; the adapter binds nothing to it.
     */
    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A non-static inner class, so each holder also holds a reference to its adapter.
     */
    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        /**
         * The same instance as the adapter's imageTransformation, passed in when the holder is
         * created.
         */
        public final MultiTransformation<Bitmap> imageTransformation;
        @BindView(R.id.row_inbox_conversation_ad_description)
        TextView adDescription;
        @BindView(R.id.row_inbox_conversation_date_caption)
        TextView dateTime;
        @BindView(R.id.row_inbox_conversation_image)
        ImageView imageView;
        @BindView(R.id.row_inbox_conversation_message_caption)
        TextView lastMessage;
        @BindView(R.id.row_inbox_conversation_name_caption)
        TextView nameCaption;
        @BindView(R.id.row_inbox_conversation_placeholder_group)
        Group imagePlaceholder;
        @BindView(R.id.row_inbox_conversation_selection_btn)
        View selectButton;
        @BindView(R.id.row_inbox_conversation_unread_indicator)
        View unreadIndicator;
        @BindView(R.id.row_inbox_conversation_inaktiv_indicator)
        View inactiveIndicator;
        @BindView(R.id.row_inbox_conversation_selection_overlay)
        View selectionOverlay;
        @BindView(R.id.row_inbox_conversation_selection_check)
        View selectionCheck;
        @BindView(R.id.row_inbox_conversation_selection_background)
        View selectionBackground;
        @BindView(R.id.row_inbox_conversation_selection_group)
        Group selectionView;

        public ConversationViewHolder(MultiTransformation<Bitmap> imageTransformation, View itemView, Context context) {
            super(itemView);
            // Fills the @BindView fields from itemView before onBindViewHolder reads any of them.
            ButterKnife.bind(this, itemView);
            this.context = context;
            this.imageTransformation = imageTransformation;
        }
    }
}
