/*
 * Marker type: an Action1 over Object that declares no methods of its own.
 */
package app.rx;

import functions.Action1;

public interface Subscribable extends Action1<Object> {
}
