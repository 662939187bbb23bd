/*
 * A single click listener whose kind chooses the target's class and the action taken: cancelling
 * the login dialog, sending a popup message, a back press, opening the media picker, promoting an
 * ad, or opening the open-source screen. The target must match its kind, because each case casts
 * it without a check.
 */
package loginflow;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import checks.ParamChecks;
import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.PopupMessageDialog;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseAutopushActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.ui.activity.AboutTeldetecActivity;
import de.teldetec.kleinanzeigen.ui.activity.OpenSourceActivity;
import gallery.AddPhotoViewHolder;
import app.ui.gallery.MediaSelectFragment;

public final class ClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;

    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                LoginDialogFragment owner0 = (LoginDialogFragment) target;
                ParamChecks.checkNotNull("this$0", owner0);
                owner0.onCancelClicked();
                break;
            case 1:
                PopupMessageDialog.postSendMessage((PopupMessageDialog) target);
                break;
            case 2:
                ((AdvertiseAutopushActivity) target).onBackPressed();
                break;
            case 3:
                ((MediaSelectFragment) ((AddPhotoViewHolder) target).listener.host).pickerListener.openPicker();
                break;
            case 4:
                MyAdsAdapter.AdViewHolder viewHolder = (MyAdsAdapter.AdViewHolder) target;
                // Kind 4 wraps the ad bound to this row in a PromotedAd and passes it to the row's
                // settings handler.
                MyAdsAdapter.PromotedAd promotedAd = new MyAdsAdapter.PromotedAd(viewHolder.item.ad);
                viewHolder.settings.handle(promotedAd);
                break;
            // Kind 5 and any higher value treat target as the about activity and start the
            // open-source screen from it.
            default:
                Context context = (AboutTeldetecActivity) target;
                Intent intent = new Intent(context, OpenSourceActivity.class);
                context.startActivity(intent);
                break;
        }

    }
}
