/*
 * Copies each view looked up by id in the inflated layout into the matching fragment field, and
 * sets those same fields back to null on unbind. Binding fails straight away if a layout id is
 * missing or holds a view of the wrong type.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;

public class InboxConversationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while the binding is active. unbind sets it to null to mark the binding as cleared.
     */
    public InboxConversationFragment target;

    /**
     * findRequiredView throws when the id is absent from the layout, and castView throws when the
     * view is not of the field's type. A layout change that breaks a field therefore fails in
     * onCreateView rather than later.
     */
    public InboxConversationFragment_ViewBinding(InboxConversationFragment inboxConversationFragment, View view) {
        this.target = inboxConversationFragment;
        inboxConversationFragment.previewCard = Utils.findRequiredView(view, R.id.inbox_chat_preview_card, "field 'previewCard'");
        inboxConversationFragment.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        inboxConversationFragment.previewAdDescription = Utils.castView(Utils.findRequiredView(view, R.id.inbox_chat_preview_ad_description, "field 'previewAdDescription'"), R.id.inbox_chat_preview_ad_description, "field 'previewAdDescription'", TextView.class);
        inboxConversationFragment.previewImage = Utils.castView(Utils.findRequiredView(view, R.id.inbox_chat_preview_image, "field 'previewImage'"), R.id.inbox_chat_preview_image, "field 'previewImage'", ImageView.class);
        inboxConversationFragment.inaktivIndicator = Utils.findRequiredView(view, R.id.inbox_chat_preview_inaktiv_indicator, "field 'inaktivIndicator'");
        inboxConversationFragment.previewPlaceholderGroup = Utils.castView(Utils.findRequiredView(view, R.id.inbox_chat_preview_placeholder_group, "field 'previewPlaceholderGroup'"), R.id.inbox_chat_preview_placeholder_group, "field 'previewPlaceholderGroup'", Group.class);
        inboxConversationFragment.addPhotoButton = Utils.findRequiredView(view, R.id.inbox_chat_button_add_photo, "field 'addPhotoButton'");
        inboxConversationFragment.messageInputLayout = Utils.castView(Utils.findRequiredView(view, R.id.inbox_chat_input_layout_message, "field 'messageInputLayout'"), R.id.inbox_chat_input_layout_message, "field 'messageInputLayout'", TextInputLayout.class);
        inboxConversationFragment.messageEditText = Utils.castView(Utils.findRequiredView(view, R.id.inbox_chat_input_message, "field 'messageEditText'"), R.id.inbox_chat_input_message, "field 'messageEditText'", TextInputEditText.class);
        inboxConversationFragment.sendMessageButton = Utils.findRequiredView(view, R.id.inbox_chat_button_send_message, "field 'sendMessageButton'");
    }

    @Override
    public final void unbind() {
        // Clears only the ten bound view fields; the fragment's adapter, message list and
        // presenter are left as they are. A second call finds target null and throws
        // IllegalStateException.
        InboxConversationFragment inboxConversationFragment = this.target;
        if (inboxConversationFragment != null) {
            this.target = null;
            inboxConversationFragment.previewCard = null;
            inboxConversationFragment.recyclerView = null;
            inboxConversationFragment.previewAdDescription = null;
            inboxConversationFragment.previewImage = null;
            inboxConversationFragment.inaktivIndicator = null;
            inboxConversationFragment.previewPlaceholderGroup = null;
            inboxConversationFragment.addPhotoButton = null;
            inboxConversationFragment.messageInputLayout = null;
            inboxConversationFragment.messageEditText = null;
            inboxConversationFragment.sendMessageButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
