/*
 * Clickable span that opens CommonWebViewActivity for four fixed URL keys, passing the matching
 * screen name as a boolean extra set to true; any other URL makes the click do nothing. It draws
 * without underline in a colour taken from new_dark_blue, and when an unlink listener is present
 * the click also sends a tracking event through that listener's PrivacyActivity presenter.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;
import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;

import k5.w_2;

public final class PrivacyLinkSpan extends ClickableSpan {

    public final Activity activity;

    public final URLSpan urlSpan;

    public final LinkTextHelper.UnlinkListener unlinkListener;

    public PrivacyLinkSpan(final URLSpan urlSpan, final Activity activity,
                           final String fbUrl) {
        this.urlSpan = urlSpan;
        this.activity = activity;
        this.unlinkListener = null;
    }

    @Override
    public void onClick(View widget) {
        String screenType = null;
        String url = urlSpan.getURL();

        // The keys are distinct, so at most one check sets screenType, and the extra's name
        // carries the choice, e.g. url "security" sets CommonWebViewActivity.security to true.
        if ("terms".equals(url))
            screenType = "CommonWebViewActivity.terms";

        if ("terms_cancellation".equals(url)) {
            screenType = "CommonWebViewActivity.terms_cancellation";
        }

        if ("security".equals(url))
            screenType = "CommonWebViewActivity.security";

        if ("security_pdata".equals(url))
            screenType = "CommonWebViewActivity.security_pdata";

        if (!TextUtils.isEmpty(screenType)) {
            Intent intent = new Intent(activity, CommonWebViewActivity.class);
            intent.putExtra(screenType, true);

            // Both branches start the same intent; the listener branch adds the tracking call
            // afterwards.
            if (unlinkListener == null) {
                activity.startActivity(intent);
            } else {
                activity.startActivity(intent);
                ((PrivacyActivity) ((w_2) unlinkListener).s).presenter.tracker
                        .trackEvent("Customer", "Unlink from Facebook", "");
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(f0.b_2.b(activity, R.color.new_dark_blue));
        ds.setUnderlineText(false);
    }
}
