/*
 * Shows the user's bookmarked ads as a paged list backed by the local database. A CursorLoader
 * over saved remote ads with favourite = 1 refills the adapter, while new pages are fetched by
 * starting LoadFavoritesIntentService with an offset equal to the current item count. The
 * service's answer comes back as a sticky LoadFavoritesResponseEvent on the EventBus, which is
 * registered only between onStart and onStop. Pull to refresh, an AdObservedEvent, or becoming
 * visible after the five-minute timeout wipes the cached favorites and restarts paging from offset
 * zero, and mLoadingMoreItems, mPagingEnabled and mTotalHits decide when another page may be
 * requested.
 */
package de.teldetec.kleinanzeigen.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallalin.domain.AccountData;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractJsonApiResponseEvent;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.adlist.AdListResponse;
import de.teldetec.kleinanzeigen.service.LoadFavoritesIntentService;
import de.teldetec.kleinanzeigen.ui.adapter.AdViewHolder;
import de.teldetec.kleinanzeigen.ui.adapter.BaseAdsAdapter;
import de.teldetec.kleinanzeigen.ui.adapter.SearchItemClickHandler;
import de.teldetec.kleinanzeigen.ui.itemdecorator.ListDividerItemDecoration;
import de.teldetec.kleinanzeigen.util.ui.SwipeRefreshLayoutHelper;
import de.teldetec.kleinanzeigen.util.ui.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FavoriteAdsFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        FavoritesListener {

    public final static String TAG = "FavoriteAdsFragment";

    /**
     * 1000 * 60 * 5 = 300000 ms must pass before becoming visible triggers an automatic refresh.
     */
    private final static long REFRESH_TIMEOUT_IN_MS = 1000 * 60 * 5;
    /**
     * Loader id, which only needs to be unique among this fragment's loaders.
     */
    private final static int FAVORITES_LOADER = 1233;

    @BindView(R.id.fragment_myquoka_favorites_status)
    TextView statusCaption;

    @BindView(R.id.fragment_myquoka_login_trigger_top)
    View loginTriggerTop;

    @BindView(R.id.fragment_myquoka_login_trigger_bottom)
    View loginTriggerBottom;

    @BindView(R.id.fragment_myquoka_favorites_login_button)
    Button mLoginButton;

    @BindView(R.id.fragment_myquoka_favorites_list)
    RecyclerView recyclerView;

    /**
     * Both this field and the inherited syncManager are injected, but this class reads only
     * mSyncManager.
     */
    @Inject
    SyncManager mSyncManager;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Inject
    Analytics analytics;

    private EventBus mEventBus;
    private BaseAdsAdapter adapter;
    private FavoriteAdsListener mListener;

    private Unbinder unbinder;

    /**
     * Read from the preferences in onCreateView and on each visibility change; while it is empty,
     * loadMoreAds requests no pages.
     */
    private String mDeviceId = null;

    // Pagination
    private int mTotalHits;
    /**
     * Cleared when the server reports no more results or a load fails; only refreshObservedAds or
     * a response with results sets it again.
     */
    private boolean mPagingEnabled = true;
    /**
     * True from starting the service until the response or error is handled; it blocks overlapping
     * page requests and refreshes.
     */
    private boolean mLoadingMoreItems = false;

    /**
     * Set by refreshObservedAds so that onLoadFinished ignores the single empty cursor caused by
     * deleting the cached favorites; onLoadFinished resets it.
     */
    private boolean mDeleteBookmarkedAds = false;

    private boolean mIsVisibleToUser = false;
    /**
     * Set when a cursor has been applied, and cleared by a refresh and by each response; it is one
     * of the conditions that let scrolling trigger paging.
     */
    private boolean mLoaderFinished = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;

        // Reads preferences only once the fragment is attached; the refresh is skipped while a
        // page is loading, without a device id, or when logged out.
        if (mIsVisibleToUser && isAdded()) {
            mDeviceId = prefHelper.getDeviceId();

            if (!TextUtils.isEmpty(mDeviceId) && !mLoadingMoreItems && prefHelper.isUserLoggedIn()) {
                refreshObservedAdsIfItIsTime();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onCreateView reads prefHelper and mListener's views
        // are bound.
        ComponentInstance.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_favorites, container, false);

        // The Unbinder is kept so that onDestroyView can release the view references.
        unbinder = ButterKnife.bind(this, rootView);

        mDeviceId = prefHelper.getDeviceId();

        SwipeRefreshLayoutHelper.setColorScheme(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshObservedAds);

        // mListener must have been set through setListener before the button is clicked, or the
        // click throws a NullPointerException.
        mLoginButton.setOnClickListener(view -> mListener.showLoginChooser());

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mEventBus = EventBus.getDefault();

        SearchItemClickHandler clickHandler = new SearchItemClickHandler(this, new ItemUpdateListener());

        adapter = new BaseAdsAdapter(getContext(), clickHandler);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        final ListDividerItemDecoration listDividerItemDecoration = new ListDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        // The provider returns false for AdViewHolder rows, so dividers are decided per row type.
        listDividerItemDecoration.setVisibilityProvider((view, parent) -> !(parent.getChildViewHolder(view) instanceof AdViewHolder));
        recyclerView.addItemDecoration(listDividerItemDecoration);

        initOnScrollListener();

        // Shows the existing list or the loading caption before the loader has delivered anything.
        updateUI(true);

        getLoaderManager().initLoader(FAVORITES_LOADER, null, this);

        // On a fresh start a leftover response from an earlier instance is dropped; after
        // recreation it is kept, so registerSticky in onStart delivers the pending answer.
        if (savedInstanceState == null) {
            mEventBus.removeStickyEvent(LoadFavoritesResponseEvent.class);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky registration delivers the latest LoadFavoritesResponseEvent or AdObservedEvent
        // that was posted while the fragment was stopped.
        mEventBus.registerSticky(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mEventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        final String[] projection = TeldetecProvider.createFullProjectionSavedAd();
        final String where = "favourite = 1";

        return new CursorLoader(getActivity(), TeldetecProvider.CONTENT_URI_SAVED_ADS_REMOTE, projection, where, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor == null) {
            adapter.clear();
        } else {
            final List<AdResult> listNew = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    listNew.add(new AdResult(cursor));
                } while (cursor.moveToNext());
            }

            // Refreshing favorites (pull to refresh) first deletes all cached remote favorites
            // to enable some kind of offline support and then gets all favorites again by a JSON call.
            // onLoadFinished will be called with empty cursor than but should not delete ads
            // in the adapter because it will update the ui shortly again with the ads returned
            // by the jsonapi and delete the list in the adapter.
            if (listNew.size() == 0 && mDeleteBookmarkedAds) {
                mDeleteBookmarkedAds = false;
                return;
            }

            adapter.clear();
            adapter.addItems(listNew);
        }

        // The visibility state is recomputed from the bookmark count in the database, not from the
        // list just built.
        updateUI(false);

        mLoaderFinished = true;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The old cursor is no longer valid, so its items are dropped.
        adapter.clear();
    }

    @Override
    public void scrollToAd(AdResult ad) {
        // indexOf relies on AdResult equality; an ad that is not in the list is ignored.
        int position = adapter.getItems().indexOf(ad);
        if (position != -1) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
            // Treats the target as the last visible item, so jumping near the end also requests
            // the next page.
            onScrollToItem(position, linearLayoutManager.getItemCount());
        }
    }

    public void setListener(FavoriteAdsListener listener) {
        mListener = listener;
    }

    /**
     * Needs the adapter that onActivityCreated creates.
     */
    public List<AdResult> getAdDetailsList() {
        return adapter.getItems();
    }

    /**
     * Chooses exactly one of list, caption or login prompt. Example: loading while logged in with
     * 0 bookmarks shows the loading caption and the spinner; logged out with 0 bookmarks shows the
     * login prompt; any nonzero count shows the list whatever the login state.
     */
    private void updateUI(boolean showLoader) {
        boolean loggedIn = prefHelper.isUserLoggedIn();
        boolean showResult = false;
        boolean showMessage = false;
        boolean showLoginContainer = false;

        if (showLoader && loggedIn) {
            if (mSyncManager.getBookmarkedAdsCount() != 0) {
                showResult = true;
            } else {
                statusCaption.setText(getString(R.string.list_favorites_loading));
                showMessage = true;
            }
        } else {
            if (mSyncManager.getBookmarkedAdsCount() != 0) {
                showResult = true;
            } else if (!loggedIn) {
                showLoginContainer = true;
            } else {
                statusCaption.setText(getString(R.string.list_empty_favorites));
                showMessage = true;
            }
        }

        // The spinner appears only for logged-in loads, and swipe to refresh is disabled while
        // logged out.
        mSwipeRefreshLayout.setRefreshing(showLoader && loggedIn);
        mSwipeRefreshLayout.setEnabled(loggedIn);

        ViewHelper.setViewVisibility(showLoginContainer ? View.VISIBLE : View.GONE, mLoginButton, loginTriggerTop, loginTriggerBottom);
        statusCaption.setVisibility(showMessage ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(showResult ? View.VISIBLE : View.GONE);
    }

    /**
     * Registers an anonymous OnScrollListener at the RecyclerView which handles pagination.
     */
    private void initOnScrollListener() {
        // Does nothing when the views are not bound.
        if (recyclerView == null) {
            return;
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                final int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                final int totalItemCount = linearLayoutManager.getItemCount();

                onScrollToItem(lastVisibleItem, totalItemCount);
            }

        });
    }

    private void onScrollToItem(int lastVisibleItem, int totalItemCount) {
        // Paging needs the fragment to be visible plus one of these: attached, loader finished, or
        // a load already in progress.
        if (mIsVisibleToUser && (isAdded() || mLoaderFinished || mLoadingMoreItems)) {
            // Example: with 20 items and the last visible at position 16, 20 - 16 = 4 < 5, so the
            // bottom counts as near.
            final boolean isBottom = totalItemCount - lastVisibleItem < 5;

            if (isBottom) {
                // A total of 0 means unknown, so a request is allowed; with 40 of 40 hits loaded,
                // nothing happens.
                if (totalItemCount < mTotalHits || mTotalHits == 0) {
                    loadMoreAds(true);
                }
            }
        }
    }

    private void loadMoreAds(boolean showProgressBar) {
        // Stops when there is no device id, when a load is already running, or when the server has
        // reported the end.
        if (TextUtils.isEmpty(mDeviceId) || mLoadingMoreItems || !mPagingEnabled) {
            return;
        }

        adapter.showProgressBar(showProgressBar);

        loadNextPage();
    }

    private void refreshObservedAdsIfItIsTime() {
        long now = System.currentTimeMillis();
        long lastRefresh = prefHelper.getFavoriteAdsRefreshTime();
        // Example: a last refresh 6 minutes ago gives 360000 > 300000, so a refresh starts; at 4
        // minutes nothing happens.
        if (now - lastRefresh > REFRESH_TIMEOUT_IN_MS) {
            refreshObservedAds();
        }
    }

    /**
     * Query new result by first removing cached remote favorites from database.
     */
    private void refreshObservedAds() {
        // Removed before the guard, so a queued observe event is not replayed on the next
        // registration even when this refresh is skipped.
        mEventBus.removeStickyEvent(AdObservedEvent.class);

        if (mLoadingMoreItems) {
            return;
        }

        // Show the refresh indicator immediately.
        mSwipeRefreshLayout.setRefreshing(true);

        // The flag must be set before the delete so that the resulting empty cursor is ignored in
        // onLoadFinished.
        mDeleteBookmarkedAds = true;
        mSyncManager.deleteBookmarkedAds();
        // Resetting these values and clearing the adapter makes loadNextPage send offset 0.
        mTotalHits = 0;
        mPagingEnabled = true;
        adapter.clear();
        // The swipe indicator already shows progress, so no progress row is added.
        loadMoreAds(false);
        mLoaderFinished = false;
    }

    private void loadNextPage() {
        // Cleared only by the response handler or the error path.
        mLoadingMoreItems = true;
        // The stored account data must be present here, or the following calls throw.
        AccountData accountData = prefHelper.getAccountData();

        // Get new list
        Intent intent = new Intent(getActivity(), LoadFavoritesIntentService.class);
        intent.putExtra("LoadFavoritesService.cusNoExtra", accountData.getCustomerNumber());
        intent.putExtra("LoadFavoritesService.securityKeyExtra", accountData.getSecurityKey());
        intent.putExtra("LoadFavoritesService.deviceIdExtra", accountData.getDeviceId());
        // Pages hold 20 ads, and the offset is the number of rows already in the adapter, for
        // example 40 after two pages.
        intent.putExtra("LoadFavoritesService.countExtra", 20);
        intent.putExtra("LoadFavoritesService.offsetExtra", adapter.getItems().size());
        getActivity().startService(intent);
    }

    private void handleGetObservedAdsError(String errorMessage) {
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
        adapter.showProgressBar(false);
        mLoadingMoreItems = false;
        // Paging stays off after an error until a refresh turns it back on, so scrolling does not
        // retry.
        mPagingEnabled = false;

        updateUI(false);
    }

    public void onEventMainThread(LoadFavoritesResponseEvent event) {
        // Consumed at once, so the same response is not replayed on the next registerSticky.
        mEventBus.removeStickyEvent(event);

        // When isUnknownError is true, the short-circuit skips getResponse; the formatted string
        // is the fallback passed to getUserMessage.
        if (event.isUnknownError() || !event.getResponse().isResultCodeOk()) {
            String errorMsg = getString(R.string.not_loaded_unknown_error,
                    getString(R.string.your_bookmarked_ads));
            errorMsg = event.getUserMessage(errorMsg);
            handleGetObservedAdsError(errorMsg);
            return;
        }

        final AdListResponse adListResponse = event.getResponse();

        if (adListResponse.hasResults()) { // results left on the server
            mPagingEnabled = true;
            final ArrayList<AdResult> items = adListResponse.getAdResultSet().getListAdResult();
            // New items go to the listener; the adapter itself is refilled only from the database
            // cursor in onLoadFinished.
            mListener.updateList(items);
        } else { // no more results on server
            mPagingEnabled = false;
        }

        // Stored only on success, which restarts the five-minute window.
        prefHelper.setFavoriteAdsRefreshTime(System.currentTimeMillis());

        mTotalHits = adListResponse.getAdResultSet().getTotalHits();
        adapter.showProgressBar(false);
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadingMoreItems = false;
        mLoaderFinished = false;
    }

    public void onEventMainThread(AdObservedEvent event) {
        // Any such event triggers a full refresh from offset zero.
        refreshObservedAds();
    }

    /**
     * Carries no data; only its type matters to the handler.
     */
    public static class AdObservedEvent {
    }

    public static class LoadFavoritesResponseEvent extends AbstractJsonApiResponseEvent<AdListResponse> {
    }

    private class ItemUpdateListener implements SearchItemClickHandler.ISearchItemUpdateListener {

        @Override
        public void onClickAd(AdResult adResult) {
            int position = adapter.getItems().indexOf(adResult);
            if (position == -1) {
                return;
            }

            // The position within the adapter list is passed on as the index for the detail pager.
            mListener.showAdDetailPager(position);
        }

    }

    public interface FavoriteAdsListener {
        void updateList(List<AdResult> list);
        void showAdDetailPager(int position);
        void showLoginChooser();
    }

}
