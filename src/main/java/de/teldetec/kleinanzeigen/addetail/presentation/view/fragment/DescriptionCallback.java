package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import app.result.TypedMarker;

import api.result.ClickCountResult;

public final class DescriptionCallback implements TypedMarker<ClickCountResult>
{
	public final AbstractAdDetailFragment fragment;

	public DescriptionCallback(AbstractAdDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onResult(ClickCountResult result)
	{
		// The count is stored on the ad even when the view is gone; the text is set only while the
		// view exists.
		String clickCount = fragment.ad.clickCount = result.value;
		if (fragment.offerClicksContent != null) {
			fragment.offerClicksContent.setText(clickCount);
		}
	}
}
