package de.teldetec.kleinanzeigen.profile.presentation.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

/**
 * Promo dialog asking the user to verify a phone number.
 */

public class VerifyPromoDialog extends DialogFragment {

    /**
     * Told when the user chooses to verify now; "later" only closes the dialog.
     */
    public interface VerifyPromoCallback {
        void onVerifyClick();
    }

    @BindView(R.id.dialog_verify_phone_promo_new_phone_info)
    TextView newPhoneInfo;

    @BindView(R.id.dialog_verify_phone_promo_later_button)
    View laterButton;

    @BindView(R.id.dialog_verify_phone_promo_verify_button)
    View verifyButton;

    public VerifyPromoCallback listener;

    @Override
    @SuppressLint("InflateParams")
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // build the content view
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // A dialog's content view has no parent yet, so it is inflated with null; that is why the
        // InflateParams lint check is suppressed.
        View contentView = inflater.inflate(R.layout.dialog_verify_phone_promo, null);
        ButterKnife.bind(this, contentView);

        // set the phone number info.
        String phoneNumber = null;
        // Without arguments the number stays null and the info line is hidden.
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("VerifyPromoDialog.phoneNumber");
        }

        // TextUtils.isEmpty treats null and "" alike, so both hide the info line.
        if (TextUtils.isEmpty(phoneNumber)) {
            newPhoneInfo.setVisibility(View.GONE);
        } else {
            String infoText = getString(R.string.settings_verify_promo_new_phone_format_html, phoneNumber);
            // The format string carries HTML markup, so it is parsed into styled text instead of
            // showing literal tags.
            newPhoneInfo.setText(Html.fromHtml(infoText));
            newPhoneInfo.setVisibility(View.VISIBLE);
        }

        // set click listeners
        laterButton.setOnClickListener(v -> dismiss());

        verifyButton.setOnClickListener(v -> {
            // With no listener nothing is started, but the dialog is still dismissed.
            if (listener != null) {
                listener.onVerifyClick();
            }
            dismiss();
        });

        // build dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(contentView);
        builder.setCancelable(true);
        Dialog dialog = builder.create();

        // transparent background behind the custom layout
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        return dialog;
    }
}
