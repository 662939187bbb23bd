package de.teldetec.kleinanzeigen.event;

/**
 * An event to notify that the bookmarks list was updated.
 */
public class BookmarksUpdateEvent {
}
