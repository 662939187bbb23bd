/*
 * Inbox gallery screen that inflates its own gallery layout as content and ignores picture swipes,
 * leaving all other behavior to its base fragment.
 */
package listing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.fragment.AbstractInboxGalleryFragment;

public class InboxGalleryFragment extends AbstractInboxGalleryFragment
{
	// region basic lifecycle methods ===============================================================

	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup container)
	{
		// Passing false returns the view unattached, leaving the container to add it.
		return inflater.inflate(R.layout.fragment_inbox_gallery, container, false);
	}

	@Override
	public final void onPictureSwiped()
	{
	}
}
