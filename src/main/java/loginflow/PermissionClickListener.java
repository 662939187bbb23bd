/*
 * Holds the login data gathered before a permission dialog was shown. When a button is clicked, it
 * hands that data to the dialog fragment to finish the login, whichever button it was.
 */
package loginflow;

import android.content.DialogInterface;

import java.util.Date;

import checks.ParamChecks;

public final class PermissionClickListener implements DialogInterface.OnClickListener {

    public final LoginDialogFragment owner;
    public final String userId;
    public final LoginDialogFragment.Permissions permissions;
    public final String accessToken;
    /**
     * The start and end dates are the only captured values that are not null-checked, so either
     * may reach completeLogin as null.
     */
    public final Date startDate;
    public final Date endDate;

    public PermissionClickListener(LoginDialogFragment owner, String userId, LoginDialogFragment.Permissions permissions, String accessToken, Date startDate, Date endDate) {

        this.owner = owner;
        this.userId = userId;
        this.permissions = permissions;
        this.accessToken = accessToken;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        Date start = startDate;
        Date end = endDate;
        LoginDialogFragment dialogOwner = owner;
        String user = userId;
        LoginDialogFragment.Permissions granted = permissions;
        String token = accessToken;
        // The owner, user id, permissions and access token are checked just before use, so a
        // missing value fails here rather than inside completeLogin.
        ParamChecks.checkNotNull("this$0", dialogOwner);
        ParamChecks.checkNotNull("$userId", user);
        ParamChecks.checkNotNull("$permissions", granted);
        ParamChecks.checkNotNull("$accessToken", token);
        dialogOwner.completeLogin(user, granted, token, start, end);
    }
}
