package de.teldetec.kleinanzeigen.about.domain;

import app.legal.LegalInfo;
import app.legal.ServiceResponse;

import de.teldetec.kleinanzeigen.about.presenation.model.AboutInformationModel;

import javax.inject.Inject;

public class AboutInformationTransformer {

    @Inject
    public AboutInformationTransformer() {
    }

    /**
     * Copies the legal texts of a GetInfo response; a response without information gives an empty
     * model.
     */
    public AboutInformationModel transform(ServiceResponse response) {
        AboutInformationModel model = new AboutInformationModel();
        if (response.serviceResult != null && response.serviceResult.information != null) {
            LegalInfo information = response.serviceResult.information;
            model.setImprint(information.imprint);
            model.setTermsOfService(information.termsOfService);
            model.setSecurity(information.security);
        }
        return model;
    }
}
