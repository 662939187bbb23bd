/*
 * Loads one page of observed ads on the IntentService worker thread with a synchronous api call.
 * It sets each ad's list thumbnail URL, saves the ads through SyncManager and posts the outcome as
 * a sticky FavoriteAdsFragment.LoadFavoritesResponseEvent. Credentials and paging values come from
 * intent extras, and dependencies are injected in onCreate before any intent is handled.
 */
package de.teldetec.kleinanzeigen.service;

import android.app.IntentService;
import android.content.Intent;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.persistence.SyncManager;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.adlist.AdListResponse;
import de.teldetec.kleinanzeigen.ui.fragment.FavoriteAdsFragment;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class LoadFavoritesIntentService extends IntentService {

    @Inject SyncManager syncManager;
    @Inject TeldetecJsonApi api;
    @Inject PreferenceHelper preferenceHelper;

    public LoadFavoritesIntentService() {
        super("LoadFavoritesService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentInstance.getComponent().inject(this);
    }

    @Override
    public void onHandleIntent(final Intent intent) {
        final String cusNo = intent.getStringExtra("LoadFavoritesService.cusNoExtra");
        final String securityKey = intent.getStringExtra("LoadFavoritesService.securityKeyExtra");
        final String deviceId = intent.getStringExtra("LoadFavoritesService.deviceIdExtra");
        // Missing count and offset extras both default to 0.
        final int count = intent.getIntExtra("LoadFavoritesService.countExtra", 0);
        final int offset = intent.getIntExtra("LoadFavoritesService.offsetExtra", 0);

        final EventBus eventBus = EventBus.getDefault();
        final FavoriteAdsFragment.LoadFavoritesResponseEvent event = new FavoriteAdsFragment.LoadFavoritesResponseEvent();

        try {
            final AdListResponse result = api.getObservedAds(cusNo, securityKey, deviceId, count, offset);
            // With no results nothing is saved, but the response is still set on the event.
            if (result.hasResults()) {
                // Update thumbnails
                result.getAdResultSet().initValuesForListUsage();
                // Runs after the list values are initialised; getDimension returns pixels as a
                // float, and the cast drops the fraction.
                final int size = (int) getResources().getDimension(R.dimen.explore_list_image_width);
                for (final AdResult ad : result.getAdResultSet().getListAdResult()) {
                    ad.setListThumbnailUrl(size);
                }
                // Saving comes after the loop, so the stored ads already carry their sized
                // thumbnail URLs.
                syncManager.saveBookmarkedAds(result.getAdResultSet().getListAdResult());
            }

            event.setResponse(result);
        } catch (RetrofitError error) {
            // the event is posted with the error instead of a result
            event.setRetrofitError(error);
        }

        // Posted sticky even after a network error, with the error instead of a response, so a
        // subscriber that registers later still receives it.
        eventBus.postSticky(event);
    }
}
