/*
 * Gson model of the ServiceInfo block carried by a result body, one field per JSON key, from which
 * ApiResult reads resultCode and resultMessageUser. Gson uses the no-argument constructor, so
 * absent keys leave strings null and resultCode 0. The builder constructor instead produces a
 * success record that ApiResult.isSuccess accepts.
 */
package api.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public final class ServiceInfo2 {

    @Expose
    @SerializedName("apiEnv")
    public String apiEnv;

    @Expose
    @SerializedName("apiVersion")
    public String apiVersion;

    @Expose
    @SerializedName("apiFunction")
    public String apiFunction;

    @Expose
    @SerializedName("apiServerName")
    public String apiServerName;

    @Expose
    @SerializedName("apiCall")
    public String apiCall;

    @Expose
    @SerializedName("ResultState")
    public String resultState;

    /**
     * Primitive long, so a body without ResultCode leaves it 0, which matches neither success (1)
     * nor expired session (10).
     */
    @Expose
    @SerializedName("ResultCode")
    public long resultCode;

    @Expose
    @SerializedName("ResultMessage")
    public String resultMessage;

    /**
     * ApiResult.getResultMessageUser returns this only when it is non-empty, otherwise null.
     */
    @Expose
    @SerializedName("ResultMessageUser")
    public String resultMessageUser;

    @Expose
    @SerializedName("ResultMessageAdditional")
    public String resultMessageAdditional;

    @Expose
    @SerializedName("Date")
    public String date;

    @Expose
    @SerializedName("Timestamp")
    public String timestamp;

    @Expose
    @SerializedName("ExecutionTime")
    public String executionTime;

    @Expose
    @SerializedName("ServerNumber")
    public String serverNumber;

    public ServiceInfo2() {
    }

    /**
     * Sets resultState "OK" and resultCode 1 and nulls every other field; nothing is read from the
     * builder, which has no members.
     */
    public ServiceInfo2(ServiceInfoBuilder builder) {
        apiEnv = null;
        apiVersion = null;
        apiFunction = null;
        apiServerName = null;
        apiCall = null;
        resultState = "OK";
        resultCode = 1L;
        resultMessage = null;
        resultMessageUser = null;
        resultMessageAdditional = null;
        date = null;
        timestamp = null;
        executionTime = null;
        serverNumber = null;
    }

    @Override
    public final String toString() {
        // The label reads ServiceInfoEntity rather than the class name; string values are wrapped
        // in single quotes, resultCode is not.
        final StringBuilder sb = new StringBuilder("ServiceInfoEntity{");
        sb.append("apiEnv='").append(apiEnv).append('\'');
        sb.append(", apiVersion='").append(apiVersion).append('\'');
        sb.append(", apiFunction='").append(apiFunction).append('\'');
        sb.append(", apiServerName='").append(apiServerName).append('\'');
        sb.append(", apiCall='").append(apiCall).append('\'');
        sb.append(", resultState='").append(resultState).append('\'');
        sb.append(", resultCode=").append(resultCode);
        sb.append(", resultMessage='").append(resultMessage).append('\'');
        sb.append(", resultMessageUser='").append(resultMessageUser).append('\'');
        sb.append(", resultMessageAdditional='").append(resultMessageAdditional).append('\'');
        sb.append(", date='").append(date).append('\'');
        sb.append(", timestamp='").append(timestamp).append('\'');
        sb.append(", executionTime='").append(executionTime).append('\'');
        sb.append(", serverNumber='").append(serverNumber).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public static final class ServiceInfoBuilder {
    }
}
