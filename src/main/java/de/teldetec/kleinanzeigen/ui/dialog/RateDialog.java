/*
 * Shows a three-button prompt asking the user to rate the app, built from the dialog_rate layout.
 * onCreate injects the analytics and preference helpers through the app component, and only then
 * does onCreateDialog inflate the view and give each button its own listener. Every button logs an
 * analytics event and dismisses the dialog. "Rate now" also opens the app store, "now" and "never"
 * both call setRateChooserShown(true), and "later" leaves preferences untouched.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import javax.inject.Inject;

public class RateDialog extends DialogFragment {

    public static final String TAG = RateDialog.class.getSimpleName();

    /**
     * Both fields are null until onCreate runs injection; the click listeners rely on that having
     * happened before the dialog is shown.
     */
    @Inject
    Analytics analytics;
    @Inject
    PreferenceHelper prefHelper;

    /**
     * No arguments bundle is set, since the dialog takes no parameters.
     */
    public static RateDialog newInstance() {
        RateDialog f = new RateDialog();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting here rather than in a constructor also covers instances the framework
        // recreates through the no-argument constructor.
        ComponentInstance.getComponent().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Null parent because the AlertDialog supplies the container the view is placed in.
        View view = inflater.inflate(R.layout.dialog_rate, null);
        initUi(view);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        // Tapping outside closes the dialog without running any listener, so nothing is tracked
        // and no preference is written.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void initUi(View v) {
        final Button btnRateNow = (Button) v.findViewById(R.id.dialog_rate_btn_rate);
        final Button btnRateLater = (Button) v.findViewById(R.id.dialog_rate_btn_later);
        final Button btnRateNever = (Button) v.findViewById(R.id.dialog_rate_btn_never);
        btnRateNow.setOnClickListener(new RateNowListener());
        btnRateLater.setOnClickListener(new RateLaterListener());
        btnRateNever.setOnClickListener(new RateNeverListener());
    }

    /**
     * Shares the preference write with "rate now" but opens no store page.
     */
    private class RateNeverListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            analytics.trackEvent("Customer", "Rate App never", "");
            prefHelper.setRateChooserShown(true);
            dismiss();
        }
    }

    /**
     * The only button that leaves the preference helper untouched, so the prompt's shown flag
     * stays as it was.
     */
    private class RateLaterListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            analytics.trackEvent("Customer", "Rate App later", "");
            dismiss();
        }
    }

    private class RateNowListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            analytics.trackEvent("Customer", "Rate App", "");
            // Runs before dismiss(), while getActivity() still returns the attached activity.
            TeldetecHelper.openAppStore(getActivity());
            prefHelper.setRateChooserShown(true);
            dismiss();
        }
    }
}
