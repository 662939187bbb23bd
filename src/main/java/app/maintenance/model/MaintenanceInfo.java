/*
 * Gson model for a maintenance notice; with Gson set to require @Expose, only these fields are
 * mapped, each from the lower-case JSON key shown.
 */
package app.maintenance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MaintenanceInfo {
	@Expose
	@SerializedName("fromtimestamp")
	public String fromTimestamp;
	@Expose
	@SerializedName("modulename")
	public String moduleName;
	@Expose
	@SerializedName("todatetime")
	public String toDateTime;
	@Expose
	@SerializedName("displayname")
	public String displayName;
	/**
	 * Because hasMaintenance is a Boolean object, it stays null when its key is absent, while the
	 * primitive showNotice defaults to false.
	 */
	@Expose
	@SerializedName("hasmaintenance")
	public Boolean hasMaintenance;
	@Expose
	@SerializedName("totimestamp")
	public String toTimestamp;
	@Expose
	@SerializedName("shownotice")
	public boolean showNotice;
	@Expose
	@SerializedName("fromdatetime")
	public String fromDateTime;
}
