/*
 * Binds the views of ContactActivity's layout to that activity's fields and clears them again. The
 * constructor finds each view by id inside a source view, which defaults to the window's decor
 * view, checks its type and stores it on the target. unbind later nulls the same fields so the
 * activity no longer holds the views. The bound target is the only shared state, and unbind may
 * run only once after construction.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;

public class ContactActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the bindings as released,
     * which makes a second unbind fail.
     */
    private ContactActivity target;

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target) {
        // The decor view contains the whole window hierarchy, so views of the activity's content
        // are found there; the content must already be set when this runs, or the required lookups
        // below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field when the id is
        // missing from the source. The AsType variant also checks that the view has the stated
        // class, so a layout change shows up here rather than as a null later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
        target.textEditEmail = Utils.findRequiredViewAsType(source, R.id.contacts_text_edit_email, "field 'textEditEmail'", TextInputEditText.class);
        target.emailVerifiedGroup = Utils.findRequiredViewAsType(source, R.id.contacts_email_verified_group, "field 'emailVerifiedGroup'", Group.class);
        target.textEditNickname = Utils.findRequiredViewAsType(source, R.id.contacts_text_edit_nickname, "field 'textEditNickname'", TextInputEditText.class);
        target.textInputPhone = Utils.findRequiredViewAsType(source, R.id.contacts_text_input_phone, "field 'textInputPhone'", TextInputLayout.class);
        target.textEditPhone = Utils.findRequiredViewAsType(source, R.id.contacts_text_edit_phone, "field 'textEditPhone'", TextInputEditText.class);
        target.phoneVerifiedGroup = Utils.findRequiredViewAsType(source, R.id.contacts_phone_verified_group, "field 'phoneVerifiedGroup'", Group.class);
        // buttonVerifyPhone, buttonSave and buttonFindLocation are bound as plain View, so any
        // widget type under those ids is accepted.
        target.buttonVerifyPhone = Utils.findRequiredView(source, R.id.contacts_button_verify_phone, "field 'buttonVerifyPhone'");
        target.textInputAddress = Utils.findRequiredViewAsType(source, R.id.contacts_text_input_address, "field 'textInputAddress'", TextInputLayout.class);
        target.textAutoCompleteAddress = Utils.findRequiredViewAsType(source, R.id.contacts_text_edit_address, "field 'textAutoCompleteAddress'", AppCompatAutoCompleteTextView.class);
        target.buttonSave = Utils.findRequiredView(source, R.id.contacts_button_action_set, "field 'buttonSave'");
        target.buttonFindLocation = Utils.findRequiredView(source, R.id.contacts_button_find_location, "field 'buttonFindLocation'");
        target.progressbarFindLocation = Utils.findRequiredViewAsType(source, R.id.contacts_progressbar_find_location, "field 'progressbarFindLocation'", ProgressBar.class);
        target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.contacts_spinner_country, "field 'spinnerCountry'", AppCompatSpinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before the views are cleared makes a repeated call hit the null check
        // above and throw instead of clearing twice.
        this.target = null;

        target.toolbar = null;
        target.textEditEmail = null;
        target.emailVerifiedGroup = null;
        target.textEditNickname = null;
        target.textInputPhone = null;
        target.textEditPhone = null;
        target.phoneVerifiedGroup = null;
        target.buttonVerifyPhone = null;
        target.textInputAddress = null;
        target.textAutoCompleteAddress = null;
        target.buttonSave = null;
        target.buttonFindLocation = null;
        target.progressbarFindLocation = null;
        target.spinnerCountry = null;
    }
}
