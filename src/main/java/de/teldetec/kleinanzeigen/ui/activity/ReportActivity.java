/*
 * Collects a reason and a free-text message for reporting an ad, checks the message on the device,
 * and sends the report in the background. onCreate injects dependencies, binds the views and reads
 * the ad number and category from the launching intent. The send button runs sendReport. It
 * rejects empty, short, symbol-heavy or repetitive text by setting an error on the input layout.
 * Otherwise it disables the form, shows the full-screen progress and subscribes a ReportObserver
 * to the report use case. ReportObserver restores the form and then shows either a confirmation
 * dialog or a toast, while ReportTextWatcher clears the error whenever the text changes.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.listeners2.ReportDialogClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.sendmail.domain.usecase.ReportAdUseCase;
import de.teldetec.kleinanzeigen.sendmail.presentation.ReportAdParameter;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.TextUtil;
import de.teldetec.kleinanzeigen.util.ui.FullScreenProgressHelper;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportActivity extends AppCompatActivity {

    /**
     * Read from the intent in onCreate; sendReport uses it both as the reported ad and inside the
     * auth key.
     */
    public String adNumber;
    /**
     * Never null after onCreate, because a missing extra is replaced by the empty string before
     * ReportObserver reads it.
     */
    public String adCategory;
    @Inject
    Analytics mAnalytics;
    @Inject
    ReportAdUseCase reportAdUseCase;
    @Inject
    PreferenceHelper prefHelper;

    /**
     * Compiled lazily by the first message that gets past the length and symbol checks, then
     * reused for every later attempt.
     */
    public Pattern messagePattern;

    public FullScreenProgressHelper progressView;
    /**
     * Kept so onDestroy can unsubscribe a report still in flight, which stops ReportObserver from
     * updating views of a destroyed screen.
     */
    public Subscription sendSubscription;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.full_screen_progress_background)
    View progressBackground;
    @BindView(R.id.full_screen_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.report_reason_group)
    RadioGroup reasonRadioGroup;
    @BindView(R.id.report_reason_offensive_content_button)
    View reasonOffensiveContentButton;
    @BindView(R.id.report_reason_illegal_button)
    View reasonIllegalButton;
    @BindView(R.id.report_reason_scam_button)
    View reasonScamButton;
    @BindView(R.id.report_reason_spam_button)
    View reasonSpamButton;

    @BindView(R.id.report_text_input_message)
    TextInputLayout textInputMessage;
    @BindView(R.id.report_text_edit_message)
    TextInputEditText textEditMessage;

    @BindView(R.id.report_terms_text)
    TextView textTerms;

    @BindView(R.id.report_button_send)
    View sendButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before onResume uses mAnalytics and before sendReport reaches the
        // use case and the preference helper.
        ComponentInstance.getComponent().inject(this);

        setContentView(R.layout.activity_report);
        // Binding needs the content view set first; every @BindView field stays null until this
        // call.
        ButterKnife.bind(this);
        ToolbarHelper.setTitle(toolbar, getTitle());
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        adNumber = getIntent().getStringExtra("ReportActivity.extraAdNumber");
        adCategory = getIntent().getStringExtra("ReportActivity.extraAdCategory");
        if (adCategory == null) {
            adCategory = "";
        }
        // Built from the bound progress views; setProgressVisible drives it and onDestroy releases
        // it.
        progressView = new FullScreenProgressHelper(progressBackground, progressBar);

        TextUtil.setHtmlText(textTerms, this, R.string.report_terms_html);

        textEditMessage.addTextChangedListener(new ReportTextWatcher(this));

        sendButton.setOnClickListener(v -> sendReport(this));
    }

    @Override
    public final void onDestroy() {
        progressView.onDestroy();
        super.onDestroy();
        if (sendSubscription != null) {
            sendSubscription.unsubscribe();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        mAnalytics.trackScreenWithCategory(this, "Ad Detail - Report Ad");
    }

    /**
     * Runs the checks in order and stops at the first failure, showing its message on
     * textInputMessage. Only a message that passes all of them is sent, together with the label of
     * the checked reason.
     */
    public static void sendReport(ReportActivity activity) {
        // The edit field is disabled while a report is in flight, so further taps on send do
        // nothing until ReportObserver enables the form again.
        if (activity.textEditMessage.isEnabled()) {
            // Trims the text and collapses runs of the space character, so "  too   many  "
            // becomes "too many"; all later checks use this text, and it is what gets sent.
            String message = activity.textEditMessage.getText().toString().trim().replaceAll(" +", " ");
            int messageLength = message.length();
            // A length of 0 gives the missing-text error and a length from 1 to 19 gives the
            // short-text error.
            if (messageLength == zero) {
                activity.textInputMessage.setErrorEnabled(true);
                activity.textInputMessage.setError(activity.getString(R.string.report_error_absent_text));
            } else if (messageLength < 20) {
                activity.textInputMessage.setErrorEnabled(true);
                activity.textInputMessage.setError(activity.getString(R.string.report_error_short_text));
            } else {
                // The loop steps by code point, so a surrogate pair counts once. For a 25-char
                // message the limit is 5.0: six symbols fail the check and five pass.
                int specialCharactersCount = zero;
                for (int codePoint, i = zero; i < message.length(); i += Character.charCount(codePoint)) {
                    codePoint = Character.codePointAt(message, i);
                    if (!Character.isDigit(codePoint) && !Character.isLetter(codePoint) && !Character.isSpaceChar(codePoint)) {
                        specialCharactersCount++;
                    }
                }
                // more than 20 % of the characters are neither letters, digits nor spaces
                if (specialCharactersCount > messageLength * 0.2f) {
                    activity.textInputMessage.setErrorEnabled(true);
                    activity.textInputMessage.setError(activity.getString(R.string.report_error_wrong_text));
                } else {
                    if (activity.messagePattern == null) {
                        // Matches any character followed by at least three more copies of itself,
                        // such as "aaaa" or "!!!!"; runs of spaces were already collapsed and
                        // cannot match.
                        activity.messagePattern = Pattern.compile("(.)\\1{3,}");
                    }
                    Matcher matcher = activity.messagePattern.matcher(message);
                    if (matcher.find()) {
                        activity.textInputMessage.setErrorEnabled(true);
                        activity.textInputMessage.setError(activity.getString(R.string.report_error_wrong_text));
                    } else {
                        // The form is locked and the progress shown before subscribing, so nothing
                        // can be edited while the request runs.
                        activity.setFormEnabled(false);
                        activity.setProgressVisible(true);

                        // The reason sent is the visible label of the checked radio button, not
                        // its id.
                        int selectedId = activity.reasonRadioGroup.getCheckedRadioButtonId();
                        RadioButton selectedRadioButton = activity.reasonRadioGroup.findViewById(selectedId);
                        String reason = selectedRadioButton.getText().toString();

                        String senderEmail = activity.prefHelper.getLastContactEmail();
                        // The auth key is the MD5 checksum of a fixed prefix joined with the ad
                        // number, so each ad gets its own key.
                        String authKey = TeldetecHelper.getMd5Checksum("YOUR_REPORT_SECRET" + activity.adNumber).toString();

                        ReportAdParameter reportAdParameter = new ReportAdParameter(authKey, activity.adNumber, senderEmail, message, reason, false);
                        // The request runs on an IO thread and results arrive on the main thread,
                        // which ReportObserver needs because it changes views.
                        activity.sendSubscription = activity.reportAdUseCase.reportAd(reportAdParameter)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(activity.new ReportObserver());
                    }
                }
            }
        }
    }

    /**
     * Closes the screen 100 ms later by posting onBackPressed through the toolbar's handler.
     */
    public static void postDelayedAction(ReportActivity activity) {
        activity.toolbar.getHandler().postDelayed(activity::onBackPressed, 100L);
    }

    /**
     * Switches the reason buttons, the message fields and the terms text together. The send button
     * is not in this list, but while the form is disabled sendReport's isEnabled check makes it do
     * nothing.
     */
    public final void setFormEnabled(boolean enabled) {
        for (View view : new View[] {reasonOffensiveContentButton, reasonIllegalButton, reasonScamButton, reasonSpamButton, textInputMessage, textEditMessage, textTerms}) {
            view.setEnabled(enabled);
        }
    }

    public final void setProgressVisible(boolean visible) {
        if (visible) {
            progressView.show();
        } else {
            progressView.hide();
        }
    }

    /**
     * The report completes without a value. Success asks the user to confirm and then closes the
     * screen; a failure shows the server's message or the default text.
     */
    public final class ReportObserver implements Observer<Void> {
        @Override
        public void onCompleted() {
            setFormEnabled(true);
            setProgressVisible(false);
            // Tracking is skipped when adCategory is empty.
            if (!TextUtils.isEmpty(adCategory))
                mAnalytics.trackEvent("Ads", "Ad Report Completion", adCategory);
            // The dialog cannot be cancelled, so the user can only leave it through the OK button
            // handled by ReportDialogClickListener.
            new AlertDialog.Builder(ReportActivity.this)
                    .setTitle(R.string.report_dialog_title)
                    .setMessage(R.string.report_dialog_message)
                    .setPositiveButton(R.string.report_dialog_ok, new ReportDialogClickListener(ReportActivity.this))
                    .setCancelable(false)
                    .show();
        }

        @Override
        public void onNext(Void nothing) {
        }

        @Override
        public void onError(Throwable th) {
            setFormEnabled(true);
            setProgressVisible(false);
            // Only an ApiException can supply a server message. Any other error, or a null or
            // empty message, falls back to the generic report error string.
            String message = th instanceof ApiException ? ((ApiException) th).getUserMessage() : null;
            if (TextUtils.isEmpty(message))
                message = getString(R.string.report_error_message);
            Toast.makeText(ReportActivity.this, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Serves as the empty-length comparison and the loop start index in sendReport.
     */
    public static final int zero = 0;
}
