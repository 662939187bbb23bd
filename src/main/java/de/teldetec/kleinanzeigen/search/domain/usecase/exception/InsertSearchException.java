/*
 * Checked exception carrying no fields or message of its own.
 */
package de.teldetec.kleinanzeigen.search.domain.usecase.exception;

public class InsertSearchException extends Exception {
}
