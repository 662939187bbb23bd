package app.maintenance.model;

import api.result.ResultBody;

import qa.a_2;
import qa.c_2;

/**
 * Result body that holds the maintenance details under the Maintenance key.
 */
public final class MaintenanceResult extends ResultBody {
	@a_2
	@c_2("Maintenance")
	public MaintenanceInfo maintenance;
}
