package de.teldetec.flavor.billing.presentation.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import ui.clicks.misc.MiscClickListener;

import de.teldetec.kleinanzeigen.R;

/**
 * Dialog built around a custom view whose cancel button is handled by MiscClickListener ordinal 0.
 */
public class BillingExpireDialog
extends DialogFragment {
    @BindView
    View cancelButton;

    @SuppressLint( "InflateParams" )
    @Override
    public final Dialog onCreateDialog( final Bundle savedInstanceState ) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The view is inflated without a parent because the alert dialog supplies the container.
        View view = inflater.inflate( R.layout.dialog_billing_expire, null );
        // Binding must happen before the listener is set, otherwise cancelButton is still null.
        ButterKnife.bind( this, view );

        this.cancelButton.setOnClickListener( new MiscClickListener( 0, this ) );

        AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
        AlertController.AlertParams params = builder.a;
        params.o = view;
        params.k = true;
        Dialog dialog = builder.a();
        //noinspection ConstantConditions
        dialog.getWindow().getDecorView().setBackgroundResource( android.R.color.transparent );
        return dialog;
    }
}
