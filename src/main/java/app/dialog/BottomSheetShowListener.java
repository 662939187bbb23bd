/*
 * Once a PopupMessageDialog's bottom sheet is shown, this listener finds the sheet's container
 * view and registers a PopupSheetCallback for that dialog on the sheet's BottomSheetBehavior. The
 * listener keeps the dialog it was built with. It must be installed as the show listener of a
 * BottomSheetDialog, because onShow casts its argument to that type.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.PopupMessageDialog;
import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.PopupSheetCallback;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final PopupMessageDialog dialog;

    public BottomSheetShowListener(PopupMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        String str = PopupMessageDialog.ARG_ID;
        PopupMessageDialog popupMessageDialog = this.dialog;
        // The cast throws ClassCastException on any other dialog type, and design_bottom_sheet is
        // the Material library's id for the sheet container.
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        // When the container is not found, no callback is attached and the show goes on unchanged.
        if(frameLayout != null) {
            // attach the dialog's sheet callback to the bottom sheet behavior
            BottomSheetBehavior.from(frameLayout).addBottomSheetCallback(new PopupSheetCallback(popupMessageDialog));
        }
    }
}
