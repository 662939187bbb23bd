/*
 * Contract the album presenter drives: toggle a loading indicator, signal failure, or deliver
 * loaded albums.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.view;

import de.teldetec.kleinanzeigen.multipicturechooser.presentation.model.Album;

import java.util.List;

public interface GalleryAlbumView {

    void showLoading(boolean show);

    void showError();

    void setAlbums(List<Album> albums);
}
