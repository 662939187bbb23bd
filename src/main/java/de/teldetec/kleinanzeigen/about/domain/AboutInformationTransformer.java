package de.teldetec.kleinanzeigen.about.domain;

import app.legal.LegalInfo;
import app.legal.ServiceResponse;

import de.teldetec.kleinanzeigen.about.presenation.model.AboutInformationModel;

/**
 * Copies the legal texts of a GetInfo reply into an AboutInformationModel. A reply without
 * "Information" gives a model whose texts are all null.
 */
public class AboutInformationTransformer {

    public AboutInformationModel transform(ServiceResponse response) {
        AboutInformationModel model = new AboutInformationModel();
        LegalInfo information = response.serviceResult == null ? null : response.serviceResult.information;
        if (information != null) {
            model.setImprint(information.imprint);
            model.setTermsOfService(information.termsOfService);
            model.setSecurity(information.security);
        }
        return model;
    }
}
