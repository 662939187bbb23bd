/*
 * Upsell screen for the advertise flow that declares only a no-argument constructor, so all
 * behavior comes from its base fragment.
 */
package upsell;

import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AbstractAdvertiseUpsellFragment;

public class UpsellFragment extends AbstractAdvertiseUpsellFragment
{
	// region constructor ===========================================================================

	public UpsellFragment()
	{
		super();
	}

	// endregion constructor ========================================================================
}
