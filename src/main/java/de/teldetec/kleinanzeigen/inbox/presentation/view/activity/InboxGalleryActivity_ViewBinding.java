/*
 * Attaches the toolbar_actionbar view to InboxGalleryActivity.toolbar and clears it again on
 * unbind.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class InboxGalleryActivity_ViewBinding
	implements Unbinder
{
	public InboxGalleryActivity target;

	public InboxGalleryActivity_ViewBinding(InboxGalleryActivity activity, View view)
	{
		this.target = activity;

		// Plain findViewById is used, so a missing view yields a null toolbar instead of an error,
		// which is why onCreate checks the field before using it.
		activity.toolbar = Utils.castView(
			view.findViewById(R.id.toolbar_actionbar),
			R.id.toolbar_actionbar,
			"field 'toolbar'",
			Toolbar.class);
	}

	@Override
	public final void unbind()
	{
		InboxGalleryActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		else
		{
			this.target = null;
			target.toolbar = null;
		}
	}
}
