/*
 * ButterKnife binder for AbstractPictureViewerActivity. It fills the scroll view, pager and
 * toolbar fields from the given view and clears them on unbind.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.DynamicViewPager;

import butterknife.internal.Utils;

public class AbstractPictureViewerActivity_ViewBinding implements Unbinder {

    public AbstractPictureViewerActivity target;

    public AbstractPictureViewerActivity_ViewBinding(final AbstractPictureViewerActivity target, final View source) {
        this.target = target;

        target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollview, "field 'scrollView'"), R.id.scrollview, "field 'scrollView'", ScrollView.class);
        // The pager must be a DynamicViewPager. castView throws if the view with this id has
        // another type, and findRequiredView throws if the view is absent.
        target.viewImagesPager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewImagesPager'"), R.id.viewpager, "field 'viewImagesPager'", DynamicViewPager.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbar'"), R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        final AbstractPictureViewerActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.scrollView = null;
        target.viewImagesPager = null;
        target.toolbar = null;
    }
}
