/*
 * Success dialog built on AbstractInsertAdSuccessDialog that also hosts a survey view.
 * setupContent shows or hides the erotic hint according to the arguments and removes the underline
 * from its links. setupListeners uses two stored timestamps to decide whether to reveal the survey
 * 2000 ms later through DeferredAction kind 0. onDestroyView ends the submission subscription.
 * showNps and hideNps set the view's listener and its visibility together.
 */
package app.survey;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import app.compat.ColorCompat;
import app.contacts2.PreferenceStore;
import util.ExtensionsKt;
import app.rx.StreamSubscription;
import app.util.AppUtils;
import app.util.NoUnderlineSpan;
import app.util.ThreadSafeDateFormat;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.dialog.AbstractInsertAdSuccessDialog;
import de.teldetec.kleinanzeigen.ui.view.NpsView;

import java.util.Date;

public class NpsSurveyDialog extends AbstractInsertAdSuccessDialog implements NpsView.NpsListener {

    public static final int DEFAULT_VALUE = 0;

    public StreamSubscription subscription;

    /**
     * The dialog listens only while the survey is shown.
     */
    public static void showNps(NpsSurveyDialog owner) {
        owner.npsView.setListener(owner);
        owner.npsView.setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart of showNps: the listener is detached before the view is hidden.
     */
    public static void hideNps(NpsSurveyDialog owner) {
        owner.npsView.setListener(null);
        // The hidden survey takes no layout space.
        owner.npsView.setVisibility(View.GONE);
    }

    public static NpsView getNpsView(NpsSurveyDialog owner) {
        return owner.npsView;
    }

    @Override
    public final void setupContent() {
        Bundle args = getArguments();
        // getBoolean returns false when the key is absent, which hides the hint.
        boolean erotic = args.getBoolean(AbstractInsertAdSuccessDialog.KEY_IS_EROTIC);

        if (erotic) {
            tvEroticHint.setVisibility(View.VISIBLE);
        } else {
            tvEroticHint.setVisibility(View.GONE);
        }

        // Mask 15 combines the Linkify web, email, phone and map flags (1, 2, 4, 8).
        Linkify.addLinks(tvEroticHint, 15);
        Context ctx = getContext();
        tvEroticHint.setLinkTextColor(ColorCompat.getColor(ctx, R.color.new_dark_blue));

        TextView textView = this.tvEroticHint;
        CharSequence text = textView.getText();
        // Linkify runs first so the text carries URLSpans; each span then gets a NoUnderlineSpan
        // over the same start and end.
        SpannableString spannable = new SpannableString(text);
        int length = spannable.length();
        URLSpan[] spans = spannable.getSpans(0, length, URLSpan.class);
        for (URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
            spannable.setSpan(noUnderlineSpan, start, end, 0);
        }
        textView.setText(spannable);
    }

    @Override
    public final void setupListeners() {
        Date currentDate = new Date();
        SharedPreferences pref = this.preferences.getPreferences();
        // A missing timestamp reads as 0, the epoch, so on a first run far more than 30 days have
        // passed.
        Date lastSubmitted = new Date(pref.getLong("npsLastDateSubmitted", 0L));
        SharedPreferences pref2 = this.preferences.getPreferences();
        Date lastShown = new Date(pref2.getLong("npsLastDateShown", 0L));
        ThreadSafeDateFormat dateFormat = AppUtils.httpDateFormat;

        // 86400000 ms = one day; the survey needs 30 days since the last submission
        if ((int) ((currentDate.getTime() - lastSubmitted.getTime()) / 86400000L) >= 30) {
            // Day counts are truncated by integer division: 29.9 days since submission counts as
            // 29 and blocks the survey.
            int daysSinceShown = (int) ((currentDate.getTime() - lastShown.getTime()) / 86400000L);
            // A logged-out user sees the survey whenever the 30-day rule holds. A logged-in user
            // also needs at least one whole day since it was last shown; shown 20 hours ago gives
            // daysSinceShown 0 and no survey.
            if (!this.preferences.isLoggedIn() || daysSinceShown > 0) {
                new Handler().postDelayed(new DeferredAction(0, this), 2000L);

                // The shown time is written at once, not when the delayed action runs, so leaving
                // within the 2000 ms still counts as shown.
                PreferenceStore store = this.preferences;
                long now = System.currentTimeMillis();
                SharedPreferences preferences = store.getPreferences();
                SharedPreferences.Editor edit = preferences.edit();
                edit.putLong("npsLastDateShown", now);
                edit.apply();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        StreamSubscription subscription = this.subscription;
        // Ends the submission subscription after the superclass has torn down the view.
        ExtensionsKt.unsubscribe(subscription);
    }
}
