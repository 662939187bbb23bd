/*
 * Type token for a list of Address2, used to parse the stored search-location history.
 */
package app.contacts2;

import app.address.Address2;
import types.GenericType;

import java.util.List;

public final class SearchLocationListType extends GenericType<List<Address2>>
{
}
