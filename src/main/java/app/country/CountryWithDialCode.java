/*
 * A country entry extended with an international dialling code stored as a plain integer, for
 * example 420.
 */
package app.country;

public final class CountryWithDialCode extends CountryEntry
{
	public final int dialCode;

	public CountryWithDialCode(int iconRes, int nameRes, int dialCode, String countryCode)
	{
		super(iconRes, nameRes, countryCode);
		this.dialCode = dialCode;
	}

}
