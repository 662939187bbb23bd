/*
 * Binds the toolbar and two button fields of UserDataActivity to views looked up by id, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view.
 * Unbind works only once: it nulls the target and its three fields, and a second call throws.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class UserDataActivity_ViewBinding implements Unbinder {
    private UserDataActivity target;

    @UiThread
    public UserDataActivity_ViewBinding(UserDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDataActivity_ViewBinding(UserDataActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source, and the error message names the
        // field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
        target.buttonContactInformation = Utils.findRequiredView(source, R.id.user_data_button_contact_information, "field 'buttonContactInformation'");
        target.buttonPassword = Utils.findRequiredView(source, R.id.user_data_button_password, "field 'buttonPassword'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDataActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.buttonContactInformation = null;
        target.buttonPassword = null;
    }
}
