/*
 * Starts publishing an ad link to Facebook as an Open Graph story and reports the outcome through
 * a FacebookPublishCallback. publishOpenGraphStory stores the action type, ad URL and callback,
 * then either publishes at once or first runs a login asking for publish permission. The login
 * result methods from the base controller either resume publishing or report a cancel or error.
 * Request errors are sorted by category into a new login, one retry, or a callback with a
 * localized message.
 */
package de.teldetec.kleinanzeigen.libs.facebook;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.task.AsyncFacebookPublish;
import de.teldetec.kleinanzeigen.util.AsyncTaskHelper;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * This class is the entry point to Facebooks publishing API.
 */

public class FacebookPublishController extends AbstractFacebookController {
    public static final String TAG = FacebookPublishController.class.getSimpleName();
    public static final String OPEN_GRAPH_ACTION_SELL = "sell";
    public static final String OPEN_GRAPH_ACTION_RECOMMEND = "recommend";

    /**
     * The single permission checked before publishing and requested in every login this class
     * starts.
     */
    private static final List<String> PERMISSIONS_PUBLISH = Arrays.asList("publish_actions");

    private String mOpenGraphActionType;
    private String mAdUrl;
    private FacebookPublishCallback mPublishCallback;

    /**
     * Held only so onPause can cancel a request that is still running.
     */
    private AsyncTask<String, Void, GraphResponse> mFacebookPublishAsyncTask;

    /**
     * Number of retries left for transient request errors. Each new publishOpenGraphStory call
     * resets it to 1.
     */
    private int retryCount = 1;

    /**
     * Callback protocol for the {@link FacebookPublishController}
     */
    public interface FacebookPublishCallback {
        /**
         * If cancelled by user.
         */
        void onCancelledByUser();

        /**
         * If unknown error occurred. (Services error, server error...)
         */
        void onUnknownError(String message);

        /**
         * Called when the login fails with a FacebookAuthorizationException.
         */
        void onFacebookAuthorizationException(String message);

        /**
         * is called, when a serve temporary error occurs.
         *
         * @param message error message
         */
        void onTemporaryError(String message);

        /**
         * Called when an ad was successfully published.
         */
        void onSuccess();
    }

    public FacebookPublishController(Activity activity) {
        super(activity);
    }

    public FacebookPublishController(Fragment fragment) {
        super(fragment);
    }

    /**
     * Cancels the pending publish request, if any, when the host pauses.
     */
    public void onPause() {
        AsyncTaskHelper.cancel(mFacebookPublishAsyncTask);
    }

    /**
     * Drops the callback and host references so the controller no longer holds the screen. A new
     * callback must be set before any later result is delivered.
     */
    public void onDestroy() {
        mPublishCallback = null;
        mActivity = null;
        mFragment = null;
    }

    /**
     * @param openGraphActionType e.g. OPEN_GRAPH_ACTION_SELL
     * @param adUrl               the url of an ad
     * @param publishCallback     the callback
     */
    public void publishOpenGraphStory(String openGraphActionType, String adUrl,
                                      FacebookPublishCallback publishCallback) {
        // Stored here because publishAsync may run later, from onLoginSuccess, and reads these
        // fields instead of parameters.
        mOpenGraphActionType = openGraphActionType;
        mAdUrl = adUrl;
        mPublishCallback = publishCallback;
        retryCount = 1;

        // Both a missing login and a missing permission lead to the same login request. Publishing
        // then resumes in onLoginSuccess.
        if (!loggedIn()) {
            logInWithPublishPermissions(PERMISSIONS_PUBLISH);
        } else {
            if (!permissionsGranted(PERMISSIONS_PUBLISH)) {
                logInWithPublishPermissions(PERMISSIONS_PUBLISH);
            } else {
                publishAsync();
            }
        }
    }

    private void handleLoginError(FacebookException error) {
        if (error instanceof FacebookAuthorizationException) {
            Timber.e("FacebookAuthorizationException: %s", error.getMessage());
            mPublishCallback.onFacebookAuthorizationException(
                getContext().getString(R.string.facebook_error_retry));

        } else if (error instanceof FacebookOperationCanceledException) {
            Timber.i("FacebookOperationCanceledException: %s", error.getMessage());
            mPublishCallback.onCancelledByUser();

        } else {
            // any other login error
            Timber.e("Unhandled Facebook Exception. Type: %s", error.getClass().getSimpleName());
            mPublishCallback.onUnknownError(getContext().getString(R.string.facebook_error_unknown));
        }
    }

    private void publishAsync() {
        // The first parameter is the ad URL. The second is the namespaced action, for example
        // "<namespace>:sell" for OPEN_GRAPH_ACTION_SELL.
        String[] params = new String[]{
            mAdUrl,
            getContext().getString(R.string.facebook_app_namespace) + ":" + mOpenGraphActionType
        };

        // The callback gets success only when the response has no error. Any error goes to
        // handleRequestError.
        mFacebookPublishAsyncTask = new AsyncFacebookPublish(response -> {
            if (response.getError() == null) {
                mPublishCallback.onSuccess();
            } else {
                handleRequestError(response.getError());
            }
        }).execute(params);
    }

    private void handleRequestError(FacebookRequestError error) {
        Timber.e("handleRequestError: Facebook error: %s", error.getErrorMessage());

        // LOGIN_RECOVERABLE and some OTHER codes start a new login, which publishes again if it
        // succeeds. retryCount is not reset by that login.
        switch (error.getCategory()) {
            // attempt to log in again
            case LOGIN_RECOVERABLE:
                logInWithPublishPermissions(PERMISSIONS_PUBLISH);
                break;
            // for the first temporary error we are trying one more time to post
            case TRANSIENT:
                // With retryCount at 1, the first transient error sets it to 0 and publishes
                // again. A second transient error then reaches onTemporaryError.
                if (retryCount > 0) {
                    retryCount--;
                    publishAsync();
                } else {
                    mPublishCallback.onTemporaryError(getContext().getString(R.string.facebook_error_temporary));
                }
                break;
            case OTHER:
                // Maps the raw Graph error code to a finer category, so the OTHER case can pick
                // between login, temporary error or developer message.
                FacebookError.Category errorCategory = FacebookError.resolveError(error.getErrorCode());
                switch (errorCategory) {
                    // has to log in again
                    case API_SESSION:
                    case API_PERMISSION:
                    case API_PERMISSION_DENIED:
                        logInWithPublishPermissions(PERMISSIONS_PUBLISH);
                        break;
                    // show temporary client error
                    case API_TOO_MANY_CALLS:
                    case API_USER_TOO_MANY_CALLS:
                    case API_SERVICE:
                    case API_UNKNOWN:
                    case APPLICATION_LIMIT_REACHED:
                        String message = getContext().getString(R.string.facebook_error_temporary);
                        mPublishCallback.onTemporaryError(message);
                        break;
                    // show message to developer
                    case ERROR_POSTING_LINK:
                    case DUPLICATE_POSTS:
                    case UNKNOWN:
                        // Fills the developer string with the category name, error code and
                        // sub-code, so the exact failure shows in the message.
                        String errorMessage = String.format(
                            getContext().getString(R.string.facebook_error_developer),
                            errorCategory.name(),
                            error.getErrorCode(),
                            error.getSubErrorCode());
                        mPublishCallback.onUnknownError(errorMessage);
                        break;
                }
        }
    }

    public void setPublishCallback(FacebookPublishCallback publishCallback) {
        mPublishCallback = publishCallback;
    }

    @Override
    public void onLoginSuccess(LoginResult loginResult) {
        // A login that returns without the publish permission counts as a user cancel and does not
        // publish.
        if (!permissionsGranted(PERMISSIONS_PUBLISH)) {
            mPublishCallback.onCancelledByUser();
        } else {
            publishAsync();
        }
    }

    @Override
    public void onLoginCancel() {
        mPublishCallback.onCancelledByUser();
    }

    @Override
    public void onLoginError(FacebookException error) {
        handleLoginError(error);
    }
}
