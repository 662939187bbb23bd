/*
 * Payment-info variant of the service result. It adds the PaymentInfo object to the inherited
 * fields and is null if the reply has no such key.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.paymentinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

public class ServiceResultEntity extends AbstractServiceResultEntity {

    @Expose
    @SerializedName("PaymentInfo")
    public PaymentInfoResultEntity paymentInfoResult;
}
