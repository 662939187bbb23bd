/*
 * Hands out the AppComponent's PreferenceStore through a_2, passing it through z0_2.a before each
 * get call returns it.
 */
package di.providers;

import app.contacts2.PreferenceStore;
import app.core.AppComponent;

import q8.z0_2;

import sm.a_2;

public final class ConfigProvider implements a_2
{
	public final AppComponent component;

	public ConfigProvider(AppComponent component)
	{
		this.component = component;
	}

	@Override
	public Object get()
	{
		PreferenceStore preferences = component.getPreferences();
		z0_2.a(preferences);
		return preferences;
	}
}
