/*
 * Asks whether the user likes the app and branches on the answer. onCreate has the component from
 * ComponentInstance fill prefHelper and analytics, which onCreateDialog and the button handlers
 * then use, so the fragment lifecycle running onCreate before onCreateDialog is what keeps those
 * fields set in time. onCreateDialog inflates the layout, wires the two buttons and tracks an
 * overlay event each time the dialog is built.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import javax.inject.Inject;

/**
 * Dialog used for asking the user whether he likes the App or not; a like opens the rate dialog, a dislike the feedback e-mail
 */
public class RateChooserDialog extends DialogFragment {

    public static final String TAG = RateChooserDialog.class.getSimpleName();

    @Inject
    PreferenceHelper prefHelper;
    @Inject
    Analytics analytics;

    public RateChooserDialog() {
        //NEEDED!
    }

    public static RateChooserDialog newInstance() {
        return new RateChooserDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_rate_chooser, null);
        initUi(v);
        builder.setView(v);
        AlertDialog dialog = builder.create();
        // Tapping outside dismisses the dialog without either tracked choice.
        dialog.setCanceledOnTouchOutside(true);
        analytics.trackEvent("Customer", "Rate App Overlay", "");
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentInstance.getComponent().inject(this);
    }

    private void initUi(View v) {
        Button btnLike = (Button) v.findViewById(R.id.dialog_rate_chooser_btn_like);
        Button btnDislike = (Button) v.findViewById(R.id.dialog_rate_chooser_btn_dislike);

        // Liking opens RateDialog through the activity's fragment manager before dismissing this
        // one; unlike the dislike path it leaves the rate-chooser preference untouched.
        btnLike.setOnClickListener(v1 -> {
            analytics.trackEvent("Customer", "Like App", "");
            RateDialog.newInstance().show(getActivity().getSupportFragmentManager(), RateDialog.TAG);
            dismiss();
        });

        btnDislike.setOnClickListener(v12 -> {
            analytics.trackEvent("Customer", "Dislike App", "");
            // Records that the chooser was shown before leaving for the feedback e-mail.
            prefHelper.setRateChooserShown(true);
            startActivity(TeldetecHelper.getFeedbackEmailIntent(getActivity()));
            dismiss();
        });

    }
}
