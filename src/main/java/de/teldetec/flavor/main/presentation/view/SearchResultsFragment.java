package de.teldetec.flavor.main.presentation.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

   /**
    * The banners of the list are requested as they come into view (the list also reports a
    * scroll of 0 after each layout, so those of the first screen load too).
    */
   @Override
   public void setupViews()
   {
      super.setupViews();
      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
      {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy)
         {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            ((ExploreListAdapter) adapter).loadBannersForPositions(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
         }
      });
   }
}
