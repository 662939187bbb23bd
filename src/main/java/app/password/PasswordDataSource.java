/*
 * Bundles the JSON API and a ResponseMapper; ChangePasswordCallable and ChangePasswordMapper reach
 * the API through its api field.
 */
package app.password;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import response.ResponseMapper;

public final class PasswordDataSource
{
	public final ResponseMapper session;
	public final TeldetecJsonApi api;

	public PasswordDataSource(ResponseMapper session, TeldetecJsonApi api)
	{
		this.session = session;
		this.api = api;
	}
}
