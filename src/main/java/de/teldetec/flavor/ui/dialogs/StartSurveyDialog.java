/*
 * Asks the user whether to start a survey and reports the answer as a
 * MainPresenter.SurveyDialogResultEvent on the default EventBus: true for the start button, false
 * for cancel. Each button posts first and then dismisses the dialog.
 */
package de.teldetec.flavor.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.main.presentation.presenter.MainPresenter;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.dialog.RateDialog;

public class StartSurveyDialog extends DialogFragment {

    public static final String TAG = RateDialog.class.getSimpleName();

    /**
     * Creates a new instance of the StartSurveyDialog class.
     * @return a new instance of the StartSurveyDialog class.
     */
    public static StartSurveyDialog newInstance() {
        StartSurveyDialog dialog = new StartSurveyDialog();
        Bundle args = new Bundle();
        // The bundle stays empty; the dialog reads no arguments.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // A null parent is needed because AlertDialog supplies the container itself; the
        // annotation silences lint's warning about that.
        @SuppressLint("InflateParams")
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_start_survey, null);
        builder.setView(v);

        v.findViewById(R.id.dialog_start_survey_button_start).setOnClickListener(v1 -> {
            MainPresenter.SurveyDialogResultEvent event = new MainPresenter.SurveyDialogResultEvent(true);
            // Posting goes to whatever subscribers are registered on the default bus at this
            // moment.
            EventBus.getDefault().post(event);
            getDialog().dismiss();
        });


        v.findViewById(R.id.dialog_start_survey_button_cancel).setOnClickListener(v1 -> {
            MainPresenter.SurveyDialogResultEvent event = new MainPresenter.SurveyDialogResultEvent(false);
            EventBus.getDefault().post(event);
            getDialog().dismiss();
        });

        AlertDialog dialog = builder.create();
        // Touching outside cancels the dialog without posting any event, so subscribers receive
        // neither true nor false in that case.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
