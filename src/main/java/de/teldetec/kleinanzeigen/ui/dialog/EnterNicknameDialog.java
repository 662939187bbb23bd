/*
 * Asks for a nickname in an AlertDialog, optionally pre-filled from the username argument and
 * labelled save or send depending on edit mode. The positive button is created without a listener,
 * and onResume then replaces its click handler with EnterNicknameClickListener, so the click no
 * longer goes through AlertDialog's automatic dismiss. NicknameListener is the callback type
 * exposed through the public listener field.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;

public class EnterNicknameDialog extends DialogFragment {

    @BindView(R.id.dialog_nickname_text_edit)
    TextInputEditText textEditNickname;
    @BindView(R.id.dialog_nickname_text_input)
    TextInputLayout textInputNickname;

    public NicknameListener listener;

    @SuppressLint("InflateParams")
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View content = inflater.inflate(R.layout.dialog_enter_nickname, null);
        ButterKnife.bind(this, content);

        // getArguments() must be set; an empty or missing username leaves the field blank.
        String titleUsername = getArguments().getString("EnterNicknameDialog.username");
        if (!TextUtils.isEmpty(titleUsername)) {
            textEditNickname.setText(titleUsername);
        }

        builder.setView(content);
        // A missing editMode reads as false, so the button says send.
        boolean isEditMode = getArguments().getBoolean("EnterNicknameDialog.editMode");
        int title = isEditMode ? R.string.addetail_dialog_nickname_button_save : R.string.common_button_send;
        // A null listener here only creates the button; its real handler is attached in onResume.
        builder.setPositiveButton(title, null);

        Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The dialog is shown by onResume, so getButton returns the real positive button.
        AlertDialog dialog = (AlertDialog) getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and then there is nothing to
        // style.
        if (dialog != null) {
            int color = getContext().getResources().getColor(R.color.colorButtonBlue);
            Button vB = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            vB.setTextColor(color);
            // Setting the button's own click listener bypasses the dismiss AlertDialog does on a
            // positive click, so the handler decides when to close.
            vB.setOnClickListener(new EnterNicknameClickListener(this, dialog));
        }
    }

    public interface NicknameListener {
        void onNicknameEntered(String nickname);
    }
}
