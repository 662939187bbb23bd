/*
 * Callback interface receiving three strings for an album: its id, name and cover path.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view;

public interface AlbumsItemsClickListener
{
    void onAlbumClick(String albumId, String albumName, String albumCoverPath);
}
