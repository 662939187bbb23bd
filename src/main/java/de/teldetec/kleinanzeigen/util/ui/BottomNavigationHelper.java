/*
 * Removes the padding from the active-state label of every item in a BottomNavigationView.
 */
package de.teldetec.kleinanzeigen.util.ui;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.teldetec.kleinanzeigen.R;

public class BottomNavigationHelper {

    public static void fixActiveLabelPadding(BottomNavigationView bottomNavigationView) {

        // Assumes the first child is the menu view and that each of its children is an item view;
        // otherwise the casts throw ClassCastException.
        final BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);

        for (int i = 0; i < menuView.getChildCount(); i++) {

            BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
            View activeLabelView = item.findViewById(R.id.largeLabel);

            // Padding is cleared only when the largeLabel view exists and is a TextView.
            if (activeLabelView instanceof TextView)
                activeLabelView.setPadding(0, 0, 0, 0);
        }
    }
}
