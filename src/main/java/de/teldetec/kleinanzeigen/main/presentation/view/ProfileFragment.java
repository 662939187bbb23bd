package de.teldetec.kleinanzeigen.main.presentation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * The profile tab. It shows who is logged in; the account screens it leads to are opened through
 * the presenter.
 */
public class ProfileFragment extends Fragment implements ProfileView {

    public static final int DEFAULT_VALUE = 0;

    @Inject
    ProfilePresenter presenter;

    private TextView accountCaption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentInstance.getComponent().inject(this);
        presenter.bindView(this);
        presenter.onCreate(getActivity());
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        accountCaption = new TextView(inflater.getContext());
        return accountCaption;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onViewCreated();
        presenter.onInitUi();
        presenter.onDisplay(getActivity());
        // The tokens of an e-mail confirmation or a direct login come as arguments.
        presenter.processArguments(getArguments());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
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
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    @Override
    public void showDialogError(String text) {
        new AlertDialog.Builder(getActivity())
                .setMessage(text)
                .setPositiveButton(R.string.common_button_ok, null)
                .show();
    }

    @Override
    public void showDialogLogout() {
        ConfirmLogoutDialog.newInstance().show(getChildFragmentManager(), ConfirmLogoutDialog.TAG);
    }

    public void onEventMainThread(ConfirmLogoutDialog.LogoutConfirmedEvent event) {
        presenter.onConfirmLogout();
    }

    @Override
    public void showMailObsoleteDialog() {
        showDialogError(getString(R.string.login_register_dialog_text_obsolete_format_html, ""));
    }

    @Override
    public void showMailConfirmedDialog() {
        showDialogError(getString(R.string.login_register_dialog_text_confirmed_format, ""));
    }

    @Override
    public void setMyCreditsCaption(String myCreditsCaption) {
    }

    @Override
    public void setStateFacebookLogin(String name, String source) {
        accountCaption.setText(name);
    }

    @Override
    public void setStateEmailLogin(String email) {
        accountCaption.setText(email);
    }

    @Override
    public void setStateLogOut() {
        accountCaption.setText(null);
    }

    @Override
    public void showProgress(boolean show) {
    }

    @Override
    public void showMyCreditsView(boolean show) {
    }

    @Override
    public void showButtonRateApp(boolean show) {
    }

    @Override
    public void requestFacebookPhoto(String source) {
    }
}
