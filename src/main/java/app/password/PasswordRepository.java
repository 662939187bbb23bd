/*
 * Pairs a PasswordService with the JSON API client and has no behaviour beyond holding both
 * references.
 */
package app.password;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class PasswordRepository
{
	public final PasswordService dataSource;
	public final TeldetecJsonApi api;

	public PasswordRepository(PasswordService dataSource, TeldetecJsonApi api)
	{
		this.dataSource = dataSource;
		this.api = api;
	}
}
