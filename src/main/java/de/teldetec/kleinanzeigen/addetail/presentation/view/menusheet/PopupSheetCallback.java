/*
 * Bottom-sheet state callback tied to one PopupMessageDialog, which changes that dialog's fields
 * as the sheet moves between states. Sliding is ignored and only the two handled states have an
 * effect.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PopupSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final PopupMessageDialog dialog;

    public PopupSheetCallback(PopupMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    // Expanded (3): let the inputs take focus; hidden (5): cancel the dialog.
    @Override
    @SuppressLint({"SwitchIntDef"})
    public final void onStateChanged(View bottomSheet, int newState) {
        if (newState == 3) {
            // Set only on expansion and never reset here, so the fields stay focusable after later
            // state changes.
            this.dialog.nicknameEditText.setFocusableInTouchMode(true);
            this.dialog.messageEditText.setFocusableInTouchMode(true);
        } else if (newState == 5) {
            // currentDialog is not declared in PopupMessageDialog itself, and it is only cancelled
            // when it is non-null.
            Dialog currentDialog = this.dialog.currentDialog;
            if (currentDialog != null) {
                currentDialog.cancel();
            }
        }
    }
}
