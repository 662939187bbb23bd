/*
 * Single injectable entry point for mapping my-ads responses to presentation models. The overload
 * called is chosen by the type of its argument.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.mapper;

import de.teldetec.kleinanzeigen.myads.data.entity.adlist.GetAdsResponse;
import de.teldetec.kleinanzeigen.myads.data.entity.autopushaction.AutoPushActionResponse;
import de.teldetec.kleinanzeigen.myads.presentation.model.AdListModel;
import de.teldetec.kleinanzeigen.myads.presentation.model.AutoPushActionResultModel;

import javax.inject.Inject;

public class MyAdsEntityMapper {

    @Inject
    public MyAdsEntityMapper() {
    }

    /**
     * A new transformer is created on each call. The transformers hold no fields, so nothing is
     * shared between calls.
     */
    public AdListModel transform(final GetAdsResponse adsResponse) {
        return new AdListTransformer().transform(adsResponse);
    }

    /**
     * IllegalArgumentException from the transformer passes through when the response or its
     * ServiceResult is null.
     */
    public AutoPushActionResultModel transform(final AutoPushActionResponse autoPushActionResponse) {
        return new AutoPushActionTransformer().transform(autoPushActionResponse);
    }
}
