/*
 * Type token for SparseLongArray, used to parse the stored phone-verification lock times.
 */
package app.contacts2;

import android.util.SparseLongArray;

import types.GenericType;

public final class SparseLongType extends GenericType<SparseLongArray>
{
}
