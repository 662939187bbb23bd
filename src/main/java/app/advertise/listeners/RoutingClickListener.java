/*
 * A single click handler with eight actions, picked by kind, where target carries the instance
 * that each branch casts to. The actions are: 0 asks for fine location permission, 1 submits the
 * login form, 2 wraps a my-ads row's ad as an ExpiredAd and passes it on, and 3 runs the phone
 * verification's delayed action. Then 4 opens the nickname dialog in edit mode, 5 toggles the
 * free-price switch in a search filter, 6 goes back from category selection, and any other value
 * shows the sort menu. A target of the wrong type throws ClassCastException at click time.
 */
package app.advertise.listeners;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseEditorActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.SearchToolsViewHolder;
import de.teldetec.kleinanzeigen.ui.dialog.EnterNicknameDialog;

import callbacks.NicknameListener;

import app.profile.settings.ContactSettingsPresenter;

import ui.resources.ResourcesHost;

public final class RoutingClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * target identifies our relevant class instance.
     * kind identifies the case to be executed
     */
    public RoutingClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Values above 6 and all negatives reach the default branch, so they open the sort menu
        // and need a SearchToolsViewHolder target.
        switch (this.kind) {
            case 0:
                AdvertiseEditorActivity activity0 = (AdvertiseEditorActivity) target;
                // Request code 1 identifies this request when the system reports the user's answer
                // back to the editor activity through onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                break;  /*0*/

            case 1:
                LoginFragment fragment1 = (LoginFragment) this.target;
                final String ARG_EMAIL = LoginFragment.ARG_EMAIL;
                fragment1.submit();
                break;  /*1*/

            case 2:
                MyAdsAdapter.AdViewHolder holder2 = (MyAdsAdapter.AdViewHolder) target;
                MyAdsAdapter.ExpiredAd expired = new MyAdsAdapter.ExpiredAd(
                        holder2.item.ad);
                holder2.settings.g(expired);
                break;  /*2*/

            case 3:
                PhoneVerificationActivity.postDelayedAction((PhoneVerificationActivity) target);
                break;  /*3*/

            case 4:
                SettingsActivity activity4 = (SettingsActivity) target;
                ContactSettingsPresenter presenter4 = activity4.presenter;
                ResourcesHost host4 = presenter4.contactView;
                // The dialog reads its starting state from its arguments: the presenter's last
                // nickname as the username and an editMode flag set to true.
                String lastAlias4 = presenter4.getLastNickname();
                // The host is reached through the presenter's contactView and cast back to
                // SettingsActivity. It supplies both the NicknameListener's target and the
                // fragment manager that the dialog is added to under the tag EnterNickname.
                FragmentActivity contextualHost4 = (SettingsActivity) host4;
                EnterNicknameDialog dialog = new EnterNicknameDialog();
                Bundle arguments = new Bundle();
                arguments.putString("EnterNicknameDialog.username", lastAlias4);
                arguments.putBoolean("EnterNicknameDialog.editMode", true);
                dialog.setArguments(arguments);
                dialog.listener = new NicknameListener(4, contextualHost4);
                dialog.show(contextualHost4.getSupportFragmentManager(), "EnterNickname");
                break;  /*4*/

            case 5:
                AbstractSearchFilterFragment.toggleFreePriceSwitcher(
                        (AbstractSearchFilterFragment) target);
                break;  /*5*/

            case 6:
                CategoryActivity activity6 = (CategoryActivity) target;
                activity6.onBackPressed();
                break;  /*6*/

            default:
                SearchToolsViewHolder.showSortMenu((SearchToolsViewHolder) target);
                break;  /*7*/
        }
    }
}
