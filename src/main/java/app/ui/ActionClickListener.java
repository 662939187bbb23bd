/*
 * One View click listener where the kind fixed at construction picks the action and the cast
 * applied to target. Kind 0 accepts the terms on a MainActivity, 1 opens the about screen from a
 * ProfileFragment, and 2 finishes an AbstractMyAdsActivity. Any other kind calls N(false, false)
 * on an InsertAdLimitDialog. A kind paired with the wrong target type fails with
 * ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.AbstractMyAdsActivity;
import de.teldetec.kleinanzeigen.ui.activity.AboutTeldetecActivity;
import de.teldetec.kleinanzeigen.ui.dialog.InsertAdLimitDialog;
import presentation.BottomSheetBehavior2;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            // Accepting terms hides the terms view, marks them accepted on the activity and
            // persists termsAccepted so the choice survives a restart. It then schedules
            // behavior.delayedTask 6000 ms later on a new Handler kept in behavior, and finally
            // notifies onTermsAccepted.
            case 0: {
                AbstractMainActivity activity = (MainActivity)target;
                BottomSheetBehavior2 behavior = activity.behavior;
                ((MainActivity)behavior.activity).hideTermsView();
                ((AbstractMainActivity)behavior.activity).setTermsAccepted(true);
                SharedPreferences.Editor editor = behavior.preferenceStore.getPreferences().edit();
                editor.putBoolean("termsAccepted", true);
                editor.apply();
                (behavior.handler = new Handler()).postDelayed(behavior.delayedTask, 6000L);
                behavior.activity.onTermsAccepted();
                break;
            }
            case 1: {
                Activity activity = ((ProfileFragment)target).getActivity();
                activity.startActivity(new Intent(activity, AboutTeldetecActivity.class));
                break;
            }
            case 2: {
                String isNewAd = AbstractMyAdsActivity.IS_NEW_AD;
                ((AbstractMyAdsActivity)target).finish();
                break;
            }
            default: {
                ((InsertAdLimitDialog)target).N(false, false);
            }
        }
    }

}
