/*
 * Drives the saved-searches screen: it loads remembered searches from the server in pages of
 * twenty and keeps the login, empty and list states in step with login status. It also handles
 * delete with undo. bindView must come first; it registers on the default EventBus, and most work
 * then arrives as main-thread events from the fragment, login changes and
 * BackgroundActionsService. Deletes are only queued in preferences and hidden in the view until
 * the snackbar is dismissed, the screen is left or a refresh runs. The queue then goes to the
 * background service, whose result event may trigger a reload.
 */
package de.teldetec.kleinanzeigen.savedsearches.presentation.presenter;

import android.content.Context;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.gallalin.domain.AccountData;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.entity.search.SavedSearch;
import de.teldetec.kleinanzeigen.event.FragmentVisibleEvent;
import de.teldetec.kleinanzeigen.event.SavedSearchAddedEvent;
import de.teldetec.kleinanzeigen.event.SavedSearchDeletedEvent;
import de.teldetec.kleinanzeigen.event.UserStateNotStickyEvent;
import de.teldetec.kleinanzeigen.main.presentation.presenter.AbstractSearchResultsPresenter;
import de.teldetec.kleinanzeigen.savedsearches.presentation.SavedSearchesView;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment;
import de.teldetec.kleinanzeigen.search.data.model.SavedSearchesModel;
import de.teldetec.kleinanzeigen.search.domain.usecase.GetRememberSearchUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.StoreLastSearchUseCase;
import de.teldetec.kleinanzeigen.service.BackgroundActionsService;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SavedSearchesPresenter {

    /**
     * Page size sent with each request; the offset is the number of items the view already holds.
     */
    private static final int REQUESTED_SAVED_SEARCHES_COUNT = 20;

    private final Analytics analytics;

    private final PreferenceHelper prefHelper;

    private final Context context;

    private final GetRememberSearchUseCase getRememberSearchUseCase;

    private final StoreLastSearchUseCase storeLastSearchUseCase;

    private SavedSearchesView view;

    private Subscription getRememberSearchSubscription;

    private Subscription storeLastSearchSubscription;

    private EventBus eventBus;

    /**
     * Credentials for the saved-search API, read at construction and refreshed on each login
     * event.
     */
    private AccountData authData;

    /**
     * Server-reported total of saved searches; once the view holds at least this many, paging
     * stops.
     */
    private int totalHits;

    /**
     * Set while a page request is in flight so scroll callbacks do not start a second one; cleared
     * on both success and error.
     */
    private boolean isLoading;

    /**
     * True when a refresh had to flush pending deletes first; the background success event then
     * performs the postponed reload.
     */
    private boolean isShouldReload;

    /**
     * Id of a deleted search that equals the stored saved-search id, kept so undo can put it back;
     * -1 means none, and only positive values are acted on.
     */
    private long undoSearchId;

    @Inject
    public SavedSearchesPresenter(Analytics analytics,
                                  PreferenceHelper prefHelper,
                                  Context context,
                                  GetRememberSearchUseCase getRememberSearchUseCase,
                                  StoreLastSearchUseCase storeLastSearchUseCase) {
        this.analytics = analytics;
        this.prefHelper = prefHelper;
        this.context = context;
        this.getRememberSearchUseCase = getRememberSearchUseCase;
        this.storeLastSearchUseCase = storeLastSearchUseCase;
        eventBus = EventBus.getDefault();
        authData = prefHelper.getSavedSearchAuthData();
        totalHits = 0;
        isLoading = false;
        isShouldReload = false;
        undoSearchId = -1;
    }

    /**
     * The view is assigned before registerSticky because registration can deliver a stored sticky
     * event to a handler right away.
     */
    public void bindView(SavedSearchesView view) {
        this.view = view;
        eventBus.registerSticky(this);
        initUiState();
        if (prefHelper.isUserLoggedIn()) {
            view.showRefresh(true);
            reload();
        }
    }

    /**
     * After this the view is null; the handlers that check for that ignore late events.
     */
    public void onDestroy() {
        eventBus.unregister(this);
        SubscriptionUtil.unsubscribe(getRememberSearchSubscription, storeLastSearchSubscription);
        view = null;
    }

    /**
     * Leaving the screen commits pending deletes, since the undo snackbar can no longer be used.
     */
    public void onHide() {
        if (view == null) {
            return;
        }
        deleteSavedSearchQueue();
    }

    /**
     * Cancels any page in flight first. With queued deletes it cannot reload yet, because the
     * server would still return those items, so it flushes the queue and leaves the reload to
     * DeleteSavedSearchSuccessEvent.
     */
    public void onRefreshData() {
        if (!TeldetecHelper.isNetworkConnectionAllowed(context)) {
            view.showRefresh(false);
            view.showSnackbarErrorNetworkConnection();
            return;
        }
        SubscriptionUtil.unsubscribe(getRememberSearchSubscription);
        hideAllStates();
        if (prefHelper.isSavedSearchDeleteQueueEmpty()) {
            isShouldReload = false;
            reload();
        } else {
            isShouldReload = true;
            view.hideSnackbarUndoDelete();
            // The stored saved search is among the committed deletes: post SavedSearchDeleteEvent
            // and forget the stored id.
            if (undoSearchId > 0) {
                eventBus.post(new AbstractSearchResultsPresenter.SavedSearchDeleteEvent());
                prefHelper.clearSavedSearchId();
                undoSearchId = -1;
            }
            BackgroundActionsService.startDeleteSavedSearchQueue(context);
            view.clearDeleteQueue();
        }
    }

    public void onClickLogin() {
        view.openLoginChooser();
    }

    /**
     * Prefetches when fewer than ten items remain from the first visible one: with 30 items, first
     * visible 21 gives 9 and loads, while 20 gives 10 and does not.
     */
    public void onScrollToItem(final int firstVisibleItem, final int totalItemCount) {
        if (isLoading) {
            return;
        }
        if (totalItemCount - firstVisibleItem < 10) {
            view.showProgress(true);
            loadNextPage();
        }
    }

    public void onSnackbarUndoDeleteDismiss() {
        deleteSavedSearchQueue();
    }

    /**
     * Empties the persisted queue first so no later flush deletes anything, then brings back the
     * items the view had hidden and the stored saved-search id.
     */
    public void onUndoDelete() {
        analytics.trackEvent("Watch List", "Snackbar Undo", "Saved Search");
        prefHelper.clearSavedSearchDeleteQueue();
        if (view.getDeleteQueueSize() > 0) {
            view.restoreDeleteQueue();
            view.clearDeleteQueue();
            showStateList();
        }
        if (undoSearchId > 0) {
            prefHelper.setSavedSearchId(undoSearchId);
            undoSearchId = -1;
        }
    }

    /**
     * On login, new credentials are read before reloading so the request uses them; initUiState
     * runs afterwards and shows the empty state until the asynchronous page arrives.
     */
    public void onEventMainThread(UserStateNotStickyEvent event) {
        if (view == null) {
            return;
        }
        if (event.isLogin()) {
            authData = prefHelper.getSavedSearchAuthData();
            view.showRefresh(true);
            view.enableRefresh(true);
            reload();
        } else {
            onLogout();
        }
        initUiState();
    }

    /**
     * Records the search in the last-searches history before the view runs it.
     */
    public void onEventMainThread(SavedSearchesFragment.ExecuteSavedSearchEvent event) {
        analytics.trackEvent("Watch List", "Search Agent Search executed", prefHelper.getLastChosenCategoryName());
        copySavedSearch(event.getSearchModel());
        view.onLoadSearch(event.getSearchModel());
    }

    /**
     * Offline, nothing is queued, because the queued delete is later sent by the background
     * service.
     */
    public void onEventMainThread(SavedSearchesFragment.DeleteSavedSearchEvent event) {
        analytics.trackEvent("Watch List", "Search Agent deleted", prefHelper.getLastChosenCategoryName());
        if (!TeldetecHelper.isNetworkConnectionAllowed(context)) {
            view.showSnackbarErrorNetworkConnection();
            return;
        }
        prefHelper.addSavedSearchToDeleteQueue(event.getSearchId());
        view.addItemToDeleteQueue(event.getSearchId());
        view.showSnackbarUndoDelete();
        // Hiding the last visible item switches to the empty state even though undo could still
        // restore it.
        if (view.getDataSize() == 0) {
            showStateEmpty();
        }
        // If the deleted search is the stored saved-search id, remember it so undo can restore it
        // or the flush can clear it.
        if (prefHelper.getSavedSearchId() == event.getSearchId()) {
            undoSearchId = prefHelper.getSavedSearchId();
        }
    }

    /**
     * Showing any screen other than the one tagged screen_favorites commits pending deletes.
     */
    public void onEventMainThread(FragmentVisibleEvent event) {
        if (view == null) {
            return;
        }
        if (!"screen_favorites".equals(event.getTag())) {
            deleteSavedSearchQueue();
        }
    }

    /**
     * Some deletes failed, so the hidden items are dropped and the list is reloaded to show what
     * the server still holds; all states stay hidden until the page arrives.
     */
    public void onEventMainThread(BackgroundActionsService.DeleteSavedSearchFailureEvent event) {
        if (view == null || !prefHelper.isUserLoggedIn()) {
            return;
        }

        view.clearDeleteQueue();
        view.showRefresh(true);
        reload();
        hideAllStates();

        // 1: the only item failed, 2: all items failed, 3: some items failed
        int deleteErrorType;
        // Example: total 5 with 2 failures gives 3, and 5 of 5 gives 2; a single-item batch is
        // always 1.
        if (event.getTotalCount() == 1) {
            deleteErrorType = 1;
        } else if (event.getFailureCountCount() < event.getTotalCount()) {
            deleteErrorType = 3;
        } else {
            deleteErrorType = 2;
        }

        view.showToastErrorDelete(deleteErrorType);
    }

    /**
     * Reloads only when a refresh was postponed for this flush; otherwise the view already
     * reflects the deletions.
     */
    public void onEventMainThread(BackgroundActionsService.DeleteSavedSearchSuccessEvent event) {
        if (view == null || !prefHelper.isUserLoggedIn()) {
            return;
        }
        if (isShouldReload) {
            reload();
        }
        isShouldReload = false;
    }

    /**
     * A search saved elsewhere is inserted directly instead of triggering a reload.
     */
    public void onEventMainThread(SavedSearchAddedEvent event) {
        if (view == null) {
            return;
        }
        view.insertItem(event.getSearchModel());
        showStateList();
    }

    public void onEventMainThread(SavedSearchDeletedEvent event) {
        view.deleteItem(event.getSearchId());
    }

    /**
     * Fire-and-forget: the result and any error are ignored and no view is touched, so no
     * main-thread observation is needed. Searches without query text are not copied.
     */
    private void copySavedSearch(SavedSearchModel searchModel) {
        if(TextUtils.isEmpty(searchModel.getQuery())) {
            return;
        }
        storeLastSearchSubscription = storeLastSearchUseCase.copySearchToLastSearches(searchModel)
                .subscribeOn(Schedulers.io())
                .subscribe(id -> { }, e -> { });
    }

    /**
     * Logged-in users start in the empty state until data arrives; others see the login prompt
     * with refresh off.
     */
    private void initUiState() {
        if (prefHelper.isUserLoggedIn()) {
            showStateEmpty();
        } else {
            showStateLogin();
            view.showRefresh(false);
        }
    }

    private void showStateLogin() {
        view.showStateLogin(true);
        view.enableRefresh(false);
        view.showStateEmpty(false);
        view.showStateList(false);
    }

    private void showStateEmpty() {
        view.showStateLogin(false);
        view.enableRefresh(true);
        view.showStateEmpty(true);
        view.showStateList(false);
    }

    private void showStateList() {
        view.showStateLogin(false);
        view.enableRefresh(true);
        view.showStateEmpty(false);
        view.showStateList(true);
    }

    /**
     * Unlike the other states, nothing is shown while refresh stays enabled; used while a reload
     * is pending.
     */
    private void hideAllStates() {
        view.showStateLogin(false);
        view.enableRefresh(true);
        view.showStateEmpty(false);
        view.showStateList(false);
    }

    /**
     * Requests twenty searches starting at the view's current size, for example offset 40 after
     * two full pages; callbacks move to the main thread because they update the view.
     */
    private void loadNextPage() {
        isLoading = true;
        getRememberSearchSubscription = getRememberSearchUseCase.getRememberSearch(
                                                authData.getElmId(),
                                                authData.getSecurityKey(),
                                                authData.getDeviceId(),
                                                view.getDataSize(),
                                                REQUESTED_SAVED_SEARCHES_COUNT)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeOn(Schedulers.io())
                                            .subscribe(new Observer<SavedSearchesModel>() {
                                                @Override
                                                public void onError(Throwable e) {
                                                    // Paging is switched off after an error so further
                                                    // scrolling does not retry endlessly; only a later
                                                    // successful load re-evaluates it.
                                                    view.disableLoadNextPage(true);
                                                    onGetRememberSearchComplete();
                                                    if (view.getDataSize() > 0) {
                                                        showStateList();
                                                    } else {
                                                        showStateEmpty();
                                                    }
                                                    // API errors show the server's message when present,
                                                    // Retrofit failures get a generic server-problem
                                                    // toast, and other errors show none.
                                                    if (e instanceof ApiException) {
                                                        String userMessage = ((ApiException) e).getUserMessage();
                                                        if (TextUtils.isEmpty(userMessage)) {
                                                            view.showToastErrorTryLater();
                                                        } else {
                                                            view.showToastMessage(userMessage);
                                                        }
                                                    } else if (e instanceof RetrofitError) {
                                                        view.showToastErrorServerProblem();
                                                    }
                                                }

                                                @Override
                                                public void onCompleted() {

                                                }

                                                @Override
                                                public void onNext(SavedSearchesModel savedSearchesModel) {
                                                    List<SavedSearch> remSearches = savedSearchesModel.getRemSearches();
                                                    // The total replaces the previous value so the
                                                    // paging check below uses the latest count.
                                                    totalHits = savedSearchesModel.getTotalHits();

                                                    List<SavedSearchModel> savedSearches = new ArrayList<SavedSearchModel>(remSearches.size());

                                                    for (int i = 0; i < remSearches.size(); i++) {
                                                        SavedSearchModel model = new SavedSearchModel(remSearches.get(i));
                                                        savedSearches.add(model);
                                                    }
                                                    remSearches.clear();

                                                    onGetRememberSearchComplete();

                                                    view.addData(savedSearches);
                                                    // With 45 hits, two pages leave 40 in the view and
                                                    // paging stays on; the third page brings 45 and
                                                    // turns it off.
                                                    view.disableLoadNextPage(view.getDataSize() >= totalHits);

                                                    if (view.getDataSize() > 0) {
                                                        showStateList();
                                                    } else {
                                                        showStateEmpty();
                                                    }
                                                }
                                            });
    }

    /**
     * Cancels any page load and empties the list so no data from the previous account remains.
     */
    private void onLogout() {
        SubscriptionUtil.unsubscribe(getRememberSearchSubscription);
        totalHits = 0;
        view.clearData();
        view.showRefresh(false);
    }

    /**
     * Clearing first resets the offset to zero, so the load starts at the first page.
     */
    private void reload() {
        totalHits = 0;
        view.clearData();
        loadNextPage();
    }

    /**
     * Shared by both outcomes of a page load to release the loading guard and stop both spinners.
     */
    private void onGetRememberSearchComplete(){
        isLoading = false;
        view.showRefresh(false);
        view.showProgress(false);
    }

    /**
     * Commits pending deletes by handing the persisted queue to BackgroundActionsService and
     * dropping the view's hidden copies; after this, undo cannot restore them. The snackbar is
     * hidden even when there is nothing to commit.
     */
    private void deleteSavedSearchQueue() {
        view.hideSnackbarUndoDelete();
        if (prefHelper.isSavedSearchDeleteQueueEmpty()) {
            return;
        }
        if (undoSearchId > 0) {
            eventBus.post(new AbstractSearchResultsPresenter.SavedSearchDeleteEvent());
            prefHelper.clearSavedSearchId();
            undoSearchId = -1;
        }
        BackgroundActionsService.startDeleteSavedSearchQueue(context);
        view.clearDeleteQueue();
    }
}
