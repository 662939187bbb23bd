/*
 * Shows search results in a RecyclerView with a collapsing toolbar, pull-to-refresh, a no-results
 * view and an animated scroll-up button. Lifecycle calls go to the injected presenter and to the
 * adapter that the subclass builds in createAdapter. Clicks, refreshes and scroll events also go
 * to the presenter, which drives the screen back through the SearchResultsView methods here.
 * onCreate injects and binds the presenter before onCreateView binds the views and builds the
 * adapter, and the bound view fields are null again after onDestroyView. The list's scroll state
 * is saved in the bundle and restored when the view is rebuilt, and the host activity shows ad
 * details and the location promo.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import de.teldetec.flavor.main.presentation.presenter.SearchResultsPresenter;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.enums.LoginOverlaySource;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.search.presentation.model.CategoryQuickModel;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.DetailQuickSearchActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.SearchFilterActivity;
import de.teldetec.kleinanzeigen.ui.adapter.AbstractExploreListAdapter;
import de.teldetec.kleinanzeigen.ui.adapter.IClickSearchCategoryListener;
import de.teldetec.kleinanzeigen.ui.adapter.SearchItemClickHandler;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.IHideDecoration;
import de.teldetec.kleinanzeigen.ui.dialog.EnterLocationDialog;
import de.teldetec.kleinanzeigen.ui.dialog.EnterSavedSearchNameDialog;
import de.teldetec.kleinanzeigen.ui.itemdecorator.ListDividerItemDecoration;
import de.teldetec.kleinanzeigen.ui.model.ResetSearch;
import de.teldetec.kleinanzeigen.ui.model.SearchResultsHeaders;
import de.teldetec.kleinanzeigen.ui.view.SelectorPopupMenu;
import de.teldetec.kleinanzeigen.util.ui.SwipeRefreshLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Search results screen. The flavor subclass supplies the list adapter; everything the user does
 * goes to the injected presenter, which answers through SearchResultsView.
 */
public abstract class AbstractSearchResultsFragment extends Fragment implements SearchResultsView, SearchResultsHandler,
    UiState, IClickSearchCategoryListener, SearchItemClickHandler.ISearchItemUpdateListener {
    /**
     * Bound by ButterKnife in onCreateView and set back to null by unbinder in onDestroyView, so
     * callbacks that arrive after the view is gone find these fields null.
     */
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

    /**
     * Filled by the component in onCreate and then given this fragment as its view, so it outlives
     * each view created between onCreateView and onDestroyView.
     */
    @Inject
    protected SearchResultsPresenter presenter;

    /**
     * Rebuilt by setupViews each time the view is created and told onDestroy in onDestroyView.
     */
    public AbstractExploreListAdapter adapter;
    /**
     * Receives this fragment as both of its listeners, and updateBookmark clears its pending
     * bookmark before the row is refreshed.
     */
    public SearchItemClickHandler searchItemClickHandler;
    public AccelerateInterpolator hideInterpolator;
    /**
     * Attached only to the hide animation in animateScrollUpButton, so the button becomes
     * INVISIBLE only after it has slid out.
     */
    public Animator.AnimatorListener hideAnimationListener;
    /**
     * Set while the presenter has no further page to load; the scroll listener then asks for none.
     */
    public boolean isLoadNextPageDisabled;
    public Unbinder unbinder;
    /**
     * Together with scrollUpButtonX, filled on the first animateScrollUpButton call; an X of 0.0
     * is read as "not measured yet".
     */
    public int scrollUpButtonWidth;
    public float scrollUpButtonX;
    public DecelerateInterpolator showInterpolator;
    public static final int DEFAULT_VALUE = 0;


    /**
     * The list adapter of the flavor, built with this fragment and the presenter as its listeners.
     */
    protected abstract AbstractExploreListAdapter createAdapter();

    /**
     * Hands out the adapter's own list, which is the same list that showAdDetails indexes into.
     */
    @Override
    public final List<AdResult> getAdDetailsList() {
        return adapter.getAdResults();
    }

    /**
     * Scrolls so the ad sits at the top of the list. If it lands within 10 rows of the end, the
     * presenter loads the next page, using the same rule as the scroll listener.
     */
    @Override
    public final void scrollToAd(final AdResult ad) {
        // -1 means the ad is not in the list and nothing scrolls.
        final int position = adapter.getItemPosition(ad);
        // An offset of 0 puts the ad's row flush with the top edge of the list.
        if (position != -1) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
            // Passes the ad's position and the layout manager's total item count, the same pair
            // that the scroll listener sends.
            if (!isLoadNextPageDisabled) {
                presenter.onScrollToItem(position, linearLayoutManager.getItemCount());
            }
        }
    }

    /**
     * Injects the presenter and starts it. The host activity must implement AdDetailsListHandler
     * and LocationPromoRequestHandler.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the presenter field is null until the component
        // fills it.
        ComponentInstance.getComponent().inject(this);
        presenter.bindView(this);
        // The second argument is true only when there is no saved state, so the presenter can tell
        // a fresh start from a restore.
        presenter.onCreate(getActivity(), savedInstanceState == null);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_search_results, container, false);
        // Binding has to happen before setupViews, which reads the bound fields.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        if (savedInstanceState != null) {
            // This runs after setupViews has set the layout manager, which would otherwise be null
            // here; the key matches the one written in onSaveInstanceState.
            final Parcelable layoutManagerState = savedInstanceState.getParcelable("AbstractSearchResultsFragmentkeyLayoutMgrState");
            recyclerView.getLayoutManager().onRestoreInstanceState(layoutManagerState);
        }
        searchButton.setOnClickListener(v -> presenter.onSearchClicked());
        searchSaveButton.setOnClickListener(v -> presenter.onClickSaveSearch());
        clearKeywordButton.setOnClickListener(v -> presenter.onClickClearKeyword());
        return view;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onHiddenChanged calls this too, each time the fragment is shown again.
        presenter.onViewCreated();
        // The main presenter starts the first search once this screen reports itself ready.
        presenter.onInitUi();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is released while the bound views still exist, and only then are the fields
        // cleared.
        adapter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released on fragment destroy, not on view destroy, matching bindView in
        // onCreate.
        presenter.onDestroy();
    }

    @Override 
    public final void onHiddenChanged(final boolean hidden) {
        // Only a change to visible reaches the presenter; hiding the fragment tells it nothing.
        if (!hidden) {
            presenter.onViewCreated();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        adapter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        adapter.onResume();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the scroll position that onCreateView restores when the view is rebuilt.
        outState.putParcelable("AbstractSearchResultsFragmentkeyLayoutMgrState", recyclerView.getLayoutManager().onSaveInstanceState());
    }

    public void setupViews() {
        SwipeRefreshLayoutHelper.setColorScheme(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.onSwipeRefresh());
        // Set before createAdapter runs, so an adapter built there can already read this field.
        searchItemClickHandler = new SearchItemClickHandler(this, this);
        adapter = createAdapter();
        // A LinearLayoutManager is what scrollToAd, scrollListUp and the scroll listener cast to.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        final ListDividerItemDecoration dividerDecoration = new ListDividerItemDecoration(getActivity(), ListDividerItemDecoration.VERTICAL_LIST);
        // Answers true only for holders that implement IHideDecoration and report
        // isHideDecoration; every other row answers false.
        dividerDecoration.setVisibilityProvider((child, parent) -> {
            final RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            return holder instanceof IHideDecoration && ((IHideDecoration) holder).isHideDecoration();
        });
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.addOnScrollListener(new SearchResultsScrollListener());
        scrollUpButton.setOnClickListener(v -> presenter.onScrollUpClicked());
        showInterpolator = new DecelerateInterpolator();
        hideInterpolator = new AccelerateInterpolator();
        // Runs when the hide animation ends. The views may already be unbound by then, so
        // scrollUpButton can be null. INVISIBLE keeps the button's layout space.
        hideAnimationListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                if (scrollUpButton != null) {
                    scrollUpButton.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    /**
     * The source travels to the dialog as its "analyticsSource" argument, and the dialog is shown
     * with the tag "EnterLocation".
     */
    public final void showEnterLocationDialog(final String source) {
        final EnterLocationDialog dialog = new EnterLocationDialog();
        final Bundle arguments = new Bundle();
        arguments.putString("analyticsSource", source);
        dialog.setArguments(arguments);
        dialog.show(getActivity().getSupportFragmentManager(), "EnterLocation");
    }

    /**
     * The given text goes to the dialog as "init_name", its starting value.
     */
    public final void showEnterSavedSearchNameDialog(final String searchParams) {
        final EnterSavedSearchNameDialog dialog = new EnterSavedSearchNameDialog();
        final Bundle arguments = new Bundle();
        arguments.putString("init_name", searchParams);
        dialog.setArguments(arguments);
        dialog.show(getActivity().getSupportFragmentManager(), "EnterSavedSearchNameDialog");
    }

    public final void showSaveSearchNameDialog(final String savedSearchName, final long displayDelay) {
        // With a delay of 0 the dialog opens at once; otherwise it is posted on the save button's
        // handler to run after displayDelay milliseconds.
        if (displayDelay == 0L) {
            showEnterSavedSearchNameDialog(savedSearchName);
        }
        else {
            searchSaveButton.postDelayed(() -> {
                // When the delay runs out, the fragment may be detached or its state saved, and
                // showing a dialog after saved state makes the fragment transaction throw.
                if (getActivity() != null && !isStateSaved()) {
                    showEnterSavedSearchNameDialog(savedSearchName);
                }
            }, displayDelay);
        }
    }

    @Override
    public final void showProgress(final boolean isBusy) {
        swipeRefreshLayout.setRefreshing(isBusy);
        // While loading, the no-results view and the scroll-up button are hidden so that only the
        // spinner shows.
        if (isBusy) {
            showNoResults(false);
            hideScrollUpButton();
        }
    }

    @Override
    public final void enableUi(final boolean enable) {
        // Only the search field toggles; the save, clear and scroll-up buttons keep their state.
        searchButton.setEnabled(enable);
    }

    @Override
    public final void showNoResults(final boolean visible) {
        noResultsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void hideScrollUpButton() {
        // Hides the button at once without the slide animation, so it is left wherever it stood.
        scrollUpButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void showScrollUpButton(final boolean show) {
        scrollUpButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void showSearchSaveButton(final boolean visible) {
        // The button keeps its space in the toolbar while hidden.
        searchSaveButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void updateSearchSavedState(final boolean isFilled) {
        // May be called after the views are unbound, when the button is null.
        if (searchSaveButton == null) {
            return;
        }
        searchSaveButton.setImageResource(isFilled ? R.drawable.ic_search_save_fill : R.drawable.ic_search_save_clear);
    }

    @Override
    public final void showSearchToolbarKeyword(final String keyword) {
        // Keyword mode tints the icon with the white title color, swaps the title for the keyword
        // and shows the clear button; showSearchToolbarTitle reverses each of these steps.
        ImageViewCompat.setImageTintList(searchIcon, ColorStateList.valueOf(getResources().getColor(R.color.toolbar_white_title)));
        searchTitle.setVisibility(View.GONE);
        searchKeyword.setVisibility(View.VISIBLE);
        searchKeyword.setText(keyword);
        clearKeywordButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showSearchToolbarTitle() {
        ImageViewCompat.setImageTintList(searchIcon, ColorStateList.valueOf(getResources().getColor(R.color.toolbar_search_title)));
        searchTitle.setVisibility(View.VISIBLE);
        searchKeyword.setVisibility(View.GONE);
        clearKeywordButton.setVisibility(View.GONE);
    }

    /**
     * Skipped after state is saved or once the fragment is detached.
     */
    @Override
    public final void showToastMessage(final String message) {
        if (isStateSaved() || getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showSnackbarErrorNetworkConnection() {
        // The OK action only dismisses the snackbar, which the lambda can reach because h is
        // final.
        final Snackbar h = Snackbar.make(swipeRefreshLayout, R.string.error_no_internet, Snackbar.LENGTH_LONG);
        h.setAction(R.string.common_button_ok, v -> h.dismiss());
        h.show();
    }

    @Override
    public final void showToastErrorServerProblem() {
        Toast.makeText(getActivity(), R.string.error_server_problem, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showToastErrorLoadSavedSearch() {
        Toast.makeText(getActivity(), R.string.saved_search_could_not_be_loaded, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void scrollListUp(final boolean smoothScroll) {
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        if (smoothScroll) {
            // Jump close to the top first so the smooth scroll stays short
            if (linearLayoutManager.findFirstVisibleItemPosition() > 30) {
                linearLayoutManager.scrollToPosition(30);
            }
            final LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(0);
            linearLayoutManager.startSmoothScroll(smoothScroller);
        }
        else {
            linearLayoutManager.scrollToPosition(0);
        }
        // The app bar is expanded with animation so that the toolbar is visible at the top again.
        appBarLayout.setExpanded(true, true);
    }

    @Override
    public final void showSnackbarShowSavedSearches() {
        final Snackbar h = Snackbar.make(swipeRefreshLayout, R.string.search_save_search_success_message, Snackbar.LENGTH_LONG);
        // The action asks the presenter to open saved searches, not this fragment directly.
        h.setAction(R.string.search_open_saved_searches_action, v -> presenter.onOpenSavedSearches());
        h.show();
    }

    /**
     * A fresh first page replaces nothing: the presenter clears the list before it reloads.
     */
    @Override
    public final void updateList(final List<AdResult> adResultList, final SearchResultsHeaders headerResult, final ResetSearch shouldResetSearch) {
        // Header rows are set before the ads are added, so the emptiness check below sees the
        // final adapter state.
        adapter.showSearchTools(headerResult.isShowSearchTools());
        if (headerResult.isShowCategories()) {
            adapter.showSearchCategories(headerResult.getCategories());
        }
        else {
            adapter.hideSearchCategories();
        }
        adapter.showLocationRequestPromo(headerResult.isShowLocationRequestPromo());
        adapter.addAll(adResultList, shouldResetSearch);
        showNoResults(adapter.isEmpty());
        // Dividers are recomputed because the decoration provider depends on holders that may have
        // just changed.
        recyclerView.invalidateItemDecorations();
    }

    @Override
    public final void updateSortType(final int sortType) {
        adapter.setSortName(sortType);
    }

    @Override
    public final void updateFiltersCount(final int filtersCount) {
        adapter.setFiltersCount(filtersCount);
    }

    @Override
    public final void updateBookmark(final AdResult adResult) {
        // The pending flag is cleared even when the ad is not in the list and no row is redrawn.
        searchItemClickHandler.clearBookmarkPending();
        final int position = adapter.getItemPosition(adResult);
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public final void showProgressList(final boolean show) {
        adapter.showProgressBar(show);
    }

    @Override
    public final void disableLoadNextPage(final boolean disable) {
        // Read by scrollToAd and by the scroll listener before they ask for another page.
        isLoadNextPageDisabled = disable;
    }

    @Override
    public final void animateScrollUpButton(final boolean visible) {
        // The resting X is read once, while the button still sits at its layout position.
        if (scrollUpButtonX == 0.0f) {
            scrollUpButtonWidth = getResources().getDimensionPixelOffset(R.dimen.search_results_scroll_up_button_bg_width);
            scrollUpButtonX = scrollUpButton.getX();
        }
        scrollUpButton.setEnabled(visible);
        // The button is made visible on both paths so that the hide slide is visible too;
        // hideAnimationListener sets INVISIBLE when the slide ends.
        scrollUpButton.setVisibility(View.VISIBLE);
        if (visible) {
            // Example: width 56 and resting X 300 start the button at 356, and the slide by -56
            // ends at 300 after 250 ms; hiding starts at 300 and slides to 356 in 200 ms.
            scrollUpButton.setX(scrollUpButtonX + scrollUpButtonWidth);
            // setListener(null) removes the hide listener from the view's shared animator, so the
            // end of a show slide does not hide the button.
            scrollUpButton.animate().translationXBy(-scrollUpButtonWidth).setInterpolator((TimeInterpolator)showInterpolator).setDuration(250L).setListener(null).start();
        }
        else {
            scrollUpButton.setX(scrollUpButtonX);
            scrollUpButton.animate().translationXBy(scrollUpButtonWidth).setInterpolator((TimeInterpolator)hideInterpolator).setDuration(200L).setListener(hideAnimationListener).start();
        }
    }

    /**
     * The detail pager pages through the same list, so the position is the ad's index in it.
     */
    @Override
    public final void showAdDetails(final AdResult adResult) {
        ((AdDetailsListHandler) getActivity()).showAdDetails(adapter.getAdResults().indexOf(adResult));
    }

    /**
     * The cast fails with ClassCastException if the host activity does not implement
     * AdDetailsListHandler.
     */
    @Override
    public final void updateAdDetailsList(final List<AdResult> adDetailsList) {
        ((AdDetailsListHandler) getActivity()).updateAdDetailsList(adDetailsList);
    }

    @Override
    public final void showLocationPromoRequest() {
        ((LocationPromoRequestHandler) getActivity()).showLocationPromoRequest();
    }

    /**
     * Opens the sort popup below the sort button, with the stored sort order preselected. The
     * position refers to the full list [distance, new, price ascending, price descending].
     */
    @Override
    public final void openSortPricePopupMenu(final View buttonView, int optionSelectedPosition, final boolean isSortPriceUp, final boolean isSortDistanceUp) {
        final ArrayList<SelectorPopupMenu.Item> options = new ArrayList<>();
        if (isSortDistanceUp) {
            // Example: a stored index of 2 (price ascending) with distance left out becomes 1,
            // which is price ascending in [new, price ascending, price descending].
            options.add(new SelectorPopupMenu.Item(R.id.action_search_sort_distance, R.string.search_sort_distance));
        }
        else {
            // Without the distance entry every index moves up by one; distance itself gives -1, so
            // no row is selected.
            optionSelectedPosition -= 1;
        }
        options.add(new SelectorPopupMenu.Item(R.id.action_search_sort_new, R.string.search_sort_new));
        // The first flag says the search is only for ads without a price, so price sorting is left
        // out.
        if (!isSortPriceUp) {
            options.add(new SelectorPopupMenu.Item(R.id.action_search_sort_price_ascending, R.string.search_sort_price_ascending));
            options.add(new SelectorPopupMenu.Item(R.id.action_search_sort_price_descending, R.string.search_sort_price_descending));
        }
        // Choosing an entry calls the presenter's onChangeSortType.
        final SelectorPopupMenu popupMenu = new SelectorPopupMenu(buttonView, getString(R.string.search_sort_title), options, presenter::onChangeSortType);
        popupMenu.setSelectPosition(optionSelectedPosition);
        popupMenu.show();
    }

    /**
     * The favorites tab shows the saved searches on its second page.
     */
    @Override
    public final void openSavedSearches() {
        // FLAG_ACTIVITY_CLEAR_TOP brings back a running MainActivity and closes the activities
        // above it, and that activity reads the "favorites_search" extra.
        final Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("favorites_search", true);
        startActivity(intent);
    }

    @Override
    public final void openQuickSearch(final String keyword) {
        final Intent intent = new Intent(getActivity(), DetailQuickSearchActivity.class);
        // The keyword goes to the quick search screen under the "CategoryActivity.inputQuery" key.
        intent.putExtra("CategoryActivity.inputQuery", keyword);
        startActivity(intent);
    }

    @Override
    public final void openFilter() {
        startActivity(new Intent(getActivity(), SearchFilterActivity.class));
    }

    @Override
    public final void enableToolbarScroll(final boolean enabled) {
        // The container is a child of the AppBarLayout, so its params carry the scroll flags.
        final AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams)scrollContainer.getLayoutParams();
        if (enabled) {
            // The toolbar scrolls away with the list, comes back on any upward scroll and snaps
            // fully open or closed.
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        }
        else {
            // Zero flags pin the toolbar in place.
            layoutParams.setScrollFlags(0);
        }
        // The params are set again so that the changed flags take effect.
        scrollContainer.setLayoutParams(layoutParams);
    }

    @Override
    public final void expandToolbar() {
        // Expands without animation, unlike scrollListUp.
        appBarLayout.setExpanded(true, false);
    }

    @Override
    public final void showDialogEnterSavedSearchName(final long displayDelay, final String autoName) {
        // The arguments are passed in reverse order to match showSaveSearchNameDialog.
        showSaveSearchNameDialog(autoName, displayDelay);
    }

    @Override
    public final void showDialogEnterLocation(final String analyticsSource) {
        showEnterLocationDialog(analyticsSource);
    }

    @Override
    public final boolean isListEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public final void openLoginPromo() {
        // The login screen opens with SEARCH_SAVE as its source.
        startActivity(LoginActivity.createLaunchIntent(getActivity(), LoginOverlaySource.SEARCH_SAVE, null));
    }

    /**
     * The bookmark stars depend on the login.
     */
    @Override
    public final void onLogin() {
        // Every row is redrawn, because the bookmark stars depend on the login.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLogout() {
        // The adapter drops the bookmark marks after logout.
        adapter.removeBookmarks();
    }

    @Override
    public final void clearList() {
        adapter.clear();
    }

    /**
     * The screen cannot take dialogs while it is not in the foreground.
     */
    @Override
    public final boolean isShowScreenNotPossible() {
        // isResumed is false between onPause and onResume.
        return !isResumed();
    }

    @Override
    public final void onClickCategoryItem(final CategoryQuickModel category) {
        // Category and ad clicks from the adapter go straight to the presenter.
        presenter.onClickSelectCategory(category);
    }

    @Override
    public final void onClickAd(final AdResult model) {
        presenter.onClickAd(model);
    }

    /**
     * Drives paging and the scroll-up button, but only while the list has items.
     */
    public final class SearchResultsScrollListener extends RecyclerView.OnScrollListener
    {
        @Override
        public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            // With no items there is nothing to page or track, so scroll calls during layout of an
            // empty list stop here.
            if (adapter.isEmpty()) {
                return;
            }
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            // Load the next page when the end of the list comes into view: with 100 rows and the
            // last visible at position 92, fewer than 10 remain.
            if (!isLoadNextPageDisabled) {
                presenter.onScrollToItem(linearLayoutManager.findLastVisibleItemPosition(), linearLayoutManager.getItemCount());
            }
            // A dy of 0 or more counts as moving toward the end.
            presenter.onScrolled(linearLayoutManager.findFirstVisibleItemPosition(), dy >= 0);
        }
    }
}
