/*
 * Result body that carries the account's credit details, read by Gson from the "AccountInfo" key.
 */
package app.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ServiceResult extends api.result.ResultBody {

    @Expose @SerializedName("AccountInfo")
    public CreditInfo accountInfo;
}
