/*
 * Gson-mapped description of one automatic push frequency, delivered as an element of the
 * autoPushFrequencies list in UpsellOptions. Keys match the field names, and a key missing from
 * the JSON leaves its int at 0 and its String at null.
 */
package ads.upsell;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PushInfo {
    @Expose
    @SerializedName("pushesPerDayDesc")
    public String pushesPerDayDesc;
    @Expose
    @SerializedName("runtimeLabel")
    public String runtimeLabel;
    @Expose
    @SerializedName("pushesPerDay")
    public int pushesPerDay;
    @Expose
    @SerializedName("runtime")
    public int runtime;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("additionalLabel")
    public String additionalLabel;
    @Expose
    @SerializedName("additionalLabelStyle")
    public String additionalLabelStyle;
    @Expose
    @SerializedName("badge")
    public String badge;
}
