/*
 * Click listener bound to one saved-search row. A click posts a SearchIdHolder carrying that
 * search's serverId through the row holder's formatter.
 */
package savedsearches.adapter;

import android.view.View;

import app.search4.SavedSearch;

import de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter.SavedSearchViewHolder;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment;

/**
 * Löst einen Klick auf den suchauftrag aus.
 */
public final class SavedSearchClickListener implements View.OnClickListener {
	public final SavedSearchViewHolder holder;
	public final SavedSearch savedSearch;

	public SavedSearchClickListener(SavedSearchViewHolder holder,
					SavedSearch savedSearch)
	{
		this.holder = holder;
		this.savedSearch = savedSearch;
	}

	@Override
	public final void onClick(View view) {
		// serverId is read at click time, not at construction, so later changes to the SavedSearch
		// object are seen. The clicked view itself is unused.
		holder.formatter.post(new SavedSearchesFragment.SearchIdHolder(
				savedSearch.serverId
		));
	}
}
