/*
 * Dialog button listener that cancels the clicked dialog for every kind. The switch only reads a
 * constant into the button parameter, and the result is not used.
 */
package app.ui;

import android.content.DialogInterface;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public CancelClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            default:
                n = ProfileFragment.DEFAULT_VALUE;
                break;
            case 0:
                n = MainActivity.DEFAULT_VALUE;
                break;
        }
        // cancel runs the dialog's cancel listener before dismissing it, unlike a plain dismiss.
        dialogInterface.cancel();
    }
}
