/*
 * Binds InboxConversationActivity.toolbar to the required full_screen_toolbar view and casts it to
 * Toolbar, so a layout without that view fails at bind time; unbind later drops both references.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class InboxConversationActivity_ViewBinding implements Unbinder
{
	public InboxConversationActivity target;

	public InboxConversationActivity_ViewBinding(InboxConversationActivity activity, View view)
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
		InboxConversationActivity target = this.target;
		// A binding can be cleared only once; a second unbind finds target already null and
		// throws.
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
