/*
 * Looks up the fragment's four views by id in the inflated layout and assigns them to its fields.
 * unbind sets those fields to null again. findRequiredViewAsType fails when a view is missing or
 * has the wrong type, and the field description names the field in that error.
 */
package de.teldetec.kleinanzeigen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

/**
 * View binding for saved searches fragment.
 */
public class SavedSearchesFragment_ViewBinding implements Unbinder
{
	/**
	 * Held until unbind; null marks the bindings as cleared.
	 */
	private SavedSearchesFragment target;

	@UiThread
	public SavedSearchesFragment_ViewBinding(SavedSearchesFragment target, View source)
	{
		this.target = target;

		target.mListView = Utils.findRequiredViewAsType(source, R.id.fragment_myquoka_searches_list, "field 'mListView'", ListView.class);
		target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
		target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.fragment_myquoka_searches_login_button, "field 'mLoginButton'", Button.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		SavedSearchesFragment target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mListView = null;
		target.mEmptyView = null;
		target.mLoginButton = null;
		target.mSwipeRefreshLayout = null;
	}
}
