/*
 * Drives the inbox conversation list by loading pages of 20 conversations through a background
 * service and merging each result event into the list fragment's adapter. A full refresh may
 * authenticate before loading. Three flags describe the load in flight: refreshing for a full
 * reload, loadingOlder for paging down, and loadingNewer for fetching above the newest
 * conversation. resetLoadingState clears them after each result or error. Deleted ids are
 * remembered so later pages skip them, and login-state events either reload or clear the list.
 * view must be an InboxListFragment, and the session, context, handler, conversationService and
 * eventBus fields are not assigned here.
 */
package app.inbox.presenter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.bx;

import de.teldetec.kleinanzeigen.inbox.domain.service.InboxDeleteConversationService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxGetListService;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxListAdapter;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxListFragment;

import account2.AccountSubscriber;
import account2.AuthenticateUseCase;
import app.contacts2.PreferenceStore;
import app.notify.NotificationHelper;
import app.result.ResultException;
import app.settings.FlagHolder;
import app.tracking2.AnalyticsTracker;
import conversation.ConversationDeleteResult;
import messages.model.TransferItem;
import model.holder.AdHolder;
import model.holder.CountHolder;
import model.holder.ModeHolder;
import model.holder.NamedAd;
import model.holder.StateCounter;
import scheduler.android.MainScheduler;
import views.InboxListView;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public abstract class InboxListPresenter {

    public PreferenceStore session;
    public AnalyticsTracker tracker;
    public InboxListView view;
    public Context context;
    public Handler handler;

    /**
     * A refresh also sets this flag, because it loads through loadOlderConversations; the result
     * handler checks refreshing first.
     */
    public boolean loadingOlder;
    public boolean loadingNewer;
    public boolean refreshing;
    /**
     * Whether another older page may exist. It is set from the raw page size, before deleted ids
     * are filtered out.
     */
    public boolean hasMore;
    public ArrayList<String> selectedIds;
    /**
     * Ids deleted while this presenter lives; later results have matching conversations removed
     * before display.
     */
    public ArrayList<String> deletedIds;
    public boolean reloading;
    public AuthenticateUseCase conversationService;
    public qd.b_2 eventBus;
    public vo.g_2 subscription;

    /**
     * Turns off the indicator the finished load used: the refresh indicator for a refresh,
     * otherwise the adapter's footer progress row. Then it clears both direction flags.
     */
    public final void resetLoadingState() {
        if (refreshing) {
            refreshing = false;
            ((InboxListFragment) view).setRefreshing(false);
        } else {
            InboxListAdapter adapter = ((InboxListFragment) view).adapter;
            if (adapter.showProgress) {
                adapter.showProgress = false;
                adapter.notifyDataSetChanged();
            }
        }

        if (loadingNewer) {
            loadingNewer = false;
        }
        if (loadingOlder) {
            loadingOlder = false;
        }
    }

    /**
     * Sets loadingOlder without checking the other flags, so callers must guard against
     * overlapping loads.
     */
    public final void loadOlderConversations(Long olderThan, int thumbnailWidth) {
        loadingOlder = true;
        Intent service = new Intent(context, InboxGetListService.class);
        service.putExtra("InboxGetListService.conversationCount", 20);
        service.putExtra("InboxGetListService.olderThan", olderThan);
        service.putExtra("InboxGetListService.imageWidth", thumbnailWidth);
        startLoadService(service);
    }

    /**
     * Returns false, starting nothing, only while an older load runs. A newer load already running
     * is stopped and restarted with the new bound, so the latest request wins.
     */
    public final boolean loadNewerConversations(Long newerThan, int thumbnailWidth) {
        // first check if there is an existing older load in progress
        if (loadingOlder) {
            return false;
        }

        // stop the already running newer load
        if (loadingNewer) {
            Intent serv = new Intent(context, InboxGetListService.class);
            context.stopService(serv);
        }

        loadingNewer = true;
        Intent service = new Intent(context, InboxGetListService.class);
        service.putExtra("InboxGetListService.conversationCount", 20);
        service.putExtra("InboxGetListService.newerThan", newerThan);
        service.putExtra("InboxGetListService.imageWidth", thumbnailWidth);
        startLoadService(service);

        return true;
    }

    /**
     * With reset true, re-enables paging and marks a refresh whose result will replace the whole
     * list; otherwise it appends the next older page. Nothing happens when the user is logged out
     * or any load is running. A non-reset call also does nothing once hasMore is false.
     */
    public final void loadConversations(boolean reset, Long olderThan, int thumbnailWidth) {
        // only try to load conversations if user is currently logged in
        if (!session.isLoggedIn()) {
            return;
        }

        // do not start older load when already loading
        if (loadingOlder || loadingNewer) {
            return;
        }

        if (reset) {
            hasMore = true;
            refreshing = true;
        }

        // stop early
        if (!hasMore) {
            return;
        }

        if (reset) {
            ((InboxListFragment) view).setRefreshing(true);

            // When this stored value is empty, the refresh loads at once; otherwise it first
            // authenticates with the stored email, this value and the device id.
            final String hashedPassword = session.getContactLastParam();
            if (TextUtils.isEmpty(hashedPassword)) {
                loadOlderConversations(olderThan, thumbnailWidth);
            } else {
                final String usernameOrEmail = session.getContactLastEmail();
                final String deviceId = session.getDeviceId();

                subscription = conversationService.authenticate(usernameOrEmail, hashedPassword, deviceId)
                        .f(MainScheduler.getScheduler())
                        .j(Schedulers.newThread())
                        .i(new AccountSubscriber() {
                            @Override
                            public final void b(Object o) {
                                FlagHolder result = (FlagHolder) o;
                                // The view may have been detached while authentication ran, and in
                                // that case the result is dropped.
                                if (InboxListPresenter.this.view == null) {
                                    return;
                                }

                                // When the returned flag is enabled, a ModeHolder for "Inbox" is
                                // handed to qd.b_2.b().j and no conversation load starts from
                                // here.
                                if (result.enabled) {
                                    qd.b_2.b().j(new ModeHolder("Inbox"));
                                } else {
                                    loadOlderConversations(olderThan, thumbnailWidth);
                                }
                            }
                        });
            }
        } else {
            // show loading bar to indicate that more entries are loading
            InboxListAdapter adapter = ((InboxListFragment) view).adapter;
            if (!adapter.showProgress) {
                adapter.showProgress = true;
                adapter.notifyDataSetChanged();
            }

            loadOlderConversations(olderThan, thumbnailWidth);
        }
    }

    /**
     * Leaves selection mode: re-enables refresh, zeroes the selection count, deselects every item
     * and redraws the toolbar.
     */
    public final void resetList() {
        reloading = false;
        ((InboxListFragment) view).setRefreshEnabled(true);
        InboxListAdapter adapter = ((InboxListFragment) view).adapter;
        adapter.selectedCount = 0;
        adapter.setAllSelected(false);
        ((InboxListFragment) view).invalidateToolbar();
    }

    /**
     * Called for a non-final StateCounter: disables refresh, shows the login view and empties the
     * adapter. With a null view it does nothing.
     */
    public final void clearList() {
        if (view != null) {
            ((InboxListFragment) view).setRefreshEnabled(false);
            ((InboxListFragment) view).setLoginVisible(true);
            InboxListAdapter adapter = ((InboxListFragment) view).adapter;
            adapter.selectedCount = 0;
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * From Android O (API 26) on, the start is posted to handler with a 300 ms delay, so handler
     * must be set there. On both paths the IllegalStateException that startService throws when a
     * background service may not start is reported through showError(null).
     */
    public final void startLoadService(final Intent service) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                context.startService(service);
            } catch (IllegalStateException ignored) {
                ((InboxListFragment) view).showError(null);
            }
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        context.startService(service);
                    } catch (IllegalStateException ignored) {
                        ((InboxListFragment) view).showError(null);
                    }
                }
            }, 300);
        }
    }

    /**
     * Merges a page according to the active mode: refreshing replaces all items, loadingNewer puts
     * the page on top, and any other case appends it as an older page.
     */
    public void onEventMainThread(InboxGetListService.GetListResultEvent event) {
        List<TransferItem> result = event.result.conversations;
        // Counted before filtering, so locally deleted items do not end paging. Example: 20
        // received with 2 deleted shows 18, and hasMore stays true.
        int receivedCount = result.size();

        // skip conversations that were deleted locally
        if (deletedIds != null && !deletedIds.isEmpty() && !result.isEmpty()) {
            // Each deleted id removes at most its first match in the page.
            for (int i = 0; i < deletedIds.size(); i++) {
                String id = deletedIds.get(i);
                for (int k = 0; k < result.size(); k++) {
                    if (result.get(k).name.equals(id)) {
                        result.remove(k);
                        break;
                    }
                }
            }
        }

        if (loadingOlder) {
            hasMore = receivedCount == 20;
        }

        InboxListFragment fragment = (InboxListFragment) view;
        if (refreshing) {
            InboxListAdapter adapter = fragment.adapter;
            ArrayList<TransferItem> items = adapter.items;
            items.clear();
            items.addAll(result);
            adapter.notifyDataSetChanged();
            adapter.onItemsChanged();
        } else if (loadingNewer) {
            InboxListAdapter adapter = fragment.adapter;
            ArrayList<TransferItem> items = adapter.items;
            // Example: items A B C with newer page C D become C D A B C; the search starts at
            // index result.size(), finds the old C at index 4 and removes it, leaving C D A B.
            items.addAll(0, result);
            // drop the older copy of every conversation that was just put on top
            for (int i = 0; i < result.size(); i++) {
                String id = result.get(i).name;
                boolean removed = false;
                for (int k = result.size(); !removed && k < items.size(); k++) {
                    if (id.equals(items.get(k).name)) {
                        items.remove(k);
                        removed = true;
                    }
                }
            }
            adapter.notifyDataSetChanged();
            adapter.onItemsChanged();
        } else {
            InboxListAdapter adapter = fragment.adapter;
            // The footer row is switched off around the range insert and restored;
            // resetLoadingState below then removes it.
            boolean showProgress = adapter.showProgress;
            if (showProgress) {
                adapter.showProgress = false;
                adapter.notifyDataSetChanged();
            }
            ArrayList<TransferItem> items = adapter.items;
            int size = items.size();
            items.addAll(size, result);
            adapter.notifyItemRangeInserted(size, result.size());
            if (showProgress && !adapter.showProgress) {
                adapter.showProgress = true;
                adapter.notifyDataSetChanged();
            }
            adapter.onItemsChanged();
        }
        // Runs for every mode, clearing the flags so the next load can start.
        resetLoadingState();
    }

    /**
     * Shows the ResultException's userMessage, or null for other errors, then unblocks loading.
     */
    public void onEventMainThread(InboxGetListService.GetListErrorEvent errorEvent) {
        Throwable error = errorEvent.error;
        String userMessage = null;

        if (error instanceof ResultException) {
            userMessage = ((ResultException) error).userMessage;
        }

        ((InboxListFragment) view).showError(userMessage);
        resetLoadingState();
    }

    /**
     * Expects selectedIds to still hold the ids sent for deletion. They are recorded in deletedIds
     * and removed from the view, then cleared before selection mode ends.
     */
    public void onEventMainThread(InboxDeleteConversationService.DeleteConversationSuccessEvent deleteConv) {
        if (deletedIds == null) {
            deletedIds = new ArrayList<>(selectedIds.size());
        }
        deletedIds.addAll(selectedIds);

        ((InboxListFragment) view).removeConversations(selectedIds);
        ((InboxListFragment) view).setProgressVisible(false);
        selectedIds.clear();
        resetList();
    }

    public void onEventMainThread(InboxDeleteConversationService.DeleteConversationErrorEvent errorEvent) {
        String message = null;
        Throwable error = errorEvent.error;
        // A ConversationDeleteResult reports partial success: only its succeededIds are removed,
        // unselected and recorded, so the failed ones stay selected.
        if (error instanceof ConversationDeleteResult) {
            ConversationDeleteResult r = (ConversationDeleteResult) error;
            message = r.userMessage;
            List<String> succeededIds = r.succeededIds;
            ((InboxListFragment) view).removeConversations(succeededIds);
            for (String id : succeededIds) {
                selectedIds.remove(id);
            }

            if (deletedIds == null) {
                deletedIds = new ArrayList<>(succeededIds.size());
            }
            deletedIds.addAll(succeededIds);
        } else if (error instanceof ResultException) {
            message = ((ResultException) error).userMessage;
        }

        ((InboxListFragment) view).setProgressVisible(false);
        ((InboxListFragment) view).showError(message);
    }

    /**
     * Tries a newer load bounded by the top conversation's finishedAt. If it is refused because an
     * older load runs, a notification is shown and a CountHolder of 1 handed to eventBus.g, unless
     * eventBus.c(NamedAd.class) is true.
     */
    public void onEventMainThread(AdHolder event) {

        Long newerThan = null;
        ArrayList<TransferItem> list = ((InboxListFragment) view).conversations;
        if (list != null && !list.isEmpty()) {
            // Newer pages are inserted at index 0, so this item's finishedAt is the bound; an
            // empty list passes null.
            newerThan = list.get(0).finishedAt;
        }

        if (!loadNewerConversations(newerThan, ((InboxListFragment) view).thumbnailWidth)) {
            if (!eventBus.c(NamedAd.class)) {
                bx ad = event.ad;
                NotificationHelper.showNotification(context, (PendingIntent) ad.r, (String) ad.s, (String) ad.t);
                eventBus.g(new CountHolder(1));
            }
        }
    }

    /**
     * Handles the event the conversation screen raises after a reply is sent by loading newer
     * conversations; the returned flag is ignored here.
     */
    public void onEventMainThread(ConversationPresenter.ConversationChangedEvent event) {
        qd.b_2.b().o(event);
        Long newerThan = null;

        ArrayList<TransferItem> list = ((InboxListFragment) view).conversations;
        if (list != null && !list.isEmpty()) {
            newerThan = list.get(0).finishedAt;
        }
        loadNewerConversations(newerThan, ((InboxListFragment) view).thumbnailWidth);
    }

    /**
     * The toolbar is redrawn on every state change, whether final or not.
     */
    public void onEventMainThread(StateCounter event) {
        if (view != null) {
            ((InboxListFragment) view).invalidateToolbar();
        }

        // A final state reloads the whole list when a view is attached. Any other state resets
        // every load flag before clearing the list, so a load that was in flight cannot block the
        // next reload.
        if (event.isFinalState()) {
            if (view != null) {
                ((InboxListFragment) view).setRefreshEnabled(true);
                ((InboxListFragment) view).setLoginVisible(false);
                loadConversations(true, null, ((InboxListFragment) view).thumbnailWidth);
            }
        } else {
            refreshing = false;
            hasMore = true;
            loadingOlder = false;
            loadingNewer = false;
            clearList();
        }
    }
}
