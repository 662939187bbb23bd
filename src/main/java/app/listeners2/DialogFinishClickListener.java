/*
 * Dialog button listener that closes an activity, with the behaviour chosen by an int code set at
 * construction. Code 0 finishes a main activity directly. Any other code finishes the view held by
 * a RenewActivity's presenter.
 */
package app.listeners2;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity;

public final class DialogFinishClickListener implements DialogInterface.OnClickListener {

    public final AppCompatActivity target;
    public final int action;



    public DialogFinishClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface d, int v) {
        int action = this.action;
        AppCompatActivity pc = this.target;

        switch(action) {
            case 0:
                ((AbstractMainActivity) pc).finish();
                break;
            default:
                // The finish is reached through presenter.view rather than the activity itself, so
                // that view must be set when the button is pressed.
                RenewActivity activity = (RenewActivity) pc;
                activity.presenter.view.finish();
        }


    }
}
