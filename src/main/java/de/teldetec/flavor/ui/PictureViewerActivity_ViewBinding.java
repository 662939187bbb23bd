/*
 * Butterknife binding for PictureViewerActivity. After the parent binding runs, it finds the top
 * and bottom banner layouts by id and casts them; unbind clears both fields before unbinding the
 * parent.
 */
package de.teldetec.flavor.ui;

import android.view.View;

import butterknife.internal.Utils;

import de.teldetec.flavor.ui.views.MultiSizeBannerLayout;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.activity.AbstractPictureViewerActivity_ViewBinding;

public class PictureViewerActivity_ViewBinding extends AbstractPictureViewerActivity_ViewBinding {

	public PictureViewerActivity target;

	public PictureViewerActivity_ViewBinding(PictureViewerActivity target, View source) {
		super(target, source);

		this.target = target;
		// Each lookup throws if the view is missing or is not a MultiSizeBannerLayout, and it
		// names the field in the message.
		target.bannerTop = Utils.castView(Utils.findRequiredView(source, R.id.pictureviewer_banner_above_picture, "field 'bannerTop'"), R.id.pictureviewer_banner_above_picture, "field 'bannerTop'", MultiSizeBannerLayout.class);
		target.bannerBottom = Utils.castView(Utils.findRequiredView(source, R.id.pictureviewer_banner_bellow_picture, "field 'bannerBottom'"), R.id.pictureviewer_banner_bellow_picture, "field 'bannerBottom'", MultiSizeBannerLayout.class);
	}

	@Override
	public final void unbind() {
		PictureViewerActivity target = this.target;
		// The first unbind nulls target, so a second call throws instead of clearing twice.
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.bannerTop = null;
		target.bannerBottom = null;

		super.unbind();
	}
}
