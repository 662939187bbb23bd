/*
 * Builds the survey prompt from an inflated layout. The start button is wired to
 * DialogClickListener kind 0 and the cancel button to FilterClickListener kind 0; these post a
 * true or false SurveyChoiceEvent, then dismiss the dialog.
 */
package app.survey;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import de.teldetec.kleinanzeigen.R;

public class StartSurveyDialog extends DialogFragment {

    public static final int DEFAULT_ARG = 0;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        // Inflated with a null parent, since setView on the builder places the content inside the
        // dialog.
        View content = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_start_survey, null);
        builder.setView(content);
        View startButton = content.findViewById(R.ViewIds.dialog_start_survey_button_start);
        startButton.setOnClickListener(new DialogClickListener(0, this));
        View cancelButton = content.findViewById(R.ViewIds.dialog_start_survey_button_cancel);
        cancelButton.setOnClickListener(new FilterClickListener(0, this));
        Dialog dialog = builder.create();
        // Touching outside closes the dialog without either button, so no SurveyChoiceEvent is
        // posted.
        boolean cancelOnTouchOutside = true;
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }
}
