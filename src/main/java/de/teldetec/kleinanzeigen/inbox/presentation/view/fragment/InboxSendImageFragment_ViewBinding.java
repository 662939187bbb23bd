/*
 * Binds the four views of InboxSendImageFragment and attaches debounced listeners that call
 * onClickSend and onClickCancel. Unbind clears the fields and detaches both listeners.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class InboxSendImageFragment_ViewBinding implements Unbinder {
  public InboxSendImageFragment target;

  /**
   * Kept so unbind can remove the listener after the fragment's own field is cleared.
   */
  public View viewSend;

  public View viewCancel;

  public InboxSendImageFragment_ViewBinding(final InboxSendImageFragment target, View source) {
    this.target = target;

    target.etMessage = Utils.castView(Utils.findRequiredView(source, R.id.et_message, "field 'etMessage'"), R.id.et_message, "field 'etMessage'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClickSend'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    viewSend = view;
    view.setOnClickListener(new SendClickListener(target));
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new CancelClickListener(target));
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    InboxSendImageFragment target = this.target;
    // Unbinding twice throws, so each bind must be undone exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSend = null;
    target.btnCancel = null;
    target.etMessage = null;
    target.progressBar = null;

    // Removing the listeners drops their references to the fragment held by the views.
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
