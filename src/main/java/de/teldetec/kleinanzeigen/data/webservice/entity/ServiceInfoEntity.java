/*
 * Mirrors the ServiceInfo block of an API response. Gson fills the @Expose fields by their
 * serialized JSON keys through the public no-argument constructor, while the Builder assembles an
 * instance in code, for instance to pass to AbstractJsonApiResponse.setServiceInfo. The success
 * and user-message checks compare only the numeric resultCode against the constants; resultState
 * plays no part in them.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceInfoEntity
{

    /**
     * Text form of a successful ResultState; isResultOk does not compare against it.
     */
    public static final String RESULT_STATE_OK = "OK";

    /**
     * Result codes the server sends in ResultCode. Within this class, only 1 and 10 are tested, by
     * isResultOk and isResultCodeUserMessage.
     */
    public static final long RESULT_CODE_OK = 1;
    public static final long RESULT_CODE_USER_MESSAGE = 10;
    public static final long RESULT_CODE_ACCOUNT_LOCKED = 211L;
    public static final long RESULT_CODE_PHONE_VERIFICATION_TOO_MANY_REQUESTS = 429L;
    public static final long RESULT_CODE_AD_MOVED = 410L;
    public static final long RESULT_CODE_AD_DELETED = 409L;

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
     * A long that stays 0 when the JSON has no ResultCode, so such a reply counts as neither OK
     * nor a user message. AbstractJsonApiResponse reports Long.MIN_VALUE only when the whole
     * ServiceInfo is missing.
     */
    @Expose
    @SerializedName("ResultCode")
    public long resultCode;
    @Expose
    @SerializedName("ResultMessage")
    public String resultMessage;
    /**
     * Text meant for the user. ApiException and the getUserMessage helpers read it, and those
     * helpers treat null and empty alike.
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


    /**
     * Copies every builder field; reached only through Builder.build.
     */
    private ServiceInfoEntity(Builder builder)
    {
        apiEnv = builder.apiEnv;
        apiVersion = builder.apiVersion;
        apiFunction = builder.apiFunction;
        apiServerName = builder.apiServerName;
        apiCall = builder.apiCall;
        resultState = builder.resultState;
        resultCode = builder.resultCode;
        resultMessage = builder.resultMessage;
        resultMessageUser = builder.resultMessageUser;
        resultMessageAdditional = builder.resultMessageAdditional;
        date = builder.date;
        timestamp = builder.timestamp;
        executionTime = builder.executionTime;
        serverNumber = builder.serverNumber;
    }

    /**
     * Leaves every string null and resultCode 0 until Gson or a caller sets the public fields.
     */
    public ServiceInfoEntity()
    {

    }

    @Override
    public String toString()
    {
        // resultCode is printed without quotes because it is numeric, and null strings appear as
        // null inside the quotes.
        return "ServiceInfoEntity{" + "apiEnv='" + apiEnv + '\'' + ", apiVersion='" + apiVersion + '\''
                + ", apiFunction='" + apiFunction + '\'' + ", apiServerName='" + apiServerName + '\'' + ", apiCall='"
                + apiCall + '\'' + ", resultState='" + resultState + '\'' + ", resultCode=" + resultCode
                + ", resultMessage='" + resultMessage + '\'' + ", resultMessageUser='" + resultMessageUser + '\''
                + ", resultMessageAdditional='" + resultMessageAdditional + '\'' + ", date='" + date + '\''
                + ", timestamp='" + timestamp + '\'' + ", executionTime='" + executionTime + '\'' + ", serverNumber='"
                + serverNumber + '\'' + '}';
    }

    /**
     * Prüft den Response Code
     */
    public boolean isResultOk()
    {
        // Example: resultCode 1 gives true, while 10, 0 or 429 give false, whatever resultState
        // holds.
        return resultCode == RESULT_CODE_OK;
    }

    /**
     * Prüft ob der Response Code mit dem Response Code einer User Meldung übereinstimmt.
     */
    public boolean isResultCodeUserMessage()
    {
        // True only for code 10; AbstractJsonApiResponse.isResultCodeUserMessage forwards to this
        // once ServiceInfo is present.
        return resultCode == RESULT_CODE_USER_MESSAGE;
    }


    /**
     * Builds an instance in code. State and code are required up front; the other fields are
     * optional setters that return the builder for chaining and default to null.
     */
    public static final class Builder
    {
        private String apiEnv;
        private String apiVersion;
        private String apiFunction;
        private String apiServerName;
        private String apiCall;
        private String resultState;
        private long resultCode;
        private String resultMessage;
        private String resultMessageUser;
        private String resultMessageAdditional;
        private String date;
        private String timestamp;
        private String executionTime;
        private String serverNumber;

        /**
         * Example: new Builder("OK", 1).resultMessageUser("x").build() yields an entity whose
         * isResultOk is true and whose resultMessageUser is "x".
         */
        public Builder(String resultState, long resultCode)
        {
            this.resultState = resultState;
            this.resultCode = resultCode;
        }

        public Builder apiEnv(String apiEnv)
        {
            this.apiEnv = apiEnv;
            return this;
        }

        public Builder apiVersion(String apiVersion)
        {
            this.apiVersion = apiVersion;
            return this;
        }

        public Builder apiFunction(String apiFunction)
        {
            this.apiFunction = apiFunction;
            return this;
        }

        public Builder apiServerName(String apiServerName)
        {
            this.apiServerName = apiServerName;
            return this;
        }

        public Builder apiCall(String apiCall)
        {
            this.apiCall = apiCall;
            return this;
        }

        public Builder resultMessage(String resultMessage)
        {
            this.resultMessage = resultMessage;
            return this;
        }

        public Builder resultMessageUser(String resultMessageUser)
        {
            this.resultMessageUser = resultMessageUser;
            return this;
        }

        public Builder resultMessageAdditional(String resultMessageAdditional)
        {
            this.resultMessageAdditional = resultMessageAdditional;
            return this;
        }

        public Builder date(String date)
        {
            this.date = date;
            return this;
        }

        public Builder timestamp(String timestamp)
        {
            this.timestamp = timestamp;
            return this;
        }

        public Builder executionTime(String executionTime)
        {
            this.executionTime = executionTime;
            return this;
        }

        public Builder serverNumber(String serverNumber)
        {
            this.serverNumber = serverNumber;
            return this;
        }

        /**
         * Each call makes a new entity from the builder's current values, so one builder can
         * produce several.
         */
        public ServiceInfoEntity build()
        {
            return new ServiceInfoEntity(this);
        }
    }
}
