package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import de.greenrobot.event.EventBus;

import android.content.Context;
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

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.inbox.chat.ChatMessageAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import crashreport.nativebridge.TaskCallback;

import app.inbox.callback.InboxConversationClickHandler;

import ui.clicks.misc.MiscClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.core.AppComponentImpl;
import app.core.ComponentHolder;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxSendImageActivity;
import de.teldetec.kleinanzeigen.ui.dialog.BlockConversationDialog;

import app.gallery.loader.AppComponent;

import app.dialog2.ProgressDialogFragment;

import java.util.ArrayList;

import app.listeners.ActionClickListener;
import app.listeners.NavigationClickListener;

import messages.model.InboxMessage;

import app.inbox.presenter.ConversationPresenter;

import views.InboxConversationView;

/**
 * Screen for one conversation. The presenter calls back into this fragment through presenter.view,
 * which is cast to this class throughout, so presenter.view must hold this fragment before any of
 * those paths run.
 */
public class InboxConversationFragment extends Fragment implements InboxConversationView {

    /**
     * Send handler for the send button. Empty text only shows a toast. While older messages are
     * still loading, the send is refused with a toast rather than queued. Otherwise input is
     * disabled and InboxSendReplyService starts with the text and conversation id.
     */
    public static void sendMessage(InboxConversationFragment inboxConversationFragment) {
        ConversationPresenter conversationPresenter = inboxConversationFragment.presenter;
        String conversationId = inboxConversationFragment.getConversationId();
        String messageText = inboxConversationFragment.messageEditText.getText().toString();
        // The emptiness check reads through presenter.view, which onViewCreated sets to this same
        // fragment.
        if (TextUtils.isEmpty(((InboxConversationFragment) conversationPresenter.view).getMessageText())) {
            Toast.makeText(((InboxConversationFragment) conversationPresenter.view).getActivity(), R.string.enter_message_first, 0).show();
            return;
        }
        if (!conversationPresenter.loadingOlder) {
            ((InboxConversationFragment) conversationPresenter.view).setInputEnabled(false);
            Context context = conversationPresenter.context;
            Intent intent = new Intent(context, InboxSendReplyService.class);
            intent.putExtra("InboxSendReplyService.message", messageText);
            intent.putExtra("InboxSendReplyService.conversationId", conversationId);
            // The extra keyed "mivevelSessionId" carries presenter.draftText, which onCreate
            // fills with the repository's session id.
            intent.putExtra("InboxSendReplyService.mivevelSessionId", conversationPresenter.draftText);
            context.startService(intent);
            return;
        }
        Toast.makeText(((InboxConversationFragment) conversationPresenter.view).getActivity(), R.string.wait_until_messages_loaded, 0).show();
    }

    @BindView
    TextInputEditText messageEditText;
    public ConversationPresenter presenter;
    @BindView
    RecyclerView recyclerView;

    @BindView
    View sendMessageButton;
    public ChatMessageAdapter adapter;

    @BindView
    View addPhotoButton;

    @BindView
    View inaktivIndicator;

    @BindView
    TextInputLayout messageInputLayout;
    public ArrayList<InboxMessage> messages;

    @BindView
    TextView previewAdDescription;
    public long adId;

    @BindView
    View previewCard;
    @BindView
    ImageView previewImage;
    @BindView
    Group previewPlaceholderGroup;
    public Unbinder unbinder;
    /**
     * Pages in older messages near the end of the adapter. With the reversed layout that end is
     * the top of the screen. Example: 50 items with last visible position 42 leaves 8, which is
     * under 10, so a load starts. This fires on every scroll event, so it can request the same
     * cursor repeatedly.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Nothing to page while the list is empty or only shows the loading row
            boolean empty = InboxConversationFragment.this.adapter.getItemCount() == (!InboxConversationFragment.this.adapter.loading ? 0 : 1);
            if (!empty) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager.getItemCount() - linearLayoutManager.findLastVisibleItemPosition() < 10) {
                    ArrayList<InboxMessage> adapterMessages = InboxConversationFragment.this.adapter.messages;
                    // The last adapter entry is the oldest, because addMessage inserts new ones at
                    // index 0. Its sentAt is the paging cursor.
                    long sentAt = adapterMessages.get(adapterMessages.size() - 1).sentAt;
                    InboxConversationFragment.this.presenter.loadMessages(InboxConversationFragment.this.getConversationId(), sentAt);
                }
            }
        }
    };

    public InboxConversationFragment() {
    }

    public final void clearMessageInput() {
        this.messageEditText.setText("");
    }

    /**
     * Returns null when the fragment has no arguments. That null goes straight into the presenter
     * and the reply intent.
     */
    public final String getConversationId() {
        if (getArguments() != null) {
            return getArguments().getString("InboxConversationFragment.conversationId");
        }
        return null;
    }

    public final String getMessageText() {
        return this.messageEditText.getText().toString();
    }

    /**
     * Fills the ad preview card and remembers adId. With an image URL, Glide loads it. Without
     * one, the placeholder group is shown instead. Inactive ads get the image at 30% alpha plus
     * the inactive indicator. 0 and 8 are View.VISIBLE and View.GONE.
     */
    public final void showPreview(long adId, String imageUrl, String description, boolean active) {
        this.previewCard.setVisibility(0);
        this.adId = adId;
        if (imageUrl != null) {
            BaseRequestOptions<?> request = Glide.with(getContext()).load(imageUrl);
            // CenterCrop runs before RoundedCorners so the corners are cut on the final cropped
            // bitmap.
            Transformation[] transformations = {new CenterCrop(),
                    new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner))};
            ((RequestBuilder) request.transform(new MultiTransformation<>(transformations)))
                    .listener(new PreviewImageListener(this)).into(this.previewImage);
        } else {
            this.previewPlaceholderGroup.setVisibility(0);
        }
        this.previewAdDescription.setText(description);
        // Hidden first, then shown again only on the inactive path.
        this.inaktivIndicator.setVisibility(8);
        if (active) {
            this.previewImage.setAlpha(1.0f);
            this.inaktivIndicator.setVisibility(8);
            return;
        }
        this.previewImage.setAlpha(0.3f);
        this.inaktivIndicator.setVisibility(0);
    }

    public final void setInputEnabled(boolean enabled) {
        this.sendMessageButton.setEnabled(enabled);
        this.addPhotoButton.setEnabled(enabled);
        this.messageInputLayout.setEnabled(enabled);
    }

    /**
     * Shows or hides the blocking spinner. Both branches rely on the tag "SpinnerProgressDialog",
     * so keep them equal. Hiding when no dialog exists does nothing.
     */
    public final void showBlockingProgress(boolean show) {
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
     * Null or empty text falls back to the generic error. 1 is Toast.LENGTH_LONG.
     */
    public final void showError(String message) {
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.common_error_trylater_message);
        }
        Toast.makeText(getActivity(), message, 1).show();
    }

    /**
     * Hands the current draft text to the image screen. Request code 1 must match the check in
     * onActivityResult.
     */
    public final void openSendImage() {
        Intent intent = new Intent(getActivity(), InboxSendImageActivity.class);
        intent.putExtra("InboxSendImageActivity.message", getMessageText());
        intent.putExtra("InboxSendImageActivity.conversationId", getConversationId());
        startActivityForResult(intent, 1);
    }

    /**
     * Inserts at index 0, the newest slot, which the reversed layout draws at the bottom. If
     * position 0 is visible the whole list is refreshed; otherwise only a single insert is
     * notified.
     */
    public final void addMessage(InboxMessage inboxMessage) {
        boolean atTop = ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0;
        ChatMessageAdapter chatMessageAdapter = this.adapter;
        chatMessageAdapter.messages.add(0, inboxMessage);
        if (atTop) {
            chatMessageAdapter.notifyDataSetChanged();
        } else {
            chatMessageAdapter.notifyItemInserted(0);
        }
    }

    /**
     * Initial load, with a null cursor, only on a fresh start. When a saved bundle exists, no load
     * is requested here.
     */
    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (bundle == null) {
            this.presenter.loadMessages(getConversationId(), null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result of openSendImage. RESULT_OK (-1) shows any error extra, clears the draft, then
        // adds the returned message even when an error was present. RESULT_CANCELED (0) is silent.
        // Any other code shows the generic error.
        if (requestCode == 1) {
            ConversationPresenter conversationPresenter = this.presenter;
            if (resultCode == -1) {
                InboxMessage inboxMessage = (InboxMessage) intent.getParcelableExtra("InboxSendImageFragmentmessage");
                if (intent.getStringExtra("InboxSendImageFragmenterrorMessage") != null) {
                    InboxConversationView inboxConversationView = conversationPresenter.view;
                    String errorMessage = intent.getStringExtra("InboxSendImageFragmenterrorMessage");
                    ((InboxConversationFragment) inboxConversationView).showError(errorMessage);
                }
                if (!TextUtils.isEmpty(((InboxConversationFragment) conversationPresenter.view).getMessageText())) {
                    ((InboxConversationFragment) conversationPresenter.view).clearMessageInput();
                }
                ((InboxConversationFragment) conversationPresenter.view).addMessage(inboxMessage);
            } else if (resultCode != 0) {
                ((InboxConversationFragment) conversationPresenter.view).showError(null);
            }
        }
    }

    /**
     * The presenter is created here, but its view is only set in onViewCreated. draftText is
     * seeded with the session id before any send can happen.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppComponentImpl appComponentImpl = ComponentHolder.instance.appComponent;
        AppComponent appComponent = new AppComponent(appComponentImpl);
        this.presenter = appComponent.searchProvider.get();
        this.presenter.draftText = this.presenter.messageRepository.getSessionId();
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // showAsAction 0 is SHOW_AS_ACTION_NEVER, so "block" lives in the overflow menu.
        menu.add(0, R.id.action_block_conversation, 0, R.string.action_block_user).setShowAsAction(0);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_inbox_conversation, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, inflate);
        // A fresh empty list on every view creation. Earlier messages are not carried over when
        // the view is recreated.
        this.messages = new ArrayList<>(0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.previewCard.setOnClickListener(new MiscClickListener(2, this));
        this.addPhotoButton.setOnClickListener(new ActionClickListener(2, this));
        this.sendMessageButton.setOnClickListener(new NavigationClickListener(1, this));
        this.messageInputLayout.setHint(null);
        this.messageEditText.setHint(getString(R.string.inbox_chat_enter_message));
        Context context = getContext();
        ArrayList<InboxMessage> arrayList = this.messages;
        TaskCallback taskCallback = new TaskCallback(4, this);
        this.adapter = new ChatMessageAdapter(context, arrayList, taskCallback);
        this.adapter.messageClickHandler = new InboxConversationClickHandler(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addOnScrollListener(this.scrollListener);
        // Padding goes only on the first and last items, not between them. See
        // ListPaddingDecoration.
        this.recyclerView.addItemDecoration(new ListPaddingDecoration(getResources().getDimensionPixelOffset(R.dimen.inbox_chat_list_padding_top), getResources().getDimensionPixelOffset(R.dimen.inbox_chat_list_padding_bottom)));
        // Newest message sits at the bottom
        linearLayoutManager.setReverseLayout(true);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view. Anything touching those fields after this point sees null.
        this.unbinder.unbind();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Home acts as back. Block opens BlockConversationDialog, passing presenter.conversationId
        // under the "username" key. Other items go to super.
        if (itemId != android.R.id.home) {
            if (itemId != R.id.action_block_conversation) {
                return super.onOptionsItemSelected(menuItem);
            }
            ConversationPresenter conversationPresenter = this.presenter;
            InboxConversationFragment fragment = (InboxConversationFragment) conversationPresenter.view;
            BlockConversationDialog blockConversationDialog = new BlockConversationDialog();
            Bundle bundle = new Bundle();
            bundle.putString("BlockConversationDialog.username", conversationPresenter.conversationId);
            blockConversationDialog.setArguments(bundle);
            blockConversationDialog.show(fragment.getActivity().getSupportFragmentManager(), "BlockConversationDialog");
            return true;
        }
        ((InboxConversationFragment) this.presenter.view).getActivity().onBackPressed();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ConversationPresenter conversationPresenter = this.presenter;
        FragmentActivity activity = getActivity();
        // Tracks a page view on every resume, not just the first.
        conversationPresenter.canberraPageTracker.trackPageView(activity, "Inbox - Conversation");
    }

    @Override
    public final void onStart() {
        super.onStart();
        ConversationPresenter conversationPresenter = this.presenter;
        // Paired with the matching call in onStop, both taking the presenter. Keep the two in
        // onStart and onStop together.
        EventBus.getDefault().register(conversationPresenter);
        // Opening a conversation resets the stored inbox counter to zero.
        conversationPresenter.session.setInboxCounter(0L);
        a0.e_2.q(conversationPresenter.context, 0);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this.presenter);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after onCreateView and before onActivityCreated, so presenter.view is set before
        // the first load.
        this.presenter.view = this;
    }

    /**
     * With the reversed layout, the last adapter position is drawn on top and gets topPadding.
     * Position 0 sits at the bottom and gets bottomPadding. A single item gets both.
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
            // NO_POSITION (-1) matches only when the adapter is empty, giving top padding in that
            // case.
            rect.top = recyclerView.getAdapter() != null && position == recyclerView.getAdapter().getItemCount() - 1 ? this.topPadding : 0;
            rect.bottom = position == 0 ? this.bottomPadding : 0;
        }
    }
}
