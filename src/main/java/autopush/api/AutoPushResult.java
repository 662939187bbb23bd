package autopush.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

/**
 * Result body holding the auto push action result.
 */
public final class AutoPushResult extends ResultBody {

    /**
     * Bound to the "AutoPushActionResult" key; null until assigned.
     */
    @Expose
    @SerializedName("AutoPushActionResult")
    public AutoPushInfo autoPushActionResult;

}
