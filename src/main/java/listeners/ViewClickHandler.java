/*
 * Shares one click listener among six screens, with kind choosing the target type and action.
 * Kinds 0 to 2 open the real-estate web view for the fragment's ad, request the fine-location
 * permission, or track a rating event and open the store page. Kind 3 either removes or submits an
 * auto-push, kind 4 saves an address, and any other kind posts a CodeLabel(0, null) on the
 * MessageBus and dismisses the saved-search name dialog.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.deeplink2.ProfileAccountPresenter;
import app.util.AppUtils;

import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.ImmoscoutWebViewActivity;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.myads.presentation.view.other.AutoPushChooser;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.ui.dialog.EnterSavedSearchNameDialog;

import events.MessageBus;

import model.holder.CodeLabel;

public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AbstractAdDetailFragment fragment = (AbstractAdDetailFragment) target;
                // The ad is passed to the web view activity under the extra key "ad".
                fragment.startActivity(new Intent(fragment.getActivity(), ImmoscoutWebViewActivity.class)
                        .putExtra("ad", fragment.ad));
                break;
            }
            case 1: {
                AdvertiseEditorFragment fragment = (AdvertiseEditorFragment) target;
                // Request code 1 is the code the fragment gets back in its permission-result
                // callback.
                fragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
                break;
            }
            case 2: {
                ProfileFragment fragment = (ProfileFragment) target;
                ProfileAccountPresenter presenter = fragment.presenter;
                Context ctx = fragment.getActivity();
                presenter.tracker.trackEvent("Customer", "Rate App Google Play ", "");
                Intent intent = AppUtils.createStoreIntent(ctx);
                // NO_HISTORY keeps the store activity out of the back stack once the user leaves
                // it. NEW_DOCUMENT opens it as its own document entry.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                ctx.startActivity(intent);
                break;
            }
            case 3: {
                AutoPushChooser chooser = (AutoPushChooser) target;
                // An active auto-push is not resubmitted. Instead, a DeletedAd for the row's ad is
                // posted through the row holder's settings.
                if (chooser.autoPushActive) {
                    AutoPushChooser.AutoPushListener listener = chooser.listener;
                    if (listener != null) {
                        // The listener must be the view holder's AutoPushCallback, whose outer
                        // field leads back to the holder. A null listener makes the click do
                        // nothing.
                        MyAdsAdapter.AdViewHolder holder = ((MyAdsAdapter.AdViewHolder.AutoPushCallback) listener).outer;
                        holder.settings.post(new MyAdsAdapter.DeletedAd(holder.item.ad));
                    }
                } else {
                    chooser.submitAutoPush();
                }
                break;
            }
            case 4: {
                AddressActivity activity = (AddressActivity) target;
                activity.presenter.onSaveClicked();
                break;
            }
            default: {
                EnterSavedSearchNameDialog dialog = (EnterSavedSearchNameDialog) target;
                // If the dialog is null, getClass throws NullPointerException here, before
                // anything is posted.
                dialog.getClass();
                MessageBus.getInstance().post(new CodeLabel(0, null));
                dialog.C.dismiss();
                break;
            }
        }
    }
}
