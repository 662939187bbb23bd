/*
 * Shows the too-many-attempts message. The layout is inflated and bound, then the phone number
 * from the arguments and a fixed maximum of 10 are formatted into an HTML string resource and
 * rendered into the bound text view.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

public class ErrorAttemptsFragment extends Fragment {
    @BindView(R.id.phone_verification_code_error_attempts)
    TextView errorMessageText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_verification_code_error_attempts, container, false);
        // This must run before errorMessageText is used below, because it is what fills that
        // field.
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        // Without arguments the text view keeps whatever text the layout gives it.
        if (arguments != null) {
            String phoneNumber = arguments.getString("phoneNumberKey");
            long errorAttemptsMaximum = 10L;
            String message = this.getString(R.string.phone_verification_code_message_error_attempts_format_html, phoneNumber, errorAttemptsMaximum);
            // fromHtml turns the markup in the formatted resource into styled text.
            errorMessageText.setText(Html.fromHtml(message));
        }
        return view;
    }
}
