/*
 * Callback for edit and delete actions; MediaViewFragmentView declares the same two methods.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view;

public interface MediaViewClickListener
{
    void onMediaEditClick();

    void onMediaDeleteClick();
}
