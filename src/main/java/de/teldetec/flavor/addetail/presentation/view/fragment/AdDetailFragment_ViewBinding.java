/*
 * Binds and releases the two banner fields of AdDetailFragment on top of the base binding. The
 * constructor looks up each view by id and casts it to MultiSizeBannerLayout, failing if the view
 * is absent or of another type. unbind clears both fields and then delegates to the base.
 */
package de.teldetec.flavor.addetail.presentation.view.fragment;

import android.view.View;

import de.teldetec.flavor.ui.views.MultiSizeBannerLayout;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment_ViewBinding;

import butterknife.internal.Utils;

public class AdDetailFragment_ViewBinding extends AbstractAdDetailFragment_ViewBinding {
    public AdDetailFragment target2;

    public AdDetailFragment_ViewBinding(final AdDetailFragment target, final View source) {
        // The base binding runs first, so the inherited fields are set before these two.
        super(target, source);
        this.target2 = target;

        target.bannerTop = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.fragment_addetail_banner_above_title_container, "field 'bannerTop'"),
                R.id.fragment_addetail_banner_above_title_container, "field 'bannerTop'", MultiSizeBannerLayout.class);
        target.bannerBottom = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.fragment_addetail_banner_below_social_container, "field 'bannerBottom'"),
                R.id.fragment_addetail_banner_below_social_container, "field 'bannerBottom'", MultiSizeBannerLayout.class);
    }

    @Override
    public final void unbind() {
        AdDetailFragment target = this.target2;
        // A second call finds target2 already null and throws instead of clearing the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target2 = null;

        target.bannerTop = null;
        target.bannerBottom = null;

        super.unbind();
    }
}
