/*
 * A ButterKnife binding for PopupMessageDialog: the constructor looks up each view by id inside
 * source and stores it in the matching field of target. Views held as plain View fields are
 * assigned directly, and the rest go through castView to their declared type. unbind clears the
 * same fields and the target reference, so a later access from the dialog sees null.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class PopupMessageDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    public PopupMessageDialog target;

    /**
     * findRequiredView throws if the id is not in source, and castView throws if the view has
     * another type. The quoted field name only appears in those error messages.
     */
    public PopupMessageDialog_ViewBinding(PopupMessageDialog target, View source) {
        this.target = target;
        // sendMessageButton, progressBackground and progressBar are declared as View, so they need
        // no cast.
        target.sendMessageButton = Utils.findRequiredView(source, R.id.menu_sheet_addetail_button_send_message, "field 'sendMessageButton'");
        target.messageInputLayout = Utils.castView(Utils.findRequiredView(source, R.id.menu_sheet_addetail_input_layout_message, "field 'messageInputLayout'"), R.id.menu_sheet_addetail_input_layout_message, "field 'messageInputLayout'", TextInputLayout.class);
        target.messageEditText = Utils.castView(Utils.findRequiredView(source, R.id.menu_sheet_addetail_input_message, "field 'messageEditText'"), R.id.menu_sheet_addetail_input_message, "field 'messageEditText'", TextInputEditText.class);
        target.nicknameInputLayout = Utils.castView(Utils.findRequiredView(source, R.id.menu_sheet_addetail_input_layout_nickname, "field 'nicknameInputLayout'"), R.id.menu_sheet_addetail_input_layout_nickname, "field 'nicknameInputLayout'", TextInputLayout.class);
        target.nicknameEditText = Utils.castView(Utils.findRequiredView(source, R.id.menu_sheet_addetail_input_nickname, "field 'nicknameEditText'"), R.id.menu_sheet_addetail_input_nickname, "field 'nicknameEditText'", TextInputEditText.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.menu_sheet_addetail_title, "field 'title'"), R.id.menu_sheet_addetail_title, "field 'title'", TextView.class);
        target.progressBackground = Utils.findRequiredView(source, R.id.menu_sheet_addetail_progress_background, "field 'progressBackground'");
        target.progressBar = Utils.findRequiredView(source, R.id.menu_sheet_addetail_progress_bar, "field 'progressBar'");
        target.progressIconDone = Utils.castView(Utils.findRequiredView(source, R.id.menu_sheet_addetail_progress_done, "field 'progressIconDone'"), R.id.menu_sheet_addetail_progress_done, "field 'progressIconDone'", ImageView.class);
        target.progressMessage = Utils.castView(Utils.findRequiredView(source, R.id.menu_sheet_addetail_progress_message, "field 'progressMessage'"), R.id.menu_sheet_addetail_progress_message, "field 'progressMessage'", TextView.class);
    }

    @Override
    public final void unbind() {
        PopupMessageDialog target = this.target;
        if (target != null) {
            this.target = null;
            target.sendMessageButton = null;
            target.messageInputLayout = null;
            target.messageEditText = null;
            target.nicknameInputLayout = null;
            target.nicknameEditText = null;
            target.title = null;
            target.progressBackground = null;
            target.progressBar = null;
            target.progressIconDone = null;
            target.progressMessage = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
