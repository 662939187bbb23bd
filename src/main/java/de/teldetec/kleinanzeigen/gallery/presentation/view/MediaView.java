/*
 * View contract that receives a replacement Cursor, shaped like AlbumsView.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view;

import android.database.Cursor;

public interface MediaView
{
    void swapCursor(Cursor albumMedia);
}
