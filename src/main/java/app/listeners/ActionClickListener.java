/*
 * One click listener class serves several screens: the action code given at construction decides
 * how the target is cast and what a click does. Code 0 forwards the click to the billing status
 * fragment's listener. Code 1 checks the chosen contact address and returns it, code 2 attaches an
 * image in a conversation unless older messages are still loading, code 3 raises a promote action
 * for an ad, and code 4 tracks the filter screen. Any other code asks for fine location
 * permission. The target must have the type its action expects, or the cast throws
 * ClassCastException on click.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import de.teldetec.flavor.billing.presentation.view.fragment.BillingStatusFragment;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import de.teldetec.kleinanzeigen.ui.activity.BaseAdLocationActivity;

import advertise.presenter.AdvertiseContactPresenter;

import app.address.Address2;

import app.inbox.presenter.ConversationPresenter;

import app.resources.ResourcesProvider;

import compat.PermissionHelper;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0:
                BillingStatusFragment billingStatusFragment = (BillingStatusFragment) this.target;
                billingStatusFragment.listener.onButtonClicked();
                return;
            case 1:
                AdvertiseContactPresenter advertiseContactPresenter = ((AdvertiseContactActivity) this.target).presenter;
                // The screen closes only when the address is hidden, or is present and complete. A
                // visible address that is null or incomplete shows the address error and keeps the
                // screen open.
                if(!advertiseContactPresenter.addressHidden && ((advertiseContactPresenter.address==null) || !advertiseContactPresenter.address.isComplete())) {
                    ((AdvertiseContactActivity) advertiseContactPresenter.view).setAddressErrorVisible(true);
                } else {
                    ResourcesProvider resourcesProvider = advertiseContactPresenter.view;
                    ContactItemModel contactItemModel = advertiseContactPresenter.selectedContact;
                    Address2 address2 = advertiseContactPresenter.address;
                    AdvertiseContactActivity advertiseContactActivity = (AdvertiseContactActivity) resourcesProvider;
                    // The extra keys must match what the caller reads from the result.
                    Intent intent = new Intent();
                    intent.putExtra("AdvertiseContactActivity.phone", contactItemModel);
                    intent.putExtra("AdvertiseContactActivity.location", address2);
                    // RESULT_OK plus finish hands the selected contact and the address back to the
                    // activity that started this screen.
                    advertiseContactActivity.setResult(Activity.RESULT_OK, intent);
                    advertiseContactActivity.finish();
                }
                return;
            case 2:
                ConversationPresenter conversationPresenter = ((InboxConversationFragment) this.target).presenter;
                // While older messages are still loading, attaching is refused and a short toast
                // asks the user to wait.
                if(conversationPresenter.loadingOlder) {
                    Toast.makeText(((InboxConversationFragment) conversationPresenter.view).getActivity(), R.string.wait_until_messages_loaded, Toast.LENGTH_SHORT).show();
                } else {
                    ((InboxConversationFragment) conversationPresenter.view).onAttachImageClicked();
                }
                return;
            case 3:
                MyAdsAdapter.AdViewHolder adViewHolder = (MyAdsAdapter.AdViewHolder) this.target;
                // Wraps the holder's ad in a PromotedAd and hands it to the holder's settings; no
                // navigation happens here.
                MyAdsAdapter.PromotedAd promotedAd = new MyAdsAdapter.PromotedAd(adViewHolder.item.ad);
                adViewHolder.settings.onAdAction(promotedAd);
                return;
            case 4:
                AbstractSearchFilterFragment searchFilterFragment = (AbstractSearchFilterFragment) this.target;
                // This only records a screen view with the name filter_screen; nothing else
                // changes on click.
                searchFilterFragment.presenter.tracker.trackScreen(3, "filter_screen");
                return;
            default:
                BaseAdLocationActivity baseAdLocationActivity = (BaseAdLocationActivity) this.target;
                String tag = BaseAdLocationActivity.TAG;
                // Request code 0 tags this request, so the activity can match it when the
                // permission result comes back.
                PermissionHelper.requestPermissions(baseAdLocationActivity, new String[] {"android.permission.ACCESS_FINE_LOCATION"}, 0);
                SharedPreferences sharedPreferences = baseAdLocationActivity.cache.getPreferences();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The rationale flag is cleared as soon as permission is requested, so the
                // rationale is not offered again. apply writes the change in the background.
                editor.putBoolean("showAdLocationRationale", false);
                editor.apply();
                return;
        }
    }
}
