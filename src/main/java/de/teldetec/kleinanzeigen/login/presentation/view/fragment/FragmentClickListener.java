/*
 * Routes a click to one of three screens, picked by the action code fixed at construction. It
 * casts the held fragment to the type that code expects, then runs that screen's step: a delayed
 * task on the registration toolbar, the my-ads host's button handler, or a tracked redirect to the
 * store that closes the startup dialog.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog2.StartupMessageDialog;
import app.util.AppUtils;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFragment;

public final class FragmentClickListener implements View.OnClickListener {

  public final Fragment fragment;
  /**
   * Action 0 needs a RegistrationFragment, 1 a MyAdsFragment, and any other value a
   * StartupMessageDialog; a mismatched pair fails with ClassCastException on click.
   */
  public final int action;

  public FragmentClickListener(Fragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      case 0:
        RegistrationFragment registrationFragment = (RegistrationFragment) this.fragment;
        // The task is posted through the toolbar's handler and runs 100 ms later on that view's
        // thread, not during this click.
        registrationFragment.toolbar.getHandler()
          .postDelayed(new androidx.activity.g_2(2, registrationFragment), 100);
        break;

      case 1:
        MyAdsFragment myAdsFragment = (MyAdsFragment) this.fragment;
        myAdsFragment.host.handleButtonClick();
        break;

      default:
        StartupMessageDialog dialog = (StartupMessageDialog) this.fragment;
        dialog.tracker.trackEvent("Customer", "Update App", "");

        Context context = dialog.getContext();
        Intent intent = AppUtils.createStoreIntent(context);
        intent.addFlags(1074266112);
        context.startActivity(intent);

        dialog.dismissInternal(false, false);
        break;
    }
  }
}
