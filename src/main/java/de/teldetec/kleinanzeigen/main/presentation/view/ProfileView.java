/*
 * Contract for the profile screen: error, logout and mail dialogs, login-state display for email,
 * Facebook or logged-out users, progress and credits visibility, plus access to its tag and host
 * Activity.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import android.app.Activity;

public interface ProfileView {

    void showDialogError(String text);

    void showDialogLogout();

    void showMailObsoleteDialog();

    void showMailConfirmedDialog();

    void setMyCreditsCaption(String myCreditsCaption);

    void setStateFacebookLogin(String name, String source);

    void setStateEmailLogin(String email);

    void setStateLogOut();

    void showProgress(boolean show);

    void showMyCreditsView(boolean show);

    void showButtonRateApp(boolean show);

    String getTag();

    void requestFacebookPhoto(String source);

    Activity getActivity();
}
