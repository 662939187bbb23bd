/*
 * Checks the saved search name again after each edit, but only once the dialog's submitted flag is
 * set. A trimmed empty name puts the error on the input layout, and any other name clears it.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.text.Editable;
import android.text.TextUtils;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.DefaultTextWatcher;

/**
 * Displays an error to the user if the input is empty
 */
public final class SavedSearchNameTextWatcher extends DefaultTextWatcher {

  public final EnterSavedSearchNameDialog dialog;

  public SavedSearchNameTextWatcher(EnterSavedSearchNameDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Before the first submit no error is shown, so an empty field is not flagged while the user
    // is still typing.
    if (dialog.submitted) {
      String newName = dialog.textEditName.getText().toString().trim();
      if (TextUtils.isEmpty(newName)) {
        dialog.textInputLayout.setError(dialog.getString(R.string.save_search_dialog_enter_name_error_name_empty));
      } else {
        dialog.textInputLayout.setError(null);
      }
    }
  }

}
