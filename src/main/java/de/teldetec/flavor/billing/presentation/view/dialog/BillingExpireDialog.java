package de.teldetec.flavor.billing.presentation.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

/**
 * Dialog built around a custom view whose cancel button closes it.
 */
public class BillingExpireDialog
extends DialogFragment {
    @BindView(R.id.dialog_billing_expire_cancel_button)
    View cancelButton;

    @SuppressLint( "InflateParams" )
    @Override
    public final Dialog onCreateDialog( final Bundle savedInstanceState ) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated without a parent because the builder attaches the view through setView.
        View view = inflater.inflate( R.layout.dialog_billing_expire, null );
        // Binds cancelButton from the inflated view; it has to precede the click listener below.
        ButterKnife.bind( this, view );

        // The cancel button dismisses the dialog; with setCancelable(true), back presses and
        // outside taps also close it.
        this.cancelButton.setOnClickListener( v -> dismiss() );

        AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
        builder.setView( view );
        builder.setCancelable( true );
        Dialog dialog = builder.create();
        //noinspection ConstantConditions
        dialog.getWindow().getDecorView().setBackgroundResource( android.R.color.transparent );
        return dialog;
    }
}
