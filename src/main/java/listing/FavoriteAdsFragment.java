/*
 * Favorite-ads screen that always selects the compact layout by returning true from
 * usesCompactLayout, adding nothing else to its base fragment.
 */
package listing;

import app.tracking.Tracker;
import de.teldetec.kleinanzeigen.ui.fragment.AbstractFavoriteAdsFragment;

public class FavoriteAdsFragment extends AbstractFavoriteAdsFragment
{
	// region template implementations ===========================================================================

	@Override
	public final boolean usesCompactLayout()
	{
        Tracker.getInstance().getClass();
		return true;
	}

	// endregion template implementations ========================================================================
}
