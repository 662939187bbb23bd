/*
 * Checks the nickname typed into an EnterNicknameDialog when the clicked view is pressed. Empty
 * input puts an error on the input layout and leaves the AlertDialog open. Otherwise the nickname
 * goes to the dialog's listener.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import de.teldetec.kleinanzeigen.R;

public final class EnterNicknameClickListener implements View.OnClickListener {

  public final EnterNicknameDialog fragment;
  public final AlertDialog dialog;

  public EnterNicknameClickListener(EnterNicknameDialog fragment, AlertDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    EnterNicknameDialog d = fragment;
    // Because the text is trimmed first, input made only of spaces counts as empty and gets the
    // error.
    String nickname = d.textEditNickname.getText().toString().trim();
    if (TextUtils.isEmpty(nickname)) {
      d.textInputNickname.setError(d.getString(R.string.addetail_dialog_nickname_error_empty));
    } else {
      // The listener stores and shows the nickname before the dialog is dismissed.
      d.listener.onNicknameEntered(nickname);
      dialog.dismiss();
    }
  }

}
