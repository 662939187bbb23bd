/*
 * Marks matches found by the lm.f_2 search service with clickable spans that open the dialer on
 * the matched text. The service is built once in the constructor from asset-backed metadata, and
 * the link colour read there is shared by every PhoneSpan through the enclosing instance.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import de.teldetec.kleinanzeigen.R;

import java.util.logging.Logger;

import z5.i0_2;

public final class PhoneLinkifier {
    public final lm.f_2 searchService;
    public final int linkColor;

    public PhoneLinkifier(Context context) {
        // Touches the class so that its static state is initialized.
        Logger logger = lm.f_2.i;
        if (context == null) {
            throw new IllegalArgumentException("context could not be null.");
        }
        i0_2 assetLoader = new i0_2(context.getAssets());
        nm.a_2 metadataSource = new nm.a_2(assetLoader);
        pm.i_2 matcher = new pm.i_2(metadataSource.b, assetLoader, metadataSource.a);
        searchService = new lm.f_2(matcher, metadataSource, cn.i_2.f());
        linkColor = context.getResources().getColor(R.color.text_link);
    }

    public CharSequence linkify(String rawText) {
        // Null and texts under 7 characters come back unchanged without a search; longer text
        // always comes back as a SpannableStringBuilder, even when nothing matches.
        if (rawText == null || rawText.length() < 7) {
            return rawText;
        }

        lm.f_2 searchService = this.searchService;
        lm.f_2.a_2 matchStrictness = lm.f_2.a_2.VALID;
        SpannableStringBuilder builder = new SpannableStringBuilder(rawText);
        lm.e_2 matches = new lm.e_2(searchService, rawText, "DE", matchStrictness, Long.MAX_VALUE);

        while (matches.hasNext()) {
            lm.d_2 numberMatch = (lm.d_2) matches.next();
            // Field a is used as the start offset and the length of b as the span length, e.g. a
            // match at 10 with 11 characters covers 10 to 21.
            builder.setSpan(new PhoneSpan(), numberMatch.a, numberMatch.a + numberMatch.b.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return builder;
    }

    public final class PhoneSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // Expects the widget to be a TextView holding Spanned text; the number is read from
            // the span's bounds at click time, so it reflects the text as it is then.
            Spanned spanned = (Spanned) ((TextView) widget).getText();
            String phoneNumber = spanned.subSequence(spanned.getSpanStart(this),
                    spanned.getSpanEnd(this)).toString();
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.fromParts("tel", phoneNumber, null));

            // Without an activity for ACTION_DIAL, a long toast reports the action as not
            // supported instead of letting the exception escape.
            try {
                widget.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(widget.getContext(), R.string.error_not_supported,
                        Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(linkColor);
            paint.setUnderlineText(false);
        }
    }
}
