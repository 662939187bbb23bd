/*
 * Presents the screen that sends an image reply in the inbox. Photo ribbon callbacks re-enable
 * sending, and the two onEventMainThread methods handle the success and error events that follow a
 * reply send. Every callback casts fragment to InboxSendImageFragment, so it must be set to one
 * before any callback arrives. On success, or on an error that carries a ConversationTarget, the
 * message and error text go back in a result intent under two fixed keys, the keyboard is hidden
 * and the activity finishes. Any other error shows a toast and lets the user try again.
 */
package app.inbox.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.inbox.view.InboxSendImageView;
import app.result.ResultException;
import app.tracking2.AnalyticsTracker;
import app.util.AppUtils;
import conversation.ConversationTarget;
import tracking.id.TrackingIdFactory;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxSendImageFragment;
import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;

public final class InboxSendImagePresenter implements PhotoRibbonView.PhotoRibbonListener {
    public final AnalyticsTracker tracker;
    public final TrackingIdFactory repository;
    public final Context context;
    /**
     * Assigned from outside after construction. Nothing here resets it, so events that arrive
     * after the fragment is gone still reach the same instance.
     */
    public InboxSendImageView fragment;

    public InboxSendImagePresenter(AnalyticsTracker tracker, TrackingIdFactory repository, Context context) {
        this.tracker = tracker;
        this.repository = repository;
        this.context = context;
    }

    /**
     * Any change to the photos turns the send button back on, even when no photos remain.
     */
    @Override
    public final void onPhotosChanged() {
        ((InboxSendImageFragment) fragment).setSendEnabled(true);
    }

    @Override
    public final void onAddPhotoRequested() {
        //Empty on purpose
    }
    public String pendingMessage;
    /**
     * On success, the send is tracked and a ConversationChangedEvent is posted. The sent message
     * then goes back to the caller with Activity.RESULT_OK and a null error
     * message, and the activity closes.
     */
    public void onEventMainThread(InboxSendReplyService.SendReplyResultEvent event) {
        tracker.trackEvent("Inbox", "Send Message", "");

        qd.b_2.b().j(new ConversationPresenter.ConversationChangedEvent());
        ((InboxSendImageFragment) this.fragment).setProgressVisible(false);
        Fragment resultFragment = (InboxSendImageFragment) this.fragment;
        Intent intent = new Intent();
        // The error path uses the same two keys, so the caller always reads both extras. Here the
        // error extra is null, which tells the caller the send succeeded.
        intent.putExtra("InboxSendImageFragmentmessage", event.message);
        intent.putExtra("InboxSendImageFragmenterrorMessage", (String) null);
        resultFragment.getActivity().setResult(Activity.RESULT_OK, intent);
        // The current focus is read before finish() so the keyboard is closed while its view is
        // still attached.
        AppUtils.hideKeyboard(((InboxSendImageFragment) this.fragment).getActivity().getCurrentFocus());
        ((InboxSendImageFragment) this.fragment).getActivity().finish();
    }

    public void onEventMainThread(InboxSendReplyService.SendReplyErrorEvent event) {
        // Stays null unless the error is a ResultException, so any other throwable falls through
        // to the unknown_error text.
        String errorMessage = null;
        if (event.error instanceof ResultException) {
            errorMessage = ((ResultException) event.error).userMessage;
            // This error is handled like a delivered reply. Its target goes back as the message,
            // next to the user message, still with RESULT_OK. The caller therefore gets a message
            // and an error text together, and the toast is skipped.
            if (event.error instanceof ConversationTarget) {
                Fragment resultFragment = (InboxSendImageFragment) this.fragment;
                Intent intent = new Intent();
                intent.putExtra("InboxSendImageFragmentmessage", ((ConversationTarget) event.error).target);
                intent.putExtra("InboxSendImageFragmenterrorMessage", errorMessage);
                resultFragment.getActivity().setResult(Activity.RESULT_OK, intent);
                AppUtils.hideKeyboard(((InboxSendImageFragment) this.fragment).getActivity().getCurrentFocus());
                ((InboxSendImageFragment) this.fragment).getActivity().finish();
                return;
            }
        }

        ((InboxSendImageFragment) this.fragment).setProgressVisible(false);
        Fragment errorFragment = (InboxSendImageFragment) this.fragment;
        // Covers both a non-ResultException error and a ResultException whose user message is null
        // or empty.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage =  errorFragment.getString(R.string.unknown_error);
        }
        Toast.makeText(errorFragment.getActivity(), errorMessage, Toast.LENGTH_LONG).show();

        ((InboxSendImageFragment) this.fragment).setSendEnabled(true);
    }

}
