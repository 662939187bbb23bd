/*
 * A single query that tells whether the implementer is currently active.
 */
package app.listeners2;

public interface Searchable {

    boolean isActive();
}
