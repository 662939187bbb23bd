/*
 * Drives one chat conversation screen by starting background service loads of 20-message pages and
 * reacting to the result and error events those services produce. Older pages are requested
 * through loadMessages, and newer ones when a NamedAd event names this conversation. Both kinds of
 * load update the fragment's message adapter. The loadingOlder and loadingNewer flags stop an
 * older load from starting while any load runs, and a newer one from starting during an older
 * load; only the conversation result and error handlers clear them. Send-reply and block events
 * re-enable input, show errors or close the screen with a result. view must hold an
 * InboxConversationFragment before any load or handler runs, because every one of them casts it.
 */
package app.inbox.presenter;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.bx;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxBlockConversationService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxGetConversationService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;
import de.teldetec.kleinanzeigen.ui.dialog.BlockConversationDialog;

import app.contacts2.PreferenceStore;
import app.inbox.chat.ChatMessageAdapter;
import app.notify.NotificationHelper;
import app.result.ResultException;
import app.tracking2.AnalyticsTracker;
import messages.model.InboxMessage;
import messages.model.InboxThread;
import model.holder.CountHolder;
import model.holder.NamedAd;
import tracking.id.TrackingIdFactory;
import views.InboxConversationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConversationPresenter {

    public InboxConversationView view;
    public String conversationId;
    public final AnalyticsTracker repository;
    public final TrackingIdFactory messageRepository;
    public final PreferenceStore session;
    public final Context context;
    /**
     * Set when loadMessages starts an older page; while it is true, NamedAd events do not start a
     * newer load.
     */
    public boolean loadingOlder;
    public boolean loadingNewer;
    /**
     * Starts true so the first page can load; after each older page it becomes whether that page
     * was full.
     */
    public boolean hasMoreOlder;
    /**
     * Guards the one-time setup in the result handler, so the preview and the unread-counter reset
     * run only for the first result this presenter receives.
     */
    public boolean initialized;

    public String draftText;

    public ConversationPresenter(AnalyticsTracker repository, TrackingIdFactory messageRepository, Context context, PreferenceStore session) {
        this.repository = repository;
        this.messageRepository = messageRepository;
        this.context = context;
        this.session = session;
        hasMoreOlder = true;
        loadingOlder = false;
        loadingNewer = false;
        initialized = false;
        // Null means no result has arrived yet; the first result fills it in.
        conversationId = null;
    }

    /**
     * Requests up to 20 messages older than olderThan for the conversationId argument, not for the
     * field of the same name.
     */
    public final void loadMessages(String conversationId, Long olderThan) {
        if (!session.isLoggedIn()) {
            Toast.makeText(((InboxConversationFragment) view).getActivity(), R.string.login_to_load_messages, Toast.LENGTH_LONG).show();
            return;
        }

        //if we are loading we don't have to do anything
        if (loadingNewer) {
            return;
        }

        // do not start older load when already loading or no more entries
        if (loadingOlder || !hasMoreOlder) {
            return;
        }

        // show progress indicator and start loading older
        loadingOlder = true;
        ChatMessageAdapter adapter = ((InboxConversationFragment) view).adapter;
        // The adapter's loading flag drives its progress row; notifyDataSetChanged runs only when
        // the flag actually flips.
        if (!adapter.loading) {
            adapter.loading = true;
            adapter.notifyDataSetChanged();
        }

        // The count 20 must match the page-size test in the result handler, which reads exactly 20
        // returned messages as a sign that older ones remain.
        Intent serv = new Intent(context, InboxGetConversationService.class);
        serv.putExtra("InboxGetConversationService.messageCount", 20);
        serv.putExtra("InboxGetConversationService.conversationId", conversationId);
        serv.putExtra("InboxGetConversationService.olderThan", olderThan);
        context.startService(serv);
    }

    /**
     * Records the send and hands a new ConversationChangedEvent to qd.b_2.b().j;
     * InboxListPresenter has a handler for that type that loads newer conversations. Then the sent
     * message is added, the input is cleared and the input is re-enabled.
     */
    public void onEventMainThread(InboxSendReplyService.SendReplyResultEvent message) {
        repository.trackEvent("Inbox", "Send Message", "");
        qd.b_2.b().j(new ConversationChangedEvent());
        ((InboxConversationFragment) view).addMessage(message.message);
        ((InboxConversationFragment) view).clearMessageInput();
        ((InboxConversationFragment) view).setInputEnabled(true);
    }

    /**
     * Only a ResultException carries a user-facing message; any other error passes null to
     * showError. Input is re-enabled in both cases so the user can send again.
     */
    public void onEventMainThread(InboxSendReplyService.SendReplyErrorEvent errorEvent) {
        Throwable error = errorEvent.error;
        String userMessage = null;

        if (error instanceof ResultException) {
            userMessage = ((ResultException) error).userMessage;
        }

        ((InboxConversationFragment) view).showError(userMessage);
        ((InboxConversationFragment) view).setInputEnabled(true);
    }

    /**
     * Hides the blocking progress, then finishes the hosting activity with RESULT_OK and the
     * extras set below.
     */
    public void onEventMainThread(InboxBlockConversationService.BlockConversationSuccessEvent blockConversation) {
        ((InboxConversationFragment) view).showBlockingProgress(false);

        DialogFragment df = (BlockConversationDialog) ((InboxConversationFragment) this.view).getActivity().getSupportFragmentManager().findFragmentByTag("BlockConversationDialog");
        if (df != null) {
            app.detail.listeners.N(false, false);
        }

        // hand the removed conversation back to the calling screen
        InboxConversationFragment fragment = (InboxConversationFragment) view;
        // Returns the blocked conversation's id with removeConversation set.
        Intent intent = new Intent();
        // These key strings have no separator between the class name and the field, so whoever
        // reads this result must use exactly the same strings.
        intent.putExtra("InboxConversationFragmentremoveConversation", true);
        intent.putExtra("InboxConversationFragmentconversationId", fragment.getConversationId());
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }

    /**
     * Unlike the other error handlers, this one passes the event's own message straight to
     * showError.
     */
    public void onEventMainThread(InboxBlockConversationService.BlockConversationErrorEvent errorEvent) {
        ((InboxConversationFragment) view).showError(errorEvent.message);
        ((InboxConversationFragment) view).showBlockingProgress(false);
    }

    /**
     * Handles a loaded page for both directions; the loadingOlder flag, still set at this point,
     * tells which direction it was.
     */
    public void onEventMainThread(InboxGetConversationService.GetConversationResultEvent result) {

        //check if this is the first time we load the conversation list
        if (TextUtils.isEmpty(conversationId)) {
            conversationId = result.otherUserName;
        }

        InboxThread conversation = result.conversation;
        List<InboxMessage> list = conversation.messages;

        //update only if we are loading older by checking how the response to the offset is
        if (loadingOlder) {
            // Example: a full page of 20 keeps hasMoreOlder true, while 7 messages set it false so
            // later loadMessages calls return at once. Newer loads leave it unchanged.
            hasMoreOlder = (list.size() == 20);
        }

        ChatMessageAdapter adapter = ((InboxConversationFragment) view).adapter;

        // Local copy taken before the fields are cleared at the end; it picks the insertion point
        // below.
        boolean loadingOlder = this.loadingOlder;
        int i;
        // The reversed page goes after the existing entries for an older load and at index 0 for a
        // newer load. The NamedAd handler relies on this, reading index 0 as the newer-than bound.
        Collections.reverse(list);
        // The progress row is switched off while the range insert is notified and restored right
        // after; the block further down removes it for good.
        boolean flag = adapter.loading;
        if (flag) {
            adapter.loading = false;
            adapter.notifyDataSetChanged();
        }
        ArrayList<InboxMessage> arraylist = adapter.messages;
        if (loadingOlder) {
            i = arraylist.size();
        } else {
            i = 0;
        }
        // Example: with 40 messages shown and a 20-message older page, i is 40 and rows 40 to 59
        // are notified as inserted.
        arraylist.addAll(i, list);
        adapter.notifyItemRangeInserted(i, list.size());
        if (flag && !adapter.loading) {
            adapter.loading = true;
            adapter.notifyDataSetChanged();
        }

        // On the first result only, shows the preview, whose last argument is true when threadId
        // equals "ACTIVE" ignoring case. If the fragment was opened with isUnread true, it also
        // hands a CountHolder of 0 to qd.b_2.b().g.
        if (!initialized) {

            initialized = true;

            ((InboxConversationFragment) view).showPreview(conversation.expiresAt, conversation.sender, conversation.subject, "ACTIVE".equalsIgnoreCase(conversation.threadId));

            Fragment fragment = (InboxConversationFragment) view;
            // Fragments created without arguments return null here, and in that case the counter
            // reset is skipped.
            if (fragment.getArguments() != null && fragment.getArguments().getBoolean("InboxConversationFragment.isUnread")) {
                //reset notification counter
                qd.b_2.b().g(new CountHolder(0));
            }
        }

        // hide progress indicator
        ChatMessageAdapter progressAdapter = ((InboxConversationFragment) view).adapter;
        if (progressAdapter.loading) {
            progressAdapter.loading = false;
            progressAdapter.notifyDataSetChanged();
        }

        // Both flags are cleared whichever direction finished, so each result unblocks further
        // loads.
        this.loadingOlder = false;
        loadingNewer = false;
    }

    /**
     * Mirrors the success path's cleanup: it hides the progress row and clears both flags so the
     * next load is not blocked.
     */
    public void onEventMainThread(InboxGetConversationService.GetConversationErrorEvent errorEvent) {
        Throwable error = errorEvent.error;
        String userMessage = null;
        if (error instanceof ResultException) {
            userMessage = ((ResultException) error).userMessage;
        }

        ((InboxConversationFragment) view).showError(userMessage);

        ChatMessageAdapter adapter = ((InboxConversationFragment) view).adapter;
        if (adapter.loading) {
            adapter.loading = false;
            adapter.notifyDataSetChanged();
        }

        loadingOlder = false;
        loadingNewer = false;
    }

    /**
     * A NamedAd whose name equals the shown conversation id starts a newer-message reload and
     * suppresses the notification. In every other case, including a logged-out user, who also gets
     * a toast, or a running older load, the notification is shown and a CountHolder of 1 is handed
     * to qd.b_2.b().g.
     */
    public void onEventMainThread(NamedAd ad) {
        //check if the conversation should be refreshed
        boolean showNotification = true;

        // only refresh when the notification belongs to this conversation
        if (((InboxConversationFragment) view).getConversationId().equals(((NamedAd) ad).name)) {
            //try to load the new messages if we are not loading
            Long newerThan = null;
            ArrayList<InboxMessage> list = ((InboxConversationFragment) view).messages;
            if (list != null && !list.isEmpty()) {
                // Newer pages are inserted at index 0, so this message's sentAt bounds the newer
                // load; with no messages, newerThan stays null.
                newerThan = list.get(0).sentAt;
            }
            String conversationId = ((InboxConversationFragment) view).getConversationId();

            if (!session.isLoggedIn()) {
                Toast.makeText(((InboxConversationFragment) view).getActivity(), R.string.login_to_load_messages, Toast.LENGTH_LONG).show();
            } else if (!loadingOlder) {
                // restart a newer load that is already running
                if (loadingNewer) {
                    // A newer load already in flight is stopped and then started again with the
                    // latest bound.
                    Intent serv = new Intent(context, InboxGetConversationService.class);
                    context.stopService(serv);
                }

                loadingNewer = true;

                Intent serv = new Intent(context, InboxGetConversationService.class);
                serv.putExtra("InboxGetConversationService.messageCount", 20);
                serv.putExtra("InboxGetConversationService.conversationId", conversationId);
                serv.putExtra("InboxGetConversationService.newerThan", newerThan);
                context.startService(serv);

                // Only this branch suppresses the notification.
                showNotification = false;
            }
        }

        if (showNotification) {
            NamedAd event = ad;
            bx namedAd = event.ad;
            NotificationHelper.showNotification(context, (PendingIntent) namedAd.r, (String) namedAd.s, (String) namedAd.t);

            qd.b_2.b().g(new CountHolder(1));
        }
    }

    /**
     * Marker event with no fields; handlers match on its type alone.
     */
    public static final class ConversationChangedEvent {

    }
}
