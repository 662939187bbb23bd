/*
 * Takes the click count returned for an ad, stores it on the fragment's ad and, when the count
 * view exists, shows it as text.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecAsyncCallback;

import api.result.ClickCountResult;

public final class DescriptionCallback implements TeldetecAsyncCallback<ClickCountResult>
{
	public final AbstractAdDetailFragment fragment;

	public DescriptionCallback(AbstractAdDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void deliverResult(ClickCountResult result)
	{
		String clickCount = result.value;
		// The ad keeps the count even when the view is null.
		fragment.ad.setClickCount(clickCount);
		if (fragment.offerClicksContent != null) {
			fragment.offerClicksContent.setText(clickCount);
		}
	}

	/**
	 * A failed count leaves the row as it was.
	 */
	@Override
	public final void handleError()
	{
	}
}
