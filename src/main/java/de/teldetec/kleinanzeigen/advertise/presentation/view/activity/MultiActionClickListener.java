/*
 * One click-listener class serves several unrelated screens. Each instance keeps an action id and
 * a target object, and onClick casts the target to the type that id expects and runs that screen's
 * action directly on its fields. The caller must pair each id with a matching target type, or the
 * cast throws a ClassCastException on click. Ids 0 to 6 have their own cases, and every other id
 * falls into the default location-promo case.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.content.Intent;
import android.view.View;

import app.inbox.callback.InboxConversationClickHandler;

import app.inbox.chat.ChatMessageAdapter;
import app.inbox.chat.MessageViewHolder;
import app.inbox.chat.MultiImageViewHolder;

import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxImageGridActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.LocationRequestPromoViewHolder;

import gallery.CameraViewHolder;

import helpers.NetworkHelper;

import app.deeplink2.SearchPresenterBase;

/**
 * OnClickListener dispatching to one of several actions, selected by the action id passed in together with the action's target.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int actionId;

    /**
     * The arguments come in the order id then target, while the fields are declared the other way
     * round.
     */
    public MultiActionClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case 0: {
                AdvertiseContactActivity activity = (AdvertiseContactActivity) target;
                // Posts the back press to the toolbar's handler to run 100 ms later, instead of
                // calling it inside the click.
                activity.toolbar.getHandler().postDelayed(() -> activity.onBackPressed(), 100L);
                break;
            }
            case 1:
                ((CameraViewHolder) target).listener.onCameraClick();
                break;
            case 2: {
                MessageViewHolder viewHolder = (MultiImageViewHolder) target;
                ChatMessageAdapter.MessageClickListener clickListener = viewHolder.clickListener;
                // With no listener set, the click does nothing.
                if (clickListener != null) {
                    InboxConversationClickHandler clickHandler = (InboxConversationClickHandler) clickListener;
                    InboxConversationFragment fragment = clickHandler.fragment;
                    Intent intent = new Intent(fragment.getActivity(), InboxImageGridActivity.class);
                    // The grid activity receives the conversation's message models and is started
                    // from the fragment.
                    intent.putExtra("InboxImageGridActivity.messageModels", fragment.conversation.messageModels);
                    fragment.startActivity(intent);
                }
                break;
            }
            case 3:
                LoginFragment.onLoginButtonClick((LoginFragment) target);
                break;
            case 4: {
                SearchPresenterBase presenter = ((AbstractSearchResultsFragment) target).presenter;
                // Steps in order: clear the stored last query and suggestion count, clear the
                // model's query, and track the now-empty query. Then set lastLoadedId to -1L and
                // reset paging, turn off the loading state, load, and refresh the view. Last, log
                // the search event using the query plus the NetworkHelper description.
                presenter.searchModel.getPreferences().edit().putString("lastQuery", "").putInt("lastQuerySuggestions", 0).apply();
                presenter.searchModel.clearQuery();
                presenter.tracker.trackQuery(presenter.searchModel.getQuery());
                presenter.lastLoadedId = -1L;
                presenter.searchModel.resetPaging();
                ((AbstractSearchResultsFragment) presenter.view).setLoading(false);
                presenter.loadResults();
                presenter.updateView();
                presenter.tracker.trackEvent("Search", "Search execution",
                        presenter.searchModel.getQuery() + NetworkHelper.describe(presenter.searchModel));
                break;
            }
            case 5: {
                MyAdsAdapter.AdViewHolder holder = (MyAdsAdapter.AdViewHolder) target;
                // The event carries only the ad number of the item bound to this holder.
                MyAdsAdapter.AdClickEvent event = new MyAdsAdapter.AdClickEvent(holder.item.adNumber);
                holder.clickEvents.emit(event);
                break;
            }
            case 6:
                ((AbstractSearchFilterFragment) target).presenter.submit(true);
                break;
            default:
                ((SearchPresenterBase) ((LocationRequestPromoViewHolder) target).listener).locationRequester.requestLocation(1, "promo_list");
                break;
        }
    }
}
