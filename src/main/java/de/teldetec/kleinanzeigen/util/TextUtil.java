/*
 * Turns HTML strings with <a> tags into styled, clickable text for TextViews, plus small string
 * helpers. Html.fromHtml yields URLSpans, and each one is replaced by a ClickableSpan over the
 * same range with the same flags, after which the URLSpan is removed. setHtmlText opens the href
 * in an outside app, addLinksToTermsText maps known href keys to CommonWebViewActivity, and
 * transformToHtm forwards taps to a caller-supplied span. Both setters then install
 * LinkTouchListener, which is what delivers taps to those ClickableSpans.
 */
package de.teldetec.kleinanzeigen.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;

import java.util.List;

public class TextUtil {

  public interface ILinksInTermsTextListener {
    void onLinksInTermsTextClick(String clicked);
  }

  /**
   * Lays an underline-suppressing span over each URLSpan range while leaving the URLSpans in
   * place, so links keep their click behavior and only lose the underline; the result only shows
   * because the copy is set back on the view.
   */
  public static void stripUnderline(TextView textView) {
    Spannable s = new SpannableString(textView.getText());
    URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
    for (final URLSpan span : spans) {
      s.setSpan(
          new UnderlineSpan() { // strip underline
            public void updateDrawState(TextPaint tp) {
              tp.setUnderlineText(false);
            }
          },
          s.getSpanStart(span),
          s.getSpanEnd(span),
          0);
    }
    textView.setText(s);
  }

  /**
   * Transform expression with &lt;a&gt; tags and give them a clickspan
   *
   * @param text html string
   * @param clickSpan your clickspan
   * @return SpannableStringBuilder
   */
  public static SpannableStringBuilder transformToHtm(String text, ClickableSpan clickSpan) {
    Spanned htmlSpanned = Html.fromHtml(text);
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(htmlSpanned);
    // The span array is a snapshot taken before the loop, so removing each URLSpan inside the loop
    // does not disturb the iteration.
    for (URLSpan urlSpanOriginal : spannableStringBuilder.getSpans(0, htmlSpanned.length(), URLSpan.class)) {

      int spanStart = spannableStringBuilder.getSpanStart(urlSpanOriginal);
      int spanEnd = spannableStringBuilder.getSpanEnd(urlSpanOriginal);
      int spanFlag = spannableStringBuilder.getSpanFlags(urlSpanOriginal);

      // A fresh wrapper per link lets one clickSpan serve several links, because setting the same
      // span object again on a SpannableStringBuilder moves it to the new range instead of adding
      // it.
      spannableStringBuilder.setSpan(
          new ClickableSpan() {
            @Override
            public void onClick(View widget) {
              clickSpan.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
              clickSpan.updateDrawState(ds);
            }
          },
          spanStart,
          spanEnd,
          spanFlag);

      // Added over the same range so the link is drawn without underline.
      spannableStringBuilder.setSpan(
          new UnderlineSpan() { // strip underline
            public void updateDrawState(TextPaint tp) {
              tp.setUnderlineText(false);
            }
          },
          spanStart,
          spanEnd,
          spanFlag);

      // Removing the URLSpan leaves the span calling clickSpan as the only clickable span on the
      // link, so a tap does not also act on the href.
      spannableStringBuilder.removeSpan(urlSpanOriginal);
    }
    return spannableStringBuilder;
  }

  /**
   * Same as the four-argument form with no listener.
   */
  public static void setHtmlText(TextView textView, Activity activity, int resourceId) {
    setHtmlText(textView, activity, resourceId, null);
  }

  /**
   * With a null activity it returns without touching the TextView; otherwise the string resource
   * is parsed as HTML and every href is opened outside the app.
   */
  public static void setHtmlText(TextView textView, Activity activity, int resourceId, ILinksInTermsTextListener listener) {
    if (activity == null) {
      return;
    }

    String htmlString = activity.getString(resourceId);
    Spanned htmlSpanned = Html.fromHtml(htmlString);
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(htmlSpanned);
    URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, htmlSpanned.length(), URLSpan.class);

    for (URLSpan urlSpan : urlSpans) {
      makeExternalLinkClickable(activity, spannableStringBuilder, urlSpan, listener);
    }

    // convert URLSpans to spannables
    textView.setText(spannableStringBuilder);
    // The listener replaces nothing built in: without it, taps would not reach the ClickableSpans
    // created above.
    textView.setOnTouchListener(new LinkTouchListener()); // to define link clickable
  }

  public static void addLinksToTermsText(Activity activity, TextView textView, String text) {
    addLinksToTermsText(activity, textView, text, null);
  }

  /**
   * Takes the HTML itself rather than a resource id, and routes links to in-app pages instead of
   * outside apps.
   */
  public static void addLinksToTermsText(Activity activity, TextView textView, String text, ILinksInTermsTextListener listener) {

    // split / annotate links
    final Spanned htmlSpanned = Html.fromHtml(text);
    final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(htmlSpanned);
    final URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, htmlSpanned.length(), URLSpan.class);

    // make links clickable
    for (final URLSpan urlSpan : urlSpans) {
      makeLinkClickable(activity, spannableStringBuilder, urlSpan, listener);
    }

    // convert URLSpans to spannables
    textView.setText(spannableStringBuilder);
    textView.setOnTouchListener(new LinkTouchListener()); // to define link clickable
  }

  /**
   * Maps the href to a boolean extra, e.g. href "security" starts CommonWebViewActivity with
   * "CommonWebViewActivity.security" set to true. Any other href does nothing on tap and the
   * listener is not called.
   */
  private static void makeLinkClickable(final Activity activity, SpannableStringBuilder spannableStringBuilder, final URLSpan urlSpan, final ILinksInTermsTextListener listener) {
    final int spanStart = spannableStringBuilder.getSpanStart(urlSpan);
    final int spanEnd = spannableStringBuilder.getSpanEnd(urlSpan);
    final int spanFlags = spannableStringBuilder.getSpanFlags(urlSpan);
    // The listener receives the visible link text, not the href, captured once when the span is
    // built.
    final String clicked = spannableStringBuilder.subSequence(spanStart, spanEnd).toString();

    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        String url = urlSpan.getURL();
        String extraKey = null;
        if ("terms".equals(url)) {
          extraKey = "CommonWebViewActivity.terms";
        } else if ("terms_cancellation".equals(url)) {
          extraKey = "CommonWebViewActivity.terms_cancellation";
        } else if ("security".equals(url)) {
          extraKey = "CommonWebViewActivity.security";
        } else if ("security_pdata".equals(url)) {
          extraKey = "CommonWebViewActivity.security_pdata";
        }
        // Also covers the null key left by an unknown href.
        if (!TextUtils.isEmpty(extraKey)) {
          Intent intent = new Intent(activity, CommonWebViewActivity.class);
          intent.putExtra(extraKey, true);
          activity.startActivity(intent);
          if (listener != null) {
            listener.onLinksInTermsTextClick(clicked);
          }
        }
      }

      // Links are drawn in the app's dark blue with no underline.
      public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(activity, R.color.new_dark_blue));
        ds.setUnderlineText(false);
      }
    };
    spannableStringBuilder.setSpan(clickableSpan, spanStart, spanEnd, spanFlags);
    spannableStringBuilder.removeSpan(urlSpan);
  }

  /**
   * Replaces one URLSpan with a span that opens the href through ACTION_VIEW. The listener is
   * called with the href even when no app could open it.
   */
  private static void makeExternalLinkClickable(final Activity activity, SpannableStringBuilder spannableStringBuilder, final URLSpan urlSpan, final ILinksInTermsTextListener listener) {
    final int spanStart = spannableStringBuilder.getSpanStart(urlSpan);
    final int spanEnd = spannableStringBuilder.getSpanEnd(urlSpan);
    final int spanFlags = spannableStringBuilder.getSpanFlags(urlSpan);

    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        String url = urlSpan.getURL();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Skipping startActivity when nothing resolves avoids the ActivityNotFoundException it
        // would throw.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
          activity.startActivity(intent);
        }
        if (listener != null) {
          listener.onLinksInTermsTextClick(urlSpan.getURL());
        }
      }

      public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(activity, R.color.new_dark_blue));
        ds.setUnderlineText(false);
      }
    };
    spannableStringBuilder.setSpan(clickableSpan, spanStart, spanEnd, spanFlags);
    spannableStringBuilder.removeSpan(urlSpan);
  }

  /**
   * Returns true for ACTION_DOWN on a link so that the following ACTION_UP is delivered here, and
   * calls onClick only on ACTION_UP. Touches off any link return false, so the view's normal
   * handling goes on.
   */
  public static class LinkTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      if (!(v instanceof TextView)) {
        return false;
      }
      TextView widget = (TextView) v;
      int action = event.getAction();

      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
        // The cast relies on the view holding spanned text, as both setters ensure.
        Spanned buffer = (Spanned) widget.getText();
        int off = widget.getOffsetForPosition(event.getX(), event.getY());
        // A zero-width query returns every ClickableSpan touching the offset; when several match,
        // only the first is clicked.
        ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
        if (link.length > 0) {
          if (action == MotionEvent.ACTION_UP) {
            link[0].onClick(widget);
          }
          return true;
        }
      }
      return false;
    }
  }

  /**
   * The minimum is checked against the trimmed length but the maximum against the raw length. For
   * example, "  ab  " with min 3 gives 2 < 3, so false; with min 2 and max 10 the raw length 6
   * passes, so true. Null gives false.
   */
  public static boolean isLengthWithinRange(String text, int minLength, int maxLength) {
    return text != null && text.trim().length() >= minLength && text.length() <= maxLength;
  }

  /**
   * Returns null, not an empty string, for a null or empty list. The separator goes only between
   * elements, so ["a","b","c"] with "," gives "a,b,c", and a single element comes back alone.
   */
  public static String join(List<String> list, String str) {
    if (list == null || list.size() == 0) {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < list.size(); i++) {
      sb.append(list.get(i));
      if (i < list.size() - 1) {
        sb.append(str);
      }
    }
    return sb.toString();
  }
}
