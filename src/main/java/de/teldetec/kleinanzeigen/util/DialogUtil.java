/*
 * Builds AlertDialogs whose title is set in the roboto medium font and colored by the dialog Type,
 * with the message in a custom content view. The two public methods turn an HTML string or a plain
 * CharSequence into a Spanned, then pass it on to the private builder. The dialog is returned
 * without being shown, and its OK button has no listener, so it only dismisses.
 */
package de.teldetec.kleinanzeigen.util;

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

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.ui.CustomTypefaceSpan;

public class DialogUtil {

    public static AlertDialog createCustomHtmlDialog(Activity context, Type type, CharSequence title, String message) {
        Spanned contentHtml;

        // From Android N on, fromHtml needs a mode; LEGACY keeps the output of the one-argument
        // call used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentHtml = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
        } else {
            contentHtml = Html.fromHtml(message);
        }

        return createCustomDialog(context, type, title, contentHtml);
    }

    public static AlertDialog createCustomDialog(Activity context, Type type, CharSequence title, CharSequence message) {
        // Declaring this as Spanned makes the call below resolve to the private overload; passing
        // message as a CharSequence would call this method again and recurse without end.
        Spanned contentHtml = new SpannedString(message);

        return createCustomDialog(context, type, title, contentHtml);
    }

    private static AlertDialog createCustomDialog(Activity context, Type type, CharSequence title, Spanned message) {
        // Load data
        int titleColorId;

        // INFO and any unlisted value fall back to the info color; a null type throws a
        // NullPointerException from the switch.
        switch (type) {
            case SUCCESS:
                titleColorId = R.color.dialog_title_success;
                break;
            case ERROR:
                titleColorId = R.color.dialog_title_error;
                break;
            case INFO:
            default:
                titleColorId = R.color.dialog_title_info;
                break;
        }

        // Load components
        Typeface titleFont = ResourcesCompat.getFont(context, R.font.roboto_medium);
        int titleColor = context.getResources().getColor(titleColorId);

        // Apply formatting to title
        SpannableStringBuilder formattedTitle = new SpannableStringBuilder(title);
        // Both spans cover the whole title, so the font and the color apply to every character.
        formattedTitle.setSpan(new CustomTypefaceSpan("", titleFont), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        formattedTitle.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Generate dialog
        View customContentRoot = context.getLayoutInflater().inflate(R.layout.elvotec_dialog_content, null);
        // The message goes into the view with id message inside the inflated layout, and the
        // Spanned keeps any HTML styling.
        TextView messageView = customContentRoot.findViewById(R.id.message);
        messageView.setText(message);

        // create() only builds the dialog; the caller has to call show().
        AlertDialog customDialog = new AlertDialog.Builder(context)
                .setTitle(formattedTitle)
                .setView(customContentRoot)
                .setPositiveButton(R.string.common_button_ok, null)
                .create();

        return customDialog;
    }

    public enum Type {SUCCESS, ERROR, INFO}
}
