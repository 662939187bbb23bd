/*
 * Extends ResultBody with the maintenance notice parsed from the Maintenance key.
 */
package app.maintenance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.result.ResultBody;

public final class MaintenanceResult extends ResultBody {
	@Expose
	@SerializedName("Maintenance")
	public MaintenanceInfo maintenance;
}
