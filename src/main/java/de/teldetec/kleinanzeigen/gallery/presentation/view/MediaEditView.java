/*
 * Contract for a media editing screen. It switches between edit and view fragments by media path,
 * toggles the progress bar and edit menu, and ends either with a result carrying a path and an
 * edit limit or with no result.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view;

import android.view.Menu;

public interface MediaEditView
{
    boolean isEditFragmentReady();

    void addMenuSaveAction(Menu menu);

    void startSaveMedia();

    void showProgressBar(boolean showProgressBar);

    void showEditFragment(String mediaPath);

    void showViewFragment(String mediaPath);

    void showMediaError();

    void showEditMenu(boolean show);

    void deleteEditPhoto(String mediaPath);

    void finishWithResult(String mediaPath, int maxPhotoEditCount);

    void finishWithoutResult();
}
