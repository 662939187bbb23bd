/*
 * A generic marker interface with no members to implement.
 */
package app.result;

public interface TypedMarker<T>
{
}
