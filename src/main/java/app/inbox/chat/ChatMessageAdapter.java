/*
 * Feeds a RecyclerView with chat messages, optionally followed by one loading row. getItemViewType
 * maps each position to a code from 100 to 106 using the message's starred and deleted flags and
 * its attachment count. onCreateViewHolder inflates the left, right, image or progress layout for
 * that code, and onBindViewHolder fills in the bubble colours, text, date caption and images.
 * Colours and image options are resolved once in the constructor. The messages list is kept by
 * reference, so changes to it or to loading must be followed by the adapter's notify calls to keep
 * counts and types consistent.
 */
package app.inbox.chat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import crashreport.nativebridge.TaskCallback;

import dates.DateFormatter;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.MultiActionClickListener;

import messages.model.Attachment;
import messages.model.InboxMessage;

import movement.ClickMovementMethod;

import java.util.ArrayList;
import java.util.List;

import k3.b0_2;

public final class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ChatActionsListener chatListener;
    /**
     * Colour pairs: starred messages use the system colour for both bubble and placeholder,
     * deleted ones use the right pair, and all others use the left pair.
     */
    public final int leftBubbleColor;
    public final int leftPlaceholderColor;
    public final ArrayList<InboxMessage> messages;
    /**
     * When true, one extra progress row follows the last message.
     */
    public boolean loading;
    /**
     * Both are built from the chat image corner size. Hero rows get roundedImageOptions, and
     * multi-image rows get roundedOptions, which adds one more transform before the corner one.
     */
    public final s3.h_2 roundedImageOptions;
    public final s3.h_2 roundedOptions;
    public final int rightBubbleColor;
    public final int rightPlaceholderColor;
    public final int systemBubbleColor;
    /**
     * Not set by the constructor, so any holder created before it is assigned receives null.
     */
    public ChatImageListener imageListener;

    /**
     * Neither interface declares methods. The TaskCallback passed to the constructor is stored as
     * the actions listener, and ClickableMessageSpan casts it back.
     */
    public interface ChatActionsListener {
    }

    public interface ChatImageListener {
    }

    /**
     * Holder for the loading row. onBindViewHolder binds nothing for it.
     */
    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Reads the corner size and all five colours from resources once. loading starts false.
     */
    public ChatMessageAdapter(Context context, ArrayList arrayList, TaskCallback taskCallback) {
        this.context = context;
        Resources resources = context.getResources();
        this.messages = arrayList;
        this.loading = false;
        this.chatListener = taskCallback;
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.inbox_chat_image_corner);
        this.roundedOptions = new s3.h_2().u(new k3.i_2(), new b0_2(dimensionPixelSize));
        this.roundedImageOptions = new s3.h_2().u(new b0_2(dimensionPixelSize));
        this.leftBubbleColor = resources.getColor(R.color.inbox_chat_bubble_left);
        this.rightBubbleColor = resources.getColor(R.color.inbox_chat_bubble_right);
        this.leftPlaceholderColor = resources.getColor(R.color.inbox_chat_placeholder_left);
        this.rightPlaceholderColor = resources.getColor(R.color.inbox_chat_placeholder_right);
        this.systemBubbleColor = resources.getColor(R.color.inbox_chat_bubble_system);
    }

    @Override
    public final int getItemCount() {
        // Example: 5 messages give a count of 5, or 6 while loading, with the progress row at
        // position 5.
        boolean isLoading = this.loading;
        ArrayList arrayList = this.messages;
        if (isLoading) {
            return arrayList.size() + 1;
        }
        return arrayList.size();
    }

    /**
     * Codes: 100 is a deleted text row, 101 any other text row, 102/104 deleted with one or
     * several attachments, 103/105 the same when not deleted, and 106 the loading row.
     */
    @Override
    public final int getItemViewType(int position) {
        ArrayList arrayList = this.messages;
        // Only the position just past the last message, and only while loading, is the progress
        // row.
        if (position == arrayList.size() && this.loading) {
            return 106;
        }
        InboxMessage inboxMessage = (InboxMessage) arrayList.get(position);
        // Starred messages are always 101, whatever their attachments. A non-deleted message
        // without attachments also falls through to 101. Example: not starred, not deleted, 3
        // attachments gives 105.
        if (!inboxMessage.starred) {
            int size = inboxMessage.attachments.size();
            if (inboxMessage.deleted) {
                if (size == 0) {
                    return 100;
                }
                return size == 1 ? 102 : 104;
            } else if (size != 0) {
                return size == 1 ? 103 : 105;
            }
        }
        return 101;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean isProgress = holder instanceof ProgressViewHolder;
        // Starts from the left colours. The progress row skips all binding.
        int bubbleColor = this.leftBubbleColor;
        int placeholderColor = this.leftPlaceholderColor;
        if (!isProgress) {
            InboxMessage inboxMessage = (InboxMessage) this.messages.get(position);
            boolean isStarred = inboxMessage.starred;
            int systemColor = this.systemBubbleColor;
            // Starred takes precedence over deleted, matching the order in getItemViewType.
            if (isStarred) {
                bubbleColor = systemColor;
                placeholderColor = bubbleColor;
            } else if (inboxMessage.deleted) {
                bubbleColor = this.rightBubbleColor;
                placeholderColor = this.rightPlaceholderColor;
            }
            String formattedDate = DateFormatter.format(inboxMessage.sentAt, this.context, "dd.MM.yyyy, HH:mm");
            boolean isTextHolder = holder instanceof MessageBaseViewHolder;
            ChatActionsListener chatActionsListener = this.chatListener;
            if (isTextHolder) {
                CharSequence charSequence;
                if (inboxMessage.starred) {
                    String date;
                    CharSequence charSequence2 = inboxMessage.bodyText;
                    String bodyString = charSequence2.toString();
                    date = inboxMessage.date;
                    // Example: "Tap [here] now" gives indexOf 4 and indexOf2 9 - 1 = 8. Removing
                    // the brackets yields "Tap here now", where 4..8 is "here"; the -1 makes up
                    // for the removed opening bracket.
                    int indexOf = bodyString.indexOf("[");
                    int indexOf2 = bodyString.indexOf("]") - 1;
                    // A missing '[' gives -1, and a missing ']' gives indexOf2 = -2, below any
                    // found '['. Both cases show the text plain with no span.
                    if (indexOf == -1 || indexOf2 < indexOf) {
                        charSequence = new SpannableString(bodyString);
                    } else {
                        // the span covers the text that stood between the brackets
                        charSequence2 = bodyString.replace("[", "").replace("]", "");
                        SpannableString spannableString = new SpannableString(charSequence2);
                        // The span carries the message's date field, which ClickableMessageSpan
                        // shows in a dialog when tapped.
                        spannableString.setSpan(new ClickableMessageSpan(chatActionsListener, date), indexOf, indexOf2, 33);
                        charSequence = spannableString;
                    }
                } else {
                    charSequence = inboxMessage.bodyText;
                }
                MessageBaseViewHolder messageBaseViewHolder = (MessageBaseViewHolder) holder;
                // Null or empty text hides the text view, leaving only the tinted bubble and the
                // caption.
                boolean hasText = !TextUtils.isEmpty(charSequence);
                ColorStateList valueOf = ColorStateList.valueOf(bubbleColor);
                u0.e_2.a(messageBaseViewHolder.sentBubbleCorner, valueOf);
                u0.e_2.a(messageBaseViewHolder.messageBubble, valueOf);
                TextView textView2 = messageBaseViewHolder.text;
                if (hasText) {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText(charSequence);
                    textView2.setMovementMethod(ClickMovementMethod.INSTANCE);
                } else {
                    textView2.setVisibility(View.GONE);
                }
                messageBaseViewHolder.caption.setText(formattedDate);
            }
            // Image holders read attachments by index: hero rows need at least one, multi-image
            // rows at least two. The view type chosen from the same list ensures this.
            List list = inboxMessage.attachments;
            if (holder instanceof HeroImageViewHolder) {
                Attachment attachment = (Attachment) list.get(0);
                HeroImageViewHolder heroImageViewHolder = (HeroImageViewHolder) holder;
                String messageId = inboxMessage.id;
                String url = attachment.downloadUrl;
                // Falls back to the thumbnail URL when the download URL is null or empty; the same
                // rule applies to both images below.
                if (url == null || url.isEmpty()) {
                    url = attachment.thumbnailUrl;
                }
                String title = attachment.title;
                heroImageViewHolder.bindImage(heroImageViewHolder.image, heroImageViewHolder.placeholder, heroImageViewHolder.placeholderView, heroImageViewHolder.button, messageId, url, title, placeholderColor);
            } else if (holder instanceof MultiImageViewHolder) {
                Attachment firstAttachment = (Attachment) list.get(0);
                Attachment secondAttachment = (Attachment) list.get(1);
                int size = list.size();
                MultiImageViewHolder multiImageViewHolder = (MultiImageViewHolder) holder;
                String messageId = inboxMessage.id;
                String firstUrl = firstAttachment.downloadUrl;
                if (firstUrl == null || firstUrl.isEmpty()) {
                    firstUrl = firstAttachment.thumbnailUrl;
                }
                String firstTitle = firstAttachment.title;
                String secondUrl = secondAttachment.downloadUrl;
                if (secondUrl == null || secondUrl.isEmpty()) {
                    secondUrl = secondAttachment.thumbnailUrl;
                }
                String secondTitle = secondAttachment.title;
                // More than two attachments show the info group with the total count and an
                // all-images button. Example: 5 attachments put 5 into the caption format. With
                // exactly two, the group is hidden.
                boolean hasMoreImages = size > 2;
                ((MessageViewHolder) multiImageViewHolder).bindImage(multiImageViewHolder.firstImage, multiImageViewHolder.firstPlaceholder, multiImageViewHolder.firstPlaceholderView, multiImageViewHolder.firstButton, messageId, firstUrl, firstTitle, placeholderColor);
                ((MessageViewHolder) multiImageViewHolder).bindImage(multiImageViewHolder.secondImage, multiImageViewHolder.secondPlaceholder, multiImageViewHolder.secondPlaceholderView, multiImageViewHolder.secondButton, messageId, secondUrl, secondTitle, placeholderColor);
                Group group = multiImageViewHolder.infoGroup;
                if (hasMoreImages) {
                    TextView textView = multiImageViewHolder.infoCaption;
                    textView.setText(textView.getContext().getString(R.string.inbox_chat_info_images_count_format, Integer.valueOf(size)));
                    group.setVisibility(View.VISIBLE);
                    multiImageViewHolder.allImagesButton.setOnClickListener(new MultiActionClickListener(2, multiImageViewHolder));
                    return;
                }
                group.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        // isRight picks the right layout for 100, 102 and 104 and the left one for 101, 103 and
        // 105. Any unlisted code, including 100, inflates the right text row.
        int isRight = 1;
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        View inflate;
        switch (viewType) {
            case 102:
            case 103:
                isRight = viewType == 103 ? 0 : 1;
                inflate = from.inflate(isRight != 0 ? R.layout.row_message_image_hero_right : R.layout.row_message_image_hero_left, recyclerView, false);
                return new HeroImageViewHolder(inflate, this.roundedImageOptions, this.imageListener);
            case 104:
            case 105:
                isRight = viewType == 105 ? 0 : 1;
                inflate = from.inflate(isRight != 0 ? R.layout.row_message_images_right : R.layout.row_message_images_left, recyclerView, false);
                return new MultiImageViewHolder(inflate, this.roundedOptions, this.imageListener);
            case 106:
                inflate = from.inflate(R.layout.list_progress_bar, recyclerView, false);
                return new ProgressViewHolder(inflate);
            default:
                if (viewType == 101) {
                    isRight = 0;
                }
                inflate = from.inflate(isRight != 0 ? R.layout.row_message_text_right : R.layout.row_message_text_left, recyclerView, false);
                return new MessageBaseViewHolder(inflate);
        }
    }
}
