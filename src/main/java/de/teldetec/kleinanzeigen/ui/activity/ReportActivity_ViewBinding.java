/*
 * Implements the ButterKnife Unbinder for ReportActivity. The constructor looks up each bound view
 * by id under the given root and stores it in the matching activity field, and unbind clears those
 * fields again. Typed fields go through findRequiredViewAsType, which casts the view to the
 * field's declared class. Plain View fields only need findRequiredView. A missing id fails with an
 * exception whose message names the field.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class ReportActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; unbind uses null here to detect that it has already run.
     */
    public ReportActivity target;

    public ReportActivity_ViewBinding(ReportActivity target, View source) {
        this.target = target;

        // The view that was found is passed back as the source with the same id, which resolves to
        // itself before the cast to Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Plain View fields skip the cast step entirely.
        target.progressBackground = Utils.findRequiredView(source, R.id.full_screen_progress_background, "field 'progressBackground'");
        target.progressBar = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.full_screen_progress_bar, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.reasonRadioGroup = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.report_reason_group, "field 'reasonRadioGroup'"), R.id.report_reason_group, "field 'reasonRadioGroup'", RadioGroup.class);
        target.reasonOffensiveContentButton = Utils.findRequiredView(source, R.id.report_reason_offensive_content_button, "field 'reasonOffensiveContentButton'");
        target.reasonIllegalButton = Utils.findRequiredView(source, R.id.report_reason_illegal_button, "field 'reasonIllegalButton'");
        target.reasonScamButton = Utils.findRequiredView(source, R.id.report_reason_scam_button, "field 'reasonScamButton'");
        target.reasonSpamButton = Utils.findRequiredView(source, R.id.report_reason_spam_button, "field 'reasonSpamButton'");
        target.textInputMessage = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.report_text_input_message, "field 'textInputMessage'"), R.id.report_text_input_message, "field 'textInputMessage'", TextInputLayout.class);
        target.textEditMessage = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.report_text_edit_message, "field 'textEditMessage'"), R.id.report_text_edit_message, "field 'textEditMessage'", TextInputEditText.class);
        target.textTerms = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.report_terms_text, "field 'textTerms'"), R.id.report_terms_text, "field 'textTerms'", TextView.class);
        target.sendButton = Utils.findRequiredView(source, R.id.report_button_send, "field 'sendButton'");
    }

    @Override
    public final void unbind() {
        ReportActivity target = this.target;
        // Because the target is cleared before the fields, a second unbind throws instead of
        // quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views of its layout.
        target.toolbar = null;
        target.progressBackground = null;
        target.progressBar = null;
        target.reasonRadioGroup = null;
        target.reasonOffensiveContentButton = null;
        target.reasonIllegalButton = null;
        target.reasonScamButton = null;
        target.reasonSpamButton = null;
        target.textInputMessage = null;
        target.textEditMessage = null;
        target.textTerms = null;
        target.sendButton = null;
    }
}
