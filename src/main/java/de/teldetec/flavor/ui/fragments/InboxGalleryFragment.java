/*
 * Supplies the inbox gallery layout for this flavor and gives image swipes no effect.
 */
package de.teldetec.flavor.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.fragment.AbstractInboxGalleryFragment;

public class InboxGalleryFragment extends AbstractInboxGalleryFragment {

    /**
     * Nothing happens on image swipe in this flavor.
     */
    @Override
    protected void onSwipeImage() {
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container)
    {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself; passing container still lets the root's layout params resolve.
        View v = inflater.inflate(R.layout.fragment_inbox_gallery, container, false);
        return v;
    }

}
