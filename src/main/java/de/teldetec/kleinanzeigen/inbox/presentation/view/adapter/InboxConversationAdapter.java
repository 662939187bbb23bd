/*
 * Backs the chat RecyclerView with MessageModel rows plus an optional progress row at the end.
 * getItemViewType maps each message to a layout by sender side and attachment count, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder then chooses colours and hands
 * text, date and thumbnails to that holder. The message list is shared with the caller and is
 * changed by add, addAll and clear, each followed by its RecyclerView notification.
 * setOnImageClickListener must run before holders are created, because each image holder keeps the
 * listener it was built with.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.model.AttachmentModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.util.MessagingDateHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InboxConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any view type other than the progress and image ids falls into the text branch of
     * onCreateViewHolder.
     */
    private static final int VIEW_TYPE_PROGRESS_BAR = 106;
    private static final int VIEW_TYPE_MESSAGE_TEXT_RIGHT = 100;
    private static final int VIEW_TYPE_MESSAGE_TEXT_LEFT = 101;
    private static final int VIEW_TYPE_MESSAGE_IMAGE_HERO_RIGHT = 102;
    private static final int VIEW_TYPE_MESSAGE_IMAGE_HERO_LEFT = 103;
    private static final int VIEW_TYPE_MESSAGE_IMAGES_RIGHT = 104;
    private static final int VIEW_TYPE_MESSAGE_IMAGES_LEFT = 105;

    private Context context;

    /**
     * The caller's list itself, not a copy; getItems returns the same instance. add puts items at
     * index 0, and getOldestItem reads the last index.
     */
    private final ArrayList<MessageModel> mData;

    /**
     * Handed to image holders when they are created; later changes do not reach holders that
     * already exist.
     */
    private OnImageClickListener imageClickListener;
    private OnShowMoreClickListener showMoreClickListener;

    private boolean mShowProgressBar;

    /**
     * Multi-image rows crop to fill and then round the corners; the hero row applies only the
     * rounding, without CenterCrop.
     */
    private RequestOptions imagesTransformOptions;
    private RequestOptions heroTransformOptions;

    private int colorBubbleLeft;
    private int colorBubbleRight;

    private int colorPlaceholderLeft;
    private int colorPlaceholderRight;

    private int colorBubbleSystem;

    /**
     * onImageClicked gets the message id and the attachment's name; onImagesAllClicked comes from
     * the info button of the multi-image row.
     */
    public interface OnImageClickListener {
        void onImageClicked(String messageId, String attachmentId);
        void onImagesAllClicked();
    }

    public interface OnShowMoreClickListener {
        void onClick(String extendedText);
    }

    public static class ProgressBarViewHolder extends RecyclerView.ViewHolder {

        ProgressBarViewHolder(View itemView) {
            super(itemView);
        }

    }

    public InboxConversationAdapter(final Context context, final ArrayList<MessageModel> dataList, final boolean showProgressBar,
                                    final OnShowMoreClickListener showMoreClickListener) {

        this.context = context;
        final Resources resources = context.getResources();
        this.mData = dataList;
        this.mShowProgressBar = showProgressBar;
        this.showMoreClickListener = showMoreClickListener;

        final int cornerRadius = resources.getDimensionPixelSize(R.dimen.inbox_chat_image_corner);
        this.imagesTransformOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(cornerRadius));
        this.heroTransformOptions = new RequestOptions().transforms(new RoundedCorners(cornerRadius));

        this.colorBubbleLeft = resources.getColor(R.color.inbox_chat_bubble_left);
        this.colorBubbleRight = resources.getColor(R.color.inbox_chat_bubble_right);

        this.colorPlaceholderLeft = resources.getColor(R.color.inbox_chat_placeholder_left);
        this.colorPlaceholderRight = resources.getColor(R.color.inbox_chat_placeholder_right);

        this.colorBubbleSystem = resources.getColor(R.color.inbox_chat_bubble_system);
    }

    /**
     * This method is responsible for inflating the individual list item of the
     * recyclerview. After the view is inflates we return a new instance of our
     * view holder object.
     *
     * @param parent   the parent view group
     * @param viewType this will tell which layout to use depending on the view type
     * @return a new instance of the view holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view;


        switch (viewType) {
            case VIEW_TYPE_PROGRESS_BAR:
                // use to add a progress bar to the end of the RecyclerView
                // show when we are loading more [See showProgressBar() method]
                view = inflater.inflate(R.layout.list_progress_bar, parent, false);
                return new ProgressBarViewHolder(view);

            case VIEW_TYPE_MESSAGE_IMAGE_HERO_RIGHT:
            case VIEW_TYPE_MESSAGE_IMAGE_HERO_LEFT:
                // getLayoutResource takes 0 for the left layout and 1 for the right, and the same
                // mapping is used in all three branches.
                view = inflater.inflate(MessageImageHeroViewHolder.getLayoutResource(viewType == VIEW_TYPE_MESSAGE_IMAGE_HERO_LEFT ? 0 : 1), parent, false);
                return new MessageImageHeroViewHolder(view, heroTransformOptions, imageClickListener);

            case VIEW_TYPE_MESSAGE_IMAGES_RIGHT:
            case VIEW_TYPE_MESSAGE_IMAGES_LEFT:
                view = inflater.inflate(MessageImagesViewHolder.getLayoutResource(viewType == VIEW_TYPE_MESSAGE_IMAGES_LEFT ? 0 : 1), parent, false);
                return new MessageImagesViewHolder(view, imagesTransformOptions, imageClickListener);

            default:
                view = inflater.inflate(MessageTextViewHolder.getLayoutResource(viewType == VIEW_TYPE_MESSAGE_TEXT_LEFT ? 0 : 1), parent, false);
                return new MessageTextViewHolder(view);
        }

    }

    /**
     * This method is responsible for binding a layout with the data that we have
     * depending on current view type and position.
     *
     * @param holder   the holder of the view
     * @param position the items position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProgressBarViewHolder) {
            // in a case of progress bar,
            // we don't have to do anything
            return;
        }

        final MessageModel item = mData.get(position);

        final int bubbleColor;
        final int placeholderColor;

        // System messages take the system colour for both bubble and placeholder, whoever sent
        // them; otherwise the sender side picks the right or left pair.
        if (item.isSystemMessage()) {
            placeholderColor = bubbleColor = colorBubbleSystem;
        } else {
            if (item.isFromMe()) {
                bubbleColor = colorBubbleRight;
                placeholderColor = colorPlaceholderRight;
            } else {
                bubbleColor = colorBubbleLeft;
                placeholderColor = colorPlaceholderLeft;
            }
        }

        final String date = MessagingDateHelper.getFullCreatedDateTime(context, item.getCreated());

        // Image holders extend MessageTextViewHolder too, so this text binding runs for every
        // message row, not only text rows. System message text goes through getSpannableString,
        // and the third argument tells the holder whether there is any text to show.
        if (holder instanceof MessageTextViewHolder) {
            final CharSequence text;
            if (item.isSystemMessage()) {
                text = getSpannableString(item.getText().toString(), item.getExtendedText(), showMoreClickListener);
            } else {
                text = item.getText();
            }
            ((MessageTextViewHolder) holder).onBind(text, date, !TextUtils.isEmpty(text), bubbleColor);
        }

        final List<AttachmentModel> attachments = item.getAttachmentList();


        // The hero type is only chosen for exactly one attachment, so index 0 exists here; the
        // attachment's name is what the holder passes on as the attachment id.
        if (holder instanceof MessageImageHeroViewHolder) {
            final AttachmentModel attachment = attachments.get(0);
            ((MessageImageHeroViewHolder) holder).onBindImage(
                    item.getMessageId(),
                    attachment.getThumbnail(),
                    attachment.getName(),
                    placeholderColor);
        } else if (holder instanceof MessageImagesViewHolder) {
            // This type is chosen only for two or more attachments, so both indexes exist. Only
            // two thumbnails are shown; with 5 attachments, for example, imagesCount is 5 and
            // showButton is true.
            final AttachmentModel attachment01 = attachments.get(0);
            final AttachmentModel attachment02 = attachments.get(1);
            final int imagesCount = attachments.size();

            ((MessageImagesViewHolder) holder).onBindImage(
                    item.getMessageId(),
                    attachment01.getThumbnail(),
                    attachment01.getName(),
                    attachment02.getThumbnail(),
                    attachment02.getName(),
                    imagesCount,
                    imagesCount > 2,
                    placeholderColor);
        }
    }

    /**
     * This method is responsible for returning the number of items in our list
     */
    @Override
    public int getItemCount() {
        if (mShowProgressBar) {
            // items + progress bar
            return mData.size() + 1;
        } else {
            return mData.size();
        }
    }

    /**
     * This method will return the view type for the list item.
     *
     * @param position
     * @return type of view
     */
    @Override
    public int getItemViewType(int position) {
        // With 4 messages and the bar on, position 4 is the progress row and positions 0 to 3 are
        // messages.
        if (position == mData.size() && mShowProgressBar) {
            return VIEW_TYPE_PROGRESS_BAR;
        } else {
            return getMessageViewType(position);
        }
    }

    /**
     * Add an item of type MessageModel to our recyclerview and
     * update if refreshAll is equals to true
     *
     * @param mItem
     * @param refreshAll
     */
    public void add(final MessageModel mItem, boolean refreshAll) {
        // refreshAll chooses a full rebind instead of a single insertion notice at position 0.
        mData.add(0, mItem);
        if (refreshAll) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(0);
        }
    }

    /**
     * Counts messages only: with the progress row on, an item count of 1 means there are no
     * messages.
     */
    public boolean isEmpty() {
        if (mShowProgressBar) {
            return getItemCount() == 1;
        } else {
            return getItemCount() == 0;
        }
    }

    public boolean isShowingProgressBar() {
        return mShowProgressBar;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }


    /**
     * Reverses the caller's list in place, so the caller sees it reordered afterwards. atTheEnd
     * puts the batch after the existing items, otherwise before them. Example: mData [a, b],
     * mItems [x, y] and atTheEnd true give [a, b, y, x] and a range notice for positions 2 and 3.
     */
    public void addAll(final List<MessageModel> mItems, final boolean atTheEnd) {
        Collections.reverse(mItems);
        final boolean showProgress = mShowProgressBar;
        // The progress row is off during the insertion, so the range notice is issued while the
        // count holds messages only. It is restored only if it was on, and each toggle triggers a
        // full rebind.
        showProgressBar(false);
        int posStart = 0;
        if (atTheEnd) {
            posStart = mData.size();
        }
        mData.addAll(posStart, mItems);
        notifyItemRangeInserted(posStart, mItems.size());
        if (showProgress) {
            showProgressBar(true);
        }
    }


    public ArrayList<MessageModel> getItems() {
        return mData;
    }


    public void showProgressBar(boolean shouldShow) {
        if (mShowProgressBar != shouldShow) {
            mShowProgressBar = shouldShow;
            notifyDataSetChanged();
        }
    }


    public void setOnImageClickListener(final OnImageClickListener listener) {
        this.imageClickListener = listener;
    }


    /**
     * The list must not be empty; on an empty ArrayList, get(-1) throws IndexOutOfBoundsException.
     */
    public MessageModel getOldestItem() {
        return mData.get(mData.size() - 1);
    }


    /**
     * System messages always use the left text layout, whatever their attachments, so the image
     * branches of onBindViewHolder never see them. Otherwise 0 attachments give a text row, 1 a
     * hero row and 2 or more the two-image row, right for own messages and left for others.
     */
    private int getMessageViewType(final int position) {
        final MessageModel messageItem = mData.get(position);
        final boolean isUser = messageItem.isFromMe();

        if (messageItem.isSystemMessage()) {
            return VIEW_TYPE_MESSAGE_TEXT_LEFT;
        }

        switch (messageItem.getAttachmentList().size()) {
            case 0:
                return isUser ? VIEW_TYPE_MESSAGE_TEXT_RIGHT : VIEW_TYPE_MESSAGE_TEXT_LEFT;
            case 1:
                return isUser ? VIEW_TYPE_MESSAGE_IMAGE_HERO_RIGHT : VIEW_TYPE_MESSAGE_IMAGE_HERO_LEFT;
            default:
                return isUser ? VIEW_TYPE_MESSAGE_IMAGES_RIGHT : VIEW_TYPE_MESSAGE_IMAGES_LEFT;
        }
    }

    /**
     * Makes the first bracketed part of text tappable, handing extendedText to the listener, and
     * drops every bracket from the shown text.
     */
    private SpannableString getSpannableString(final String text, final String extendedText, final OnShowMoreClickListener listener) {

        final int start = text.indexOf("[");
        // the "[" is removed below, so the span ends one position earlier
        final int end = text.indexOf("]") - 1;

        // Without a "[" or a "]", or with the first "]" ahead of the "[", the text comes back
        // unchanged, brackets included.
        if (start == -1 || end < start) {
            return new SpannableString(text);
        }

        final String newText = text.replace("[", "").replace("]", "");

        final SpannableString span = new SpannableString(newText);

        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                listener.onClick(extendedText);
            }
        };
        // Worked example: "Tap [here] now" gives start 4 and end 8; newText is "Tap here now", and
        // the exclusive range 4 to 8 covers exactly "here".
        span.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

}
