/*
 * Builds the search-filter presenter by injecting six collaborators and storing them in fields the
 * base class declares. The inherited filter logic can then use preferences, analytics, ad
 * counting, location lookup and last-search storage through those fields.
 */
package de.teldetec.flavor.search.presentation.presenter;

import android.content.Context;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.request.search.GetAdsCountUseCase;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationUseCase;
import de.teldetec.kleinanzeigen.search.domain.usecase.StoreLastSearchUseCase;
import de.teldetec.kleinanzeigen.search.presentation.presenter.AbstractSearchFilterPresenter;

import javax.inject.Inject;

public class SearchFilterPresenter extends AbstractSearchFilterPresenter {
    /**
     * The arguments are assigned to base-class fields, not passed to a super constructor, so the
     * implicit no-argument super constructor runs first and these fields stay unset until the
     * assignments below finish.
     */
    @Inject
    public SearchFilterPresenter(
            PreferenceHelper prefHelper,
            Analytics analytics,
            Context context,
            GetAdsCountUseCase getAdsCountUseCase,
            GeoInformationUseCase getLocationUseCase,
            StoreLastSearchUseCase storeLastSearchUseCase) {
        this.prefHelper = prefHelper;
        this.analytics = analytics;
        this.context = context;
        this.getAdsCountUseCase = getAdsCountUseCase;
        this.getLocationUseCase = getLocationUseCase;
        this.storeLastSearchUseCase = storeLastSearchUseCase;
    }
}
