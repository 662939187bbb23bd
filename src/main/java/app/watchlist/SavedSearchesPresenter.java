/*
 * Drives a paged list of saved searches shown in a SavedSearchesFragment, reacting to event-bus
 * events on the main thread. Pages of 20 load from the remote source on an I/O thread, are
 * appended to the adapter, and decide which view state shows: login prompt, empty state or list.
 * Deletion is optimistic: the id goes into a string-set queue in preferences, and the item leaves
 * the list with an undo record. syncDeletedSearches hands that queue to a background service when
 * the screen changes. The service's result events then trigger a reload. The loading flag,
 * totalCount, selectedSearchId and the two subscriptions are shared by the handlers.
 */
package app.watchlist;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter.SavedSearchAdapter;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment;
import de.teldetec.kleinanzeigen.service.BackgroundActionsService;

import account2.AccountData;
import eventbus.EventDispatcher;
import events.LoginStateEvent;
import events.SavedSearchAddedEvent;
import events.SavedSearchExecutedEvent;
import events.SavedSearchRemovedEvent;
import events.ScreenChangedEvent;
import app.ui.listeners.AutopushPresenterCallback;
import pairs.ValuePair;
import app.paging.ItemPage;
import app.contacts2.PreferenceStore;
import reactive.ReactiveObserver;
import reactive.ReactiveSource;
import reactive.ReactiveSubscription;
import app.result.ResultException;
import rxutil.RxUtils;
import savedsearches.SavedSearchesView;
import scheduler.android.MainScheduler;
import searchdata.LoadSavedSearchesCall;
import app.search2.LocalSearchStore;
import app.search2.RememberSearchCall;
import app.search2.RemoteSearchSource;
import app.search4.SavedSearch;
import app.deeplink2.SearchPresenterBase;
import app.tracking2.AnalyticsTracker;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit.RetrofitError;

import rx.schedulers.Schedulers;

public abstract class SavedSearchesPresenter {

    /**
     * Local store used only when a saved search is executed, to remember it and run the autopush
     * callback.
     */
    public LocalSearchStore agentApi;

    /**
     * Remote source that pages are loaded from in loadNextPage.
     */
    public RemoteSearchSource searchApi;

    public PreferenceStore preferences;

    public EventDispatcher eventBus;

    public AnalyticsTracker session;

    public Context context;

    public SavedSearchesView view;

    /**
     * Server id of the selected saved search. It holds a deleted search's id until
     * syncDeletedSearches resets it to -1.
     */
    public long selectedSearchId;

    /**
     * Set true when a page request starts and false when it delivers a page or fails.
     */
    public boolean loading;

    /**
     * Total number of saved searches as reported by the last page; reset to 0 on reload and on
     * logout.
     */
    public int totalCount;

    /**
     * Kept so that logout can unsubscribe an in-flight page load before clearing the list.
     */
    public ReactiveSubscription loadSubscription;

    public ReactiveSubscription executeSubscription;

    /**
     * Auth info whose elmId, securityKey and deviceId go into every page request; refreshed from
     * preferences on login.
     */
    public AccountData searchParams;

    /**
     * Read and cleared only by the DeleteSearchesSucceeded handler, which reloads only if it was
     * true.
     */
    public boolean pendingRefresh;

    /**
     * Pushes queued deletions to the background service. When the preference key is absent,
     * nothing is queued and the method returns early.
     */
    public final void syncDeletedSearches()
    {
        BaseTransientBottomBar deleteSnackbar = ((SavedSearchesFragment)view).deleteSnackbar;
        if (deleteSnackbar != null)
        {
            deleteSnackbar.c(3);
        }
        boolean queueEmpty;
        // Locks on the string literal, which is one shared interned object, so this check and the
        // queue write in the delete handler never interleave.
        synchronized ("queueDeleteSavedSearch")
        {
            queueEmpty = !preferences.getPreferences().contains("queueDeleteSavedSearch");
        }
        if (queueEmpty)
        {
            return;
        }
        // When the deleted search was the selected one, a search reset is posted and the
        // server-side selection is cleared before the service runs.
        if (selectedSearchId > 0)
        {
            eventBus.post(new SearchPresenterBase.SearchResetEvent());
            preferences.clearSelectedSavedSearchServer();
            selectedSearchId = -1;
        }
        // let the background service delete the queued saved searches
        Intent intent = new Intent(context, BackgroundActionsService.class);
        intent.putExtra("command", 80001);
        context.startService(intent);
        ((SavedSearchesFragment)view).adapter.removedItems.clear();
    }

    /**
     * The four view-state methods differ only in which panel shows. The loading state hides all
     * three panels but keeps pull-to-refresh enabled.
     */
    public final void showLoadingState()
    {
        ((SavedSearchesFragment)view).setLoginStateVisible(false);
        ((SavedSearchesFragment)view).setRefreshEnabled(true);
        ((SavedSearchesFragment)view).setEmptyStateVisible(false);
        ((SavedSearchesFragment)view).setListVisible(false);
    }

    /**
     * When logged in this shows the empty state. A page arriving later switches it to the list.
     * When logged out, only the login prompt shows and refresh is off.
     */
    public final void updateViewState()
    {
        if (preferences.isLoggedIn())
        {
            showEmpty();
        }
        else
        {
            ((SavedSearchesFragment)view).setLoginStateVisible(true);
            ((SavedSearchesFragment)view).setRefreshEnabled(false);
            ((SavedSearchesFragment)view).setEmptyStateVisible(false);
            ((SavedSearchesFragment)view).setListVisible(false);
            ((SavedSearchesFragment)view).setRefreshing(false);
        }
    }

    /**
     * The offset is the current item count and the page size is 20. For example, with 40 items
     * loaded the request asks for items 40 to 59. The request runs on an I/O thread and its
     * results arrive on the main thread.
     */
    public final void loadNextPage()
    {
        loading = true;
        int offset = ((SavedSearchesFragment)view).adapter.items.size();
        loadSubscription = ReactiveSource.create(new LoadSavedSearchesCall(searchApi, searchParams.elmId, searchParams.securityKey, searchParams.deviceId, offset, 20)).observeOn(MainScheduler.getScheduler()).subscribeOn(Schedulers.io()).subscribe(new ReactiveObserver()
        {
            @Override
            public void onCompleted()
            {
            }

            // Stops the refresh and load-more indicators and shows the list or the empty state by
            // item count. The last-page flag becomes true only when nothing is loaded.
            @Override
            public void onError(Throwable th)
            {
                ((SavedSearchesFragment)view).lastPageLoaded = ((SavedSearchesFragment)view).adapter.items.size() == 0;
                loading = false;
                ((SavedSearchesFragment)view).setRefreshing(false);
                ((SavedSearchesFragment)view).setLoadingMore(false);
                if (((SavedSearchesFragment)view).adapter.items.size() > 0)
                {
                    showContent();
                } else
                {
                    showEmpty();
                }
                // A ResultException shows its user message, or a try-later error when that message
                // is empty. A RetrofitError shows a connection error. Any other error shows no
                // message.
                if (th instanceof ResultException)
                {
                    String message = ((ResultException)th).userMessage;
                    if (TextUtils.isEmpty(message))
                    {
                        ((SavedSearchesFragment)view).showTryLaterError();
                    } else
                    {
                        ((SavedSearchesFragment)view).showMessage(message);
                    }
                    return;
                }
                if (th instanceof RetrofitError)
                {
                    ((SavedSearchesFragment)view).showConnectionError();
                }
            }

            @Override
            public void onNext(Object o)
            {
                // totalCount comes from the page itself, so each page can move the end of the
                // list.
                ItemPage itempage = (ItemPage) o;
                totalCount = itempage.count;
                loading = false;
                ((SavedSearchesFragment)view).setRefreshing(false);
                ((SavedSearchesFragment)view).setLoadingMore(false);
                SavedSearchAdapter savedsearchadapter = ((SavedSearchesFragment)view).adapter;
                int i = savedsearchadapter.items.size();
                List<SavedSearch> page = itempage.items;
                // The page is appended after the existing items, and the index where it starts is
                // passed along with its size.
                savedsearchadapter.items.addAll(page);
                savedsearchadapter.g(i, page.size());
                ((SavedSearchesFragment)view).lastPageLoaded = ((SavedSearchesFragment)view).adapter.items.size() >= totalCount;
                if (((SavedSearchesFragment)view).adapter.items.size() > 0)
                {
                    showContent();
                    return;
                } else
                {
                    showEmpty();
                    return;
                }
            }
        });
    }

    /**
     * The list must be cleared before loading, because loadNextPage takes its offset from the item
     * count; after clearing, the next request starts at 0.
     */
    public final void reload()
    {
        totalCount = 0;
        SavedSearchAdapter savedsearchadapter = ((SavedSearchesFragment)view).adapter;
        savedsearchadapter.showFooter = false;
        int i = savedsearchadapter.a();
        savedsearchadapter.items.clear();
        savedsearchadapter.r.f(0, i);
        loadNextPage();
    }

    public final void showEmpty()
    {
        ((SavedSearchesFragment)view).setLoginStateVisible(false);
        ((SavedSearchesFragment)view).setRefreshEnabled(true);
        ((SavedSearchesFragment)view).setEmptyStateVisible(true);
        ((SavedSearchesFragment)view).setListVisible(false);
    }

    public final void showContent()
    {
        ((SavedSearchesFragment)view).setLoginStateVisible(false);
        ((SavedSearchesFragment)view).setRefreshEnabled(true);
        ((SavedSearchesFragment)view).setEmptyStateVisible(false);
        ((SavedSearchesFragment)view).setListVisible(true);
    }

    /**
     * On login, fresh auth info is read before reloading so the requests use the new account. On
     * logout, the pending load is cancelled so a late page cannot refill the cleared list.
     */
    public void onEventMainThread(LoginStateEvent loginstateevent)
    {
        if (view == null)
        {
            return;
        }
        if (loginstateevent.isLoggedIn())
        {
            searchParams = preferences.getAuthInfo();
            ((SavedSearchesFragment)view).setRefreshing(true);
            ((SavedSearchesFragment)view).setRefreshEnabled(true);
            reload();
        } else
        {
            RxUtils.unsubscribe(loadSubscription);
            totalCount = 0;
            SavedSearchAdapter savedsearchadapter = ((SavedSearchesFragment)view).adapter;
            savedsearchadapter.showFooter = false;
            int i = savedsearchadapter.a();
            savedsearchadapter.items.clear();
            savedsearchadapter.r.f(0, i);
            ((SavedSearchesFragment)view).setRefreshing(false);
        }
        updateViewState();
    }

    /**
     * Tracks the execution and remembers the search on an I/O thread with its result ignored. The
     * executed event is posted only when the fragment has a listener.
     */
    public void onEventMainThread(SavedSearchesFragment.SearchItemHolder searchitemholder)
    {
        session.trackEvent("Watch List", "Search Agent Search executed", preferences.getLastChosenCategoryName());
        executeSubscription = ReactiveSource.create(new RememberSearchCall(agentApi, searchitemholder.search)).andThen(new AutopushPresenterCallback(agentApi)).subscribeOn(Schedulers.io()).subscribe();
        if (((SavedSearchesFragment)view).listener != null)
        {
            EventDispatcher.getDefault().post(new SavedSearchExecutedEvent(searchitemholder.search));
        }
    }

    /**
     * Deletion needs a usable network. Without one, only an error shows and nothing is queued or
     * removed.
     */
    public void onEventMainThread(SavedSearchesFragment.SearchIdHolder searchidholder)
    {
        session.trackEvent("Watch List", "Search Agent deleted", preferences.getLastChosenCategoryName());
        if (!AppUtils.isNetworkUsable(context))
        {
            ((SavedSearchesFragment)view).showNoInternetError();
            return;
        }
        synchronized ("queueDeleteSavedSearch")
        {
            SharedPreferences sharedpreferences = preferences.getPreferences();
            // The stored set is copied before the id is added, because a set returned by
            // SharedPreferences must not be changed in place. commit writes synchronously.
            Set<String> set = new HashSet<>(sharedpreferences.getStringSet("queueDeleteSavedSearch", new HashSet<>()));
            set.add(String.valueOf(searchidholder.searchId));
            sharedpreferences.edit().putStringSet("queueDeleteSavedSearch", set).commit();
        }
        SavedSearchAdapter savedsearchadapter = ((SavedSearchesFragment)view).adapter;
        int index = -1;
        for (int i = 0; i < savedsearchadapter.items.size(); i++)
        {
            if (savedsearchadapter.items.get(i).id == searchidholder.searchId)
            {
                index = i;
                break;
            }
        }
        // The index and item are saved as a pair so an undo can put the item back where it was. An
        // id that is not in the list only queues the deletion.
        if (index >= 0)
        {
            // remember the removed item so the deletion can be undone
            ArrayList<SavedSearch> items = savedsearchadapter.items;
            savedsearchadapter.removedItems.add(new ValuePair<>(index, items.get(index)));
            items.remove(index);
            savedsearchadapter.h(index);
        }
        ((SavedSearchesFragment)view).showDeleteUndoSnackbar();
        if (((SavedSearchesFragment)view).adapter.items.size() == 0)
        {
            showEmpty();
        }
        // When the deleted search is the selected one, its id is kept here so that
        // syncDeletedSearches clears the selection later.
        if (preferences.getPreferences().getLong("selectedSavedSearchServer", -1L) == searchidholder.searchId)
        {
            selectedSearchId = preferences.getPreferences().getLong("selectedSavedSearchServer", -1L);
        }
    }

    /**
     * Leaving for any screen other than "screen_favorites" pushes the queued deletions to the
     * service.
     */
    public void onEventMainThread(ScreenChangedEvent screenchangedevent)
    {
        if (view == null)
        {
            return;
        }
        if ("screen_favorites".equals(screenchangedevent.screen))
        {
            return;
        } else
        {
            syncDeletedSearches();
            return;
        }
    }

    /**
     * Undo records are dropped because the list is reloaded from the server. The loading state set
     * after reload stays until a page or an error replaces it.
     */
    public void onEventMainThread(BackgroundActionsService.DeleteSearchesResult deletesearchesresult)
    {
        if (view != null && preferences.isLoggedIn())
        {
            ((SavedSearchesFragment)view).adapter.removedItems.clear();
            ((SavedSearchesFragment)view).setRefreshing(true);
            reload();
            showLoadingState();
            int resultType;
            // The result type is chosen by count. A total of 1 gives 1. A total of 3 with 2
            // processed gives 3. A total of 3 with all 3 processed gives 2.
            if (deletesearchesresult.total == 1)
            {
                resultType = 1;
            } else
            if (deletesearchesresult.processed < deletesearchesresult.total)
            {
                resultType = 3;
            } else
            {
                resultType = 2;
            }
            ((SavedSearchesFragment)view).showDeleteError(resultType);
        }
    }

    public void onEventMainThread(BackgroundActionsService.DeleteSearchesSucceeded deletesearchessucceeded)
    {
        if (view != null && preferences.isLoggedIn())
        {
            if (pendingRefresh)
            {
                reload();
            }
            pendingRefresh = false;
        }
    }

    /**
     * A newly added search is inserted at the top of the list, and the list is then shown.
     */
    public void onEventMainThread(SavedSearchAddedEvent savedsearchaddedevent)
    {
        if (view == null)
        {
            return;
        }
        SavedSearchAdapter savedsearchadapter = ((SavedSearchesFragment)view).adapter;
        savedsearchadapter.items.add(0, savedsearchaddedevent.search);
        savedsearchadapter.f(0);
        showContent();
    }

    /**
     * Removes a search by id without an undo record or a queued deletion. An id that is not
     * present changes nothing.
     */
    public void onEventMainThread(SavedSearchRemovedEvent savedsearchremovedevent)
    {
        if (view == null)
        {
            return;
        }
        SavedSearchAdapter savedsearchadapter = ((SavedSearchesFragment)view).adapter;
        int index = -1;
        for (int i = 0; i < savedsearchadapter.items.size(); i++)
        {
            if (savedsearchadapter.items.get(i).id == savedsearchremovedevent.searchId)
            {
                index = i;
                break;
            }
        }
        if (index >= 0)
        {
            savedsearchadapter.items.remove(index);
            savedsearchadapter.h(index);
        }
    }
}
