/*
 * Shows favourite ads in a list fed from two sources: rows flagged favourite in the local
 * saved-ads store, which arrive through p(Cursor), and pages requested from
 * LoadFavoritesIntentService, whose results are handled as FavoritesLoadedEvent and handed to the
 * host's ads presenter. loadFavorites, refreshFavorites and the event handler share the flags
 * loadingInProgress, hasMore and totalCount. Together these keep a single request running and stop
 * paging once the service returns no ads. updateViewState chooses between the status caption, the
 * list and the login views from the login state and the local favourite count.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import viewutil.ViewVisibility;

import com.google.android.material.snackbar.Snackbar;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.main.presentation.view.FavoritesFragment;
import de.teldetec.kleinanzeigen.service.LoadFavoritesIntentService;

import spacing.TopOffsetDecoration;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import account.CustomerAuthInfo;
import adapters.ObservePresenter;
import adapters.SearchResultsAdapter;
import app.ads.AdResult;
import api.result.ApiResult;
import api.result.ResultHolder;
import clicklisteners.LoginClickListener;
import decoration.ListItemDecoration;
import app.gallery.loader.ApplicationComponent;
import app.core.ComponentHolder;
import app.favorites.FavoriteAdsBaseFragment;
import favorites.FavoriteAdsDecorationDelegate;
import app.favorites.FavoriteAdsScrollListener;
import refreshlisteners.SwipeRefreshListener;
import service.searchresult.AdSearchResult;
import app.storage2.AdRepository;
import styling.SwipeRefreshStyler;
import app.tracking2.AnalyticsTracker;
import uiutils.SnackbarStyler;

/**
 * This is the favorite ads screen.
 */
public abstract class AbstractFavoriteAdsFragment extends FavoriteAdsBaseFragment
    implements g1.a_2.a_3<Cursor> {

  /**
   * refreshFavorites resets totalCount to this value; loadMoreIfNearEnd treats a totalCount of 0
   * as not yet known.
   */
  public static final int INITIAL_VALUE = 0;

  /**
   * Supplies the local favourite count and the content resolver that refreshFavorites deletes
   * favourite rows through.
   */
  public AdRepository favoritesRepository;
  public qd.b_2 eventBus;

  @BindView(R.id.fragment_myquoka_favorites_status)
  TextView statusCaption;
  @BindView(R.id.fragment_myquoka_login_trigger_top)
  View loginTriggerTop;
  @BindView(R.id.fragment_myquoka_login_trigger_bottom)
  View loginTriggerBottom;
  @BindView(R.id.fragment_myquoka_favorites_login_button)
  Button mLoginButton;
  @BindView(R.id.swipe_container)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.fragment_myquoka_favorites_list)
  RecyclerView recyclerView;

  /**
   * Total reported by the last successful load; loadMoreIfNearEnd compares it with the item count
   * to decide whether more pages exist.
   */
  public int totalCount;
  /**
   * Filled from userRepository.getDeviceId(); no page is requested while it is null or empty.
   */
  public String customerNumber = null;
  public SearchResultsAdapter adapter;
  /**
   * Cleared when a load returns no ads or fails, which stops loadFavorites until refreshFavorites
   * sets it back to true.
   */
  public boolean hasMore = true;
  /**
   * Set by loadFavorites and cleared in both branches of the FavoritesLoadedEvent handler, so a
   * new request starts only after the previous result has been handled.
   */
  public boolean loadingInProgress = false;
  /**
   * Set by refreshFavorites and consumed by p(Cursor) to skip a single empty cursor.
   */
  public boolean refreshRequested = false;
  // to detect if the fragment is visible to the user
  public boolean visibleToUser = false;
  public Unbinder bindings;
  // to detect if the favorites have already been loaded although not yet visible
  public boolean loadedOnce = false;
  /**
   * Must be a FavoritesFragment, because the event handler and FavoriteRemovalListener cast it to
   * reach its ads presenter.
   */
  public FavoritesHost host;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    eventBus = qd.b_2.b();

    ObservePresenter.ObserveListener observeListener = new FavoriteRemovalListener();
    // The presenter gets FavoriteRemovalListener, so removing an ad from observation reaches the
    // host; usesCompactLayout lets subclasses choose the item layout.
    adapter = new SearchResultsAdapter(getContext(), new ObservePresenter(this, observeListener), usesCompactLayout());
    getActivity();
    recyclerView.setLayoutManager(new LinearLayoutManager(1));
    recyclerView.setAdapter(adapter);
    recyclerView.setHasFixedSize(true);

    recyclerView.h(new TopOffsetDecoration(getResources().getDimensionPixelOffset(R.dimen.d03_toolbar_height_curve_down)));

    ListItemDecoration listItemDecoration = new ListItemDecoration(getActivity());
    listItemDecoration.delegate = new FavoriteAdsDecorationDelegate();
    recyclerView.h(listItemDecoration);

    RecyclerView recyclerView = this.recyclerView;
    if (recyclerView != null) {
      // used to check if more ads can be loaded
      recyclerView.i(new FavoriteAdsScrollListener(this));
    }

    // Updates the view state for the initial load.
    updateViewState(true);
    getLoaderManager().c(1233, this);
    // Runs only on a fresh start, not when the fragment is recreated from saved state.
    if (savedInstanceState == null) {
      eventBus.n(FavoritesLoadedEvent.class);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ApplicationComponent com = ComponentHolder.instance.component;
    teldetecJsonApi = com.apiProvider.get();
    userRepository = com.preferencesProvider.get();
    AdRepository adRepository = com.networkProvider.get();
    AnalyticsTracker analyticsTracker = com.searchServiceProvider.get();
    // favoritesRepository is taken from the component's networkProvider; the other repositories
    // used in this class are assigned here too.
    favoritesRepository = com.networkProvider.get();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_favorites, container, false);
    bindings = ButterKnife.b(view, this);
    // Read here for the first load; setUserVisibleHint reads it again each time the page becomes
    // visible.
    customerNumber = userRepository.getDeviceId();

    SwipeRefreshStyler.style(mSwipeRefreshLayout);
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(4, this));
    mLoginButton.setOnClickListener(new LoginClickListener(4, this));

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the bound views; methods that touch them, such as updateViewState, must not run
    // after this.
    bindings.unbind();
  }

  @Override
  public void onStart() {
    super.onStart();
    eventBus.m(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    eventBus.q(this);
  }

  /**
   * Callback for fetching favorites.
   */
  public void onEventMainThread(FavoritesLoadedEvent event) {
    // Remove the event to fully consume it.
    eventBus.o(event);
    // A successful result with ads hands them to the host's presenter and keeps paging on, while
    // one without ads ends paging. In both cases the refresh time is stored for setUserVisibleHint
    // and totalCount is updated for loadMoreIfNearEnd.
    if (!event.isEmpty2() && event.result.isSuccess()) {
      AdSearchResult result = event.result;
      if (result.hasAds()) {
        hasMore = true;
        ArrayList<AdResult> list = result.getAdResultSet().getAds();
        ((FavoritesFragment) host).adsPresenter.addAds(list);
      } else {
        hasMore = false;
      }
      userRepository.getPreferences().edit()
          .putLong("favoriteAdsRefreshTimestamp", System.currentTimeMillis()).apply();
      totalCount = result.getAdResultSet().getTotalCount();
      adapter.setLoading(false);

      mSwipeRefreshLayout.setRefreshing(false);
      loadingInProgress = false;
      loadedOnce = false;
    } else {
      // On failure the service's user message is shown when it is not empty, otherwise a generic
      // text about the bookmarked ads; hasMore is then set to false, so paging stops until a
      // refresh.
      String loadNotPossible =
          getString(R.string.not_loaded_unknown_error, getString(R.string.your_bookmarked_ads));
      ApiResult result = event.result;
      String message = result != null ? result.getResultMessageUser() : null;
      loadNotPossible = !TextUtils.isEmpty(message) ? message : loadNotPossible;

      SnackbarStyler.show(Snackbar.make(mSwipeRefreshLayout, loadNotPossible, 0));
      adapter.setLoading(false);
      loadingInProgress = false;
      hasMore = false;
      // Recomputed as a non-initial load, so with nothing stored the empty caption or the login
      // views appear.
      updateViewState(false);
    }
  }

  /**
   * Passed to SearchResultsAdapter in onActivityCreated; subclasses may override it.
   */
  public boolean usesCompactLayout() {
    return true;
  }

  /**
   * Starts loading the next page of favorites from the service.
   */
  public void loadFavorites(boolean isLoadingMoreAds) {
    boolean shouldLoadFavorites = !TextUtils.isEmpty(customerNumber) && !loadingInProgress &&
        hasMore;
    if (shouldLoadFavorites) {
      // Only paging shows the adapter's loading row; refreshFavorites passes false and relies on
      // the swipe spinner instead.
      adapter.setLoading(isLoadingMoreAds);
      loadingInProgress = true;

      // The credentials sent come from userRepository, not from the customerNumber field checked
      // above.
      CustomerAuthInfo authInfo = userRepository.getCustomerAuthInfo();

      Intent intent = new Intent(getActivity(), LoadFavoritesIntentService.class);
      intent.putExtra("LoadFavoritesService.cusNoExtra", authInfo.customerNumber);
      intent.putExtra("LoadFavoritesService.securityKeyExtra", authInfo.securityKey);
      intent.putExtra("LoadFavoritesService.deviceIdExtra", authInfo.deviceId);
      // Pages hold 20 ads. With 40 items in the adapter the offset is 40, so the service is asked
      // for the 41st to 60th favourite.
      intent.putExtra("LoadFavoritesService.countExtra", 20);

      // If we have other ads, we should use an offset.
      intent.putExtra("LoadFavoritesService.offsetExtra", adapter.items.size());
      getActivity().startService(intent);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    visibleToUser = isVisibleToUser;
    // A refresh runs only when the page becomes visible, a device ID exists, nothing is loading,
    // the user is logged in and the stored refresh is more than five minutes old. With no stored
    // timestamp the default 0 makes the difference huge, so the first such visit refreshes.
    if (isVisibleToUser && isAdded()) {
      customerNumber = userRepository.getDeviceId();
      boolean loadFavorites = !TextUtils.isEmpty(customerNumber) && !loadingInProgress;
      if (loadFavorites && userRepository.isLoggedIn()) {
        long diff = System.currentTimeMillis()
            - userRepository.getPreferences().getLong("favoriteAdsRefreshTimestamp", 0L);
        if (diff > TimeUnit.MINUTES.toMillis(5)) {
          refreshFavorites();
        }
      }
    }
  }

  /**
   * Refreshes the favorites when requested.
   */
  public void onEventMainThread(RefreshRequestEvent event) {
    refreshFavorites();
  }

  /**
   * Clears the local favorites, resets loaded data and loads them again.
   */
  public void refreshFavorites() {
    // Drop a pending sticky refresh request.
    eventBus.n(RefreshRequestEvent.class);
    // A running load is left alone; the refresh request is dropped, not queued.
    if(loadingInProgress) {
      return;
    }

    mSwipeRefreshLayout.setRefreshing(true);
    refreshRequested = true;
    // Removes every saved-ads row whose favourite flag is 1 before the first page is requested
    // again.
    favoritesRepository.contentResolver.delete(TeldetecProvider.savedAdsUri, "favourite = 1", null);
    totalCount = INITIAL_VALUE; // reset total count
    hasMore = true;
    adapter.clearItems();
    loadFavorites(false);
    loadedOnce = false;
  }

  /**
   * While loading initially and logged in, the list shows if any favourite is stored, otherwise a
   * loading caption, and the login views stay hidden. In all other cases stored favourites show
   * the list, a logged-in user with none sees the empty caption, and a logged-out user with none
   * sees only the login button and triggers.
   */
  public void updateViewState(boolean isLoadingInitialFavorites) {
    boolean isLoggedIn = userRepository.isLoggedIn();

    int statusVisibility;
    int recyclerviewVisibility;
    int loginVisibility;

    if (isLoadingInitialFavorites && isLoggedIn) {
      // do not show a loading text in case the locally saved favorites are already loaded
      if (favoritesRepository.countFavourites() != 0) {
        statusVisibility = View.GONE;
        recyclerviewVisibility = View.VISIBLE;
      } else {
        statusVisibility = View.VISIBLE;
        recyclerviewVisibility = View.GONE;
        statusCaption.setText(getString(R.string.list_favorites_loading));
      }
      loginVisibility = View.GONE;
    } else {
      if (favoritesRepository.countFavourites() != 0) {
        statusVisibility = View.GONE;
        recyclerviewVisibility = View.VISIBLE;
        loginVisibility = View.GONE;
      } else if (isLoggedIn) {
        statusVisibility = View.VISIBLE;
        recyclerviewVisibility = View.GONE;
        loginVisibility = View.GONE;
        statusCaption.setText(getString(R.string.list_empty_favorites));
      } else {
        statusVisibility = View.GONE;
        recyclerviewVisibility = View.GONE;
        loginVisibility = View.VISIBLE;
      }
    }

    // The spinner runs only during a logged-in initial load, and pull-to-refresh is disabled for
    // logged-out users.
    mSwipeRefreshLayout.setRefreshing(isLoadingInitialFavorites && isLoggedIn);
    mSwipeRefreshLayout.setEnabled(isLoggedIn);
    ViewVisibility.setVisibility(loginVisibility, mLoginButton, loginTriggerTop, loginTriggerBottom);

    statusCaption.setVisibility(statusVisibility);
    recyclerView.setVisibility(recyclerviewVisibility);
  }

  @Override
  public h1.c_2 M(Bundle savedInstanceState) {
    // Builds the local query: the columns listed here from savedAdsRemoteUri, limited by the
    // selection favourite = 1.
    String[] projection = {
        "_id", "headline", "text", "structtext",  "password", "email", "phone", "price",
        "pricetype", "pricecurrency", "adnumber", "date", "location", "has_delivery_options",
        "delivery_option", "category_id", "cat_insert_flags", "category", "customerid",
        "zipcode", "zipcode_id", "suburb_id", "city_id", "COUNTRY", "adtype", "customertype",
        "favourite", "adimages", "pic1", "is_draft", "adstatus", "proof_reading", "structdata",
        "adupsells", "customernumber", "show_other_customer_ads", "show_upsell_button",
        "recommended_upsell", "is_autopush", "is_autopush_active", "is_bookmarked", "href_url",
        "active"
    };
    return new h1.b_2(getActivity(),
        TeldetecProvider.savedAdsRemoteUri, projection,
        "favourite = 1", null, null);

  }

  @Override
  public void n() {
    // Drops all adapter items without recomputing the view state.
    adapter.clearItems();
  }

  @Override
  public void p(Cursor cursor) {
    // A null cursor empties the list; otherwise each row becomes an AdResult and replaces the
    // adapter's contents. Both paths then update the view state and set loadedOnce, except for the
    // skipped empty result after a refresh.
    if (cursor == null) {
      adapter.clearItems();
    } else {
      ArrayList<AdResult> adResults = new ArrayList<>();
      if (cursor.moveToFirst()) {
        do {
          AdResult ad = new AdResult(cursor);
          adResults.add(ad);
        } while (cursor.moveToNext());
      }
      if (adResults.size() == 0 && refreshRequested) {
        // Skip the empty result of the cleared cache while a refresh is running.
        refreshRequested = false;
        return;
      }
      adapter.clearItems();
      adapter.addItems(adResults);
    }
    updateViewState(false);
    loadedOnce = true;
  }

  /**
   * Scrolls to the position where the given ad lives and loads more if it is near the end.
   */
  public void scrollToFavorite(AdResult ad) {
    // Relies on AdResult equality; an ad that is not in the adapter leaves the list where it is.
    int position = adapter.items.indexOf(ad);
    if (position != -1) {
      LinearLayoutManager layoutManager =
          (LinearLayoutManager) recyclerView.getLayoutManager();

      layoutManager.Z0(position, 0);
      loadMoreIfNearEnd(position, layoutManager.E());
    }
  }

  /**
   * Example: with 38 items, first visible item 35 and totalCount 50, 38 - 35 = 3 is below 5 and 38
   * < 50, so the next page is requested. While totalCount is still 0, any scroll near the end
   * loads, and loadFavorites itself blocks duplicate or exhausted requests.
   */
  public void loadMoreIfNearEnd(int firstVisibleItem, int totalItemCount) {
    // trigger the loading of more favorites if we're on the bottom, but not already in progress
    // of loading them
    if (visibleToUser && (isAdded() || loadedOnce || loadingInProgress)
        && (totalItemCount - firstVisibleItem) < 5) {
      // Load more while not all favorites are loaded or the total is still unknown.
      if (totalItemCount < totalCount || totalCount == 0) {
        loadFavorites(true);
      }
    }
  }

  // Forwards the removal of a favorite to the host.
  public final class FavoriteRemovalListener implements ObservePresenter.ObserveListener {
    @Override
    public void onObserveChanged(AdResult ad) {
      int position = adapter.items.indexOf(ad);
      // An ad missing from the adapter is ignored; otherwise its adapter position is passed to the
      // host's presenter.
      if (position == -1) return;
      ((FavoritesFragment) host).adsPresenter.removeAd(position);
    }
  }

  /**
   * Declares no methods; host is cast to FavoritesFragment wherever its presenter is needed.
   */
  public interface FavoritesHost {
  }

  /**
   * Carries no data; receiving it calls refreshFavorites.
   */
  public static final class RefreshRequestEvent {
  }

  // results from the service have been obtained
  public static final class FavoritesLoadedEvent extends ResultHolder<AdSearchResult> {
  }
}
