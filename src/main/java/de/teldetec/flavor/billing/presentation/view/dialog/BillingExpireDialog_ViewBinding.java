/*
 * Assigns BillingExpireDialog's cancel button from the dialog's inflated view and clears it again
 * on unbind; a second unbind throws.
 */
package de.teldetec.flavor.billing.presentation.view.dialog;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

@SuppressWarnings( "UnusedDeclaration" )
public class BillingExpireDialog_ViewBinding
implements Unbinder {
    public BillingExpireDialog target;

    public BillingExpireDialog_ViewBinding( BillingExpireDialog target, View view ) {
        this.target = target;

        target.cancelButton = Utils.findRequiredView( view, R.id.dialog_billing_expire_cancel_button,
          "field 'cancelButton'" );
    }

    @Override
    public final void unbind() {
        BillingExpireDialog target = this.target;
        // A null target means the bindings were already cleared once.
        if( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.cancelButton = null;
    }
}
