/*
 * Stand-in for the Facebook Android SDK (facebook-login) LoginManager. Sign-in with Facebook is not
 * rebuilt: a login opens the stand-in FacebookActivity for a result, with the asked permissions; the
 * result comes back through the host's onActivityResult and CallbackManager.onActivityResult to the
 * handler registered here. RESULT_OK makes the signed-in user's token current and reaches
 * onSuccess(), a cancelled sign-in onCancel(), any other result onError(). logOut() drops the token.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public final class LoginManager {
    /** CallbackManagerImpl.RequestCodeOffset.Login of the real SDK (0xface). */
    public static final int LOGIN_REQUEST_CODE = 0xface;

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).register(LOGIN_REQUEST_CODE,
                (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    private boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_OK) {
            AccessToken token = new AccessToken(data.getBundleExtra(FacebookActivity.EXTRA_USER),
                    data.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS));
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult());
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("Facebook sign-in ended with result code " + resultCode));
        }
        return true;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Any permission is passed on, where the SDK throws a FacebookException when a publish
        // permission is asked for reading.
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class)
                .putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions)), LOGIN_REQUEST_CODE);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), FacebookActivity.class)
                .putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions)), LOGIN_REQUEST_CODE);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        // Any permission is passed on, where the SDK throws a FacebookException when a read
        // permission is asked for publishing.
        logInWithReadPermissions(activity, permissions);
    }

    public void logInWithPublishPermissions(Fragment fragment, Collection<String> permissions) {
        logInWithReadPermissions(fragment, permissions);
    }

    /** Signs the user out: the current token is dropped. */
    public void logOut() {
        // Only the token is dropped; the SDK's logOut also clears the current Profile.
        AccessToken.setCurrentAccessToken(null);
    }
}
