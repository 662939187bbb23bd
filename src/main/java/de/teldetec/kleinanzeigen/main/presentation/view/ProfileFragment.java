/*
 * Builds the profile screen in code as a scrolling column with a caption, a hidden progress bar
 * and a row of buttons, and leaves every decision to ProfilePresenter. The presenter is bound and
 * created in onCreate and then follows the fragment's lifecycle calls. It reports back through the
 * ProfileView methods, which set the caption and switch buttons on or off. The logout confirmation
 * travels over EventBus, so the fragment registers in onCreate and unregisters in onDestroy.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.main.presentation.presenter.ProfilePresenter;
import de.teldetec.kleinanzeigen.ui.dialog.ConfirmLogoutDialog;

import javax.inject.Inject;

/**
 * The profile tab. It shows who is logged in and one entry per account screen; each entry is
 * opened through the presenter. Entries that need a login are shown only while logged in.
 */
public class ProfileFragment extends Fragment implements ProfileView {

    public static final int DEFAULT_VALUE = 0;

    @Inject
    ProfilePresenter presenter;

    private TextView accountCaption;
    private View progress;
    private Button buttonSignUp;
    private Button buttonUserData;
    private Button buttonMyCredits;
    private Button buttonLogout;
    private Button buttonRateApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentInstance.getComponent().inject(this);
        // The view is bound before presenter.onCreate so the presenter has its view from the
        // start; the widget fields stay null until onCreateView, so callbacks that set text or
        // visibility must wait until then.
        presenter.bindView(this);
        presenter.onCreate(getActivity());
        // Registers for the logout confirmation event and stays registered until onDestroy,
        // whether the tab is hidden or shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        accountCaption = new TextView(inflater.getContext());
        content.addView(accountCaption);
        progress = new ProgressBar(inflater.getContext());
        progress.setVisibility(View.GONE);
        content.addView(progress);
        // Each entry's click calls the presenter with the current activity; a button is kept in a
        // field only if its text or visibility changes later.
        buttonSignUp = addEntry(content, "Anmelden / Registrieren", v -> presenter.onClickSignUp(getActivity()));
        buttonUserData = addEntry(content, getString(R.string.title_user_data), v -> presenter.onClickUserData(getActivity()));
        addEntry(content, getString(R.string.title_my_ads), v -> presenter.onClickMyAds(getActivity()));
        // Starts without text; setMyCreditsCaption fills it in.
        buttonMyCredits = addEntry(content, null, v -> presenter.onClickMyCredits(getActivity()));
        addEntry(content, getString(R.string.privacy_title), v -> presenter.onClickPrivacy(getActivity()));
        addEntry(content, getString(R.string.title_legal), v -> presenter.onClickLegal(getActivity()));
        addEntry(content, getString(R.string.title_imprint), v -> presenter.onClickImprint(getActivity()));
        buttonRateApp = addEntry(content, "App bewerten", v -> presenter.onClickRateApp(getActivity()));
        addEntry(content, getString(R.string.feedback_email_subject), v -> presenter.onClickFeedback(getActivity()));
        buttonLogout = addEntry(content, getString(R.string.dialog_confirm_logout_title), v -> presenter.onClickLogout());
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.addView(content);
        return scrollView;
    }

    /**
     * Adds the button to the end of content, so entries appear in the order of the calls; a null
     * caption gives an empty button.
     */
    private Button addEntry(LinearLayout content, String caption, View.OnClickListener listener) {
        Button entry = new Button(content.getContext());
        entry.setText(caption);
        entry.setOnClickListener(listener);
        content.addView(entry);
        return entry;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first creation onViewCreated, onInitUi and onDisplay run in this order; when the tab
        // is shown again only onViewCreated and onDisplay run, so one-time UI setup belongs in
        // onInitUi.
        presenter.onViewCreated();
        presenter.onInitUi();
        presenter.onDisplay(getActivity());
        // The tokens of an e-mail confirmation or a direct login come as arguments.
        presenter.processArguments(getArguments());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only becoming visible refreshes the presenter; hiding leaves it untouched.
        if (!hidden) {
            presenter.onViewCreated();
            presenter.onDisplay(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters before the presenter is destroyed, so no logout event reaches a destroyed
        // presenter.
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    @Override
    public void showDialogError(String text) {
        showMessage(text);
    }

    /**
     * Shows a dialog with a single OK button that only closes it.
     */
    private void showMessage(CharSequence text) {
        new AlertDialog.Builder(getActivity())
                .setMessage(text)
                .setPositiveButton(R.string.common_button_ok, null)
                .show();
    }

    @Override
    public void showDialogLogout() {
        // Shown in the child manager under ConfirmLogoutDialog.TAG; the user's confirmation comes
        // back as LogoutConfirmedEvent.
        ConfirmLogoutDialog.newInstance().show(getChildFragmentManager(), ConfirmLogoutDialog.TAG);
    }

    /**
     * EventBus finds this handler by its name and calls it on the main thread; renaming it means
     * the event is never delivered.
     */
    public void onEventMainThread(ConfirmLogoutDialog.LogoutConfirmedEvent event) {
        presenter.onConfirmLogout();
    }

    @Override
    public void showMailObsoleteDialog() {
        // The app name is formatted into an HTML string, which Html.fromHtml turns into styled
        // text before it is shown.
        showMessage(Html.fromHtml(getString(R.string.login_register_dialog_text_obsolete_format_html, getString(R.string.app_name))));
    }

    @Override
    public void showMailConfirmedDialog() {
        // Reuses the error dialog, with the app name formatted into the confirmation text.
        showDialogError(getString(R.string.login_register_dialog_text_confirmed_format, getString(R.string.app_name)));
    }

    @Override
    public void setMyCreditsCaption(String myCreditsCaption) {
        buttonMyCredits.setText(myCreditsCaption);
    }

    @Override
    public void setStateFacebookLogin(String name, String source) {
        accountCaption.setText(name);
        showLoggedIn(true);
    }

    @Override
    public void setStateEmailLogin(String email) {
        accountCaption.setText(email);
        showLoggedIn(true);
    }

    @Override
    public void setStateLogOut() {
        // Clears the caption; a TextView shows null as empty text.
        accountCaption.setText(null);
        showLoggedIn(false);
    }

    /**
     * Logged in, the user data and logout entries replace the sign-up entry.
     */
    private void showLoggedIn(boolean loggedIn) {
        buttonSignUp.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        buttonUserData.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        buttonLogout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // Logging out hides the credits entry, but logging in does not show it; the presenter
        // decides that through showMyCreditsView.
        if (!loggedIn) {
            buttonMyCredits.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space in the column.
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMyCreditsView(boolean show) {
        buttonMyCredits.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showButtonRateApp(boolean show) {
        buttonRateApp.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestFacebookPhoto(String source) {
        // The profile tab has no picture view, and Facebook's Graph (a stand-in) serves no photo.
    }
}
