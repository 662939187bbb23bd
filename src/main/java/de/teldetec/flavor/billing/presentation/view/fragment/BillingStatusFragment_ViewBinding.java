/*
 * Looks up and casts every view BillingStatusFragment uses from its root view, and nulls the same
 * fields on unbind. Each lookup goes through ButterKnife's internal Utils, which reports a missing
 * view or a view of the wrong type by the field description given with it. The target is held only
 * until unbind, and a second call throws IllegalStateException.
 */
package de.teldetec.flavor.billing.presentation.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import de.teldetec.flavor.ui.views.CircularProgressBar;
import de.teldetec.kleinanzeigen.R;

@SuppressWarnings( "UnusedDeclaration" )
public class BillingStatusFragment_ViewBinding
implements Unbinder {
    public BillingStatusFragment target;

    /**
     * The target is stored so unbind can null exactly the fields set here.
     */
    public BillingStatusFragment_ViewBinding( BillingStatusFragment target, View view ) {
        this.target = target;

        // findRequiredView fails when the id is not in the view tree, and castView fails when the
        // view is not of the requested class; both errors name the field.
        target.progressBar = Utils.castView( Utils.findRequiredView( view, R.id.billing_status_progress,
          "field 'progressBar'" ), R.id.billing_status_progress, "field 'progressBar'", CircularProgressBar.class );
        target.progressValue = Utils.castView( Utils.findRequiredView( view,
          R.id.billing_status_progress_value, "field 'progressValue'" ), R.id.billing_status_progress_value, "field 'progressValue'",
          TextView.class );
        target.progressUnit = Utils.castView( Utils.findRequiredView( view,
          R.id.billing_status_progress_unit, "field 'progressUnit'" ), R.id.billing_status_progress_unit, "field 'progressUnit'",
          TextView.class );
        target.dateFrom = Utils.castView( Utils.findRequiredView( view, R.id.billing_status_date_from,
          "field 'dateFrom'" ), R.id.billing_status_date_from, "field 'dateFrom'", TextView.class );
        target.dateTill = Utils.castView( Utils.findRequiredView( view, R.id.billing_status_date_till,
          "field 'dateTill'" ), R.id.billing_status_date_till, "field 'dateTill'", TextView.class );
        target.dateBilling = Utils.castView( Utils.findRequiredView( view,
          R.id.billing_status_date_next_billing, "field 'dateBilling'" ), R.id.billing_status_date_next_billing, "field 'dateBilling'",
          TextView.class );
        target.setupSubscriptionButton = Utils.castView( Utils.findRequiredView(
          view, R.id.billing_status_button_setup_subscription, "field 'setupSubscriptionButton'" ),
          R.id.billing_status_button_setup_subscription, "field 'setupSubscriptionButton'",
          MaterialButton.class );
        target.dateBillingCancel = Utils.castView( Utils.findRequiredView(
          view, R.id.billing_status_cancel_subscription_text, "field 'dateBillingCancel'" ),
          R.id.billing_status_cancel_subscription_text, "field 'dateBillingCancel'", TextView.class );
        target.termsText = Utils.castView( Utils.findRequiredView( view, R.id.billing_status_terms,
          "field 'termsText'" ), R.id.billing_status_terms, "field 'termsText'", TextView.class );
        // The two groups are ConstraintLayout helpers that set the visibility of all their member
        // views, which onCreateView uses to switch layouts by status.
        target.subscriptionGroup = Utils.castView( Utils.findRequiredView(
          view, R.id.billing_status_subscription_group, "field 'subscriptionGroup'" ),
          R.id.billing_status_subscription_group, "field 'subscriptionGroup'", Group.class );
        target.subscriptionCancelGroup = Utils.castView( Utils.findRequiredView(
          view, R.id.billing_status_subscription_cancel_group, "field 'subscriptionCancelGroup'" ),
          R.id.billing_status_subscription_cancel_group, "field 'subscriptionCancelGroup'", Group.class );
    }

    @Override
    public final void unbind() {
        BillingStatusFragment target = this.target;
        // A null target shows the bindings were already cleared.
        if( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        // The target is dropped before its fields are cleared, so a later call takes the error
        // path above.
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the fragment keeps no
        // references to views after unbinding.
        target.progressBar = null;
        target.progressValue = null;
        target.progressUnit = null;
        target.dateFrom = null;
        target.dateTill = null;
        target.dateBilling = null;
        target.setupSubscriptionButton = null;
        target.dateBillingCancel = null;
        target.termsText = null;
        target.subscriptionGroup = null;
        target.subscriptionCancelGroup = null;
    }
}
