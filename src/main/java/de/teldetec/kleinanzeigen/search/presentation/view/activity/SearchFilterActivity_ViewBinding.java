/*
 * Fills the four view fields of SearchFilterActivity from views found by id under the given root,
 * and sets them back to null on unbind. findRequiredView fails when an id is missing. castView
 * also checks the type where a field is narrower than View. The target field marks whether the
 * binding is still active.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class SearchFilterActivity_ViewBinding implements Unbinder {

    public SearchFilterActivity target;

    public SearchFilterActivity_ViewBinding(SearchFilterActivity target, View source) {
        this.target = target;
        // resetButton and filterIndicatorBackground are plain View fields, so only their presence
        // is checked, with no cast.
        target.resetButton = Utils.findRequiredView(source, R.id.activity_search_filter_reset_button, "field 'resetButton'");
        target.filterIndicatorBackground = Utils.findRequiredView(source, R.id.activity_search_filter_indicator_background, "field 'filterIndicatorBackground'");
        // Fails unless the view found is a TextView; the message names filterIndicatorCaption.
        target.filterIndicatorCaption = Utils.castView(Utils.findRequiredView(source, R.id.activity_search_filter_indicator_caption, "field 'filterIndicatorCaption'"), R.id.activity_search_filter_indicator_caption, "field 'filterIndicatorCaption'", TextView.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SearchFilterActivity activity = target;
        if (activity == null) {
            // Calling unbind a second time throws, because target is already null after the first
            // call.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            activity.resetButton = null;
            activity.filterIndicatorBackground = null;
            activity.filterIndicatorCaption = null;
            activity.toolbar = null;
        }
    }

}
