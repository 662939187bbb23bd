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

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.inbox.callback.InboxDeleteClickListener;

import com.google.android.material.snackbar.Snackbar;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxListAdapter;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import app.gallery.loader.AppComponent;
import app.core.ComponentHolder;

import model.holder.TokenHolder;

import app.text.TextInput;

import inject.InboxComponent;

import listeners.DispatchListener;

import lists.ListStyle;
import lists.TopOffsetDecoration;

import messages.model.TransferItem;

import presenters.ConversationEvents;
import app.inbox.presenter.InboxListPresenter;

import promo.VerifyPromoListener;

import de.greenrobot.event.EventBus;

import refresh.DispatchRefreshListener;

import app.listeners2.Searchable;

import snackbars.SnackbarStyle;

import util.ExtensionsKt;

import swipe.SwipeRefreshStyle;

import views.InboxListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for presenting inbox list
 */
public class InboxListFragment extends Fragment implements InboxListView, Searchable {

    /**
     * Filled by the generated binding in onCreateView and set back to null by unbind in
     * onDestroyView. These views can only be used while the fragment's view exists.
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

    public InboxListAdapter adapter;
    public ArrayList<TransferItem> conversations;
    public Unbinder unbinder;
    public InboxListPresenter presenter;
    public int thumbnailWidth;
    public TextInput callbacks;
    public String title;
    /**
     * Resolves the fragment through presenter.view, so this relies on onViewCreated having set it.
     * The login activity is started with mode 2 and no extra data.
     */
    public final View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            InboxListFragment fragment = (InboxListFragment) presenter.view;
            fragment.startActivity(LoginActivity.createIntent(fragment.getContext(), 2, null));
        }
    };

    /**
     * In selection mode this leaves the mode and returns true, so the caller treats the event as
     * handled. Otherwise it returns false and nothing changes.
     */
    @Override
    public boolean isActive() {
        // leaves the selection mode if it is active
        if (presenter != null && presenter.reloading) {
            presenter.resetList();
            return true;
        }
        return false;
    }

    public void setRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    /**
     * Each id is looked up after the earlier removals, so indices stay valid as the list shrinks.
     * Ids that are not found (-1) are skipped. onItemsRemoved runs once, even if nothing matched.
     */
    public void removeConversations(List<String> ids) {
        for (String id : ids) {
            int index = adapter.indexOf(id);
            if (index > -1) {
                adapter.items.remove(index);
                adapter.h(index);
            }
        }
        adapter.onItemsRemoved();
    }

    /**
     * An empty selection never counts as all selected. With 3 items and 3 selected this is true;
     * with 0 items and 0 selected it is false.
     */
    public boolean isAllSelected() {
        return adapter.selectedCount != 0 && adapter.items.size() == adapter.selectedCount;
    }

    public void setProgressVisible(boolean visible) {
        progressBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLoginVisible(boolean visible) {
        loginGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void invalidateToolbar() {
        callbacks.invalidateMenu();
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void showError(String error) {
        // A null or empty message falls back to the generic try-later text.
        if (TextUtils.isEmpty(error)) {
            error = getString(R.string.common_error_trylater_message);
        }
        SnackbarStyle.show(Snackbar.make(swipeRefreshLayout, error, Snackbar.LENGTH_LONG));
    }

    public void showNothingToDeleteWarning() {
        SnackbarStyle.show(Snackbar.make(swipeRefreshLayout, R.string.inbox_list_nothing_delete_warning, Snackbar.LENGTH_LONG));
    }

    public void updateSelectionTitle() {
        callbacks.setText2(getString(R.string.inbox_selection_title_format, adapter.selectedCount));
    }

    // override lifecycle methods

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads only on a fresh start. The first page is requested with the refresh flag set and
        // no cursor. After recreation from saved state no load is triggered here.
        if (savedInstanceState == null) {
            presenter.loadConversations(true, null, thumbnailWidth);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK and the remove flag means the opened conversation was
        // deleted. It is dropped from the local list without a reload.
        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK) && data != null) {
            if (data.getBooleanExtra("InboxConversationFragmentremoveConversation", false)) {
                String conversationId = data.getStringExtra("InboxConversationFragmentconversationId");
                ArrayList<String> ids = new ArrayList<>(1);
                ids.add(conversationId);
                ((InboxListFragment) presenter.view).removeConversations(ids);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement TextInput, or this cast throws on attach.
        this.callbacks = (TextInput) context;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        AppComponent component = ComponentHolder.instance.component;
        // A new presenter is created on every onCreate. onViewCreated and onActivityCreated depend
        // on it being set already.
        presenter = new InboxComponent(component).providerInboxList.get();
        EventBus.getDefault().removeStickyEvent(ConversationEvents.ConversationChangedEvent.class);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        InboxListFragment fragment = (InboxListFragment) presenter.view;
        // Three toolbar states. Logged out shows only the title. Selection mode shows select-all,
        // delete, a close icon and the count title. Otherwise there is one overflow Select entry.
        if (!presenter.session.isActive()) {
            fragment.callbacks.setText2(fragment.title);
        } else if (presenter.reloading) {
            boolean allSelected = fragment.isAllSelected();
            MenuItem selectAll = menu.add(0, R.id.action_select_all, 0, R.string.action_select_all);
            selectAll.setIcon(allSelected ? R.drawable.ic_check_full : R.drawable.ic_check_empty);
            selectAll.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            MenuItem delete = menu.add(0, R.id.action_delete, 0, R.string.action_delete);
            delete.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            fragment.callbacks.setSelection(R.drawable.ic_close, true);
            fragment.updateSelectionTitle();
        } else {
            menu.add(0, R.id.action_select, 0, R.string.action_select).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            fragment.callbacks.setSelection(R.drawable.ic_close, false);
            fragment.callbacks.setText2(fragment.title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        thumbnailWidth = getResources().getDimensionPixelSize(R.dimen.inbox_conversation_image_width);
        conversations = new ArrayList<>();
        title = getString(R.string.title_inbox_list);
        // The adapter is given the conversations list created just above.
        this.adapter = new InboxListAdapter(conversations, getContext());
        this.adapter.clickListener = new DispatchListener(3, this);
        this.adapter.listener = new VerifyPromoListener(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.i(new ConversationScrollListener());
        // The first item is offset by the toolbar-curve dimension.
        recyclerView.h(new TopOffsetDecoration(getResources().getDimensionPixelOffset(R.dimen.d03_toolbar_height_curve_down)));
        ListStyle.apply(recyclerView);
        SwipeRefreshStyle.apply(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new DispatchRefreshListener(4, this));
        progressBarLayout.setVisibility(View.GONE);
        loginButton.setOnClickListener(loginClickListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null. The presenter leaves the event bus and its
        // subscription is dropped, so no callback reaches the destroyed view.
        unbinder.unbind();
        presenter.eventBus.unregister(presenter);
        ExtensionsKt.unsubscribe(presenter.subscription);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // Guards against presenter or adapter not existing yet. Hiding drops pending handler
            // callbacks and leaves selection mode.
            if (presenter != null && adapter != null) {
                presenter.handler.removeCallbacksAndMessages(null);
                if (presenter.reloading) {
                    presenter.resetList();
                }
            }
        } else {
            // Showing again repeats the tracking and TokenHolder post done in onViewCreated.
            presenter.tracker.trackScreen(getActivity(), "Inbox");
            EventBus.getDefault().post(new TokenHolder(getTag()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_select_all: {
                InboxListFragment fragment = (InboxListFragment) presenter.view;
                // Acts as a toggle. Selecting sets selectedCount to the item count, for example 5
                // of 5, so isAllSelected becomes true. Deselecting sets it to 0.
                if (!fragment.isAllSelected()) {
                    InboxListAdapter listAdapter = fragment.adapter;
                    listAdapter.selectedCount = listAdapter.items.size();
                    listAdapter.setAllSelected(true);
                } else {
                    InboxListAdapter listAdapter = fragment.adapter;
                    listAdapter.selectedCount = 0;
                    listAdapter.setAllSelected(false);
                }
                ((InboxListFragment) presenter.view).invalidateToolbar();
                result = true;
                break;
            }
            case R.id.action_select: {
                // Entering selection mode disables pull-to-refresh. Repeated taps have no effect.
                if (!presenter.reloading) {
                    presenter.reloading = true;
                    ((InboxListFragment) presenter.view).setRefreshEnabled(false);
                    ((InboxListFragment) presenter.view).invalidateToolbar();
                }
                result = true;
                break;
            }
            case R.id.action_delete: {
                final ArrayList<String> selectedIds = new ArrayList<>(0);
                for (TransferItem conversation : adapter.items) {
                    if (conversation.isSelected()) {
                        selectedIds.add(conversation.id);
                    }
                }
                // Only items whose isSelected is true are collected, in list order. None selected
                // shows a warning instead of a dialog.
                if (selectedIds.isEmpty()) {
                    ((InboxListFragment) presenter.view).showNothingToDeleteWarning();
                } else {
                    InboxListFragment fragment = (InboxListFragment) presenter.view;
                    // The plural form follows the count, for example 1 versus 3 conversations.
                    String message = fragment.getResources()
                            .getQuantityString(R.plurals.delete_conversation_confirmation, selectedIds.size());
                    androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(fragment.getActivity());
                    builder.a.f = message;
                    // Deletion runs only from the confirm button. The other button has no listener
                    // and only dismisses the dialog.
                    builder.d(R.string.common_button_delete, new InboxDeleteClickListener(fragment, selectedIds));
                    builder.c(null);
                    builder.a().show();
                }
                result = true;
                break;
            }
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().post(new TokenHolder(getTag()));
        presenter.eventBus.registerSticky(presenter);
        // Must be set before the session checks below, which go through presenter.view.
        presenter.view = this;
        if (presenter.session.isActive()) {
            InboxListView listView = presenter.view;
            if (listView != null) {
                ((InboxListFragment) listView).setRefreshEnabled(true);
                ((InboxListFragment) presenter.view).setLoginVisible(false);
            }
        } else {
            presenter.onLoggedOut();
        }
        presenter.tracker.trackScreen(getActivity(), "Inbox");
    }

    /**
     * Requests the next page while scrolling.
     */
    public final class ConversationScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            final int visibleItemCount, totalItemCount;
            // No items means no cursor for the next page, so nothing is requested.
            if (adapter.items.isEmpty())
                return;
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            visibleItemCount = layoutManager.E();
            totalItemCount = layoutManager.K0();
            // When the two layout-manager counts differ by less than 10 and selection mode is off,
            // the next page is loaded. It is keyed by the startedAt of the last item.
            if (visibleItemCount - totalItemCount < 10) {
                if (!presenter.reloading)
                    presenter.loadConversations(false, adapter.items.get(adapter.items.size() - 1).startedAt, thumbnailWidth);
            }
        }
    }
}
