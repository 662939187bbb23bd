/*
 * Assigns the nickname input layout and edit field of EnterNicknameDialog by id and clears them on
 * unbind. A missing view or wrong type fails at bind time, and a second unbind throws
 * IllegalStateException.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;
import butterknife.internal.Utils;

public class EnterNicknameDialog_ViewBinding implements Unbinder {
  public EnterNicknameDialog target;

  public EnterNicknameDialog_ViewBinding(EnterNicknameDialog target, View source) {
    this.target = target;

    target.textInputNickname = Utils.castView(Utils.findRequiredView(source, R.id.dialog_nickname_text_input, "field 'textInputNickname'"), R.id.dialog_nickname_text_input, "field 'textInputNickname'", TextInputLayout.class);
    target.textEditNickname = Utils.castView(Utils.findRequiredView(source, R.id.dialog_nickname_text_edit, "field 'textEditNickname'"), R.id.dialog_nickname_text_edit, "field 'textEditNickname'", TextInputEditText.class);
  }

  @Override
  public final void unbind() {
    EnterNicknameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputNickname = null;
    target.textEditNickname = null;
  }
}
