/*
 * Builds a close button for ad views in one static call. The button gets a circular background
 * whose color, stroke and alpha come from resources, plus a close icon. Its FrameLayout parameters
 * place it at the top end corner with margins taken from resources.
 */
package ui.closebutton;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import de.teldetec.kleinanzeigen.R;

public final class CloseButtonFactory {

    /**
     * Construct and return a new {@link ImageButton}, that can be used to close the ad.
     *
     * @param context the context
     * @return the close button
     */
    public static ImageButton createCloseButton(final Context context) {
        final ImageButton closeBtn = new ImageButton(context);
        // The fixed resource id lets the button be found by id after it is added to a layout.
        closeBtn.setId(R.id.close_btn);

        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.OVAL);

        final Resources resources = context.getResources();
        backgroundDrawable.setColor(resources.getColor(R.color.pob_controls_background_color));
        backgroundDrawable.setStroke(resources.getDimensionPixelOffset(R.dimen.pob_control_stroke_width),
                resources.getColor(R.color.pob_controls_stroke_color));
        // GradientDrawable alpha runs from 0 to 255, so the integer resource is read on that
        // scale, with 255 fully opaque.
        backgroundDrawable.setAlpha(resources.getInteger(R.integer.pob_controls_alpha));
        closeBtn.setBackground(backgroundDrawable);

        // Padding is cleared so the icon uses the full button size set by the width and height
        // dimensions below.
        closeBtn.setPadding(0, 0, 0, 0);

        closeBtn.setImageResource(R.drawable.ic_close_black_24dp);

        // These parameters only apply inside a FrameLayout. With no vertical gravity given, the
        // button sits at the top, and END puts it on the trailing edge.
        final FrameLayout.LayoutParams lpCloseBtn = new FrameLayout.LayoutParams(
                resources.getDimensionPixelOffset(R.dimen.pob_control_width),
                resources.getDimensionPixelOffset(R.dimen.pob_control_height));
        lpCloseBtn.gravity = Gravity.END;
        lpCloseBtn.rightMargin = resources.getDimensionPixelOffset(R.dimen.pob_close_button_right_margin);
        lpCloseBtn.topMargin = resources.getDimensionPixelOffset(R.dimen.pob_close_button_top_margin);
        closeBtn.setLayoutParams(lpCloseBtn);
        return closeBtn;
    }
}
