/*
 * Stand-in for the Facebook Android SDK (facebook-common) FacebookActivity, the screen of the
 * Facebook sign-in. Sign-in is not rebuilt: the setting kleinanzeigen.facebook.user (a system
 * property, else the environment variable KLEINANZEIGEN_FACEBOOK_USER), read when the screen starts,
 * names the user who signs in, as id=..;email=..;first_name=..;last_name=..[;permissions=p1,p2].
 * With it the screen ends RESULT_OK with the user's fields and the asked permissions the user grants
 * (all of them when the setting names none); without it the sign-in ends cancelled.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

public class FacebookActivity extends Activity {
    /** The asked permissions (from LoginManager), and in the result the granted ones. */
    public static final String EXTRA_PERMISSIONS = "com.facebook.permissions";
    /** The result's user: a Bundle of the user's fields (id, email, first_name, last_name). */
    public static final String EXTRA_USER = "com.facebook.user";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String setting = System.getProperty("kleinanzeigen.facebook.user", System.getenv("KLEINANZEIGEN_FACEBOOK_USER"));
        if (setting == null || setting.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> granted = new ArrayList<>(getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS));
        Bundle user = new Bundle();
        for (String entry : setting.split(";")) {
            int equals = entry.indexOf('=');
            if (equals < 0) {
                continue;
            }
            String name = entry.substring(0, equals).trim();
            String value = entry.substring(equals + 1).trim();
            if (name.equals("permissions")) {
                granted.retainAll(Arrays.asList(value.split("\\s*,\\s*")));
            } else {
                user.putString(name, value);
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_USER, user).putStringArrayListExtra(EXTRA_PERMISSIONS, granted));
        finish();
    }
}
