package de.teldetec.kleinanzeigen.myads.presentation.view;

import androidx.annotation.DrawableRes;

/**
 * Contract for reading and setting a toolbar title, toggling a back arrow with a drawable icon,
 * and refreshing the menu.
 */
public interface ToolbarTitleManagement {

    CharSequence getToolbarTitle();

    void setToolbarTitle(CharSequence title);

    void showToolbarBackArrow(boolean value, @DrawableRes int iconResId);

    void updateToolbarMenu();
}
