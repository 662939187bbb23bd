package de.teldetec.kleinanzeigen.data.persistence.events;

/**
 * Is published when the database has been cleaned up.
 */
public class DatabaseCleanedUpEvent {

}
