/*
 * A single click listener for six unrelated actions, chosen by an int code together with an
 * untyped target whose class each branch assumes. Code 0 saves the search for a logged-in user, or
 * else opens login. Code 1 reports a reactivated ad to an ad row's event listener. Code 2 starts
 * category selection for a search filter. Code 3 finishes a picture viewer. Code 4 requests a
 * permission from a location promo row. Any other code forwards a charge click from an autopush
 * status view.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyCreditsFragment;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import de.teldetec.kleinanzeigen.ui.activity.AbstractPictureViewerActivity;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.LocationRequestPromoViewHolder;
import de.teldetec.kleinanzeigen.ui.view.AutopushStatusView;

import app.credits.CreditsChargeClickListener;
import app.deeplink2.SearchPresenterBase;

public final class ViewClickListener implements View.OnClickListener {

    public final Object target;

    public final int action;

    public ViewClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;

        Object target = this.target;

        switch(action) {
            case 0:

                SearchPresenterBase searchPresenter = ((AbstractSearchResultsFragment) target).presenter;
                if (searchPresenter.userSession.isLoggedIn()) {
                    // saveSearch receives 0L, and the break means only users who are not logged in
                    // reach the login launch below.
                    searchPresenter.saveSearch(0L);
                    break;
                }
                // not logged in: open the login screen first
                Fragment resultsFragment = (AbstractSearchResultsFragment) searchPresenter.view;
                // The login screen is launched from the presenter's view fragment, using its
                // context.
                resultsFragment.startActivity(LoginActivity.createIntent(resultsFragment.getContext(), 3, null));

                break;
            case 1:

                MyAdsAdapter.AdViewHolder viewHolder = (MyAdsAdapter.AdViewHolder) target;

                // The event wraps the ad of the item bound to this holder at click time, so a
                // holder that has been rebound reports its current item.
                MyAdsAdapter.ReactivatedAd reactivatedAd = new MyAdsAdapter.ReactivatedAd(viewHolder.item.ad);

                viewHolder.eventListener.onEvent(reactivatedAd);


                break;
            case 2:
                Fragment filterFragment = (AbstractSearchFilterFragment) ((AbstractSearchFilterFragment) target).presenter.view;
                FragmentActivity activity = filterFragment.getActivity();
                Intent intent = new Intent(activity, CategoryActivity.class);
                intent.putExtra("sourceName", "Search");
                // Request code 1 marks the CategoryActivity result when it returns to this
                // fragment's onActivityResult; sourceName is set to Search.
                filterFragment.startActivityForResult(intent, 1);

                break;
            case 3:

                ((AbstractPictureViewerActivity) target).finish();


                break;
            case 4:
                // The listener is cast to SearchPresenterBase, so the promo holder must be wired
                // to that presenter or the click throws.
                final SearchPresenterBase presenter = (SearchPresenterBase) ((LocationRequestPromoViewHolder) target).listener;

                presenter.permissionRequester.request(1, "promo_list");

                break;
            default:

                AutopushStatusView.OnChargeButtonClickListener buttonListener = ((AutopushStatusView) target).chargeButtonListener;

                // With no charge listener set, the click does nothing.
                if (buttonListener != null) {

                    // The listener must be a CreditsChargeClickListener owned by a
                    // MyCreditsFragment. The charge goes to that fragment's callback along with
                    // its current credits.
                    MyCreditsFragment creditsFragment = (MyCreditsFragment) ((MyCreditsFragment) ((CreditsChargeClickListener) buttonListener).owner).presenter.view;
                    creditsFragment.callback.onChargeClick(creditsFragment.credits);
                }
        }
    }
}
