/*
 * Result body that Gson fills from JSON, where the "CreditInfo" member holds the auto-push status.
 */
package app.autopush.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class AutoPushCreditResult extends ResultBody {
    @Expose
    @SerializedName("CreditInfo")
    public AutoPushStatus creditInfo;
}
