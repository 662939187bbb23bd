package de.teldetec.kleinanzeigen.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import actions.ReportBackRunnable;
import app.ui.listeners2.ReportCallback;
import app.core.AppComponent;
import app.core.ComponentHolder;
import helpers.ProgressHandler;
import helpers.ToolbarHelper;
import listeners.BillingAndNavClickListener;
import listeners.ReportAndCreditsClickListener;
import app.contacts2.PreferenceStore;
import app.rx.ApiCall;
import reactive.ApiSubscription;
import report.ReportApi;
import report.ReportApiCall;
import requests.ReportRequest;
import scheduler.android.MainScheduler;
import subscriptions.SubscriptionHelper;
import app.tracking2.AnalyticsTracker;
import app.util.AppUtils;
import app.util.LinkTextHelper;
import view.ViewVisibility;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.schedulers.Schedulers;

public class ReportActivity extends AppCompatActivity {

    public String adNumber;
    public String adCategory;
    public AnalyticsTracker screenTracker;
    public ReportApi reportApi;
    public PreferenceStore session;

    public Pattern messagePattern;

    public ProgressHandler progressView;
    public ApiSubscription sendSubscription;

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

        AppComponent appComponent = ComponentHolder.INSTANCE.component;
        screenTracker = appComponent.searchServiceProvider.get();
        TeldetecJsonApi api = appComponent.apiProvider.get();
        reportApi = new ReportApi(api);
        session = appComponent.preferencesProvider.get();

        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        ToolbarHelper.setTitle(toolbar, getTitle());
        ToolbarHelper.enableHomeAsUp(toolbar);
        toolbar.setNavigationOnClickListener(new BillingAndNavClickListener(4, this));

        adNumber = getIntent().getStringExtra("ReportActivity.extraAdNumber");
        adCategory = getIntent().getStringExtra("ReportActivity.extraAdCategory");
        if (adCategory == null) {
            adCategory = "";
        }
        progressView = new ProgressHandler(progressBackground, progressBar);

        LinkTextHelper.setHtmlText(this, textTerms, getString(R.string.report_terms_html));

        textEditMessage.addTextChangedListener(new ReportTextWatcher(this));

        sendButton.setOnClickListener(new ReportAndCreditsClickListener(4, this) );
    }

    @Override
    public final void onDestroy() {
        progressView.dispose();
        super.onDestroy();
        SubscriptionHelper.unsubscribe(sendSubscription);
    }

    @Override
    public final void onResume() {
        super.onResume();
        screenTracker.trackScreenWithCategory(this, "Ad Detail - Report Ad");
    }

    public static void sendReport(ReportActivity activity) {
        if (activity.textEditMessage.isEnabled()) {
            String message = activity.textEditMessage.getText().toString().trim().replaceAll(" +", " ");
            int messageLength = message.length();
            if (messageLength == zero) {
                activity.textInputMessage.setErrorEnabled(true);
                activity.textInputMessage.setError(activity.getString(R.string.report_error_absent_text));
            } else if (messageLength < 20) {
                activity.textInputMessage.setErrorEnabled(true);
                activity.textInputMessage.setError(activity.getString(R.string.report_error_short_text));
            } else {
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
                        activity.messagePattern = Pattern.compile("(.)\\1{3,}");
                    }
                    Matcher matcher = activity.messagePattern.matcher(message);
                    if (matcher.find()) {
                        activity.textInputMessage.setErrorEnabled(true);
                        activity.textInputMessage.setError(activity.getString(R.string.report_error_wrong_text));
                    } else {
                        activity.setFormEnabled(false);
                        activity.setProgressVisible(true);

                        int selectedId = activity.reasonRadioGroup.getCheckedRadioButtonId();
                        RadioButton selectedRadioButton = activity.reasonRadioGroup.findViewById(selectedId);
                        String reason = selectedRadioButton.getText().toString();

                        String senderEmail = activity.session.getContactLastEmail();
                        String authKey = AppUtils.md5(("YOUR_REPORT_SECRET" + activity.adNumber).getBytes()).toString();

                        ReportRequest reportRequest = new ReportRequest(authKey, activity.adNumber, senderEmail, message, reason);
                        activity.sendSubscription = ApiCall.create(new ReportApiCall(activity.reportApi, reportRequest))
                                .observeOn(MainScheduler.getScheduler())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new ReportCallback(activity));
                    }
                }
            }
        }
    }

    public static void postDelayedAction(ReportActivity activity) {
        activity.toolbar.getHandler().postDelayed(new ReportBackRunnable(activity, 1), 100L);
    }

    public final void setFormEnabled(boolean enabled) {
        ViewVisibility.setEnabled(enabled, reasonOffensiveContentButton, reasonIllegalButton, reasonScamButton, reasonSpamButton, textInputMessage, textEditMessage, textTerms);
    }

    public final void setProgressVisible(boolean visible) {
        if (visible) {
            progressView.show();
        } else {
            progressView.hide();
        }
    }

    public static final int zero = 0;
}
