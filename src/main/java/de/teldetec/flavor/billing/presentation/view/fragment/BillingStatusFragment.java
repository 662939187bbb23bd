/*
 * Displays the state of an ad-free purchase from its arguments bundle: a status, a progress value
 * with its unit, a date range and a billing date. The host context must implement
 * SubscriptionListener, because onAttach casts it and the setup button calls it. onCreateView
 * picks one of three layouts by status, then fills the progress and date views. The two show
 * methods re-read the arguments and point the same button at the subscription settings.
 */
package de.teldetec.flavor.billing.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import de.teldetec.flavor.ui.views.CircularProgressBar;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.TextUtil;

public class BillingStatusFragment
extends Fragment {
    /**
     * Implemented by the hosting activity to open the store's subscription management.
     */
    public interface SubscriptionListener {
        void openSubscriptionSettings();
    }

    /**
     * Read when the button is clicked, so the lambda uses whatever listener onAttach last stored.
     */
    public SubscriptionListener listener;

    @BindView(R.id.billing_status_progress) CircularProgressBar progressBar;
    @BindView(R.id.billing_status_progress_value) TextView            progressValue;
    @BindView(R.id.billing_status_progress_unit) TextView            progressUnit;
    @BindView(R.id.billing_status_date_from) TextView            dateFrom;
    @BindView(R.id.billing_status_date_till) TextView            dateTill;
    @BindView(R.id.billing_status_date_next_billing) TextView            dateBilling;
    @BindView(R.id.billing_status_button_setup_subscription) MaterialButton      setupSubscriptionButton;
    @BindView(R.id.billing_status_cancel_subscription_text) TextView            dateBillingCancel;
    @BindView(R.id.billing_status_terms) TextView            termsText;
    @BindView(R.id.billing_status_subscription_group) Group               subscriptionGroup;
    @BindView(R.id.billing_status_subscription_cancel_group) Group               subscriptionCancelGroup;

    @Override
    public final void onAttach( final Context context ) {
        super.onAttach( context );
        // Throws ClassCastException when the host does not implement SubscriptionListener.
        this.listener = ( SubscriptionListener )context;
    }

    @Override
    public final View onCreateView( final LayoutInflater inflater, final ViewGroup container,
                                    final Bundle savedInstanceState ) {
        View view = inflater.inflate( R.layout.fragment_billing_status, container, false );
        // Must precede the argument handling, which uses the bound views.
        ButterKnife.bind( this, view );

        Bundle arguments = getArguments();
        // Without arguments the layout is returned as inflated, and no text, progress or button is
        // set.
        if( arguments != null ) {
            // An absent status reads as 0, which hides both groups and the button.
            int status = arguments.getInt( "status" );
            switch( status ) {
                case 0:
                    this.subscriptionGroup.setVisibility( View.GONE );
                    this.subscriptionCancelGroup.setVisibility( View.GONE );
                    this.setupSubscriptionButton.setVisibility( View.GONE );
                    break;

                case 1:
                    showSubscriptionStatus();
                    break;

                case 2:
                    showCancelledStatus();
                    break;

                // Unknown statuses keep the visibility from the layout but still get the progress
                // and dates below.
                default:
                    //nop
            }

            this.progressBar.setProgress( arguments.getInt( "progress" ) );
            this.progressValue.setText( String.valueOf( arguments.getInt( "progressValue" ) ) );

            // Unit 0 means hours, 1 days, 2 months; status 1 picks the subscription wording, for
            // example status 1 with unit 1 gives the subscription days string and status 2 with
            // unit 1 the plain days string. Unit 2 always uses the subscription months string.
            int progressUnit = arguments.getInt( "progressUnit" );
            switch( progressUnit ) {
                case 0:
                    this.progressUnit.setText( status == 1
                      ? R.string.billing_status_unit_hours_subscription
                      : R.string.billing_status_unit_hours );
                    break;

                case 1:
                    this.progressUnit.setText( status == 1
                      ? R.string.billing_status_unit_days_subscription
                      : R.string.billing_status_unit_days );
                    break;

                case 2:
                    this.progressUnit.setText( R.string.billing_status_unit_months_subscription );
                    break;

                default:
                    //nop;
            }

            // Strings missing from the bundle come back as null and are passed to setText as they
            // are.
            this.dateFrom.setText( arguments.getString( "dateFrom" ) );
            this.dateTill.setText( arguments.getString( "dateTill" ) );

            // Turns the HTML terms text into clickable links in termsText.
            TextUtil.addLinksToTermsText( getActivity(), this.termsText, getString( R.string.billing_promo_terms_html ) );
        }

        return view;
    }
    /**
     * Status 1 shows the next billing date and wires the button to the subscription settings.
     */
    public final void showSubscriptionStatus() {
        // Reads the billing date from the same bundle as onCreateView; with no arguments nothing
        // changes.
        @SuppressWarnings( "ConstantConditions" ) Bundle arguments = getArguments();
        if( arguments != null ) {
            this.subscriptionCancelGroup.setVisibility( View.GONE );
            this.subscriptionGroup.setVisibility( View.VISIBLE );

            this.dateBilling.setText( arguments.getString( "dateBilling" ) );
            this.setupSubscriptionButton.setVisibility( View.VISIBLE );
            this.setupSubscriptionButton.setOnClickListener( v -> listener.openSubscriptionSettings() );
        }
    }
    /**
     * Status 2 swaps in the cancel group, formats the billing date into its text and wires the
     * same button to the subscription settings.
     */
    public final void showCancelledStatus() {
        @SuppressWarnings( "ConstantConditions" ) Bundle arguments = getArguments();
        if( arguments != null ) {
            this.subscriptionGroup.setVisibility( View.GONE );
            this.subscriptionCancelGroup.setVisibility( View.VISIBLE );

            // The billing date is inserted into a format string instead of being set directly as
            // in status 1.
            this.dateBillingCancel.setText( getString( R.string.billing_status_cancel_subscription_format,
              arguments.getString( "dateBilling" ) ) );
            this.setupSubscriptionButton.setVisibility( View.VISIBLE );
            this.setupSubscriptionButton.setOnClickListener( v -> listener.openSubscriptionSettings() );
        }
    }
}
