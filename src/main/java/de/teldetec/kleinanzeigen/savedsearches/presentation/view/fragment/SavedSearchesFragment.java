/*
 * Shows the user's saved searches as a pull-to-refresh list with login and empty states, and acts
 * as the passive SavedSearchesView of an injected SavedSearchesPresenter. The presenter is
 * injected in onCreate. Views are bound and the list is wired in onCreateView, and the presenter
 * is attached in onViewCreated and released in onDestroyView before the bindings are cleared. User
 * actions such as refresh, login, scroll and undo go to the presenter. The presenter answers
 * through the view methods, which toggle states, forward list and delete-queue changes to the
 * SavedSearchesAdapter, and show snackbars or toasts.
 */
package de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.event.SearchLoadEvent;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.savedsearches.presentation.SavedSearchesView;
import de.teldetec.kleinanzeigen.savedsearches.presentation.component.DaggerSavedSearchesComponent;
import de.teldetec.kleinanzeigen.savedsearches.presentation.presenter.SavedSearchesPresenter;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter.SavedSearchesAdapter;
import de.teldetec.kleinanzeigen.util.ui.SwipeRefreshLayoutHelper;

import java.util.List;

import javax.inject.Inject;

public class SavedSearchesFragment extends Fragment implements SavedSearchesView {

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

    @Inject
    SavedSearchesPresenter presenter;

    /**
     * Kept from onCreateView for onDestroyView; after it unbinds, the five bound view fields are
     * null until the next onCreateView.
     */
    public Unbinder unbinder;

    /**
     * Created anew in each onCreateView; the list, progress and delete-queue callbacks below only
     * delegate to it and so need the view to exist.
     */
    public SavedSearchesAdapter adapter;
    /**
     * Built lazily by showSnackbarUndoDelete and then reused, so its callback and undo action are
     * attached only once.
     */
    public Snackbar deleteSnackbar;

    /**
     * Set while the presenter has no further page; the scroll listener then asks for none.
     */
    public boolean loadNextPageDisabled;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before onCreate has injected the presenter, hence the null check;
        // only becoming hidden is reported, with the same onHide that onPause sends.
        if (!isVisibleToUser && presenter != null) {
            presenter.onHide();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // No null check is needed here, because onCreate has injected the presenter before any
        // pause.
        presenter.onHide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the Dagger component on the application-wide component and fills the @Inject
        // presenter, so it is ready when onCreateView wires the listeners.
        DaggerSavedSearchesComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_saved_searches, container, false);

        unbinder = ButterKnife.bind(this, view);

        SwipeRefreshLayoutHelper.setColorScheme(refreshLayout);
        // Swipe-to-refresh and the login button only notify the presenter; it answers through
        // showRefresh, showStateLogin and the other view methods.
        refreshLayout.setOnRefreshListener(() -> presenter.onRefreshData());

        loginButton.setOnClickListener(v -> presenter.onClickLogin());

        adapter = new SavedSearchesAdapter();
        recyclerView.setAdapter(adapter);

        // EndlessScrollListener casts the layout manager to LinearLayoutManager, so another kind
        // of layout manager would make it throw.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnScrollListener(new EndlessScrollListener());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // attach this view to the presenter
        presenter.bindView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // detach this view from the presenter before the view fields are cleared
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showRefresh(boolean show) {
        refreshLayout.setRefreshing(show);
    }

    @Override
    public void enableRefresh(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    @Override
    public void showStateLogin(boolean show) {
        loginStateLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showStateEmpty(boolean show) {
        emptyStateLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showStateList(boolean show) {
        recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openLoginChooser() {
        startActivity(LoginActivity.createLaunchIntent(getActivity()));
    }

    @Override
    public void disableLoadNextPage(boolean disable) {
        // EndlessScrollListener reads this on each scroll; while it is true the presenter gets no
        // scroll positions.
        loadNextPageDisabled = disable;
    }

    @Override
    public void showProgress(boolean show) {
        adapter.setShowProgress(show);
    }

    @Override
    public void clearData() {
        adapter.clearData();
    }

    @Override
    public void addData(List<SavedSearchModel> items) {
        // Clears the adapter's progress flag before appending the page, so both changes come from
        // one call.
        adapter.setShowProgress(false);
        adapter.add(items);
    }

    @Override
    public void insertItem(SavedSearchModel searchModel) {
        adapter.insert(searchModel);
    }

    @Override
    public void deleteItem(long searchId) {
        adapter.delete(searchId);
    }

    @Override
    public void addItemToDeleteQueue(long searchId) {
        adapter.addItemToDeleteQueue(searchId);
    }

    @Override
    public void clearDeleteQueue() {
        adapter.clearDeleteQueue();
    }

    @Override
    public void restoreDeleteQueue() {
        adapter.restoreDeleteQueue();
    }

    @Override
    public int getDataSize() {
        return adapter.getDataSize();
    }

    @Override
    public int getDeleteQueueSize() {
        return adapter.getDeleteQueueSize();
    }

    @Override
    public void showSnackbarUndoDelete() {
        // Only the first call builds the snackbar; later calls show the same instance again.
        if (deleteSnackbar == null) {
            deleteSnackbar = Snackbar.make(refreshLayout, R.string.saved_search_delete_message, Snackbar.LENGTH_LONG);
            deleteSnackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    // dismissed by timeout
                    if (event == DISMISS_EVENT_TIMEOUT) {
                        // Only a timeout reaches onSnackbarUndoDeleteDismiss; dismissal by the
                        // undo action, a swipe or hideSnackbarUndoDelete does not.
                        presenter.onSnackbarUndoDeleteDismiss();
                    }
                }
            });
            // The undo action goes to onUndoDelete, and the dismissal it causes is an action
            // event, not a timeout.
            deleteSnackbar.setAction(R.string.saved_search_undo_delete_action, v -> presenter.onUndoDelete());
        }

        deleteSnackbar.show();
    }

    @Override
    public void hideSnackbarUndoDelete() {
        if (deleteSnackbar != null) {
            // dismiss() is a manual dismissal, so the callback above does not call
            // onSnackbarUndoDeleteDismiss.
            deleteSnackbar.dismiss();
        }
    }

    @Override
    public void showSnackbarErrorNetworkConnection() {
        // A new snackbar is made on each call, and its OK action only closes it.
        Snackbar snackbar = Snackbar.make(refreshLayout, R.string.error_no_internet, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.common_button_ok, v -> snackbar.dismiss());
        snackbar.show();
    }

    @Override
    public void showToastErrorDelete(int status) {
        String message;

        // Statuses 1, 2 and 3 pick the single, all and partial failure texts, and any other status
        // shows no toast; status 3, for example, gives the partial text.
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

        // The please-wait text is appended to whichever of the three messages was chosen.
        message += getString(R.string.saved_search_error_delete_message_please_waite);

        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToastErrorServerProblem() {
        Toast.makeText(getActivity(), R.string.error_server_problem, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToastErrorTryLater() {
        Toast.makeText(getActivity(), R.string.common_error_trylater_message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToastMessage(CharSequence message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * The main screen runs the saved search.
     */
    @Override
    public void onLoadSearch(SavedSearchModel searchModel) {
        // Posted on the default EventBus, so any subscriber registered for SearchLoadEvent
        // receives the model.
        EventBus.getDefault().post(new SearchLoadEvent(searchModel));
    }

    /**
     * On every scroll it passes the first visible position and the total item count to the
     * presenter, and leaves it to onScrollToItem to act on them.
     */
    public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // There is no paging from an empty list, nor past the last page.
            if (adapter.isDataEmpty() || loadNextPageDisabled) {
                return;
            }

            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is
            // laid out, and that value is passed on unchanged.
            presenter.onScrollToItem(layoutManager.findFirstVisibleItemPosition(), layoutManager.getItemCount());
        }
    }

    /**
     * Asks the presenter to run one saved search.
     */
    public static final class ExecuteSavedSearchEvent {
        /**
         * Set once in the constructor, and the only payload the event carries.
         */
        private final SavedSearchModel searchModel;

        public ExecuteSavedSearchEvent(SavedSearchModel searchModel) {
            this.searchModel = searchModel;
        }

        public SavedSearchModel getSearchModel() {
            return searchModel;
        }
    }

    /**
     * Asks the presenter to delete one saved search.
     */
    public static final class DeleteSavedSearchEvent {
        /**
         * Set once in the constructor; only the id travels with the event, not the model.
         */
        private final long searchId;

        public DeleteSavedSearchEvent(long searchId) {
            this.searchId = searchId;
        }

        public long getSearchId() {
            return searchId;
        }
    }
}
