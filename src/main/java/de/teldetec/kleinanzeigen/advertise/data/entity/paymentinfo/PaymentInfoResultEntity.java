/*
 * Wraps the list of payment-info lines under the key lines, in the order the JSON gives them.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.paymentinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentInfoResultEntity {

    @Expose
    @SerializedName("lines")
    public List<PaymentInfoLineEntity> lines;
}
