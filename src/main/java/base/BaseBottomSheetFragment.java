package base;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet whose subclass names the dialog style. It keeps the dialog it created, so sheet
 * callbacks can cancel it.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    public Dialog currentDialog;

    public abstract int getDialogStyle();

    @Override
    public int getTheme() {
        return getDialogStyle();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        currentDialog = super.onCreateDialog(savedInstanceState);
        return currentDialog;
    }
}
