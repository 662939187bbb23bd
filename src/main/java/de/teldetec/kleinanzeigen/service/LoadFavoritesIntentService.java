package de.teldetec.kleinanzeigen.service;

import android.app.IntentService;
import android.content.Intent;

import app.ads.AdResult;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.ui.fragment.AbstractFavoriteAdsFragment;

import app.cache.EventBus;

import app.storage2.AdRepository;

import app.core.AppComponent;
import app.core.ComponentHolder;

import app.contacts2.PreferenceStore;

import api.result.ResultHolder;

import retrofit.RetrofitError;

import service.searchresult.AdSearchResult;

/**
 * Loads one page of observed ads, stores them locally and posts the result as a sticky event.
 */
public class LoadFavoritesIntentService extends IntentService {

    public AdRepository favoritesStore;
    public TeldetecJsonApi jsonApi;

    public LoadFavoritesIntentService() {
        super("LoadFavoritesService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final AppComponent component = ComponentHolder.instance.component;
        favoritesStore = component.adRepositoryProvider.get();
        jsonApi = component.jsonApiProvider.get();
        final PreferenceStore contacts = component.preferenceStoreProvider.get();
    }

    @Override
    public void onHandleIntent(final Intent intent) {
        final String cusNo = intent.getStringExtra("LoadFavoritesService.cusNoExtra");
        final String securityKey = intent.getStringExtra("LoadFavoritesService.securityKeyExtra");
        final String deviceId = intent.getStringExtra("LoadFavoritesService.deviceIdExtra");
        // count and offset default to 0 when the extras are absent.
        final int count = intent.getIntExtra("LoadFavoritesService.countExtra", 0);
        final int offset = intent.getIntExtra("LoadFavoritesService.offsetExtra", 0);

        final EventBus eventBus = EventBus.getDefault();
        final ResultHolder event = new AbstractFavoriteAdsFragment.FavoritesLoadedEvent();

        try {
            final AdSearchResult result = jsonApi.getObservedAds(cusNo, securityKey, deviceId, count, offset);
            if (result.hasAds()) {
                // Update thumbnails
                final int size = (int) getResources().getDimension(R.dimen.explore_list_image_width);
                for (final AdResult ad : result.getAdResultSet().getAds()) {
                    ad.updateThumbnail(size);
                }
                // Only results that have ads are saved; an empty result leaves the store
                // unchanged.
                favoritesStore.saveAll(result.getAdResultSet().getAds());
            }

            event.adSearchResult = result;
        } catch (RetrofitError error) {
            // the event is posted without a result
        }

        // Posted sticky even after a network error, with adSearchResult then unset, so a
        // subscriber that registers later still receives it.
        eventBus.postSticky(event);
    }
}
