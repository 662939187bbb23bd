/*
 * Converts a payment-commit web-service response into a PaymentCommitModel. It copies the commit
 * result fields through the model's builder. The service info's result code and user message are
 * copied only when a commit result is present, and the built model is returned in every
 * non-failing case.
 */
package de.teldetec.kleinanzeigen.domain.paymentcommit;

import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentCommitModel;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.paymentcommit.PaymentCommitResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.paymentcommit.PaymentCommitResultEntity;

public class PaymentCommitTransformer {

    public PaymentCommitModel transform(PaymentCommitResponse entity) {
        // A null response or one without serviceResult is rejected. A response whose
        // paymentCommitResult is null still yields a model, built with nothing set.
        if (entity == null || entity.serviceResult == null) {
            throw new IllegalArgumentException("entity must be valid to be transformed");
        }

        PaymentCommitModel.Builder builder = new PaymentCommitModel.Builder();

        PaymentCommitResultEntity resultEntity = entity.serviceResult.paymentCommitResult;
        if (resultEntity != null) {

            builder.setAdNumber(resultEntity.adNumber)
                    .setAdPassword(resultEntity.adPassword)
                    .setCustomerId(resultEntity.customerId)
                    .setPlaceId(resultEntity.placeId)
                    .setText(resultEntity.text)
                    .setProofRead(resultEntity.proofRead)
                    .setUrl(resultEntity.url);

            // The result code and user message are read only inside the commit-result branch, so
            // service info that arrives without a commit result is dropped.
            if (entity.serviceResult.serviceInfo != null) {
                ServiceInfoEntity serviceInfoEntity = entity.serviceResult.serviceInfo;
                // The result code is stored in the model as text through String.valueOf.
                builder.setResultCode(String.valueOf(serviceInfoEntity.resultCode));
                builder.setResultMessageUser(serviceInfoEntity.resultMessageUser);
            }
        }
        return builder.build();
    }

}
