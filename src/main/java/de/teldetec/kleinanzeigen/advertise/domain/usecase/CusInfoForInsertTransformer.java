/*
 * Turns a customer-info-for-insert service response into a CusInfoForInsertModel using its
 * Builder. A null response or service result is rejected with an exception. A missing inner result
 * gives a model built with nothing set. The result code and user message are copied only when both
 * the inner result and the service info are present.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import de.teldetec.kleinanzeigen.advertise.data.entity.cusinfoforinsert.CusInfoForInsertResponse;
import de.teldetec.kleinanzeigen.advertise.data.entity.cusinfoforinsert.CusInfoForInsertResultEntity;
import de.teldetec.kleinanzeigen.advertise.presentation.model.CusInfoForInsertModel;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;

public class CusInfoForInsertTransformer {

  public CusInfoForInsertModel transform(CusInfoForInsertResponse dataEntity) {
    // Checked first because the steps below read serviceResult without any further null checks.
    if (dataEntity == null || dataEntity.serviceResult == null) {
      throw new IllegalArgumentException("entity must be valid to be transformed");
    }

    CusInfoForInsertModel.Builder cusInfoForInsertModel = new CusInfoForInsertModel.Builder();

    CusInfoForInsertResultEntity cusInfoForInsert = dataEntity.serviceResult.cusInfoForInsertResult;
    if (cusInfoForInsert != null) {
      cusInfoForInsertModel.setShowNewsletterRegistration(cusInfoForInsert.showNewsletterRegistration)
          .setShowUwgNotification(cusInfoForInsert.showUwgNotification);

      // Nested inside the inner-result check, so service info is ignored whenever
      // cusInfoForInsertResult is null.
      if (dataEntity.serviceResult.serviceInfo != null) {
        ServiceInfoEntity serviceInfoEntity = dataEntity.serviceResult.serviceInfo;
        cusInfoForInsertModel.setResultCode(String.valueOf(serviceInfoEntity.resultCode));
        cusInfoForInsertModel.setResultMessageUser(serviceInfoEntity.resultMessageUser);
      }
    }

    return cusInfoForInsertModel.build();
  }
}
