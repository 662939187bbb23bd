/*
 * Shows the request screen. From its arguments it picks the mobile or landline type text, puts the
 * phone number into an HTML message and wires the request button to the host's onStartRequest.
 * onAttach sets the listener before onCreateView runs, and the button's click handler relies on
 * that.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment;

import android.content.Context;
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
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.CodeRequestListener;

public class CodeRequestFragment extends Fragment {

    // Views
    @BindView(R.id.phone_verification_code_request_text_type)
    TextView typeText;

    @BindView(R.id.phone_verification_code_request_text_phone)
    TextView phoneText;

    @BindView(R.id.phone_verification_code_button_request)
    View requestButton;

    // Listener
    public CodeRequestListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CodeRequestListener, or this cast throws
        // ClassCastException.
        listener = (CodeRequestListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_verification_code_request, container, false);

        ButterKnife.bind(this, view);

        Bundle arguments = getArguments();

        // Without arguments the texts keep their layout values and the button gets no click
        // listener, so tapping it does nothing.
        if (arguments != null) {

            // verification type
            boolean isMobile = arguments.getBoolean("isTypeMobileKey");
            // getBoolean returns false when the key is absent, so a missing flag shows the
            // landline text.
            typeText.setText(isMobile ? R.string.phone_verification_code_message_request_type_mobile : R.string.phone_verification_code_message_request_type_landline);

            // phone number
            String phoneMessage    = getString(R.string.phone_verification_code_message_request_phone_html,
                    arguments.getString("phoneNumberKey"));

            // getString fills the number into the resource format first, then Html.fromHtml turns
            // the whole string into styled text.
            phoneText.setText(Html.fromHtml(phoneMessage));

            requestButton.setOnClickListener(v -> listener.onStartRequest());
        }

        return view;
    }
}
