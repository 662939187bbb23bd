package app.maintenance.model;

import qa.a_2;
import qa.c_2;

/**
 * Maintenance notice fields. hasMaintenance is boxed and may be null; showNotice is primitive and
 * cannot be null.
 */
public final class MaintenanceInfo {
	@a_2
	@c_2("fromtimestamp")
	public String fromTimestamp;
	@a_2
	@c_2("modulename")
	public String moduleName;
	@a_2
	@c_2("todatetime")
	public String toDateTime;
	@a_2
	@c_2("displayname")
	public String displayName;
	@a_2
	@c_2("hasmaintenance")
	public Boolean hasMaintenance;
	@a_2
	@c_2("totimestamp")
	public String toTimestamp;
	@a_2
	@c_2("shownotice")
	public boolean showNotice;
	@a_2
	@c_2("fromdatetime")
	public String fromDateTime;
}
