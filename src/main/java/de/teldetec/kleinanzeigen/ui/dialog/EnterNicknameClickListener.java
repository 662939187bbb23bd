package de.teldetec.kleinanzeigen.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;

import nickname.NicknameListener;

import app.profile.settings.ContactSettingsPresenter;

public final class EnterNicknameClickListener implements View.OnClickListener {

  public final EnterNicknameDialog fragment;
  public final androidx.appcompat.app.b_2 dialog;

  public EnterNicknameClickListener(EnterNicknameDialog fragment, androidx.appcompat.app.b_2 dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    EnterNicknameDialog d = fragment;
    // Trimmed, so whitespace-only input counts as empty and keeps the dialog open with an error.
    String nickname = d.textEditNickname.getText().toString().trim();
    if (TextUtils.isEmpty(nickname)) {
      d.textInputNickname.setError(d.getString(R.string.addetail_dialog_nickname_error_empty));
    } else {
      // The dialog's listener must be a NicknameListener whose activity is a SettingsActivity,
      // otherwise these casts throw.
      ContactSettingsPresenter presenter =
          ((SettingsActivity) ((NicknameListener) d.listener).activity).contactSettingsPresenter;
      // Stored before showing the nickname and dismissing the dialog.
      presenter.preferenceStore.getPreferences().edit().putString("contactLastNickname", nickname).apply();
      presenter.showNickname(nickname);
      dialog.dismiss();
    }
  }

}
