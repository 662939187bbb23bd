/*
 * A checked exception with no message or extra state, so callers must declare or catch it.
 */
package de.teldetec.kleinanzeigen.search;

public class NoSearchIdException extends Exception {
}
