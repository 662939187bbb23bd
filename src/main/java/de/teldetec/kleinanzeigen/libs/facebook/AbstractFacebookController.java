package de.teldetec.kleinanzeigen.libs.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

/**
 * Wraps the Facebook LoginManager for either a fragment or an activity. The constructor used
 * decides which one is set; the other stays null. The abstract callbacks are package-private, so
 * subclasses must live in this package.
 */
public abstract class AbstractFacebookController {
	public static final String TAG = AbstractFacebookController.class.getSimpleName();
	// activity
    protected Activity mActivity;
    // fragment
    protected Fragment mFragment;
    
    // facebook login
    private CallbackManager mCallbackManager;
    private FacebookCallback<LoginResult> mFacebookCallback;
    private LoginManager mLoginManager;

    public AbstractFacebookController(Fragment fragment) {
        mFragment = fragment;
        initialize();
    }
    
    public AbstractFacebookController(Activity activity) {
        mActivity = activity;
        initialize();
    }
    
    /**
     * Liefert den Kontext: die Activity des Fragments bzw. die Activity
     * @return der Kontext
     */
    protected Context getContext() {
        // getActivity() returns null while the fragment is detached.
        if(mFragment != null)
            return mFragment.getActivity();
        else
            return mActivity;
    }

    /**
     * Initialisiert LoginManager und Callback des Controllers
     */
    private void initialize() {
        mLoginManager = LoginManager.getInstance();

        // Each controller gets its own CallbackManager, so login results reach only this
        // controller's callback.
        mCallbackManager = CallbackManager.Factory.create();

        mFacebookCallback = new FacebookCallbackImpl();
        mLoginManager.registerCallback(mCallbackManager, mFacebookCallback);
    }
    
    /**
     * Methode zur Bearbeitung eines onActivityResults
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// The host screen must forward its onActivityResult here. Otherwise none of the login
    	// callbacks ever fire.
    	mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Login Methode mit gegebenen READ-Permissions
     */
    protected void logInWithReadPermissions(List<String> publishPermissions){
        // When a fragment is present, login starts from it, so the result comes back through the
        // fragment's onActivityResult.
        if(mFragment != null)
            mLoginManager.logInWithReadPermissions(mFragment, publishPermissions);
        else
            mLoginManager.logInWithReadPermissions(mActivity, publishPermissions);
    }

    /**
     * Login Methode mit gegebenen PUBLISH-Permissions
     */
    protected void logInWithPublishPermissions(List<String> publishPermissions){
    	if(mFragment != null)
    		mLoginManager.logInWithPublishPermissions(mFragment, publishPermissions);
    	else 
    		mLoginManager.logInWithPublishPermissions(mActivity, publishPermissions);
    }

    /**
     * Logout
     */
    protected void logOut(){
        mLoginManager.logOut();
    }

    /**
     * Liefert true wenn aktuell ein gültiger AccessToken vorhanden ist
     */
    protected boolean loggedIn() {
    	AccessToken token = AccessToken.getCurrentAccessToken();
        // A null token means nobody is logged in. An expired token also counts as logged out.
        return token != null && !token.isExpired();
    }

    /**
     * Liefert true wenn alle Wunsch Permissions bereits vergeben sind
     */
    protected boolean permissionsGranted(List<String> wishPermissions) {
        // Precondition: a current token must exist, so check loggedIn first. With no token this
        // throws NullPointerException.
        return AccessToken.getCurrentAccessToken().getPermissions().containsAll(wishPermissions);
    }

    /**
     * Callback, der die Login-Ergebnisse an den Controller weiterreicht
     */
    private class FacebookCallbackImpl implements FacebookCallback<LoginResult> {
		@Override
		public void onSuccess(LoginResult result) {
			AbstractFacebookController.this.onLoginSuccess(result);
		}

		@Override
		public void onCancel() {
			AbstractFacebookController.this.onLoginCancel();
		}

		@Override
		public void onError(FacebookException e) {
			AbstractFacebookController.this.onLoginError(e);
		}
    }

    /**
     * Methode wird bei erfolgreichem Login aufgerufen.
     */
    abstract void onLoginSuccess(LoginResult result);

    /**
     * Methode wird bei login abbruch aufgerufen.
     */
    abstract void onLoginCancel();

    /**
     * Methode wird bei Fehlern im Rahmen der FB Api aufgerufen.
     */
    abstract void onLoginError(FacebookException e);
}
