/*
 * Sends a view click to one of three activity actions, chosen by an int code fixed at
 * construction. Code 0 asks the current fragment of a main activity whether it is active. Code 1
 * passes a phone-number edit activity to PhoneNumberEditActivity.finishDelayed. Any other code
 * finishes a quick-search activity.
 */
package app.listeners2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.DetailQuickSearchActivity;

public final class ActivityClickListener implements View.OnClickListener {

    public final AppCompatActivity target;

    public final int action;

    public ActivityClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each branch casts target to its own activity type, so action and target must be paired
        // correctly; a mismatched pair throws ClassCastException on click.
        int action = this.action;
        AppCompatActivity pc = this.target;

        switch(action) {
            case 0:
                Fragment fragment = ((AbstractMainActivity) pc).currentFragment;

                // Only a fragment that implements Searchable is queried. A null currentFragment
                // fails the instanceof check and is skipped.
                if (fragment instanceof Searchable) ((Searchable) fragment).isActive();

                break;
            case 1:
                PhoneNumberEditActivity.finishDelayed((PhoneNumberEditActivity) pc);

                break;

            default:

                ((DetailQuickSearchActivity) pc).finish();
        }


    }
}
