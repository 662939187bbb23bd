package de.teldetec.kleinanzeigen.about.domain;

import de.teldetec.kleinanzeigen.about.presenation.model.AboutInformationModel;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import rx.Observable;

/**
 * Loads one legal text ("imprint", "security" or "termsofservice") as HTML.
 */
public class AboutInformationUseCase {

    private final AboutInformationTransformer transformer;
    private final TeldetecJsonApi api;

    public AboutInformationUseCase(AboutInformationTransformer transformer, TeldetecJsonApi api) {
        this.transformer = transformer;
        this.api = api;
    }

    public Observable<AboutInformationModel> getInfo(String info) {
        return api.getInfo(info, "html").map(transformer::transform);
    }
}
