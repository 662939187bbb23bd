/*
 * One display row of the payment info, with text on the left and on the right.
 */
package de.teldetec.kleinanzeigen.advertise.data.entity.paymentinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentInfoLineEntity {

    @Expose
    @SerializedName("leftText")
    public String leftText;
    /**
     * The flags are primitive booleans, so a missing key leaves them false rather than null.
     */
    @Expose
    @SerializedName("leftBold")
    public boolean leftBold;
    @Expose
    @SerializedName("rightText")
    public String rightText;
    @Expose
    @SerializedName("rightBold")
    public boolean rightBold;
    @Expose
    @SerializedName("dividerAfter")
    public boolean dividerAfter;
}
