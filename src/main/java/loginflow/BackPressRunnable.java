/*
 * One Runnable whose kind picks both how target is cast and what is run: a login dialog poll, a
 * back press on one of three activities, or a switch from login to registration. A kind paired
 * with a target of the wrong class fails with a ClassCastException when run.
 */
package loginflow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import checks.ParamChecks;
import de.teldetec.flavor.billing.presentation.view.activity.BillingActivity;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.RegistrationFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;
import app.login.presenter.LoginPresenter;
import app.view.contract.InputView;

public final class BackPressRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public BackPressRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;

    }

    @Override
    public final void run() {
        switch (kind) {

            case 0:
                LoginDialogFragment owner0 = (LoginDialogFragment) target;
                ParamChecks.checkNotNull("this$0", owner0);
                owner0.poll();
                break;
            case 1:
                ((BillingActivity) target).onBackPressed();
                break;
            case 2:
                // Kind 2 takes the text from the login input, stores it in the presenter's
                // password field, and opens a RegistrationFragment in the fragment container, with
                // that text as its login-input argument.
                LoginPresenter presenter = ((LoginActivity) target).presenter;
                InputView inputView = ((LoginActivity) presenter.view).getLoginFragment();
                // If the login fragment is missing, null is stored and passed on as the argument.
                String email = inputView == null ? null : inputView.getText();
                presenter.password = email;
                FragmentManager manager = ((LoginActivity) presenter.view).getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction = androidx.fragment.app.m_2.a(manager, manager);
                Fragment fragment = new RegistrationFragment();
                Bundle bundle = new Bundle();
                bundle.putString(RegistrationFragment.ARG_LOGIN_INPUT, email);
                fragment.setArguments(bundle);
                transaction.e(R.id.fragment_container, fragment, "RegistrationFragment");
                transaction.g();

                break;
            case 3:
                ((RenewActivity) target).onBackPressed();
                break;
            // Every kind other than 0 to 3 lands here and treats target as PrivacyActivity.
            default:
                ((PrivacyActivity) target).onBackPressed();

                break;
        }

    }
}
