/*
 * Plain Gson mapping of a service metadata block. Java field names match the JSON keys exactly,
 * including the leading capitals. Every value is a String except ResultCode, an Integer, and
 * QueryCommand, left as an untyped Object. Timestamp, Date and ExecutionTime are kept as raw
 * strings with no parsing.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.getconversationid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceInfo {

    @SerializedName("Timestamp")
    @Expose
    public String Timestamp;
    /**
     * Boxed, so it is null when the key is missing; unboxing such a value throws.
     */
    @SerializedName("ResultCode")
    @Expose
    public Integer ResultCode;
    @SerializedName("ResultState")
    @Expose
    public String ResultState;
    @SerializedName("ResultMessage")
    @Expose
    public String ResultMessage;
    @SerializedName("ResultMessageUser")
    @Expose
    public String ResultMessageUser;
    @SerializedName("ResultMessageAdditional")
    @Expose
    public String ResultMessageAdditional;
    /**
     * Declared as Object, so Gson fills it with its generic types: maps for objects, lists for
     * arrays, Double for numbers, or String.
     */
    @SerializedName("QueryCommand")
    @Expose
    public Object QueryCommand;
    @SerializedName("apiVersion")
    @Expose
    public String apiVersion;
    @SerializedName("apiServerName")
    @Expose
    public String apiServerName;
    @SerializedName("apiEnv")
    @Expose
    public String apiEnv;
    @SerializedName("apiCall")
    @Expose
    public String apiCall;
    @SerializedName("apiFunction")
    @Expose
    public String apiFunction;
    @SerializedName("ServerNumber")
    @Expose
    public String ServerNumber;
    @SerializedName("Date")
    @Expose
    public String Date;
    @SerializedName("ExecutionTime")
    @Expose
    public String ExecutionTime;

}
