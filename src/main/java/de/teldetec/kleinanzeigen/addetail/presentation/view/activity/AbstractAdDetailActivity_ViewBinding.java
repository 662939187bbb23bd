/*
 * Sets the activity's contentContainer to the fragment_container view found in source, failing
 * when that view is missing, and unbind clears the field. The target is nulled first, so a second
 * unbind throws instead of clearing again.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.activity;

import android.view.View;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class AbstractAdDetailActivity_ViewBinding implements Unbinder {
    public AbstractAdDetailActivity target;

    public AbstractAdDetailActivity_ViewBinding(AbstractAdDetailActivity target, View source) {
        this.target = target;

        target.contentContainer = Utils.findRequiredView(source, R.id.fragment_container, "field 'contentContainer'");
    }

    @Override
    public final void unbind() {
        AbstractAdDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.contentContainer = null;
    }
}
