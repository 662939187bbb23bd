/*
 * Stand-in for the Facebook Android SDK (facebook-common) FacebookActivity, the screen of the
 * Facebook sign-in. Sign-in is not rebuilt: it ends at once as cancelled.
 */
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
