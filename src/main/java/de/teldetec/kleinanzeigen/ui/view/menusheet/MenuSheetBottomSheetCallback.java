/*
 * Reacts to drags and state changes of the menu sheet. In the top tenth of the slide range it
 * blends the scrim toward white and fades out the slider indicator. When the sheet reaches full
 * expansion it fades the toolbar in, and any other state fades it out again. The two booleans
 * remember what was changed, so the changes are undone only once.
 */
package de.teldetec.kleinanzeigen.ui.view.menusheet;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class MenuSheetBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final MenuSheet sheet;

    public boolean sliderFaded;
    public boolean toolbarVisible = false;

    public MenuSheetBottomSheetCallback(MenuSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        // The offset 0.9 to 1 is rescaled to 0 to 1. For example, 0.95 gives 0.5, so the scrim is
        // set to (143, 127) and the indicator alpha to 0.5.
        if(slideOffset >= 0.9f) {
            slideOffset = (slideOffset - 0.9f) / (1f - 0.9f);
            sheet.setDimBackground(32 + (int) (223 * slideOffset), 0 + (int) (255 * slideOffset));
            sliderFaded = true;
            sheet.sliderIndicator.setAlpha(1 - slideOffset);
        } else if (sliderFaded) {
            sheet.sliderIndicator.setAlpha(1);
            sheet.setDimBackground(32, 0);
            sliderFaded = false;
        }
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public final void onStateChanged(View bottomSheet, int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_EXPANDED:
                // A top of zero means the sheet fills its container. An expansion that stops lower
                // leaves the toolbar hidden.
                if(bottomSheet.getTop() != 0) return;

                sheet.toolbar.setAlpha(0);
                sheet.toolbar.setVisibility(View.VISIBLE);
                sheet.toolbar.animate().alpha(1)
                        .setDuration(150)
                        .setListener(null)
                        .start();
                // The bottom padding equals the toolbar height, so the last rows can still scroll
                // into view.
                sheet.recyclerView.setPadding(0, 0, 0,
                        sheet.toolbar.getHeight());
                toolbarVisible = true;
                break;
            case BottomSheetBehavior.STATE_HIDDEN:
                // Hiding by drag or by the close button cancels the dialog.
                sheet.getDialog().cancel();
                break;
            default:
                // Dragging, settling, collapsed and every other state arrive here. The guard makes
                // the fade-out run once per expansion.
                if(!toolbarVisible) return;

                sheet.toolbar.setAlpha(1);
                sheet.toolbar.setVisibility(View.VISIBLE);
                sheet.toolbar.animate().alpha(0)
                        .setDuration(100)
                        .setListener(sheet.toolbarHideListener)
                        .start();
                toolbarVisible = false;
                break;
        }
    }
}
