/*
 * Converts an InsertAdResponse into an InsertAdModel. A null anywhere along serviceResult,
 * adResultSet and ad gives an empty model rather than an exception. Otherwise the ad fields are
 * copied, and the result code and user message are added only when service info is present.
 */
package de.teldetec.kleinanzeigen.advertise.domain.usecase;

import de.teldetec.kleinanzeigen.advertise.data.entity.insert.InsertAd;
import de.teldetec.kleinanzeigen.advertise.data.entity.insert.InsertAdResponse;
import de.teldetec.kleinanzeigen.advertise.presentation.model.InsertAdModel;
import de.teldetec.kleinanzeigen.data.webservice.entity.ServiceInfoEntity;

public class InsertAdTransformer {

    public InsertAdModel transform(InsertAdResponse serviceResult) {

        InsertAdModel model = new InsertAdModel();

        if (serviceResult != null &&
                serviceResult.serviceResult != null &&
                serviceResult.serviceResult.adResultSet != null &&
                serviceResult.serviceResult.adResultSet.ad != null) {

            InsertAd ad = serviceResult.serviceResult.adResultSet.ad;
            model.adnumber = ad.adnumber;
            model.password = ad.password;
            // customercreated is a nullable Boolean, and null counts as false.
            model.customercreated = ad.customercreated != null && ad.customercreated;
            model.customerid = ad.customerid;
            // proofreading arrives as text, and only exactly "1" means true, so "0", "true" or
            // null give false.
            model.proofreading = ad.proofreading != null && ad.proofreading.equals("1");
            model.url = ad.url;

            if (serviceResult.serviceResult.serviceInfo != null) {
                ServiceInfoEntity ai = serviceResult.serviceResult.serviceInfo;
                model.resultCode = String.valueOf(ai.resultCode);
                model.resultMessageUser = ai.resultMessageUser;
            }

        }

        return model;

    }

}
