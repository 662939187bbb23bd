/*
 * Shows a dismissible confirmation dialog after a purchase, putting a date passed in the fragment
 * arguments into its info text. onCreateDialog inflates the layout, binds the views, makes the OK
 * button dismiss the dialog and wraps the view in an AlertDialog.
 */
package de.teldetec.flavor.billing.presentation.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

public class BillingSuccessDialog extends DialogFragment {

  @BindView(R.id.dialog_billing_success_ok_button)
  public View okButton;

  @BindView(R.id.dialog_billing_success_info)
  public TextView infoText;

  @Override
  @SuppressLint("InflateParams")
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    // No parent is passed because AlertDialog supplies the container once setView attaches this
    // view.
    final View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_billing_success, null);
    ButterKnife.bind(this, view);
    okButton.setOnClickListener(this::onOkButtonClick);
    // Without arguments the format receives an empty string in place of the date.
    infoText.setText(getString(R.string.billing_success_info_format, getArguments() != null ? getArguments().getString("BillingSuccess.date") : ""));
    final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
    builder.setView(view);
    builder.setCancelable(true);
    final Dialog dialog = builder.create();
    // Clearing the window background lets the inflated layout's own edges show instead of the
    // default dialog frame.
    dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
    return dialog;
  }

  public void onOkButtonClick(final View v) {
    dismiss();
  }

}
