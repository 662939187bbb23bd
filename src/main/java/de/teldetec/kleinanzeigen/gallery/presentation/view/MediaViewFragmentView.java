/*
 * Contract for a fragment showing one media item: loading by path, error display, progress, and
 * media and button visibility, plus the edit and delete hooks of MediaViewClickListener.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view;

public interface MediaViewFragmentView
{
    void loadingMedia(String videoPath);

    void showMediaError();

    void showProgressBar(boolean showProgressBar);

    void onMediaDeleteClick();

    void showMedia(boolean showMedia);

    void showButtons(boolean showButtons);

    void onMediaEditClick();
}
