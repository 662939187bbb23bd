/*
 * Hands out the AppComponent's TeldetecJsonApi through a_2; each get call reads it afresh from the
 * component and passes it through z0_2.a before returning it.
 */
package di.providers;

import app.core.AppComponent;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import q8.z0_2;

import sm.a_2;

public final class TeldetecJsonApiProvider implements a_2
{
	public final AppComponent component;

	public TeldetecJsonApiProvider(AppComponent component)
	{
		this.component = component;
	}

	@Override
	public Object get()
	{
		TeldetecJsonApi jsonApi = component.getJsonApi();
		z0_2.a(jsonApi);
		return jsonApi;
	}
}
