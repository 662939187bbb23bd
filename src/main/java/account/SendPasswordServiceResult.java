/*
 * Body of the send-password reply, mapping "SendPasswordResult" onto a SuccessResult.
 */
package account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class SendPasswordServiceResult extends ResultBody {

    @Expose
    @SerializedName("SendPasswordResult")
    public SuccessResult sendPasswordResult;
}
