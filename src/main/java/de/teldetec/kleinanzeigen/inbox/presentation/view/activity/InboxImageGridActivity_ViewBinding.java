/*
 * Binds the required full_screen_toolbar view to InboxImageGridActivity.toolbar; the lookup fails
 * if the layout lacks it, so onCreate can use the field without a null check.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class InboxImageGridActivity_ViewBinding
	implements Unbinder
{
	public InboxImageGridActivity target;

	public InboxImageGridActivity_ViewBinding(InboxImageGridActivity activity, View view)
	{
		this.target = activity;

		activity.toolbar = Utils.castView(
			Utils.findRequiredView(view, R.id.full_screen_toolbar, "field \'toolbar\'"),
			R.id.full_screen_toolbar,
			"field \'toolbar\'",
			Toolbar.class);
	}

	@Override
	public final void unbind()
	{
		InboxImageGridActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		else
		{
			// Target is cleared before the field, so a second unbind call hits the null check
			// above and throws.
			this.target = null;
			target.toolbar = null;
		}
	}
}
