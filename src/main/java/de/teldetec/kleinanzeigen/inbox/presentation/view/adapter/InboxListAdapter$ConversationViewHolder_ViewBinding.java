/*
 * Connects a conversation row's views to the fields of its view holder. The constructor looks up
 * each id under the source view, casting where the field has a narrower type than View, and unbind
 * nulls every one of those fields again. The binding keeps the holder as its target until unbind
 * runs; unbind may be called once, and a second call throws.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class InboxListAdapter$ConversationViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; unbind uses that to detect a repeated call.
     */
    public InboxListAdapter.ConversationViewHolder target;

    public InboxListAdapter$ConversationViewHolder_ViewBinding(InboxListAdapter.ConversationViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws, naming the quoted field, when the id is missing under source,
        // so a layout that drops one of these ids fails here when the holder is built.
        target.nameCaption = Utils.castView(Utils.findRequiredView(source, R.id.row_inbox_conversation_name_caption, "field 'nameCaption'"), R.id.row_inbox_conversation_name_caption, "field 'nameCaption'", TextView.class);
        target.lastMessage = Utils.castView(Utils.findRequiredView(source, R.id.row_inbox_conversation_message_caption, "field 'lastMessage'"), R.id.row_inbox_conversation_message_caption, "field 'lastMessage'", TextView.class);
        target.adDescription = Utils.castView(Utils.findRequiredView(source, R.id.row_inbox_conversation_ad_description, "field 'adDescription'"), R.id.row_inbox_conversation_ad_description, "field 'adDescription'", TextView.class);
        target.dateTime = Utils.castView(Utils.findRequiredView(source, R.id.row_inbox_conversation_date_caption, "field 'dateTime'"), R.id.row_inbox_conversation_date_caption, "field 'dateTime'", TextView.class);
        target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.row_inbox_conversation_image, "field 'imageView'"), R.id.row_inbox_conversation_image, "field 'imageView'", ImageView.class);
        // The placeholder and selection fields are ConstraintLayout Groups, so their views are
        // cast to Group; castView throws if the layout holds a different type at that id.
        target.imagePlaceholder = Utils.castView(Utils.findRequiredView(source, R.id.row_inbox_conversation_placeholder_group, "field 'imagePlaceholder'"), R.id.row_inbox_conversation_placeholder_group, "field 'imagePlaceholder'", Group.class);
        // Fields typed as plain View need only the lookup, no cast.
        target.selectButton = Utils.findRequiredView(source, R.id.row_inbox_conversation_selection_btn, "field 'selectButton'");
        target.unreadIndicator = Utils.findRequiredView(source, R.id.row_inbox_conversation_unread_indicator, "field 'unreadIndicator'");
        target.inactiveIndicator = Utils.findRequiredView(source, R.id.row_inbox_conversation_inaktiv_indicator, "field 'inactiveIndicator'");
        target.selectionOverlay = Utils.findRequiredView(source, R.id.row_inbox_conversation_selection_overlay, "field 'selectionOverlay'");
        target.selectionCheck = Utils.findRequiredView(source, R.id.row_inbox_conversation_selection_check, "field 'selectionCheck'");
        target.selectionBackground = Utils.findRequiredView(source, R.id.row_inbox_conversation_selection_background, "field 'selectionBackground'");
        // The selection group is the view that onBindViewHolder shows or hides to mark a row as
        // selected.
        target.selectionView = Utils.castView(Utils.findRequiredView(source, R.id.row_inbox_conversation_selection_group, "field 'selectionView'"), R.id.row_inbox_conversation_selection_group, "field 'selectionView'", Group.class);
    }

    @Override
    public final void unbind() {
        InboxListAdapter.ConversationViewHolder target = this.target;
        // Clearing target before the fields means a repeat call fails here instead of nulling the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means the holder no longer keeps the row's views alive after
        // unbinding.
        target.nameCaption = null;
        target.lastMessage = null;
        target.adDescription = null;
        target.dateTime = null;
        target.imageView = null;
        target.imagePlaceholder = null;
        target.selectButton = null;
        target.unreadIndicator = null;
        target.inactiveIndicator = null;
        target.selectionOverlay = null;
        target.selectionCheck = null;
        target.selectionBackground = null;
        target.selectionView = null;
    }
}
