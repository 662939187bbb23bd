/*
 * A second dispatch-by-code click listener: the action code picks the target's type and the
 * navigation or event it triggers. Code 0 does what the matching code in ActionClickListener does,
 * code 1 sends the conversation's message, code 2 tracks a back-to-top event and scrolls the
 * results up, and code 3 raises a feature action for an ad. Code 4 asks the settings screen for a
 * delayed scroll, and any other code opens the search filter screen. A target of the wrong type
 * makes the cast throw on click.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import de.teldetec.flavor.billing.presentation.view.fragment.BillingStatusFragment;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.SearchFilterActivity;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.SearchToolsViewHolder;

import app.deeplink2.SearchPresenterBase;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public NavigationClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch(action){
            case 0:
                BillingStatusFragment billingStatusFragment = (BillingStatusFragment) this.target;
                billingStatusFragment.listener.onButtonClicked();
                return;
            case 1:
                InboxConversationFragment.sendMessage((InboxConversationFragment) this.target);
                return;
            case 2:
                AbstractSearchResultsFragment searchResultsFragment = (AbstractSearchResultsFragment) this.target;
                SearchPresenterBase searchPresenterBase = searchResultsFragment.presenter;
                // The tracking label is the stored category id, or an empty string if none has
                // been saved; the event is recorded before the scroll starts.
                searchPresenterBase.tracker.trackEvent("Page Navigation", "Jump back to top", searchPresenterBase.settings.getPreferences().getString("searchTrackingCategoryId", ""));
                ((AbstractSearchResultsFragment) searchPresenterBase.view).scrollToTop(true);
                return;
            case 3:
                MyAdsAdapter.AdViewHolder adViewHolder = (MyAdsAdapter.AdViewHolder) this.target;
                // Same path as ActionClickListener's code 3, but it wraps the ad as a FeaturedAd
                // instead of a PromotedAd.
                MyAdsAdapter.FeaturedAd featuredAd = new MyAdsAdapter.FeaturedAd(adViewHolder.item.ad);
                adViewHolder.settings.onAdAction(featuredAd);
                return;
            case 4:
                SettingsActivity.postDelayedScroll((SettingsActivity) this.target);
                return;
            default:
                SearchToolsViewHolder searchToolsViewHolder = (SearchToolsViewHolder) this.target;
                // The fragment is reached through the holder's presenter, whose view must be an
                // AbstractSearchResultsFragment that is attached to an activity.
                Fragment fragment = (AbstractSearchResultsFragment) ((SearchPresenterBase) searchToolsViewHolder.presenter).view;
                fragment.startActivity(new Intent(fragment.getActivity(), SearchFilterActivity.class));
                return;
        }
    }
}
