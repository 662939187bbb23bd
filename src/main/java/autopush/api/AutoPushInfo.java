/*
 * Gson model of the auto push action result. When Gson is set to exclude fields without @Expose,
 * only these annotated fields are read, each under its @SerializedName key.
 */
package autopush.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AutoPushInfo {

    @Expose
    @SerializedName("autoPushActive")
    public boolean autoPushActive;

    @Expose
    @SerializedName("autoPushHeader")
    public String autoPushHeader;

    @Expose
    @SerializedName("autoPushDescription")
    public String autoPushDescription;

    @Expose
    @SerializedName("autoPushFrequency")
    public int autoPushFrequency;

    @Expose
    @SerializedName("autoPushHeaderColour")
    public String autoPushHeaderColour;

}
