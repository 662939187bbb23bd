/*
 * Maps an auto-push action response onto AutoPushActionResultModel by copying the five action
 * fields one to one.
 */
package de.teldetec.kleinanzeigen.myads.data.entity.mapper;

import de.teldetec.kleinanzeigen.myads.data.entity.autopushaction.AutoPushActionResponse;
import de.teldetec.kleinanzeigen.myads.data.entity.autopushaction.AutoPushActionResultEntity;
import de.teldetec.kleinanzeigen.myads.presentation.model.AutoPushActionResultModel;

public class AutoPushActionTransformer {

    public AutoPushActionResultModel transform(final AutoPushActionResponse entity) {
        // A missing response or ServiceResult throws IllegalArgumentException. A missing
        // AutoPushActionResult does not throw; it yields a model whose fields are left at their
        // defaults.
        if (entity == null || entity.serviceResult == null) {
            throw new IllegalArgumentException("entity must be valid to be transformed");
        }
        final AutoPushActionResultModel model = new AutoPushActionResultModel();
        //AutoPush data
        final AutoPushActionResultEntity resultEntity = entity.serviceResult.autoPushActionResult;
        if (resultEntity != null) {
            model.setAutoPushActive(resultEntity.autoPushActive);
            model.setAutoPushFrequency(resultEntity.autoPushFrequency);
            model.setAutoPushHeader(resultEntity.autoPushHeader);
            model.setAutoPushHeaderColour(resultEntity.autoPushHeaderColour);
            model.setAutoPushDescription(resultEntity.autoPushDescription);
        }
        return model;
    }
}
