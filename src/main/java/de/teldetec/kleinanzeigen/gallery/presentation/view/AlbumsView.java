/*
 * View contract that is handed a replacement android Cursor to display.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view;

import android.database.Cursor;

public interface AlbumsView {

    void swapCursor(Cursor cursor);
}
