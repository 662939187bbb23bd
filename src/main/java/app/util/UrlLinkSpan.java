/*
 * Clickable span that opens its URL through an ACTION_VIEW intent and draws without underline in a
 * colour from new_dark_blue. When built with a w_2 listener, each click also records a tracking
 * event through that listener's PrivacyActivity presenter.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

import k5.w_2;

public final class UrlLinkSpan extends ClickableSpan {

    public final Activity activity;

    public final URLSpan urlSpan;

    public final LinkTextHelper.UnlinkListener unlinkListener;

    public UrlLinkSpan(final URLSpan urlSpan, final Activity activity,
                       final w_2 unlinkListener) {
        this.urlSpan = urlSpan;
        this.activity = activity;
        this.unlinkListener = unlinkListener;
    }

    @Override
    public void onClick(final View widget) {
        final Uri uri = Uri.parse(urlSpan.getURL());
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The activity starts only when something resolves the intent, so an unhandled URL is
        // silently ignored; the tracking step below runs in either case.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }

        if (unlinkListener != null) {
            urlSpan.getURL();
            ((PrivacyActivity) ((w_2) unlinkListener).s).presenter.tracker
                    .trackEvent("Customer", "Unlink from Facebook", "");
        }
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        ds.setColor(f0.b_2.b(activity, R.color.new_dark_blue));
        ds.setUnderlineText(false);
    }
}
