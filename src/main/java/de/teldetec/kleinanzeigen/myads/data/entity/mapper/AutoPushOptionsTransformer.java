/*
 * Turns an auto-push options web response into the presentation model. The response's upsell
 * options supply the on/off flag, and each packet entity is copied into a packet model through
 * that model's builder. The public method checks the response, then calls the private overload
 * once per packet, so the packets keep the order of the response's collection.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.mapper;

import de.teldetec.kleinanzeigen.myads.data.entity.autopush.AutoPushPacketEntity;
import de.teldetec.kleinanzeigen.myads.data.entity.autopush.GetAutoPushOptionsResponse;
import de.teldetec.kleinanzeigen.myads.data.entity.autopush.UpsellOptionsEntity;
import de.teldetec.kleinanzeigen.myads.presentation.model.AutoPushOptionsModel;
import de.teldetec.kleinanzeigen.myads.presentation.model.AutoPushPacketModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Transform from {@link GetAutoPushOptionsResponse} to {@link AutoPushOptionsModel}
 */
public class AutoPushOptionsTransformer {

    /**
     * Transform from {@link GetAutoPushOptionsResponse} to {@link AutoPushOptionsModel}
     *
     * @param entity {@link GetAutoPushOptionsResponse} to transform
     * @return new instance of {@link AutoPushOptionsModel}
     */
    public AutoPushOptionsModel transform(GetAutoPushOptionsResponse entity) {
        // Only the response and its service result are checked here; either one being null gives
        // an IllegalArgumentException instead of a model.
        if (entity == null || entity.serviceResult == null) {
            throw new IllegalArgumentException("entity must be valid to be transformed");
        }

        // The model starts with an empty packet list, so a response with no upsells still yields
        // an empty list, never null.
        AutoPushOptionsModel autoPushOptionsModel = new AutoPushOptionsModel();

        // auto-pushing turned on?
        UpsellOptionsEntity upsellOptions = entity.serviceResult.upsellOptions;
        autoPushOptionsModel.setAutoPush(upsellOptions.autoPush);

        // transform auto-push packet list
        if (upsellOptions.upsells != null) {
            // A fresh list is built per call, so models returned by earlier calls share no list.
            List<AutoPushPacketModel> packetModels = new ArrayList<>();
            for (AutoPushPacketEntity packetEntity : upsellOptions.upsells) {
                packetModels.add(this.transform(packetEntity));
            }
            // Replaces the model's default empty list; an empty upsells collection also ends up as
            // an empty list.
            autoPushOptionsModel.setList(packetModels);
        }

        return autoPushOptionsModel;
    }

    /**
     * Copies all fifteen packet fields one to one into the builder; nothing is computed, filtered
     * or reordered on the way.
     */
    private AutoPushPacketModel transform(AutoPushPacketEntity entity) {
        return new AutoPushPacketModel.Builder()
                .setOrder(entity.order)
                .setPriceId(entity.priceId)
                .setPriceValId(entity.priceValId)
                .setIsFree(entity.isFree)
                .setAutoPushCount(entity.autoPushCount)
                .setAutoPushCountBonus(entity.autoPushCountBonus)
                .setPriceNetto(entity.priceNetto)
                .setPriceBrutto(entity.priceBrutto)
                .setVatValue(entity.vatValue)
                .setPriceColour(entity.priceColour)
                .setHeadline(entity.headline)
                .setHeadlineColour(entity.headlineColour)
                .setDescription(entity.description)
                .setDescriptionColour(entity.descriptionColour)
                .setBadge(entity.badge)
                .build();
    }
}
