/*
 * Handles a tap on an ad's follow control. Through the ObservePresenter held in the view holder's
 * adapterState, it records the ad as pending and then either toggles the follow at once or sends
 * the user to login.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import app.ads.AdResult;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.ui.adapter.AdViewHolder;

public final class AdLoginClickListener implements View.OnClickListener {

    public final AdViewHolder holder;

    public final AdResult ad;

    public AdLoginClickListener(AdViewHolder holder, AdResult ad) {
        this.holder = holder;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        // adapterState must be an ObservePresenter, or this cast throws ClassCastException.
        ObservePresenter presenter = (ObservePresenter) holder.adapterState;
        boolean loading;
        // While followPending is set, taps are ignored; both branches below leave the flag set.
        if (!presenter.followPending) {
            presenter.followPending = true;
            presenter.pendingAd = ad;
            if (presenter.session.isLoggedIn() || presenter.pendingAd.isBookmarked()) {
                presenter.toggleFollow();
                loading = true;
            } else {
                // a login is required before the ad can be followed
                String adId = presenter.pendingAd.getAdId();
                Intent intent = LoginActivity.createIntent(presenter.context, 6, adId);
                presenter.host.startActivity(intent);
                loading = false;
            }
        } else {
            loading = false;
        }
        // Only the toggle path puts the bookmark into its loading state; the login path leaves the
        // holder unchanged.
        if (loading) {
            holder.setBookmarkLoading(true);
        }
    }
}
