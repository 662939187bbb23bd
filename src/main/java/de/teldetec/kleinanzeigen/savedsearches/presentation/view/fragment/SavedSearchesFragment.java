package de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.contacts2.PreferenceStore;
import app.core.AppComponent;
import app.core.ComponentHolder;
import app.listeners2.SnackbarClickListener;
import app.messaging.internal.MultiCallback;
import app.presenter.AdPresenter;
import app.search.SearchRequestMapper;
import app.search2.ContextHolder;
import app.search2.LocalSearchStore;
import app.search2.PersistenceContext;
import app.search2.RemoteSearchSource;
import app.search4.SavedSearch;
import app.tracking2.AnalyticsTracker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import de.teldetec.flavor.billing.presentation.view.activity.ActivityClickListener;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter.SavedSearchAdapter;

import decoration.TopOffsetDecoration;

import app.gallery.loader.Checks;

import listeners.FavoritesClickHandler;

import messages.SnackbarUtils;

import styling.RefreshLayoutStyler;

import util.Cancellables;

import views.SavedSearchesView;

import java.util.ArrayList;

/**
 * Saved-search list with pull to refresh, paging on scroll and undoable delete. Most actions go
 * through the presenter.
 */
public class SavedSearchesFragment extends Fragment implements SavedSearchesView {

    public interface SavedSearchesCallback {
    }

    @BindView(R.id.saved_searches_swipe)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.saved_searches_list)
    RecyclerView recyclerView;

    @BindView(R.id.saved_searches_login_state)
    View loginStateLayout;

    @BindView(R.id.saved_searches_empty_state)
    View emptyStateLayout;

    @BindView(R.id.saved_searches_login_button)
    View loginButton;

    public Unbinder unbinder;

    public SavedSearchesCallback listener;
    public SavedSearchAdapter adapter;
    public AdPresenter presenter;
    public Snackbar deleteSnackbar;

    public boolean loadingMore;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser && presenter != null) {
            if (presenter.view != null) {
                presenter.syncDeletedSearches();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (presenter.view != null) {
            presenter.syncDeletedSearches();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ComponentHolder.instance must already hold a component before this fragment is created.
        final AppComponent appComponent = ComponentHolder.instance.component;

        final AnalyticsTracker analyticsTracker = appComponent.getSearchService();
        Checks.notNull(analyticsTracker);

        final PreferenceStore preferenceStore = appComponent.getPreferences();
        Checks.notNull(preferenceStore);

        final Context context = appComponent.getContext();
        Checks.notNull(context);

        final SearchRequestMapper searchRequestMapper = new SearchRequestMapper();

        final TeldetecJsonApi jsonApi = appComponent.getJsonApi();
        Checks.notNull(jsonApi);

        final RemoteSearchSource remoteSearchSource = new RemoteSearchSource(jsonApi, searchRequestMapper);

        final Context context2 = appComponent.getContext();
        Checks.notNull(context2);

        final Context context3 = appComponent.getContext();
        Checks.notNull(context3);
        final PersistenceContext persistenceContext = new PersistenceContext(context3);

        final Context context4 = appComponent.getContext();
        Checks.notNull(context4);
        final ContextHolder contextHolder = new ContextHolder(context4);

        final LocalSearchStore searchStore = new LocalSearchStore(context2, persistenceContext, contextHolder);

        // The presenter exists from onCreate on. It gets its view only in onActivityCreated.
        presenter = new AdPresenter(analyticsTracker, preferenceStore, context, remoteSearchSource, searchStore);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_saved_searches, container, false);

        // The Unbinder is kept so onDestroyView can clear the view fields.
        unbinder = ButterKnife.bind(this, view);

        RefreshLayoutStyler.style(refreshLayout);
        refreshLayout.setOnRefreshListener(new MultiCallback(3, this));

        loginButton.setOnClickListener(new FavoritesClickHandler(3, this));

        // Each new view gets a fresh, empty adapter. Rows from an earlier view are not carried
        // over.
        adapter = new SavedSearchAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.i(new EndlessScrollListener());
        recyclerView.h(new TopOffsetDecoration(getResources().getDimensionPixelOffset(R.dimen.d03_toolbar_height_curve_down)));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public final void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    /**
     * Reaches the adapter only when the flag really changes. The position passed is the footer's,
     * which equals items.size().
     */
    public final void setLoadingMore(boolean value) {
        if (adapter.showFooter != value) {
            adapter.showFooter = value;
            final ArrayList<SavedSearch> items = adapter.items;

            if (value) {
                // For example, with 20 searches the footer row is at position 20.
                adapter.f(items.size());
            } else {
                adapter.h(items.size());
            }
        }
    }

    public final void setListVisible(boolean visible) {
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setLoginStateVisible(boolean visible) {
        loginStateLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setEmptyStateVisible(boolean visible) {
        emptyStateLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void showMessage(String message) {
        final Snackbar snackbar = Snackbar.make(refreshLayout, message, Snackbar.LENGTH_LONG);
        SnackbarUtils.show(snackbar);
    }

    public final void showServerError() {
        final Snackbar snackbar = Snackbar.make(refreshLayout, R.string.error_server_problem, Snackbar.LENGTH_LONG);
        SnackbarUtils.show(snackbar);
    }

    public final void showTryLaterError() {
        final Snackbar snackbar = Snackbar.make(refreshLayout, R.string.common_error_trylater_message, Snackbar.LENGTH_LONG);
        SnackbarUtils.show(snackbar);
    }

    public final void showNoInternetError() {
        Snackbar snackbar = Snackbar.make(refreshLayout, R.string.error_no_internet, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.common_button_ok, new SnackbarClickListener(1, snackbar));
        SnackbarUtils.show(snackbar);
    }

    public final void showDeleteUndoSnackbar() {

        // One snackbar is built once and then reused. The callback and the undo action are
        // attached only on first use, so repeated deletes do not stack callbacks.
        if (deleteSnackbar == null) {
            Snackbar snackbar = Snackbar.make(refreshLayout, R.string.saved_search_delete_message, Snackbar.LENGTH_LONG);
            deleteSnackbar = snackbar;
            Snackbar.Callback callback = new Snackbar.Callback() {
                @Override
                public void a(int event, Object transientBottomBar) {
                    // dismissed by timeout
                    if (event == 2) {
                        presenter.syncDeletedSearches();
                    }
                }

                @Override
                public void b(Object transientBottomBar) {
                }
            };
            // The callback list may still be null on a new snackbar, so it is created before
            // adding.
            if (snackbar.f == null) {
                snackbar.f = new ArrayList<>();
            }
            snackbar.f.add(callback);
            snackbar.setAction(R.string.saved_search_undo_delete_action,
                    new ActivityClickListener(5, this));
        }

        SnackbarUtils.show(deleteSnackbar);
    }

    /**
     * Status 1 means a single search, 2 all searches and 3 some of them. Any other value shows
     * nothing.
     */
    public final void showDeleteError(int status) {
        String message;

        switch (status) {
            case 2:
                message = getString(R.string.saved_search_error_all_delete_message);
                break;
            case 1:
                message = getString(R.string.saved_search_error_single_delete_message);
                break;
            case 3:
                message = getString(R.string.saved_search_error_part_delete_message);
                break;
            default:
                message = null;
                break;
        }

        if (message == null) {
            return;
        }

        // The "please wait" text is appended directly, with no separator.
        message += getString(R.string.saved_search_error_delete_message_please_waite);

        final Snackbar snackbar = Snackbar.make(refreshLayout, message, Snackbar.LENGTH_LONG);
        SnackbarUtils.show(snackbar);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // attach this view to the presenter
        presenter.view = this;
        presenter.eventBus.register(presenter);
        // The view state is refreshed before any reload, so the visible layouts match the current
        // state at once.
        presenter.refreshViewState();

        // Only logged-in users load. The spinner is turned on before the reload starts.
        if (presenter.session.isLoggedIn()) {
            setRefreshing(true);
            presenter.reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The view fields are cleared first; the presenter is detached afterwards.
        unbinder.unbind();

        // detach this view from the presenter
        presenter.eventBus.unregister(presenter);
        // Both running tasks are cancelled before the view reference is dropped.
        Cancellables.cancelAll(presenter.loadTask, presenter.deleteTask);
        // From here presenter.view is null, which the sync guards in setUserVisibleHint and
        // onPause check.
        presenter.view = null;
    }

    /**
     * Starts loading the next page while the user scrolls near the end of the list.
     */
    public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // There is no paging from an empty list.
            if (adapter.items.isEmpty()) {
                return;
            }

            // Returns while loadingMore is set.
            if (loadingMore) {
                return;
            }

            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            final int count = layoutManager.E();
            final int visibleItemPosition = layoutManager.K0();

            // load the next page when fewer than 10 items are left below
            if (!presenter.loading && count - visibleItemPosition < 10) {
                ((SavedSearchesFragment) presenter.view).setLoadingMore(true);
                // For example, a count of 30 and a position of 21 leave 9 rows, so loading starts.
                // presenter.loading blocks a second start meanwhile.
                presenter.loadNextPage();
            }
        }
    }

    /**
     * Immutable wrapper around one saved search.
     */
    public static final class SearchItemHolder {
        public final SavedSearch search;

        public SearchItemHolder(SavedSearch search) {
            this.search = search;
        }
    }

    /**
     * Immutable wrapper around a search id.
     */
    public static final class SearchIdHolder {
        public final long searchId;

        public SearchIdHolder(long searchId) {
            this.searchId = searchId;
        }
    }
}
