/*
 * Converts a payment-info response into a PaymentInfoModel whose lines match the response's line
 * entities one to one, in the same order. The public transform checks the response and loops over
 * the lines. The private overload copies one line's texts, bold flags and divider flag through the
 * PaymentInfoLine builder.
 */
package de.teldetec.kleinanzeigen.domain.paymentinfo;

import de.teldetec.kleinanzeigen.advertise.data.entity.paymentinfo.GetPaymentInfoResponse;
import de.teldetec.kleinanzeigen.advertise.data.entity.paymentinfo.PaymentInfoLineEntity;
import de.teldetec.kleinanzeigen.advertise.data.entity.paymentinfo.PaymentInfoResultEntity;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoLine;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;

import java.util.ArrayList;
import java.util.List;

public class GetPaymentInfoTransformer {

    public PaymentInfoModel transform(GetPaymentInfoResponse getPaymentInfoResponse) {
        // A null response or a missing serviceResult throws. A missing paymentInfoResult or a null
        // lines list returns a model whose lines were never set, without failing.
        if (getPaymentInfoResponse == null || getPaymentInfoResponse.serviceResult == null) {
            throw new IllegalArgumentException("entity must be valid to be transformed");
        }

        PaymentInfoModel paymentInfoModel = new PaymentInfoModel();

        PaymentInfoResultEntity paymentInfoResultEntity = getPaymentInfoResponse.serviceResult.paymentInfoResult;
        if (paymentInfoResultEntity != null) {

            if (paymentInfoResultEntity.lines != null) {
                // The list is sized to the entity list, so three line entities give a list of
                // exactly three lines.
                List<PaymentInfoLine> paymentInfoLines = new ArrayList<>(paymentInfoResultEntity.lines.size());

                for (PaymentInfoLineEntity paymentInfoLineEntity : paymentInfoResultEntity.lines) {
                    // The private overload is chosen here because the argument is a
                    // PaymentInfoLineEntity. That overload reads fields directly, so a null
                    // element in lines throws NullPointerException.
                    paymentInfoLines.add(transform(paymentInfoLineEntity));
                }

                paymentInfoModel.setLines(paymentInfoLines);
            }
        }
        return paymentInfoModel;
    }

    /**
     * Copies one line field by field and expects a non-null entity.
     */
    private PaymentInfoLine transform(PaymentInfoLineEntity paymentInfoLineEntity) {
        return new PaymentInfoLine.Builder()
                .setLeftText(paymentInfoLineEntity.leftText)
                .setLeftBold(paymentInfoLineEntity.leftBold)
                .setRightText(paymentInfoLineEntity.rightText)
                .setRightBold(paymentInfoLineEntity.rightBold)
                .setDividerAfter(paymentInfoLineEntity.dividerAfter)
                .build();
    }
}
