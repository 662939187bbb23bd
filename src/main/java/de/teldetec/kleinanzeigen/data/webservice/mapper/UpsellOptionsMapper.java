/*
 * Turns a GetUpsellOptionsResponse into an UpsellOptionsModel by delegating to
 * GetUpsellOptionsTransformer.
 */
package de.teldetec.kleinanzeigen.data.webservice.mapper;

import de.teldetec.kleinanzeigen.data.webservice.entity.upselloptions.GetUpsellOptionsResponse;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;
import de.teldetec.kleinanzeigen.domain.upselloptions.GetUpsellOptionsTransformer;

import javax.inject.Inject;

public class UpsellOptionsMapper {

    /**
     * Takes no dependencies, so Dagger can build it directly.
     */
    @Inject
    public UpsellOptionsMapper() {
    }

    /**
     * A fresh transformer is created on each call, so no state carries over between calls.
     */
    public UpsellOptionsModel transform(GetUpsellOptionsResponse from) {
        return new GetUpsellOptionsTransformer().transform(from);
    }
}
