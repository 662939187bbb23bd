package de.teldetec.kleinanzeigen.main.presentation.view;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.ui.dialog.EnterLocationDialog;
import de.teldetec.kleinanzeigen.ui.dialog.EnterSavedSearchNameDialog;

import java.util.ArrayList;
import java.util.List;

import adapters.AbstractResultsAdapter;
import adapters.CategoryAdapter;
import adapters.ListDiffCallback;
import adapters.ObservePresenter;
import adapters.ResultsView;
import app.ads.AdResult;
import adtypes.ResultMapper;
import categories.CategoryItem;
import clicks.SearchButtonListener;
import countries.CountryCatalog;
import countries.CountryConfig;
import decorations.DividerDecoration;
import delayed.DelayedAction;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import dividers.DividerStyle;
import events.AppEventBus;
import app.location.LocationPresenter;
import app.listeners.NavigationClickListener;
import paging.PagingState;
import app.contacts2.PreferenceStore;
import presenters.BaseSearchPresenter;
import recycler.RecyclerHelper;
import recycler.ToolbarCurveDecoration;
import refresh.RefreshListener;
import results.LoadState;
import results.SearchResult;
import util.ExtensionsKt;
import app.search2.SearchDataSource;
import searchdata.SearchRepository;
import app.deeplink2.SearchPresenterBase;
import app.search5.SearchResultsAdapter;
import searchservice.SearchService;
import app.listeners2.ItemListProvider;
import app.listeners2.ListCallback;
import app.listeners2.MultiClickListener;
import searchview.NavigationListener;
import app.listeners2.TagDismissible;
import app.listeners2.ToggleListener;
import app.listeners2.WatchListSnackbarClickListener;
import app.survey.DialogClickListener;
import swiperefresh.SwipeRefreshHelper;
import model.holder.TokenHolder;
import tint.TintHelper;
import uihelpers.AnimatorEndListener;
import uihelpers.SnackbarHelper;

/**
 * Search results screen. The fragment builds its own presenter in onCreate and exposes its views
 * and adapter to it through public fields. The presenter reaches back through presenter.view, cast
 * to this class.
 */
public abstract class AbstractSearchResultsFragment extends Fragment implements TagDismissible, ToggleListener, ItemListProvider, ResultsView, LocationPresenter.PermissionResultListener, LocationPresenter.ActivityResultListener {
    @BindView(R.id.search_results_app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.search_results_search_clear_button)
    ImageView clearKeywordButton;
    @BindView(R.id.search_results_scroll_container)
    ConstraintLayout scrollContainer;
    @BindView(R.id.search_results_no_results)
    View noResultsView;
    @BindView(R.id.search_results_scroll_up_button)
    View scrollUpButton;
    @BindView(R.id.search_results_search_icon)
    ImageView searchIcon;
    @BindView(R.id.search_results_search_field_selector)
    View searchButton;
    @BindView(R.id.search_results_search_save_button)
    ImageView searchSaveButton;
    @BindView(R.id.search_results_search_keyword)
    TextView searchKeyword;
    @BindView(R.id.search_results_search_title)
    TextView searchTitle;
    @BindView(R.id.search_results_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.search_results_recycler_view)
    protected RecyclerView recyclerView;
    public SearchResultsAdapter adapter;
    public NavigationListener navigationListener;
    public ObservePresenter selectionHelper;
    public ListCallback parentListener;
    public SearchPresenterBase presenter;
    public AccelerateInterpolator hideInterpolator;
    public AnimatorEndListener hideAnimationListener;
    public boolean isLoading;
    public Unbinder unbinder;
    /**
     * Resting X and width of the scroll-up button, measured on the first toggle. An X of 0 is
     * taken to mean not yet measured.
     */
    public int scrollUpButtonWidth;
    public float scrollUpButtonX;
    public DecelerateInterpolator showInterpolator;
    public static final int DEFAULT_VALUE = 0;


    /**
     * Reports the observed ad as its index in adapter.extraItems. An ad that is not in that list
     * is reported as -1.
     */
    public final class ItemScrollCallback implements ObservePresenter.ObserveListener {
        @Override
        public final void onObserveChanged(final AdResult ad) {
            ((AbstractSearchResultsFragment)presenter.view).parentListener.onPositionSelected(((AbstractSearchResultsFragment)presenter.view).adapter.extraItems.indexOf(ad));
        }
    }

    @Override
    public void dismiss() {
    }

    @Override
    public final List<AdResult> getItems() {
        return adapter.extraItems;
    }

    /**
     * Scrolls so the ad sits at the top of the list. If it lands within 10 rows of the end, the
     * next page is requested, using the same rule as the scroll listener.
     */
    @Override
    public final void scrollToAd(final AdResult ad) {
        final AbstractResultsAdapter resultsAdapter = this.adapter;
        // -1 means the ad is not in the list. The header offset is added only to a real index, so
        // the check below still sees -1 and nothing scrolls.
        int position = resultsAdapter.items.indexOf(ad);
        if (position != -1) {
            position += resultsAdapter.headerOffset;
        }
        if (position != -1) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
            final int numItems = linearLayoutManager.getItemCount();
            final BaseSearchPresenter searchPresenter = this.presenter;
            // Load the next page when the selected ad is close to the end of the list
            if (numItems - position < 10) {
                final PagingState pagingState = searchPresenter.pagingState;
                if (!pagingState.loading && pagingState.hasMore) {
                    final SearchResultsAdapter viewAdapter = ((AbstractSearchResultsFragment)searchPresenter.view).adapter;
                    // The footer row is shown before the load starts, and only once, so a second
                    // trigger does not insert a second footer.
                    if (!viewAdapter.loadingFooterVisible) {
                        viewAdapter.loadingFooterVisible = true;
                        viewAdapter.notifyItemInserted(viewAdapter.getFooterPosition());
                    }
                    searchPresenter.loadNextPage();
                }
            }
        }
    }

    @Override
    public final boolean onPermissionResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        return presenter.locationPresenter.handlePermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final boolean onActivityResultReceived(final int requestCode, final int resultCode) {
        return presenter.locationPresenter.handleActivityResult(requestCode, resultCode);
    }

    /**
     * The host activity must implement ListCallback and NavigationListener. Any other host fails
     * here with a ClassCastException.
     */
    @Override
    public final void onAttach(final Context context) {
        parentListener = (ListCallback)context;
        navigationListener = (NavigationListener)context;
        super.onAttach(context);
    }

    /**
     * Builds and wires the presenter by hand from the app component. This must happen before
     * onCreateView, which hands the presenter to the adapter and registers it on the event bus.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppComponentImpl component = ComponentHolder.instance.component;
        final Context context = component.contextProvider.get();
        final PreferenceStore appPreferences = component.preferencesProvider.get();
        final SearchService searchService = component.searchServiceProvider.get();
        final TeldetecJsonApi api = component.apiProvider.get();
        final CountryCatalog countryCatalog = new CountryCatalog(component.contextProvider.get(), new CountryConfig(), component.apiProvider.get());
        final SearchPresenterBase searchPresenter = new SearchPresenterBase(context, appPreferences, searchService, api, countryCatalog);
        searchPresenter.searchRepository = new SearchRepository(component.preferencesProvider.get(), component.apiProvider.get(), component.createRequestHelper());
        searchPresenter.savedSearchService = new SearchDataSource(component.preferencesProvider.get(), component.apiProvider.get());
        presenter = searchPresenter;
        searchPresenter.view = this;
        final FragmentActivity activity = getActivity();
        final boolean freshStart = savedInstanceState == null;
        searchPresenter.eventBus = AppEventBus.getInstance();
        // Only on a fresh start are the pending search, filter and location sticky events dropped
        // and the location overlay flag re-armed. After a recreation, the sticky events stay on
        // the bus.
        if (freshStart) {
            searchPresenter.preferences.getSharedPreferences().edit().putBoolean("locationRequestsOverlayShowPossible", true).apply();
            searchPresenter.eventBus.removeStickyEvent(BaseSearchPresenter.PendingSearchEvent.class);
            searchPresenter.eventBus.removeStickyEvent(BaseSearchPresenter.PendingFilterEvent.class);
            searchPresenter.eventBus.removeStickyEvent(BaseSearchPresenter.PendingLocationEvent.class);
        }
        searchPresenter.showLocationDialogPending = false;
        searchPresenter.scrollUpButtonShown = false;
        // Paging starts from a new state on every creation, including recreation.
        searchPresenter.pagingState = new PagingState();
        searchPresenter.imageWidth = (int)searchPresenter.context.getResources().getDimension(R.dimen.explore_list_image_width);
        // Created last because it takes the fully configured presenter as its listener.
        searchPresenter.locationPresenter = new LocationPresenter(activity, searchPresenter.searchService, searchPresenter.countryCatalog, searchPresenter.preferences, searchPresenter);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_search_results, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Full setup happens only on a fresh start. On recreation, only the adapter, layout
        // manager and scroll listener are rebuilt; the list starts empty and the saved scroll
        // position is applied. Everything else in setupViews is not run on that path.
        if (savedInstanceState == null) {
            setupViews();
        }
        else {
            selectionHelper = new ObservePresenter(this, new ItemScrollCallback());
            adapter = new SearchResultsAdapter(getContext(), new ArrayList<AdResult>(), selectionHelper, this, presenter, presenter, presenter);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager((Context)this.getActivity()));
            // This key must match the one written in onSaveInstanceState.
            final Parcelable layoutManagerState = savedInstanceState.getParcelable("AbstractSearchResultsFragmentkeyLayoutMgrState");
            recyclerView.getLayoutManager().onRestoreInstanceState(layoutManagerState);
            recyclerView.addOnScrollListener(new SearchResultsScrollListener());
        }
        final BaseSearchPresenter searchPresenter = this.presenter;
        // The presenter is registered before ViewCreatedEvent is posted, so it is already on the
        // bus when the event goes out.
        searchPresenter.eventBus.register(searchPresenter, true);
        searchPresenter.eventBus.post(new BaseSearchPresenter.ViewCreatedEvent());
        if (searchPresenter.preferences.isAdsEnabled()) {
            searchPresenter.view.dismiss();
        }
        final TagDismissible presenterView = searchPresenter.view;
        final boolean adsEnabled = searchPresenter.preferences.isAdsEnabled();
        ((AbstractSearchResultsFragment)presenterView).adapter.adsEnabled = adsEnabled;
        searchButton.setOnClickListener(new SearchButtonListener(1, this));
        searchSaveButton.setOnClickListener(new MultiClickListener(0, this));
        clearKeywordButton.setOnClickListener(new de.teldetec.kleinanzeigen.advertise.presentation.view.activity.MultiActionClickListener(4, this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter's ads, the location presenter, the bus registration and the subscriptions
        // are released while the views are still bound. unbind runs last because it nulls every
        // bound view field.
        adapter.destroyAds();
        final BaseSearchPresenter searchPresenter = this.presenter;
        searchPresenter.locationPresenter.destroy();
        searchPresenter.eventBus.unregister(searchPresenter);
        ExtensionsKt.unsubscribe(searchPresenter.searchSubscription, searchPresenter.savedSearchSubscription);
        // Calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }


    @Override 
    public final void onHiddenChanged(final boolean hidden) {
        // Each time the fragment is shown again, its tag is posted, as onViewCreated does on first
        // creation.
        if (!hidden) {
            AppEventBus.getInstance().post(new TokenHolder(this.getTag()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The location presenter listens on the bus only between onResume and onPause.
        final LocationPresenter locationPresenter = presenter.locationPresenter;
        locationPresenter.eventBus.unregister(locationPresenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        final BaseSearchPresenter searchPresenter = this.presenter;
        final LocationPresenter locationPresenter = searchPresenter.locationPresenter;
        locationPresenter.eventBus.register(locationPresenter, false);
        // Show the location dialog that was requested while the fragment was paused
        if (searchPresenter.showLocationDialogPending) {
            final TagDismissible presenterView = searchPresenter.view;
            final String source = searchPresenter.locationDialogSource;
            ((AbstractSearchResultsFragment)presenterView).showEnterLocationDialog(source);
            // Cleared after showing, so each request opens the dialog once.
            searchPresenter.showLocationDialogPending = false;
            searchPresenter.locationDialogSource = null;
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("AbstractSearchResultsFragmentkeyLayoutMgrState", recyclerView.getLayoutManager().onSaveInstanceState());
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final BaseSearchPresenter searchPresenter = this.presenter;
        searchPresenter.eventBus.post(new TokenHolder(searchPresenter.view.getTag()));
    }

    public void setupViews() {
        SwipeRefreshHelper.configure(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        selectionHelper = new ObservePresenter(this, new ItemScrollCallback());
        adapter = new SearchResultsAdapter(getContext(), new ArrayList<AdResult>(), selectionHelper, this, presenter, presenter, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager((Context)this.getActivity()));
        recyclerView.setAdapter(adapter);
        RecyclerHelper.apply(recyclerView);
        recyclerView.addItemDecoration(new ToolbarCurveDecoration(getResources().getDimensionPixelOffset(R.dimen.d03_toolbar_height_curve_down)));
        final DividerDecoration dividerDecoration = new DividerDecoration(getActivity());
        dividerDecoration.style = new DividerStyle();
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.addOnScrollListener(new SearchResultsScrollListener());
        scrollUpButton.setOnClickListener(new NavigationClickListener(2, this));
        showInterpolator = new DecelerateInterpolator();
        hideInterpolator = new AccelerateInterpolator();
        // Runs when the hide animation ends. The views may already be unbound by then, so
        // scrollUpButton can be null. 4 is View.INVISIBLE, which keeps the button's layout space.
        hideAnimationListener = new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                if (scrollUpButton != null) {
                    scrollUpButton.setVisibility(4);
                }
            }
        };
    }

    public final void showEnterLocationDialog(final String source) {
        final EnterLocationDialog dialog = new EnterLocationDialog();
        final Bundle arguments = new Bundle();
        arguments.putString("analyticsSource", source);
        dialog.setArguments(arguments);
        dialog.show(getActivity().getSupportFragmentManager(), "EnterLocation");
    }

    public final void showEnterSavedSearchNameDialog(final String searchParams) {
        final EnterSavedSearchNameDialog dialog = new EnterSavedSearchNameDialog();
        final Bundle arguments = new Bundle();
        arguments.putString("init_name", searchParams);
        dialog.setArguments(arguments);
        dialog.show(getActivity().getSupportFragmentManager(), "EnterSavedSearchNameDialog");
    }

    /**
     * displayDelay is in milliseconds. A delay of 0 opens the dialog at once; any other value
     * posts it on the save button's queue.
     */
    public final void showSaveSearchNameDialog(final String savedSearchName, final long displayDelay) {
        if (displayDelay == 0L) {
            showEnterSavedSearchNameDialog(savedSearchName);
        }
        else {
            searchSaveButton.postDelayed(new DelayedAction(2, this, savedSearchName), displayDelay);
        }
    }

    /**
     * While busy, the no-results view and the scroll-up button are hidden. Clearing busy restores
     * neither.
     */
    @Override
    public final void setBusy(final boolean isBusy) {
        swipeRefreshLayout.setRefreshing(isBusy);
        if (isBusy) {
            setNoResultsVisible(false);
            hideScrollUpButton();
        }
    }

    public final void setNoResultsVisible(final boolean visible) {
        // 0 is View.VISIBLE and 8 is View.GONE.
        noResultsView.setVisibility(visible ? 0 : 8);
    }

    public final void hideScrollUpButton() {
        scrollUpButton.setVisibility(4);
    }

    public final void setSearchSaveButtonVisible(final boolean visible) {
        // 4 is View.INVISIBLE, so the button keeps its space in the toolbar while hidden.
        searchSaveButton.setVisibility(visible ? 0 : 4);
    }

    public final void setSearchSaveIconFilled(final boolean isFilled) {
        // This may be called after the views are unbound, when the field is null.
        if (searchSaveButton == null) {
            return;
        }
        searchSaveButton.setImageResource(isFilled ? R.drawable.ic_search_save_fill : R.drawable.ic_search_save_clear);
    }

    @Override
    public final void setVisible(final boolean visible) {
    }

    /**
     * Keyword mode and title mode exclude each other, and the icon tint switches with them.
     */
    public final void showSearchKeyword(final String keyword) {
        TintHelper.setTint(searchIcon, ColorStateList.valueOf(getResources().getColor(R.color.toolbar_white_title)));
        searchTitle.setVisibility(8);
        searchKeyword.setVisibility(0);
        searchKeyword.setText(keyword);
        clearKeywordButton.setVisibility(0);
    }

    public final void showSearchTitle() {
        TintHelper.setTint(searchIcon, ColorStateList.valueOf(getResources().getColor(R.color.toolbar_search_title)));
        searchTitle.setVisibility(0);
        searchKeyword.setVisibility(8);
        clearKeywordButton.setVisibility(8);
    }

    public final void showErrorMessage(final String message) {
        // Skipped after state is saved or once the fragment is detached. 0 is
        // Snackbar.LENGTH_LONG.
        if (isStateSaved()) {
            return;
        }
        if (getHostActivity() == null) {
            return;
        }
        SnackbarHelper.show(Snackbar.make((View)swipeRefreshLayout, (CharSequence)message, 0));
    }

    public final void showNoInternetSnackbar() {
        final Snackbar h = Snackbar.make((View)swipeRefreshLayout, R.string.error_no_internet, 0);
        h.setAction(R.string.common_button_ok, new DialogClickListener(4, h));
        SnackbarHelper.show(h);
    }

    public final void scrollToTop(final boolean smoothScroll) {
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        if (smoothScroll) {
            // Jump close to the top first so the smooth scroll stays short
            if (linearLayoutManager.findFirstVisibleItemPosition() > 30) {
                linearLayoutManager.scrollToPosition(30);
            }
            final LinearSmoothScroller smoothScroller = new LinearSmoothScroller((Context)recyclerView.getContext());
            smoothScroller.setTargetPosition(0);
            linearLayoutManager.startSmoothScroll(smoothScroller);
        }
        else {
            linearLayoutManager.scrollToPosition(0);
        }
        // The app bar is expanded with animation in both scroll modes.
        appBarLayout.setExpanded(true, true);
    }

    public final void showSaveSearchSuccess() {
        final Snackbar h = Snackbar.make((View)swipeRefreshLayout, R.string.search_save_search_success_message, 0);
        h.setAction(R.string.search_open_saved_searches_action, new WatchListSnackbarClickListener(this, h));
        SnackbarHelper.show(h);
    }

    /**
     * Appends one page of results and syncs the header, category row, loading footer and ad slots.
     * Each change notifies the adapter at the position valid at that moment, so the notify and
     * updatePositions calls must keep their order.
     */
    public final void showResults(final ArrayList<AdResult> results, final SearchResult searchResult, final LoadState loadState) {
        final AbstractResultsAdapter resultsAdapter = this.adapter;
        resultsAdapter.resultsLoaded = true;
        resultsAdapter.updatePositions();
        final SearchResultsAdapter headerAdapter = this.adapter;
        final boolean showHeader = searchResult.showHeader;
        if (headerAdapter.headerVisible != showHeader) {
            if (!showHeader) {
                // The removal is notified at the old header position, before updatePositions moves
                // it.
                headerAdapter.notifyItemRemoved(headerAdapter.headerPosition);
            }
            headerAdapter.headerVisible = showHeader;
            headerAdapter.updatePositions();
            if (showHeader) {
                // The insertion is notified after updatePositions, at the new position.
                headerAdapter.notifyItemInserted(headerAdapter.headerPosition);
            }
        }
        final List<CategoryItem> categories = searchResult.categories;
        if (categories != null && !categories.isEmpty()) {
            final SearchResultsAdapter categoriesAdapter = this.adapter;
            final List<CategoryItem> newCategories = searchResult.categories;
            final CategoryAdapter categoryAdapter = categoriesAdapter.categoryAdapter;
            categoryAdapter.items.clear();
            categoryAdapter.notifyDataSetChanged();
            final int size = newCategories.size();
            // The division below is safe because size is at least 1 here. Example: 1080 px across
            // 4 categories gives 270 px each; if the minimum width is 300 px, 300 px is used.
            final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            final int minItemWidth = categoryAdapter.recyclerView.getContext().getResources()
                    .getDimensionPixelOffset(R.dimen.search_results_category_item_width);
            // Spread the categories over the screen width, but never below the minimum item width
            if ((categoryAdapter.itemWidth = screenWidth / size) <= minItemWidth) {
                categoryAdapter.itemWidth = minItemWidth;
            }
            final ArrayList<CategoryItem> oldItems = categoryAdapter.items;
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(oldItems, newCategories));
            oldItems.clear();
            oldItems.addAll(newCategories);
            diffResult.dispatchUpdatesTo(categoryAdapter);
            if (categoriesAdapter.categoriesVisible) {
                categoriesAdapter.notifyItemChanged(categoriesAdapter.headerPosition);
            }
            else {
                categoriesAdapter.categoriesVisible = true;
                categoriesAdapter.updatePositions();
                categoriesAdapter.notifyItemInserted(categoriesAdapter.headerPosition);
            }
        }
        else {
            final SearchResultsAdapter categoriesAdapter = this.adapter;
            final CategoryAdapter categoryAdapter = categoriesAdapter.categoryAdapter;
            categoryAdapter.items.clear();
            categoryAdapter.notifyDataSetChanged();
            if (categoriesAdapter.categoriesVisible) {
                categoriesAdapter.categoriesVisible = false;
                // The removal is notified before updatePositions, at the old header position.
                categoriesAdapter.notifyItemRemoved(categoriesAdapter.headerPosition);
                categoriesAdapter.updatePositions();
            }
        }
        final SearchResultsAdapter footerAdapter = this.adapter;
        // The footer is removed before appending, so the new rows are inserted where it stood.
        if (footerAdapter.loadingFooterVisible) {
            footerAdapter.loadingFooterVisible = false;
            footerAdapter.notifyItemRemoved(footerAdapter.getFooterPosition());
        }
        final SearchResultsAdapter listAdapter = this.adapter;
        // Locks the adapter so both lists and the ad counters change together with respect to
        // other code that locks the same adapter.
        synchronized (listAdapter) {
            final int insertStart = listAdapter.getFooterPosition();
            final int previousSize = listAdapter.items.size();
            listAdapter.items.addAll(previousSize, results);
            final ArrayList<AdResult> extraItems = listAdapter.extraItems;
            // extraItems receives the same results. It is the list that getItems and
            // ItemScrollCallback index into.
            extraItems.addAll(extraItems.size(), results);
            if (listAdapter.adsAvailable && listAdapter.adsEnabled && !listAdapter.items.isEmpty()) {
                int insertedSlots;
                // A leading slot at position 0, with size 1 and firstAdConfig, is placed only with
                // the first page.
                if (previousSize == 0) {
                    listAdapter.insertAdSlot(0, 1, listAdapter.firstAdConfig);
                    insertedSlots = 1;
                }
                else {
                    insertedSlots = 0;
                }
                // Insert an ad slot after every interval of results, cycling through the ad sizes
                int step = listAdapter.firstAdPosition;
                // This page's first slot comes firstAdPosition after the last interval already
                // used; later slots come every adInterval, checked against the current item count.
                // Example: firstAdPosition 3, adInterval 10, insertedAdCount 0 and 25 items give
                // slots at 3, 13 and 23, if the count stays at 25.
                int adPosition = listAdapter.insertedAdCount * listAdapter.adInterval;
                while (true) {
                    adPosition += step;
                    if (adPosition >= listAdapter.items.size()) {
                        break;
                    }
                    int sizeIndex = listAdapter.adSizeIndex;
                    int adSize;
                    // An index from 0 to 5 reads the table entry after it; any other index falls
                    // back to 15. After each slot the index advances, wrapping from 5 back to 0.
                    if (sizeIndex >= 0 && sizeIndex < 6) {
                        final int[] sizes = ResultMapper._values();
                        sizeIndex++;
                        adSize = sizes[sizeIndex];
                    }
                    else {
                        adSize = 15;
                    }
                    listAdapter.insertAdSlot(adPosition, adSize, listAdapter.adConfig);
                    insertedSlots++;
                    if (++listAdapter.adSizeIndex >= 6) {
                        listAdapter.adSizeIndex = 0;
                    }
                    listAdapter.insertedAdCount++;
                    step = listAdapter.adInterval;
                }
                // One range notification covers the new results and every slot added in this call,
                // starting at the old footer position.
                listAdapter.notifyItemRangeInserted(insertStart, results.size() + insertedSlots);
                listAdapter.setLoadState(loadState);
            }
            else {
                listAdapter.setLoadState(loadState);
            }
        }
        // Row positions have shifted, so the decoration offsets are recomputed.
        recyclerView.invalidateItemDecorations();
    }

    /**
     * Slides the button between its resting X and one button width to the right of it. Showing
     * takes 250 ms with deceleration; hiding takes 200 ms with acceleration.
     */
    public final void toggleScrollUpButton(final boolean visible) {
        if (scrollUpButtonX == 0.0f) {
            scrollUpButtonWidth = getResources().getDimensionPixelOffset(R.dimen.search_results_scroll_up_button_bg_width);
            scrollUpButtonX = scrollUpButton.getX();
        }
        // Disabled before the hide animation, so the button cannot be tapped while it slides out.
        scrollUpButton.setEnabled(visible);
        scrollUpButton.setVisibility(0);
        if (visible) {
            scrollUpButton.setX((float)(scrollUpButtonX + scrollUpButtonWidth));
            // The listener is cleared on show. Otherwise the animator would keep the hide listener
            // and make the button invisible when this animation ends.
            scrollUpButton.animate().translationXBy((float)(-scrollUpButtonWidth)).setInterpolator((TimeInterpolator)showInterpolator).setDuration(250L).setListener((Animator.AnimatorListener)null).start();
        }
        else {
            scrollUpButton.setX(scrollUpButtonX);
            scrollUpButton.animate().translationXBy((float)scrollUpButtonWidth).setInterpolator((TimeInterpolator)hideInterpolator).setDuration(200L).setListener((Animator.AnimatorListener)hideAnimationListener).start();
        }
    }

    public final void setToolbarScrollEnabled(final boolean enabled) {
        // Flags of 0 pin the search bar. The three flags let it scroll away, return on any upward
        // scroll, and snap. setLayoutParams is what applies the change.
        final AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams)scrollContainer.getLayoutParams();
        if (enabled) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        }
        else {
            layoutParams.setScrollFlags(0);
        }
        scrollContainer.setLayoutParams(layoutParams);
    }

    public final void expandAppBar() {
        appBarLayout.setExpanded(true, false);
    }

    /**
     * Returns null while the fragment is detached, which is the case showErrorMessage checks for.
     */
    public final Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * Drives paging and the scroll-up button, but only while the list has items and isLoading is
     * false.
     */
    public final class SearchResultsScrollListener extends RecyclerView.OnScrollListener
    {
        @Override
        public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            if (!adapter.items.isEmpty()) {
                if (!isLoading) {
                    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                    final int numItems = linearLayoutManager.getItemCount();
                    final int visiblePos = linearLayoutManager.findLastVisibleItemPosition();
                    final int offset = linearLayoutManager.findFirstVisibleItemPosition();
                    final BaseSearchPresenter searchPresenter = presenter;
                    // Load the next page when the end of the list comes into view
                    if (numItems - visiblePos < 10) {
                        // Example: with 100 rows and the last visible at position 92, fewer than
                        // 10 remain, so the next page is requested.
                        final PagingState pagingState = searchPresenter.pagingState;
                        if (!pagingState.loading && pagingState.hasMore) {
                            final SearchResultsAdapter viewAdapter = ((AbstractSearchResultsFragment)searchPresenter.view).adapter;
                            if (!viewAdapter.loadingFooterVisible) {
                                viewAdapter.loadingFooterVisible = true;
                                viewAdapter.notifyItemInserted(viewAdapter.getFooterPosition());
                            }
                            searchPresenter.loadNextPage();
                        }
                    }
                    final BaseSearchPresenter scrollPresenter = presenter;
                    // A dy of 0 or more counts as moving toward the end. The button shows when the
                    // first visible position is above 3 while moving toward the end, and hides
                    // below 3 while moving back. At exactly 3, neither happens.
                    // scrollUpButtonShown keeps each animation from restarting.
                    final boolean scrollUp = dy >= 0;
                    if (offset > 3 && scrollUp) {
                        if (!scrollPresenter.scrollUpButtonShown) {
                            scrollPresenter.scrollUpButtonShown = true;
                            ((AbstractSearchResultsFragment)scrollPresenter.view).toggleScrollUpButton(true);
                        }
                    }
                    else if (offset < 3 && !scrollUp && scrollPresenter.scrollUpButtonShown) {
                        scrollPresenter.scrollUpButtonShown = false;
                        ((AbstractSearchResultsFragment)scrollPresenter.view).toggleScrollUpButton(false);
                    }
                }
            }
        }
    }
}
