/*
 * Sets the billing activity's toolbar title to the billing status string. The only constructor
 * sets showTitle to true, so run uses that string rather than the empty one.
 */
package de.teldetec.flavor.billing.presentation.view.activity;

import de.teldetec.kleinanzeigen.R;

import helpers.ToolbarHelper;

public final class ToolbarTitleRunnable
implements Runnable {
    public final BillingActivity activity;
    @SuppressWarnings( "FieldCanBeLocal" )
    public final boolean showTitle;

    public ToolbarTitleRunnable( final BillingActivity activity ) {
        this.activity = activity;
        this.showTitle = true;
    }

    @Override
    public final void run() {
        ToolbarHelper.setTitle( this.activity.toolbar, this.showTitle
          ? this.activity.getString( R.string.billing_status_toolbar_title )
          : "" );
    }
}
