/*
 * Shows one conversation as a reversed message list with an ad preview card above it and an input
 * panel below it, and passes every click and lifecycle step to the presenter. The presenter drives
 * the screen back through the view methods. The lifecycle order is what makes it work: onCreate
 * injects the presenter and hands it the saved state, onCreateView binds the views and builds the
 * adapter over a fresh message list, onViewCreated binds the presenter, and onActivityCreated
 * starts the first load only on a fresh start. After that, the scroll listener asks for older
 * pages using the oldest message's creation time. The image chooser's result comes back through
 * onActivityResult with request code 1, and dialogs are found again through fixed fragment-manager
 * tags.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.component.DaggerInboxComponent;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxConversationPresenter;
import de.teldetec.kleinanzeigen.inbox.presentation.view.InboxConversationView;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxGalleryActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxImageGridActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxSendImageActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxConversationAdapter;
import de.teldetec.kleinanzeigen.ui.dialog.BlockConversationDialog;

import app.dialog2.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Screen for one conversation. The presenter calls back into this fragment through the
 * InboxConversationView interface, bound in onViewCreated.
 */
public class InboxConversationFragment extends Fragment implements InboxConversationView {

    /**
     * The draft text. getMessageText reads it, clearMessage empties it and showImageChooser
     * forwards it. It is null once onDestroyView has unbound the views.
     */
    @BindView(R.id.inbox_chat_input_message)
    TextInputEditText messageEditText;
    /**
     * Injected in onCreate through DaggerInboxComponent. It must be set before any lifecycle
     * callback or click reaches it.
     */
    @Inject
    public InboxConversationPresenter presenter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.inbox_chat_button_send_message)
    View sendMessageButton;
    /**
     * Created in onCreateView. The scroll listener, getMessageList and both updateMessageList
     * methods dereference it, so none of them may run before the view exists.
     */
    public InboxConversationAdapter adapter;

    @BindView(R.id.inbox_chat_button_add_photo)
    View addPhotoButton;

    @BindView(R.id.inbox_chat_preview_inaktiv_indicator)
    View inaktivIndicator;

    @BindView(R.id.inbox_chat_input_layout_message)
    TextInputLayout messageInputLayout;
    /**
     * The backing list handed to the adapter. It is replaced with an empty list on every
     * onCreateView, so a recreated view starts with no messages.
     */
    public ArrayList<MessageModel> messages;

    @BindView(R.id.inbox_chat_preview_ad_description)
    TextView previewAdDescription;
    /**
     * Written by setAdInfo and read when the preview card is clicked. It stays 0 until setAdInfo
     * has run.
     */
    public long adId;

    @BindView(R.id.inbox_chat_preview_card)
    View previewCard;
    @BindView(R.id.inbox_chat_preview_image)
    ImageView previewImage;
    @BindView(R.id.inbox_chat_preview_placeholder_group)
    Group previewPlaceholderGroup;
    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Pages in older messages near the end of the adapter. With the reversed layout that end is
     * the top of the screen. Example: 50 items with last visible position 42 leaves 8, which is
     * under 10, so a load starts. The presenter drops requests while one is running.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Nothing to page while the list is empty or only shows the loading row
            if (!InboxConversationFragment.this.adapter.isEmpty()) {
                // This cast relies on the LinearLayoutManager installed in onCreateView.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager.getItemCount() - linearLayoutManager.findLastVisibleItemPosition() < 10) {
                    // The last adapter entry is the oldest, because new ones are inserted at
                    // index 0. Its creation time is the paging cursor.
                    long created = InboxConversationFragment.this.adapter.getOldestItem().getCreated();
                    InboxConversationFragment.this.presenter.loadOlderMessages(InboxConversationFragment.this.getConversationId(), created);
                }
            }
        }
    };

    public InboxConversationFragment() {
    }

    @Override
    public final void clearMessage() {
        this.messageEditText.setText("");
    }

    @Override
    public final String getConversationId() {
        // Without an arguments bundle the id is null. That null then flows into loading, paging,
        // sending and the activity result.
        if (getArguments() != null) {
            return getArguments().getString("InboxConversationFragment.conversationId");
        }
        return null;
    }

    @Override
    public final String getMessageText() {
        return this.messageEditText.getText().toString();
    }

    /**
     * Always makes the preview card visible. If there is an image URL, Glide center-crops it,
     * rounds its corners by the grid corner dimension and reports to PreviewImageListener; if
     * there is none, the placeholder group is shown instead. An inactive ad dims the image to 0.3
     * alpha and shows the inactive indicator, while an active ad restores alpha 1 and hides the
     * indicator.
     */
    @Override
    public final void setAdInfo(String imageUrl, String description, boolean active, long adId) {
        this.previewCard.setVisibility(View.VISIBLE);
        this.adId = adId;
        if (imageUrl != null) {
            BaseRequestOptions<?> request = Glide.with(getContext()).load(imageUrl);
            Transformation[] transformations = {new CenterCrop(),
                    new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner))};
            ((RequestBuilder) request.transform(new MultiTransformation<>(transformations)))
                    .listener(new PreviewImageListener(this)).into(this.previewImage);
        } else {
            this.previewPlaceholderGroup.setVisibility(View.VISIBLE);
        }
        this.previewAdDescription.setText(description);
        // The indicator is hidden first, so it stays visible only when the ad is inactive.
        this.inaktivIndicator.setVisibility(View.GONE);
        if (active) {
            this.previewImage.setAlpha(1.0f);
            this.inaktivIndicator.setVisibility(View.GONE);
            return;
        }
        this.previewImage.setAlpha(0.3f);
        this.inaktivIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public final void openAdDetails(long adId) {
        Intent viewIntent = new Intent(getActivity(), AdDetailActivity.class);
        // The detail screen receives the id as a decimal string, for example 123 becomes "123",
        // together with a flag saying it was opened from the inbox.
        viewIntent.putExtra("AdDetailActivity.adnumber", Long.toString(adId));
        viewIntent.putExtra("AdDetailActivity.isComingFromInbox", true);
        startActivity(viewIntent);
    }

    @Override
    public final void setSendMessagePanelEnabled(boolean enabled) {
        // The send button, the photo button and the input field are always switched together.
        this.sendMessageButton.setEnabled(enabled);
        this.addPhotoButton.setEnabled(enabled);
        this.messageInputLayout.setEnabled(enabled);
    }

    @Override
    public final void showBlocking(boolean show) {
        // When true, a spinner dialog with the blocking text is added under the tag
        // "SpinnerProgressDialog". When false, that tag is looked up and the dialog is dismissed
        // if found, so a false call with no dialog showing does nothing. Each true call adds its
        // own dialog, but a false call dismisses only the one the lookup returns.
        if (show) {
            String string = getString(R.string.blocking);
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("SpinnerProgressDialog.message", string);
            progressDialogFragment.setArguments(bundle);
            progressDialogFragment.show(getActivity().getSupportFragmentManager(), "SpinnerProgressDialog");
            return;
        }
        DialogFragment dialogFragment = (DialogFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag("SpinnerProgressDialog");
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    /**
     * The dialog reports the choice to the activity, which passes it to the presenter.
     */
    @Override
    public final void showBlockDialog(String userName) {
        // The user name reaches the dialog through its arguments under
        // "BlockConversationDialog.username". The tag used here is the one dismissBlockDialog
        // looks up.
        BlockConversationDialog blockConversationDialog = new BlockConversationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("BlockConversationDialog.username", userName);
        blockConversationDialog.setArguments(bundle);
        blockConversationDialog.show(getActivity().getSupportFragmentManager(), "BlockConversationDialog");
    }

    @Override
    public final void dismissBlockDialog() {
        DialogFragment dialogFragment = (DialogFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag("BlockConversationDialog");
        // If no dialog with that tag is showing, this method does nothing.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    /**
     * Null or empty text falls back to the generic error.
     */
    @Override
    public final void showError(String message) {
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.common_error_trylater_message);
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showNoTextHint() {
        Toast.makeText(getActivity(), R.string.enter_message_first, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showLoadingMessagesHint() {
        Toast.makeText(getActivity(), R.string.wait_until_messages_loaded, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showLoggedOutError() {
        // Passes null so that showError falls back to the generic try-later text.
        showError(null);
    }

    @Override
    public final void showLoadingMoreMessages(boolean isLoading) {
        // The flag is passed straight to the adapter's progress row.
        this.adapter.showProgressBar(isLoading);
    }

    @Override
    public final void addBlockAction(Menu menu) {
        // Adds the block entry to the overflow only, never as a toolbar button.
        // onOptionsItemSelected handles its id.
        menu.add(0, R.id.action_block_conversation, 0, R.string.action_block_user).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public final void backPressed() {
        getActivity().onBackPressed();
    }

    /**
     * Tells the list screen to drop this conversation, then closes.
     */
    @Override
    public final void exitAndRemoveConversation() {
        // RESULT_OK and the extras are set before finish, so the calling screen receives the
        // removal flag and this conversation's id.
        Intent data = new Intent();
        data.putExtra("InboxConversationFragmentremoveConversation", true);
        data.putExtra("InboxConversationFragmentconversationId", getConversationId());
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public final void showImageChooser() {
        Intent intent = new Intent(getActivity(), InboxSendImageActivity.class);
        intent.putExtra("InboxSendImageActivity.message", getMessageText());
        intent.putExtra("InboxSendImageActivity.conversationId", getConversationId());
        // The current draft and the conversation id travel to the send-image screen. The request
        // code 1 used here is the one onActivityResult matches.
        startActivityForResult(intent, 1);
    }

    @Override
    public final List<MessageModel> getMessageList() {
        // Read from the adapter, so this needs onCreateView to have run.
        return this.adapter.getItems();
    }

    /**
     * A page of older messages goes after the oldest one; newer messages go to the newest end.
     */
    @Override
    public final void updateMessageList(List<MessageModel> messageModels, boolean isOlderPage) {
        this.adapter.addAll(messageModels, isOlderPage);
    }

    @Override
    public final void updateMessageList(MessageModel messageModel) {
        // Because the layout is reversed, position 0 is the newest message and sits at the bottom
        // of the screen. The value is true only when that message is in view, and the adapter
        // receives it along with the new message.
        boolean atTop = ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0;
        this.adapter.add(messageModel, atTop);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Only a fresh start loads here; after recreation, the saved state already went to the
        // presenter in onCreate. null stands in for the cursor because no message exists yet to
        // give a creation time.
        if (bundle == null) {
            this.presenter.loadOlderMessages(getConversationId(), null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result of showImageChooser.
        if (requestCode == 1) {
            this.presenter.onSendMessageWithAttachmentFinished(resultCode, intent);
        }
    }

    /**
     * The presenter is injected here, but its view is only bound in onViewCreated.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DaggerInboxComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
        // The bundle is null on a fresh start. Otherwise it holds what the presenter wrote in
        // onSaveInstanceState.
        this.presenter.onCreate(bundle);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The menu is filled by the presenter, not from a menu resource.
        this.presenter.createActionBar(menu);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_inbox_conversation, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, inflate);
        this.messages = new ArrayList<>(0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // These lambdas read adId, the conversation id and the text at click time, not when the
        // listener is set.
        this.previewCard.setOnClickListener(view -> this.presenter.onClickAdLink(this.adId));
        this.addPhotoButton.setOnClickListener(view -> this.presenter.onClickAddPhoto());
        this.sendMessageButton.setOnClickListener(view -> this.presenter.onClickSend(getConversationId(), getMessageText()));
        // The layout's hint is cleared and the prompt is put on the edit text itself.
        this.messageInputLayout.setHint(null);
        this.messageEditText.setHint(getString(R.string.inbox_chat_enter_message));
        // A system message's "[...]" link shows its extended text.
        this.adapter = new InboxConversationAdapter(getContext(), this.messages, false,
                extendedText -> new AlertDialog.Builder(getActivity()).setMessage(extendedText)
                        .setPositiveButton(android.R.string.ok, null).show());
        // Both handlers pass the adapter's current items to the next screen. A click on a single
        // image also passes the message id and attachment id so the gallery can pick that image.
        this.adapter.setOnImageClickListener(new InboxConversationAdapter.OnImageClickListener() {
            @Override
            public void onImageClicked(String messageId, String attachmentId) {
                Intent intent = new Intent(getActivity(), InboxGalleryActivity.class);
                intent.putExtra("InboxGalleryActivity.imageName", attachmentId);
                intent.putExtra("InboxGalleryActivity.messageId", messageId);
                intent.putParcelableArrayListExtra("InboxGalleryActivity.messageList", adapter.getItems());
                startActivity(intent);
            }

            @Override
            public void onImagesAllClicked() {
                Intent intent = new Intent(getActivity(), InboxImageGridActivity.class);
                intent.putParcelableArrayListExtra("InboxImageGridActivity.messageModels", adapter.getItems());
                startActivity(intent);
            }
        });
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setHasFixedSize(true);
        // Paging hooks in here, so the scroll listener only fires once the adapter and layout
        // manager are in place.
        this.recyclerView.addOnScrollListener(this.scrollListener);
        // Top padding goes to the last adapter item and bottom padding to item 0. With the
        // reversed layout, those are the top and bottom of the screen.
        this.recyclerView.addItemDecoration(new ListPaddingDecoration(getResources().getDimensionPixelOffset(R.dimen.inbox_chat_list_padding_top), getResources().getDimensionPixelOffset(R.dimen.inbox_chat_list_padding_bottom)));
        // Newest message sits at the bottom
        linearLayoutManager.setReverseLayout(true);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null. A second unbind throws, and any view method that
        // touches those fields fails after this.
        this.unbinder.unbind();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Home acts as back. Block opens BlockConversationDialog with the other user's name.
        // Other items go to super.
        if (itemId != android.R.id.home) {
            // Only home and the block entry are consumed here. All other items return whatever
            // super returns.
            if (itemId != R.id.action_block_conversation) {
                return super.onOptionsItemSelected(menuItem);
            }
            // Blocking is left entirely to the presenter; this method only reports the click.
            this.presenter.onClickBlock();
            return true;
        }
        this.presenter.onClickBack();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The presenter receives the hosting activity on every resume.
        this.presenter.onResume(getActivity());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Whatever the presenter writes here comes back to it in onCreate after recreation.
        this.presenter.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with onStop. Opening a conversation also resets the badge counter.
        this.presenter.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with presenter.onStart.
        this.presenter.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after onCreateView and before onActivityCreated, so the view is bound before
        // the first load.
        this.presenter.bindView(this);
    }

    /**
     * Pads the list ends only. With 20 items, position 19 gets topPadding, position 0 gets
     * bottomPadding and the rest get none; a single item gets both.
     */
    public static final class ListPaddingDecoration extends RecyclerView.ItemDecoration {
        public final int topPadding;
        public final int bottomPadding;

        public ListPaddingDecoration(int topPadding, int bottomPadding) {
            this.topPadding = topPadding;
            this.bottomPadding = bottomPadding;
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            int position = recyclerView.getChildAdapterPosition(view);
            // This checks for a null adapter before reading the count, and otherwise gives 0 top
            // offset.
            rect.top = recyclerView.getAdapter() != null && position == recyclerView.getAdapter().getItemCount() - 1 ? this.topPadding : 0;
            rect.bottom = position == 0 ? this.bottomPadding : 0;
        }
    }
}
