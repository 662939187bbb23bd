/*
 * Runs the keyword quick-search screen as the view side of DetailQuickSearchPresenter. Lifecycle
 * callbacks go to the presenter, which loads last searches, saved searches and keyword suggestions
 * and pushes them back through the show methods into two RecyclerViews. Taps on list rows set mode
 * and call the presenter, which can read mode back through getSearchType. Starting a search opens
 * MainActivity and finishes the current activity. The hosting activity must implement
 * QuickSearchHost for progress and keyboard handling.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.search.presentation.component.DaggerSearchComponent;
import de.teldetec.kleinanzeigen.search.presentation.model.LastSearchModel;
import de.teldetec.kleinanzeigen.search.presentation.model.SuggestionModel;
import de.teldetec.kleinanzeigen.search.presentation.presenter.DetailQuickSearchPresenter;
import de.teldetec.kleinanzeigen.search.presentation.view.DetailQuickSearchView;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.DetailQuickSearchAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.SearchKeywordAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * Keyword quick-search screen that shows the search history and keyword lists. Search logic goes
 * to the presenter, and permission and activity results go to its location helper.
 */
public class DetailQuickSearchFragment extends Fragment implements DetailQuickSearchView, DetailQuickSearchAdapter.DetailQuickSearchListener, SearchKeywordAdapter.SearchKeywordListener {
    /**
     * Set by DaggerSearchComponent in onCreate; it is null before that, so nothing may call into
     * it from onAttach.
     */
    @Inject
    public DetailQuickSearchPresenter presenter;

    /**
     * The cast in onAttach throws a ClassCastException if the activity does not implement
     * QuickSearchHost.
     */
    public QuickSearchHost host;

    @BindView(R.id.frag_detail_quick_search_root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.frag_detail_quick_search_rv)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.frag_detail_quick_search_keyword)
    RecyclerView recyclerViewKeyword;

    /**
     * Both adapters are created in onViewCreated, so the show methods must not run before the view
     * exists.
     */
    public DetailQuickSearchAdapter historyAdapter;
    public SearchKeywordAdapter keywordAdapter;

    public Unbinder unbinder;
    /**
     * SEARCH_TYPE_NEW after the "new nearby" row was chosen, SEARCH_TYPE_QUERY otherwise.
     */
    public int mode;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.host = (QuickSearchHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerSearchComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
        // The presenter already holds this fragment when its onCreate runs, but the RecyclerViews
        // and adapters do not exist yet at that point.
        presenter.bindView(this);
        presenter.onCreate(getActivity());

        // mode is reset on every create and is not read back from savedInstanceState.
        mode = SEARCH_TYPE_QUERY;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_detail_quick_search, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are null after this call.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Clears any progress indicator the host still shows when the lists appear.
        this.host.setProgressVisible(false);

        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyAdapter = new DetailQuickSearchAdapter();
        // The history adapter reports taps through its listener field, and the keyword adapter
        // through its constructor argument; both land on this fragment.
        historyAdapter.listener = this;
        recyclerViewHistory.setAdapter(historyAdapter);

        keywordAdapter = new SearchKeywordAdapter(this);
        recyclerViewKeyword.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewKeyword.setAdapter(keywordAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes are passed on; the returned Intent is not.
        presenter.onActivityResult(requestCode, resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        presenter.onProcessPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume(getActivity());
        // The last and the saved searches are loaded again on every resume; onStop cancels them.
        presenter.loadSearches();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.viewStopped();
    }

    @Override
    public void setQuickSearchEnabled(boolean enabled) {
        // Only the history list is switched; the keyword list stays enabled.
        recyclerViewHistory.setEnabled(enabled);
    }

    /**
     * The main screen runs the search set up in the preferences.
     */
    @Override
    public void showSearchResult() {
        MainActivity.startActivityForSearch(getActivity());
        getActivity().finish();
    }

    @Override
    public void showKeywordList(boolean isVisible) {
        recyclerViewKeyword.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLastSearches(List<LastSearchModel> lastSearches) {
        // The adapter keeps last and saved searches in separate fields, and notifyDataSetChanged
        // redraws the whole list after either one is replaced.
        historyAdapter.lastSearches = lastSearches;
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHistoryList(boolean isVisible) {
        recyclerViewHistory.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSuggestions(List<SuggestionModel> suggestions) {
        // The adapter's own list instance is kept and refilled, so an empty suggestions list
        // leaves the keyword list empty.
        keywordAdapter.keywords.clear();
        keywordAdapter.keywords.addAll(suggestions);
        keywordAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideKeyboard() {
        host.hideKeyboard();
    }

    @Override
    public int getSearchType() {
        // Returns the value set by the last row tap; a saved-search tap leaves it unchanged.
        return mode;
    }

    @Override
    public void showLoading(boolean show) {
        host.setProgressVisible(show);
    }

    /**
     * The main screen loads the saved search handed over as "dbSearchId".
     */
    @Override
    public void showSavedSearchResult(SavedSearchModel savedSearch) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing MainActivity in the task
        // are closed before it receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The model object itself goes into the extra, so SavedSearchModel must be Parcelable or
        // Serializable for this putExtra overload to resolve.
        intent.putExtra("dbSearchId", savedSearch);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void showSavedSearches(List<SavedSearchModel> savedSearches) {
        historyAdapter.savedSearches = savedSearches;
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCannotSearchError() {
        Snackbar.make(rootLayout, R.string.cannot_search_without_location, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onClickQuickSearch() {
        // mode is set before the presenter call because the presenter may read it back through
        // getSearchType while it handles the tap.
        mode = SEARCH_TYPE_NEW;
        presenter.onClickQuickSearch();
    }

    @Override
    public void onClickLastSearch(LastSearchModel lastSearch) {
        mode = SEARCH_TYPE_QUERY;
        presenter.onClickLastSearch(lastSearch);
    }

    @Override
    public void onClickSavedSearch(SavedSearchModel savedSearch) {
        // mode is not changed here, so it keeps whatever the previous tap or onCreate set.
        presenter.onClickSavedSearch(savedSearch);
    }

    /**
     * A null selection deletes every stored last search.
     */
    @Override
    public void onClearLastSearches() {
        // The history adapter is not refreshed here; the list on screen changes only when last
        // searches are shown again, for example after the next onResume.
        getContext().getContentResolver().delete(TeldetecProvider.CONTENT_URI_LAST_SEARCHES, null, null);
    }

    @Override
    public void onSuggestionClicked(SuggestionModel suggestion) {
        mode = SEARCH_TYPE_QUERY;
        presenter.onEnterSuggestion(suggestion);
    }

    /**
     * Callbacks the hosting activity provides: showLoading and onViewCreated drive
     * setProgressVisible, and hideKeyboard is forwarded as is.
     */
    public interface QuickSearchHost {
        void hideKeyboard();
        void setProgressVisible(boolean isVisible);
    }
}
