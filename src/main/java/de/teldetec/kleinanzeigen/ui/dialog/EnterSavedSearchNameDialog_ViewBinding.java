/*
 * Binds EnterSavedSearchNameDialog's input layout and its edit field to views found by ID in the
 * given source view. A missing view or a view of the wrong type makes the constructor throw, and
 * unbind later clears both fields.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class EnterSavedSearchNameDialog_ViewBinding implements Unbinder {
  public EnterSavedSearchNameDialog target;

  public EnterSavedSearchNameDialog_ViewBinding(EnterSavedSearchNameDialog target, View source) {
    this.target = target;

    target.textInputLayout = Utils.castView(Utils.findRequiredView(source, R.id.dialog_enter_saved_search_text_input, "field 'textInputLayout'"), R.id.dialog_enter_saved_search_text_input, "field 'textInputLayout'", TextInputLayout.class);
    target.textEditName = Utils.castView(Utils.findRequiredView(source, R.id.dialog_enter_saved_search_text_edit, "field 'textEditName'"), R.id.dialog_enter_saved_search_text_edit, "field 'textEditName'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    EnterSavedSearchNameDialog target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind call throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputLayout = null;
    target.textEditName = null;
  }
}
