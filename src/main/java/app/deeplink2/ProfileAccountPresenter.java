/*
 * Drives the profile screen: it reacts to incoming account-state, credit-refresh and
 * push-registration events by reading account data from PreferenceStore's preferences and pushing
 * it into the view, which is always cast to ProfileFragment. Token login runs from authenticate to
 * requestTokenAuthentication. On success it stores the account and starts an AccountSyncTask
 * tagged "regUserAndLoadDataRequest". When a PushRegistrationEvent carrying that same tag arrives,
 * the confirmation dialog is shown and a StateCounter(2) is handed on, which leads back into the
 * StateCounter handler to display the account and its cached credits. creditName and
 * creditAvailable are the shared state between the event handlers, loadAccountCredits and
 * showCredits.
 */
package app.deeplink2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;

import app.model2.UserAccount;
import app.storage2.AdRepository;
import account.AuthenticateResponse;
import account.AuthenticateResult;
import app.inbox.calls.ServiceHolder;
import app.inbox.calls.SwitchedCallable;
import app.ui.CancelClickListener;
import app.result.ApiResultException;
import app.result.ResultException;
import model.holder.CreditsRefreshEvent;
import model.holder.StateCounter;
import facebook.FacebookLoginPresenter;
import mapping.ResultMapper;
import app.contacts2.PreferenceStore;
import app.listeners2.ProfileCancelDialogListener;
import app.listeners2.Taggable;
import rx.schedulers.Schedulers;
import app.sync.AccountSyncTask;
import app.tracking2.AnalyticsTracker;
import account2.NewsletterApiHolder;

public abstract class ProfileAccountPresenter {

    public Context context;
    public Taggable view;
    public PreferenceStore session;
    public AnalyticsTracker tracker;
    public NewsletterApiHolder dataService;
    public ServiceHolder creditRepository;
    public TeldetecJsonApi api;
    public AccountSyncTask registerTask;
    public AdRepository repository;
    public qd.b_2 eventBus;

    public FacebookLoginPresenter dataLoader;

    /**
     * Filled from the "accountInfoCreditName" and "accountInfoCreditAvailable" preference keys and
     * read only by showCredits.
     */
    public String creditName;
    public boolean creditAvailable;

    public int retryCount;

    /**
     * Each call to requestTokenAuthentication or loadAccountCredits overwrites the matching field
     * with the object returned by its chain's final .h call.
     */
    public vo.g_2 tokenSubscription;
    public vo.g_2 creditSubscription;

    /**
     * A final state of 2 shows the account with the last contact email, and any other final state
     * shows the profile from the facebook* keys; both then reload cached credits. A non-final
     * state clears only creditAvailable and switches the view to logged out.
     */
    public void onEventMainThread(final StateCounter event) {
        Object object;
        final boolean isFinal = event.isFinalState();
        final boolean isTeldetecLogin = event.state == 2;
        if (isFinal) {
            if (isTeldetecLogin) {
                object = this.view;
                final String contactLastEmail = this.session.getContactLastEmail();
                final ProfileFragment profileFragment = (ProfileFragment)object;
                profileFragment.showTeldetecAccount(contactLastEmail);
            }
            else {
                this.showFacebookProfile();
            }
            // Missing keys default to false and "", so showCredits then skips the name line and
            // marks credits unavailable.
            this.creditAvailable = this.session.getPreferences().getBoolean("accountInfoCreditAvailable", false);
            this.creditName = this.session.getPreferences().getString("accountInfoCreditName", "");
            this.showCredits();
        }
        else {
            this.creditAvailable = false;
            object = this.view;
            final ProfileFragment profileFragment2 = (ProfileFragment)object;
            profileFragment2.showLoggedOut();
        }
    }

    public void onEventMainThread(final AccountSyncTask.PushRegistrationEvent event) {
        // Only events whose text equals the tag given to AccountSyncTask in
        // requestTokenAuthentication are handled; all others are ignored.
        if ("regUserAndLoadDataRequest".equals(event.text)) {
            this.showDoiConfirmedDialog();
            // State 2 is the value the StateCounter handler treats as the account-with-email
            // branch.
            qd.b_2.b().g(new StateCounter(2));
        }
    }

    public void onEventMainThread(final CreditsRefreshEvent event) {
        // Always passes true, so cached credit values are also pushed to the view, not just
        // loaded.
        this.loadAccountCredits(true);
    }

    public final void showFacebookProfile() {
        // Joins first and last name with a space only when the first name is non-empty: "Anna" and
        // "Berg" give "Anna Berg", while "" and "Berg" give "Berg" with no leading space.
        final StringBuilder sb = new StringBuilder();
        sb.append(this.session.getPreferences().getString("facebookFirstName", ""));
        int n;
        if (sb.length() != 0) {
            n = 1;
        }
        else {
            n = 0;
        }
        if (n != 0) {
            sb.append(" ");
        }
        sb.append(this.session.getPreferences().getString("facebookLastName", ""));
        final Taggable view = this.view;
        final String string = sb.toString();
        final String contactLastEmail = this.session.getContactLastEmail();
        final ProfileFragment profileFragment = (ProfileFragment)view;
        profileFragment.showFacebookAccount(string, contactLastEmail);
        final Taggable view2 = this.view;
        final String string2 = this.session.getPreferences().getString("facebookId", "");
        final ProfileFragment profileFragment2 = (ProfileFragment)view2;
        profileFragment2.setFacebookId(string2);
    }

    public final void showCredits() {
        // Returns silently when no view is attached, so it can be called from callbacks that may
        // arrive later.
        if (this.view == null) {
            return;
        }
        // The name line is shown only for a non-empty creditName, formatted through
        // profile_action_my_credits_format; the availability flag is pushed in every case.
        if (!TextUtils.isEmpty((CharSequence)this.creditName)) {
            final Taggable view = this.view;
            final String string = this.context.getString(R.string.profile_action_my_credits_format, new Object[] { this.creditName });
            final ProfileFragment profileFragment = (ProfileFragment)view;
            profileFragment.showCreditsName(string);
        }
        final Taggable view2 = this.view;
        final boolean creditAvailable = this.creditAvailable;
        final ProfileFragment profileFragment2 = (ProfileFragment)view2;
        profileFragment2.setCreditsAvailable(creditAvailable);
    }

    public final void showDoiConfirmedDialog() {
        final ProfileFragment profileFragment = (ProfileFragment)this.view;
        // Hides the progress indicator that has stayed visible since authenticate, through the
        // whole successful token flow.
        profileFragment.showProgress(false);
        this.tracker.trackEvent("Customer", "DOI Confirmation Overlay", "");
        final ProfileFragment fragment = (ProfileFragment)this.view;
        final View dialogView = fragment.getLayoutInflater().inflate(R.layout.dialog_mail_confirmed, null);
        // The dialog text is a format string filled with the app name.
        final String format = fragment.getString(R.string.login_register_dialog_text_confirmed_format, new Object[] { fragment.getString(R.string.app_name) });
        final TextView textView = (TextView)dialogView.findViewById(R.id.dialog_mail_text);
        textView.setText((CharSequence)format);
        final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        // custom content view of the dialog
        builder.a.o = dialogView;
        // The OK button uses ProfileCancelDialogListener, and the result of builder.a() is shown
        // at once.
        builder.d(R.string.common_button_ok, new ProfileCancelDialogListener());
        builder.a().show();
    }

    /**
     * Does nothing when logged out. Otherwise it prefers cached preferences and only goes to the
     * network when the availability key was never written.
     */
    public final void loadAccountCredits(final boolean refreshView) {
        final PreferenceStore session = this.session;
        final boolean b2 = session.isLoggedIn();
        if (!b2) {
            return;
        }
        final String key = "accountInfoCreditAvailable";
        // Checks presence, not value, so a stored false still counts as cached and no request is
        // made.
        boolean b3 = session.getPreferences().contains(key);
        if (b3) {
            this.creditAvailable = session.getPreferences().getBoolean(key, false);
            this.creditName = session.getPreferences().getString("accountInfoCreditName", "");
            // With cached data and refreshView false, only the fields are updated and the view is
            // left as it is.
            if (refreshView) {
                this.showCredits();
                return;
            }
            return;
        }
        final UserAccount userAccount = session.getUserAccount();
        final ServiceHolder repository = this.creditRepository;
        final String loginName = userAccount.loginName;
        final String loginToken = userAccount.loginToken;
        // SwitchedCallable receives mode 0, the credit ServiceHolder and the stored login name and
        // token; AccountInfoCallback gets this presenter to report the result back.
        this.creditSubscription = vo.b_2.a(new SwitchedCallable(0, repository, loginName, loginToken))
                .f(yo.a_2.a())
                .j(Schedulers.io())
                .h(new AccountInfoCallback(this));
    }

    /**
     * Shows progress first. A token is only accepted while logged out; if a session already
     * exists, progress is hidden and login_token_authenticate_logged_dialog_error is shown
     * instead.
     */
    public final void authenticate(final String s) {
        Object object = this.view;
        final boolean b = true;
        final ProfileFragment profileFragment = (ProfileFragment)object;
        profileFragment.showProgress(b);
        object = this.session;
        final boolean b2 = ((PreferenceStore) object).isLoggedIn();
        if (!b2) {
            object = this.view;
            ((ProfileFragment)object).showProgress(b);
            this.requestTokenAuthentication(s);
            return;
        }
        object = this.view;
        final ProfileFragment profileFragment2 = (ProfileFragment)object;
        profileFragment2.showProgress(false);
        object = this.view;
        final Object context = this.context;
        final String string = ((Context)context).getString(R.string.login_token_authenticate_logged_dialog_error);
        final ProfileFragment profileFragment3 = (ProfileFragment)object;
        profileFragment3.showErrorMessage(string);
    }

    /**
     * Execute token auth request with incoming token
     *
     * @param token String
     */
    public final void requestTokenAuthentication(final String token) {
        // The token response goes through ResultMapper before reaching the anonymous subscriber,
        // whose b receives each result and onError receives failures.
        this.tokenSubscription = this.dataService.api.authenticateToken(token)
                .c(new ResultMapper())
                .f(yo.a_2.a())
                .j(Schedulers.io())
                .h(new vo.c_2() {

            @Override
            public final void a() {}

            @Override
            public final void b(final Object o) {
                final AuthenticateResponse result = (AuthenticateResponse)o;
                // A successful response becomes a UserAccount, with lastName copied over
                // explicitly after construction. The account, the logged-in flag and the remote
                // password are written in one editor and applied before the sync task is created.
                if (result.isSuccessful()) {
                    final AuthenticateResult authenticateResult = result.serviceResult.authenticateResult;
                    final String lastName = authenticateResult.lastName;
                    final UserAccount userAccount = new UserAccount(authenticateResult);
                    userAccount.lastName = lastName;
                    final SharedPreferences.Editor edit = ProfileAccountPresenter.this.session.getPreferences().edit();
                    final String password = userAccount.password;
                    PreferenceStore.saveAccount(edit, userAccount);
                    edit.putBoolean("teldetecLoggedIn", true);
                    edit.putString("remotePassword", password);
                    edit.apply();
                    // The "regUserAndLoadDataRequest" tag is what
                    // onEventMainThread(PushRegistrationEvent) later matches to finish the flow;
                    // progress stays visible until then.
                    ProfileAccountPresenter.this.registerTask = new AccountSyncTask(ProfileAccountPresenter.this.session, ProfileAccountPresenter.this.repository, ProfileAccountPresenter.this.context.getApplicationContext(), ProfileAccountPresenter.this.api, "regUserAndLoadDataRequest", userAccount);
                    ProfileAccountPresenter.this.registerTask.execute(new Void[0]);
                }
                else {
                    final ProfileFragment profileFragment = (ProfileFragment)ProfileAccountPresenter.this.view;
                    profileFragment.showProgress(false);
                    final String s = result.getErrorMessage();
                    final ProfileFragment profileFragment2 = (ProfileFragment)ProfileAccountPresenter.this.view;
                    // An empty server message falls back to common_error_trylater_message, so the
                    // user never sees a blank error.
                    final String string = TextUtils.isEmpty((CharSequence)s)
                            ? ProfileAccountPresenter.this.context.getString(R.string.common_error_trylater_message)
                            : s;
                    profileFragment2.showErrorMessage(string);
                }
            }

            @Override
            public final void onError(final Throwable t) {
                final ProfileFragment profileFragment = (ProfileFragment)ProfileAccountPresenter.this.view;
                profileFragment.showProgress(false);
                // The invalid-token branch below needs an ApiResultException whose result is
                // non-null; anything else takes the generic error path.
                final boolean isApiError = t instanceof ApiResultException;
                boolean b2;
                // result code 216: the token was rejected as invalid
                if (isApiError && ((ApiResultException)t).result != null && ((ApiResultException)t).result.getResultCode() == 216L) {
                    b2 = true;
                }
                else {
                    b2 = false;
                }
                if (b2) {
                    // Logs the failure, then shows dialog_mail_obsolete with its HTML format
                    // string rendered through Html.fromHtml and a CancelClickListener(1) on OK.
                    ProfileAccountPresenter.this.tracker.trackEvent("Customer", "Authentication Failure", "Invalid Token");
                    final ProfileFragment fragment = (ProfileFragment)ProfileAccountPresenter.this.view;
                    final View referenceView = fragment.getLayoutInflater().inflate(R.layout.dialog_mail_obsolete, null);
                    final String string = fragment.getString(R.string.login_register_dialog_text_obsolete_format_html, new Object[] { fragment.getString(R.string.app_name) });
                    final TextView textView = (TextView)referenceView.findViewById(R.id.dialog_mail_text);
                    textView.setText((CharSequence)Html.fromHtml(string));
                    final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                    // custom content view of the dialog
                    builder.a.o = referenceView;
                    builder.d(R.string.common_button_ok, new CancelClickListener(1));
                    builder.a().show();
                }
                else {
                    // Only an ApiResultException can contribute a message: its non-empty
                    // userMessage wins over the try-later text. Any other Throwable, such as an
                    // IOException, leaves string2 null, and the check below turns that into
                    // common_error_trylater_message.
                    String string2 = null;
                    if (isApiError) {
                        final ResultException e = (ApiResultException)t;
                        string2 = ProfileAccountPresenter.this.context.getString(R.string.common_error_trylater_message);
                        final String userMessage = e.userMessage;
                        if (!TextUtils.isEmpty((CharSequence)userMessage)) {
                            string2 = userMessage;
                        }
                    }
                    final ProfileFragment profileFragment2 = (ProfileFragment)ProfileAccountPresenter.this.view;
                    final String s3 = TextUtils.isEmpty((CharSequence)string2)
                            ? ProfileAccountPresenter.this.context.getString(R.string.common_error_trylater_message)
                            : string2;
                    profileFragment2.showErrorMessage(s3);
                }
            }
        });
    }
}
