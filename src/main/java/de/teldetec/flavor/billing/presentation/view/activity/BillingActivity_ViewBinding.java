/*
 * Binds BillingActivity's toolbar, progress background and progress bar from a root view, and
 * clears them again on unbind. The target is kept so unbind can null those three fields, and a
 * second unbind throws IllegalStateException.
 */
package de.teldetec.flavor.billing.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import binding.ViewBinder;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

public class BillingActivity_ViewBinding
implements Unbinder {
    public BillingActivity target;

    public BillingActivity_ViewBinding( BillingActivity target, View view ) {
        this.target = target;

        // The view is first found by id and then cast to Toolbar; the field description string
        // names the field in errors for a missing or wrongly typed view.
        target.toolbar = ViewBinder.castView( ViewBinder.findRequiredView( R.id.toolbar, view, "field 'toolbar'" ),
          R.id.toolbar, "field 'toolbar'", Toolbar.class );
        target.progressBackground = ViewBinder.findRequiredView( R.id.full_screen_progress_background, view,
          "field 'progressBackground'" );
        target.progressBar = ViewBinder.castView( ViewBinder.findRequiredView( R.id.full_screen_progress_bar, view,
          "field 'progressBar'" ), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class );
    }

    @Override
    public final void unbind() {
        BillingActivity target = this.target;
        // A null target means unbind already ran once.
        if( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.toolbar = null;
        target.progressBackground = null;
        target.progressBar = null;
    }
}
