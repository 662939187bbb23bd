/*
 * Payment-commit variant of the service result. Beyond the inherited fields it holds only the
 * "PaymentCommit" object, which stays null when the JSON lacks that key.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.paymentcommit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.AbstractServiceResultEntity;

@SuppressWarnings("unused")
public class ServiceResultEntity extends AbstractServiceResultEntity {

    @SerializedName("PaymentCommit")
    @Expose
    public PaymentCommitResultEntity paymentCommitResult;

}
