/*
 * Connects the layout views of ChangePasswordActivity to its @BindView fields and later detaches
 * them. ButterKnife.bind(this) in the activity's onCreate creates this binding, and must run after
 * setContentView because the views are looked up in the inflated layout. The constructor assigns
 * every field at once, and the binding is returned as the Unbinder that the activity keeps. The
 * activity's onDestroy cancels its password request before calling unbind, so the request
 * callbacks stop before the fields they use are set to null.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding implements Unbinder
{
    public ChangePasswordActivity target;

    /**
     * Each lookup uses findRequiredView, which throws when the id is absent from the layout, and
     * castView, which throws when the found view is not of the field's type. The quoted field name
     * goes into that error message. When an activity is bound, the source is the window's decor
     * view.
     */
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity viewArg, View source)
    {
        this.target = viewArg;

        viewArg.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar,
                "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
        viewArg.textPasswordDescription = Utils.castView(Utils.findRequiredView(source, R.id.change_password_description,
                "field 'textPasswordDescription'"), R.id.change_password_description, "field 'textPasswordDescription'", TextView.class);
        viewArg.textInputPasswordNewFirst = Utils.castView(Utils.findRequiredView(source, R.id.change_password_text_input_password_new_first,
                "field 'textInputPasswordNewFirst'"), R.id.change_password_text_input_password_new_first, "field 'textInputPasswordNewFirst'", TextInputLayout.class);
        viewArg.textEditPasswordNewFirst = Utils.castView(Utils.findRequiredView(source, R.id.change_password_text_edit_password_new_first,
                "field 'textEditPasswordNewFirst'"), R.id.change_password_text_edit_password_new_first, "field 'textEditPasswordNewFirst'", TextInputEditText.class);
        viewArg.buttonPasswordNewFirstChangeVisible = Utils.castView(Utils.findRequiredView(source, R.id.change_password_button_password_new_first_visible,
                "field 'buttonPasswordNewFirstChangeVisible'"), R.id.change_password_button_password_new_first_visible, "field 'buttonPasswordNewFirstChangeVisible'", ImageButton.class);
        viewArg.textInputPasswordNewSecond = Utils.castView(Utils.findRequiredView(source, R.id.change_password_text_input_password_new_second,
                "field 'textInputPasswordNewSecond'"), R.id.change_password_text_input_password_new_second, "field 'textInputPasswordNewSecond'", TextInputLayout.class);
        viewArg.textEditPasswordNewSecond = Utils.castView(Utils.findRequiredView(source, R.id.change_password_text_edit_password_new_second,
                "field 'textEditPasswordNewSecond'"), R.id.change_password_text_edit_password_new_second, "field 'textEditPasswordNewSecond'", TextInputEditText.class);
        viewArg.buttonPasswordNewSecondChangeVisible = Utils.castView(Utils.findRequiredView(source, R.id.change_password_button_password_new_second_visible,
                "field 'buttonPasswordNewSecondChangeVisible'"), R.id.change_password_button_password_new_second_visible, "field 'buttonPasswordNewSecondChangeVisible'", ImageButton.class);
        // buttonSet is declared as a plain View, so no cast is made and a view of any type with
        // this id is accepted.
        viewArg.buttonSet = Utils.findRequiredView(source, R.id.change_password_button_action_set, "field 'buttonSet'");
        viewArg.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.change_password_progress_bar,
                "field 'progressBar'"), R.id.change_password_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    /**
     * Sets every bound field to null, so the activity no longer holds its views once it is
     * destroyed.
     */
    @Override
    public final void unbind()
    {
        ChangePasswordActivity viewArg = this.target;
        // A second call finds target already null and throws, so unbind may run only once per
        // binding.
        if (viewArg == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the binding also drops its own reference to the
        // activity.
        this.target = null;

        viewArg.toolbar = null;
        viewArg.textPasswordDescription = null;
        viewArg.textInputPasswordNewFirst = null;
        viewArg.textEditPasswordNewFirst = null;
        viewArg.buttonPasswordNewFirstChangeVisible = null;
        viewArg.textInputPasswordNewSecond = null;
        viewArg.textEditPasswordNewSecond = null;
        viewArg.buttonPasswordNewSecondChangeVisible = null;
        viewArg.buttonSet = null;
        viewArg.progressBar = null;
    }
}
