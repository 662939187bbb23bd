/*
 * Sets a toolbar's custom title view and tinted navigation icons. The D03 and two-argument
 * variants only supply the icon and colour defaults for the three-argument method.
 */
package de.teldetec.kleinanzeigen.util.ui;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import de.teldetec.kleinanzeigen.R;

public class ToolbarHelper {
    public static void setTitle(Toolbar toolbar, CharSequence title) {
        // The toolbar layout must contain a TextView with the id toolbar_title; otherwise setText
        // throws a NullPointerException.
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
    }

    public static void setNavigationIconD03(Toolbar toolbar) {
        setNavigationIcon(toolbar, R.drawable.ic_d03_navigation_back, R.color.d03_toolbar_title);

    }

    public static void setNavigationIcon(Toolbar toolbar, int backArrowResId) {
        setNavigationIcon(toolbar, backArrowResId, R.color.toolbar_white_title);
    }

    public static void setNavigationIcon(Toolbar toolbar, int iconRes, int iconColorRes) {
        Drawable navigationIcon =
                AppCompatResources.getDrawable(toolbar.getContext(), iconRes);
        // The colour resource is resolved and multiplied into the drawable's pixels, so white
        // areas take on the colour and transparent ones stay clear.
        navigationIcon.setColorFilter(new PorterDuffColorFilter(toolbar.getResources().getColor(iconColorRes), PorterDuff.Mode.MULTIPLY));
        toolbar.setNavigationIcon(navigationIcon);
    }
}
