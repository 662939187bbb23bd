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

import b3.g_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.n_2;

import dateutil.DateUtil;

import de.teldetec.kleinanzeigen.R;

import h0.f_2;

import java.util.ArrayList;

import k3.b0_2;
import k3.i_2;

import app.inbox.chat.InboxItemClickListener;
import app.inbox.chat.InboxItemSelectListener;

import messages.model.TransferItem;

/**
 * Lists conversations, plus one extra progress row at the end while showProgress is true. View
 * type 0 is a conversation row and type 1 is the progress row.
 */
public final class InboxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<TransferItem> items;
    public final g_2<Bitmap> imageTransformation;
    public final int readTextColor;
    public final int titleTextColor;
    public final int unreadTextColor;
    public final Typeface regularTypeface;
    public final Typeface mediumTypeface;
    public boolean showProgress;
    public AdapterListener listener;
    public ConversationClickListener clickListener;
    public int selectedCount;

    /**
     * Keeps the caller's list itself, so later changes to it must be followed by notify calls and,
     * where selection changed, by updateSelectedCount.
     */
    public InboxListAdapter(ArrayList<TransferItem> items, Context context) {
        this.items = items;
        showProgress = false;

        // Center crop followed by rounded corners
        imageTransformation = new g_2<>(
                new i_2(),
                new b0_2(context.getResources().getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner)));
        // Typefaces and colours are resolved once here and reused by every bind.
        regularTypeface = f_2.b(context, R.font.roboto_regular);
        mediumTypeface = f_2.b(context, R.font.roboto_medium);

        readTextColor = context.getResources().getColor(R.color.inbox_conversation_text_read);
        titleTextColor = context.getResources().getColor(R.color.text_title);
        unreadTextColor = context.getResources().getColor(R.color.inbox_conversation_text_unread);

        // Counts the items that are already selected in the list passed in.
        updateSelectedCount();
    }

    @Override
    public final int getItemCount() {
        // Example: with 20 items and showProgress set, there are 21 rows, and position 20 is the
        // progress row.
        return showProgress ? items.size() + 1 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the extra progress row can have a position past the data, so it alone gets type 1.
        if (position < items.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows show no data and are left unbound.
        if (holder instanceof ConversationViewHolder) {
            TransferItem conversation = items.get(position);

            // New listeners are made on every bind so that each captures the item now at this
            // position. The position passed for selection is the one current at bind time.
            final InboxItemClickListener listener = new InboxItemClickListener(this, conversation);
            holder.itemView.setOnClickListener(listener);

            final ConversationViewHolder viewHolder = (ConversationViewHolder) holder;
            viewHolder.selectButton.setOnClickListener(new InboxItemSelectListener(this, conversation, position));

            // The placeholder is shown on every bind because a recycled holder may still have it
            // hidden from an earlier load. ConversationImageTarget hides it again once this row's
            // image arrives.
            viewHolder.imagePlaceholder.setVisibility(View.VISIBLE);

            // With a null or empty URL no image request is made.
            if (!TextUtils.isEmpty(conversation.remoteUrl)) {
                ((n_2) com.bumptech.glide.b_2.f(viewHolder.context.getApplicationContext()).d(conversation.remoteUrl).r(viewHolder.imageTransformation, true)).w(
                        new ConversationImageTarget(viewHolder)).A(viewHolder.imageView);
            }

            viewHolder.nameCaption.setText(conversation.path);
            viewHolder.adDescription.setText(conversation.localPath);

            // An archived entry without message text gets a stock photos line instead. Starred,
            // which also selects the read styling below, picks which of the two texts is used.
            if (TextUtils.isEmpty(conversation.file.id) && conversation.file.archived) {
                viewHolder.lastMessage.setText(conversation.file.starred ? R.string.inbox_photos_message : R.string.inbox_new_photos_message);
            } else {
                viewHolder.lastMessage.setText(conversation.file.id);
            }

            viewHolder.dateTime.setText(DateUtil.format(conversation.finishedAt, viewHolder.context, "dd.MM.yyyy"));

            // Status 1 and 3 mark a pending selection change that is animated once
            boolean multiMode = conversation.status == 1 || conversation.status == 3;
            // Animates from the opposite state into the current one. When selecting, the overlay
            // and background fade in over 100 ms and the check grows from 0 to full size over 150
            // ms. Deselecting runs the same steps in reverse.
            if (multiMode) {
                boolean selected = conversation.isDone();
                float from = selected ? 0 : 1;
                float to = selected ? 1 : 0;
                viewHolder.selectionOverlay.setAlpha(from);
                viewHolder.selectionOverlay.animate().alpha(to).setDuration(100).start();
                viewHolder.selectionBackground.setAlpha(from);
                viewHolder.selectionBackground.animate().alpha(to).setDuration(100).start();
                viewHolder.selectionCheck.setScaleX(from);
                viewHolder.selectionCheck.setScaleY(from);
                viewHolder.selectionCheck.animate().scaleX(to).scaleY(to).setDuration(150).start();
                viewHolder.selectionView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectionOverlay.setAlpha(1);
                viewHolder.selectionBackground.setAlpha(1);
                viewHolder.selectionCheck.setScaleX(1);
                viewHolder.selectionCheck.setScaleY(1);
                viewHolder.selectionView.setVisibility(conversation.isDone() ? View.VISIBLE : View.GONE);
            }

            // The pending animation has been played, fall back to the settled status
            if (conversation.status == 1) {
                // Binding changes the model here: 1 becomes 0 and 3 becomes 2. A later rebind of
                // the same item therefore shows the settled state without animating again.
                conversation.status = 0;
            } else if (conversation.status == 3) {
                conversation.status = 2;
            }

            // Starred items get the read styling; all others are drawn as unread, with the
            // indicator showing.
            if (conversation.file.starred) {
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

            // Only a status equal to ACTIVE, in any letter case, is shown at full opacity.
            // Anything else, null included, is dimmed to 30% and shows the inactive badge.
            if ("ACTIVE".equalsIgnoreCase(conversation.mimeType)) {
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
        // Any view type other than 1 inflates a conversation row.
        if (viewType != 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_inbox_conversation, parent, false);
            return new ConversationViewHolder(imageTransformation, view, context);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.list_progress_bar, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    /**
     * Matches against each item's name and returns the first index found, or -1. The id must not
     * be null.
     */
    public final int indexOfId(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only items whose selection differs are changed, and each of them is notified on its own.
     * selectedCount is left as it was, so call updateSelectedCount afterwards.
     */
    public final void setAllSelected(boolean selected) {
        for (int i = 0; i < items.size(); i++) {
            TransferItem conversation = items.get(i);
            if (conversation.isDone() != selected) {
                conversation.setStatus(selected, false);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Recounts from zero over the whole list, so the result holds after any mix of changes.
     */
    public final void updateSelectedCount() {
        this.selectedCount = 0;
        for (int i = 0; i < items.size(); i++) {
            TransferItem conversation = items.get(i);
            if (conversation.isDone()) {
                selectedCount++;
            }
        }
    }

    public interface ConversationClickListener {
    }

    public interface AdapterListener {
    }

    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter.
     */
    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final g_2<Bitmap> imageTransformation;
        @BindView
        TextView adDescription;
        @BindView
        TextView dateTime;
        @BindView
        ImageView imageView;
        @BindView
        TextView lastMessage;
        @BindView
        TextView nameCaption;
        @BindView
        Group imagePlaceholder;
        @BindView
        View selectButton;
        @BindView
        View unreadIndicator;
        @BindView
        View inactiveIndicator;
        @BindView
        View selectionOverlay;
        @BindView
        View selectionCheck;
        @BindView
        View selectionBackground;
        @BindView
        Group selectionView;

        /**
         * The image transformation is the one instance created by the adapter and shared by all
         * holders.
         */
        public ConversationViewHolder(g_2<Bitmap> imageTransformation, View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
            this.imageTransformation = imageTransformation;
        }
    }
}
