package de.teldetec.kleinanzeigen.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;

import o2.c_2;

/**
 * Assigns the dialog's text input layout and name field from the inflated view; unbind clears both
 * again.
 */
public class EnterSavedSearchNameDialog_ViewBinding implements Unbinder {
  public EnterSavedSearchNameDialog target;

  public EnterSavedSearchNameDialog_ViewBinding(EnterSavedSearchNameDialog target, View source) {
    this.target = target;

    target.textInputLayout = c_2.a(c_2.b(R.id.dialog_enter_saved_search_text_input, source, "field 'textInputLayout'"), R.id.dialog_enter_saved_search_text_input, "field 'textInputLayout'", TextInputLayout.class);
    target.textEditName = c_2.a(c_2.b(R.id.dialog_enter_saved_search_text_edit, source, "field 'textEditName'"), R.id.dialog_enter_saved_search_text_edit, "field 'textEditName'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    EnterSavedSearchNameDialog target = this.target;
    // Unbind can run only once per binding; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputLayout = null;
    target.textEditName = null;
  }
}
