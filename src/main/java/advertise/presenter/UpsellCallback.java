/*
 * Ends UpsellPresenter's AdvertiseUpsellActivity when a result or error arrives, while a() does
 * nothing. An error or an empty result list just calls finishWithResult. Otherwise the first ad's
 * number, URL, first promotion description and an upsold flag go back as the activity result.
 * onError and b both cast the presenter's view, so it must hold an AdvertiseUpsellActivity.
 */
package advertise.presenter;

import android.content.Intent;

import app.ads.AdPromotion;
import app.ads.AdResult;
import app.resources.UpsellView;
import search.state.SearchState;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;

public final class UpsellCallback implements vo.c_2 {

    public final UpsellPresenter presenter;

    public UpsellCallback(UpsellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a() {
        // do nothing
    }

    @Override
    public final void onError(Throwable error) {
        UpsellPresenter presenter = this.presenter;

        ((AdvertiseUpsellActivity) presenter.view).showProgress(true);
        ((AdvertiseUpsellActivity) presenter.view).finishWithResult();
    }

    @Override
    public final void b(Object state) {
        // state must be a SearchState; anything else throws ClassCastException here.
        SearchState cast = (SearchState) state;

        UpsellPresenter presenter = this.presenter;

        ((AdvertiseUpsellActivity) presenter.view).showProgress(true);

        if (cast.results == null || cast.results.isEmpty()) {
            ((AdvertiseUpsellActivity) presenter.view).finishWithResult();
        } else {

            AdResult ad = cast.results.get(0);
            String upsell = null;

            // upsell stays null when the ad has no promotions, and that null is still put into the
            // intent.
            if (ad.getAdUpsellList() != null && !ad.getAdUpsellList().isEmpty()) {
                AdPromotion promotion = (AdPromotion) ad.getAdUpsellList().get(0);
                upsell = promotion.getDescription();
            }

            UpsellView view = presenter.view;
            String adId = ad.getAdNumber();
            String adUrl = ad.getHrefUrl();

            AdvertiseUpsellActivity activity = (AdvertiseUpsellActivity) view;

            Intent intent = new Intent();
            intent.putExtra("UpsellResult.newAdNumber", adId);
            intent.putExtra("UpsellResult.adUrl", adUrl);
            intent.putExtra("UpsellResult.upsell", upsell);
            intent.putExtra("UpsellResult.isUpsold", true);

            // -1 is Activity.RESULT_OK, and isUpsold is always true on this path.
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
