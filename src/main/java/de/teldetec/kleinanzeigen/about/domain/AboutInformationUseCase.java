package de.teldetec.kleinanzeigen.about.domain;

import de.teldetec.kleinanzeigen.about.presenation.model.AboutInformationModel;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Inject;

import rx.Observable;

/**
 * Loads one of the legal texts (info "imprint", "security" or "termsofservice") as HTML.
 */
public class AboutInformationUseCase {

    private final AboutInformationTransformer transformer;
    private final TeldetecJsonApi api;

    @Inject
    public AboutInformationUseCase(AboutInformationTransformer transformer, TeldetecJsonApi api) {
        this.transformer = transformer;
        this.api = api;
    }

    public Observable<AboutInformationModel> getAboutInformation(String info) {
        return Observable.defer(() -> api.getInfo(info, "html").map(transformer::transform));
    }
}
