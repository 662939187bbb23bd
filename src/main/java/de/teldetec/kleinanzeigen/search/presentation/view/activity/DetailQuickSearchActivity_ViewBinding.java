/*
 * Fills the four view fields of DetailQuickSearchActivity from views found by id under the given
 * root, and sets them back to null on unbind. Each lookup goes through findRequiredView, which
 * fails when the id is absent. castView also checks the view's type, and the quoted field name
 * appears in both error messages. The target field doubles as the bound flag.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class DetailQuickSearchActivity_ViewBinding implements Unbinder {

    public DetailQuickSearchActivity target;

    public DetailQuickSearchActivity_ViewBinding(DetailQuickSearchActivity target, View source) {
        this.target = target;
        // Fails if the view with this id is not a TextInputEditText; the message names the field
        // etQuery.
        target.etQuery = Utils.castView(Utils.findRequiredView(source, R.id.act_detail_quick_search_et_query, "field 'etQuery'"), R.id.act_detail_quick_search_et_query, "field 'etQuery'", TextInputEditText.class);
        // The field is typed View, so only the view's presence is checked and no cast is needed.
        target.clearQueryButton = Utils.findRequiredView(source, R.id.act_detail_quick_search_query_clear_button, "field 'clearQueryButton'");
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.quick_search_progress_bar, "field 'progressBar'"), R.id.quick_search_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        DetailQuickSearchActivity activity = target;
        if (activity == null) {
            // A second unbind finds target already null and throws instead of clearing twice.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first marks the binding as released; the activity's fields are then
            // set to null one by one.
            target = null;
            activity.etQuery = null;
            activity.clearQueryButton = null;
            activity.toolbar = null;
            activity.progressBar = null;
        }
    }

}
