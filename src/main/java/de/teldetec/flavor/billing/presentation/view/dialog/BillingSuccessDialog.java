package de.teldetec.flavor.billing.presentation.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import b.b.k.h_2;
import b.m.a.c_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

/**
 * Dialog shown after a completed purchase. Its text includes the date passed under the
 * "BillingSuccess.date" argument.
 */
public class BillingSuccessDialog extends c_2 {

  @BindView
  public View okButton;

  @BindView
  public TextView infoText;

  @Override
  @SuppressLint("InflateParams")
  public Dialog R(final Bundle savedInstanceState) {
    // The view is inflated with no parent because the dialog does not exist yet. This is why the
    // inflate lint warning is suppressed.
    final View view = J().getLayoutInflater().inflate(R.layout.dialog_billing_success, null);
    ButterKnife.bind(this, view);
    okButton.setOnClickListener(this::onOkButtonClick);
    // If there are no arguments, the date is an empty string.
    infoText.setText(getString(R.string.billing_success_info_format, getArguments() != null ? getArguments().getString("BillingSuccess.date") : ""));
    final h_2.a_2 builder = new h_2.a_2(J());
    builder.f(view);
    builder.a.m = true;
    final Dialog dialog = builder.a();
    // A transparent decor background lets the layout's own background and shape show.
    dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
    return dialog;
  }

  public void onOkButtonClick(final View v) {
    O(false, false);
  }

}
