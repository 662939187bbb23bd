/*
 * A menu sheet of phone choices with one extra fixed row for adding a phone number. newInstance
 * packs the title, menu items and tag into the fragment arguments under the base class keys.
 * Tapping the add row reports ADD_PHONE_ACTION_ID with that tag to the selection listener and then
 * cancels the dialog.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.menusheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheetModel;

import java.util.ArrayList;

public class MenuSheetPhoneSelect extends MenuSheet {

    /**
     * Passed to the selection listener in place of a menu item id when the add row is tapped.
     */
    public static final int ADD_PHONE_ACTION_ID = -100;

    public static MenuSheet newInstance(String title, ArrayList<MenuSheetModel> menuItems, String tag) {
        MenuSheet fragment = new MenuSheetPhoneSelect();
        Bundle args = new Bundle();
        args.putString(TAG_KEY, tag);
        args.putParcelableArrayList(DATA_KEY, menuItems);
        args.putString(TITLE_KEY, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The rows below are looked up in the view returned here, so the layout from
        // getLayoutResId must contain them.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Without a listener the tap only closes the sheet. The tag is read from the arguments, so
        // the sheet must be created through newInstance or otherwise given a TAG_KEY argument.
        v.findViewById(R.id.menu_sheet_add_phone_number).setOnClickListener(view -> {
            if (selectionListener != null) {
                selectionListener.onItemSelected(ADD_PHONE_ACTION_ID, getArguments().getString(TAG_KEY));
            }
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.cancel();
            }
        });

        ((ImageView) v.findViewById(R.id.row_menu_sheet_icon)).setImageResource(R.drawable.ic_d03_add);
        ((TextView) v.findViewById(R.id.row_menu_sheet_caption)).setText(R.string.advertise_contact_add_phone);

        return v;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.menu_sheet_phone_select;
    }
}
