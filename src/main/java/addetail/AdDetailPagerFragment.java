package addetail;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailPagerFragment;

/**
 * The ad detail pager of the main screen.
 */
public class AdDetailPagerFragment extends AbstractAdDetailPagerFragment {
}
