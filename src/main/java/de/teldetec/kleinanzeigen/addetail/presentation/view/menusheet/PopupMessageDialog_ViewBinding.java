package de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;

import o2.c_2;

/**
 * Plain View fields are assigned from the first call alone. Typed fields also pass the field's
 * class to a second call.
 */
public class PopupMessageDialog_ViewBinding implements Unbinder {
    public PopupMessageDialog target;

    public PopupMessageDialog_ViewBinding(PopupMessageDialog target, View source) {
        this.target = target;
        target.sendMessageButton = c_2.b(R.id.menu_sheet_addetail_button_send_message, source, "field 'sendMessageButton'");
        target.messageInputLayout = c_2.a(c_2.b(R.id.menu_sheet_addetail_input_layout_message, source, "field 'messageInputLayout'"), R.id.menu_sheet_addetail_input_layout_message, "field 'messageInputLayout'", TextInputLayout.class);
        target.messageEditText = c_2.a(c_2.b(R.id.menu_sheet_addetail_input_message, source, "field 'messageEditText'"), R.id.menu_sheet_addetail_input_message, "field 'messageEditText'", TextInputEditText.class);
        target.nicknameInputLayout = c_2.a(c_2.b(R.id.menu_sheet_addetail_input_layout_nickname, source, "field 'nicknameInputLayout'"), R.id.menu_sheet_addetail_input_layout_nickname, "field 'nicknameInputLayout'", TextInputLayout.class);
        target.nicknameEditText = c_2.a(c_2.b(R.id.menu_sheet_addetail_input_nickname, source, "field 'nicknameEditText'"), R.id.menu_sheet_addetail_input_nickname, "field 'nicknameEditText'", TextInputEditText.class);
        target.title = c_2.a(c_2.b(R.id.menu_sheet_addetail_title, source, "field 'title'"), R.id.menu_sheet_addetail_title, "field 'title'", TextView.class);
        target.progressBackground = c_2.b(R.id.menu_sheet_addetail_progress_background, source, "field 'progressBackground'");
        target.progressBar = c_2.b(R.id.menu_sheet_addetail_progress_bar, source, "field 'progressBar'");
        target.progressIconDone = c_2.a(c_2.b(R.id.menu_sheet_addetail_progress_done, source, "field 'progressIconDone'"), R.id.menu_sheet_addetail_progress_done, "field 'progressIconDone'", ImageView.class);
        target.progressMessage = c_2.a(c_2.b(R.id.menu_sheet_addetail_progress_message, source, "field 'progressMessage'"), R.id.menu_sheet_addetail_progress_message, "field 'progressMessage'", TextView.class);
    }

    /**
     * After unbind every view field of the dialog is null. Code that can run later, such as the
     * fade-out listener, must check for null.
     */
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
        // Unbinding is allowed once; a second call throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
