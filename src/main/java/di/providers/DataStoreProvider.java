/*
 * Hands out the AnalyticsTracker that the AppComponent returns from getSearchService, through a_2,
 * passing it through z0_2.a before each get call returns it.
 */
package di.providers;

import app.core.AppComponent;
import app.tracking2.AnalyticsTracker;

import q8.z0_2;

import sm.a_2;

public final class DataStoreProvider implements a_2
{
	public final AppComponent component;

	public DataStoreProvider(AppComponent component)
	{
		this.component = component;
	}

	@Override
	public Object get()
	{
		AnalyticsTracker searchService = component.getSearchService();
		z0_2.a(searchService);
		return searchService;
	}
}
