/*
 * Converts a web-service upsell-options response into an UpsellOptionsModel by copying fields one
 * to one. The public transform rejects a null response or a null serviceResult. It then copies the
 * scalar auto-push fields and passes each frequency and upsell entity to the private overloads,
 * which build a fresh model per item. A missing upsellOptions block gives a default model rather
 * than an error, and a null source list leaves the matching model list unset instead of empty. The
 * class keeps no fields, so one instance can serve any number of calls.
 */
package de.teldetec.kleinanzeigen.domain.upselloptions;

import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;
import de.teldetec.kleinanzeigen.data.webservice.entity.upselloptions.AutopushFrequencyEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.upselloptions.GetUpsellOptionsResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.upselloptions.UpsellEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.upselloptions.UpsellOptionsEntity;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;

import java.util.ArrayList;
import java.util.List;

public class GetUpsellOptionsTransformer {

    /**
     * The loops below reach the private overloads by the static element type, so all three methods
     * share the name transform without ambiguity.
     */
    public UpsellOptionsModel transform(GetUpsellOptionsResponse entity) {
        // Only the outer response and its serviceResult are required; everything beneath them is
        // optional and checked separately.
        if (entity == null || entity.serviceResult == null) {
            throw new IllegalArgumentException("entity must be valid to be transformed");
        }
        UpsellOptionsModel model = new UpsellOptionsModel();
        UpsellOptionsEntity optionsEntity = entity.serviceResult.upsellOptions;
        // Without upsellOptions the model comes back with only its constructor defaults, e.g. a
        // serviceResult whose upsellOptions is null yields a blank UpsellOptionsModel.
        if (optionsEntity != null) {
            model.setAutoPush(optionsEntity.autoPush);
            model.setAutopushDiscount(optionsEntity.autopushDiscount);
            model.setAutopushDiscountImage(optionsEntity.autopushDiscountImage);
            model.setAutoPushCredit(optionsEntity.autoPushCredit);
            model.setAutoPushState(optionsEntity.autoPushState);
            model.setAutoPushStateColour(optionsEntity.autoPushStateColour);
            // A null source list leaves the model's list unset, so readers may get null rather
            // than an empty list; an empty source list gives an empty list.
            if (optionsEntity.autopushFrequencyList != null) {
                List<AutopushFrequencyModel> freqList = new ArrayList<>(optionsEntity.autopushFrequencyList.size());
                // Entries are not null-checked here; a null entry throws inside the private
                // transform when its fields are read. Source order is kept.
                for (AutopushFrequencyEntity freqEntity: optionsEntity.autopushFrequencyList) {
                    freqList.add(transform(freqEntity));
                }
                model.setAutopushFrequencyList(freqList);
            }
            // Same rules as the frequency list: source order is kept and a null list stays unset
            // on the model.
            if (optionsEntity.upsellList != null) {
                List<UpsellModel> upsellList = new ArrayList<>(optionsEntity.upsellList.size());
                for (UpsellEntity upsellEntity: optionsEntity.upsellList) {
                    upsellList.add(transform(upsellEntity));
                }
                model.setUpsellList(upsellList);
            }
        }
        return model;
    }

    /**
     * Copies each upsell field by name with no conversion or defaulting; entity must be non-null
     * because its fields are read directly.
     */
    private UpsellModel transform(UpsellEntity entity) {
        UpsellModel model = new UpsellModel();
        model.setOrder(entity.order);
        model.setPriceId(entity.priceId);
        model.setPriceValId(entity.priceValId);
        model.setFree(entity.isFree);
        model.setRuntime(entity.runtime);
        model.setAutoPushCount(entity.autoPushCount);
        model.setAutoPushCountBonus(entity.autoPushCountBonus);
        model.setPriceNetto(entity.priceNetto);
        model.setPriceBrutto(entity.priceBrutto);
        model.setVatValue(entity.vatValue);
        model.setPriceNormalNetto(entity.priceNormalNetto);
        model.setPriceNormalBrutto(entity.priceNormalBrutto);
        model.setVatNormalValue(entity.vatNormalValue);
        model.setPriceColour(entity.priceColour);
        model.setHeadline(entity.headline);
        model.setHeadlineColour(entity.headlineColour);
        model.setDescription(entity.description);
        model.setDescriptionColour(entity.descriptionColour);
        model.setBadge(entity.badge);
        return model;
    }

    /**
     * Copies the eight frequency fields one to one; entity must be non-null because its fields are
     * read directly.
     */
    private AutopushFrequencyModel transform(AutopushFrequencyEntity entity) {
        AutopushFrequencyModel model = new AutopushFrequencyModel();
        model.setRuntime(entity.runtime);
        model.setRuntimeLabel(entity.runtimeLabel);
        model.setDescription(entity.description);
        model.setPushesPerDay(entity.pushesPerDay);
        model.setPushesPerDayDesc(entity.pushesPerDayDesc);
        model.setAdditionalLabel(entity.additionalLabel);
        model.setAdditionalLabelStyle(entity.additionalLabelStyle);
        model.setBadge(entity.badge);
        return model;
    }

}
