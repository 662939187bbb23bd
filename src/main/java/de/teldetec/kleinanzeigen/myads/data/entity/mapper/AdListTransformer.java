/*
 * Maps an ad-list web-service response onto the presentation AdListModel. The public transform
 * rejects a missing response or ServiceResult. It then copies counts, paging, auto-push credit and
 * state from the result set, converts each auto-push frequency entry through the private overload,
 * and passes the ad list across unconverted.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.mapper;

import de.teldetec.kleinanzeigen.myads.data.entity.adlist.AdResultSetEntity;
import de.teldetec.kleinanzeigen.myads.data.entity.adlist.AutoPushFrequencyEntity;
import de.teldetec.kleinanzeigen.myads.data.entity.adlist.GetAdsResponse;
import de.teldetec.kleinanzeigen.myads.presentation.model.AdListModel;
import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;

import java.util.ArrayList;
import java.util.List;

public class AdListTransformer {

    public AdListModel transform(final GetAdsResponse entity) {
        // Throws instead of returning an empty model, so callers must check the response first. A
        // missing result set, by contrast, is tolerated.
        if (entity == null || entity.serviceResult == null) {
            throw new IllegalArgumentException("entity must be valid to be transformed");
        }
        final AdListModel model = new AdListModel();
        final AdResultSetEntity resultSetEntity = entity.serviceResult.adResultSet;
        // Without a result set, the freshly constructed model is returned with whatever defaults
        // AdListModel has.
        if (resultSetEntity != null) {
            model.setHits(resultSetEntity.hits);
            model.setTotalHits(resultSetEntity.totalhits);
            model.setTotalAds(resultSetEntity.totalads);
            model.setAdsActive(resultSetEntity.adsActive);
            model.setAdsInactive(resultSetEntity.adsInactive);
            model.setPage(resultSetEntity.page);
            model.setAutoPushCredit(resultSetEntity.autoPushCredit);
            model.setAutoPushState(resultSetEntity.autoPushState);
            // A null list is skipped, so the model keeps its own value rather than being set to
            // null. An empty list gives an empty model list.
            if (resultSetEntity.autoPushFrequencyList != null) {
                List<AutopushFrequencyModel> autoPushFrequencyModelList = new ArrayList<>();
                for (AutoPushFrequencyEntity autoPushFrequencyEntity : resultSetEntity.autoPushFrequencyList) {
                    autoPushFrequencyModelList.add(transform(autoPushFrequencyEntity));
                }
                model.setAutoPushFrequencyList(autoPushFrequencyModelList);
            }
            if (resultSetEntity.adList != null) {
                // The entity's ad list is passed to setAdList without any conversion.
                model.setAdList(resultSetEntity.adList);
            }
        }
        return model;
    }

    /**
     * Copies only runtime and description. It expects a non-null entry, since it reads fields
     * directly.
     */
    private AutopushFrequencyModel transform(AutoPushFrequencyEntity autoPushFrequencyEntity) {
        final AutopushFrequencyModel model = new AutopushFrequencyModel();
        model.setRuntime(autoPushFrequencyEntity.runtime);
        model.setDescription(autoPushFrequencyEntity.description);
        return model;
    }
}
