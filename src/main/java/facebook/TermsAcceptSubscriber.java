/*
 * Handles the terms-acceptance result reached through a `MeRequestCallback`. Acceptance continues
 * with `login()`. Refusal stops loading and puts a `TermsFragment` tagged "TermsFragment" into
 * `fragment_container` so the user can accept. Errors go to `handleError`.
 */
package facebook;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m_2;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.TermsFragment;

import app.login.presenter.LoginPresenter;

import settings.SettingsResult;

public final class TermsAcceptSubscriber implements vo.c_2 {

    public final FacebookLoginPresenter.MeRequestCallback parent;

    public TermsAcceptSubscriber(FacebookLoginPresenter.MeRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void onError(Throwable throwable) {
        FacebookLoginPresenter.handleError(this.parent.outer, throwable);
    }

    @Override
    public final void b(Object o) {
        boolean accepted = ((SettingsResult) o).accepted;
        FacebookLoginPresenter.MeRequestCallback parent = this.parent;
        if (accepted) {
            // `login()` still needs `loginRequestData`; without it the user sees a server-problem
            // error instead of a login.
            parent.outer.login();
        } else {
            LoginPresenter loginView = (LoginPresenter) parent.outer.view;
            loginView.setLoading(false);

            LoginActivity loginActivity = (LoginActivity) loginView.view;
            FragmentManager fragmentManager = loginActivity.getSupportFragmentManager();
            // The transaction is created from the login activity's support fragment manager and
            // committed by `g()`.
            androidx.fragment.app.a_2 fragmentTransaction = m_2.a(fragmentManager, fragmentManager);
            fragmentTransaction.e(R.id.fragment_container, new TermsFragment(), "TermsFragment");
            fragmentTransaction.g();
        }
    }
}
