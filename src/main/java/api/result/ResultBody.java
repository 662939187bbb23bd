/*
 * Base for response bodies; Gson fills serviceInfo from the "ServiceInfo" JSON key.
 */
package api.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public abstract class ResultBody {
    @Expose
    @SerializedName("ServiceInfo")
    public ServiceInfo2 serviceInfo;
}
