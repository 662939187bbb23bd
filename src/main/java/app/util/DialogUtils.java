/*
 * Builds dialogs whose title is tinted by dialog type and set in a medium font, with the message
 * placed in an inflated content layout. createInfoDialog and createHtmlDialog each turn their text
 * into a Spanned and end in createDialog, which returns the built dialog without showing it.
 */
package app.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.span.CustomTypefaceSpan;

import com.google.android.gms.internal.ads.lv2;

import de.teldetec.kleinanzeigen.R;

public final class DialogUtils {

    /**
     * Type 0 throws NullPointerException; 1 picks the success colour, 2 the error colour, and any
     * other nonzero value the info colour, e.g. 5 is drawn like an info dialog.
     */
    public static androidx.appcompat.app.b_2 createDialog(Activity activity, int dialogType, String title,
                                                          Spanned htmlContent) {
        // Zero is not a valid dialog type.
        if (dialogType == 0) {
            throw new NullPointerException();
        }

        int color;

        switch (dialogType) {
            case DIALOG_TYPE_SUCCESS:
                color = R.color.dialog_title_success;
                break;

            case DIALOG_TYPE_ERROR:
                color = R.color.dialog_title_error;
                break;

            default:
                color = R.color.dialog_title_info;
                break;
        }

        Typeface typeface = h0.f_2.b(activity, R.font.roboto_medium);
        int titleColor = activity.getResources().getColor(color);
        // The title must be non-null; both spans cover it from 0 to its full length.
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        builder.setSpan(new CustomTypefaceSpan(typeface), 0, title.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        View dialogView = activity.getLayoutInflater().inflate(R.layout.elvotec_dialog_content, null);
        TextView messageView = dialogView.findViewById(R.id.message);
        messageView.setText(htmlContent);

        androidx.appcompat.app.b_2.a_2 dialogBuilder = new androidx.appcompat.app.b_2.a_2(activity);
        dialogBuilder.a.d = builder;
        dialogBuilder.a.o = dialogView;
        dialogBuilder.d(R.string.common_button_ok, null);

        return dialogBuilder.a();
    }

    public static androidx.appcompat.app.b_2 createInfoDialog(Activity activity,
                                                              String title, CharSequence message) {
        // Plain text is wrapped without formatting, and the dialog always gets the error title
        // colour.
        return createDialog(activity, DIALOG_TYPE_ERROR, title,
                new SpannedString(message));
    }

    public static androidx.appcompat.app.b_2 createHtmlDialog(Activity activity, int dialogType,
                                                              String title, String htmlContent) {
        Spanned spanned;

        // HTML is converted by lv2.a on API 24 and later and by Html.fromHtml on older versions;
        // both paths then go through createDialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = lv2.a(htmlContent);
        } else {
            spanned = Html.fromHtml(htmlContent);
        }

        return createDialog(activity, dialogType, title, spanned);
    }

    /**
     * Nonzero type codes tested in createDialog; 0 is rejected there.
     */
    public static final int DIALOG_TYPE_SUCCESS = 1;
    public static final int DIALOG_TYPE_ERROR = 2;
}
