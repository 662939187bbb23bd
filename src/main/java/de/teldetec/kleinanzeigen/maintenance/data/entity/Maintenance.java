/*
 * Gson-mapped description of one maintenance window, with the module name, display name, start and
 * end times as both datetime strings and timestamps, and a flag for whether to show a notice.
 */
package de.teldetec.kleinanzeigen.maintenance.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Maintenance {
    @Expose
    @SerializedName("hasmaintenance")
    public Boolean hasMaintenance;

    @Expose
    @SerializedName("modulename")
    public String moduleName;

    @Expose
    @SerializedName("displayname")
    public String displayName;

    @Expose
    @SerializedName("fromdatetime")
    public String fromDateTime;

    @Expose
    @SerializedName("todatetime")
    public String toDateTime;

    @Expose
    @SerializedName("fromtimestamp")
    public String fromTimestamp = "";

    @Expose
    @SerializedName("totimestamp")
    public String toTimestamp = "";

    @Expose
    @SerializedName("shownotice")
    public boolean showNotice;
}
