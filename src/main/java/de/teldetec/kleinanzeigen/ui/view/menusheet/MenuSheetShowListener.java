/*
 * Finishes setting up the menu sheet once its dialog is shown, when the bound views exist. It
 * finds the bottom sheet behavior, sets the starting scrim and title, wires the slider and close
 * button to the behavior, and registers the drag callback.
 */
package de.teldetec.kleinanzeigen.ui.view.menusheet;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.teldetec.kleinanzeigen.R;

public final class MenuSheetShowListener implements DialogInterface.OnShowListener {

    public final MenuSheet sheet;

    public MenuSheetShowListener(MenuSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        // design_bottom_sheet is the sheet container of the Material library.
        final BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        final BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout)
                dialog.findViewById(R.id.design_bottom_sheet));

        // This is the same baseline that MenuSheetBottomSheetCallback restores below the 0.9
        // offset.
        sheet.setDimBackground(32, 0);

        sheet.titleText.setText(sheet.getArguments().getString(MenuSheet.TITLE_KEY));
        sheet.sliderIndicator.setOnClickListener(v -> behavior.setState(BottomSheetBehavior.STATE_EXPANDED));
        // Hiding leads the callback to cancel the dialog, so the close button needs no dismiss
        // call of its own.
        sheet.closeButton.setOnClickListener(v -> behavior.setState(BottomSheetBehavior.STATE_HIDDEN));

        behavior.addBottomSheetCallback(new MenuSheetBottomSheetCallback(this.sheet));
    }
}
