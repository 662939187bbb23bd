/*
 * Fetches maintenance information for a given mobile operating system name from the JSON API. The
 * response is passed through flatMap to an IndexedFunction that receives this repository. The
 * result is exposed as an ApiCall of AuthState.
 */
package app.maintenance;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import dispatch.IndexedFunction;

import mapping.MaintenanceMapper;

import app.auth.AuthState;

import app.rx.ApiCall;

public final class MaintenanceRepository
{
	public final MaintenanceMapper mapper;
	public final TeldetecJsonApi api;

	public MaintenanceRepository(MaintenanceMapper mapper,
	                             TeldetecJsonApi api)
	{
		this.mapper = mapper;
		this.api = api;
	}

	public final ApiCall<AuthState> fetchMaintenance(final String mobileOS)
	{
		return api.getMaintenance(mobileOS)
				.flatMap(new IndexedFunction(2, this));
	}
}
