package de.teldetec.kleinanzeigen.ui.dialog;

import de.greenrobot.event.EventBus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.event.SavedSearchNameEvent;

/**
 * Asks for a name for a saved search, prefilled from KEY_INIT_NAME when one is given.
 */
public class EnterSavedSearchNameDialog extends DialogFragment {

    @BindView(R.id.dialog_enter_saved_search_text_edit)
    TextInputEditText textEditName;
    @BindView(R.id.dialog_enter_saved_search_text_input)
    TextInputLayout textInputLayout;

    /**
     * Set on the first submit attempt; from then on the text watcher checks the name.
     */
    public boolean submitted;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View content = inflater.inflate(R.layout.dialog_enter_saved_search_name, null);
        ButterKnife.bind(this, content);
        builder.setView(content);

        View setButton = content.findViewById(R.id.dialog_enter_saved_search_button_set);
        setButton.setOnClickListener(v -> validateAndSubmit(this));

        View cancelButton = content.findViewById(R.id.dialog_enter_saved_search_button_cancel);
        cancelButton.setOnClickListener(v -> {
            EventBus.getDefault().post(new SavedSearchNameEvent(SavedSearchNameEvent.ENTER_MODE_CANCEL, null));
            dismiss();
        });

        Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        textEditName.requestFocus();
        if (getArguments() != null) {
            String name = getArguments().getString(KEY_INIT_NAME);
            if (!TextUtils.isEmpty(name)) {
                textEditName.setText(name);
                // Puts the cursor after the prefilled name. If that index is out of range, the
                // exception is ignored and the cursor stays where it is.
                try {
                    textEditName.setSelection(textEditName.length());
                }
                catch (IndexOutOfBoundsException ignored) {}
            }
        }

        // Added after the prefill, so setting the initial text does not trigger the watcher.
        textEditName.addTextChangedListener(new SavedSearchNameTextWatcher(this));

        return alertDialog;
    }

    /**
     * The name is trimmed, and a blank name shows an error while the dialog stays open. The name
     * counts as automatic when it equals the initial name and as the user's when it is new or
     * changed. For example,
     * initial "Bikes" and input " Bikes " is automatic, and "bikes" the user's because the
     * comparison is case-sensitive. Without an initial name it is always the user's.
     */
    public static void validateAndSubmit(EnterSavedSearchNameDialog dialog) {
        dialog.submitted = true;
        String initName = dialog.getArguments() == null ? null : dialog.getArguments().getString(KEY_INIT_NAME);
        String name = dialog.textEditName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            dialog.textInputLayout.setError(dialog.getString(R.string.save_search_dialog_enter_name_error_name_empty));
        }
        else {
            int mode = name.equals(initName) ? SavedSearchNameEvent.ENTER_MODE_AUTO : SavedSearchNameEvent.ENTER_MODE_USER;
            EventBus.getDefault().post(new SavedSearchNameEvent(mode, name));
            dialog.dismiss();
        }
    }

    private static final String KEY_INIT_NAME = "init_name";
    public static final int     DEFAULT_INDEX = 0;
}
