package de.teldetec.flavor.main.presentation.view;

import de.teldetec.flavor.ui.adapter.ExploreListAdapter;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.SearchResultsView;
import de.teldetec.kleinanzeigen.ui.adapter.AbstractExploreListAdapter;

import java.util.ArrayList;

/**
 * Flavor search results: the list carries the flavor's banners between the ads.
 */
public class SearchResultsFragment extends AbstractSearchResultsFragment implements SearchResultsView
{
   @Override
   protected AbstractExploreListAdapter createAdapter()
   {
      return new ExploreListAdapter(getContext(), new ArrayList<>(), searchItemClickHandler, this, presenter, presenter, presenter);
   }
}
