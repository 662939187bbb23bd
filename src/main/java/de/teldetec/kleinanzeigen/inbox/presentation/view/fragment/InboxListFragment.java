/*
 * Shows the inbox conversation list and acts as the view for InboxListPresenter. User input goes
 * to the presenter: clicks, selection toggles, pull-to-refresh, scrolling, menu items and delete
 * confirmation. The presenter then calls back into methods here that change the adapter's items
 * list and notify the RecyclerView. The order of lifecycle calls matters: onCreate injects the
 * presenter, onCreateView builds the adapter and binds views, onViewCreated hands this view to the
 * presenter, and onActivityCreated starts the first load only on a fresh start. The host activity
 * must implement TextInput, which shows the title, the selection count and the close icon.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.event.FragmentVisibleEvent;
import de.teldetec.kleinanzeigen.inbox.presentation.component.DaggerInboxComponent;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationModel;
import de.teldetec.kleinanzeigen.inbox.presentation.presenter.InboxListPresenter;
import de.teldetec.kleinanzeigen.inbox.presentation.view.InboxListView;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxConversationActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxListAdapter;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.UiNavigation;

import app.text.TextInput;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment for presenting inbox list
 */
public class InboxListFragment extends Fragment implements InboxListView, UiNavigation {

    /**
     * Bound fields are set by InboxListFragment_ViewBinding in onCreateView and are null again
     * after onDestroyView, so view-touching callbacks are only valid in between.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.btn_login)
    Button loginButton;

    @BindView(R.id.login_group)
    Group loginGroup;

    @BindView(R.id.progress_bar_overlay)
    View progressBarLayout;

    /**
     * Created in onCreateView. Its items list is what getConversationList, getCountItems,
     * getLastConversation and the delete menu read, so every list change must go through it.
     */
    public InboxListAdapter adapter;
    public ArrayList<ConversationModel> conversations;
    public Unbinder unbinder;
    @Inject
    InboxListPresenter presenter;
    /**
     * Pixel size of the conversation thumbnail, read in onCreateView before onActivityCreated
     * passes it to the first load.
     */
    public int thumbnailWidth;
    /**
     * The host activity, cast in onAttach; a host that does not implement TextInput fails there
     * with a ClassCastException.
     */
    public TextInput callbacks;
    public String title;
    /**
     * Reads presenter at click time, so it works even though it is created before injection in
     * onCreate.
     */
    public final View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onLoginClicked();
        }
    };

    @Override
    public boolean onBackPressed() {
        // Returns false until the presenter is injected, so a back press before onCreate is left
        // to the host.
        return presenter != null && presenter.onBackPressed();
    }

    @Override
    public void setPullDownRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    /**
     * Each id is looked up after the earlier removals, so indices stay valid as the list shrinks.
     * Ids that are not found (-1) are skipped.
     */
    @Override
    public void deleteConversations(List<String> ids) {
        for (String id : ids) {
            int index = adapter.indexOfId(id);
            if (index > -1) {
                adapter.items.remove(index);
                adapter.notifyItemRemoved(index);
            }
        }
        // Recomputed after the loop because removed items may have been selected. For example,
        // deleting 2 of 3 selected items leaves a count of 1.
        adapter.updateSelectedCount();
    }

    @Override
    public boolean isAllItemsSelected() {
        // An empty selection is never "all": 0 items with 0 selected gives false, while 5 items
        // with 5 selected gives true.
        return adapter.selectedCount != 0 && adapter.items.size() == adapter.selectedCount;
    }

    @Override
    public void showDeleteInProgress(boolean visible) {
        progressBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoginInformation(boolean visible) {
        loginGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void recreateActionBar() {
        // Makes the system call onCreateOptionsMenu again, where the presenter rebuilds the items
        // for the current mode.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void showPullDownRefreshIndicator(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void showError(String error) {
        if (TextUtils.isEmpty(error)) {
            // Null and empty messages both fall back to the generic try-later text.
            error = getString(R.string.common_error_trylater_message);
        }
        Snackbar.make(swipeRefreshLayout, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showNothingToDeleteToast() {
        Snackbar.make(swipeRefreshLayout, R.string.inbox_list_nothing_delete_warning, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void updateSelectionNumber() {
        // The selected count is formatted into the title, for example 3 gives the selection title
        // for three items.
        callbacks.setText2(getString(R.string.inbox_selection_title_format, adapter.selectedCount));
    }

    @Override
    public void showLoginChooser() {
        // Started with startActivity, not for a result, so onActivityResult here never sees the
        // login outcome.
        startActivity(LoginActivity.createIntent(getContext(), 2, null));
    }

    @Override
    public void showTitle() {
        callbacks.setText2(title);
    }

    @Override
    public void addSelectAction(Menu menu) {
        // Select stays in the overflow menu, while delete and select-all are always shown as
        // action buttons.
        menu.add(0, R.id.action_select, 0, R.string.action_select).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public void addDeleteAction(Menu menu) {
        MenuItem delete = menu.add(0, R.id.action_delete, 0, R.string.action_delete);
        delete.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void addSelectAllAction(Menu menu, boolean allSelected) {
        MenuItem selectAll = menu.add(0, R.id.action_select_all, 0, R.string.action_select_all);
        // The icon reflects the current state, a full check when every item is selected and an
        // empty one otherwise.
        selectAll.setIcon(allSelected ? R.drawable.ic_check_full : R.drawable.ic_check_empty);
        selectAll.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void showCloseAction(boolean visible) {
        callbacks.setSelection(R.drawable.ic_close, visible);
    }

    /**
     * A full replace clears the list first. Newer conversations go on top, replacing the entries
     * they update; older pages are appended at the end.
     */
    @Override
    public void updateConversationList(List<ConversationModel> conversationItems, boolean replaceAll, boolean newer) {
        if (replaceAll) {
            adapter.items.clear();
        }
        // Example: items [A,B,C] and newer [C',D]. C is removed, giving [A,B], and the prepend
        // gives [C',D,A,B]. Skipping the removal would show C twice.
        if (newer && !replaceAll) {
            for (ConversationModel conversation : conversationItems) {
                int index = adapter.indexOfId(conversation.getConversationId());
                if (index > -1) {
                    adapter.items.remove(index);
                }
            }
            adapter.items.addAll(0, conversationItems);
        } else {
            // This branch also handles replaceAll, where it fills the list that was just cleared,
            // and older pages, which go at the end.
            adapter.items.addAll(conversationItems);
        }
        // Incoming models may carry a different selection state than the entries they replaced, so
        // the count is rebuilt before the full refresh.
        adapter.updateSelectedCount();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingMoreConversations(boolean showLoading) {
        // Notifies only when the flag really changes, so repeated calls while scrolling do not
        // rebind the whole list.
        if (adapter.showProgress != showLoading) {
            adapter.showProgress = showLoading;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public List<ConversationModel> getConversationList() {
        return adapter.items;
    }

    @Override
    public void showConversation(String conversationId, String fromTitle) {
        // Request code 1 is the one onActivityResult checks for a removed conversation.
        startActivityForResult(InboxConversationActivity.createLaunchIntent(getActivity(), conversationId, fromTitle, false), 1);
    }

    @Override
    public void setConversationSelected(String conversationId, boolean selected) {
        int pos = adapter.indexOfId(conversationId);
        if (pos >= 0) {
            adapter.items.get(pos).setSelected(selected, true);
            adapter.updateSelectedCount();
            adapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void setAllConversationsSelected(boolean selected) {
        adapter.setAllSelected(selected);
        adapter.updateSelectedCount();
    }

    @Override
    public ConversationModel getLastConversation() {
        // Precondition: the list must not be empty, otherwise get(-1) throws
        // IndexOutOfBoundsException.
        return adapter.items.get(adapter.items.size() - 1);
    }

    @Override
    public int getCountSelectedItems() {
        return adapter.selectedCount;
    }

    @Override
    public int getCountItems() {
        return adapter.items.size();
    }

    @Override
    public void clearConversationList() {
        adapter.items.clear();
        // The count is set straight to zero because an empty list has no selection to recompute.
        adapter.selectedCount = 0;
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getThumbImageWidth() {
        return thumbnailWidth;
    }

    @Override
    public void markConversationRead(String conversationId) {
        int pos = adapter.indexOfId(conversationId);
        if (pos >= 0) {
            adapter.items.get(pos).getLatestMessage().setIsRead(true);
            adapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void showDeleteConfirmationDialog(List<String> conversationIds) {
        // The plural form is chosen by the id count, so 1 id and 3 ids get different wording.
        String message = getResources()
                .getQuantityString(R.plurals.delete_conversation_confirmation, conversationIds.size());
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.common_button_delete, (dialog, which) -> presenter.deleteConversations(conversationIds))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    // override lifecycle methods

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation no load is started here; a fresh start loads from the beginning with
        // the same arguments pull-to-refresh uses.
        if (savedInstanceState == null) {
            presenter.loadOlderConversations(true, null, thumbnailWidth);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles an OK result with data from the conversation screen opened in
        // showConversation.
        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK) && data != null) {
            // When that screen reports the conversation as removed, the presenter drops it from
            // this list by its id.
            if (data.getBooleanExtra("InboxConversationFragmentremoveConversation", false)) {
                presenter.deleteConversationLocally(data.getStringExtra("InboxConversationFragmentconversationId"));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.callbacks = (TextInput) context;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The presenter must be set before onViewCreated and onActivityCreated use it.
        DaggerInboxComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
        presenter.onCreate(savedState);
        // Without this the system would never call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The presenter decides which items to add and calls back into addSelectAction,
        // addDeleteAction or addSelectAllAction.
        presenter.createActionBar(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_list, container, false);
        // Must come before any use of recyclerView, swipeRefreshLayout, loginButton or
        // progressBarLayout below.
        unbinder = ButterKnife.bind(this, view);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        thumbnailWidth = getResources().getDimensionPixelSize(R.dimen.inbox_conversation_image_width);
        conversations = new ArrayList<>();
        title = getString(R.string.title_inbox_list);
        this.adapter = new InboxListAdapter(conversations, getContext());
        // Conversation taps and selection changes both go to the presenter, which decides between
        // opening and selecting.
        this.adapter.clickListener = conversation -> presenter.onConversationClicked(conversation);
        this.adapter.listener = selected -> presenter.onConversationSelected(selected);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new ConversationScrollListener());
        // Pull-to-refresh repeats the initial load with the same arguments.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.loadOlderConversations(true, null, thumbnailWidth));
        // The delete overlay starts hidden; showDeleteInProgress toggles it later.
        progressBarLayout.setVisibility(View.GONE);
        loginButton.setOnClickListener(loginClickListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter leaves the event bus, so no event reaches the destroyed view.
        presenter.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // Hiding drops pending service starts and leaves selection mode.
            presenter.onHide();
        } else {
            // Showing again repeats the tracking and FragmentVisibleEvent post done in onViewCreated.
            presenter.onDisplay(getActivity());
            // The tag tells event subscribers which fragment became visible.
            EventBus.getDefault().post(new FragmentVisibleEvent(getTag()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_select_all: {
                presenter.onClickSelectAllOption();
                result = true;
                break;
            }
            case R.id.action_select: {
                presenter.onClickSelectOption();
                result = true;
                break;
            }
            case R.id.action_delete: {
                // A selection that finds nothing gives an empty list, and the presenter turns that
                // into the nothing-to-delete warning.
                final ArrayList<String> selectedIds = new ArrayList<>(0);
                for (ConversationModel conversation : adapter.items) {
                    if (conversation.isSelected()) {
                        selectedIds.add(conversation.getConversationId());
                    }
                }
                // Only selected items are collected, in list order. None selected
                // shows a warning instead of a dialog.
                presenter.onClickDeleteOption(selectedIds);
                result = true;
                break;
            }
            default:
                // Items that are not handled here go to the default handling, which may return
                // false.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted before bindView, so subscribers learn of visibility before the presenter has a
        // view.
        EventBus.getDefault().post(new FragmentVisibleEvent(getTag()));
        // Sets the view and the login dependent ui before the first load in onActivityCreated.
        presenter.bindView(this);
        presenter.onDisplay(getActivity());
    }

    /**
     * Reports the last visible position and the total item count on each scroll, so the presenter
     * can decide when to load more.
     */
    public final class ConversationScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // With no items there is nothing to page from, so scrolling before the first load is
            // ignored.
            if (adapter.items.isEmpty())
                return;
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // getItemCount comes from the layout manager, so it counts every adapter row, which
            // may include the loading row.
            presenter.onScrollToItem(layoutManager.findLastVisibleItemPosition(), layoutManager.getItemCount());
        }
    }
}
