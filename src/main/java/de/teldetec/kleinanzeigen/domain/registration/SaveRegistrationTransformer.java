/*
 * Maps a save-registration response to a SaveRegistrationResultModel, copying elmid and the
 * success flag from the nested registration result.
 */
package de.teldetec.kleinanzeigen.domain.registration;

import de.teldetec.kleinanzeigen.gallalin.data.entity.registration.SaveRegistrationResponse;
import de.teldetec.kleinanzeigen.data.webservice.model.registration.SaveRegistrationResultModel;

import javax.inject.Inject;

public class SaveRegistrationTransformer {

    @Inject
    public SaveRegistrationTransformer() {
    }

    public SaveRegistrationResultModel transform(SaveRegistrationResponse saveRegistrationEntity) {
        SaveRegistrationResultModel model = new SaveRegistrationResultModel();

        // A null response returns a default model. A non-null response must carry serviceResult
        // and saveRegistrationResult, because both are read without checks.
        if (saveRegistrationEntity != null) {
            model.setElmid(saveRegistrationEntity.serviceResult.saveRegistrationResult.elmid);
            model.setSuccess(saveRegistrationEntity.serviceResult.saveRegistrationResult.success);
        }

        return model;
    }
}
