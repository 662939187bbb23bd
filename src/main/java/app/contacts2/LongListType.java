/*
 * Type token for a list of Long, used to parse the stored quick-search date history.
 */
package app.contacts2;

import types.GenericType;

import java.util.List;

public final class LongListType extends GenericType<List<Long>>
{
}
