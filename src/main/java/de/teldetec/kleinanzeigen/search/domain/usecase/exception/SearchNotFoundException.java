package de.teldetec.kleinanzeigen.search.domain.usecase.exception;

/**
 * Signals that a search to store, to delete or else to modify is not available.
 */
public class SearchNotFoundException extends Exception {

}
