/*
 * Supplies a list of selection Uris for readers of the selection.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view;

import android.net.Uri;

import java.util.List;

public interface SelectionDataSource
{
    List<Uri> getSelectionItems();
}
