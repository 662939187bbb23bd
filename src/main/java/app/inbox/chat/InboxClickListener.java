/*
 * Click listener reused by three kinds of list row, chosen by an action code passed with the row's
 * holder and data item. Code 0 opens the inbox gallery for a tapped grid image. Code 1 applies a
 * saved search and goes to the main screen, and any other code posts a delayed category click.
 * Holder and data must have the types the code expects, or the casts throw ClassCastException.
 */
package app.inbox.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.AutopushPresenterCallback;
import app.rx.ApiCall;
import app.search2.LocalSearchStore;
import app.search2.SearchParamsMapper;
import app.search.history.SearchParams;
import app.search4.SavedSearch;

import callbacks.GridClickCallback;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxGalleryActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxGridAdapter;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxGridItemViewHolder;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxImageGridFragment;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.DetailQuickSearchAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.SavedSearchViewHolder2;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;

import adapters.CategoryAdapter2;

import delayed.DelayedClickAction;

import messages.model.InboxLargeImgModel;

import rx.schedulers.Schedulers;

import search.presentation.QuickSearchController;

public final class InboxClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.ViewHolder holder;
    public final Object data;

    /**
     * The argument order is holder, data, then action, unlike the field order.
     */
    public InboxClickListener(RecyclerView.ViewHolder holder, Object data, int action) {
        this.action = action;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object data = this.data;
        RecyclerView.ViewHolder holder = this.holder;
        switch (action) {
            case 0:
                InboxGridItemViewHolder inboxGridItemViewHolder = (InboxGridItemViewHolder) holder;
                InboxLargeImgModel inboxLargeImgModel = (InboxLargeImgModel) data;
                InboxGridAdapter.ItemClickListener itemClickListener = inboxGridItemViewHolder.listener;
                // Without a listener the click does nothing. The listener must be a
                // GridClickCallback whose fragment is an InboxImageGridFragment.
                if (itemClickListener != null) {
                    InboxImageGridFragment inboxImageGridFragment = (InboxImageGridFragment) ((GridClickCallback) itemClickListener).fragment;
                    inboxImageGridFragment.getClass();
                    Intent intent = new Intent(inboxImageGridFragment.getActivity(), InboxGalleryActivity.class);
                    // Forwards the grid fragment's own message model list from its arguments, plus
                    // the tapped image's name and message id. The fragment's arguments must be
                    // set, or getArguments() returns null here.
                    intent.putExtra("InboxGalleryActivity.messageList", inboxImageGridFragment.getArguments().getParcelableArrayList("InboxImageGridFragment.messageModels"));
                    intent.putExtra("InboxGalleryActivity.imageName", inboxLargeImgModel.imageName);
                    intent.putExtra("InboxGalleryActivity.messageId", inboxLargeImgModel.messageId);
                    // setFlags replaces any flags already on the intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    inboxImageGridFragment.startActivity(intent);
                    return;
                }
                return;
            case 1:
                SavedSearchViewHolder2 savedSearchViewHolder2 = (SavedSearchViewHolder2) holder;
                SavedSearch savedSearch = (SavedSearch) data;
                SavedSearchViewHolder2.SavedSearchListener savedSearchListener = savedSearchViewHolder2.listener;
                // Both listener links are checked, and either one being null makes the click do
                // nothing.
                if (savedSearchListener != null) {
                    DetailQuickSearchAdapter.DetailQuickSearchListener detailQuickSearchListener = ((DetailQuickSearchAdapter) savedSearchListener).listener;
                    if (detailQuickSearchListener != null) {
                        QuickSearchController quickSearchController = ((DetailQuickSearchFragment) detailQuickSearchListener).presenter;
                        quickSearchController.getClass();
                        String categoryId = savedSearch.categoryId;
                        // Steps run in this order on the click: the category id goes into the
                        // controller's history, showProgress(false) is called on its view, then
                        // the new search subscription is stored.
                        quickSearchController.history.add(categoryId);
                        quickSearchController.view.showProgress(false);
                        LocalSearchStore localSearchStore = quickSearchController.store;
                        localSearchStore.getClass();
                        // subscribeOn(Schedulers.io()) runs the mapping and result callback on the
                        // io scheduler, so the main screen below starts without waiting for the
                        // search.
                        quickSearchController.searchSubscription = ApiCall.from(new SearchParamsMapper(localSearchStore, savedSearch)).onResult(new AutopushPresenterCallback(localSearchStore)).subscribeOn(Schedulers.io()).subscribe();
                        Context activity = ((DetailQuickSearchFragment) quickSearchController.host).getActivity();
                        Intent mainIntent = new Intent(activity, MainActivity.class);
                        // addFlags keeps any flags already present. With CLEAR_TOP, an existing
                        // MainActivity in the task has the activities above it closed.
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The whole SavedSearch goes in as an extra under "dbSearchId", so its
                        // type must fit one of the putExtra overloads.
                        mainIntent.putExtra("dbSearchId", savedSearch);
                        activity.startActivity(mainIntent);
                        return;
                    }
                    return;
                }
                return;
            default:
                CategoryAdapter2.ExploreCategoryViewHolder exploreCategoryViewHolder = (CategoryAdapter2.ExploreCategoryViewHolder) holder;
                SearchParams searchParams = (SearchParams) data;
                // The row's click action runs 100 ms later through the root view's handler. The
                // root must be attached so that getHandler is not null.
                exploreCategoryViewHolder.root.getHandler().postDelayed(new DelayedClickAction(1, exploreCategoryViewHolder, searchParams), 100L);
                return;
        }
    }
}
