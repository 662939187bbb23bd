/*
 * Converts an UpdateAdResponse into an UpdateAdModel. It returns an empty model when the response,
 * service result, ad result set or ad is null. Ad fields are copied directly, and the result code
 * and user message are added only when service info exists.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import de.teldetec.kleinanzeigen.advertise.data.entity.update.UpdateAd;
import de.teldetec.kleinanzeigen.advertise.data.entity.update.UpdateAdResponse;
import de.teldetec.kleinanzeigen.advertise.presentation.model.UpdateAdModel;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;

public class UpdateAdTransformer {

    public UpdateAdModel transform(UpdateAdResponse serviceResult) {
        UpdateAdModel model = new UpdateAdModel();

        if (serviceResult != null &&
                serviceResult.serviceResult != null &&
                serviceResult.serviceResult.adResultSet != null &&
                serviceResult.serviceResult.adResultSet.ad != null) {

            UpdateAd ad = serviceResult.serviceResult.adResultSet.ad;

            model.adnumber = ad.adnumber;
            model.password = ad.password;
            model.customerid = ad.customerid;
            // Only the exact string "1" sets proofreading; null or any other text leaves it false.
            model.proofreading = ad.proofreading != null && ad.proofreading.equals("1");
            model.url = ad.url;

            // Checked separately, so an ad without service info still yields a model with its ad
            // fields filled and no result code.
            if (serviceResult.serviceResult.serviceInfo != null) {
                ServiceInfoEntity ai = serviceResult.serviceResult.serviceInfo;
                model.resultCode = String.valueOf(ai.resultCode);
                model.resultMessageUser = ai.resultMessageUser;
            }
        }

        return model;
    }
}
